/*
 * Lock-free task queue that delegates to a QueueCore held in a volatile field, which is swapped by
 * compare-and-set. Each operation works on the current core and, when that core answers with code
 * 1 from addLast, false from close, or the EMPTY sentinel from removeFirstOrNull, helps move the
 * field to core.next() and loops. As a result, an operation can finish on a successor core rather
 * than the one it first read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    private volatile Object _cur$volatile;
    public static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur$volatile");

    public LockFreeTaskQueue() {
        _cur$volatile = new QueueCore(8, false);
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueCore queueCore = (QueueCore) atomicReferenceFieldUpdater.get(this);
            // Result codes: 0 means the task was stored (true), 2 means rejected (false), 1 means
            // advance to the next core and retry, and any other code retries against the field as
            // it now stands.
            int addLast = queueCore.addLast(runnable);
            if (addLast == 0) {
                return true;
            }
            if (addLast != 1) {
                if (addLast != 2) {
                    continue;
                } else {
                    return false;
                }
            } else {
                QueueCore next = queueCore.next();
                // The inner loop stops once this thread installs next or sees that another thread
                // has already moved the field off queueCore, so losing the race costs no extra CAS
                // attempts.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, queueCore, next) && atomicReferenceFieldUpdater.get(this) == queueCore) {
                }
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueCore queueCore = (QueueCore) atomicReferenceFieldUpdater.get(this);
            if (queueCore.close()) {
                return;
            }
            QueueCore next = queueCore.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, queueCore, next) && atomicReferenceFieldUpdater.get(this) == queueCore) {
            }
        }
    }

    public final int size() {
        QueueCore queueCore = (QueueCore) updater.get(this);
        queueCore.getClass();
        long j = QueueCore.stateUpdater.get(queueCore);
        // Bits 30–59 of the state word hold one index and bits 0–29 another; size is their
        // difference masked to 30 bits, so wraparound still gives a small positive count. Example:
        // 5 and 3 give 2; 1 and 1073741823 give (1 − 1073741823) & 1073741823 = 2.
        return (int) (((j & 1152921503533105152L) >> 30) - (1073741823 & j)) & 1073741823;
    }

    public final Object removeFirstOrNull() {
        Object removeFirstOrNull;
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
            QueueCore queueCore = (QueueCore) atomicReferenceFieldUpdater.get(this);
            removeFirstOrNull = queueCore.removeFirstOrNull();
            // Any other value, including null, is returned to the caller without touching the
            // field.
            if (removeFirstOrNull != QueueCore.EMPTY) {
                break;
            }
            QueueCore next = queueCore.next();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, queueCore, next) && atomicReferenceFieldUpdater.get(this) == queueCore) {
            }
        }
        return removeFirstOrNull;
    }
}
