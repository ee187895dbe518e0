/*
 * The presenter has three requests, and each wraps its view callback in an EnvelopeReply, which
 * supplies the code and result the view gets. Cities and packages are fetched with GET and the
 * booking with a form POST. Results are dropped while no view is attached.
 */
package unnamed;

import java.util.Map;

/** Books or edits an inspection (Detection/appoint) with the cities (AuthAPI/GetCity) and packages (Detection/detectType) it is chosen from. */
public class AddCheckPresenter extends BasePresenter<AddCheckView> {
    public void requestCities(String url) {
        HttpClient.get(url, new EnvelopeReply((code, result) -> {
            if (view != null) {
                view.onCityListLoaded(code, result);
            }
        }));
    }

    public void requestDetectTypes(String url) {
        HttpClient.get(url, new EnvelopeReply((code, result) -> {
            if (view != null) {
                view.onDetectTypesLoaded(code, result);
            }
        }));
    }

    /**
     * The caller's params are posted unchanged, and they make up the whole booking or edit.
     */
    public void requestAppoint(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new EnvelopeReply((code, result) -> {
            if (view != null) {
                view.onAppointResult(code, result);
            }
        }));
    }
}
