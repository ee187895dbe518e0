package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What EmployeeDetailPresenter reports to the accompany car's detail screen: the car's detail
 * (an AccompanyCarDetailData), a bargain's submission, follow and unfollow, and shelving; each
 * with its status and msg (404 when the reply cannot be had or read).
 */
public interface EmployeeDetailView extends ViewRef {
    void onCarDetailLoaded(HttpResponse response);

    void onSubmitResult(HttpResponse response);

    void onFollowResult(HttpResponse response);

    void onUnfollowResult(HttpResponse response);

    void onActionResult(HttpResponse response);
}
