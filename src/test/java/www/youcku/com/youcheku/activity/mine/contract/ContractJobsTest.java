package www.youcku.com.youcheku.activity.mine.contract;

import android.graphics.Color;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.TipDialog2;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.mine.MyContractTypeAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * Contracts (3.13 #1-#3) against the stand-in server: the contract types and the list a type
 * opens; signing a contract with an SMS code; a sales statement from its message, and signed.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setMobile("13800138000");
        YouCheKuApplication.getInstance().setUserInfo(user);
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }

    /** Types in a grid, counts hidden at "0"; a type opens its list for the sign-and-reload result. */
    @Test
    public void contractTypesOpenTheirList() throws Exception {
        MyContractTypeActivity activity = Robolectric.buildActivity(MyContractTypeActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals("/Foreign1/ContractAPI/contract_type_list?uid=28615", received("/Foreign1/ContractAPI/contract_type_list").getPath());
        assertEquals(6, activity.adapter.getItemCount());

        MyContractTypeAdapter.ContractTypeViewHolder order = bind(activity, 1);
        assertEquals("订单合同", order.nameText.getText().toString());
        assertEquals("2", order.numText.getText().toString());
        assertEquals(View.GONE, bind(activity, 2).numText.getVisibility());

        order.itemView.performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyContractActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("order", list.getStringExtra("contract_list_type"));
    }

    /** A type's list: its first tab asks for the type's contracts and lists them. */
    @Test
    public void aTypesListShowsItsContracts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContractActivity.class)
                .putExtra("contract_list_type", "franchiser_league");
        MyContractActivity activity = Robolectric.buildActivity(MyContractActivity.class, intent).setup().get();
        MyContractFragment first = activity.firstFragment;
        await(() -> first.adapter != null);
        String path = received("/Foreign1/ContractAPI/new_contract_list").getPath();
        assertTrue(path, path.contains("contract_status=1") && path.contains("contract_list_type=franchiser_league") && path.contains("page=1"));
        assertEquals(2, first.adapter.getItemCount());

        // the tab strip: a title's click turns the page, a swipe moves the highlight
        CommonNavigator tabs = (CommonNavigator) activity.magicIndicator.getNavigator();
        TextView second = (TextView) ((BadgePagerTitleView) tabs.getPagerTitleView(1)).getInnerPagerTitleView();
        second.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView third = (TextView) ((BadgePagerTitleView) tabs.getPagerTitleView(2)).getInnerPagerTitleView();
        assertEquals(Color.parseColor("#34BF2C"), third.getCurrentTextColor());
        assertEquals(Color.parseColor("#444444"), second.getCurrentTextColor());
    }

    /** Searching a type's contracts by keyword lists the matches; no match shows the empty page. */
    @Test
    public void searchListsMatchingContracts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContractActivity.class)
                .putExtra("contract_list_type", "franchiser_league");
        SearchContractActivity activity = Robolectric.buildActivity(SearchContractActivity.class, intent).setup().get();
        activity.searchEdit.setText("HT2024");
        activity.doSearch(activity.searchEdit.getText().toString());   // the keyboard's search key
        await(() -> activity.adapter != null);
        assertTrue(received("/Foreign1/ContractAPI/new_contract_list").getPath().contains("contract_list_type=franchiser_league&page=1&search=HT2024"));
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());

        server.answer("/Foreign1/ContractAPI/new_contract_list", 125, "暂无数据", "0");
        activity.doSearch("ZZ");
        await(() -> activity.recyclerView.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, activity.recyclerView.getVisibility());
        assertNull("the empty page took the stub's place", activity.emptyViewStub.getParent());
    }

    private static MyContractTypeAdapter.ContractTypeViewHolder bind(MyContractTypeActivity activity, int position) {
        MyContractTypeAdapter.ContractTypeViewHolder holder = activity.adapter.onCreateViewHolder(activity.binding.recyclerView, 0);
        activity.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The SMS code is asked for, typed into the dialog and sent with the signing; the list reloads. */
    @Test
    public void signsAContractWithTheSmsCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class)
                .putExtra("pdf_url", "https://oss.example/contract/HT20241211001.pdf?OSSAccessKeyId=k&Signature=s")
                .putExtra("contract_number", "HT20241211001").putExtra("contract_type", "franchiser_league")
                .putExtra("contract_sign_pwd", "pwd").putExtra("showSignSubmit", true);
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        assertEquals("查看合同", activity.titleText.getText().toString());
        assertEquals("file:///android_asset/mypdf.html?pdfpath=https://oss.example/contract/HT20241211001.pdf",
                shadowOf(activity.webView).getLastLoadedUrl());

        activity.submitButton.performClick();
        await(() -> activity.smsCodeDialog != null);
        String ask = received("/Foreign1/ContractAPI/get_esign_tel_code").getBody().clone().readUtf8();
        assertTrue(ask, ask.contains("contract_number=HT20241211001") && ask.contains("contract_type=franchiser_league"));
        assertEquals("已向您认证的手机号1380******000发送验证短信", activity.smsCodeDialog.messageView.getText().toString());

        signWithCode(activity.smsCodeDialog, "246810");
        await(() -> activity.submitButton.getVisibility() == View.GONE);
        String sign = received("/Foreign1/ContractAPI/SignContract").getBody().clone().readUtf8();
        assertTrue(sign, sign.contains("code=246810") && sign.contains("sign_type=2"));
        assertEquals(210, shadowOf(activity).getResultCode());
    }

    /** Types the code and presses the dialog's confirm button (added after cancel). */
    static void signWithCode(TipDialog2 dialog, String code) {
        dialog.codeInput.setText(code);
        dialog.buttonRow.getChildAt(1).performClick();
    }

    /** From a message: the statement is looked up and its PDF shown, waiting for a signature. */
    @Test
    public void salesStatementFromAMessageIsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesStatementActivity.class).putExtra("msg_id", "77");
        SalesStatementActivity activity = Robolectric.buildActivity(SalesStatementActivity.class, intent).setup().get();
        await(() -> activity.contractNumber != null);
        assertEquals("/Foreign1/HighQualityAPI/getStatementByMsgId?uid=28615&msg_id=77",
                received("/Foreign1/HighQualityAPI/getStatementByMsgId").getPath());
        assertEquals("ST20241201", activity.contractNumber);
        assertEquals(View.VISIBLE, activity.tvConfirm.getVisibility());
        assertEquals("file:///android_asset/mypdf.html?pdfpath=https://oss.example/statement/ST20241201.pdf",
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** From the list: confirm asks for the SMS code and signs with it; sign type 1 signs at once. */
    @Test
    public void salesStatementIsSignedWithTheSmsCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesStatementActivity.class)
                .putExtra("pdf_url", "https://oss.example/statement/ST20241201.pdf").putExtra("status", "1")
                .putExtra("contract_number", "ST20241201").putExtra("sign_type", 2);
        SalesStatementActivity activity = Robolectric.buildActivity(SalesStatementActivity.class, intent).setup().get();
        activity.onFinish();   // the page has loaded: its buttons act
        activity.tvConfirm.performClick();
        await(() -> activity.smsDialog != null);
        assertTrue(received("/Foreign1/ContractAPI/get_esign_tel_code").getBody().clone().readUtf8().contains("contract_type=sales_statement"));
        signWithCode(activity.smsDialog, "246810");
        await(() -> activity.tvConfirm.getVisibility() == View.GONE);
        String sign = received("/Foreign1/ContractAPI/SignContract").getBody().clone().readUtf8();
        assertTrue(sign, sign.contains("code=246810") && sign.contains("sign_type=2"));
        assertEquals(210, shadowOf(activity).getResultCode());

        SalesStatementActivity atOnce = Robolectric.buildActivity(SalesStatementActivity.class,
                new Intent(intent).putExtra("sign_type", 1)).setup().get();
        await(() -> shadowOf(atOnce).getResultCode() == 210);
        sign = received("/Foreign1/ContractAPI/SignContract").getBody().clone().readUtf8();
        assertTrue(sign, sign.contains("sign_type=1") && !sign.contains("code="));
    }

    /** Refusals: no contract number asks for nothing; a refused code request opens no dialog. */
    @Test
    public void signingNeedsAContractNumberAndAnAcceptedCodeRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class)
                .putExtra("pdf_url", "https://oss.example/c.pdf").putExtra("showSignSubmit", true);
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        activity.submitButton.performClick();
        assertEquals("没有合同编号", ShadowToast.getTextOfLatestToast());

        server.answer("/Foreign1/ContractAPI/get_esign_tel_code", 400, "今日验证码次数已用完", null);
        ContractActivity other = Robolectric.buildActivity(ContractActivity.class,
                new Intent(intent).putExtra("contract_number", "HT20241211001")).setup().get();
        other.submitButton.performClick();
        assertNotNull(received("/Foreign1/ContractAPI/get_esign_tel_code"));
        await(() -> "今日验证码次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今日验证码次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(other.smsCodeDialog);
    }
}
