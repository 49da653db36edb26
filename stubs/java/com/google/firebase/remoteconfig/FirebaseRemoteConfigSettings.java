// Stand-in for Firebase Remote Config settings (not served here): holds the fetch interval.
package com.google.firebase.remoteconfig;

/**
 * Settings for the remote config stand-in; the interval is kept but no fetch goes out.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {

        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
