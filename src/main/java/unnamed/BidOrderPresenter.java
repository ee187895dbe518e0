/*
 * Fetches a bid order with a GET request and reports the outcome to the attached view as a status
 * code plus either the parsed bean or a message. A network failure reports 404 with the exception
 * text, and a null parsed bean reports 401. attachView and detachView only set and clear the view
 * field, so every callback checks it for null before use.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BidOrderBean;

public class BidOrderPresenter extends BasePresenter<BidOrderView> {

    @Override
    public void attachView(BidOrderView view) {
        // super.attachView is not called here.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadBidOrder(String path) {
        HttpClient.get(path, new HttpClient.HttpCallback<BidOrderBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A detached view gets nothing, and the result is dropped.
                if (view != null) {
                    //服务器错误提示
                    view.showBidOrder(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(BidOrderBean bidOrderBean) {
                if (bidOrderBean != null) {
                    if (view != null) {
                        //解析成功
                        view.showBidOrder(bidOrderBean.getStatus(), bidOrderBean);
                    }
                } else {
                    //数据解析错误
                    if (view != null) {
                        // 401 keeps an unparseable reply apart from the 404 used for connection
                        // failures.
                        view.showBidOrder(401, "数据解析错误");
                    }
                }
            }
        });
    }
}
