/*
 * Holds a group of disposables and disposes them together. The shared resources list is guarded by
 * the instance lock and by a volatile disposed flag that is read before locking. dispose detaches
 * the list under the lock and disposes its members outside it. Any later add disposes its argument
 * at once instead of storing it. Errors thrown by members during disposal are each reported, then
 * rethrown singly or combined.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable2 implements Disposable, DisposableContainer {

    public DisposableList<Disposable> resources;

    public volatile boolean disposed;

    @Override public boolean remove(Disposable d) {
        // contains takes the lock separately, so membership can change before the locked re-check,
        // and that re-check decides. Only the first equal entry is dropped and duplicates stay:
        // removing a from [a, b, a] leaves [b, a] and disposes a once.
        if (contains(d)) {
            boolean removed = false;
            synchronized (this) {
                DisposableList<Disposable> current = resources;
                if (!disposed && current != null && current.contains(d)) {
                    DisposableList<Disposable> rest = new DisposableList<>();
                    for (Object o : current.getItems()) {
                        if (o instanceof Disposable) {
                            if (!removed && o.equals(d)) {
                                removed = true;
                            } else {
                                rest.add((Disposable) o);
                            }
                        }
                    }
                    // The list is replaced with a freshly built one rather than edited in place.
                    resources = rest;
                }
            }
            if (removed) {
                d.dispose();
                return true;
            }
        }
        return false;
    }

    @Override public boolean add(Disposable d) {
        ObjectChecks.requireNonNull(d, "d is null");
        // The unlocked read skips locking once disposed, and the locked read closes the race with
        // a concurrent dispose.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableList<Disposable> disposableList = resources;
                    if (disposableList == null) {
                        disposableList = new DisposableList<>();
                        resources = disposableList;
                    }
                    disposableList.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the passed resource is disposed
        // immediately rather than kept.
        d.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        DisposableList<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is taken and nulled under the lock so no add or remove sees it afterward.
            // Disposal runs after the lock is released, so member dispose code never runs while
            // this lock is held.
            set = resources;
            resources = null;
        }

        disposeResources(set);
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override public boolean contains(Disposable d) {
        ObjectChecks.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            DisposableList<Disposable> current = resources;
            return current != null && current.contains(d);
        }
    }

    /**
     * Tries every member even if some throw. A single failure is rethrown through
     * ExceptionHelper.wrapThrowable, and two or more are rethrown together as a CompositeException
     * once all members were tried.
     */
    public void disposeResources(DisposableList<Disposable> resources) {
        if (resources == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = resources.getItems();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    RxErrors.handleError(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapThrowable(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }


}
