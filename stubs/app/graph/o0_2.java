// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.graph;

/** Session state: d() brings it up to date, g.a() says whether the app is in the background. */
public class o0_2 {
    public static final o0_2 a = new o0_2();
    public static final G g = new G();

    public void d() {
    }

    public static class G {
        public volatile boolean background;

        public boolean a() {
            return background;
        }
    }
}
