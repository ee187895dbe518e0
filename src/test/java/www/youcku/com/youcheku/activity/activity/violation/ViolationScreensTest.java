/*
 * Each test reaches InquireCarViolationActivity either from the home page's tool or by building it
 * directly with extras. query() fills the plate, VIN and engine fields, taps 查询 and expects the
 * detail screen to open. The tests check that an empty form is refused with a toast, that a
 * picture chosen from the album is posted to postScan and fills the form, and that a car's
 * violations, or their absence, are listed. The last test marks the member unverified, then checks
 * that a dialog appears and that no request at all reaches the server.
 */
package www.youcku.com.youcheku.activity.activity.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Traffic violations from the home page's 违章查询, as a user taps it: the form filled
 * from a licence picture, a query of an incomplete form refused, a car's violations listed, and a
 * car without violations told so.
 */
public class ViolationScreensTest extends StandInScreenTest {

    private static InquireCarViolationActivity openQuery() {
        User.tap(homeTool("违章查询"));
        return User.open(InquireCarViolationActivity.class);
    }

    /**
     * Only for complete forms, because it expects CarViolationDetailActivity to open after the
     * tap.
     */
    private static void query(String plate, String vin, String engine) {
        User.type(R.id.edit_car_num, plate);
        User.type(R.id.edit_car_vin, vin);
        User.type(R.id.edit_engine_num, engine);
        User.tap("查询");
        User.open(CarViolationDetailActivity.class);
    }

    @Test
    public void aLicencePictureFillsTheFormAndACarsViolationsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that choosing "从相册选择" starts the album directly as the next activity.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        InquireCarViolationActivity form = openQuery();
        // With all fields empty, the tap only shows a toast.
        User.tap("查询");
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        User.tap("扫描行驶证");
        User.tap(User.waitFor("从相册选择"));
        Intent album = shadowOf(app).getNextStartedActivity();
        // Any content URI works here, as long as a stream is registered for it before the result
        // is delivered.
        Uri picture = Uri.parse("content://media/external/images/media/32");
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(out.toByteArray()));
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        // The picture is posted to postScan, and the VIN from that reply appears in the form.
        received("/Foreign1/PersonalAPI/postScan");
        User.waitFor("LFV3A23C5K3012345");

        // The plate is typed in lower case on purpose.
        query("粤b8k2m7", "LHGCV1658L8012345", "8012345");
        // Decoded first, so the Chinese plate can be compared directly; the plate is sent
        // upper-cased as 粤B8K2M7.
        String sent = URLDecoder.decode(received("/Foreign1/PersonalAPI/violationInquiry"), "UTF-8");
        assertTrue(sent, sent.contains("plate_number=粤B8K2M7") && sent.contains("engine_number=8012345"));
        User.waitFor("车牌号: 粤B8K2M7");
        User.waitFor("深圳市南山区深南大道");
        User.waitFor("广州市天河区黄埔大道");
    }

    @Test
    public void aCarWithoutViolationsIsToldSo() throws Exception {
        openQuery();
        query("粤b12345", "LSVNV4182N2012345", "E98765");
        User.waitFor("车牌号: 粤B12345");
        User.waitFor("暂无违章记录");
    }

    @Test
    public void anUnverifiedMemberIsAskedToVerifyFirst() throws Exception {
        // Built straight from an intent with all three fields set, so the form is complete.
        InquireCarViolationActivity a = org.robolectric.Robolectric.buildActivity(InquireCarViolationActivity.class, new Intent()
                .putExtra("vin", "LHGCV1658L8012345").putExtra("plate_number", "粤B8K2M7").putExtra("engine_number", "8012345")).setup().get();
        // Stored after setup() and before the click, so the click reads the member as unverified.
        unnamed.PreferenceUtil.putBoolean(a, "IS_AUDIT_DESC", false);
        a.binding.textView.performClick();
        User.run(100);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A count of zero means neither building the screen nor the click sent any request to the
        // server.
        assertEquals(0, server.server.getRequestCount());
    }
}
