// Stand-in for the Google Mobile Ads SDK (not served here): the initialization result.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/**
 * The result of initialization: the stand-in has no mediation adapters to report.
 */
public class InitializationStatus {

    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
