package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What UploadDetailPresenter reports to its screen: each reply as its HttpResponse (404 when it failed). */
public interface UploadDetailView extends ViewRef {
    void onDetailResult(HttpResponse response);

    void onSubmitResult(HttpResponse response);
}
