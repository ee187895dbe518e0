package unnamed;

/**
 * Replies of a GET by url (onDataResult) or with parameters (onFormResult): 200 with the JSON,
 * else the status and a message. The car fare page loads and submits through its own presenter
 * (onDataLoaded, onSubmitResult). Each screen overrides what it asks for.
 */
public interface DataView extends ViewRef {
    default void onDataResult(int code, Object data) {
    }

    default void onFormResult(int code, Object data) {
    }

    default void onDataLoaded(int code, Object data) {
    }

    default void onSubmitResult(int code, Object data) {
    }
}
