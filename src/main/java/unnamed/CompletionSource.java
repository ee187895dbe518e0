/*
 * Holds a single outcome behind one lock. The first trySetResult or trySetException call wins and
 * later calls return false, while setResult and setException throw IllegalStateException instead
 * of returning false.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * The outcome of a task: one result or one exception, set once.
 */
public class CompletionSource<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(@NonNull Exception error) {
        if (!trySetException(error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            // The complete flag, not a null check, marks the end, so a null result also blocks any
            // later set.
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            return true;
        }
    }

    public boolean trySetException(@NonNull Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = error;
            return true;
        }
    }
}
