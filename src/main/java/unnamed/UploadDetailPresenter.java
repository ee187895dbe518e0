package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/** Syncing a managed car to Youcku: the sync page (PersonalAPI/synchronizationPage) and the sync (PersonalAPI/synchronization). */
public class UploadDetailPresenter extends BasePresenter<UploadDetailView> {
    public void loadDetail(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.YouckuDetailData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onDetailResult(response);
                }
            }
        });
    }

    public void submitDetail(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onSubmitResult(response);
                }
            }
        });
    }
}
