/*
 * Passes signals to downstream one at a time even when they arrive from several threads. The first
 * caller sets emitting and delivers directly, while callers arriving meanwhile append their signal
 * to queue, which the emitting thread drains before clearing emitting. done is set once an error
 * is accepted or a completion is delivered directly; after that, onNext and onComplete calls are
 * dropped and errors go to RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public final boolean delayError;

    public Disposable upstream;

    /**
     * Guarded by this object's lock, as is queue; only done is read without the lock, through the
     * volatile field.
     */
    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }
    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null item never reaches downstream. It becomes a NullPointerException error, and
        // upstream.dispose() is called first.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // done is checked again under the lock, because another thread may have terminated the
            // stream between the unlocked check and here.
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                NotificationLite.next(t);
                q.add(t);
                return;
            }

            emitting = true;
        }

        downstream.onNext(t);

        drainQueue();
    }

    public void drainQueue() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Each pass takes the whole queue under the lock and replays it outside the lock.
            // accept returns true once it delivers a terminal signal; the loop then stops with
            // emitting still set, so nothing more is delivered.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;

        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }

                    Object err = NotificationLite.error(t);
                    // With delayError the error goes after the queued items. Otherwise it is
                    // written into the first slot, so the next drain delivers it first and stops
                    // there, and the queued items are not delivered.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }

                done = true;
                emitting = true;
                reportError = false;
            }
        }

        // Reached only when a concurrent call had already terminated the stream; the extra error
        // goes to the global handler instead of downstream.
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            // While another thread emits, completion is only queued and done is left false here;
            // the drain delivers it after the earlier items.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // Only the upstream is disposed; signals already queued stay in place.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
