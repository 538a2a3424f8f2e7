// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package l9;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class l_2 {
    public static final Object b = new Object();

    /** Hands the intent to the service directly; the result is the start code (-1 started, 500 no service found). */
    public static Task<Integer> a(Context context, Intent intent) {
        return Tasks.forResult(context.startService(intent) != null ? -1 : 500);
    }
}
