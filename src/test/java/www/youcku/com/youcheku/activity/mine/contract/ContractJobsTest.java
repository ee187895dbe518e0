/*
 * Tests contracts and e-signing in two ways: whole journeys from the Mine tab, driven by User taps
 * and waits and checked through the request bodies the inherited received returns, and single
 * screens built straight from a hand-made Intent with Robolectric.buildActivity, then worked
 * through their own fields. The journeys check tab statuses, search, the sign password, the SMS
 * code round and saving a statement's pictures. The built screens check that sign type 1 signs at
 * once, that a contract number and an accepted code request are both needed, that the back icon
 * closes the screen, and that an empty search shows the empty page.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youcheku.fragment.mine.MineTabTest.openMine;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;

/**
 * Contracts and e-signing from 我的 after logging in: a type's contracts by tab and by
 * search; a contract opened with the sign password and signed with the SMS code, and a signed one
 * viewed; a sales statement from its message signed with the code and its picture saved. Rules: a
 * statement of sign type 1 signs at once; signing needs a contract number and an accepted code
 * request; a search without a match shows the empty page.
 */
public class ContractJobsTest extends StandInScreenTest {

    /**
     * Scrolls the Mine page's refresh layout until 我的合同 shows, then taps it. Package-private and
     * static so other tests in this package can start from the contract types.
     */
    static void openContracts() {
        openMine();
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "我的合同"));
        User.open(MyContractTypeActivity.class);
    }

    @Test
    public void aTypesContractsAreListedByTabAndSearched() throws Exception {
        openContracts();
        User.tap(User.waitFor("订单合同"));
        User.open(MyContractActivity.class);
        // The first tab's list is asked for with contract_status=1, and the later tabs send 2 and
        // 3.
        assertTrue(received("/Foreign1/ContractAPI/new_contract_list", "contract_list_type=order").contains("contract_status=1"));
        User.waitFor("二手车辆买卖合同（大众 迈腾）");
        User.tap("已生效");
        received("/Foreign1/ContractAPI/new_contract_list", "contract_status=2");
        User.tap("已失效");   // no order contract has lapsed: the page reads as empty, with no toast of its own
        received("/Foreign1/ContractAPI/new_contract_list", "contract_status=3");
        User.waitFor("暂无合同");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());   // the last toast still the login's

        User.tap("搜索");
        User.open(SearchContractActivity.class);
        User.type(R.id.activity_my_contract_search_layout_edit, "HT2024");
        User.searchKey(R.id.activity_my_contract_search_layout_edit);
        received("/Foreign1/ContractAPI/new_contract_list", "search=HT2024");
        User.waitFor("二手车辆买卖合同（丰田 凯美瑞）");
        // Only matching contracts are listed: a contract shown under the tabs but not matching
        // HT2024 is absent.
        assertNull(findText(User.screen().getWindow().getDecorView(), "二手车辆买卖合同（本田 雅阁）"));
    }

    @Test
    public void aContractIsSignedWithTheSignPasswordAndTheSmsCode() throws Exception {
        openContracts();
        User.tap(User.waitFor("加盟合同"));
        User.open(MyContractActivity.class);
        User.tap(User.waitFor("去签署"));
        User.type(R.id.view_code_input, "123456");
        User.tap("确认");
        String check = received("/Foreign1/ContractAPI/check_contarct_pwd");
        // The sign password must not appear as typed anywhere in the request.
        assertTrue("the password goes encrypted", check.contains("pwd=") && !check.contains("123456"));
        // The first password is refused by the reply with this toast; the second one, 135790,
        // opens the contract.
        User.waitFor(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        ContractActivity contract = User.open(ContractActivity.class);
        User.tap("签署合同");
        assertTrue(received("/Foreign1/ContractAPI/get_esign_tel_code").contains("contract_number=HT20241211001"));
        // The code dialog appears only after the code request is answered, so the test waits for
        // it before typing.
        User.waitFor(() -> contract.smsCodeDialog != null && contract.smsCodeDialog.isShowing());
        User.type(contract.smsCodeDialog.codeInput, "246810");
        User.tap("确认");
        String sign = received("/Foreign1/ContractAPI/SignContract");
        // A code-signed contract sends sign_type=2, while the statement in
        // aStatementOfSignTypeOneSignsAtOnce sends 1 with no code.
        assertTrue(sign, sign.contains("code=246810") && sign.contains("sign_type=2"));
        User.waitFor("签署成功");

        // back at the list, reloaded: the contract signed has left 未签署; a signed contract is viewed
        User.tap(R.id.contract_backim);
        // After the back icon the screen on top is the contract list again, whose first fragment
        // holds the 未签署 page.
        MyContractActivity list = (MyContractActivity) User.screen();
        User.waitFor(() -> findText(list.firstFragment.getView(), "加盟合同（2024版）") == null);
        User.tap("已签署");
        User.frames(600);   // the pager turns to its page
        User.tap(User.waitFor("加盟担保合同"));
        ContractActivity viewed = User.open(ContractActivity.class);
        User.find("查看合同");
        WebView page = (WebView) viewed.findViewById(R.id.contract_web);
        // The viewed contract's WebView loads its PDF URL after opening, so the test waits for a
        // recorded load first.
        User.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("HT20241120007.pdf"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the gallery decodes the pages
    public void aSalesStatementFromItsMessageIsSignedAndSaved() throws Exception {
        openMine();
        User.tap(R.id.message_icon);
        User.open(MsgActivity.class);
        received("/Foreign1/MemberAPI/message_list");
        // Scrolls the message list until the statement's message shows, then opens it.
        User.tap(User.swipeUpTo(User.find(R.id.recycler_view_6), "销售对账单待确认"));
        SalesStatementActivity statement = User.open(SalesStatementActivity.class);
        assertTrue(received("/Foreign1/HighQualityAPI/getStatementByMsgId").contains("msg_id=9001"));
        WebView page = (WebView) statement.findViewById(R.id.web_sign);
        User.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // Robolectric's WebView only records the URL, so the test calls the client's finish
        // callback itself.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());   // the page has loaded
        User.tap("确认");
        String ask = received("/Foreign1/ContractAPI/get_esign_tel_code");
        assertTrue(ask, ask.contains("contract_number=ST20241201") && ask.contains("contract_type=sales_statement"));
        User.waitFor(() -> statement.smsDialog != null && statement.smsDialog.isShowing());
        User.type(statement.smsDialog.codeInput, "246810");
        User.tap("确认");
        String sign = received("/Foreign1/ContractAPI/SignContract");
        assertTrue(sign, sign.contains("contract_number=ST20241201") && sign.contains("code=246810"));
        User.waitFor("签署成功");

        User.tap("保存对账单");
        received("/Foreign1/ContractAPI/getStatementPic", "st_no=ST20241201");
        User.waitFor(() -> "已保存到本地相册".equals(ShadowToast.getTextOfLatestToast()));
        // both pages reach the system gallery
        assertEquals(2, shadowOf(statement.getContentResolver()).getInsertStatements().stream()
                .filter(insert -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())).count());
    }

    @Test
    public void aStatementOfSignTypeOneSignsAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesStatementActivity.class)
                .putExtra("pdf_url", "https://oss.example/statement/ST20241201.pdf").putExtra("status", "1")
                .putExtra("contract_number", "ST20241201").putExtra("sign_type", 1);
        // setup takes the screen through create, start and resume, and with sign_type 1 it signs
        // without showing the confirm step.
        SalesStatementActivity atOnce = Robolectric.buildActivity(SalesStatementActivity.class, intent).setup().get();
        // Waits until the screen has set result code 210 after signing.
        await(() -> shadowOf(atOnce).getResultCode() == 210);
        String sign = received("/Foreign1/ContractAPI/SignContract");
        assertTrue(sign, sign.contains("sign_type=1") && !sign.contains("code="));
        assertEquals(View.GONE, atOnce.tvConfirm.getVisibility());
    }

    @Test
    public void signingNeedsAContractNumberAndAnAcceptedCodeRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class)
                .putExtra("pdf_url", "https://oss.example/c.pdf").putExtra("showSignSubmit", true);
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        // With no contract_number extra, the submit button only gives this toast.
        activity.submitButton.performClick();
        assertEquals("没有合同编号", ShadowToast.getTextOfLatestToast());

        // The code request is answered with a 400 and a message, so the screen shows the message
        // and builds no code dialog.
        server.answer("/Foreign1/ContractAPI/get_esign_tel_code", 400, "今日验证码次数已用完", null);
        // Copies the first intent's extras and adds a contract number, so only the server's reply
        // differs.
        ContractActivity other = Robolectric.buildActivity(ContractActivity.class,
                new Intent(intent).putExtra("contract_number", "HT20241211001")).setup().get();
        other.submitButton.performClick();
        received("/Foreign1/ContractAPI/get_esign_tel_code");
        await(() -> "今日验证码次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(other.smsCodeDialog);
    }

    @Test
    public void theBackIconClosesAContractOpenedFromAnOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractActivity.class)
                .putExtra("pdf_url", "https://oss.example/c.pdf");
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
        // The intent lacks showSignSubmit, and the back icon alone finishes the screen.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchWithoutAMatchShowsTheEmptyPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContractActivity.class)
                .putExtra("contract_list_type", "order");
        SearchContractActivity activity = Robolectric.buildActivity(SearchContractActivity.class, intent).setup().get();
        // Calls doSearch directly instead of pressing the keyboard key; the first search's results
        // create the adapter.
        activity.doSearch("HT2024");   // the keyboard's search key
        await(() -> activity.adapter != null);
        activity.doSearch("ZZ");
        // The second search finds nothing, so the list is hidden.
        await(() -> activity.recyclerView.getVisibility() == View.INVISIBLE);
        // An inflated ViewStub removes itself from its parent, so a null parent shows the empty
        // page was inflated.
        assertNull("the empty page took the stub's place", activity.emptyViewStub.getParent());
    }
}
