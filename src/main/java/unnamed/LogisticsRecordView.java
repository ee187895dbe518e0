package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/** What LogisticsRecordPresenter reports to the logistics records search. */
public interface LogisticsRecordView extends ViewRef {
    void onRecordsLoaded(HttpResponse response);
    void onDeleteSuccess(HttpResponse response);
    void onIgnoreSuccess(HttpResponse response);
    void onStartTransportSuccess(HttpResponse response);
}
