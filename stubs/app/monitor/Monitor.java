// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.monitor;

/** Module monitor: check() records that the modules were looked at. */
public class Monitor {
    public static final Monitor instance = new Monitor();
    public volatile long lastCheck;

    public void check() {
        lastCheck = System.currentTimeMillis();
    }
}
