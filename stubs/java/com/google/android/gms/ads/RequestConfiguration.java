// Stand-in for the Google Mobile Ads SDK (not served here): the global request configuration.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Global settings for requests; the stand-in keeps the test device ids.
 */
public class RequestConfiguration {

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public List<String> getTestDeviceIds() {
        return new ArrayList<>(testDeviceIds);
    }

    public static class Builder {

        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
