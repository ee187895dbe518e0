package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.complain.ComplainFragment;

/**
 * Complaints (3.27 #1, #2) against the stand-in server: the form shows the last complaint and
 * files a new one, then the progress tabs list the complaints with their red dots; an empty
 * description is refused and an empty status shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplainJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        return null;
    }

    @Test
    public void filesAComplaintAfterTheLastOne() throws Exception {
        ComplainActivity activity = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        await(() -> activity.lastComplain != null);
        assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());
        assertEquals("车辆交付时轮胎与检测报告不符", activity.binding.topText.getText().toString());
        assertEquals("订单号：DD20241203115", activity.binding.typeText.getText().toString());
        assertEquals("车辆：粤B·3F7K2", activity.binding.customerText.getText().toString());

        activity.binding.countText.performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        received("/Foreign1/PersonalAPI/get_last_complain");
        assertNull(received("/Foreign1/PersonalAPI/addComplain"));

        activity.binding.inputText.setText("物流延误三天，车辆到店时电瓶亏电");
        activity.binding.countText.performClick();
        await(() -> activity.binding.inputText.getText().length() == 0);
        String body = received("/Foreign1/PersonalAPI/addComplain").getBody().clone().readUtf8();
        assertTrue(body, body.contains("物流延误三天，车辆到店时电瓶亏电") && body.contains("28615"));
        assertEquals("投诉已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplainProgressActivity.class.getName(), progress.getComponent().getClassName());
    }

    @Test
    public void progressTabsListComplaintsWithTheirDots() throws Exception {
        ComplainProgressActivity activity = Robolectric.buildActivity(ComplainProgressActivity.class).setup().get();
        await(() -> activity.reddotStatus != null);
        assertEquals(1, activity.reddotStatus.getProcessing());
        assertEquals(0, activity.reddotStatus.getDone());
        assertEquals(4, activity.binding.viewPager.getAdapter().getCount());

        ComplainFragment pending = (ComplainFragment) activity.fragments.get(0);
        await(() -> pending.adapter.getItemCount() > 0);
        assertEquals(2, pending.adapter.getItemCount());
        assertTrue(received("/Foreign1/PersonalAPI/getComplainList").getBody().clone().readUtf8().contains("uid=28615"));
    }

    @Test
    public void anEmptyStatusShowsTheEmptyView() throws Exception {
        server.answer("/Foreign1/PersonalAPI/getComplainList", 125, "暂无数据", null);
        ComplainProgressActivity activity = Robolectric.buildActivity(ComplainProgressActivity.class).setup().get();
        ComplainFragment pending = (ComplainFragment) activity.fragments.get(0);
        await(() -> pending.emptyInflated);
        assertTrue(pending.emptyInflated);
        assertEquals(0, pending.adapter.getItemCount());
        assertNull(activity.reddotStatus);
    }
}
