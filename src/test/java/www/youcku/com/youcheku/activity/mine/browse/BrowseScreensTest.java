package www.youcku.com.youcheku.activity.mine.browse;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.mine.BrowseAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.browse.BrowseFragment;

/**
 * Browse history (3.28 #6): the cars viewed, one opened, the search within them opened, the
 * history cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {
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
    public void viewedCarsAreListedOpenedAndCleared() throws Exception {
        MyBrowseActivity a = Robolectric.buildActivity(MyBrowseActivity.class).setup().get();
        BrowseFragment history = a.browseFragment;
        await(() -> history.adapter.getItemCount() == 2);
        String query = received("/Foreign1/ActivityControlAPI/getViewCarList");
        assertTrue(query, query.contains("uid=28615") && query.contains("page=1") && query.contains("pagesize=20"));
        BrowseAdapter.ViewHolder row = history.adapter.onCreateViewHolder(history.recyclerView, 0);
        history.adapter.onBindViewHolder(row, 0);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", row.typeNameText.getText().toString());
        row.itemLayout.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("331875", detail.getStringExtra("car_id"));

        history.searchLayout.performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("search_type", 0));

        a.clearButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "确认").performClick();
        assertEquals("uid=28615", received("/Foreign1/ActivityControlAPI/del_over_car_record"));
        await(() -> history.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, history.adapter.getItemCount());
    }
}
