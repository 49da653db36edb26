/*
 * Task continuation that keeps three captured values and forwards them to one of two static
 * helpers: as a SuccessContinuation it calls ConfigCacheClient.a, and as a Continuation it calls
 * FcmBroadcastProcessor.a. The constructor used decides which then may be called, because each
 * then casts the stored fields back to the types that its own constructor stored, and the other
 * then would throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigDispatchContinuation implements SuccessContinuation, Continuation {
    /**
     * Typed as Object so both constructors can share these fields.
     */
    public final Object context;
    public final Object payload;
    public final boolean flag;

    // Constructor for ConfigCacheClient context
    public ConfigDispatchContinuation(ConfigCacheClient context, boolean flag, ConfigContainer payload) {
        this.context = context;
        this.flag = flag;
        this.payload = payload;
    }

    // Constructor for Context context
    public ConfigDispatchContinuation(Context context, Intent payload, boolean flag) {
        this.context = context;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public Task then(Object input) {
        ConfigCacheClient client = (ConfigCacheClient) this.context;
        boolean bool = this.flag;
        ConfigContainer payload = (ConfigContainer) this.payload;
        // The success value is cast to Void, so the preceding task has to complete with null.
        return ConfigCacheClient.a(client, bool, payload, (Void) input);
    }

    @Override
    public Object then(Task input) {
        Context ctx = (Context) this.context;
        boolean bool = this.flag;
        Intent result = (Intent) this.payload;
        // Gets the whole completed Task rather than its result, so the helper is called whether
        // that task succeeded or failed.
        return FcmBroadcastProcessor.a(ctx, result, bool, input);
    }
}
