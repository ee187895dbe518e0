package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What SelectSeePresenter reports to its screen: each reply as its HttpResponse (404 when it failed). */
public interface SelectSeeView extends ViewRef {
    void onColorListResult(HttpResponse response);
}
