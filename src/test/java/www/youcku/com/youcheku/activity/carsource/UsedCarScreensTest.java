package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HttpClientTest.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * Used cars (area 3.5) through the screens a dealer opens, against the stand-in server: the
 * models A-Z on the car source tab, a model's filtered list, a car's detail with its call, follow
 * and cart, the pushed recommendations and the auction rules; then the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarScreensTest extends CarSourceScreens {
    @Before
    public void signIn() {
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setOrgan_id("3017");
        YouCheKuApplication.getInstance().setUserInfo(user);
    }

    /** The row of list that holds this view. */
    private static View rowOf(View view, View list) {
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    @Test
    public void modelsAreListedAToZAndOneOpensItsCars() throws Exception {
        MainActivity main = carSourceTab();
        main.carSourceFragment.viewPager.setCurrentItem(1);
        run(500);
        RecyclerView list = main.carSourceFragment.usedCarFragment.carSourceFragment.recyclerView;
        await(() -> list.getAdapter() != null);
        layOut(list);
        TextView all = findText(list, "全部车辆");
        assertNotNull(all);
        rowOf(all, list).performClick();
        Intent cars = next(main);
        assertEquals(CarListActivity.class.getName(), cars.getComponent().getClassName());
        assertEquals("all", cars.getStringExtra("config_id"));
    }

    @Test
    public void theAuctionRulesOpenFromTheBiddingPage() {
        MainActivity main = carSourceTab();
        main.carSourceFragment.viewPager.setCurrentItem(2);
        run(500);
        assertEquals(View.VISIBLE, main.carSourceFragment.auctionRuleView.getVisibility());
        main.carSourceFragment.auctionRuleView.performClick();
        Intent rules = next(main);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("url"), rules.getStringExtra("url").endsWith("/Foreign1/MemberAPI/auction_rule"));
    }

    @Test
    public void aModelsCarsAreListedFilteredAndOneOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarListActivity.class)
                .putExtra("carType", "大众 迈腾").putExtra("config_id", "9877").putExtra("brand", "大众");
        CarListActivity screen = Robolectric.buildActivity(CarListActivity.class, intent).setup().get();
        await(() -> screen.adapter != null);
        String asked = java.net.URLDecoder.decode(received("index_cars_data").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("\"config_id\":\"9877\"") && asked.contains("\"brand\":\"大众\""));
        assertEquals("大众 迈腾", screen.titleText.getText().toString());
        assertEquals("为您找到了3辆车", ShadowToast.getTextOfLatestToast());
        layOut(screen.recyclerView);
        TextView car = findText(screen.recyclerView, "大众 迈腾 2020款");
        assertNotNull(car);

        screen.filterButton.performClick();
        Intent filter = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ScreenActivity.class.getName(), filter.getComponent().getClassName());
        assertTrue(filter.getStringExtra("all_select").contains("\"config_id\":\"9877\""));

        rowOf(car, screen.recyclerView).performClick();
        Intent detail = next(screen);
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("58231", detail.getStringExtra("car_id"));
    }

    private static CarDetailActivity openDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("car_id", "58231");
        CarDetailActivity screen = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        await(() -> screen.tel != null && screen.sellTypeBean != null && screen.followText.getText().length() > 0);
        return screen;
    }

    @Test
    public void aCarsDetailShowsAndItsDealerIsCalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        CarDetailActivity screen = openDetail();
        assertTrue(received("car_condition_details").getPath().contains("car_id=58231"));
        screen.callButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定呼叫：" + screen.tel));
        findText(confirm.getWindow().getDecorView(), "呼叫", true).performClick();
        Intent dial = next(screen);
        assertTrue(dial.getData().toString(), dial.getData().toString().contains(screen.tel));
    }

    @Test
    public void aCarIsFollowed() throws Exception {
        CarDetailActivity screen = openDetail();
        assertEquals("关注", screen.followText.getText().toString());
        screen.followLayout.performClick();
        await(() -> "已关注".contentEquals(screen.followText.getText()));
        String sent = received("follow_car").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("car_id=58231") && sent.contains("organ_id=3017"));
    }

    @Test
    public void aCarGoesIntoTheCartWithItsSellType() throws Exception {
        CarDetailActivity screen = openDetail();
        screen.cartButton.performClick();
        Dialog sellType = ShadowDialog.getLatestDialog();
        assertTrue(sellType.isShowing());
        sellType.findViewById(R.id.btn_confirm).performClick();
        await(() -> "移除购物车".contentEquals(screen.cartButton.getText()));
        String sent = received("add_shopping_cart").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("car_id=58231"));
        assertEquals(1, screen.cartCount);
    }

    @Test
    public void pushedRecommendationsListTheModelsCarsAndOneOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
                .putExtra("config_id", "9877").putExtra("msg_id", "701");
        RecommendActivity screen = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        await(() -> screen.adapter.getItemCount() > 0);
        assertEquals("好车推荐", screen.binding.topBar.titleText.getText().toString());
        assertTrue(received("message_read").getPath().contains("message_id=701"));
        layOut(screen.binding.xRecyclerView);
        RecyclerView list = screen.binding.xRecyclerView;
        TextView car = findText(list, "粤A·3K8**");
        assertNotNull(car);
        rowOf(car, list).performClick();
        Intent detail = next(screen);
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
    @Test
    public void anEmptyListAFollowWithoutTheDealerAndMissingSellTypesAreTold() throws Exception {
        server.answer("/Foreign1/HighQualityAPI/index_cars_data", 125, "暂无数据", null);
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class).setup().get();
        await(() -> cars.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("车辆列表", cars.titleText.getText().toString());

        // without the dealer's information a car is not followed; without sell types nothing goes into the cart
        YouCheKuApplication.getInstance().setUserInfo(null);
        server.answer("/Foreign1/ActivityControlAPI/get_cart_sell_type_new", 125, "暂无付款方式", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("car_id", "58231");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        await(() -> detail.tel != null && detail.followText.getText().length() > 0);
        detail.followLayout.performClick();
        assertEquals("无法获取用户信息", ShadowToast.getTextOfLatestToast());
        detail.cartButton.performClick();
        assertEquals("付款方式获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", detail.followText.getText().toString());
        for (RecordedRequest r; (r = server.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("follow_car") && !r.getPath().contains("add_shopping_cart"));
        }
    }
}
