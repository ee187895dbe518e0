package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What UploadMoreDetailSuningPresenter reports to its screen: each reply as its HttpResponse (404 when it failed). */
public interface UploadMoreDetailSuningView extends ViewRef {
    void onDetailLoaded(HttpResponse response);

    void onCityDataLoaded(HttpResponse response);

    void onSubmitResult(HttpResponse response);
}
