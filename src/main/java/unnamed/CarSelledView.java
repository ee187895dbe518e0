package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What CarSelledPresenter reports to its screen: each reply as its HttpResponse (404 when it failed). */
public interface CarSelledView extends ViewRef {
    void onSoldPageResult(HttpResponse response);

    void onSubmitOrderResult(HttpResponse response);
}
