package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The followed wholesale cars page: AccompanyCarCollectionPresenter reports a single cancel, a batch cancel and
 * the list of followed cars here.
 */
public interface AccompanyView extends ViewRef {
    void onHttpDataResult(HttpResponse response);

    void onBeanDataResult(HttpResponse response);

    void onAccompanyCollectResult(HttpResponse response);
}
