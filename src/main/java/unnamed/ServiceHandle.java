package unnamed;

/**
 * The service that a {@link ResultCallback4} receives with the permissions it found missing.
 */
public interface ServiceHandle {
}
