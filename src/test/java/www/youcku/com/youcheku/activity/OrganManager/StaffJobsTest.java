package www.youcku.com.youcheku.activity.OrganManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Staff and legal persons from the Mine tab's 员工管理: each member listed with the role,
 * an applicant refused or approved with the sign password (its agreement opened), a member unbound from the list and another removed on the detail,
 * each shown on the list reloaded; the legal person cannot be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /** The staff list opened from the Mine tab, its members shown. */
    private static void openStaff() {
        MineTabTest.openMine();
        MineTabTest.tapEntry("员工管理");
        User.open(StaffManagerActivity.class);
        User.waitFor("李娜");
    }

    /** The list's row showing this member's name. */
    private static View row(String name) {
        View row = User.find(name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The body of the next staff operation the server received. */
    private String operated() throws InterruptedException {
        return MineTabTest.received(server, "/Foreign1/AuthAPI/legal_person_operate").getBody().clone().readUtf8();
    }

    @Test
    public void anApplicantIsRefusedAndMembersAreUnboundOrRemoved() throws Exception {
        openStaff();
        User.find(row("王强"), "法人");
        User.find(row("张明"), "运营者");
        User.find(row("孙涛"), "普通员工");

        User.tap(User.find(row("李娜"), "拒绝"));
        User.find("确认拒绝该申请！");
        User.tap("确认");
        String refused = operated();
        assertTrue(refused, refused.contains("operate_type=2") && refused.contains("id=903"));
        User.waitFor(() -> shown(row("李娜"), "已拒绝"));   // the list reloaded

        User.tap(User.find(row("孙涛"), "解除关系"));
        User.tap("确认");
        String unbound = operated();
        assertTrue(unbound, unbound.contains("operate_type=3") && unbound.contains("id=904"));
        View list = (View) row("王强").getParent();
        User.waitFor(() -> !shown(list, "孙涛"));

        User.tap("周磊");
        StaffDetailActivity detail = User.open(StaffDetailActivity.class);
        User.find("普通员工");
        User.tap("删除员工");
        User.tap("确认");
        String removed = operated();
        assertTrue(removed, removed.contains("operate_type=3") && removed.contains("id=905"));
        User.waitFor(detail::isFinishing);
        assertTrue(User.screen() instanceof StaffManagerActivity);
        User.waitFor(() -> !shown(list, "周磊"));
    }

    /** Whether a view inside view shows this text. */
    private static boolean shown(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void anApplicantIsApprovedWithTheSignPasswordAndTheAgreementOpens() throws Exception {
        openStaff();
        StaffManagerActivity staff = (StaffManagerActivity) User.screen();
        User.tap(User.find(row("李娜"), "同意"));
        View password = staff.popupWindow.getContentView();
        User.type(((www.youcku.com.youcheku.view.CodeInputView) password.findViewById(www.youcku.com.youcheku.R.id.view_input_code)).inputEditText, "135790");
        User.tap(User.find(password, "确认"));
        // the password checked, the applicant approved and the authorisation agreement opened to sign
        android.content.Intent agreement = User.open(www.youcku.com.youcheku.activity.mine.order.ContractActivity.class).getIntent();
        assertEquals("HT20261214003", agreement.getStringExtra("contract_number"));
        assertEquals("https://oss.example/contract/HT20261214003.pdf", agreement.getStringExtra("pdf_url"));   // the page loads it
        assertTrue(MineTabTest.received(server, "/Foreign1/ContractAPI/check_contarct_pwd").getBody().clone().readUtf8().contains("pwd="));
        String approved = operated();
        assertTrue(approved, approved.contains("operate_type=1") && approved.contains("id=903"));
        // back from the agreement, the list reloaded: the applicant a member now
        User.back();
        User.waitFor(() -> shown(row("李娜"), "解除关系"));
    }

    @Test
    public void theLegalPersonCannotBeRemoved() {
        openStaff();
        User.tap("王强");
        User.open(StaffDetailActivity.class);
        User.find("法人");
        User.tap("删除员工");
        assertEquals(StaffDetailActivity.class, User.screen().getClass());
        assertTrue(!User.find("删除员工").isEnabled());
    }
}
