// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Fetch handler: backoff steps (k), metadata (h), and the fetch continuation b. */
public class c_2 {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    public final d_2 h;

    public c_2(d_2 h) {
        this.h = h;
    }

    /** There is no server: the given task is passed through. */
    public Task b(Task task, long minimumFetchIntervalSeconds, Map<String, String> customHeaders) {
        return task;
    }
}
