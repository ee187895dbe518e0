/*
 * A stateless subscription with no items. It reports itself empty, yields null on poll, ignores
 * clear and cancel, and throws on any offer. INSTANCE and NEVER behave the same.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public enum EmptyQueueSubscription implements QueueSubscription<Object> {
    INSTANCE,
    NEVER;

    EmptyQueueSubscription() {
    }
    @Override
    public int requestFusion(int mode) {
        // Grants at most the async fusion flag (value 2). Mode 3 returns 2, and mode 1 returns 0.
        return mode & 2;
    }

    @Override
    public boolean offer(Object e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void request(long n) {
        // Only validates that n is positive, because there is nothing to emit.
        SubscriptionHelper.validate(n);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public Object poll() {
        // always return null
        return null;
    }

    @Override
    public void cancel() {
        // nothing to do
    }
}
