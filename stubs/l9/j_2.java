// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package l9;

import java.util.concurrent.Executor;

public class j_2 {
    /** Runs a task on the calling thread. */
    public static final Executor d = Runnable::run;
}
