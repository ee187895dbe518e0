package unnamed;

import org.json.JSONObject;

public class ResultPresenter2 extends BasePresenter<ResultView2> {
    @Override
    public void attachView(ResultView2 view) {
        super.attachView(view);
        this.view = view;
    }


    /**
     * On status 200 the view receives the raw JSON string, not a parsed object. Any other status
     * passes msg. A network failure sends 404 with a null message, and a parse error sends 404
     * with a fixed text.
     */
    public void loadResult(String url){
        HttpClientManager.get(url, new HttpClientManager.DataCallback<String>() {
            @Override
            public void onFailure(HttpCall call, Exception e) {
                if (view != null) {
                    view.onResult(404, null);
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    if (status != 200){
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onResult(status, msg);
                        }
                    }else {
                        if (view != null) {
                            view.onResult(status, json);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

}
