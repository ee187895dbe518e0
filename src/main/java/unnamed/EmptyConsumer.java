package unnamed;

/**
 * Ignores every value it receives from upstream.
 *
 * @param <T> the value type consumed
 */
public final class EmptyConsumer<T> extends BaseOperator<T, T> implements Consumer<T> {

    /**
     * Only hands the source to the base operator. Nothing else is set up.
     */
    public EmptyConsumer(BufferedFlow<T> source) {
        super(source);
    }

    @Override
    public void accept(T t) {
        // no ops
    }
}
