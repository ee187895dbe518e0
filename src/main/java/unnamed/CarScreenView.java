package unnamed;

/**
 * What SomeInfoPresenter reports to the car filter: the number of cars the filter finds (200
 * with the count, else a message) and the filter's choices (status with the JSON or a message).
 */
public interface CarScreenView extends ViewRef {
    void onCountResult(int code, Object count);

    void onInfoResult(int code, Object result);
}
