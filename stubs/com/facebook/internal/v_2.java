// Stand-in for an R8-merged library routine that the ad code calls under this obfuscated name (no public
// equivalent is served); only the members the code calls. Nothing in the app starts the code that uses it.
package com.facebook.internal;

public class v_2 {
    /** Callback of an app-settings fetch. */
    public interface b_2 {
    }
}
