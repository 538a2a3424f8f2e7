// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package c5;

import java.io.File;

public class g_2 {
    /** Told of a file once it is ready. */
    public interface a_2 {
        void c(File file);
    }
}
