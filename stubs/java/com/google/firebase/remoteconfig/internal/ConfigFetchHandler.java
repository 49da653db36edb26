// Stand-in for Remote Config's ConfigFetchHandler (not served here): the fetch continuation step.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

/**
 * The fetch step. With no server here, e(...) completes with an empty container.
 */
public class ConfigFetchHandler {

    public static Task e(ConfigFetchHandler handler, long minimumFetchIntervalSeconds, HashMap customHeaders, Task previous) {
        return Tasks.forResult(new ConfigContainer());
    }
}
