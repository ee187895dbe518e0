package unnamed;

/**
 * addListener takes an ApiException; onValue receives a value of type T.
 */
public interface  ValueCallback3<T> {
    void addListener(ApiException e);
    void onValue(T value);
}
