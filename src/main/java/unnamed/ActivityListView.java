package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.ActivityBean;
import www.youcku.com.youcheku.bean.ActivityLikeCarBean;
import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What ActivityListPresenter reports to the campaign list: the campaigns, and the cars recommended
 * under them, each with the reply's status.
 */
public interface ActivityListView extends ViewRef {
    void onActivityListLoaded(int errCode, BaseBean<List<ActivityBean>> bean);

    void onLikeCarsLoaded(int errCode, BaseBean<List<ActivityLikeCarBean>> bean);
}
