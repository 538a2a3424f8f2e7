// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package d5;

import java.io.File;

public class c_2 {
    /** A pending media upload: its media (g), file (f) and the callback run when both are set (h). */
    public static class b_2 {
        public d5.b_2 g;
        public File f;
        public Runnable h;
    }
}
