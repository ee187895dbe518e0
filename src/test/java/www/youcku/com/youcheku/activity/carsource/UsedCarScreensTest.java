package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HttpClientTest.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.order.MyOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.activity.index.SearchActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;
import www.youcku.com.youcheku.view.ImageCycleView;

/**
 * Used cars as a user goes from the main screen after logging in: the models A-Z on the
 * car source tab, the city's cars, a model's list filtered, a car searched for from the home page with its
 * dealer called, followed (listed in 关注) and unfollowed, put into the cart (listed there), its picture, video, configuration and inspection report opened,
 * an order's re-detected car contested with a video that plays in the viewer, a pushed
 * recommendation, the auction rules; then an empty list, a follow without the dealer's
 * information and a cart without sell types.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarScreensTest extends CarSourceScreens {
    /** Leaves the app: no main screen's socket runs on into the next test. */
    @After
    public void leave() {
        User.closeAll();
    }

    /** The first request to action whose path or form holds part (others are passed over). */
    private String sent(String action, String part) throws Exception {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            String sent = r.getPath() + " " + java.net.URLDecoder.decode(r.getBody().clone().readUtf8(), "UTF-8");
            if (r.getPath().contains(action) && sent.contains(part)) return sent;
        }
        throw new AssertionError("nothing sent to " + action + " with " + part);
    }

    /** The car 本田 思域 (粤B·2T9**) searched for from the home page, its detail opened. */
    private static CarDetailActivity civic() {
        HomeScreensTest.home();
        User.tap("搜索");
        User.open(SearchActivity.class);
        CarDetailActivity detail = searched("思域", "粤B·2T9**");
        User.waitFor("本田 思域 2020款 220TURBO CVT 劲动版");
        return detail;
    }

    /** On the search screen, this word searched for and the car with this plate opened, its detail loaded. */
    private static CarDetailActivity searched(String word, String plate) {
        User.type(R.id.et_brand, word);
        User.searchKey(R.id.et_brand);
        User.tap(User.waitFor(plate));
        CarDetailActivity detail = User.open(CarDetailActivity.class);
        User.waitForReplies();   // its sell types too, which 加入购物车 offers
        return detail;
    }

    /** A searched car's report opened from its detail's link, once the detail (its name) has come. */
    private static void openReport(String word, String plate, String name, String link) {
        CarDetailActivity detail = searched(word, plate);
        User.waitFor(name);
        User.tap(User.swipeUpTo(detail.recyclerView, link));
    }

    /** The list's 筛选 tapped, 白色 picked on the filter screen and confirmed. */
    public static void filterWhite() {
        User.tap("筛选");
        ScreenActivity filter = User.open(ScreenActivity.class);
        User.waitFor("排放标准");
        User.tap(User.swipeUpTo(filter.findViewById(R.id.car_screen_rl), "白色"));
        // the confirm row takes a tap once the count of the cars picked has come
        User.waitFor(() -> filter.findViewById(R.id.car_screen_confirm_rl).isEnabled());
        User.tap(R.id.car_screen_confirm_rl);
    }

    @Test
    public void aModelsCarsAreListedAndNarrowedByTheFilter() throws Exception {
        // the home's region set to 广东省: all the cars listed are its cities' three, 广州's 迈腾 beside 深圳's two
        MainActivity main = HomeScreensTest.home();
        User.tap(R.id.choose_mindful_mark_text);
        User.open(www.youcku.com.youcheku.activity.index.ChoseAddressActivity.class);
        User.tap(User.waitFor("广东省 520辆"));
        User.tap(User.find(main.binding.tabLayout, "车源"));
        User.tapTab(User.find(main.carSourceFragment.tabIndicator, "二手车"));
        View models = main.carSourceFragment.usedCarFragment.getView();
        User.find((View) shown(models, "全部车辆").getParent(), "3辆");   // the province's count, not 深圳's 2
        User.tap(shown(models, "全部车辆"));
        User.open(CarListActivity.class);
        User.waitFor("粤B·8K3**");
        assertEquals("为您找到了3辆车", ShadowToast.getTextOfLatestToast());
        User.back();
        User.tap(shown(models, "本田 思域 2020款 220TURBO CVT 劲动版"));
        CarListActivity cars = User.open(CarListActivity.class);
        assertTrue(sent("index_cars_data", "\"config_id\":\"11874\"").contains("uid=28615"));
        User.waitFor("粤B·2T9**");
        User.find("11.20万");   // its price and drop in the units the list reads (yuan)
        User.find("↓降3000元");

        filterWhite();
        User.waitFor(() -> User.screen() == cars && "1".equals(cars.badgeText.getText().toString()));
        String narrowed = sent("index_cars_data", "page=1");
        assertTrue(narrowed, narrowed.contains("\"appearance_color_list\":[\"2\"]") && narrowed.contains("\"config_id\":\"11874\""));
        // the model's one car is black: none is left
        User.waitFor(() -> StandInScreenTest.findText(cars.getWindow().getDecorView(), "粤B·2T9**") == null);
    }

    @Test
    public void theAuctionRulesOpen() {
        MainActivity main = carSource();
        User.tapTab(User.find(main.carSourceFragment.tabIndicator, "竞拍"));
        User.tap("竞拍规则");
        WebViewActivity rules = User.open(WebViewActivity.class);
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("/Foreign1/MemberAPI/auction_rule"));
    }

    @Test
    public void aCarsDealerIsCalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        CarDetailActivity detail = civic();
        User.waitFor(() -> detail.tel != null);
        User.tap(R.id.call_button);
        User.tap(User.waitFor("呼叫"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(dial.getData().toString(), dial.getData().toString().contains(detail.tel));
        // 客服 dials the service hotline its dialog shows, not the dealer
        User.tap("客服");
        User.tap(User.waitFor("呼叫"));
        dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    @Test
    public void aCarIsFollowedListedInTheFollowsAndUnfollowed() throws Exception {
        HomeScreensTest.home();
        User.tap("搜索");
        User.open(SearchActivity.class);
        searched("凯美瑞", "粤A·5C2**");
        User.waitFor("丰田 凯美瑞 2021款 2.0G 豪华版");
        User.tap("关注");
        User.waitFor("已关注");
        assertTrue(sent("follow_car", "car_id=332208").contains("car_id=332208"));
        // 我的 › 关注 lists it, and its detail opened from there reads 已关注
        MineTabTest.openMine();
        User.tap("关注");
        User.open(www.youcku.com.youcheku.activity.mine.collection.MyCollectionActivity.class);
        User.tap(User.waitFor("粤A·5C2**"));
        User.open(CarDetailActivity.class);
        User.tap(User.waitFor("已关注"));
        User.waitFor("关注");
        assertTrue(sent("cancel_follow_car", "car_ids=332208").contains("car_ids=332208"));
        // opened again, the car reads as unfollowed
        User.back();
        User.tap(User.waitFor("粤A·5C2**"));
        User.open(CarDetailActivity.class);
        User.waitFor("丰田 凯美瑞 2021款 2.0G 豪华版");
        User.find("关注");
    }

    @Test
    public void aCarGoesIntoTheCartWithItsSellType() throws Exception {
        civic();
        User.find("11.20万");
        User.find("降价3000元");
        User.find("车辆编号：332016");
        User.tap("加入购物车");
        User.tap(User.waitFor("确定"));
        User.waitFor("移除购物车");
        assertTrue(sent("add_shopping_cart", "car_id=332016").contains("car_id=332016"));
        // the cart lists the car with the terms picked
        User.back();
        User.back();
        User.tap(User.find(((MainActivity) User.screen()).binding.tabLayout, "购物车"));
        View row = User.waitFor("[深圳  粤B]本田 思域 2020款 220TURBO CVT 劲动版");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        User.find(row, "全款 | ¥112000.00 + ¥0.00 + ¥0.00");
    }

    @Test
    public void aSellTypeWithoutPayTermsIsNotConfirmedWithTheTermsPickedBefore() throws Exception {
        server.answer("/Foreign1/ActivityControlAPI/get_cart_sell_type_new", 200, "获取成功", new Gson().fromJson(
                "[{\"type\":\"加盟\",\"type_id\":\"2\",\"data\":{\"is_limit\":\"0\",\"limit_amount\":\"0\",\"sell_name\":["
                        + "{\"condition_name_title\":\"全款\",\"commission_money\":\"500\",\"commission_type_id\":\"11\",\"check\":1,\"condition_data\":"
                        + "[{\"name\":\"全款提车\",\"pay_type\":\"1\",\"first_amount\":\"112000\",\"sec_amounts\":\"0\",\"amounts\":\"112000\",\"choise\":\"1\"}]},"
                        + "{\"condition_name_title\":\"分期\",\"commission_money\":\"800\",\"commission_type_id\":\"12\",\"check\":0,\"condition_data\":[]}]}}]",
                List.class));
        civic();
        User.tap("加入购物车");
        User.tap(User.waitFor("分期"));
        User.tap("确定");
        assertEquals("请先选择付款方式", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest r; (r = server.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("add_shopping_cart"));
        }
    }

    @Test
    public void aCarsVideoPhotosAndConfigurationOpen() {
        CarDetailActivity detail = civic();
        // the picture opens the viewer, the video plays from its mark on the 视频 page
        ImageCycleView photos = (ImageCycleView) User.find(R.id.rl_car_detail_image);
        User.waitFor(() -> photos.viewPager.getChildCount() > 0);
        User.tap(photos.viewPager.getChildAt(0));
        Activity viewer = User.open(CarDetailImageActivity.class);   // the car's own picture screen, by its id
        assertEquals("332016", viewer.getIntent().getStringExtra("car_id"));
        assertTrue(viewer.getIntent().getStringExtra("positionTitle").endsWith("/pic/332016/front.jpg"));
        User.waitFor("外观");
        User.waitFor("1/5");   // the 思域's own five pictures
        User.waitFor("左前45°");   // the first picture is captioned with its name
        User.back();
        User.tapTab(User.find("视频"));
        User.tap(((ImageCycleView) User.find(R.id.rl_car_detail_image)).playImg);
        assertTrue(User.open(CarVideoAndPicActivity.class).getIntent().getStringExtra("url").endsWith("/video/332016.mp4"));
        User.back();
        User.tap(User.swipeUpTo(detail.recyclerView, "基本参数"));
        User.open(CarConfigDetailActivity.class);
        User.waitFor("厂商");
    }

    @Test
    public void aCarsInspectionReportsOpen() {
        CarDetailActivity detail = civic();
        User.tap(User.swipeUpTo(detail.recyclerView, "检测总结"));
        User.open(ReportType2Activity.class);
        User.waitFor("外观检测 (问题项:1)");

        // back on the search, a car inspected in the fifth way: its report's areas, turned to 内饰
        User.back();
        User.back();
        openReport("轩逸", "粤B·6L1**", "日产 轩逸 2018款 1.6XV CVT智享版", "检测总结");
        ReportType5Activity areas = User.open(ReportType5Activity.class);
        User.waitFor(() -> areas.detectionList != null);
        User.tapTab(User.find(areas.indicator, "内饰"));
        User.waitFor("前排");

        // and one inspected in the sixth way: its full report
        User.back();
        User.back();
        openReport("英朗", "粤S·9E4**", "别克 英朗 2020款 15N 自动精英型", "查看完整检测报告>");
        User.open(ReportDetailSixthActivity.class);
        User.waitFor("检测报告详情");
        // its 外观 opened, the picture of 左前门 tapped: the inspection pictures open on it
        User.tap(User.waitFor("1项异常"));
        ImageCycleView picture = (ImageCycleView) User.waitFor(R.id.item_img_cycle_view);
        User.waitFor(() -> picture.viewPager.getChildCount() > 0);
        User.tap(picture.viewPager.getChildAt(0));
        User.open(CarReportImageActivity.class);
        User.waitFor("左前门");   // the first of the report's pictures, under 车辆检测照片

        // one inspected in the third way: its 外观 opened on its damages
        User.back();
        User.back();
        User.back();
        openReport("朗逸", "粤B·8K3**", "大众 朗逸 2019款 1.5L 自动舒适版", "检测总结");
        User.open(ReportType3Activity.class);
        User.tap(User.waitFor("外观检测(轻度损伤1处;中度损伤1处)"));
        User.waitFor("左前翼子板");

        // and one in the fourth way: its 外观 page, turned to 骨架
        User.back();
        User.back();
        openReport("凯美瑞", "粤A·5C2**", "丰田 凯美瑞 2021款 2.0G 豪华版", "检测总结");
        ReportType4Activity pages = User.open(ReportType4Activity.class);
        User.waitFor("1.前保险杠");
        User.tapTab(User.find(pages.indicator, "骨架"));
        User.waitFor("1.中控台");
    }

    /** The re-detection report of an order's car (order 50912's 本田 雅阁), from the Mine tab's 二手车订单. */
    private static ReportDetailNewActivity reDetectionReport() {
        MineTabTest.openMine();
        MineTabTest.tapEntry("二手车订单");
        User.open(MyOrderActivity.class);
        User.tap(User.waitFor("2024-12-14 10:15:30"));
        User.open(OrderDetailActivity.class);
        User.tap(User.waitFor("车辆详情"));
        CarDetailActivity car = User.open(CarDetailActivity.class);
        User.waitFor("本田 雅阁 2018款 230TURBO 精英版");
        User.tap(User.swipeUpTo(car.recyclerView, "查看详细复检报告>"));
        ReportDetailNewActivity report = User.open(ReportDetailNewActivity.class);
        User.waitForReplies();   // the report's areas come with its reply
        return report;
    }

    @Test
    public void aReDetectionIsAcceptedFromItsReport() throws Exception {
        ReportDetailNewActivity report = reDetectionReport();
        // its 外观, changed since the first detection, shows the first report in a dialog that 确定 closes
        User.tap(User.find(User.waitFor(R.id.report_detail_recyclerView), "外观"));
        User.tap(User.waitFor("确定"));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        User.tap(User.waitFor("接受复检结果"));
        User.waitFor(() -> report.acceptLayout.getVisibility() == View.GONE);
        String accepted = sent("acceptReDetection", "is_accept=1");
        assertTrue(accepted, accepted.contains("car_id=73590") && accepted.contains("car_order_id=91260"));
        assertEquals("已接受复检结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReDetectionIsContestedWithAVideoThatPlaysInTheViewer() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        reDetectionReport();
        User.tap(User.waitFor("申请重新检测"));
        RecheckRejectActivity contest = User.open(RecheckRejectActivity.class);
        User.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(contest, "ossBean") != null);

        // the video slot's add mark, then a clip picked from the phone
        User.tap(((android.view.ViewGroup) contest.findViewById(R.id.layout2)).getChildAt(0).findViewById(R.id.badge_image));
        User.tap(R.id.item_popup_window_2);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File clip = new java.io.File(app.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        // the phone reads the 12 s length and a frame of the copy the app saves, named by the time it is saved
        String movies = app.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES).getAbsolutePath();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(120, 90, android.graphics.Bitmap.Config.ARGB_8888);
        for (long now = System.currentTimeMillis(), at = now; at < now + 5000; at++) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(movies + "/" + at + ".mp4",
                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(movies + "/" + at + ".mp4", 1, frame);
        }
        shadowOf(contest).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        View filled = ((android.view.ViewGroup) contest.findViewById(R.id.layout2)).getChildAt(0);
        User.waitFor(() -> filled.findViewById(R.id.right_image).isShown() && filled.findViewById(R.id.right_image).getHeight() > 0);
        assertTrue(sent("checkUploadAccept", "car_order_id=91260").contains("file_type=2"));

        // the clip tapped plays in the viewer
        User.tap(filled.findViewById(R.id.right_image));
        VideoPlayActivity player = User.open(VideoPlayActivity.class);
        User.waitFor(() -> player.binding.cycleView.isShown());
        User.back();

        // the contest sent: a new detection asked for
        User.tap("申请重新检测");
        User.waitFor(contest::isFinishing);
        String asked = sent("acceptReDetection", "is_accept=2");
        assertTrue(asked, asked.contains("car_order_id=91260"));
    }

    @Test
    public void aPushedRecommendationListsTheModelsCarsAndOneOpens() throws Exception {
        MineTabTest.openMine();
        User.tap("消息");
        User.open(MsgActivity.class);
        User.tap(User.swipeUpTo(User.find(R.id.recycler_view_6), "好车推荐"));
        User.open(RecommendActivity.class);
        assertTrue(sent("message_read", "message_id=90120").contains("uid=28615"));
        assertTrue(sent("getCarListByConfigId", "config_id=10231").contains("page=1"));
        // the model's two cars, each opening its own detail
        User.tap(User.waitFor("粤B·8K3**"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        User.back();
        User.tap(User.waitFor("粤B·7Q2**"));
        User.open(CarDetailActivity.class);
        User.waitFor("车辆编号：58307");
    }

    @Test
    public void anEmptyListStillOpensItsSortTab() throws Exception {
        server.answer("/Foreign1/HighQualityAPI/index_cars_data", 125, "暂无数据", null);
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class).setup().get();
        await(() -> cars.emptyView.getVisibility() == View.VISIBLE);
        cars.sortButton.performClick();
        assertTrue(cars.sortPopup != null && cars.sortPopup.isShowing());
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
