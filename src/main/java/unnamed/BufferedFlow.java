/*
 * Builds backpressure-buffering and wrapping stages on top of this flow, and passes each new stage
 * through RxJavaPlugins.onAssembly before returning it. The default buffer size comes from the
 * rx2.buffer-size system property and falls back to 128.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;

public abstract class BufferedFlow {
    /**
     * Math.max keeps the size at 1 or more even when the property is zero or negative. For
     * example, -5 gives 1.
     */
    public static final int DEFAULT_BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    static public int getBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    public final BufferedFlow onBackpressureBuffer() {
        // Default size, errors not delayed, unbounded.
        return onBackpressureBuffer(BufferedFlow.getBufferSize(), false, true);
    }

    public final BufferedFlow onBackpressureBuffer(int size, boolean delayError, boolean unbounded) {
        // Rejects a size of zero or less before any stage is built.
        ObjectUtils.requirePositive(size, "bufferSize");
        // Argument order differs from this method's parameters: unbounded comes before delayError.
        return RxJavaPlugins.onAssembly(
                new FlowableOnBackpressureBuffer<>(this, size, unbounded, delayError, Callbacks.EMPTY_ACTION));
    }

    public final BufferedFlow wrapFlow() {
        return RxJavaPlugins.onAssembly(new a70<>(this));
    }

    public final BufferedFlow wrapIndexed() {
        return RxJavaPlugins.onAssembly(new c70<>(this));
    }
}
