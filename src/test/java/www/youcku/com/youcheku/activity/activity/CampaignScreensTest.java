package www.youcku.com.youcheku.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarSeriesActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarTypeActivity;
import www.youcku.com.youcheku.adapter.mine.SelectCarBrandAdapter;
import www.youcku.com.youcheku.adapter.activity.ActivityListAdapter;
import www.youcku.com.youcheku.adapter.activity.LikeGridAdapter;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Campaigns (3.4 #1, #2): the campaign list with the cars a user may like, a campaign opened with
 * its cars, filtered by price, and a car opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setSelectedAreaId("440300");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setSelectedAreaId(null);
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

    private RecordedRequest received(String action, String part) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action) && r.getBody().clone().readUtf8().contains(part)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action + " with " + part);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aCampaignIsOpenedFromTheListAndItsCarsFiltered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("cityName", "深圳");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        await(() -> list.activityAdapter.getItemCount() == 2 && list.likeAdapter.getItemCount() > 0);
        String form = received("get_activity_list", "").getBody().readUtf8();
        assertTrue(form, form.contains("uid=28615") && form.contains("page=1") && form.contains("area_id=440300"));

        // a car the user may like
        LikeGridAdapter.LikeCarViewHolder liked = (LikeGridAdapter.LikeCarViewHolder) bind(list.likeAdapter, list.recyclerView, 0);
        assertTrue(liked.binding.tvPrice.getText().toString(), liked.binding.tvPrice.getText().toString().contains("大众 朗逸"));
        liked.itemView.performClick();
        assertEquals(CarDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the first campaign opened
        ActivityListAdapter.ActivityViewHolder campaign = (ActivityListAdapter.ActivityViewHolder) bind(list.activityAdapter, list.recyclerView, 0);
        campaign.container.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDetailAty.class.getName(), opened.getComponent().getClassName());
        assertEquals("58", opened.getStringExtra("activityId"));

        ActivityDetailAty detail = Robolectric.buildActivity(ActivityDetailAty.class, opened).setup().get();
        await(() -> detail.activityDetail != null && detail.adapter.getItemCount() > 0);
        assertEquals("年终清仓特惠专场，精...", detail.binding.text1.getText().toString());
        CarListViewHolder car = (CarListViewHolder) bind(detail.adapter, detail.binding.recyclerView, 0);
        assertTrue(car.price.getText().toString(), car.price.getText().toString().endsWith("大众 朗逸 2019款 1.5L 自动舒适版"));

        // filtered by price: 5-10万
        detail.binding.layout2.performClick();
        detail.pricePopup.findView(2131232421).performClick();
        assertEquals("5-10万", detail.binding.text4.getText().toString());
        assertTrue(received("activity_detail_car_list", "price=2").getBody().readUtf8().contains("id=58"));

        car.container.performClick();
        Intent carDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), carDetail.getComponent().getClassName());
        assertEquals("331875", carDetail.getStringExtra("car_id"));
    }
    @Test
    public void anUnreachableOrRefusedListIsTold() throws Exception {
        server.fail("/Foreign1/ActivityControlAPI/get_activity_list");
        server.answer("/Foreign1/HighQualityAPI/hot_cars_data", 125, "暂无推荐", null);
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.activityAdapter.getItemCount());
        // no liked cars: their heading goes too
        await(() -> list.delegateAdapter.getAdaptersCount() == 3);

        server.answer("/Foreign1/ActivityControlAPI/get_activity_list", 400, "参数错误", null);
        list.loadActivityList();
        await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
    }
    @Test
    public void aCampaignsCarsAreNarrowedToACarTypePicked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailAty.class).putExtra("activityId", "58");
        ActivityDetailAty detail = Robolectric.buildActivity(ActivityDetailAty.class, intent).setup().get();
        await(() -> detail.adapter.getItemCount() > 0);

        // the brand, series and type pickers, one after another
        String brands = "/Foreign1/PersonalAPI/get_car_brand_series_type";
        server.answer(brands, 200, "获取成功", JsonParser.parseString("[{\"mark\":\"D\",\"brand\":[{\"brandid\":\"12\",\"name\":\"大众\",\"logo\":\"\"}]}]"));
        detail.binding.layout1.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        SelectcarBrandActivity brand = Robolectric.buildActivity(SelectcarBrandActivity.class, opened).setup().get();
        await(() -> brand.recyclerView.getAdapter() != null);
        assertEquals("大众", ((SelectCarBrandAdapter.MyRecycleHolder) bind(brand.recyclerView.getAdapter(), brand.recyclerView, 0)).nameView.getText().toString());

        server.answer(brands, 200, "获取成功", JsonParser.parseString("[{\"brandid\":\"12\",\"brand_name\":\"大众\",\"series_id\":\"301\",\"series_name\":\"朗逸\"}]"));
        bind(brand.recyclerView.getAdapter(), brand.recyclerView, 0).itemView.performClick();
        SelectcarSeriesActivity series = Robolectric.buildActivity(SelectcarSeriesActivity.class, shadowOf(brand).getNextStartedActivity()).setup().get();
        await(() -> series.mRecycler.getAdapter() != null);
        assertTrue(received("get_car_brand_series_type", "").getPath().contains("action_type=0"));
        assertTrue(received("get_car_brand_series_type", "").getPath().contains("action_type=1&uid=28615&brand_id=12"));

        server.answer(brands, 200, "获取成功", JsonParser.parseString("[{\"id\":\"10231\",\"type_name\":\"2019款 1.5L 自动舒适版\",\"year\":\"2019\",\"recommend_price\":\"9.99\"}]"));
        bind(series.mRecycler.getAdapter(), series.mRecycler, 0).itemView.performClick();
        SelectcarTypeActivity type = Robolectric.buildActivity(SelectcarTypeActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        await(() -> type.recyclerView.getAdapter() != null);
        bind(type.recyclerView.getAdapter(), type.recyclerView, 0).itemView.performClick();

        // back on the campaign, its cars asked for again of that type
        Intent back = shadowOf(type).getNextStartedActivity();
        assertEquals(ActivityDetailAty.class.getName(), back.getComponent().getClassName());
        detail.onNewIntent(back);
        assertEquals("2019款 1.5L 自动舒适版", detail.binding.text3.getText().toString());
        assertTrue(received("activity_detail_car_list", "config_id=10231").getBody().readUtf8().contains("id=58"));
    }
}
