/*
 * Covers payment vouchers: one long walk-through from the accounts screen, then three screens
 * built directly against overridden replies. The upload part submits the form again and again,
 * checking each time which missing field the toast names. It then feeds a picture back as the
 * album's result and follows the new voucher into the list and its detail. The album is never
 * really opened: the started intent is captured and answered by hand with a JPEG written to the
 * cache directory.
 */
package www.youcku.com.youcheku.activity.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Payment vouchers from 我的账户, against the stand-in server: the account's vouchers
 * listed, one opened with its receipt viewed; a voucher uploaded with its transfer's method, bank,
 * account, payer, amount, date, collecting account and picture, each one asked for in turn. A
 * rejected voucher shows the reason and offers the upload again.
 */
public class PaymentVoucherJobsTest extends StandInScreenTest {

    @Test
    public void vouchersAreListedAReceiptViewedAndAVoucherUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so choosing from the album goes straight to
        // launching the picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MoneyScreensTest.openAccounts();
        // The right-hand icon on the all-accounts screen opens the voucher list, which asks for
        // type 1 of account type 1.
        User.tap(R.id.image_right);
        PaymentVoucherActivity vouchers = User.open(PaymentVoucherActivity.class);
        assertTrue(received("/Foreign1/PersonalAPI/get_voucher_list").contains("type=1&account_type=1"));
        User.tap(User.waitFor("+50000.00"));
        PaymentVoucherDetailActivity detail = User.open(PaymentVoucherDetailActivity.class);
        assertTrue(received("/Foreign1/PersonalAPI/get_voucher_details").contains("receipts_id=6601"));
        User.waitFor("待审核");
        ImageView receipt = (ImageView) User.find(R.id.iv_payment_voucher_detail_picture);
        User.waitFor(() -> receipt.getDrawable() != null);
        User.tap(receipt);
        LookTransferActivity look = User.open(LookTransferActivity.class);
        User.tap(look.photoView);
        User.back();

        User.tap(R.id.badge_image);
        UploadCertificateActivity upload = User.open(UploadCertificateActivity.class);
        // An empty form is refused on its first field, the transfer method.
        User.tap("提交");
        assertEquals("请选择转账方式", ShadowToast.getTextOfLatestToast());
        User.tap("请选择转账方式");
        // Confirming each picker as it opens is enough to fill that field.
        User.tap(User.waitFor("确定"));
        User.tap("请选择银行");
        User.open(ChoseBankActivity.class);
        User.tap(User.waitFor("中国建设银行"));
        // Waits until the chosen bank's name shows back on the upload form after the bank list
        // closes.
        User.waitFor("中国建设银行");
        User.type(R.id.account_edit, "4321");
        User.type(R.id.payee_edit, "张明");
        User.type(R.id.amount_number_edit, "30000");
        User.tap("请选择转账时间");
        User.tap(User.waitFor("确定"));
        User.tap("请选择公账/私账");
        User.tap(User.waitFor("确定"));
        User.tap("提交");
        // With every field filled except the picture, the refusal moves to the picture.
        assertEquals("请上传转账图片", ShadowToast.getTextOfLatestToast());

        // the phone's album hands back a picture
        User.tap(R.id.upload_certificate_tv);
        User.tap("从相册选择");
        // The album launch intent is captured so its result can be delivered through receiveResult
        // below.
        Intent album = shadowOf(app).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "transfer.jpg");
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Writes a real 96 by 48 JPEG at quality 90, so the upload has an actual image file to
            // read.
            Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            Files.write(picked.toPath(), out.toByteArray());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("transfer.jpg", Uri.fromFile(picked), picked.getPath(), "image/jpeg"));
        // The picked photos go back under keyOfEasyPhotosResult as a list holding one Photo that
        // points at the written file.
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // The delete button appearing is the sign that the picture was accepted onto the form.
        User.waitFor(() -> upload.deleteImageButton.getVisibility() == View.VISIBLE);
        User.tap("提交");
        String sent = received("/Foreign1/PersonalAPI/add_voucher");
        // The request carries the typed account and amount, and filename= marks a file part, so
        // the picture was sent along.
        assertTrue(sent, sent.contains("4321") && sent.contains("30000") && sent.contains("filename="));
        User.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        User.open(PaymentVoucherActivity.class);
        User.tap(User.waitFor("+30000.00"));   // the voucher listed, and its detail its own
        User.open(PaymentVoucherDetailActivity.class);
        User.waitFor("4321");
        received("/form/");   // and its transfer picture, from where the stand-in kept the upload
    }

    @Test
    public void aRejectedVoucherShowsTheReasonAndOffersTheUpload() throws Exception {
        // Voucher 6575 is a rejected one.
        Intent intent = new Intent().putExtra("receipts_id", "6575").putExtra("type", 1);
        PaymentVoucherDetailActivity detail = Robolectric.buildActivity(PaymentVoucherDetailActivity.class, intent).setup().get();
        // Waits until the amount is shown, since that is the sign the reply has been applied.
        await(() -> detail.paymentMoneyText.getText().length() > 0);
        assertEquals("驳回", detail.statusText.getText().toString());
        assertEquals("付款人与账户不一致", detail.reasonText.getText().toString());
        assertEquals(View.VISIBLE, detail.uploadButton.getVisibility());
    }

    @Test
    public void aBankListWithoutDataFindsNoBank() throws Exception {
        // A 200 reply with no data; the search must then match nothing and show the empty view.
        server.answer("/Foreign1/PersonalAPI/get_bank_list", 200, "获取成功", null);
        ChoseBankActivity banks = Robolectric.buildActivity(ChoseBankActivity.class).setup().get();
        received("/Foreign1/PersonalAPI/get_bank_list");
        // Waits for the reply before typing, so the search runs over the loaded, empty list and
        // not over a list still loading.
        User.waitForReplies();
        banks.searchInput.setText("银行");
        assertEquals(View.VISIBLE, banks.emptyView.getVisibility());
    }

    @Test
    public void aVoucherWithoutAPaymentMethodStillShowsItsPayment() throws Exception {
        // The reply has no payment method field at all, yet the money and payer must still be
        // shown.
        server.answer("/Foreign1/PersonalAPI/get_voucher_details", 200, "获取成功", JsonParser.parseString(
                "{\"id\":\"6590\",\"status\":\"1\",\"remark\":\"车款\",\"add_time\":\"1765267200\",\"collect_payment_method\":\"1\","
                        + "\"pay_payment_money\":\"20000.00\",\"pay_payment_people\":\"张明\",\"pay_payment_time\":\"2026-12-09 10:20\"}"));
        Intent intent = new Intent().putExtra("receipts_id", "6590").putExtra("type", 1);
        PaymentVoucherDetailActivity detail = Robolectric.buildActivity(PaymentVoucherDetailActivity.class, intent).setup().get();
        await(() -> detail.paymentMoneyText.getText().length() > 0);
        assertEquals("20000.00", detail.paymentMoneyText.getText().toString());
        assertEquals("张明", detail.paymentPeopleText.getText().toString());
    }
}
