/*
 * Thin wrapper around an Android Handler that forwards post, send and remove calls. It pairs each
 * Handler Message with a PooledMessage taken from one static pool shared by all instances. obtain
 * reuses the pool's last entry or creates a new one when the pool is empty; nothing in this class
 * puts messages back.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A utility class to help with pooling {@link PooledMessage} instances.
 */
public final class HandlerMessagePool {

    /**
     * Shared by every instance and guarded by synchronizing on the list itself. 50 is only the
     * starting capacity, not a limit.
     */
    public static final ArrayList<PooledMessage> POOL = new ArrayList<>(50);

    public final Handler handler;

    public HandlerMessagePool(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtain() {
        synchronized (POOL) {
            // Taking the last element means ArrayList does not shift the other entries.
            return POOL.isEmpty() ? new PooledMessage() : POOL.remove(POOL.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what, Object object) {
        PooledMessage message = obtain();
        message.message = this.handler.obtainMessage(what, object);
        return message;
    }

    public final boolean post(Runnable r) {
        return this.handler.post(r);
    }

    public final void cancelMessages(int what) {
        // A code of 0 is rejected before removeMessages is reached.
        AppUtils2.checkArgument(what != 0);
        this.handler.removeMessages(what);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }
}
