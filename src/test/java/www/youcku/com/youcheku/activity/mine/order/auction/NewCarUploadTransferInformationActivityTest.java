/*
 * Checks the new-car transfer document screen in two ways. The first test walks from login through
 * the Mine tab's new-car orders, a completed order and its car's detail to the upload screen. It
 * then checks that loading and submitting go to the new-car endpoints with the saved types and
 * place. The second test builds the screen from an intent, makes submit answer 400 with a message,
 * and checks that the message is toasted and the screen stays open.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarOrderActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;

/**
 * A new-car order car's transfer documents (the new-car side), from its row on the
 * order's detail reached through the Mine tab: the saved documents, types and place loaded from the
 * new-car endpoints and submitted; a refused submit keeps the screen with its message.
 */
public class NewCarUploadTransferInformationActivityTest extends StandInScreenTest {

    /**
     * Builds the screen from the ids in the intent, then waits through the base class's await
     * until both delegateAdapter and ossBean are set, so its load has finished before a test acts
     * on it.
     */
    private static NewCarUploadTransferInformationActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarUploadTransferInformationActivity.class)
                .putExtra("order_id", "70418").putExtra("order_cars_id", "108822").putExtra("car_id", "88102");
        NewCarUploadTransferInformationActivity activity =
                Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class, intent).setup().get();
        await(() -> activity.delegateAdapter != null && activity.ossBean != null);
        return activity;
    }

    @Test
    public void savedDocumentsAreSubmitted() throws Exception {
        www.youcku.com.youcheku.activity.MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "新车订单"));
        User.open(InGarageNewCarOrderActivity.class);
        User.tap("已完成");
        User.frames(600);
        // The completed order is picked by the time shown on its row.
        User.tap(User.waitFor("2026-11-28 09:40"));
        User.open(NewCarOrderDetailActivity.class);
        User.tap(User.waitFor("本田 思域 2024款 240TURBO CVT 极客版"));
        User.open(InGarageNewCarDetailActivity.class);
        User.waitFor("本田 思域 2024款 240TURBO CVT 极客版");   // the order's own car, not 暂无数据
        User.back();
        User.tap(User.waitFor("上传凭证"));
        NewCarUploadTransferInformationActivity activity = User.open(NewCarUploadTransferInformationActivity.class);
        // The voucher request is matched on order car 120255 and must name order 98015, the ids
        // reached through the list rather than those used in open().
        assertTrue(BidOrderScreensTest.sent(server, "/Foreign1/NewCarAPI/get_transfer_voucher", "order_cars_id=120255").contains("order_id=98015"));
        User.waitFor("广东省-广州市");
        User.find("公司");
        User.find("本地过户");

        User.tap("提交");
        String body = BidOrderScreensTest.sent(server, "/Foreign1/NewCarAPI/submit_transfer", "id=5320");
        // The submit is matched on record id 5320. It must carry business_type 2, where the
        // auction-side upload test expects 1, along with transfer type 1 and the province 19 and
        // city 196 ids behind the place shown.
        assertTrue(body, body.contains("business_type=2") && body.contains("transfer_type=1")
                && body.contains("province=19") && body.contains("city=196"));
        User.waitFor(activity::isFinishing);
    }

    @Test
    public void refusedSubmitKeepsTheScreenWithItsMessage() throws Exception {
        // Any submit now answers 400 with this message, which the screen is expected to toast as
        // it stands.
        server.answer("/Foreign1/NewCarAPI/submit_transfer", 400, "过户类型与订单不符", null);
        NewCarUploadTransferInformationActivity activity = open();
        activity.submitView.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("过户类型与订单不符", ShadowToast.getTextOfLatestToast());
        // A refused submit must leave the screen open, unlike the accepted one above.
        assertTrue(!activity.isFinishing());
    }
}
