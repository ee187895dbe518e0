/*
 * An IllegalStateException that carries only a message and adds no behaviour.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
	private static final long serialVersionUID = 1644750035281290266L;

	public InvalidStateException(final String message) {
		super(message);
	}
}
