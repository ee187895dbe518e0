package unnamed;

/**
 * The profile-completion screen's side of PerfectInformationPresenter.
 */
public interface PerfectInformationView extends ViewRef {
    void onCityListResult(int code, Object value);

    void onPerfectInfoResult(int code, Object value);
}
