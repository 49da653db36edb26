// Stand-in for the Google Mobile Ads SDK (not served here): an error from an ad load.
package com.google.android.gms.ads;

/**
 * An error reported to a load callback.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
