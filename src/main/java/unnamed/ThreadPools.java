/*
 * Builds three executors together in the constructor: a fixed-size priority thread pool, a
 * single-thread executor and a TaskTracker.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    /**
     * Twice the processor count plus one; for example 4 processors give 9 threads.
     */
    public static final int MAX_POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public final PriorityThreadPoolExecutor threadPool;
    public final ExecutorService singleThreadExecutor;
    public final TaskTracker scheduler;

    public ThreadPools() {
        ThreadHolder dispatcher = new ThreadHolder(2);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        // Core and maximum sizes are equal, so the pool stays fixed; the priority queue orders
        // waiting tasks, which therefore have to be comparable.
        this.threadPool = new PriorityThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, 0L, unit, queue, dispatcher);

        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
        this.scheduler = new TaskTracker();
    }
}
