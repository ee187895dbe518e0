package unnamed;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Helper class to hold common Action, Runnable and Consumer shared instances.
 */
public final class Callbacks {
    /**
     * 一个空的Runnable
     */
    public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();

    /**
     * 一个空的Action
     */
    public static final Action EMPTY_ACTION = new EmptyAction();

    /**
     * 一个空的Consumer
     */
    public static final Consumer<Object> EMPTY_CONSUMER = new EmptyConsumer();

    /**
     * Generify an empty consumer once.
     *
     * @param <T> the value type
     * @return the Consumer instance
     */
    public static <T> Consumer<T> getEmptyConsumer() {
        //noinspection unchecked
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    /** Wraps to signal an undeliverable error. */
    public static final Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();

    /**
     * These callbacks are stateless, so the shared static instances can be reused by any number of
     * callers.
     */
    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
            // nothing to do by contract
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class EmptyAction implements Action {
        @Override
        public void run() {
            // nothing to do by contract
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override
        public void accept(Object v) {
            // nothing to do by contract
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /**
     * Wraps each error in UndeliverableException and hands it to RxJavaPlugins.onError, so the
     * global error handler sees it rather than the error being dropped.
     */
    public static final class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable error) {
            RxJavaPlugins.onError(new UndeliverableException(error));
        }
    }
}
