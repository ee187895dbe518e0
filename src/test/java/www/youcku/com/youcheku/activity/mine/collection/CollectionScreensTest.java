package www.youcku.com.youcheku.activity.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;

/**
 * Follows from the Mine tab's 关注 against the stand-in: followed used cars opened,
 * unfollowed together and one by one, searched and a car found opened; followed wholesale cars, auctions, pre-sale types and new cars
 * each unfollowed from their tab (a collected bundle from its row on the 打包拍 strip); the followed wholesale cars still
 * listed when the screen is built anew after a further page.
 */
public class CollectionScreensTest extends StandInScreenTest {
    private static MyCollectionActivity follows() {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.waitFor("张明");
        User.tap("关注");
        return User.open(MyCollectionActivity.class);
    }

    /** The sliding part of the list row that shows this text. */
    private static View row(String text) {
        View view = User.waitFor(text);
        while (view.getId() != R.id.car_list_item_container) view = (View) view.getParent();
        return view;
    }

    /** The list holding the row that shows this text. */
    private static View list(String text) {
        View view = User.waitFor(text);
        while (!(view instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void followedCarsAreOpenedUnfollowedTogetherAndSearched() throws Exception {
        follows();
        User.tap(User.waitFor("粤B·8K3**"));
        CarDetailActivity detail = User.open(CarDetailActivity.class);
        assertEquals("331875", detail.getIntent().getStringExtra("car_id"));
        User.back();
        detail.finish();

        User.swipe(row("粤B·8K3**"), -0.3f, 0);   // one car unfollowed from its row's swipe menu
        User.tap("取消关注");
        assertTrue(received("/Foreign1/ActivityControlAPI/cancel_follow_car").contains("car_ids=331875"));
        User.tap("搜索关注的车辆");
        SearchCarActivity search = User.open(SearchCarActivity.class);
        assertEquals(1, search.getIntent().getIntExtra("search_type", 0));
        User.type(R.id.imm_search_input, "思域");
        User.searchKey(R.id.imm_search_input);
        received("/Foreign1/ActivityControlAPI/getFollowCarList", "keywords=" + URLEncoder.encode("思域", "UTF-8"));
        User.tap(User.waitFor("本田 思域 2020款 220TURBO CVT 劲动版"));
        assertEquals("332016", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.back();
        User.back();

        User.tap("编辑");   // the two cars left unfollowed together
        User.tap(R.id.im_follow_car_bottom_bar_select);
        User.find("全选(2)");
        User.tap("取消关注");
        String sent = received("/Foreign1/ActivityControlAPI/cancel_follow_car");
        assertTrue(sent, sent.contains("332016") && sent.contains("332140"));
        User.waitFor("暂无关注的车辆");   // reloaded: none of the three is followed any more
    }

    @Test
    public void aFollowedCarWithoutAGuidancePriceIsListedAndOpens() throws Exception {
        server.overrides.put("/Foreign1/ActivityControlAPI/getFollowCarList", new okhttp3.mockwebserver.MockResponse().setBody(
                "{\"status\":200,\"msg\":\"获取成功\",\"car_list\":[{\"car_id\":\"331875\",\"type_name\":\"大众 朗逸 2019款 1.5L 自动舒适版\","
                + "\"plate_number\":\"粤B·8K3**\",\"location\":\"深圳\",\"license_reg_date\":\"2019-06\",\"kilometre\":\"56000\","
                + "\"price\":\"7.28\",\"sales_guidance_price\":\"\",\"is_same_city\":\"1\",\"is_sold\":\"0\",\"pre_sale\":0}]}"));
        follows();
        User.waitFor("-");   // no guidance price: a dash in its place
        User.tap(User.waitFor("粤B·8K3**"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void aFollowedWholesaleCarIsUnfollowed() throws Exception {
        follows();
        User.tapTab(User.find("同行批发"));
        User.waitFor("2019-05上牌 | 58000公里 | 白色");
        User.swipe(row("[粤B]大众 朗逸 2019款 1.5L 自动舒适版"), -0.3f, 0);
        User.tap("取消关注");
        assertTrue(received("/Foreign1/HighQualityAPI/cancel_store_car").contains("car_ids=52011"));
        follows();   // opened again, the follows list the other car alone
        User.tapTab(User.find("同行批发"));
        assertNull(findText(list("[粤B]日产 轩逸 2018款 1.6XV CVT智享版"), "[粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
    }

    @Test
    public void followedWholesaleCarsStayListedWhenTheScreenIsRecreatedAfterAFurtherPage() throws Exception {
        String path = "/Foreign1/HighQualityAPI/follow_store_car_list";
        com.google.gson.JsonObject page = storedReply(path).getAsJsonObject("data");
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (int i = 0; i < 5; i++) rows.addAll(page.getAsJsonArray("data"));
        page.add("data", rows);
        server.answer(path, 200, "获取成功", page);   // a first page that fills the screen
        MyCollectionActivity screen = follows();
        User.tapTab(User.find("同行批发"));
        View list = list("[粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        server.overrides.remove(path);   // the next page holds no more cars
        for (int i = 0; i < 4; i++) User.swipe(list, 0, -0.8f);   // down to its end: the next page asked for
        User.run(1000);
        received(path, "page=2");
        User.waitForReplies();
        screen.recreate();   // the phone turned: the screen is built anew
        User.waitFor("[粤B]大众 朗逸 2019款 1.5L 自动舒适版");
    }

    @Test
    public void aCollectedAuctionIsUncollectedFromItsSwipeMenuAndABundleFromItsRow() throws Exception {
        follows();
        User.tapTab(User.find("竞拍"));
        User.swipe(User.waitFor(R.id.ug), -0.3f, 0);
        User.find("2020年上牌 | 42000公里");
        User.find("当前价：7.10万");
        User.tap("取消收藏");
        assertTrue(received("/Foreign1/AuctionAPI/collection_auction").contains("status=0"));
        follows();   // opened again, no auction is collected any more
        User.tapTab(User.find("竞拍"));
        User.waitFor("暂无关注竞拍车辆");

        User.tapTab(User.find("打包拍"));
        View bundle = (View) User.waitFor("东莞准新车打包 3台").getParent();
        User.tap(User.find(bundle, "取消收藏"));
        String sent = received("/Foreign1/AuctionAPI/collection_auction");
        assertTrue(sent, sent.contains("auction_id=7720") && sent.contains("type=2") && sent.contains("status=0"));
        User.waitFor("暂无打包拍");
    }

    @Test
    public void followedPreSaleTypesAreUnfollowedTogether() throws Exception {
        follows();
        User.tapTab(User.find("预售"));
        User.waitFor("大众 速腾 2024款 300TSI DSG超越版");
        User.find("9.99万");   // its price, sent in yuan
        User.tap("编辑");
        User.tap("取消关注");
        assertEquals("请先选择一辆车", ShadowToast.getTextOfLatestToast());
        User.tap(R.id.select_all_image);
        User.tap("取消关注");
        assertTrue(received("/Foreign1/PreSaleOrderAPI/batch_cancel_focus_config").contains("id=4401"));
        User.waitFor(() -> findText(User.screen().getWindow().getDecorView(), "大众 速腾 2024款 300TSI DSG超越版") == null);   // reloaded without it
    }

    @Test
    public void aFollowedNewCarIsUnfollowedFromItsSwipeMenu() throws Exception {
        follows();
        User.tapTab(User.find("新车"));
        User.swipe(row("[深圳]比亚迪 秦PLUS 2023款 DM-i 55KM 领先型"), -0.3f, 0);
        User.tap("取消关注");
        assertTrue(received("/Foreign1/NewCarAPI/unfollow").contains("car_id=77120"));
        follows();   // opened again, the follows list the other model alone
        User.tapTab(User.find("新车"));
        assertNull(findText(list("[广州]吉利 星越L 2023款 2.0TD 旗舰型"), "[深圳]比亚迪 秦PLUS 2023款 DM-i 55KM 领先型"));
        User.tap("编辑");   // the other unfollowed from the edit bar
        User.tap(R.id.im_follow_car_bottom_bar_select);
        User.tap("取消关注");
        assertTrue(received("/Foreign1/NewCarAPI/batch_unfollow").contains("20877"));
        User.waitFor("暂无关注的新车");
    }
}
