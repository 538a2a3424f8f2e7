// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.graph;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background executor. */
public class GraphExecutor {
    public static final GraphExecutor instance = new GraphExecutor();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor executor() {
        return EXECUTOR;
    }
}
