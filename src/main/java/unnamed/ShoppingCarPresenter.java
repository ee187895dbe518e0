/*
 * Each public method sends one request through HttpClient and answers through at most one
 * ShoppingCarView callback, from either onSuccess or onFailure, and only while a view is attached.
 * A failed request becomes status 404 with a connection message, so the screen handles success and
 * failure through the same callback. deleteShoppingCart and deleteInvalidCars share deleteCars, so
 * both report through onDeleteResult. The used-car cart is parsed here from the raw reply string,
 * while the other replies arrive typed as beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 购物车: loads the used-car and new-car carts, deletes and removes cars, reads and changes a
 * car's sale terms, and checks the order rule before the order screen opens.
 */
public class ShoppingCarPresenter extends BasePresenter<ShoppingCarView> {

    /**
     * Cars on sale (is_on_sale 1) can be ordered; the others come after them, off sale. Any status
     * but 200 (125: the cart is empty) and a failed request give an empty cart.
     */
    public void loadCartList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Both lists start empty and are reported whatever happens below, so a reply that
                // cannot be split still reaches the screen as two lists.
                List<CarListBean> cars = new ArrayList<>();
                List<CarListBean> offLineCars = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(data);
                    // optJSONArray returns null when data is absent or is not an array, which
                    // keeps getJSONArray on the next line from throwing; any status other than 200
                    // skips the split entirely.
                    if (json.getInt("status") == 200 && json.optJSONArray("data") != null) {
                        List<CarListBean> all = new Gson().fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<CarListBean>>() { }.getType());
                        // Each car goes into one list by is_on_sale: 1 lands in cars, any other
                        // value such as 0 in offLineCars, and the server's order is kept within
                        // each list.
                        for (CarListBean car : all) {
                            (car.getIs_on_sale() == 1 ? cars : offLineCars).add(car);
                        }
                    }
                } catch (Exception e) {
                    // If an exception is thrown partway through the loop, the cars sorted before
                    // it are still reported, because the view call sits after the catch.
                    e.printStackTrace();
                }
                // With no view attached the lists are dropped; nothing is kept for later.
                if (view != null) {
                    view.onCartLoaded(cars, offLineCars);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCartLoaded(new ArrayList<>(), new ArrayList<>());
                }
            }
        });
    }

    public void loadNewCarCartList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<HttpResponse.NewCarShoppingCartListData>() {
            @Override
            public void onSuccess(HttpResponse.NewCarShoppingCartListData data) {
                if (view != null) {
                    view.onNewCarCartLoaded(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A new bean is built with status 404 and a message, so the screen reads a failure
                // through the same fields as a server reply.
                HttpResponse.NewCarShoppingCartListData data = new HttpResponse.NewCarShoppingCartListData();
                data.status = 404;
                data.msg = "无法连接服务器";
                if (view != null) {
                    view.onNewCarCartLoaded(data);
                }
            }
        });
    }

    /** The used cars' rule check before ordering: the status and msg go to onEditOrderResult. */
    public void checkOrderRule(String url, String uid, String ids, String province, String cityId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", ids);
        // An empty province is left out of the form. A null province is still put, because
        // "".equals(null) is false.
        if (!"".equals(province)) {
            params.put("province", province);
        }
        // city_id is always put, even when it is empty or null.
        params.put("city_id", cityId);
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse data) {
                if (view != null) {
                    view.onEditOrderResult(data.status, data.msg);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onEditOrderResult(404, "无法连接服务器");
                }
            }
        });
    }

    public void deleteShoppingCart(String url, String uid, String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("car_id", carId);
        deleteCars(url, params);
    }

    /** Removes the invalid new cars, all in one request (car_ids as a JSON array). */
    public void deleteInvalidCars(String url, Map<String, String> params) {
        deleteCars(url, params);
    }

    private void deleteCars(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse data) {
                if (view != null) {
                    view.onDeleteResult(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // failure fills in the new bean and returns that same object, giving it status
                    // 404 and the connection message.
                    view.onDeleteResult(failure(new HttpResponse()));
                }
            }
        });
    }

    public void removeNewCarCart(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse.RemoveShoppingCart>() {
            @Override
            public void onSuccess(HttpResponse.RemoveShoppingCart data) {
                if (view != null) {
                    view.onRemoveResult(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // The same helper serves the RemoveShoppingCart bean through its generic type,
                    // so no cast is needed.
                    view.onRemoveResult(failure(new HttpResponse.RemoveShoppingCart()));
                }
            }
        });
    }

    /** 200 hands over the whole reply as a JSONObject (the screen reads its own status); a failure 404 and a message. */
    public void getCartSellType(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the JSON syntax is checked here. A reply that is not a JSON object reports
                // 404 with a parse message instead of the reply.
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onSellTypeResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onSellTypeResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onSellTypeResult(404, "无法连接服务器");
                }
            }
        });
    }

    public void updateShoppingCartSell(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse data) {
                if (view != null) {
                    view.onUpdateResult(data.status, data.msg);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onUpdateResult(404, "无法连接服务器");
                }
            }
        });
    }

    /**
     * Sets status and msg on the given response and returns that same object. Because T is bound
     * to HttpResponse, one helper serves HttpResponse and its RemoveShoppingCart subtype, and each
     * caller gets back its own type.
     */
    private static <T extends HttpResponse> T failure(T response) {
        response.status = 404;
        response.msg = "无法连接服务器";
        return response;
    }
}
