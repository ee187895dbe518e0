package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.ActivityDetailBean;
import www.youcku.com.youcheku.bean.CarListBean;

/**
 * What ActivityCarPresenter reports to the campaign detail screen: the campaign itself, and a page
 * of its cars (null when the reply has none).
 */
public interface ActivityCarView extends ViewRef {
    void onActivityDetailResult(int errCode, ActivityDetailBean bean);

    void onActivityCarsResult(int errCode, List<CarListBean> beans);
}
