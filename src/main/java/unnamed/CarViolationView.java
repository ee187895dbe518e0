package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What CarViolationPresenter reports to the violation query: the violations found, and the scan
 * of a licence (status and JSON or message).
 */
public interface CarViolationView extends ViewRef {
    void showViolation(HttpResponse response);

    void showResult(int status, String msg);
}
