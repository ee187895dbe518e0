/*
 * Holds three form-POST requests for followed new cars. Each one passes HttpClient's typed reply
 * straight to its own view method. Failures carry no details, only a call to a failure method.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Followed new cars (NewCarAPI/my_concerns_list, unfollow, batch_unfollow). A failed list request
 * reaches onConcernsListFailed, a failed unfollow onUnfollowFailed.
 */
public class NewCarCollectionPresenter extends BasePresenter<NewCarCollectionView> {

    /**
     * On success the NewCarCollectionData goes to onConcernsListResult. On failure only
     * onConcernsListFailed is called, with no status or message.
     */
    public void getConcernsList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse.NewCarCollectionData>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onConcernsListFailed();
                }
            }

            @Override
            public void onSuccess(HttpResponse.NewCarCollectionData data) {
                if (view != null) {
                    view.onConcernsListResult(data);
                }
            }
        });
    }

    /**
     * Unfollows a single car. The reply arrives typed as NewCarNoFollow.
     */
    public void unfollowNewCar(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse.NewCarNoFollow>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Both unfollow requests share this failure method. The view cannot tell
                    // whether a single or a batch unfollow failed.
                    view.onUnfollowFailed();
                }
            }

            @Override
            public void onSuccess(HttpResponse.NewCarNoFollow data) {
                if (view != null) {
                    view.onUnfollowResult(data);
                }
            }
        });
    }

    public void batchUnfollowNewCar(String url, Map<String, String> params) {
        // The batch reply is typed only as a plain HttpResponse, so the view gets just the base
        // fields.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // This is the same failure path as the single unfollow.
                    view.onUnfollowFailed();
                }
            }

            @Override
            public void onSuccess(HttpResponse data) {
                if (view != null) {
                    view.onBatchUnfollowResult(data);
                }
            }
        });
    }
}
