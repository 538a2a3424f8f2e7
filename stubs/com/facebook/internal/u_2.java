// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Feature-manager state: the callbacks waiting for a fetch, and whether one is running. */
public class u_2 {
    public static final u_2 a = new u_2();
    public static final ConcurrentLinkedQueue<e_2> b = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean d = new AtomicBoolean(false);

    public interface e_2 {
        void a(boolean enabled);
    }
}
