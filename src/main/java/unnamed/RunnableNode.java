/*
 * A doubly linked node holding a runnable and a TaskRunnable handle; unlinking splices its
 * neighbours together under the shared lock and returns that handle.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/** Linked list node holding one runnable, guarded by a shared lock. */
public final class RunnableNode {

    public final Runnable runnable;

    public final ReentrantLock lock;

    public final TaskRunnable handle;

    public RunnableNode previous, next;

    public RunnableNode(ReentrantLock lock, Runnable runnable) {
        this.runnable = runnable;
        this.lock = lock;
        // The handle reaches the runnable and this node only through weak references, so it does
        // not keep either reachable.
        handle = new TaskRunnable(new WeakReference<Runnable>(runnable), 23, new WeakReference<RunnableNode>(this), false);
    }

    public final TaskRunnable unlink() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (previous != null) {
                previous.next = next;
            }
            if (next != null) {
                next.previous = previous;
            }
            // Clearing both links makes a second unlink call change nothing.
            previous = null;
            next = null;
            return handle;
        } finally {
            lock.unlock();
        }
    }
}
