/*
 * Presenter that fetches data over HttpClient and reports to a ListResultView. loadInfo reads a
 * JSON status envelope from a GET, and loadRecords posts a form and relays a BaseBean. Results go
 * to the view set by attachView, which assigns the field directly without calling the base
 * implementation, and detachView leaves it in place.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;

public class NewCarPresenter extends BasePresenter<ListResultView> {
    @Override
    public void attachView(ListResultView view) {
        this.view = view;
    }

    /**
     * Reports status and msg for any non-200 envelope and the whole parsed object for 200. Network
     * or JSON failure, including a missing status or msg key, reports 404 with the exception text.
     */
    public void loadInfo(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onLoadResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject info = new JSONObject(result);
                    int status = info.getInt("status");
                    if (status != 200) {
                        String msg = info.getString("msg");
                        if (view != null) {
                            view.onLoadResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadResult(200, info);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onLoadResult(404, e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Network failure and a null parsed body are both turned into a BaseBean with status 404, so
     * onPostResult receives a bean rather than null.
     */
    public void loadRecords(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    BaseBean bean = new BaseBean();
                    bean.setStatus(404);
                    bean.setMsg("服务器发生错误");
                    view.onPostResult(bean);
                }
            }

            @Override
            public void onSuccess(BaseBean info) {
                if (info == null) {
                    info = new BaseBean();
                    info.setStatus(404);
                    info.setMsg("数据有误");
                }
                view.onPostResult(info);


            }
        });

    }

    @Override
    public void detachView() {
        // 不清空 view

    }
}
