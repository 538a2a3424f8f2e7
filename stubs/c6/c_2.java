// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package c6;

public class c_2 {
    /** Why an event was dropped. */
    public enum a_2 {
        INVALID_PAYLOD
    }
}
