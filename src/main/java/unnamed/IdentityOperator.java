/*
 * Declares an operator whose input and output element types are both T.
 */
package unnamed;

public final class IdentityOperator<T> extends BaseOperator<T, T> {
    public IdentityOperator(BufferedFlow<T> upstream) {
        super(upstream);
    }
}
