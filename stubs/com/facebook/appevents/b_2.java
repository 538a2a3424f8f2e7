// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.facebook.appevents;

/** App-events activation: a() marks the app as activated once. */
public class b_2 {
    public static final b_2 a = new b_2();
    public static volatile boolean activated;

    public static void a() {
        activated = true;
    }
}
