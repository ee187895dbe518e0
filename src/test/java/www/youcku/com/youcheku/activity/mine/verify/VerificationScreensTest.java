/*
 * Drives the app's verification, organisation and account screens end to end under Robolectric,
 * against a stub HTTP server started anew for each test and shut down after it. Each test reaches
 * its screen as a user would, through the Mine tab or a register-and-login flow, acts through the
 * User helper, then takes the matching request off the server's queue with received and checks its
 * decoded body, query or multipart bytes. received consumes requests in arrival order and drops
 * those that do not match, so each test asks for paths in the order the app sends them.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Verification, organisation and staff from the Mine tab: the reviews under way
 * withdrawn; a company submitted with its licence; a verified company withdrawn after a face check;
 * an operator's authorisation agreement and its delivery changed; a person verified through the agreements and the face
 * check; the personal account switched to and another company asked to join.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationScreensTest {
    /**
     * Replaced before every test by startServer; its server field is the request queue that
     * received drains.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // All screens are closed and the application's uid is cleared before the server goes down,
        // so the next test does not start with this test's member set.
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    /**
     * Returns the first recorded request whose path starts with path.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        // Each wait is up to 20 seconds per request; a request that does not match is discarded,
        // not put back, so a later call can never find it, and a wait that times out returns null,
        // which ends the loop.
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    /** The verifications' screen opened from the Mine tab's 资质认证, its rows shown. */
    private static QualificationTypeActivity openVerifications() {
        MineTabTest.openMine();
        MineTabTest.tapEntry("资质认证");
        QualificationTypeActivity screen = User.open(QualificationTypeActivity.class);
        // Waiting for the 企业认证 row means the list is drawn before the caller starts tapping rows.
        User.waitFor("企业认证");
        return screen;
    }

    /** This phone registered with the code its SMS carries and logged in, then the verifications opened from the Mine tab. */
    private static QualificationTypeActivity registerAndOpenVerifications(String mobile, String code) {
        User.loginScreen();
        User.register(mobile, code);
        User.tap(R.id.cb_login_check);
        User.tap("登录");
        www.youcku.com.youcheku.activity.MainActivity main = User.open(www.youcku.com.youcheku.activity.MainActivity.class);
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.waitFor("实名认证后解锁更多功能");
        MineTabTest.tapEntry("资质认证");
        QualificationTypeActivity screen = User.open(QualificationTypeActivity.class);
        User.waitFor("企业认证");
        // The list's pending replies are let in here, so the caller's taps land on rows that are
        // already loaded.
        User.waitForReplies();
        return screen;
    }

    @Test
    public void fromTheMineTabEachVerificationUnderReviewIsWithdrawn() throws Exception {
        QualificationTypeActivity verifications = registerAndOpenVerifications("13700001234", "864200");
        User.tap("个人认证");
        User.open(ArtificialAuditPersonResultActivity.class);
        User.waitFor("审核中");
        User.tap("撤销审核");
        User.tap("确定");
        // The body buffer is cloned before reading so the recorded request keeps its bytes, then
        // URL-decoded so the checks can match plain key=value pairs.
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/cancel_people_auth").getBody().clone().readUtf8(), "UTF-8");
        // type=1 marks the personal review being withdrawn, sent with the member's uid.
        assertTrue(body, body.contains("type=1") && body.contains("uid=29032"));
        // The result screen closes back onto the very verifications instance opened earlier, not a
        // new one.
        User.waitFor(() -> User.screen() == verifications);
        // the verifications reloaded: the personal one no longer under review
        User.waitFor(() -> !underReview("个人认证"));

        User.tap("企业认证");
        // The company row passes its organ id as an extra; the withdrawal below must send that
        // same id.
        assertEquals("1047", User.open(ArtificialAuditCompanyResultActivity.class).getIntent().getStringExtra("organId"));
        User.tap(User.waitFor("撤销审核"));
        User.tap("确定");
        // Same endpoint as the personal withdrawal, here with type=2 and the organ id.
        body = URLDecoder.decode(received("/Foreign1/AuthAPI/cancel_people_auth").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("type=2") && body.contains("organ_id=1047"));
        User.waitFor(() -> User.screen() == verifications);
        User.waitFor(() -> !underReview("企业认证"));
    }

    /** Whether the verifications' row of this title reads 人工审核中. */
    private static boolean underReview(String title) {
        // Finds the row by walking up from the title's text view to the direct child of the
        // RecyclerView, so the review_text lookup stays inside that one row; a title outside any
        // RecyclerView makes the walk fail with an exception.
        android.view.View row = User.find(title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        // isShown is true only when the label and every ancestor are visible.
        return row.findViewById(R.id.review_text).isShown();
    }

    @Test
    public void aCompanyIsSubmittedWithItsLicence() throws Exception {
        registerAndOpenVerifications("13700001234", "864200");
        User.tap("公司");
        QualificationCompanyActivity form = User.open(QualificationCompanyActivity.class);
        User.waitFor("请输入企业名称");
        // the first of the form's two pages (企业; the other is 个体工商户)
        android.view.View page = ((ViewGroup) form.findViewById(R.id.view_pager)).getChildAt(0);
        User.tap(User.find(page, "提交"));
        // With every field empty, the company-name check is the one that refuses first.
        assertEquals("请先填写企业名称", ShadowToast.getTextOfLatestToast());
        User.type((android.widget.EditText) page.findViewById(R.id.et_company), "深圳市晓东汽车贸易有限公司");
        User.type((android.widget.EditText) page.findViewById(R.id.et_credit_code), "91440300MA5G8K2X1Q");
        User.type((android.widget.EditText) page.findViewById(R.id.et_address), "深圳市福田区车公庙汽车城B区8号");
        // The city picker reads the static city list, so the test waits until it is loaded and
        // non-empty before opening it.
        User.waitFor(() -> QualificationCompanyActivity.getCityList() != null && !QualificationCompanyActivity.getCityList().isEmpty());
        User.tap(User.find(page, "请选择经营城市"));
        // The picker's current choice is confirmed as it stands.
        User.tap(User.waitFor("确定"));
        // the user has let the app read the photos
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap(User.find(page, "上传营业执照"));
        // A 60-pixel-wide picture is picked as the licence.
        pickFromAlbum(form, "licence.jpg", 60);
        // The delete button being shown marks the picked licence as attached to the page.
        User.waitFor(() -> page.findViewById(R.id.license_delete_button).isShown());
        User.tap(User.find(page, "提交"));
        // Read without URL-decoding: the name, the credit code and the licence's field name are
        // matched as they appear in the raw upload.
        String body = received("/Foreign1/AuthAPI/organ_msg_upload").getBody().clone().readUtf8();
        assertTrue(body, body.contains("深圳市晓东汽车贸易有限公司") && body.contains("91440300MA5G8K2X1Q") && body.contains("business_license_pic"));
        // sent for a manual review, whose result opens with the company the reply names: the one just sent
        User.open(ArtificialAuditCompanyResultActivity.class);
        // The submit toast is checked once the review result screen is open.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        User.waitFor("深圳市晓东汽车贸易有限公司");
    }

    /** 相册 tapped in the picture popup shown, and a new photo of this name and width picked there. */
    private static void pickFromAlbum(android.app.Activity form, String name, int width) throws Exception {
        // Writes a real JPEG, then answers the album intent the form started with a one-photo list
        // under the EasyPhotos result key.
        User.tap("相册");
        // The intent the 相册 tap started is taken from the application's started-activity queue, so
        // the result can be matched to it.
        android.content.Intent picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        java.io.File file = new java.io.File(form.getCacheDir(), name);
        // The height is fixed at 40 and only the width varies, so two calls with different widths
        // write files with different bytes, which the manual-review test needs to tell the two ID
        // pictures apart in the upload.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(width, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> picked = new java.util.ArrayList<>();
        picked.add(new com.huantansheng.easyphotos.models.album.entity.Photo(name, android.net.Uri.fromFile(file), file.getPath(), "image/jpeg"));
        // receiveResult hands this data to the form's onActivityResult under the request code the
        // picker was started with.
        shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
    }

    @Test
    public void aVerifiedCompanyIsWithdrawnAfterAFaceCheck() throws Exception {
        openVerifications();
        User.tap("企业认证");
        User.open(CompanyVerifyResultActivity.class);
        User.waitFor("深圳市明达二手车行");   // the company's record loaded
        User.find("王强");   // its legal person, who is checked for the withdrawal
        User.tap("撤销认证");
        User.tap("确认");
        LogOffVerifyActivity verify = User.open(LogOffVerifyActivity.class);
        User.type(R.id.et_log_off_verify_name, "王强");
        // A 16-digit number is refused by the 18-digit length rule before anything is sent.
        User.type(R.id.et_log_off_verify_id_card, "4403041992051567");
        User.tap("下一步");
        assertEquals("身份证号码为18位", ShadowToast.getTextOfLatestToast());
        User.type(R.id.et_log_off_verify_id_card, "440304199205156789");
        User.tap("下一步");
        // The first withdraw_organ call asks for a face check (action=face_request) for this
        // company.
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/withdraw_organ").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("action=face_request") && body.contains("organ_id=1032"));

        // the face check's page, passed, sends the app on to the withdrawal
        MoveBAckActivity face = User.open(MoveBAckActivity.class);
        android.webkit.WebView page = face.binding.webView;
        // The page's own url with passed=true appended is handed to the web view client as a
        // navigation, which the app answers by opening the withdrawal form.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, face.getIntent().getStringExtra("url") + "&passed=true");
        User.open(LogOffApplyActivity.class);
        // The withdrawal form loads the company through the query string, not the body.
        assertTrue(received("/Foreign1/AuthAPI/organ_msg").getPath().contains("organ_id=1032"));
        User.waitFor("深圳市明达二手车行");   // the company's record loaded
        User.type(R.id.et_log_off_apply, "公司已停业");
        User.tap("提交");
        body = URLDecoder.decode(received("/Foreign1/AuthAPI/withdraw_organ").getBody().clone().readUtf8(), "UTF-8");
        // The second call carries the reason together with the name and 18-digit number typed on
        // the check screen, so those must be kept across the face page in between.
        assertTrue(body, body.contains("action=upload_msg") && body.contains("organ_id=1032") && body.contains("withdraw_reason=公司已停业")
                && body.contains("name=王强") && body.contains("id_card=440304199205156789"));
        // After submitting, the result screen is reopened for the same company.
        assertEquals("1032", User.open(CompanyVerifyResultActivity.class).getIntent().getStringExtra("organId"));
        User.waitFor("公司已停业");   // the company's record reloaded, its withdrawal applied for
    }

    @Test
    public void anOperatorOpensTheCompanysAuthorisationAgreement() throws Exception {
        openVerifications();
        User.tap("企业认证");
        User.open(CompanyVerifyResultActivity.class);
        User.waitFor("已生效");
        User.tap("授权协议");
        // The agreement row passes the agreement id as an extra, and the detail is then fetched by
        // that id in the query.
        assertEquals("3107", User.open(www.youcku.com.youcheku.activity.OrganManager.LicenseAgreementDetailActivity.class).getIntent().getStringExtra("auth_pact_id"));
        assertTrue(received("/Foreign1/AuthAPI/auth_pact_detail").getPath().contains("auth_pact_id=3107"));
        User.waitFor("张明");
        User.find("授权张明办理车辆过户及提车手续");
        // the agreement's delivery: a new tracking number saved
        User.type(R.id.edit_text2, "SF1402876549999");
        User.tap("修改快递信息");
        String sent = java.net.URLDecoder.decode(received("/Foreign1/AuthAPI/auth_pact_express").getBody().clone().readUtf8(), "UTF-8");
        // The recipient's name is not typed here, so it comes from the loaded agreement and is
        // sent back unchanged beside the new number.
        assertTrue(sent, sent.contains("express_no=SF1402876549999") && sent.contains("accept_name=李娜") && sent.contains("auth_pact_id=3107"));
        // Polled rather than asserted at once, as the toast only follows the server's reply.
        User.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // the agreement opened again shows the new tracking number
        User.back();
        User.tap("授权协议");
        User.open(www.youcku.com.youcheku.activity.OrganManager.LicenseAgreementDetailActivity.class);
        // The reopened screen fetches the detail again, so the number it shows comes from the
        // server's reply, not from the edited field.
        User.waitFor("SF1402876549999");
    }

    @Test
    public void aPersonIsVerifiedByTheFaceCheckOnceTheAgreementsAreAccepted() throws Exception {
        registerAndOpenVerifications("13900139000", "135790");
        User.tap("个人认证");
        User.open(QualificationOpenActivity.class);
        // Opening the agreements screen alone posts auth_service_page with type=1 and the new
        // member's uid.
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/auth_service_page").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("type=1") && body.contains("uid=29031"));
        User.tap("同意协议并开通");
        // Until the box is ticked, the button only shows this toast naming all three agreements.
        assertEquals("请阅读并勾选同意《认证服务协议》、《个人信息和人脸采集协议》及《数字证书使用协议》", ShadowToast.getTextOfLatestToast());
        User.tap(R.id.verify_open_agree_check);
        User.tap("同意协议并开通");
        QualificationPersonalActivity form = User.open(QualificationPersonalActivity.class);
        // The registered phone number is carried on to the form.
        assertEquals("13900139000", form.getIntent().getStringExtra("mobile"));

        // a new member's record holds no name or ID number: the member types them once the form has loaded
        User.waitForReplies();
        User.type(R.id.et_name, "刘洋");
        User.type(R.id.et_card, "440301199508173216");
        User.tap("提交");
        // This upload's fields travel in the query string, so it is the path that is decoded here.
        String sent = URLDecoder.decode(received("/Foreign1/AuthAPI/preson_msg_upload").getPath(), "UTF-8");
        assertTrue(sent, sent.contains("type=1") && sent.contains("name=刘洋") && sent.contains("id_card=440301199508173216"));

        // the face check's page (data/face/person.html, which Robolectric's web view does not run), passed, tells
        // the server as its script does and sends the app on to the verified person's result
        MoveBAckActivity face = User.open(MoveBAckActivity.class);
        String url = face.getIntent().getStringExtra("url");
        // The page's path is swapped for /face/passed and an empty POST is sent on the test
        // thread, telling the server the check passed before the app is redirected and reloads the
        // member's record.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url.replace("/face/person.html", "/face/passed"))
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute().close();
        android.webkit.WebView page = face.binding.webView;
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "&passed=true");
        User.open(PersonalVerifyResultActivity.class);
        // The success toast is read once the verified result screen is open.
        assertEquals("人脸认证成功", ShadowToast.getTextOfLatestToast());
        User.waitFor("刘洋");   // the member's record, reloaded, holds the name sent
        // back on the verifications, reloaded: the person's row now opens the verified result
        User.tap(R.id.iv_title_header_back);
        User.open(QualificationTypeActivity.class);
        // The row is waited for, since the list reloads after the back tap.
        User.tap(User.waitFor("个人认证"));
        User.open(PersonalVerifyResultActivity.class);
    }

    @Test
    public void aPersonSendsBothIdCardPicturesForAManualReview() throws Exception {
        registerAndOpenVerifications("13900139000", "135790");
        User.tap("个人认证");
        User.open(QualificationOpenActivity.class);
        User.tap(R.id.verify_open_agree_check);
        User.tap("同意协议并开通");
        User.open(QualificationPersonalActivity.class);
        // 人工审核 opens the manual form, again a QualificationPersonalActivity; the next open returns
        // the screen now on top.
        User.tap(User.waitFor("人工审核"));
        QualificationPersonalActivity form = User.open(QualificationPersonalActivity.class);
        User.waitForReplies();
        User.type(R.id.et_name, "刘洋");
        User.type(R.id.et_card, "440301199508173216");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap("上传身份证正面");
        pickFromAlbum(form, "front.jpg", 60);
        User.tap(User.waitFor("上传身份证背面"));
        pickFromAlbum(form, "back.jpg", 80);
        // The back picture's delete label being shown means that pick was attached before
        // submitting.
        User.waitFor("删除身份证背面");
        User.tap("提交");
        RecordedRequest post = received("/Foreign1/AuthAPI/preson_msg_upload");
        // type=2 in the query marks the manual-review upload.
        assertTrue(post.getPath(), post.getPath().contains("type=2"));
        // each picture shown on the form is in the post as a file under its key
        okio.ByteString sent = post.getBody().clone().readByteString();
        // The paths come from the form's own upload bean, so the check uses whichever file the
        // form kept for each side.
        String[][] pictures = {{"id_card_pic1", form.uploadBean.getId_card_front()}, {"id_card_pic2", form.uploadBean.getId_card_back()}};
        for (String[] picture : pictures) {
            // For each key, finds the part header naming it as a file; that file's exact bytes
            // must then appear somewhere after the header.
            int part = sent.indexOf(okio.ByteString.encodeUtf8("name=\"" + picture[0] + "\"; filename="));
            assertTrue(picture[0], part >= 0 && sent.indexOf(okio.ByteString.of(java.nio.file.Files.readAllBytes(new java.io.File(picture[1]).toPath())), part) > part);
        }
        User.open(ArtificialAuditPersonResultActivity.class);
        User.waitFor("审核中");
    }

    @Test
    public void fromTheMineTabTheMemberSwitchesToTheirPersonalAccount() throws Exception {
        MineTabTest.openMine();
        MineTabTest.tapEntry("切换");
        www.youcku.com.youcheku.activity.login.UserAccountActivity accounts = User.open(www.youcku.com.youcheku.activity.login.UserAccountActivity.class);
        // The role label is looked for in the same window as the company row, so the current
        // company must be shown as the operator's.
        User.find(User.waitFor("深圳市明达二手车行").getRootView(), "实际运营人");
        User.tap("个人账号");
        // Choosing the personal account sends organ_id=0 along with the member's uid.
        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/change_organ_link").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("organ_id=0") && body.contains("uid=28615"));
        // The accounts screen must be finishing before the toast and the main screen are checked.
        User.waitFor(accounts::isFinishing);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // The main screen is reopened with organ_id 0 as its extra.
        assertEquals("0", User.open(www.youcku.com.youcheku.activity.MainActivity.class).getIntent().getStringExtra("organ_id"));
    }

    @Test
    public void fromTheMineTabTheMemberAsksToJoinAnotherCompanyWithTheSignPassword() throws Exception {
        MineTabTest.openMine();
        MineTabTest.tapEntry("切换");
        www.youcku.com.youcheku.activity.login.UserAccountActivity accounts = User.open(www.youcku.com.youcheku.activity.login.UserAccountActivity.class);
        User.tap(User.waitFor("加入企业"));
        User.tap("确定");
        // An empty name is refused with a toast that repeats the field's hint.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        User.type((android.widget.EditText) User.find("请输入企业名称"), "广州鑫诚二手车行");
        User.type((android.widget.EditText) User.find("请输入企业编码"), "2");
        User.tap("确定");
        // The password popup is not an activity, so its views are reached through the accounts
        // screen's popupWindow field.
        android.view.View password = accounts.popupWindow.getContentView();
        // Typed into the code view's inner EditText, which holds the digits.
        User.type(((www.youcku.com.youcheku.view.CodeInputView) password.findViewById(R.id.codeInputView)).inputEditText, "135790");
        User.tap(User.find(password, "确认"));
        // the password checked, the request to join sent and the contract to sign opened
        assertEquals("SQ20261215003", User.open(www.youcku.com.youcheku.activity.mine.order.ContractActivity.class).getIntent().getStringExtra("contract_number"));
        // The password check is sent before the join request, so it is taken off the queue first;
        // only the presence of a pwd field is checked.
        assertTrue(received("/Foreign1/ContractAPI/check_contarct_pwd").getBody().clone().readUtf8().contains("pwd="));
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/apply_join_organ").getBody().clone().readUtf8(), "UTF-8");
        // The join request names the company that was typed.
        assertTrue(body, body.contains("organ_name=广州鑫诚二手车行") && body.contains("auth_role=2"));
    }
}
