package unnamed;

/** What ServiceCityPresenter reports to the service cities: 200 with the reply's JSON, else a message. */
public interface ServiceCityView extends ViewRef {
    void onCityListResult(int code, Object result);
}
