/*
 * A source with a single method that pushes values of type T to an RxJava Observer.
 */
package unnamed;

import io.reactivex.Observer;

public interface Observable2<T> {

    void subscribe(Observer<? super T> observer);
}
