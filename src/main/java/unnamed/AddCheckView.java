package unnamed;

/**
 * What AddCheckPresenter reports to the booking form: the provinces and cities, the inspection
 * packages, and the reply to the booking; 200 with the reply's JSON, else a message.
 */
public interface AddCheckView extends ViewRef {
    void onCityListLoaded(int code, Object result);

    void onDetectTypesLoaded(int code, Object result);

    void onAppointResult(int code, Object result);
}
