// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.facebook.appevents;

/** Event flushing: h is the flush task queued on the SDK executor. */
public class e_2 {
    public static volatile int flushCount;
    public static final Runnable h = () -> flushCount++;
}
