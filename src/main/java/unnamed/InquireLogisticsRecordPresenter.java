/*
 * Each call posts its form once and hands the reply to its own view method, so the screen can tell
 * a list reply from a delete, ignore, transport or clear reply by which method fires. None of the
 * calls retries or chains another call.
 */
package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The member's logistics queries (PersonalAPI): a page of records (logisticsQueryLog), deleting
 * one or clearing all (logisticsQueryLogEmpty), ignoring one (logisticsQueryLogIgnore) and
 * starting its transport (logisticsQueryLogStart).
 */
public class InquireLogisticsRecordPresenter extends BasePresenter<InquireLogisticsRecordView> {
    public void getLogisticsQueryLog(String url, Map<String, String> params) {
        // This is the only call here whose TypedReply names a data type; deliver still takes a
        // plain HttpResponse, the type that the view method accepts.
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.InquireLogisticsRecordData>() {
            @Override
            void deliver(HttpResponse response) {
                // The view is read when the reply arrives, not when the request is sent, so a
                // screen that detached in between gets nothing.
                if (view != null) {
                    view.onRecordsLoaded(response);
                }
            }
        });
    }

    public void deleteLogisticsQueryLog(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onDeleteResult(response);
                }
            }
        });
    }

    public void ignoreLogisticsQueryLog(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onIgnoreResult(response);
                }
            }
        });
    }

    /**
     * Starts transport for a record; InquireLogisticsPresenter makes the same kind of request
     * through startQueryLog, which reports to onSubmitResult instead.
     */
    public void startLogisticsQueryLog(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onTransportResult(response);
                }
            }
        });
    }

    public void clearLogisticsQueryLog(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onClearResult(response);
                }
            }
        });
    }
}
