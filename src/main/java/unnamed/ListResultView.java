package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What NewCarPresenter reports to the frozen amounts: a page of records (200 with the JSON, else
 * a message) and the reply of an unfreeze.
 */
public interface ListResultView extends ViewRef {
    void onLoadResult(int code, Object result);

    void onPostResult(BaseBean result);
}
