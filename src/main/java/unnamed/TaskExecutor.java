/*
 * Runs PriorityTask jobs on one shared pool that is built lazily. Jobs waiting for a free thread
 * come out of a priority queue, so their ordering, not the order they were submitted, picks the
 * next one.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background pool: runs PriorityTasks off the main thread, the waiting ones by priority
 * (higher first).
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;

    private final ThreadPoolExecutor executor;

    private TaskExecutor() {
        // At least two threads, otherwise one per core: 1 core gives 2 threads, 8 cores give 8.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core size equals max size and the queue is unbounded, so the pool never grows past
        // threads and extra jobs wait there, ordered by their compareTo.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
        // Idle threads, core ones included, end after 30 seconds and are made again on demand.
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                // Checked again under the lock so that two racing callers build only one pool;
                // volatile makes the finished instance visible to other threads.
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(PriorityTask task) {
        executor.execute(task);
    }
}
