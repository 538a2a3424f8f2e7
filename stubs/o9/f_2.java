// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package o9;

/** A fetch refused because of throttling. */
public class f_2 extends Exception {
    public f_2(String message) {
        super(message);
    }
}
