package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What InquireLogisticsPresenter reports to the logistics quote screen. */
public interface InquireLogisticsView extends ViewRef {
    void onInfoLoaded(HttpResponse response);
    void onQueryResult(HttpResponse response);
    void onSubmitResult(HttpResponse response);
}
