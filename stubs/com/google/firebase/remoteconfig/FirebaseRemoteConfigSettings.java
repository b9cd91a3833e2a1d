// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served here), an outside
// service: nothing is fetched; every key answers its static default (an empty string).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings(Builder builder) {
    }

    public static class Builder {
        /**
         * Seconds are dropped; Firebase throws on a negative value.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
