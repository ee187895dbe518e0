/*
 * Loads user info and user detail from URLs for one view, each reporting a status code with a
 * message or the parsed JSON object through its own view callback.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.Request;

public class UserRequestPresenter extends BasePresenter<MineView> {

    @Override
    public void attachView(MineView mineView) {
        // The base class gets the view, and the field the callbacks read is also set.
        super.attachView(mineView);
        view = mineView;
    }

    /**
     * Connection failure and any exception after the reply arrives report 404 with fixed messages;
     * a non-200 status reports the body's msg.
     */
    public void loadUserInfo(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception){
                if(view!=null) {
                    view.onUserInfoResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String responseString){
                try {
                    JSONObject reponseEntity = new JSONObject(responseString);
                    int status = reponseEntity.getInt("status");
                    if (status != 200) {
                        String msg = reponseEntity.getString("msg");
                        if(view!=null) {
                            view.onUserInfoResult(status, msg);
                        }
                        return;
                    }
                    if(view!=null) {
                        view.onUserInfoResult(200, reponseEntity);
                    }
                } catch (Exception e) {
                    // Catching Exception also covers a missing status or msg field and anything
                    // the view's own handler throws inside the try, all reported as a parse error.
                    if(view!=null) {
                        view.onUserInfoResult(404,"数据解析错误");
                    }
                }
            }
        });
    }


    /**
     * Same flow as loadUserInfo, but every outcome goes to onUserDetailResult.
     */
    public void loadUserDetail(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception){
                if(view!=null) {
                    view.onUserDetailResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String responseString){
                try {
                    JSONObject reponseEntity = new JSONObject(responseString);
                    int status = reponseEntity.getInt("status");
                    // For example a body with status 500 and msg "x" reports 500 and "x"; the JSON
                    // object itself is only sent for status 200.
                    if (status != 200) {
                        String msg = reponseEntity.getString("msg");
                        if(view!=null) {
                            view.onUserDetailResult(status, msg);
                        }
                        return;
                    }
                    if(view!=null) {
                        view.onUserDetailResult(200, reponseEntity);
                    }
                } catch (Exception e) {
                    if(view!=null) {
                        view.onUserDetailResult(404,"数据解析错误");
                    }
                }
            }
        });
    }



}
