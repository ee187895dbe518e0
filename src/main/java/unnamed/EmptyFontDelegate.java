/*
 * A delegate whose constructor takes an Observable2 and does nothing with it.
 */
package unnamed;

public final class EmptyFontDelegate extends BaseDelegate {
	public EmptyFontDelegate(final Observable2 observable) {}
}
