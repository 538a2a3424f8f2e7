// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package h6;

public class b_2 {
    /** Work run under the store's guard. */
    public interface a_2 {
        Object b();
    }
}
