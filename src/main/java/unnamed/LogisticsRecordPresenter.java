/*
 * Each of the four calls posts the form to the given url and hands the reply, as read by
 * TypedReply, to its own view callback. The calls share nothing but the view, so their replies may
 * arrive in any order.
 */
package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The logistics records search (PersonalAPI): records matching a keyword (logisticsQueryLog),
 * deleting, ignoring and starting the transport of one.
 */
public class LogisticsRecordPresenter extends BasePresenter<LogisticsRecordView> {
    public void queryRecords(String url, Map<String, String> params) {
        // Only the query reads its reply as InquireLogisticsRecordData. The other three calls use
        // the plain HttpResponse type.
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.InquireLogisticsRecordData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onRecordsLoaded(response);
                }
            }
        });
    }

    public void deleteRecord(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                // Nothing is delivered when no view is attached as the reply arrives. The same
                // holds in the other three callbacks.
                if (view != null) {
                    view.onDeleteSuccess(response);
                }
            }
        });
    }

    public void ignoreRecord(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onIgnoreSuccess(response);
                }
            }
        });
    }

    public void startTransport(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onStartTransportSuccess(response);
                }
            }
        });
    }
}
