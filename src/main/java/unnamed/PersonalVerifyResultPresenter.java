package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 个人认证结果: loads the member's verification (member_msg).
 */
public class PersonalVerifyResultPresenter extends BasePresenter<PersonalVerifyResultView> {

    /** Any parsed reply reaches the view as 200 with the whole reply (the screen reads its status); a failure as 404. */
    public void fetchMemberMsg(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onMemberInfoResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onMemberInfoResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onMemberInfoResult(404, "无法连接服务器");
                }
            }
        });
    }
}
