package www.youcku.com.youcheku.activity.activity.youcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.fragment.index.youcheck.ServiceCityRightFragment;

/**
 * Inspection booking (3.17) against the stand-in server: the packages on the intro page, the
 * service cities with their centres, and cancelling an appointment (a
 * reason is required).
 */
@RunWith(RobolectricTestRunner.class)
public class YoucheckJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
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
    public void introListsTheInspectionPackages() throws Exception {
        YouCheckIntroduceActivity activity = Robolectric.buildActivity(YouCheckIntroduceActivity.class).setup().get();
        await(() -> activity.introduceBean != null);
        assertEquals(3, activity.introduceBean.getData().getList().size());
        assertEquals("全面检测", activity.introduceBean.getData().getList().get(1).getTitle());
    }

    @Test
    public void serviceCitiesShowTheFirstCitysCentres() throws Exception {
        ServiceCityActivity activity = Robolectric.buildActivity(ServiceCityActivity.class).setup().get();
        await(() -> activity.leftFragment.cityList != null);
        assertEquals("广州", activity.leftFragment.cityList.get(0).getCity());
        ServiceCityRightFragment right = (ServiceCityRightFragment) activity.getSupportFragmentManager().findFragmentById(www.youcku.com.youcheku.R.id.fl_service_city_right);
        activity.leftFragment.showCenterList(0);
        assertEquals("广州番禺检测中心", right.centerList.get(0).getDetect_center());
    }

    @Test
    public void cancelsAnAppointmentWithAReason() throws Exception {
        Intent intent = new Intent().putExtra("appoint_id", "5201");
        CancelAppointmentActivity activity = Robolectric.buildActivity(CancelAppointmentActivity.class, intent).setup().get();
        activity.binding.tvApplyTips.performClick();
        assertEquals("请先选择取消原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // as the reason picker sets it
        activity.binding.tvCarValidity.setText("暂无需求");
        activity.binding.tvCarValidity.setTag("3");
        activity.binding.tvApplyTips.performClick();
        String body = received("/Foreign1/Detection/cancelAppoint");
        assertTrue(body, body.contains("appoint_id=5201") && body.contains("audit_status=3"));
        await(activity::isFinishing);
    }
}
