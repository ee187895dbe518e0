/*
 * Covers new-car bookings: the booking list reached from the Mine tab, and the booking form built
 * directly from a fixed car JSON. The form tests check the quantity limit and the order of the
 * submit refusals: quantity first, then city, then a server refusal that must keep the form open.
 * One list test answers status 125 for both tabs first, then lifts that override before switching
 * tabs.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * New-car bookings against the stand-in server: a model from the car source tab booked by quantity
 * and city and one's bookings from the Mine tab, by contact status; a booking
 * needs a quantity and a city.
 */
public class NewCarBookingJobsTest extends StandInScreenTest {
    /**
     * The car data given to the booking form: config 10231, a follow-up phone number, and one
     * province, 广东省, with two cities, 广州市 (440100) and 深圳市 (440300).
     */
    private static final String CAR = "{\"config_data\":{\"id\":\"560\",\"config_id\":\"10231\"},"
            + "\"follow_info\":{\"tel\":\"13926543210\"},\"p_c_list\":[{\"parentid\":\"440000\",\"province\":\"广东省\","
            + "\"city\":[{\"id\":\"440100\",\"name\":\"广州市\",\"parentid\":\"440000\"},"
            + "{\"id\":\"440300\",\"name\":\"深圳市\",\"parentid\":\"440000\"}]}]}";

    @Test
    public void theBookingsAreListedAndTheAdviserCalled() throws Exception {
        NewCarScreensTest.openMine("新车预约");
        User.open(KtAppointmentRecordActivity.class);
        received("/Foreign1/HighQualityAPI/apply_car_list", "type=1");   // the first tab's (the second tab's are asked for at the same time)
        User.waitFor("丰田 卡罗拉 2024款 1.2T 先锋版");
        // The parent of the model's text is the booking row, so the 拨打 found inside it belongs to
        // this booking and not to the first one.
        View booking = (View) User.waitFor("本田 思域 2024款 240TURBO CVT 极客版").getParent();
        User.tap(User.find(booking, "拨打"));
        User.waitFor("是否拨打");
    }

    @Test
    public void bookingsThatComeAfterNoneAreListed() throws Exception {
        server.answer("/Foreign1/HighQualityAPI/apply_car_list", 125, "暂无数据", null);
        NewCarScreensTest.openMine("新车预约");
        User.open(KtAppointmentRecordActivity.class);
        User.waitForReplies();   // both tabs answered: no bookings
        // Removes the 125 override so the 已联系 tab's load, made on switching, gets the normal
        // reply.
        server.overrides.clear();
        User.tapTab(User.find("已联系"));
        User.waitFor("大众 朗逸 2024款 1.5L 自动新逸版");
    }

    /**
     * Builds the form directly, passing CAR as carDataStr, without going through a model's detail.
     */
    private AppointmentDialogActivity openBooking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDialogActivity.class).putExtra("carDataStr", CAR);
        return Robolectric.buildActivity(AppointmentDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aQuantityOfMoreThanSixDigitsIsCutToSix() {
        // Seven digits are cut back to six, so 1234567 becomes 123456 and a toast names the limit.
        EditText quantity = openBooking().findViewById(R.id.et_appointment_dialog_car);
        quantity.setText("1234567");
        assertEquals("123456", quantity.getText().toString());
        assertEquals("预约台数不能超过6位数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookingNeedsAQuantityAndACity() throws Exception {
        AppointmentDialogActivity a = openBooking();
        // Submitting an empty form is refused on the quantity first.
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        assertEquals("请填写预约台数", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_appointment_dialog_car)).setText("2");
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        assertEquals("请填写预约城市", ShadowToast.getTextOfLatestToast());

        // The refusal is set before submitting, so the add request that the city picker's confirm
        // makes possible gets status 125.
        server.answer("/Foreign1/HighQualityAPI/new_car_apply_add", 125, "该车型已预约", null);
        a.findViewById(R.id.tv_appointment_dialog_city).performClick();
        // Confirming the city dialog as it opens fills the city, so the third submit gets past
        // both checks and reaches the server.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        a.findViewById(R.id.tv_appointment_dialog_submit).performClick();
        received("/Foreign1/HighQualityAPI/new_car_apply_add");
        await(() -> "该车型已预约".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking leaves the form open, so the user can change it.
        assertTrue(!a.isFinishing());
    }
}
