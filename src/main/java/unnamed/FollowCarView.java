package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.FollowConditionBean;

/**
 * The followed used cars pages: FollowCarPresenter reports the follow counts, the followed cars,
 * a failed list and a done (un)follow here.
 */
public interface FollowCarView extends ViewRef {
    void onFollowConditionsLoaded(FollowConditionBean conditions);

    void onFollowCarsLoaded(List<CarListBean> cars);

    void onFollowCarsLoadFailed();

    void onCarsFollowed();
}
