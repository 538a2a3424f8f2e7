// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package f9;

public class a_2 {
    /** Handler told when a deferred value becomes available. */
    public interface a_3<T> {
        void d(b_2<T> value);
    }
}
