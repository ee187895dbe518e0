/*
 * Single-method function that converts a value of type T into R.
 */
package unnamed;

public interface Transformer<T,R> {

    R apply(T t);
}
