package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What CarFollowStatusPresenter reports to the new car's page: its follow state (200 with the
 * JSON, else a message), and the replies of following and unfollowing it.
 */
public interface CarFollowView extends ViewRef {
    void onFollowStatusResult(int code, Object result);

    void onFollowResult(HttpResponse.NewCarFollow response);

    void onUnfollowResult(HttpResponse.NewCarNoFollow response);
}
