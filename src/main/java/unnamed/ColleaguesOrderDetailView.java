package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * A colleague order's detail: ColleaguesOrderDetailPresenter reports the reply, its data a
 * ColleaguesOrderDetailBean (status 404 with a message when the server cannot be reached).
 */
public interface ColleaguesOrderDetailView extends ViewRef {
    void onDetailResult(BaseBean bean);
}
