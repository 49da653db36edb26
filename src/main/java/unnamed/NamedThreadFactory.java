/*
 * Builds worker threads for a ThreadHolder. Each runnable is wrapped in a UiTask, and each thread
 * is named from the factory name plus a counter kept per factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();

    public final boolean daemon;
    public final ThreadHolder owner;
    public final String threadName;
    public final AppLogger threadPriority;

    public NamedThreadFactory(
            ThreadHolder executor,
            String name,
            boolean isDaemon) {
        AppLogger threadPriority = AppLogger.DEFAULT;
        owner = executor;
        threadName = name;
        this.threadPriority = threadPriority;
        daemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {

        UiTask uiTask = new UiTask(16, this, runnable);

        // Throws NullPointerException before any thread is built if owner is null.
        owner.getClass();
        Thread thread = new WorkerThread(uiTask);

        String str = threadName;
        AtomicInteger atomicInteger = threadCounter;
        // The counter starts at 0, so for the name "disk" the threads are glide-disk-thread-0,
        // then glide-disk-thread-1, and so on.
        thread.setName("glide-" + str + "-thread-" + atomicInteger.getAndIncrement());
        return thread;
    }
}
