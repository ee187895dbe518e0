package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;
import java.util.List;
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
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.CarFareApplicationFragment;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Car-fare payment applications of used-car orders (job 3.8 #9): the pending applications listed,
 * all chosen and paid with the sign password; then a refused list and paying with nothing chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarFareApplicationActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AUDIT_DESC", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private CarFareApplicationFragment openPending() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarFareApplicationActivity.class).putExtra("order_type", 1);
        CarFareApplicationActivity activity = Robolectric.buildActivity(CarFareApplicationActivity.class, intent).setup().get();
        CarFareApplicationFragment pending = activity.defaultFragment;
        await(() -> pending.adapter != null);
        return pending;
    }

    @Test
    public void pendingApplicationsArePaidWithTheSignPassword() throws Exception {
        CarFareApplicationFragment pending = openPending();
        assertEquals("/Foreign1/PersonalAPI/application_payment_list?uid=28615&type_id=1&page=1",
                received("/Foreign1/PersonalAPI/application_payment_list").getPath());
        assertEquals(2, pending.adapter.getItemCount());
        assertEquals(View.VISIBLE, pending.bottomLayout.getVisibility());

        pending.selectAllIcon.performClick();
        assertEquals("全选/已选（2）", pending.selectAllText.getText().toString());
        assertTrue(pending.totalText.getText().toString(), pending.totalText.getText().toString().contains("81500."));

        pending.payButton.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.pay_code);
        code.inputEditText.setText("135790");
        View confirm = popupView(R.id.tv_pay_confirm);
        assertTrue(confirm.isEnabled());
        ShadowToast.reset();
        confirm.performClick();

        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/pay_order_cars_confirm").getBody().clone().readUtf8(), "UTF-8");
        // the sign password goes out encrypted by the keyboard, never as typed
        assertTrue(body, body.matches(".*sign_password=[^&]+.*") && !body.contains("135790"));
        assertTrue(body, body.contains("audit_status=1"));
        assertTrue(body, body.contains("transfer_log_id=[\"6101\",\"6102\"]") || body.contains("transfer_log_id=[\"6102\",\"6101\"]"));
        await(() -> false);
        assertEquals("付款成功，车款已从账户余额扣除", ShadowToast.getTextOfLatestToast());
        assertTrue(pending.selectedMap.isEmpty());
    }

    @Test
    public void refusedListShowsItsMessageAndNothingChosenPaysNothing() throws Exception {
        server.answer("/Foreign1/PersonalAPI/application_payment_list", 400, "参数错误", null);
        CarFareApplicationFragment pending = openPending();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(pending.adapter);

        ShadowToast.reset();
        pending.payButton.performClick();
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
    }

    /** A view of the topmost window that holds it: the pay-password popup is a window of its own. */
    @SuppressWarnings("unchecked")
    private static View popupView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no window holds view " + id);
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}
