/*
 * Creates threads from the JDK default factory and renames each one PlayBillingLibrary-1,
 * PlayBillingLibrary-2 and so on; the atomic counter keeps the numbers unique when several threads
 * ask for a thread at once.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger counter = this.threadCounter;
        Thread thread = this.defaultFactory.newThread(runnable);
        thread.setName("PlayBillingLibrary-" + counter.getAndIncrement());
        return thread;
    }
}
