/*
 * Gathers fixed default settings built from a Context. These are four ResourcePool instances
 * created with arguments 1 to 4, the Looper of the constructing thread, three timeouts, a backoff
 * policy, delay bounds and several enum defaults. Most fields are final and set only here.
 * poolSupplier, loadMode, retryCount, cacheEnabled, debugEnabled and released stay writable.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Supplier;

public final class RequestConfig {
    public final Context context;
    public final ResourcePool primaryPool;
    /**
     * Holds the pool built with argument 2, typed as a Supplier so another supplier can replace it
     * later.
     */
    public Supplier poolSupplier;
    public final ResourcePool secondaryPool;
    public final ResourcePool tertiaryPool;
    public final Looper looper;
    public LoadMode loadMode;
    public int retryCount;
    public final int threadCount;
    public final boolean enabled;
    public final EvictionPolicy evictionPolicy;
    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;
    public final LogLevel logLevel;
    public final BackoffPolicy backoffPolicy;
    public final Clock clock;
    public final long minDelay;
    public final long maxDelay;
    public final boolean active;
    public boolean cacheEnabled;
    public final String label;
    public final int priority;
    public boolean debugEnabled;
    public boolean released;

    public RequestConfig(Context context) {
        this.primaryPool = new ResourcePool(context, 1);
        this.poolSupplier = new ResourcePool(context, 2);
        this.secondaryPool = new ResourcePool(context, 3);
        this.tertiaryPool = new ResourcePool(context, 4);

        // Calling getClass() makes a null context throw NullPointerException here, after the four
        // pools above were already constructed with it.
        context.getClass();
        this.context = context;

        Looper currentLooper = Looper.myLooper();
        // Uses the calling thread's Looper, or the main Looper when the constructor runs on a
        // thread without one.
        this.looper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
        this.loadMode = LoadMode.DEFAULT;
        this.retryCount = 0;
        this.threadCount = 1;
        this.enabled = true;
        this.evictionPolicy = EvictionPolicy.DEFAULT;
        this.connectTimeout = 5000L;
        this.readTimeout = 15000L;
        this.writeTimeout = 3000L;
        this.logLevel = LogLevel.DEFAULT;
        // Both bounds are given in milliseconds, 20 and 500, and converted with msToUs before
        // reaching the policy.
        this.backoffPolicy = new BackoffPolicy(ArrayUtils.msToUs(20L), ArrayUtils.msToUs(500L));
        this.clock = Clock.DEFAULT;
        this.minDelay = 500L;
        this.maxDelay = 2000L;
        this.active = true;
        this.label = "";
        this.priority = -1000;
        new StringCallback();
    }
}
