/*
 * Each test sets uid "28615" on the application and starts a StubServer. It then sets the reply
 * for one endpoint, builds one store screen straight through Robolectric and checks what that
 * screen shows for an edge case. Afterwards every open screen is closed, the uid is cleared and
 * the server is stopped. A local await() and received() poll the main looper and the server's
 * request queue.
 */
package www.youcku.com.youcheku.activity.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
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
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.StoreManagementBean;

/**
 * The dealer's store's rules against the stand-in server: a nameless store is not
 * saved, no types show the empty chart, no leads the not-found page, an empty store still shows
 * its drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any screen is built, so the screens' requests are made for this user;
        // stopServer() sets it back to null.
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    /**
     * Unlike a helper that asserts, this one returns quietly after about 20 seconds (2000 × 10
     * ms). The caller's next assertion then reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes recorded requests in arrival order and waits at most one second for each one. Requests
     * whose path does not start with the prefix are dropped from the queue for good. It returns
     * null as soon as a full second passes with nothing new, so a null result means no matching
     * request came within that last second.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        return null;
    }

    private StoreSettingActivity openSettings() throws Exception {
        // The same JSON file the server serves for get_store_management is parsed into the bean
        // that the settings screen expects in its intent. It is read as UTF-8 because the file
        // holds Chinese text.
        String reply = new String(Files.readAllBytes(Paths.get(server.dataDir.getPath(), "Foreign1/HighQualityAPI/get_store_management.json")), "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreSettingActivity.class)
                .putExtra("store_management_bean", new Gson().fromJson(reply, StoreManagementBean.class));
        StoreSettingActivity activity = Robolectric.buildActivity(StoreSettingActivity.class, intent).setup().get();
        // Puts the screen into edit mode. The field and save button below are only exercised in
        // that mode.
        activity.binding.appTopWhiteLayoutAppTopWhiteLayout.subtitleText.performClick();   // 编辑
        return activity;
    }

    @Test
    public void aStoreWithoutANameIsNotSaved() throws Exception {
        StoreSettingActivity activity = openSettings();
        activity.binding.oneImage.performClick();   // clears the name
        assertEquals("", activity.binding.oneText.getText().toString());
        activity.binding.bottomText.performClick();
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        // Because received() waits a full second with no request, this shows that the empty-name
        // check stopped the save before anything was sent.
        assertNull(received("/Foreign1/HighQualityAPI/save_store_data"));
    }

    @Test
    public void noTypesShowTheEmptyChart() throws Exception {
        // A success code with an empty type_statistic list is the "no types" case.
        server.answer("/Foreign1/HighQualityAPI/store_data_statistic", 200, "获取成功",
                Collections.singletonMap("type_statistic", Collections.emptyList()));
        StoreDataStatisticsActivity empty = Robolectric.buildActivity(StoreDataStatisticsActivity.class).setup().get();
        await(() -> empty.barChart.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
    }

    @Test
    public void noLeadsShowTheNotFoundPage() throws Exception {
        // Code 125 with a message and no data is the "no leads" case for this endpoint.
        server.answer("/Foreign1/HighQualityAPI/new_business_opportunities", 125, "暂无商机", null);
        NewBusinessActivity none = Robolectric.buildActivity(NewBusinessActivity.class).setup().get();
        await(() -> none.binding.recyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.binding.vehicleNotFound.getRoot().getVisibility());
    }

    @Test
    public void anEmptyStoreStillShowsItsDrafts() throws Exception {
        // Code 125 with no cars still carries commit_count 3 in its data, and the badge must show
        // that count alongside the empty view.
        server.answer("/Foreign1/PersonalAPI/carManagementList", 125, "暂无车辆", Collections.singletonMap("commit_count", 3));
        StoreCarManagementActivity activity = Robolectric.buildActivity(StoreCarManagementActivity.class).setup().get();
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.badgeLayout.getVisibility());
        assertTrue(activity.badgeText.getText().toString(), activity.badgeText.getText().toString().contains("3"));
    }
}
