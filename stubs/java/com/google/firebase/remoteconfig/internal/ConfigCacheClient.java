// Stand-in for Remote Config's ConfigCacheClient (not served here): the cache-put continuation step.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The cache of fetched values. a(...) is the step run after a container is written: it completes
 * with that container.
 */
public class ConfigCacheClient {

    public static Task a(ConfigCacheClient client, boolean immediate, ConfigContainer container, Void ignored) {
        return Tasks.forResult(container);
    }
}
