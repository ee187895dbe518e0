/*
 * An ObservableBase subtype whose constructor takes an Observable2 of the same type.
 */
package unnamed;

public final class ValueCallbackAdapter<T> extends ObservableBase<T> {

    public ValueCallbackAdapter(Observable2<T> callback) {


    }
}
