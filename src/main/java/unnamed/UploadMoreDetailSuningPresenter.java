package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Syncing a managed car to Suning (HighQualityAPI): the car's Suning details (get_suning_info),
 * the cities to choose from (get_city_data) and the sync (sys_third_data_info).
 */
public class UploadMoreDetailSuningPresenter extends BasePresenter<UploadMoreDetailSuningView> {
    public void getSuningInfo(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.SuningDetailData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onDetailLoaded(response);
                }
            }
        });
    }

    public void getCityData(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.CityData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onCityDataLoaded(response);
                }
            }
        });
    }

    public void submitSuningInfo(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onSubmitResult(response);
                }
            }
        });
    }
}
