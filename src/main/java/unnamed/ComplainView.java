package unnamed;

import www.youcku.com.youcheku.bean.ComplainOutBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The complaint form and the complaint lists: ComplainPresenter reports a page of complaints (or
 * the empty view when there is none), the submitted complaint's msg, the end of a refused submit,
 * and the member's last complaint. The form takes the last three, a list the first two: each
 * implements what it shows.
 */
public interface ComplainView extends ViewRef {
    default void onComplainListLoaded(ComplainOutBean data) {
    }

    default void showEmptyView() {
    }

    default void onComplainSubmitted(String message) {
    }

    default void hideLoading() {
    }

    default void onLastComplainResult(HttpResponse data) {
    }
}
