// Stand-in for Play services' PendingResult (not served here): a result delivered to a callback.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that is already known. setResultCallback posts it to the main Looper; await returns it.
 */
public abstract class PendingResult<R extends Result> {

    public abstract R await();

    public void setResultCallback(final ResultCallback<? super R> callback) {
        final R result = await();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /** A pending result that completes with the given result. */
    public static <R extends Result> PendingResult<R> immediate(final R result) {
        return new PendingResult<R>() {
            @Override
            public R await() {
                return result;
            }
        };
    }
}
