// Stand-in for Google's User Messaging Platform (not served here): debug settings for consent requests.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug geography and test devices; the stand-in keeps them but needs no form anywhere.
 */
public class ConsentDebugSettings {

    private final int debugGeography;

    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
        this.testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public List<String> getTestDeviceHashedIds() {
        return testDeviceHashedIds;
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    public static class Builder {

        private int debugGeography;

        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
