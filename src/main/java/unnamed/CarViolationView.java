package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What CarViolationPresenter reports to the violation query: the violations of a car (the reply
 * as HttpResponse, -1 offline, -2 unreadable) and the text read from a scanned licence.
 */
public interface CarViolationView extends ViewRef {
    void showViolation(HttpResponse response);

    void showResult(int status, String msg);
}
