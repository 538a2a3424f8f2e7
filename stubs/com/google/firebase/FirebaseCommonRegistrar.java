// Stand-in for Firebase common's component registrar (not served here): its value cleaner only.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** Makes a value fit for a version string: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
