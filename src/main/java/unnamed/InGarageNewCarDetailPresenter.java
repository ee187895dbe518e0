package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 在库新车详情: loads the car, follows or unfollows it, adds it to or removes it from the cart.
 */
public class InGarageNewCarDetailPresenter extends BasePresenter<InGarageNewCarDetailView> {

    /** Where a parsed reply goes. */
    interface Result<V, T> {
        void deliver(V view, T result);
    }

    public void getNewCarDetail(String url) {
        request(this, url, null, HttpResponse.InGarageNewCarDetailData.class, InGarageNewCarDetailView::onDetailLoaded);
    }

    public void followCar(String url, Map<String, String> params) {
        request(this, url, params, HttpResponse.NewCarFollow.class, InGarageNewCarDetailView::onFollowResult);
    }

    public void unfollowCar(String url, Map<String, String> params) {
        request(this, url, params, HttpResponse.NewCarNoFollow.class, InGarageNewCarDetailView::onUnfollowResult);
    }

    public void addCart(String url, Map<String, String> params) {
        request(this, url, params, HttpResponse.AddShoppingCart.class, InGarageNewCarDetailView::onAddCartResult);
    }

    public void removeCart(String url, Map<String, String> params) {
        request(this, url, params, HttpResponse.RemoveShoppingCart.class, InGarageNewCarDetailView::onRemoveCartResult);
    }

    /**
     * Sends a GET when params is null, else a form POST, and hands presenter's view the reply
     * parsed as beanType: status -1 marks a failed request, -2 an unreadable reply. The new-car order
     * presenters send theirs the same way.
     */
    static <V, T extends HttpResponse> void request(final BasePresenter<V> presenter, String url, Map<String, String> params,
                                                    final Class<T> beanType, final Result<V, T> result) {
        HttpClient.HttpCallback<String> callback = new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                T bean;
                try {
                    bean = JsonUtils.fromJson(data, beanType);
                } catch (RuntimeException e) {
                    bean = null;
                }
                if (bean == null) {
                    bean = failed(beanType, -2, "数据解析异常");
                }
                if (presenter.view != null) {
                    result.deliver(presenter.view, bean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (presenter.view != null) {
                    result.deliver(presenter.view, failed(beanType, -1, "网络异常"));
                }
            }
        };
        if (params == null) {
            HttpClient.get(url, callback);
        } else {
            HttpClient.sendPostForm(url, params, callback);
        }
    }

    private static <T extends HttpResponse> T failed(Class<T> type, int status, String msg) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            bean.status = status;
            bean.msg = msg;
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
