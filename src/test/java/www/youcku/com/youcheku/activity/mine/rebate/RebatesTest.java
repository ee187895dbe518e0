package www.youcku.com.youcheku.activity.mine.rebate;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.RebateAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.rebate.RebateFragment;

/**
 * Rebates (3.30) against the stand-in server: the rebate list and cancelling a rebate, a
 * rebate's detail, choosing the eligible cars for a new rebate, and the bank card's SMS check.
 */
@RunWith(RobolectricTestRunner.class)
public class RebatesTest {
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setToken("tk28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"realname\":\"张明\",\"mobile\":\"13800138000\","
                + "\"car_id\":\"440301198801011234\"}", UserData.UserInfoBean.class));
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUserInfo(null);
        server.shutdown();
    }

    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView yes = findText(dialog.getWindow().getDecorView(), button);
        assertNotNull(button, yes);
        yes.performClick();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsTheRebatesAndCancelsOne() throws Exception {
        RebateActivity activity = Robolectric.buildActivity(RebateActivity.class).setup().get();
        assertEquals("二手车佣金处理进度", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        RebateFragment first = await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof RebateFragment && ((RebateFragment) f).recyclerView != null
                        && ((RebateFragment) f).recyclerView.getAdapter() != null) return (RebateFragment) f;
            }
            return null;
        });
        assertTrue(received("/Foreign1/PersonalAPI/getOrganRebateList").getPath().contains("status=1&page=1"));
        layout(first.recyclerView);
        RebateAdapter.ViewHolder row = null;
        for (int i = 0; i < first.recyclerView.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = first.recyclerView.getChildViewHolder(first.recyclerView.getChildAt(i));
            if (holder instanceof RebateAdapter.ViewHolder) row = (RebateAdapter.ViewHolder) holder;
        }
        assertNotNull(row);
        assertEquals("编号 FY20241210001", row.numberText.getText().toString());
        assertEquals("3台", row.carsCountText.getText().toString());

        row.remarkText.performClick();
        confirm("撤销佣金单");
        assertTrue(received("/Foreign1/PersonalAPI/cancelRebate").getBody().clone().readUtf8().contains("id=7101"));
        await(() -> ShadowToast.showedToast("撤销成功"));
    }

    @Test
    public void theDetailShowsTheRebateAndCancelsIt() throws Exception {
        Intent intent = new Intent().putExtra("rebate_detail_id", "7101").putExtra("type", 1);
        RebateDetailActivity activity = Robolectric.buildActivity(RebateDetailActivity.class, intent).setup().get();
        TextView number = activity.findViewById(R.id.textView_rebateNumber);
        await(() -> number.getText().length() > 0);
        assertTrue(received("/Foreign1/PersonalAPI/rebateDetail").getPath().contains("id=7101"));
        assertEquals("FY20241210001", number.getText().toString());
        assertEquals("3600.00", ((TextView) activity.findViewById(R.id.textView_retreatCarsMoney)).getText().toString());
        assertEquals("中国工商银行深圳福田支行", ((TextView) activity.findViewById(R.id.textView_bankName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_action).getVisibility());

        activity.findViewById(R.id.textView_cancelRetreatMoney).performClick();
        confirm("撤销佣金单");
        assertTrue(received("/Foreign1/PersonalAPI/cancelRebate").getBody().clone().readUtf8().contains("id=7101"));
        await(activity::isFinishing);
    }

    @Test
    public void aDetailWithoutItsIdAsksForNothing() throws Exception {
        RebateDetailActivity activity = Robolectric.buildActivity(RebateDetailActivity.class).setup().get();
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.textView_rebateNumber)).getText().toString());
    }

    @Test
    public void theEligibleCarsAreChosenForANewRebate() throws Exception {
        PromotionCommissionActivity activity = Robolectric.buildActivity(PromotionCommissionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        activity.findViewById(R.id.again).performClick();
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cb_check).performClick();
        assertEquals("取消全选/已选（3）", ((TextView) activity.findViewById(R.id.full_selection)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.turn_white)).getText().toString().contains("¥ 3600.00"));

        activity.findViewById(R.id.again).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitRebateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((HashMap<?, ?>) next.getSerializableExtra("checkedArray")).size());
    }

    @Test
    public void theBankCardIsCheckedBySmsBeforeItIsUsed() throws Exception {
        Intent intent = new Intent().putExtra("organ_bank_id", "3021").putExtra("bank_card_number", "6222024000012345678");
        InvoiceInfoDialogActivity activity = Robolectric.buildActivity(InvoiceInfoDialogActivity.class, intent).setup().get();
        received("/Foreign1/PersonalAPI/invoicePactStatus");
        View agreement = activity.findViewById(R.id.agreement_Layout);
        await(() -> agreement.getVisibility() == View.VISIBLE);

        TextView code = activity.findViewById(R.id.code_edit);
        code.setText("246810");
        activity.findViewById(R.id.submit_text).performClick();
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.agreement_check).performClick();
        received("/Foreign1/PersonalAPI/invoicePactStatus");
        activity.findViewById(R.id.submit_text).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.send_code_text).performClick();
        assertTrue(received("/Foreign1/PersonalAPI/bankCard4Factors").getBody().clone().readUtf8().contains("mobileNo=13800138000"));
        await(() -> ShadowToast.showedToast("验证码已发送，请注意查收"));

        activity.findViewById(R.id.submit_text).performClick();
        String body = received("/Foreign1/PersonalAPI/verifyBankMobileCode").getBody().clone().readUtf8();
        assertTrue(body, body.contains("flowId=FLOW20241215093011") && body.contains("authcode=246810"));
        await(activity::isFinishing);
    }
}
