// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package l9;

import java.util.HashMap;
import java.util.Map;

/** Requests in flight, by key. */
public class z_2 {
    public final Map<String, Object> b = new HashMap<>();
}
