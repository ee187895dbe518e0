package www.youcku.com.youcheku.fragment.index;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ActivityUtil;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.activity.carsource.CarListActivity;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.adapter.IndexMessageNotifyAdapter;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.adapter.index.IndexCarTypeAdapter;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.violation.InquireCarViolationActivity;
import www.youcku.com.youcheku.activity.carsource.CityCarActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.adapter.CycleViewLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.EntranceAdapter;
import www.youcku.com.youcheku.adapter.index.IndexVPGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.MenuViewPagerAdapter;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.index.SearchActivity;
import www.youcku.com.youcheku.adapter.HotSearchLayoutAdapter;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.adapter.CarAddressAdapter;
import www.youcku.com.youcheku.adapter.CarAddressParentAdapter;
import www.youcku.com.youcheku.adapter.IndexFixLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.IndexBidGridLayoutAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.service.SocketService;

/**
 * The home tab (3.3): the region's feed, the search, the service grid's shortcuts, the car
 * previews and the partner pages, from MainActivity's first tab against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ActivityUtil.finishAll();
        // what the phone does on bindService: the socket service created and its binder handed over
        android.app.Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.onBind(null));
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putString("city", "深圳").putBoolean("needShowNewUiTipsDialog", false).apply();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest received(String action) throws InterruptedException {
        return received(action, "");
    }

    /** The next request to action whose form holds part (the home tab may ask twice on start). */
    private RecordedRequest received(String action, String part) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action) && r.getBody().clone().readUtf8().contains(part)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }


    static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    private MainActivity openHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.indexFragment.activityList != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, Class<T> type) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = holderAt(list, p);
            if (type.isInstance(h)) return (T) h;
        }
        throw new AssertionError("no row of " + type.getSimpleName());
    }

    /** A row of an inner list bound by its own adapter, as the list would bind it. */
    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        return bind(list.getAdapter(), list, position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter rows, RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theRegionsFeedIsShownAndAnotherCityChosen() throws Exception {
        MainActivity main = openHome();
        IndexFragment home = main.indexFragment;
        assertEquals("uid=28615&city_name=%E6%B7%B1%E5%9C%B3", received("index_list").getBody().readUtf8());
        IndexFixLayoutAdapter.IndexFixViewHolder header = holder(home.recyclerView, IndexFixLayoutAdapter.IndexFixViewHolder.class);
        assertEquals("深圳", header.titleText.getText().toString());
        assertEquals("1辆车正在拍卖", holder(home.recyclerView, IndexBidGridLayoutAdapter.MainViewHolder.class).titleText.getText().toString());
        assertEquals("440300", YouCheKuApplication.getInstance().getSelectedAreaId());

        // the city chooser, opened from the header's city
        header.titleText.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChoseAddressActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("深圳", asked.intent.getStringExtra("city"));
        ChoseAddressActivity chooser = Robolectric.buildActivity(ChoseAddressActivity.class, asked.intent).setup().get();
        await(() -> chooser.recyclerView.getAdapter() != null);
        assertEquals("选择城市", chooser.titleView.getText().toString());
        RecyclerView guangdong = ((CarAddressParentAdapter.MyRecycleHolder) bind(chooser.recyclerView, 1)).recyclerView;
        CarAddressAdapter.MyRecycleHolder guangzhou = (CarAddressAdapter.MyRecycleHolder) bind(guangdong, 1);
        assertEquals("广州 208辆", guangzhou.nameView.getText().toString());
        guangzhou.itemView.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(100, shadowOf(chooser).getResultCode());

        shadowOf(main).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("uid=28615&city_id=440100", received("index_list", "city_id").getBody().readUtf8());
        await(() -> "广州".equals(holder(home.recyclerView, IndexFixLayoutAdapter.IndexFixViewHolder.class).titleText.getText().toString()));
        assertEquals("广州", main.getCarAddress());
    }

    @Test
    public void aKeywordIsSearchedFromHotWordsAndHistory() throws Exception {
        MainActivity main = openHome();
        holder(main.indexFragment.recyclerView, IndexFixLayoutAdapter.IndexFixViewHolder.class).contentLayout.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        await(() -> search.hotRecyclerView.getAdapter() != null);
        HotSearchLayoutAdapter.MainViewHolder hot = holder(search.hotRecyclerView, HotSearchLayoutAdapter.MainViewHolder.class);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", hot.label.getText().toString());

        // a typed keyword, searched from the keyboard
        // Robolectric tracks the focused view of a screen apart from its window: the typed-in field is it
        shadowOf(search).setCurrentFocus(search.searchInput);
        search.searchInput.setText("朗逸");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecordedRequest asked = received("search_cars_data");
        assertEquals("28615", asked.getRequestUrl().queryParameter("uid"));
        assertEquals("朗逸", asked.getRequestUrl().queryParameter("condition"));
        await(() -> search.carAdapter != null);
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        RecyclerView.ViewHolder car = bind(search.carAdapter, search.resultList, 0);
        assertEquals("粤B·8K3**", ((IndexCarLayoutAdapter.LinearViewHolder) car).plateNumber.getText().toString());
        car.itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("331875", detail.getStringExtra("car_id"));

        // the keyword is kept as history, and tapping it searches again; a search that finds nothing
        assertEquals("朗逸", ((TextView) search.historyFlowLayout.getChildAt(0).findViewById(R.id.tv_history_tag_item)).getText().toString());
        server.answer("/Foreign1/HighQualityAPI/search_cars_data", 125, "暂无数据", null);
        search.historyFlowLayout.getChildAt(0).performClick();
        assertEquals("朗逸", received("search_cars_data").getRequestUrl().queryParameter("condition"));
        await(() -> search.resultList.getVisibility() == View.INVISIBLE);
        assertNotNull("the no-data page is shown", search.findViewById(R.id.image));

        // the history cleared
        search.searchButton.performClick();
        assertEquals(0, search.historyFlowLayout.getChildCount());
    }

    /** The grid cell named title, bound afresh as its page binds it. */
    static EntranceAdapter.EntranceViewHolder cell(IndexVPGridLayoutAdapter grid, RecyclerView home, String title) {
        ViewPager pages = ((IndexVPGridLayoutAdapter.MainViewHolder) holderAt(home, findPosition(home, grid))).viewPager;
        for (View page : ((MenuViewPagerAdapter) pages.getAdapter()).views) {
            RecyclerView cells = (RecyclerView) page;
            for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
                EntranceAdapter.EntranceViewHolder cell = (EntranceAdapter.EntranceViewHolder) bind(cells, i);
                if (title.equals(cell.title.getText().toString())) return cell;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    static int findPosition(RecyclerView home, IndexVPGridLayoutAdapter grid) {
        for (int p = 0; p < home.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = holderAt(home, p);
            if (h != null && h.getBindingAdapter() == grid) return p;
        }
        throw new AssertionError("grid not shown");
    }

    @Test
    public void theServiceGridsOpenTheirTools() throws Exception {
        MainActivity main = openHome();
        IndexFragment home = main.indexFragment;

        cell(home.entranceGridAdapter, home.recyclerView, "同城好车").itemView.performClick();
        Intent cityCars = shadowOf(main).getNextStartedActivity();
        assertEquals(CityCarActivity.class.getName(), cityCars.getComponent().getClassName());
        assertEquals("深圳", cityCars.getStringExtra("city"));

        cell(home.toolGridAdapter, home.recyclerView, "违章查询").itemView.performClick();
        assertEquals(InquireCarViolationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the auction cell turns to the car source tab's auctions
        cell(home.entranceGridAdapter, home.recyclerView, "竞拍").itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.binding.tabLayout.getCurrentItem());

        // a guest is sent to log in first
        YouCheKuApplication.getInstance().setUid(null);
        cell(home.toolGridAdapter, home.recyclerView, "物流查询").itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePartnerPagesOpenSigned() throws Exception {
        MainActivity main = openHome();
        IndexFragment home = main.indexFragment;
        await(() -> YouCheKuApplication.getInstance().getUserInfo() != null);

        // car loan: the partner's page, with the signed headers
        cell(home.toolGridAdapter, home.recyclerView, "车商贷").itemView.performClick();
        Intent loan = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("https://www.carmarket.example/Foreign1/CarBusinessLoanAPI/index?uid=28615", loan.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, loan).setup().get();
        assertEquals(loan.getStringExtra("url"), shadowOf(page.binding.webView).getLastLoadedUrl());
        java.util.Map<String, String> headers = shadowOf(page.binding.webView).getLastAdditionalHttpHeaders();
        assertEquals("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b", headers.get("token"));
        assertEquals("APP", headers.get("source"));
        assertTrue("the uid goes encrypted", headers.get("verifycode").length() > 0 && !headers.get("verifycode").equals("28615"));

        // valuation: the partner's page for the user's phone
        cell(home.toolGridAdapter, home.recyclerView, "优鉴值").itemView.performClick();
        assertEquals("http://m.carvaluation.example/#/?phone=" + YouCheKuApplication.getInstance().getUserInfo().getMobile(),
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // fuel card: its address asked for first, from the banner
        CycleViewLayoutAdapter.MainViewHolder banner = holder(home.recyclerView, CycleViewLayoutAdapter.MainViewHolder.class);
        ViewPager bannerPages = (ViewPager) banner.bannerView.getChildAt(0);
        bannerPages.setCurrentItem(2);
        bannerPages.getChildAt(2).performClick();
        assertEquals("28615", received("getBrightOilUrl").getRequestUrl().queryParameter("uid"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent oil = shadowOf(main).getNextStartedActivity();
        assertEquals("车主加油", oil.getStringExtra("title"));
        assertEquals("https://oil.example/h5/index?channel=youcheku&uid=28615", oil.getStringExtra("url"));
    }
    @Test
    public void theNoticeTickerOpensTheLatestMessage() throws Exception {
        MainActivity main = openHome();
        IndexMessageNotifyAdapter.ViewHolder notice = holder(main.indexFragment.recyclerView, IndexMessageNotifyAdapter.ViewHolder.class);
        assertEquals("您关注的车辆 大众 朗逸 2019款 已降价", notice.titleText.getText().toString());
        assertEquals("12-15 10:20", notice.timeText.getText().toString());
        notice.container.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MoveBAckActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("消息详情", opened.getStringExtra("title"));
        MoveBAckActivity page = Robolectric.buildActivity(MoveBAckActivity.class, opened).setup().get();
        assertEquals("https://www.carmarket.example/h5/message_detail?id=90211", shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void thePreviewsOpenAPreSaleTypeAndAUsedCar() throws Exception {
        MainActivity main = openHome();
        www.youcku.com.youcheku.adapter.index.IndexCarLayoutAdapter.LinearViewHolder previews = holder(main.indexFragment.recyclerView, www.youcku.com.youcheku.adapter.index.IndexCarLayoutAdapter.LinearViewHolder.class);
        TabFragmentPagerAdapter pages = (TabFragmentPagerAdapter) previews.viewPager.getAdapter();

        // pre-sale first: a type with its price, opened
        IndexCarTypeFragment preSale = (IndexCarTypeFragment) pages.getItem(0);
        IndexCarTypeAdapter.LinearViewHolder type = holder(preSale.recyclerView, IndexCarTypeAdapter.LinearViewHolder.class);
        assertEquals("本田 雅阁 2023款 260TURBO 精英版", type.name.getText().toString());
        assertTrue(type.price.getText().toString(), type.price.getText().toString().startsWith("16.58"));
        type.itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PreSaleCarTypeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("311", detail.getStringExtra("info_id"));

        // the used cars' tab: a car opened, and all cars from the last row
        previews.viewPager.setCurrentItem(1);
        OldCarFragment used = (OldCarFragment) pages.getItem(1);
        await(() -> used.recyclerView != null);
        IndexCarLayoutAdapter.LinearViewHolder car = holder(used.recyclerView, IndexCarLayoutAdapter.LinearViewHolder.class);
        assertEquals("粤B·8K3**", car.plateNumber.getText().toString());
        car.itemView.performClick();
        assertEquals("331875", shadowOf(main).getNextStartedActivity().getStringExtra("car_id"));
        IndexCarLayoutAdapter.LastViewHolder all = holder(used.recyclerView, IndexCarLayoutAdapter.LastViewHolder.class);
        assertEquals("查看全部车源", all.moreText.getText().toString());
        all.itemView.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), list.getComponent().getClassName());
    }
    @Test
    public void aRefusedFeedIsToldAndMessagesAskAGuestToLogIn() throws Exception {
        server.answer("/Foreign1/HighQualityAPI/index_list", 400, "该地区暂未开通", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "该地区暂未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, main.indexFragment.activityList);

        IndexFixLayoutAdapter.IndexFixViewHolder header = holder(main.indexFragment.recyclerView, IndexFixLayoutAdapter.IndexFixViewHolder.class);
        header.rootLayout.performClick();
        assertEquals(MsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        YouCheKuApplication.getInstance().setUid(null);
        header.rootLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void offlineTheHomeTabOffersTheNetworkSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexFragment home = main.indexFragment;
        assertEquals(View.VISIBLE, home.networkError.getVisibility());
        home.gotoNetworkSet.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NotNetWorkActivity.class.getName(), opened.getComponent().getClassName());
        NotNetWorkActivity page = Robolectric.buildActivity(NotNetWorkActivity.class, opened).setup().get();
        assertNotNull(findText(page.getWindow().getDecorView(), "设备没有网络"));
    }
}
