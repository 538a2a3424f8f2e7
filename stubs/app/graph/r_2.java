// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package app.graph;

import com.google.android.gms.tasks.Continuation;

public class r_2 {
    /** Passes the task's result through. */
    public static final Continuation<Integer, Integer> l = task -> task.getResult();
}
