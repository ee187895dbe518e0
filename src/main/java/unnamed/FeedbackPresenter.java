/*
 * Keeps one list view and fetches a bank list from a URL, reporting the outcome to that view as a
 * status code with either a message or the whole parsed JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class FeedbackPresenter extends BasePresenter<ChoseListView> {

    @Override
    public void attachView(ChoseListView feedbackView) {
        view = feedbackView;
    }

    @Override
    public void detachView() {
        // Nulling the view makes late HTTP callbacks skip their reports.
        this.view = null;
    }

    /**
     * Transport failures and malformed JSON both report code 404 with the exception's message; a
     * body whose status is not 200 reports that status with its msg field.
     */
    public void fetchBankList(String url){
        HttpClient.get( url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception){
                if(view!=null) {
                    view.onResult(404,exception.getMessage());
                }
            }

            @Override
            public void onSuccess(String responseString){
                try {
                    JSONObject reponseEntity = new JSONObject(responseString);
                    int status = reponseEntity.getInt("status");
                    if (status != 200) {
                        if(view!=null) {
                            view.onResult(status, reponseEntity.getString("msg"));
                        }
                        return;
                    }
                    if(view!=null) {
                        view.onResult(200, reponseEntity);
                    }
                } catch (JSONException e) {
                    if(view!=null) {
                        view.onResult(404,e.getMessage());
                    }
                }
            }
        });
    }


}
