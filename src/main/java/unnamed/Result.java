package unnamed;

/**
 * The outcome handed to an {@link OnResultListener}.
 */
public interface Result {
}
