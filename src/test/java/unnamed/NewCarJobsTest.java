/*
 * Drives each new-car presenter through its calls and checks what reaches the screen callbacks,
 * then the refusal and failure branches. One inner Screen implements every view interface and
 * funnels each callback into the test's shared code and result fields. reply waits for those
 * fields to fill, checks the status, hands the result back typed and clears both so the next call
 * waits afresh. server.answer sets a reply for a path before a call, server.fail makes a path
 * fail, and sent reads a recorded form body back so a test can check what a presenter posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.HttpClientTest.await;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NewCarDetailBean;
import www.youcku.com.youcheku.viewmodel.InGarageCarSourcelistViewModel;

/**
 * New cars as the new-car screens' presenters do each job against the stand-in
 * server: a model's detail and follow, the in-stock index, an in-stock car's detail, follow and
 * cart, ordering from the balance, the order list and confirming payment, an order's detail and
 * contract, the intention list; then the refusals and failures they report. (The screens come
 * into the build with the login and main screens they open.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarJobsTest {
    /**
     * Every presenter URL is built on this base; the /Foreign1/ segment is what the server.answer,
     * server.fail and sent paths match against, so the two must agree.
     */
    private static final String API = "https://www.carsource.example/Foreign1/";

    /**
     * Started with port 0 before each test and shut down after it.
     */
    private StubServer server;
    /**
     * A single slot for the latest callback: code stays null until a presenter reports, and reply
     * sets both fields back to null after reading them.
     */
    private Integer code;
    private Object result;

    /** Records what a new-car presenter reports, as the new-car screens get it. */
    private class Screen implements CarFollowView, InGarageNewCarDetailView, NewCarEditOrderView, NewCarOrderView,
            NewCarOrderDetailView, StatusView, CarSourceView {
        /**
         * Every callback lands here, so a later callback overwrites an earlier one that reply has
         * not yet read.
         */
        void got(Integer code, Object result) {
            NewCarJobsTest.this.code = code;
            NewCarJobsTest.this.result = result;
        }

        /**
         * Callbacks handed a response object take its status field as the code, while those handed
         * an int take it as given; either way result keeps the whole object.
         */
        @Override public void onFollowStatusResult(int code, Object result) { got(code, result); }
        @Override public void onFollowResult(HttpResponse.NewCarFollow response) { got(response.status, response); }
        @Override public void onUnfollowResult(HttpResponse.NewCarNoFollow response) { got(response.status, response); }
        @Override public void onDetailLoaded(HttpResponse.InGarageNewCarDetailData r) { got(r.status, r); }
        @Override public void onAddCartResult(HttpResponse.AddShoppingCart r) { got(r.status, r); }
        @Override public void onRemoveCartResult(HttpResponse.RemoveShoppingCart r) { got(r.status, r); }
        @Override public void onAddOrderResult(HttpResponse.NewCarOrder r) { got(r.status, r); }
        @Override public void onAccountBalanceResult(int code, AccountBalanceBean bean) { got(code, bean); }
        @Override public void showOrderList(HttpResponse.NewCarOrderListData data) { got(data.status, data); }
        @Override public void showRejectResult(HttpResponse.RejectNewCarOrder r) { got(r.status, r); }
        @Override public void onOrderDetailsResult(HttpResponse data) { got(data.status, data); }
        @Override public void onConfirmResult(HttpResponse.RejectNewCarOrder data) { got(data.status, data); }
        @Override public void onCheckPasswordResult(int status, Object obj) { got(status, obj); }
        @Override public void onSignContractResult(int status, Object obj) { got(status, obj); }
        @Override public void onStatusResult(int code, Object msg) { got(code, msg); }
        @Override public void onQueryResult(int key, Object result) { got(key, result); }
        /**
         * Presenters get the application context that Robolectric supplies.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    /**
     * One instance serves every presenter in a test; each attachView points a presenter at it.
     */
    private final Screen screen = new Screen();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Reads the arguments as key, value, key, value. The loop stops once i + 1 is past the end, so
     * a trailing key without a value is dropped: form("uid", "28615", "page") gives {uid=28615}. A
     * repeated key keeps its last value.
     */
    private static HashMap<String, String> form(String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }

    /**
     * Waits through the shared await helper until a callback sets code, then asserts it equals
     * expected, printing the result when they differ. The cast is unchecked, so a wrong T fails
     * only where the caller assigns the value. Clearing both fields afterwards lets the next reply
     * wait for a new callback instead of returning the old one.
     */
    @SuppressWarnings("unchecked")
    private <T> T reply(int expected) {
        await(() -> code != null);
        assertEquals(String.valueOf(result), expected, (int) code);
        T got = (T) result;
        code = null;
        result = null;
        return got;
    }

    /**
     * Takes recorded requests in arrival order, waiting up to 10 seconds for each, and skips any
     * whose path does not start with the prefix. It decodes the first match's form body into a
     * map. Skipped requests are consumed, so a later sent call cannot find them. When nothing
     * matches before the wait runs out, it throws an AssertionError.
     */
    private Map<String, String> sent(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (!r.getPath().startsWith(path)) continue;
            Map<String, String> sent = new HashMap<>();
            // Reads a clone of the body buffer so the recorded request keeps its body. Each pair
            // splits on its first '=' only, and a pair with no '=' maps to an empty string:
            // "a=b%3Dc&d" gives {a=b=c, d=""}.
            for (String pair : r.getBody().clone().readUtf8().split("&")) {
                String[] kv = pair.split("=", 2);
                sent.put(URLDecoder.decode(kv[0]), kv.length > 1 ? URLDecoder.decode(kv[1]) : "");
            }
            return sent;
        }
        throw new AssertionError("no request for " + path);
    }

    /**
     * Parses the text into a Gson JSON tree, the form server.answer takes for a reply's data.
     */
    private static Object json(String text) {
        return JsonParser.parseString(text);
    }

    @Test
    public void modelDetailThenFollowAndUnfollow() throws Exception {
        // The detail call has no answer set first, so it gets the server's own reply for that
        // path.
        CarFollowStatusPresenter presenter = new CarFollowStatusPresenter();
        presenter.attachView(screen);
        // The callback's result is turned back into text so Gson can read it into the bean.
        presenter.fetchStatus(API + "HighQualityAPI/appointment_detail?uid=28615&n_c_id=560");
        // The model screen reads the whole reply as its bean and hands it on to the booking dialog.
        NewCarDetailBean model = new Gson().fromJson(reply(200).toString(), NewCarDetailBean.class);
        // The checks walk the nested config, follow and province parts of the bean. is_follow is
        // read as 0 before the follow call below.
        assertEquals("10231", model.getConfig_data().getConfig_id());
        assertEquals("13926543210", model.getFollow_info().getTel());
        assertEquals("广东省", model.getP_c_list().get(0).getProvince());
        assertEquals(0, model.getIs_follow());

        // The answer is set before the call it shapes. sent is read only after reply returns, once
        // the request has been recorded.
        server.answer("/Foreign1/NewCarAPI/add_attention", 200, "关注成功", null);
        presenter.followCar(API + "NewCarAPI/add_attention", form("uid", "28615", "car_config_id", "560", "follow_source", "2"));
        assertEquals("关注成功", this.<HttpResponse.NewCarFollow>reply(200).msg);
        assertEquals("560", sent("/Foreign1/NewCarAPI/add_attention").get("car_config_id"));
        // Unfollow has no answer set here, so its message comes from the server's own reply for
        // that path.
        presenter.unfollowCar(API + "NewCarAPI/unfollow", form("uid", "28615", "car_config_id", "560"));
        assertEquals("取消关注成功", this.<HttpResponse.NewCarNoFollow>reply(200).msg);
    }

    @Test
    public void inStockIndexAndModelIndex() throws Exception {
        // ServerQueryPresenter hands its result over as a JSONObject, so each index is read key by
        // key.
        ServerQueryPresenter presenter = new ServerQueryPresenter();
        presenter.attachView(screen);
        // In-stock groups come under data, the model and booked-model indexes under config_arr.
        presenter.loadFromServer(API + "NewCarAPI/new_cars_storage_index?uid=28615");
        JSONObject stock = reply(200);
        assertEquals("B", stock.getJSONArray("data").getJSONObject(0).getString("mark"));
        presenter.loadFromServer(API + "HighQualityAPI/get_car_config_list?uid=28615&linkage_id=all");
        JSONObject models = reply(200);
        assertEquals("all", models.getJSONArray("config_arr").getJSONObject(0).getJSONArray("info")
                .getJSONObject(0).getJSONArray("brand_info").getJSONObject(0).getString("config_id"));

        // A model's in-stock cars, a page at a time, through the list screen's view model.
        server.answer("/Foreign1/NewCarAPI/new_car_list", 200, "获取成功", json("{\"page\":1,\"total_page\":1,"
                + "\"data\":[{\"car_id\":\"560\",\"set_price\":\"10.39\"}]}"));
        // The view model reports through LiveData, not through the Screen, so the wait polls its
        // value instead of code.
        InGarageCarSourcelistViewModel cars = new InGarageCarSourcelistViewModel();
        cars.fetchCarList(API + "NewCarAPI/new_car_list", form("uid", "28615", "config_id", "10231", "page", "1"));
        await(() -> cars.getCarListLiveData().getValue() != null);
        assertEquals(200, cars.getCarListLiveData().getValue().status);
        assertEquals("10231", sent("/Foreign1/NewCarAPI/new_car_list").get("config_id"));
    }

    @Test
    public void inStockCarDetailFollowAndCart() throws Exception {
        InGarageNewCarDetailPresenter presenter = new InGarageNewCarDetailPresenter();
        presenter.attachView(screen);
        server.answer("/Foreign1/NewCarAPI/new_car_details", 200, "获取成功",
                json("{\"car_detail\":{\"car_id\":\"560\",\"set_price\":\"10.39\"},\"is_follow\":0,\"is_shopping\":0}"));
        // The detail takes its parameters in the query string, while the cart calls post theirs as
        // a form, which sent reads back.
        presenter.getNewCarDetail(API + "NewCarAPI/new_car_details?uid=28615&car_id=560");
        assertEquals(200, this.<HttpResponse.InGarageNewCarDetailData>reply(200).status);

        server.answer("/Foreign1/NewCarAPI/add_cart", 200, "加入购物车成功", null);
        presenter.addCart(API + "NewCarAPI/add_cart", form("uid", "28615", "car_id", "560"));
        assertEquals("加入购物车成功", this.<HttpResponse.AddShoppingCart>reply(200).msg);
        assertEquals("560", sent("/Foreign1/NewCarAPI/add_cart").get("car_id"));
        server.answer("/Foreign1/NewCarAPI/remove_cart", 200, "已移出购物车", null);
        presenter.removeCart(API + "NewCarAPI/remove_cart", form("uid", "28615", "car_id", "560"));
        assertEquals("已移出购物车", this.<HttpResponse.RemoveShoppingCart>reply(200).msg);
    }

    @Test
    public void orderFromTheBalance() throws Exception {
        AccountPresenter presenter = new AccountPresenter();
        presenter.attachView(screen);
        presenter.fetchAccountBalance(API + "PersonalAPI/personal_account?type=3&uid=28615");
        // The balance comes as text, and that text is what isGreaterThan compares below.
        AccountBalanceBean balance = reply(200);
        assertEquals("126000.00", balance.getData().getBalance());
        // The order screen asks for the payment password only when the cars cost no more than this.
        assertTrue(!PriceFormatUtils.isGreaterThan("103900.00", balance.getData().getBalance()));

        server.answer("/Foreign1/NewCarAPI/add_order", 200, "下单成功", null);
        // order_cars travels as one form field holding a JSON array of car id and price, so
        // several cars fit in one order.
        presenter.postNewCarOrder(API + "NewCarAPI/add_order", form("uid", "28615", "payment_method", "4",
                "order_cars", "[{\"car_id\":\"560\",\"price\":\"103900\"}]"));
        assertEquals("下单成功", this.<HttpResponse.NewCarOrder>reply(200).msg);
        assertEquals("4", sent("/Foreign1/NewCarAPI/add_order").get("payment_method"));
    }

    @Test
    public void orderListAndConfirmPayment() throws Exception {
        NewCarOrderPresenter presenter = new NewCarOrderPresenter();
        presenter.attachView(screen);
        server.answer("/Foreign1/NewCarAPI/new_car_order_list", 200, "获取成功", json("{\"count_order\":\"1\",\"page\":1,"
                + "\"total_page\":1,\"order_data\":[{\"order_id\":\"90211\",\"status\":\"8\",\"order_status\":\"已收定\"}]}"));
        presenter.getNewCarOrderList(API + "NewCarAPI/new_car_order_list", form("uid", "28615", "status", "1", "page", "1"));
        // order_data entries arrive as typed objects, so the list is read through fields, not JSON
        // keys.
        HttpResponse.NewCarOrderListData list = reply(200);
        assertEquals("90211", list.data.order_data.get(0).order_id);

        server.answer("/Foreign1/NewCarAPI/order_confirm", 200, "确认成功", null);
        // Confirming reports through onConfirmResult with the same response type the reject call
        // uses.
        presenter.confirmOrder(API + "NewCarAPI/order_confirm", form("uid", "28615", "order_id", "90211"));
        assertEquals("确认成功", this.<HttpResponse.RejectNewCarOrder>reply(200).msg);
    }

    @Test
    public void orderDetailAndContract() throws Exception {
        NewCarOrderDetailPresenter presenter = new NewCarOrderDetailPresenter();
        presenter.attachView(screen);
        server.answer("/Foreign1/NewCarAPI/order_details", 200, "获取成功", json("{\"orderDetails\":{\"order_id\":\"90211\","
                + "\"sign_type\":\"1\",\"contract_no\":\"YCK-NC-90211\"},\"car_details\":[]}"));
        presenter.getOrderDetails(API + "NewCarAPI/order_details", form("uid", "28615", "order_id", "90211"));
        HttpResponse.NewCarOrderDetailDefiniteData detail = reply(200);
        assertEquals("YCK-NC-90211", detail.data.orderDetails.contract_no);

        // The contract calls hand the reply's text on whole, a refusal too: the screen reads its status itself.
        presenter.checkContractPassword(API + "ContractAPI/check_contarct_pwd", form("uid", "28615", "sign_password", "123456"));
        // Here the callback code is 200, yet the JSON text carries its own status of 400. A check
        // on the callback code alone would let a rejected password through.
        assertEquals(400, new JSONObject(this.<String>reply(200)).getInt("status"));
        // Answered with 125, the sign call still reports 200 and carries the message inside the
        // text.
        server.answer("/Foreign1/ContractAPI/SignContract", 125, "合同已签署", null);
        presenter.signContract(API + "ContractAPI/SignContract", form("uid", "28615", "contract_no", "YCK-NC-90211"));
        assertEquals("合同已签署", new JSONObject(this.<String>reply(200)).getString("msg"));
        // Only a connection failure changes this callback's code, to 404 with a fixed message.
        server.fail("/Foreign1/ContractAPI/SignContract");
        presenter.signContract(API + "ContractAPI/SignContract", form("uid", "28615", "contract_no", "YCK-NC-90211"));
        assertEquals("无法连接服务器", reply(404));
    }

    @Test
    public void intentionList() throws Exception {
        ResponseStatusPresenter presenter = new ResponseStatusPresenter();
        presenter.attachView(screen);
        server.answer("/Foreign1/HighQualityAPI/new_car_intention_list", 200, "获取成功",
                json("[{\"order_id\":\"90211\",\"type_name\":\"大众 朗逸 2024款 1.5L 自动新逸版\"}]"));
        // The answer's data is a JSON array, and the presenter's JSONObject holds it under data,
        // so the list is read from there.
        presenter.fetchStatus(API + "HighQualityAPI/new_car_intention_list?uid=28615&page=1");
        JSONObject list = reply(200);
        assertEquals("90211", list.getJSONArray("data").getJSONObject(0).getString("order_id"));
    }

    @Test
    public void refusalsAndFailuresReachTheScreens() throws Exception {
        // The server's own reply refuses the detail for n_c_id=1 with 125, and the presenter hands
        // on just the message.
        CarFollowStatusPresenter model = new CarFollowStatusPresenter();
        model.attachView(screen);
        model.fetchStatus(API + "HighQualityAPI/appointment_detail?uid=28615&n_c_id=1");
        assertEquals("车型已下架", reply(125));
        // A 125 to follow still arrives as the typed follow response, so the screen reads its msg
        // and status from it.
        server.answer("/Foreign1/NewCarAPI/add_attention", 125, "已关注该车型", null);
        model.followCar(API + "NewCarAPI/add_attention", form("uid", "28615", "car_config_id", "560"));
        assertEquals("已关注该车型", this.<HttpResponse.NewCarFollow>reply(125).msg);

        ResponseStatusPresenter intentions = new ResponseStatusPresenter();
        intentions.attachView(screen);
        // The intention list reports 404 with a different failure message from the account and
        // contract calls, so a screen cannot match on one text.
        server.fail("/Foreign1/HighQualityAPI/new_car_intention_list");
        intentions.fetchStatus(API + "HighQualityAPI/new_car_intention_list?uid=28615");
        assertEquals("无法访问服务器", reply(404));

        ServerQueryPresenter index = new ServerQueryPresenter();
        index.attachView(screen);
        // A 125 on the index reaches onQueryResult as the bare message, not as a JSONObject.
        server.answer("/Foreign1/NewCarAPI/new_cars_storage_index", 125, "暂无库存", null);
        index.loadFromServer(API + "NewCarAPI/new_cars_storage_index?uid=28615");
        assertEquals("暂无库存", reply(125));

        AccountPresenter account = new AccountPresenter();
        account.attachView(screen);
        // On failure the account presenter still builds an AccountBalanceBean, with the message
        // inside it, and reports 404.
        server.fail("/Foreign1/PersonalAPI/personal_account");
        account.fetchAccountBalance(API + "PersonalAPI/personal_account?type=3&uid=28615");
        assertEquals("无法连接服务器", this.<AccountBalanceBean>reply(404).getMsg());
    }
}
