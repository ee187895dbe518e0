package www.youcku.com.youcheku.activity.mine.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.AppointmentRecordAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * New-car bookings against the stand-in server: booking a model by quantity and city (3.10 #2)
 * and the list of one's bookings (3.10 #3).
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarBookingJobsTest {
    private static final String CAR = "{\"config_data\":{\"id\":\"560\",\"config_id\":\"10231\"},"
            + "\"follow_info\":{\"tel\":\"13926543210\"},\"p_c_list\":[{\"parentid\":\"440000\",\"province\":\"广东省\","
            + "\"city\":[{\"id\":\"440100\",\"name\":\"广州市\",\"parentid\":\"440000\"},"
            + "{\"id\":\"440300\",\"name\":\"深圳市\",\"parentid\":\"440000\"}]}]}";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 2000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private AppointmentDialogActivity openBooking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDialogActivity.class).putExtra("carDataStr", CAR);
        return Robolectric.buildActivity(AppointmentDialogActivity.class, intent).setup().get();
    }

    @Test
    public void booksTheQuantityForTheChosenCity() throws Exception {
        AppointmentDialogActivity a = openBooking();
        assertEquals("13926543210", ((TextView) a.findViewById(R.id.tv_appointment_dialog_tel)).getText().toString());
        ((EditText) a.findViewById(R.id.et_appointment_dialog_car)).setText("3");
        a.findViewById(R.id.tv_appointment_dialog_city).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("广东省-深圳市", ((TextView) a.findViewById(R.id.tv_appointment_dialog_city)).getText().toString());

        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        String sent = received("/Foreign1/HighQualityAPI/new_car_apply_add").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("num=3") && sent.contains("city=440300") && sent.contains("province=440000")
                && sent.contains("n_c_id=560") && sent.contains("config_id=10231"));
        idleUntil(a::isFinishing);
        assertEquals(0xd4, shadowOf(a).getResultCode());
    }

    @Test
    public void aBookingNeedsAQuantityAndACity() throws Exception {
        AppointmentDialogActivity a = openBooking();
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        assertEquals("请填写预约台数", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_appointment_dialog_car)).setText("2");
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        assertEquals("请填写预约城市", ShadowToast.getTextOfLatestToast());

        server.answer("/Foreign1/HighQualityAPI/new_car_apply_add", 125, "该车型已预约", null);
        a.findViewById(R.id.tv_appointment_dialog_city).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        received("/Foreign1/HighQualityAPI/new_car_apply_add");
        idleUntil(() -> "该车型已预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车型已预约", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void listsTheMembersBookings() throws Exception {
        KtAppointmentRecordActivity a = Robolectric.buildActivity(KtAppointmentRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view_19);
        List<String> models = new ArrayList<>();
        for (int i = 0; i < 2000 && models.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof AppointmentRecordAdapter.ViewHolder) {
                    models.add(((AppointmentRecordAdapter.ViewHolder) holder).typeView.getText().toString());
                }
            }
        }
        assertEquals("大众 朗逸 2024款 1.5L 自动新逸版", models.get(0));
        assertEquals(2, models.size());
        assertEquals("1", received("/Foreign1/HighQualityAPI/apply_car_list").getRequestUrl().queryParameter("type"));
    }
}
