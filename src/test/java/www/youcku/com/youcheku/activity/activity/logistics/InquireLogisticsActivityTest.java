package www.youcku.com.youcheku.activity.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.CarPriceDialog;
import unnamed.PreferenceUtil;
import www.youcku.com.youcheku.bean.SelectCarLogicticsBean;

/**
 * The logistics quote (3.18 #1) against the stand-in server: with both cities chosen, the quote
 * for the route is shown, and accepting it starts the tracked query and opens the confirmation;
 * without both cities nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InquireLogisticsActivityTest {
    private StubServer server;
    private InquireLogisticsActivity activity;

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        Intent intent = new Intent().putExtra("config_id", "30211").putExtra("car_type", "丰田 凯美瑞 2021款");
        activity = Robolectric.buildActivity(InquireLogisticsActivity.class, intent).setup().get();
        await(() -> activity.binding.editTextSecond.getText().length() > 0);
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

    private String received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().equals(path)) return request.getBody().clone().readUtf8();
        }
        throw new AssertionError("no request for " + path);
    }

    private static SelectCarLogicticsBean city(int type, String id, String name) {
        SelectCarLogicticsBean bean = new SelectCarLogicticsBean();
        bean.setType(type);
        bean.setId(id);
        bean.setCityName(name);
        return bean;
    }

    @Test
    public void quotesARouteAndStartsItsTransport() throws Exception {
        assertEquals("13800138000", activity.binding.editTextSecond.getText().toString());
        // as the city chooser posts them
        EventBus.getDefault().post(city(1, "4401", "广州"));
        EventBus.getDefault().post(city(2, "3101", "上海"));
        assertEquals("上海", activity.binding.textViewFirst.getText().toString());
        PreferenceUtil.putBoolean(activity, "IS_AUDIT_DESC", true);
        activity.binding.textViewFifth.performClick();
        String body = received("/Foreign1/PersonalAPI/logisticsQuery");
        assertTrue(body, body.contains("departure_city=4401") && body.contains("destination_city=3101")
                && body.contains("car_config=30211") && body.contains("car_number=1"));
        await(() -> ShadowDialog.getLatestDialog() instanceof CarPriceDialog);
        CarPriceDialog dialog = (CarPriceDialog) ShadowDialog.getLatestDialog();
        assertEquals("预估运费：2350.00元", dialog.priceView.getText().toString());
        dialog.confirmButton.performClick();
        assertTrue(received("/Foreign1/PersonalAPI/logisticsQueryLogStart").contains("log_id=90231"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(InquireLogisticsOkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutBothCitiesNothingIsSent() throws Exception {
        EventBus.getDefault().post(city(1, "4401", "广州"));
        activity.binding.textViewFifth.performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
    }
}
