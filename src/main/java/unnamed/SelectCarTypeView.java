package unnamed;

/**
 * The car brand, series and type pickers (SelectCarTypePresenter): brands or series as the
 * reply's JSONObject, the types of a series as the reply's JSON, or the message of a failure.
 * Each picker overrides what it asks for.
 */
public interface SelectCarTypeView extends ViewRef {
    default void onBrandsLoaded(Object reply) {
    }

    default void onCarTypesLoaded(Object reply) {
    }

    default void onRequestError(String message) {
    }
}
