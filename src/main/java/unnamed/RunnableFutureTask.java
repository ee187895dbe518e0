/*
 * Runs a wrapped Runnable as a Callable. It records the running thread in runner during the call
 * and sets FINISHED afterwards, even if run throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableFutureTask extends AbstractRunnableTask implements Callable<Void> {

	private static final long serialVersionUID = 1811839108042568751L;

	public RunnableFutureTask(Runnable runnable) {
        super(runnable); 
    }
	
	@Override
	public Void call() {
		runner = Thread.currentThread();
		try {
			runnable.run();
		} finally {
			lazySet(FINISHED);
			runner = null;
		}
		return null;
	}

}
