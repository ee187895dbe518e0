package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The business leads list: NewBusinessPresenter reports each reply (a NewBusinessData on success,
 * status 404 with a message on failure).
 */
public interface NewBusinessView extends ViewRef {
    void handleResponse(HttpResponse response);
}
