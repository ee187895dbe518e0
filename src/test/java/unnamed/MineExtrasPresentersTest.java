/*
 * Drives six presenters, for followed cars, search, browse history, auction collections, new-car
 * collections and auction quote detail, against a StubServer and checks which callback their one
 * shared Screen receives. Screen implements every view interface these presenters report to and
 * records the last callback's name, code and result. awaitReply polls until a callback name is
 * set, and reset clears only that name, so each test calls reset before its next request.
 * server.answer and server.fail change a path's reply partway through a test to reach the failure
 * branches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.BidCarPriceDetailBean;
import www.youcku.com.youcheku.bean.BrowseCarsBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.FollowConditionBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.PackingBidBean;

/**
 * The rules the follow, browse-history, search and collected-auction pages rest on, as
 * their presenters take the stand-in server's replies, and the report type that decides how an
 * auction car to quote is read.
 */
@RunWith(RobolectricTestRunner.class)
public class MineExtrasPresentersTest {
    private static final String HOST = "https://www.carsource.example/Foreign1/";

    private StubServer server;
    private final Screen screen = new Screen();

    /** records the last callback a presenter made and what it carried */
    public static class Screen implements FollowCarView, SearchCarView, BrowseView, BidCollectionView,
            NewCarCollectionView, BidCarPriceDetailView {
        String callback;
        Object result;
        /**
         * int, not Integer: waiting keys on callback, and the failure callbacks record code 0.
         */
        int code;

        /**
         * callback is written last and is the field awaitReply waits on.
         */
        private void record(String callback, int code, Object result) {
            this.code = code;
            this.result = result;
            this.callback = callback;
        }

        @Override public void onFollowConditionsLoaded(FollowConditionBean conditions) { record("conditions", 200, conditions); }
        @Override public void onFollowCarsLoaded(List<CarListBean> cars) { record("followCars", 200, cars); }
        @Override public void onFollowCarsLoadFailed() { record("followCarsFailed", 0, null); }
        @Override public void onCarsFollowed() { record("followed", 200, null); }
        @Override public void showCarList(List<CarListBean> cars) { record("searchCars", 200, cars); }
        @Override public void showLoadFailed(String message) { record("searchFailed", 0, message); }
        @Override public void onCarListLoaded(int status, BrowseCarsBean bean) { record("browsed", status, bean); }
        @Override public void showEmptyState() { record("historyCleared", 200, null); }
        /**
         * The list type picks what is recorded: type 2 records the packing bids, any other type
         * the normal bids, and the type itself becomes code.
         */
        @Override public void onBidListLoaded(int type, NormalBidBean bids, PackingBidBean packing) { record("bids", type, type == 2 ? packing : bids); }
        @Override public void onActionResult(int action, String msg) { record("uncollected", action, msg); }
        /**
         * These callbacks take the status from the reply object, so code is the server's status.
         */
        @Override public void onConcernsListResult(HttpResponse.NewCarCollectionData data) { record("newCars", data.status, data); }
        @Override public void onConcernsListFailed() { record("newCarsFailed", 0, null); }
        @Override public void onUnfollowResult(HttpResponse.NewCarNoFollow noFollow) { record("unfollowed", noFollow.status, noFollow); }
        @Override public void onUnfollowFailed() { record("unfollowFailed", 0, null); }
        @Override public void onBatchUnfollowResult(HttpResponse response) { record("batchUnfollowed", response.status, response); }
        @Override public void onAuctionResult(int status, Object object) { record("auctionCar", status, object); }
        @Override public void onQuoteResult(int state, String msg) { record("quoted", state, msg); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void awaitReply() throws InterruptedException {
        // About 20 seconds of 10 ms passes; nothing is asserted here, so a missing reply fails at
        // the test's first check.
        for (int i = 0; i < 2000 && screen.callback == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void reset() {
        // code and result keep their old values, so checks after reset rely on the new callback
        // overwriting them.
        screen.callback = null;
    }

    @Test
    public void followedCarsComeWithTheirCountsAndARefusalReportsAFailedList() throws Exception {
        FollowCarPresenter presenter = new FollowCarPresenter();
        presenter.attachView(screen);
        presenter.loadFollowConditions(HOST + "ActivityControlAPI/getFollowCarConditionNum", "28615", "广东省");
        awaitReply();
        // The conditions for uid 28615 and the given province report 3 same-city cars, as a
        // string.
        assertEquals("3", ((FollowConditionBean) screen.result).getSame_city());

        reset();
        presenter.loadFollowCars(HOST + "ActivityControlAPI/getFollowCarList", "28615", "1", "", "");
        awaitReply();
        assertEquals("followCars", screen.callback);
        // The first car of the followed list is car 331875.
        assertEquals("331875", ((CarListBean) ((List<?>) screen.result).get(0)).getCar_id());

        reset();
        // A status of 125 on the list path makes loadFollowCars report failure rather than an
        // empty list.
        server.answer("/Foreign1/ActivityControlAPI/getFollowCarList", 125, "暂无关注车辆", null);
        presenter.loadFollowCars(HOST + "ActivityControlAPI/getFollowCarList", "28615", "1", "", "");
        awaitReply();
        assertEquals("followCarsFailed", screen.callback);
    }

    @Test
    public void searchReadsEachListWhereItsReplyKeepsIt() throws Exception {
        SearchCarPresenter presenter = new SearchCarPresenter();
        presenter.attachView(screen);
        // the same-city reply keeps its cars under data, the follow and history replies beside status
        presenter.loadCityCarList(HOST + "ActivityControlAPI/get_city_car_list", "28615", "1", "", "深圳市", "朗逸");
        awaitReply();
        assertEquals("searchCars", screen.callback);
        assertEquals(1, ((List<?>) screen.result).size());

        reset();
        presenter.loadViewCarList(HOST + "ActivityControlAPI/getViewCarList", "28615", "1", "", "朗逸");
        awaitReply();
        assertEquals(1, ((List<?>) screen.result).size());

        reset();
        // Status 125 reaches showLoadFailed with the server's message as result.
        server.answer("/Foreign1/ActivityControlAPI/getFollowCarList", 125, "没有找到相关车辆", null);
        presenter.loadFollowCarList(HOST + "ActivityControlAPI/getFollowCarList", "28615", "1", "", "宝马");
        awaitReply();
        assertEquals("searchFailed", screen.callback);
        assertEquals("没有找到相关车辆", screen.result);

        reset();
        // A failed request also ends in showLoadFailed; its message is not checked.
        server.fail("/Foreign1/ActivityControlAPI/getViewCarList");
        presenter.loadViewCarList(HOST + "ActivityControlAPI/getViewCarList", "28615", "1", "", "");
        awaitReply();
        assertEquals("searchFailed", screen.callback);
    }

    @Test
    public void browseHistoryListsTheViewedCarsAndIsCleared() throws Exception {
        BrowsePresenter presenter = new BrowsePresenter();
        presenter.attachView(screen);
        presenter.getViewCarList(HOST + "ActivityControlAPI/getViewCarList", "28615", "1", "20", "");
        awaitReply();
        // code is the status passed with the bean; two viewed cars come back for uid 28615.
        assertEquals(200, screen.code);
        assertEquals(2, ((BrowseCarsBean) screen.result).getCar_list().size());

        reset();
        // Clearing ended-car records reports through showEmptyState.
        presenter.deleteOverCarRecord(HOST + "ActivityControlAPI/del_over_car_record", "28615");
        awaitReply();
        assertEquals("historyCleared", screen.callback);

        reset();
        server.fail("/Foreign1/ActivityControlAPI/getViewCarList");
        presenter.getViewCarList(HOST + "ActivityControlAPI/getViewCarList", "28615", "1", "20", "");
        awaitReply();
        // On a failed request onCarListLoaded gets 404 as its status.
        assertEquals(404, screen.code);
    }

    @Test
    public void collectedAuctionsAreReadByListTypeAndUncollected() throws Exception {
        CollectionPresenter presenter = new CollectionPresenter();
        presenter.attachView(screen);
        // The first argument is the list type; it comes back as code, and type 1 records the
        // NormalBidBean whose first auction is 80231.
        presenter.requestList(1, HOST + "AuctionAPI/auction_collection_list?uid=28615&page=1&type=1");
        awaitReply();
        assertEquals(1, screen.code);
        assertEquals("80231", ((NormalBidBean) screen.result).getData().get(0).getId());

        reset();
        HashMap<String, String> form = new HashMap<>();
        form.put("auction_id", "80231");
        // With status 0 the reply reaches onActionResult as action 200 with the server's message.
        form.put("status", "0");
        presenter.postRequest(HOST + "AuctionAPI/collection_auction", form);
        awaitReply();
        assertEquals("uncollected", screen.callback);
        assertEquals(200, screen.code);
        assertEquals("已取消收藏", screen.result);

        reset();
        server.fail("/Foreign1/AuctionAPI/auction_collection_list");
        // A failed type-2 request still reports the type as code but with no packing bids, so
        // result is null.
        presenter.requestList(2, HOST + "AuctionAPI/auction_collection_list?uid=28615&page=1&type=2");
        awaitReply();
        assertEquals(2, screen.code);
        assertNull(screen.result);
    }

    @Test
    public void followedNewCarsAreListedAndUnfollowed() throws Exception {
        NewCarCollectionPresenter presenter = new NewCarCollectionPresenter();
        presenter.attachView(screen);
        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "28615");
        presenter.getConcernsList(HOST + "NewCarAPI/my_concerns_list", form);
        awaitReply();
        // The list sits two levels down: the response's data, then that object's own data list,
        // here with two cars.
        assertEquals(2, ((HttpResponse.NewCarCollectionData) screen.result).data.data.size());

        reset();
        // The same uid form is reused for the batch and the single unfollow requests.
        presenter.batchUnfollowNewCar(HOST + "NewCarAPI/batch_unfollow", form);
        awaitReply();
        assertEquals("batchUnfollowed", screen.callback);
        assertEquals(200, screen.code);

        reset();
        // A failed unfollow reaches onUnfollowFailed instead of onUnfollowResult.
        server.fail("/Foreign1/NewCarAPI/unfollow");
        presenter.unfollowNewCar(HOST + "NewCarAPI/unfollow", form);
        awaitReply();
        assertEquals("unfollowFailed", screen.callback);
    }

    @Test
    public void anAuctionCarsReportTypeDecidesHowItsCarIsRead() throws Exception {
        BidCarPriceDetailPresenter presenter = new BidCarPriceDetailPresenter();
        presenter.attachView(screen);
        HashMap<String, String> form = new HashMap<>();
        form.put("id", "6602");
        // an empty type is read as the second report type
        presenter.requestAuctionDetail(HOST + "QuoteCarAPI/quote_car_auction", form);
        awaitReply();
        // The car info's class follows the reply's type: the type reads as 2, so it is a
        // CarDetailBeanType2.CarInfoBean.
        BidCarPriceDetailBean<?> car = (BidCarPriceDetailBean<?>) screen.result;
        assertEquals("2", car.getType());
        assertTrue(car.getCar_info() instanceof CarDetailBeanType2.CarInfoBean);
        // the sixth and unknown types share the fifth one's car
        assertEquals(BidCarPriceDetailPresenter.typeOf("5"), BidCarPriceDetailPresenter.typeOf("6"));

        reset();
        // A 400 on this path reaches onAuctionResult with that status and the server's message as
        // result instead of a bean.
        server.answer("/Foreign1/QuoteCarAPI/quote_car_auction", 400, "报价已结束", null);
        presenter.requestAuctionDetail(HOST + "QuoteCarAPI/quote_car_auction", form);
        awaitReply();
        assertEquals(400, screen.code);
        assertEquals("报价已结束", screen.result);
    }
}
