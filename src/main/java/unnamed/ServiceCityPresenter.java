package unnamed;

/** The inspection service cities and their centres (Detection/detectCity). */
public class ServiceCityPresenter extends BasePresenter<ServiceCityView> {
    public void requestServiceCities(String url) {
        HttpClient.get(url, new EnvelopeReply((code, result) -> {
            if (view != null) {
                view.onCityListResult(code, result);
            }
        }));
    }
}
