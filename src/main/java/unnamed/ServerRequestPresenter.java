/*
 * Loads a report from a URL for a report view, passing a status code with a message or the parsed
 * JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ServerRequestPresenter extends BasePresenter<ReportView> {

    @Override
    public void attachView(ReportView reportView) {
        // Registers the view with the base class and also assigns the field that the callbacks
        // read.
        super.attachView(reportView);
        view = reportView;
    }

    public void loadReport(String url,String session){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception){
                if(view!=null) {
                    // Connection failures and unparsable bodies both report 404 and are told apart
                    // only by their fixed messages.
                    view.onDataLoaded(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String responseString){
                try {
                    JSONObject responseEntity = new JSONObject(responseString);
                    int status = responseEntity.getInt("status");
                    // A non-200 status reports the body's msg field; a missing msg throws and
                    // falls into the parse-error branch.
                    if (status != 200) {
                        String msg = responseEntity.getString("msg");
                        if(view!=null){
                            view.onDataLoaded(status, msg);
                        }
                        return;
                    }
                    if(view!=null){
                        view.onDataLoaded(200, responseEntity);
                    }
                } catch (JSONException e) {
                    if(view!=null) {
                        view.onDataLoaded(404,"数据解析错误");
                    }
                }
            }
        });
    }

}
