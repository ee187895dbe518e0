package www.youcku.com.youcheku.activity.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowToast;
import www.youcku.com.youcheku.fragment.mine.collection.PreSaleCarTypeCollectionFragment;
import www.youcku.com.youcheku.fragment.mine.collection.AccompanyCarCollectionFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.collection.CollectionCarFragment;

/**
 * Followed used cars (3.28 #1): the list, a car opened from its row, one unfollowed from its row
 * and all unfollowed in edit mode; the search within the follows opened from the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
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

    private String received(String path) throws Exception {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void followedCarsAreListedOpenedAndUnfollowed() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        CollectionCarFragment cars = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionCarFragment) cars = (CollectionCarFragment) f;
        }
        CollectionCarFragment list = cars;
        await(() -> list.adapter.getItemCount() == 3);
        String query = received("/Foreign1/ActivityControlAPI/getFollowCarList");
        assertTrue(query, query.contains("uid=28615") && query.contains("page=1"));
        assertEquals(View.GONE, list.emptyView.getVisibility());
        CarListViewHolder row = list.adapter.onCreateViewHolder(list.recyclerView, 0);
        list.adapter.onBindViewHolder(row, 0);
        assertTrue(row.price.getText().toString(), row.price.getText().toString().endsWith("大众 朗逸 2019款 1.5L 自动舒适版"));
        row.container.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("331875", detail.getStringExtra("car_id"));
        assertTrue(detail.getBooleanExtra("isCity", false));

        row.status.performClick();
        assertTrue(received("/Foreign1/ActivityControlAPI/cancel_follow_car").contains("car_ids=331875"));
        await(() -> list.adapter.getItemCount() == 2);

        list.editButton.performClick();
        assertEquals("完成", list.editButton.getText().toString());
        list.selectAllIcon.performClick();
        assertEquals("全选(2)", list.selectAllText.getText().toString());
        list.cancelText.performClick();
        String both = received("/Foreign1/ActivityControlAPI/cancel_follow_car");
        assertTrue(both, both.contains("car_ids=" + list.adapter.getItems().get(0).getCar_id() + "," + list.adapter.getItems().get(1).getCar_id()));
        // the list is asked for again
        await(() -> list.adapter.getItemCount() == 3);

        a.findViewById(www.youcku.com.youcheku.R.id.open_search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCarActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("search_type", 0));
    }

    @Test
    public void followedWholesaleCarsAreOpenedAndUnfollowedOne() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        a.viewPager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        AccompanyCarCollectionFragment found = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccompanyCarCollectionFragment) found = (AccompanyCarCollectionFragment) f;
        }
        AccompanyCarCollectionFragment list = found;
        await(() -> list.adapter != null);
        assertTrue(received("/Foreign1/HighQualityAPI/follow_store_car_list").contains("uid=28615"));
        assertEquals(2, list.adapter.getItemCount());
        CarListViewHolder row = list.adapter.onCreateViewHolder(list.recyclerView, 0);
        list.adapter.onBindViewHolder(row, 0);
        row.container.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("52011", detail.getStringExtra("car_id"));

        row.carType.performClick();
        assertTrue(received("/Foreign1/HighQualityAPI/cancel_store_car").contains("car_ids=52011"));
        await(() -> list.adapter.getItemCount() == 1);
        assertEquals("52088", list.collectList.get(0).id);
    }

    @Test
    public void followedPreSaleTypesAreListedAndUnfollowedTogether() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        a.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        PreSaleCarTypeCollectionFragment types = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreSaleCarTypeCollectionFragment) types = (PreSaleCarTypeCollectionFragment) f;
        }
        PreSaleCarTypeCollectionFragment list = types;
        await(() -> list.adapter.getItems() != null && list.adapter.getItems().size() == 1);
        assertTrue(received("/Foreign1/PreSaleOrderAPI/focus_config_list").contains("uid=28615"));
        assertEquals("大众 速腾 2024款 300TSI DSG超越版", list.adapter.getItems().get(0).getType_name());
        list.editButton.performClick();
        assertEquals(View.VISIBLE, list.bottomBar.getVisibility());
        list.deleteText.performClick();
        assertEquals("请先选择一辆车", ShadowToast.getTextOfLatestToast());
        list.selectAllIcon.performClick();
        assertEquals("全选(1)", list.selectAllText.getText().toString());
        list.deleteText.performClick();
        assertTrue(received("/Foreign1/PreSaleOrderAPI/batch_cancel_focus_config").contains("id=4401"));
        await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
