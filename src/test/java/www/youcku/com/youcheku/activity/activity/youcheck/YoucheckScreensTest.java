package www.youcku.com.youcheku.activity.activity.youcheck;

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

import com.google.gson.Gson;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.youcheck.MyYouCheckActivity;
import www.youcku.com.youcheku.adapter.YoucheckInsideAdapter;
import www.youcku.com.youcheku.adapter.YoucheckOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.youcheck.MyYoucheckFragment;

/**
 * Inspection booking screens (3.17 #3, #4, #6): booking through the form's pickers, the
 * appointments waiting for audit, and a finished inspection's report opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class YoucheckScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"organ_id\":\"3301\"}", UserData.UserInfoBean.class));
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

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    /** Confirms the open picker or dialog on its wheels' current choice. */
    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void booksAnInspectionThroughTheFormsPickers() throws Exception {
        AddCheckActivity a = Robolectric.buildActivity(AddCheckActivity.class).setup().get();
        await(() -> !a.detectTypeItems.isEmpty() && !AddCheckActivity.provinceList.isEmpty());
        a.binding.text4.performClick();
        assertEquals("请选择检测套餐", ShadowToast.getTextOfLatestToast());

        a.binding.text2.performClick();
        confirm("确定");
        assertEquals("基础检测", a.binding.text2.getText().toString());
        a.binding.input2.setText("陈志强");
        a.binding.input3.setText("13800138000");
        a.binding.text1.performClick();
        confirm("确定");
        assertEquals("广东省-深圳市", a.binding.text1.getText().toString());
        a.binding.text4.performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        a.binding.text5.performClick();
        confirm("确定");
        String date = a.binding.text5.getText().toString();
        a.binding.text4.performClick();

        String body = URLDecoder.decode(received("/Foreign1/Detection/appoint").getBody().clone().readUtf8(), "UTF-8");
        for (String field : new String[]{"type=1", "organ_id=3301", "detect_type_id=1", "contact=陈志强", "tel=13800138000",
                "province_id=440000", "city_id=440300", "appoint_date=" + date}) {
            assertTrue(body, body.contains(field));
        }
        await(a::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentsWaitingForAuditAreListedAndOneIsCancelled() throws Exception {
        MyYouCheckActivity a = Robolectric.buildActivity(MyYouCheckActivity.class).setup().get();
        MyYoucheckFragment waiting = a.waitAuditFragment;
        await(() -> waiting.adapter != null);
        assertEquals("/Foreign1/Detection/myAppointdetect?uid=28615&get_type=1&page=1",
                received("/Foreign1/Detection/myAppointdetect").getPath());
        assertEquals(2, waiting.adapter.getItemCount());
        YoucheckOutsideAdapter.ViewHolder row = waiting.adapter.onCreateViewHolder(waiting.recyclerView, 0);
        waiting.adapter.onBindViewHolder(row, 0);
        assertEquals("全面检测", row.binding.titleText.getText().toString());
        YoucheckInsideAdapter inside = (YoucheckInsideAdapter) row.binding.recyclerView.getAdapter();
        YoucheckInsideAdapter.ViewHolder car = inside.onCreateViewHolder(row.binding.recyclerView, 0);
        inside.onBindViewHolder(car, 0);
        assertEquals("丰田 凯美瑞 2021款 2.0G 豪华版", car.binding.titleText.getText().toString());
        assertEquals("预约时间：2026-12-20", car.binding.timeText.getText().toString());
        assertEquals("取消预约", car.binding.amountText.getText().toString());

        car.binding.amountText.performClick();
        Intent cancel = shadowOf(a).getNextStartedActivity();
        assertEquals(CancelAppointmentActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("5201", cancel.getStringExtra("appoint_id"));
    }

    @Test
    public void aFinishedInspectionsReportOpensFromItsRow() throws Exception {
        server.answer("/Foreign1/Detection/myAppointdetect", 200, "获取成功", JsonParser.parseString(
                "{\"list\":[{\"appoint_id\":\"5102\",\"type\":\"2\",\"title\":\"全面检测\",\"create_time\":\"1765785600\","
                        + "\"car_list\":[{\"car_id\":\"91\",\"type_name\":\"本田 雅阁 2020款\",\"plate_number\":\"粤B·8K2M7\","
                        + "\"vin\":\"LHGCV1658L8012345\",\"license_reg_date\":\"2020-05\",\"kilometre\":\"50000\","
                        + "\"appearance_color_offical\":\"白色\",\"expire_time\":\"2027-06-01\",\"show_report\":\"1\",\"is_expire\":\"0\"}]}]}"));
        MyYouCheckActivity a = Robolectric.buildActivity(MyYouCheckActivity.class, new Intent().putExtra("status", 4)).setup().get();
        MyYoucheckFragment finished = a.checkFinishFragment;
        await(() -> finished.adapter != null);
        assertTrue(received("/Foreign1/Detection/myAppointdetect").getPath().contains("get_type=5"));
        YoucheckOutsideAdapter.ViewHolder row = finished.adapter.onCreateViewHolder(finished.recyclerView, 0);
        finished.adapter.onBindViewHolder(row, 0);
        YoucheckInsideAdapter inside = (YoucheckInsideAdapter) row.binding.recyclerView.getAdapter();
        YoucheckInsideAdapter.ViewHolder car = inside.onCreateViewHolder(row.binding.recyclerView, 0);
        inside.onBindViewHolder(car, 0);
        assertEquals("粤B·8K2M7", car.binding.noteText.getText().toString());
        assertEquals("2020-05 | 5.0万公里 | 白色", car.binding.actionText.getText().toString());
        assertEquals("报告有效期：2027-06-01", car.binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, car.binding.phoneText.getVisibility());

        car.binding.phoneText.performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("检测报告", report.getStringExtra("title"));
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url").endsWith(
                "/Foreign1/Detection/detectionReport?uid=28615&vin=LHGCV1658L8012345&appoint_id=5102"));
    }
}
