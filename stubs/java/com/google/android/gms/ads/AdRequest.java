// Stand-in for the Google Mobile Ads SDK (not served here): an ad request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A request with its network extras. The stand-in serves no real ads, so no device is a test
 * device.
 */
public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        this.networkExtras = new HashMap<>(builder.networkExtras);
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {

        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
