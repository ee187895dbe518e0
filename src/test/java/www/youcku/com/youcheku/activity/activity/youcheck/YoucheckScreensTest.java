/*
 * Drives the Mine tab's 我的检测 screens by taps, checking what the server receives. Each test first
 * runs openMyInspections to log in and reach the list. It then finds a row's button with
 * rowButton, follows the screen that button opens, and reads the request that screen sent through
 * the inherited received helper. The appointment test cancels one appointment and deletes another.
 * The second test cancels a car's inspection, finds it under 已取消, and opens a finished report.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.youcheck.MyYouCheckActivity;

/**
 * A member's inspections from the Mine tab's 我的检测, as a member taps them: the
 * appointments waiting for audit, one cancelled with a reason (none refused) and a cancelled one
 * deleted; a car waiting for its inspection cancelled, and a finished inspection's report opened.
 */
public class YoucheckScreensTest extends StandInScreenTest {

    /**
     * Login has to come first, because the 我的 tab and its 我的检测 entry are only reached from the
     * main screen it returns.
     */
    private static void openMyInspections() {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        // The entry sits below the fold, so the refresh layout is swiped until the text shows
        // before tapping it.
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "我的检测"));
        User.open(MyYouCheckActivity.class);
    }

    /** The button of the row showing this text. */
    private static View rowButton(String row, String button) {
        // Climbs from the view showing the row text, one parent at a time, stopping at the nearest
        // ancestor that holds a view with the button text. With several rows carrying the same
        // 取消预约 button, the one returned is therefore inside the matched row.
        View view = User.waitFor(row);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        while (found.isEmpty()) {
            view = (View) view.getParent();
            view.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        }
        // The loop only proves some descendant has the text, so User.find picks the actual view
        // inside that ancestor.
        return User.find(view, button);
    }

    @Test
    public void anAppointmentIsCancelledWithAReason() throws Exception {
        openMyInspections();
        // Opening the list asks for its first tab, and that request carries get_type=1.
        assertTrue(received("/Foreign1/Detection/myAppointdetect", "get_type=1").contains("get_type=1"));
        User.tap(rowButton("预约时间：2026-12-20", "取消预约"));
        User.open(CancelAppointmentActivity.class);
        User.tap("提交");
        // Submitting with no reason chosen is stopped by a toast before any cancel request goes
        // out.
        assertEquals("请先选择取消原因", ShadowToast.getTextOfLatestToast());
        User.tap("请选择取消原因");
        User.tap(User.waitFor("确定"));
        User.type(R.id.input, "车已售出");
        User.tap("提交");
        String sent = received("/Foreign1/Detection/cancelAppoint");
        // The cancel request names the appointment from the tapped row. The test only checks that
        // a remark field is present, not what it says.
        assertTrue(sent, sent.contains("appoint_id=5201") && sent.contains("remark="));
        User.waitFor(() -> User.screen() instanceof MyYouCheckActivity);

        // After the cancel the screen returns to the list, and switching to 已取消 shows the newly
        // cancelled appointment.
        User.tapTab(User.find(User.find(R.id.magic_indicator_2), "已取消"));
        User.waitFor("预约时间：2026-12-20");   // the one cancelled, beside the one cancelled before
        User.tap(rowButton("预约时间：2026-12-18", "删除"));
        User.tap(User.waitFor("确定"));
        sent = received("/Foreign1/Detection/delAppointCar");
        // Deleting a cancelled appointment goes to delAppointCar with del_type=1 once the confirm
        // dialog's 确定 is tapped.
        assertTrue(sent, sent.contains("appoint_id=5150") && sent.contains("del_type=1"));
    }

    @Test
    public void aCarsInspectionIsCancelledAndAFinishedOnesReportOpened() throws Exception {
        openMyInspections();
        MyYouCheckActivity mine = (MyYouCheckActivity) User.screen();
        User.tapTab(User.find(User.find(R.id.magic_indicator_2), "待检测"));
        User.tap(rowButton("粤A·5D8K2", "取消检测"));
        User.open(CancelCheckActivity.class);
        User.tap("请选择取消原因");
        User.tap(User.waitFor("确定"));
        User.tap("提交");
        String sent = received("/Foreign1/Detection/cancelCarDetect");
        assertTrue(sent, sent.contains("car_id=9001") && sent.contains("appoint_id=5120"));
        // Waits for this same MyYouCheckActivity instance, so the cancel screen closed back to the
        // list rather than opening a new one.
        User.waitFor(() -> User.screen() == mine);
        User.tapTab(User.find(User.find(R.id.magic_indicator_2), "已取消"));
        // A leftward swipe of 0.8 of the pager width moves 已取消 from its first page to its second.
        User.swipe(User.find(R.id.cancel_viewpager), -0.8f, 0);   // on to 已取消检测
        User.waitFor("粤A·5D8K2");   // the car cancelled, listed with the cars cancelled before

        User.tapTab(User.find(User.find(R.id.magic_indicator_2), "已完成"));
        User.tap(rowButton("粤B·8K2M7", "查看报告"));
        String report = User.open(WebViewActivity.class).getIntent().getStringExtra("url");
        // The report URL carries the member's uid and ends with the appointment id of the finished
        // row.
        assertTrue(report, report.contains("/Foreign1/Detection/detectionReport?uid=28615&vin=") && report.endsWith("&appoint_id=5102"));
    }
}
