// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Fetch metadata: the preferences it is kept in (a) and their lock (b). */
public class d_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public d_2(SharedPreferences a) {
        this.a = a;
    }
}
