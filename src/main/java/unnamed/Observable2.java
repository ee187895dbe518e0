package unnamed;

/**
 * subscribe accepts an observer of T or of any supertype of T.
 */
public interface Observable2<T> {

    void subscribe(StreamObserver<? super T> observer);
}
