/*
 * Walks the rebate screens under Robolectric, starting from the Mine tab. It covers choosing
 * eligible cars, the submit form with its picture list, bank card popup and invoice choice, and
 * the invoice dialog's SMS check. It also covers the rebate list's status tabs, the detail, cancel
 * and edit flows, and a failed payment's card change. Helpers build the shared path: eligibleCars
 * logs in and opens the list, submitAllCars chooses every car and waits for the default card,
 * addPicture answers the album with a cached JPEG, rebates opens the review list, and
 * detailPictures opens one rebate's payment pictures. Request bodies are checked through received,
 * toasts through ShadowToast and screens through User.open and findText.
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;

/**
 * Rebates as a dealer goes through them from the Mine tab's 推广佣金 against the stand-in:
 * eligible cars chosen and submitted with a picture from the album and another bank card without an
 * invoice, or with one after the bank card's SMS check; a new car's commission submitted and its
 * rebate opened; the rebates listed by status, one cancelled from its row and from its detail; one
 * edited from its row (its picture deleted, another card, another car added from the eligible cars)
 * and updated, or updated with its own cars alone and a picture more; a failed payment's bank card
 * changed after its SMS check and the partner agreement.
 */
public class RebatesTest extends StandInScreenTest {
    /** The eligible cars, from the Mine tab's grid. */
    private static PromotionCommissionActivity eligibleCars() {
        // Logs in, opens the Mine tab and waits for the member's name before the grid is scrolled
        // for its entry.
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.waitFor("张明");
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "推广佣金"));
        PromotionCommissionActivity cars = User.open(PromotionCommissionActivity.class);
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        return cars;
    }

    /** All three eligible cars chosen and taken to the submit screen. */
    private static SubmitRebateActivity submitAllCars() {
        eligibleCars();
        User.tap("提交申请");
        // Submitting with nothing chosen is refused by toast before select-all is tried.
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
        User.tap("全选");
        // After select-all, the counter must read four.
        User.find("取消全选/已选（4）");
        User.tap("提交申请");
        SubmitRebateActivity submit = User.open(SubmitRebateActivity.class);
        User.waitFor("日产 轩逸 2018款 1.6XV CVT智享版");
        TextView bank = submit.findViewById(R.id.bank_name_textview);
        // The form is handed back only after the default card's branch name shows, so callers can
        // keep or change that card.
        User.waitFor(() -> bank.getText().toString().contains("深圳福田支行"));
        return submit;
    }

    /** The pictures' empty cell (the last) adds one from the album. */
    private static void addPicture(SubmitRebateActivity submit) throws Exception {
        RecyclerView pictures = submit.findViewById(R.id.picture_list_recyclerview);
        // The count is taken before the tap. The last cell is the add cell, and the wait at the
        // end stops when one more item is counted.
        int shown = pictures.getAdapter().getItemCount();
        User.tap(pictures.getChildAt(shown - 1).findViewById(R.id.photo));
        // Read permission is granted between opening the cell's menu and choosing the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap("从相册选择");
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A 60 by 80 JPEG is written to the cache directory, so the picture handed back points at
        // a real file.
        File file = new File(submit.getCacheDir(), "invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>(Collections.singletonList(new Photo("invoice.jpg", Uri.fromFile(file), file.getPath(), "image/jpeg")));
        // The album's answer is a list holding one Photo for that file, under the
        // keyOfEasyPhotosResult extra.
        shadowOf(submit).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        User.waitFor(() -> pictures.getAdapter().getItemCount() == shown + 1);
    }

    /** Rebate 7101's detail, from the list, and its payment pictures once it has loaded. */
    private static RecyclerView detailPictures() {
        // Opens rebate FY20241210001 and waits for one of its cars before its payment-picture list
        // is looked up.
        User.tap(User.waitFor("编号 FY20241210001"));
        RebateDetailActivity detail = User.open(RebateDetailActivity.class);
        User.waitFor("大众 速腾 2019款 280TSI DSG舒适型");
        return detail.findViewById(R.id.recyclerView_paymentProofPics_view);
    }

    @Test
    public void theEligibleCarsAreSubmittedWithAPictureAndAnotherCardWithoutAnInvoice() throws Exception {
        SubmitRebateActivity submit = submitAllCars();
        addPicture(submit);
        // another bank card, from the cards' popup
        User.tap(R.id.bank_name_textview);
        User.tap(User.waitFor("深圳科技园支行"));
        // Waits until the label shows exactly the newly chosen branch.
        User.waitFor(() -> ((TextView) submit.findViewById(R.id.bank_name_textview)).getText().toString().equals("深圳科技园支行"));
        User.tap("不开发票");
        User.tap(R.id.submit_button);
        String sent = received("/Foreign1/PersonalAPI/commitOrganRebate");
        // The body must name both chosen car ids, card 3022 and a multipart filename, which shows
        // the picture was sent with it.
        assertTrue(sent, sent.contains("88101") && sent.contains("88103") && sent.contains("3022") && sent.contains("filename="));
        User.waitFor(() -> ShadowToast.showedToast("提交成功"));
        User.open(RebateActivity.class);
        User.tap(User.waitFor("招商银行深圳科技园支行\r\n张明 6214830000098765"));   // listed under 待审核 with its card, and opens with its cars
        User.open(RebateDetailActivity.class);
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        // Waits for a request under /form/, where the detail loads the picture the submission
        // stored.
        received("/form/");   // and its picture, from where the stand-in kept the upload
        while (!(User.screen() instanceof PromotionCommissionActivity)) User.back();   // the eligible cars, reloaded: the cars sent are off them
        User.waitForReplies();
        // findText gives null when no view on the screen holds the car's name.
        assertEquals(null, findText(User.screen().getWindow().getDecorView(), "大众 朗逸 2019款 1.5L 自动舒适版"));
    }

    @Test
    public void aNewCarsCommissionIsSubmittedWithoutTheInvoiceStep() throws Exception {
        eligibleCars();
        // Switching to the new car tab loads that tab's own car list.
        User.tapTab(User.find("新车佣金"));
        received("/Foreign1/PersonalAPI/getNewCarOrganRebateCarList");
        User.tap(User.waitFor("比亚迪 秦PLUS 2023款 DM-i 55KM 领先型"));
        User.tap("提交申请");
        SubmitRebateActivity submit = User.open(SubmitRebateActivity.class);
        TextView bank = submit.findViewById(R.id.bank_name_textview);
        User.waitFor(() -> bank.getText().toString().contains("深圳福田支行"));
        User.tap(R.id.submit_button);
        String sent = received("/Foreign1/PersonalAPI/commitNewCarOrganRebate");
        // Only the tapped car 89201 is sent, with card 3021; 89202 must be absent.
        assertTrue(sent, sent.contains("89201") && !sent.contains("89202") && sent.contains("3021"));
        User.waitFor(() -> ShadowToast.showedToast("提交成功"));
        // The rebate list opened after success is flagged isNewCar and asks the new car list for
        // status 1.
        assertTrue(User.open(RebateActivity.class).getIntent().getBooleanExtra("isNewCar", false));
        assertTrue(received("/Foreign1/PersonalAPI/getNewCarOrganRebateList").contains("status=1"));
        User.tap(User.waitFor("编号 FYN20241212001"));
        User.open(RebateDetailActivity.class);
        assertTrue(received("/Foreign1/PersonalAPI/newCarRebateDetail").contains("id=7201"));
        User.waitFor("比亚迪 秦PLUS 2023款 DM-i 55KM 领先型");
        while (!(User.screen() instanceof MainActivity)) User.back();   // the eligible cars opened again: the car submitted is off them
        // Reopening the eligible cars from the main screen makes its new car tab load again.
        User.tap("推广佣金");
        User.open(PromotionCommissionActivity.class);
        User.tapTab(User.find("新车佣金"));
        User.waitFor("吉利 星越L 2023款 2.0TD 自动两驱炫星版");
        // The submitted car must be gone while another car of the tab is shown.
        assertEquals(null, findText(User.screen().getWindow().getDecorView(), "比亚迪 秦PLUS 2023款 DM-i 55KM 领先型"));
    }

    @Test
    public void withAnInvoiceTheBankCardIsCheckedBySmsFirst() throws Exception {
        submitAllCars();
        User.tap("开发票");
        User.tap(R.id.submit_button);
        InvoiceInfoDialogActivity invoice = User.open(InvoiceInfoDialogActivity.class);
        User.waitFor("我已阅读并同意");
        User.type(R.id.code_edit, "246810");
        User.tap("提交");
        // The checks run in order: the agreement box first, then whether a code was requested.
        // Only after both does 提交 send the typed code.
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        User.tap(R.id.agreement_check);
        User.tap("提交");
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        User.tap("获取验证码");
        // The code request carries the mobile number 13800138000.
        assertTrue(received("/Foreign1/PersonalAPI/bankCard4Factors").contains("mobileNo=13800138000"));
        User.waitFor(() -> ShadowToast.showedToast("验证码已发送，请注意查收"));
        User.tap("提交");
        String sent = received("/Foreign1/PersonalAPI/verifyBankMobileCode");
        assertTrue(sent, sent.contains("authcode=246810"));
        User.waitFor(invoice::isFinishing);
    }

    @Test
    public void withoutTheUsersInfoTheCodeIsStillSentAndCountedDown() throws Exception {
        // The app's user info is cleared before the dialog starts, so the code must be requested
        // with the typed number alone.
        www.youcku.com.youcheku.application.YouCheKuApplication.getInstance().setUserInfo(null);   // the member's information not come
        User.start(InvoiceInfoDialogActivity.class, new Intent().putExtra("organ_bank_id", "3021"));
        User.type(R.id.mobile_edit, "13800138000");
        User.tap("获取验证码");
        User.waitFor(() -> ShadowToast.showedToast("验证码已发送，请注意查收"));
        // The countdown's first value, shown once the code is sent.
        User.waitFor("(59s)");
    }

    /** The rebates waiting for review, from the eligible cars' 处理进度. */
    private void rebates() throws Exception {
        eligibleCars();
        User.tap("处理进度");
        User.open(RebateActivity.class);
        // The review list asks for status 1 and the first page.
        assertTrue(received("/Foreign1/PersonalAPI/getOrganRebateList").contains("status=1&page=1"));
        User.waitFor("编号 FY20241210001");
    }

    @Test
    public void theRebatesAreListedAndCancelledFromARowOrTheDetail() throws Exception {
        rebates();
        User.tap(User.waitFor("编号 FY20241210001"));
        RebateDetailActivity detail = User.open(RebateDetailActivity.class);
        User.waitFor("中国工商银行深圳福田支行");
        User.find("审核中");
        User.tap("撤销佣金单");
        // The confirm button is looked up inside the latest dialog's window, because the screen's
        // own button carries the same text.
        User.tap(User.find(((Dialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "撤销佣金单"));
        assertTrue(received("/Foreign1/PersonalAPI/cancelRebate").contains("id=7101"));
        User.waitFor(detail::isFinishing);
        // The wait passes whether the row is removed or only hidden.
        User.waitFor(() -> {   // the list reloaded without it
            TextView cancelled = findText(User.screen().getWindow().getDecorView(), "编号 FY20241210001");
            return cancelled == null || !cancelled.isShown();
        });

        User.tapTab(User.find("已驳回"));   // a rejected rebate cancelled from its row
        User.waitFor("编号 FY20241105002");
        User.tap("撤销");
        User.tap(User.waitFor("撤销佣金单"));
        // The rejected rebate's cancel request names id 7104.
        assertTrue(received("/Foreign1/PersonalAPI/cancelRebate").contains("id=7104"));
        User.waitFor(() -> ShadowToast.showedToast("撤销成功"));
        User.tapTab(User.find("已撤销"));   // both listed there
        User.waitFor("编号 FY20241210001");
        User.waitFor("编号 FY20241105002");
    }

    @Test
    public void anEditedRebateIsUpdatedWithoutItsPictureWithAnotherCardAndAnotherCar() throws Exception {
        rebates();
        User.tap("编辑");
        SubmitRebateActivity edit = User.open(SubmitRebateActivity.class);
        assertTrue(received("/Foreign1/PersonalAPI/rebateDetail").contains("id=7101"));
        User.waitFor("大众 速腾 2019款 280TSI DSG舒适型");
        User.find("中国工商银行深圳福田支行");
        // its invoice picture deleted on the server, another card from the cards' popup
        RecyclerView pictures = edit.findViewById(R.id.picture_list_recyclerview);
        // The badge on the first picture deletes it after the confirmation that follows.
        User.tap(pictures.getChildAt(0).findViewById(R.id.badge));
        User.tap("确定");
        // The delete request names rebate 7101 and the picture's stored path.
        assertTrue(received("/Foreign1/PersonalAPI/deleteRebatePic").contains("id=7101&picName=rebate/7101/invoice_1.jpg"));
        // One item left means only the add cell remains.
        User.waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        User.tap(R.id.bank_name_textview);
        User.tap(User.waitFor("深圳科技园支行"));
        // another car, from the eligible cars that 添加车辆 below its cars opens, joins its cars
        User.tap(User.swipeUpTo(edit.findViewById(R.id.car_list_view), "+ 添加车辆"));
        User.open(PromotionCommissionActivity.class);
        // The extra car is scrolled to in the eligible list and chosen on its own.
        User.tap(User.swipeUpTo(User.waitFor(R.id.recyclerView), "丰田 卡罗拉 2021款 1.2T S-CVT 精英版"));
        User.tap("提交申请");
        // The same edit screen instance comes back, so its earlier changes are kept.
        assertEquals(edit, User.open(SubmitRebateActivity.class));
        User.waitFor("推广佣金车辆详情（4）");
        User.tap("不开发票");
        User.tap(R.id.submit_button);
        String sent = received("/Foreign1/PersonalAPI/updateOrganRebate");
        // The car ids list the added car first and then the rebate's own three. The body must also
        // carry total 4400.00, card 3022 and rebate 7101.
        assertTrue(sent, sent.contains("[\"88104\",\"88091\",\"88092\",\"88093\"]") && sent.contains("4400.00") && sent.contains("3022") && sent.contains("7101"));
        User.waitFor(() -> ShadowToast.showedToast("修改成功"));
        User.open(RebateActivity.class);
        User.waitFor("4台");   // listed with its four cars
        // The payment pictures' container is hidden once the rebate has no picture.
        assertEquals(View.GONE, ((View) detailPictures().getParent()).getVisibility());   // and no picture left
    }

    @Test
    public void anEditedRebateIsUpdatedWithItsOwnCarsAlone() throws Exception {
        rebates();
        User.tap("编辑");
        SubmitRebateActivity edit = User.open(SubmitRebateActivity.class);
        // The rebate opens with three cars of its own.
        User.waitFor("推广佣金车辆详情（3）");
        addPicture(edit);
        User.tap("不开发票");
        User.tap(R.id.submit_button);
        String sent = received("/Foreign1/PersonalAPI/updateOrganRebate");
        // Its own three cars, total 3600.00 and its original card 3021 are sent unchanged.
        assertTrue(sent, sent.contains("[\"88091\",\"88092\",\"88093\"]") && sent.contains("3600.00") && sent.contains("3021"));
        User.waitFor(() -> ShadowToast.showedToast("修改成功"));
        User.open(RebateActivity.class);
        RecyclerView pictures = detailPictures();
        User.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);   // its picture kept, the new one added
        received("/form/");
    }

    @Test
    public void aCarDeletedFromAnEditedRebateLeavesItsOtherCars() throws Exception {
        rebates();
        User.tap("编辑");
        User.open(SubmitRebateActivity.class);
        User.waitFor("推广佣金车辆详情（3）");
        // The car's name is then climbed to its row, the direct child of the list, so the search
        // for 删除 stays inside that car's row.
        View car = User.find("大众 速腾 2019款 280TSI DSG舒适型");
        while (!(car.getParent() instanceof RecyclerView)) car = (View) car.getParent();
        User.tap(User.find(car, "删除"));
        User.tap(User.waitFor("确认删除"));
        User.waitFor("推广佣金车辆详情（2）");
        User.tap("不开发票");
        User.tap(R.id.submit_button);
        String sent = received("/Foreign1/PersonalAPI/updateOrganRebate");
        // Only the remaining two cars are sent, with total 2400.00.
        assertTrue(sent, sent.contains("[\"88092\",\"88093\"]") && sent.contains("2400.00"));
    }

    @Test
    public void theCarsHandedBackToTheEligibleCarsAreCountedAndTakenOn() throws Exception {
        SubmitRebateActivity submit = submitAllCars();
        // Climbs to the scroll view that holds the form, which is swiped to reach the add button.
        View form = submit.findViewById(R.id.car_list_view);
        while (!(form instanceof androidx.core.widget.NestedScrollView)) form = (View) form.getParent();
        User.tap(User.swipeUpTo(form, "+ 添加车辆"));
        User.open(PromotionCommissionActivity.class);
        // The cars already on the form come back chosen, so the counter still reads four.
        User.waitFor("取消全选/已选（4）");
        User.tap("提交申请");
        // Submitting returns to the same form instance.
        assertEquals(submit, User.open(SubmitRebateActivity.class));
    }

    @Test
    public void aFailedPaymentsBankCardIsChangedAfterItsSmsCheck() throws Exception {
        rebates();
        User.tapTab(User.find("已支付"));
        // The paid tab asks for status 5.
        received("/Foreign1/PersonalAPI/getOrganRebateList", "status=5");
        User.waitForReplies();   // the rebates and the bank cards loaded
        User.tap(User.waitFor("修改收款信息"));
        // Tapping the current card number opens the card list, from which another card is chosen.
        User.tap("6222024000012345678");
        User.tap(User.waitFor("招商银行  6214830000098765"));
        User.tap("获取验证码");
        // The SMS request names the newly chosen card 3022.
        assertTrue(received("/Foreign1/PersonalAPI/bankCard4Factors").contains("organ_bank_id=3022"));
        User.waitFor(() -> ShadowToast.showedToast("短信发送成功"));
        User.type((EditText) User.find("验证码"), "246810");
        User.tap("确认修改");
        // Confirming before the agreement has been opened is refused.
        assertEquals("请仔细阅读协议", ShadowToast.getTextOfLatestToast());
        User.tap("《共享经济合作伙伴协议》");
        // The agreement page is opened and left, after which the confirm goes through.
        User.open(WebViewActivity.class);
        User.back();
        User.tap("确认修改");
        String sent = received("/Foreign1/PersonalAPI/verifyBankMobileCode");
        // The check carries the typed code, card 3022 and rebate 7103.
        assertTrue(sent, sent.contains("authcode=246810") && sent.contains("3022") && sent.contains("7103"));
        User.waitFor(() -> ShadowToast.showedToast("修改成功"));
        User.waitFor("招商银行深圳科技园支行\r\n张明 6214830000098765");   // the list reloaded with the card
    }

    @Test
    public void aFailedPaymentsBankInfoOpensWhenTheCardsDidNotLoad() throws Exception {
        rebates();
        // The bank list request is refused before the paid tab loads; the dialog must still open,
        // showing the row's own card.
        server.answer("/Foreign1/PersonalAPI/organ_bank_list", 400, "获取失败", null);
        User.tapTab(User.find("已支付"));
        User.waitForReplies();
        User.tap(User.waitFor("修改收款信息"));
        User.waitFor("6222024000012345678");   // the row's card, in the dialog
    }

    @Test
    public void theInvoiceNoticeOpensWithItsTextToTheStart() {
        submitAllCars();
        User.tap("开票须知");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView message = notice.findViewById(R.id.tv_dialog_message);
        // The notice text must mention the 2% figure.
        assertTrue(message.getText().toString().contains("2%"));
        // Masking with Gravity.START checks only that the start bit is set, whatever vertical
        // gravity is combined with it.
        assertEquals(Gravity.START, message.getGravity() & Gravity.START);
    }
}
