package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What SetCarPricePresenter reports to its screen: each reply as its HttpResponse (404 when it failed). */
public interface SetCarPriceView extends ViewRef {
    void onPricePageResult(HttpResponse response);

    void onModifyPriceResult(HttpResponse response);
}
