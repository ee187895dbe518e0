package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.adapter.CityCarAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Same-city cars (3.4 #3): the cars of the user's area listed and counted, one opened; the search
 * for a keyword among them, and one that finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CityCarScreensTest {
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

    private String received(String action) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action)) return r.getBody().readUtf8();
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }

    private static CityCarAdapter.CityCarViewHolder row(CityCarAdapter adapter, android.view.ViewGroup parent, int position) {
        CityCarAdapter.CityCarViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theAreasCarsAreListedAndSearched() throws Exception {
        CityCarActivity cityCars = Robolectric.buildActivity(CityCarActivity.class).setup().get();
        await(() -> cityCars.adapter.getItemCount() > 0);
        String form = received("get_city_car_list");
        assertTrue(form, form.contains("uid=28615") && form.contains("city_id=440300") && form.contains("page=1"));
        assertEquals("同城好车", cityCars.titleView.getText().toString());
        assertEquals("为您找到了3辆车", ShadowToast.getTextOfLatestToast());
        CityCarAdapter.CityCarViewHolder first = row(cityCars.adapter, cityCars.recyclerView, 0);
        assertTrue(first.titleText.getText().toString(), first.titleText.getText().toString().contains("大众 朗逸"));
        first.itemView.performClick();
        assertEquals("331875", shadowOf(cityCars).getNextStartedActivity().getStringExtra("car_id"));

        // the search among them
        cityCars.backButton.performClick();
        Intent opened = shadowOf(cityCars).getNextStartedActivity();
        assertEquals(SearchCityCarActivity.class.getName(), opened.getComponent().getClassName());
        SearchCityCarActivity search = Robolectric.buildActivity(SearchCityCarActivity.class, opened).setup().get();
        shadowOf(search).setCurrentFocus(search.searchInput);
        search.searchInput.setText("朗逸");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(received("get_city_car_list").contains("keywords=%E6%9C%97%E9%80%B8"));
        await(() -> search.adapter.getItemCount() > 0);
        row(search.adapter, search.recyclerView, 0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("331875", detail.getStringExtra("car_id"));
        assertTrue(detail.getBooleanExtra("isCity", false));

        // nothing found: the empty page
        server.answer("/Foreign1/ActivityControlAPI/get_city_car_list", 125, "暂无数据", null);
        search.searchInput.setText("奔驰");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.adapter.getItemCount() == 0);
        assertNull("the no-result page took the stub's place", search.emptyStub.getParent());
    }
}
