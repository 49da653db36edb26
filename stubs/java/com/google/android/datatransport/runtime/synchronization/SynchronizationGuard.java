// Stand-in for Google datatransport's SynchronizationGuard (not served here): the critical-section type.
package com.google.android.datatransport.runtime.synchronization;

/**
 * Runs a critical section under the event store's lock.
 */
public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }
}
