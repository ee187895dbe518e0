package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

/**
 * A container that holds a value atomically and releases it
 * once when disposed.
 */
public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    /**
     * Needed because AtomicReference is serializable.
     */
    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * Constructs with the given initial value.
     * @param value the initial value, not null
     */
    public AtomicDisposable(T value) {
        super(ObjectUtils.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        // The plain read skips the atomic write when the value is already gone.
        T d = get();
        if (d != null) {
            // getAndSet lets only one caller take the value, so onRelease runs at most once even
            // under concurrent dispose calls.
            d = getAndSet(null);
            if (d != null) {
                onRelease(d);
            }
        }
    }

    /**
     * Override this to dispose the contained resource.
     * @param value the value to dispose, not null
     */
    public abstract void onRelease(T value);
}
