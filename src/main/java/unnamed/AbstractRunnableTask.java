package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of a task that runs one Runnable; the reference holds the Future it ends with, FINISHED
 * once the run is over.
 */
public abstract class AbstractRunnableTask extends AtomicReference<Future<?>> {
    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(Callbacks.EMPTY_RUNNABLE, null);

    public final Runnable runnable;

    public Thread runner;

    public AbstractRunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
