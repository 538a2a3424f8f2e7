// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package x4;

import java.util.HashSet;
import java.util.Set;

/** Automatic app-event logging: a(appId) records the app it ran for. */
public class b_2 {
    public static final b_2 a = new b_2();
    public final Set<String> loggedApps = new HashSet<>();

    public void a(String appId) {
        loggedApps.add(appId);
    }
}
