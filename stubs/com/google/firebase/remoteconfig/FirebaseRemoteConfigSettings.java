// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served here): defaults come
// from the XML resource the app passes; a fetch completes without a server (nothing new arrives), and the
// getters return the active values, which are the defaults.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /** There is no server to fetch from, so the interval is not kept. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
