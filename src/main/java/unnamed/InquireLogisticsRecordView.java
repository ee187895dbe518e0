/*
 * One callback for each presenter call, each receiving its reply as an HttpResponse; the screen
 * tells the replies apart by which method is called.
 */
package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What InquireLogisticsRecordPresenter reports to the logistics records screen. */
public interface InquireLogisticsRecordView extends ViewRef {
    void onRecordsLoaded(HttpResponse response);
    void onDeleteResult(HttpResponse response);
    void onIgnoreResult(HttpResponse response);
    void onTransportResult(HttpResponse response);
    void onClearResult(HttpResponse response);
}
