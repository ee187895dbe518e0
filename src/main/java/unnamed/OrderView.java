package unnamed;

/**
 * What OrderPresenter reports: each request through its own callback, with the status (200, the
 * server's status, 404 or -1 for a local failure) and the JSON, bean or message. Each screen
 * overrides what it asks for.
 */
public interface OrderView extends ViewRef {
    default void showResult(int code, Object data) {
    }

    default void showResponse(int code, Object data) {
    }

    default void showOrders(int code, Object data) {
    }

    default void showFailure(int code, Object data) {
    }

    default void showOrderStatus(int code, Object data) {
    }

    default void showOrderData(int code, Object data) {
    }

    default void showOrderList(int code, Object data) {
    }
}
