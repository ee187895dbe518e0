/*
 * An abstract fusable queue base that takes its integer state from AtomicInteger. offer always
 * throws, so items can never be added through it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.internal.fuseable.QueueFuseable;

public abstract class UnofferableQueue<T> extends AtomicInteger
        implements QueueFuseable<T> {

    private static final long serialVersionUID = -1001730202384742097L;

   @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
