package unnamed;

/**
 * Base of the delegates built over an {@link Observable2}.
 */
public abstract class BaseDelegate {
}
