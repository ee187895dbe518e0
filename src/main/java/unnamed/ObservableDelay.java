/*
 * Re-emits each upstream item and the completion after a fixed delay on a worker of the given
 * scheduler; errors are delayed only when delayError is set. DelaySubscriber sits between source
 * and downstream and turns every signal into a Runnable scheduled on one worker. It is itself
 * handed downstream as the Disposable, so cancelling stops both the upstream and any pending work.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDelay<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    public ObservableDelay(ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // Without delayError the downstream is wrapped in a SerializedObserver so its calls do not
        // overlap; with delayError it receives signals directly.
        Observer<? super T> observer = delayError ? t : new SerializedObserver<T>(t);

        // One worker per subscription; it is disposed by dispose() or once the terminal signal has
        // been delivered.
        Scheduler.Worker w = scheduler.createWorker();

        source.subscribe(new DelaySubscriber<T>(observer, delay, unit, w, delayError));
    }

    public static final class DelaySubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final long delay;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;
        public final boolean delayError;

        public Disposable upstream;

        public DelaySubscriber(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this object, so its dispose() reaches both upstream and worker.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            worker.schedule(new OnNext(t), delay, unit);
        }

        @Override
        public void onError(Throwable t) {
            // Example: with a 2-second delay and delayError false, an error scheduled with zero
            // delay runs before items received within the previous 2 seconds. Disposing the worker
            // afterwards cancels those pending items.
            worker.schedule(new OnError(t), delayError ? delay : 0L, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnComplete(), delay, unit);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the worker's state, which becomes disposed after the terminal signal or
            // after dispose().
            return worker.isDisposed();
        }

        public final class OnNext implements Runnable {
            public final Object value;

            public OnNext(Object value) {
                this.value = value;
            }

            @Override
            public void run() {
                // The item is kept as Object and cast back to T here; the cast is unchecked.
                downstream.onNext((T) value);
            }
        }

        public final class OnError implements Runnable {
            public final Throwable error;

            public OnError(Throwable e) {
                this.error = e;
            }

            @Override
            public void run() {
                try {
                    downstream.onError(error);
                } finally {
                    // Runs in finally, so worker.dispose() happens even if downstream throws.
                    worker.dispose();
                }
            }
        }

        public final class OnComplete implements Runnable {
            @Override
            public void run() {
                try {
                    // As in OnError, the worker is released once completion has been delivered.
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }
        }
    }
}
