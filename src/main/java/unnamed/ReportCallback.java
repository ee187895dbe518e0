/*
 * A callback pair: addListener receives an ApiException, and onValue receives a result of type T.
 */
package unnamed;

public interface  ReportCallback<T> {
    void addListener(ApiException e);
    void onValue(T value);
}
