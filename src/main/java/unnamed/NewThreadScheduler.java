/*
 * RxJava Scheduler in which each createWorker call returns a new NewThreadWorker built from one
 * shared thread factory, so each worker runs on its own thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final RxThreadFactory DEFAULT_FACTORY;
    public final ThreadFactory threadFactory;

    static {
        // The value computed here is the thread priority given to RxThreadFactory. It comes from
        // the system property rx2.newthread-priority, defaults to Thread.NORM_PRIORITY, and is
        // clamped to 1..10, so 15 becomes 10 and 0 becomes 1.
        int maxThreads = Math.max(
                1,
                Math.min(10, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        DEFAULT_FACTORY = new RxThreadFactory("RxNewThreadScheduler", maxThreads);
    }

    public NewThreadScheduler() {
        this(DEFAULT_FACTORY);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        super();
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }

}
