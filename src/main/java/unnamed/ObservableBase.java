package unnamed;

/**
 * Base of the adapters that stand between an {@link Observable2} and the stream code.
 */
public abstract class ObservableBase<T> {
}
