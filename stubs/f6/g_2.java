// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package f6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Event uploader: i counts dropped events, c keeps the impressions still to send. */
public class g_2 {
    public final Drops i = new Drops();
    public final Store c = new Store();

    public static class Drops {
        public final Map<String, Integer> counts = new HashMap<>();

        public void f(int count, c6.c_2.a_2 reason, String id) {
            counts.merge(id + "/" + reason, count, Integer::sum);
        }
    }

    public static class Store {
        public final List<Object> events = new ArrayList<>();

        public void e(Iterable<?> items) {
            for (Object item : items) events.add(item);
        }
    }
}
