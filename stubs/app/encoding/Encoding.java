// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.encoding;

/** How stored event payloads are encoded. */
public class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
