/*
 * Presenter that posts form requests through HttpClient and passes each outcome to the attached
 * BaseBeanView. Failures are turned into status-404 objects, so the view is never left without a
 * reply. loadBaseBean delivers a typed BaseBean, while loadAcompanySell receives raw text and
 * converts it with Gson through parseData. Each callback checks view for null before using it, so
 * a reply that arrives with no view attached is dropped.
 */
package unnamed;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;

public class BaseBeanPresenter extends BasePresenter<BaseBeanView> {

    @Override
    public void attachView(BaseBeanView view) {
        // Calls super first and then sets view again; the callbacks below read this field when the
        // reply arrives.
        super.attachView(view);
        this.view = view;
    }

    //简单数据和状态反馈
    public void loadBaseBean(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {

            @Override
            public void onFailure(Request call, Exception e) {
                // Connection failures reuse the showBean path with status 404, so the view has one
                // method for every result.
                BaseBean data = new BaseBean<>();
                data.setMsg("无法连接服务器");
                data.setStatus(404);

                if (view != null) {
                    view.showBean(data);
                }
            }

            @Override
            public void onSuccess(BaseBean data) {
                // A null body becomes a status-404 bean with a no-data message instead of reaching
                // the view as null.
                if (data == null) {
                    data = new BaseBean<>();
                    data.setStatus(404);
                    data.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.showBean(data);
                }
            }
        });
    }

    public void loadAcompanySell(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showSellData(createEmptyData());
                }

            }

            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    // Parsing runs only when a view is attached; a body that cannot be parsed
                    // still reaches the view, as a 404 object from parseData.
                    HttpResponse.AcompanySellData companySellData = parseData(s, HttpResponse.AcompanySellData.class);
                    view.showSellData(companySellData);
                }
            }
        });
    }

    /** What the car page shows when the server cannot be reached. */
    private HttpResponse.AcompanySellData createEmptyData() {
        HttpResponse.AcompanySellData data = new HttpResponse.AcompanySellData();
        data.status = 404;
        data.msg = "无法连接服务器";
        return data;
    }

    /** The reply as type; a reply that is not one comes as status 404 with a message. */
    private <T extends HttpResponse> T parseData(String json, Class<T> type) {
        try {
            T data = new Gson().fromJson(json, type);
            if (data != null) {
                return data;
            }
        } catch (JsonParseException e) {
            // reported below
        }
        try {
            // Fallback for both a JsonParseException and a null result, which Gson returns for
            // empty input; T must have a no-argument constructor or this throws
            // IllegalStateException.
            T data = type.getDeclaredConstructor().newInstance();
            data.status = 404;
            data.msg = "数据解析错误";
            return data;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
