package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What ReportDetailPresenter reports to the inspection report screens: the report (a
 * HttpResponse.ReportDetailData on status 200, else status and msg), and the reply to accepting a
 * re-detection (200 with the reply's JSON, else the message).
 */
public interface ReportDetailView extends ViewRef {
    void onDetailLoaded(HttpResponse response);

    void onAcceptResult(int code, Object result);
}
