// Stand-in for Firebase's FirebaseRemoteConfigSettings: fetch interval and timeout (no effect here).
package com.google.firebase.remoteconfig;

/**
 * Fetch settings. There is no server to fetch from, so they change nothing.
 */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
