/*
 * Walks the auction order money screens with the User helpers. One test opens a car's amount
 * breakdown and allocates money to it with the sign password, another pays a seller's payment
 * application and opens a second one, and a third opens a refund from its list. Each server step
 * is checked by waiting for the matching request through BidOrderScreensTest.sent, which
 * URL-decodes path and body so assertions can look for plain form fields. The payment steps also
 * check that a sign_password field is sent while the six typed digits never appear in the request.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundsActivity;

/**
 * The money of auction orders, from the auction orders reached through the Mine tab (the used-car
 * orders' money screens, opened for the auction order type): a car's amounts broken down and money
 * allocated to it, the sellers' payment applications paid and one opened, the refunds listed and
 * one opened.
 */
public class BidOrderMoneyTest extends StandInScreenTest {

    /**
     * Delegates to the shared static lookup with this test's server, so request matching works the
     * same in every auction test.
     */
    private String sent(String path, String text) throws Exception {
        return BidOrderScreensTest.sent(server, path, text);
    }

    @Test
    public void aCarsAmountsAreBrokenDownAndMoneyAllocatedToIt() throws Exception {
        BidOrderActivity orders = BidOrderScreensTest.auctionOrders();
        View car = BidOrderScreensTest.rowOf(BidOrderScreensTest.onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型"));
        User.tap(User.find(car, "LFV3****012345"));   // the car's payments
        User.open(AmountDetailsActivity.class);
        // Matched on the car order id 91321, the request must also name order 60321, the order
        // that row belongs to.
        assertTrue(sent("/Foreign1/AuctionAPI/auction_order_details_of_amount", "car_order_id=91321").contains("order_id=60321"));
        User.waitFor("保证金转车款");
        User.find("20000.00");
        User.back();

        // The row is looked up again instead of reusing car, since the list may have been redrawn
        // while the details screen was open.
        car = BidOrderScreensTest.rowOf(BidOrderScreensTest.onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型"));
        User.tap(User.find(car, "车辆分配"));
        AllocationDialogActivity allocate = User.open(AllocationDialogActivity.class);
        // Waiting for the available-balance line makes sure the dialog has loaded its data before
        // the amount is typed.
        User.waitFor("竞拍可用金额 ￥32600.00");   // the amount is checked against the balance
        User.type(R.id.et_money, "20000");
        User.tap("提交");
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        String paid = sent("/Foreign1/AuctionAPI/auction_pay_order_cars", "order_cars_id=91321");
        // The allocation must carry the typed amount 20000, car 73530 and a sign_password field,
        // but not the digits 135790 themselves.
        assertTrue(paid, paid.contains("amount=20000") && paid.contains("car_id=73530") && paid.contains("sign_password=") && !paid.contains("135790"));
        User.waitFor(allocate::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After payment the list reloads; the row holding the paid total must now show the new
        // figure, proving the reload and not the old row.
        User.find(BidOrderScreensTest.rowOf(BidOrderScreensTest.onPage(orders, "¥70000.00")), "¥69600.50");   // the list reloaded with the car paid
        User.find("订单总价: ¥ 138000.50 /已支付 ¥ 70000.00");   // and its order has been paid that more
    }

    @Test
    public void theSellersPaymentApplicationsArePaidAndOneIsOpened() throws Exception {
        BidOrderScreensTest.auctionOrders();
        User.tap("付款申请");
        CarFareApplicationActivity applications = User.open(CarFareApplicationActivity.class);
        sent("/Foreign1/AuctionAPI/auction_application_payment_list", "type_id=1&page=1");
        User.waitFor("大众 帕萨特 2019款 330TSI 精英版");
        View page = applications.defaultFragment.getView();
        // an auction's applications are paid one at a time
        User.tap(BidOrderScreensTest.rowOf(User.find(page, "大众 帕萨特 2019款 330TSI 精英版")).findViewById(R.id.paid_image_icon));
        User.tap(User.find(page, "支付"));
        User.type(R.id.view_code_input, "135790");
        User.tap("支付确认");
        // Matched on audit_status=1, the confirm request must name transfer log 7101 and carry a
        // sign_password without the typed digits.
        String paid = sent("/Foreign1/AuctionAPI/auction_pay_order_cars_confirm", "audit_status=1");
        assertTrue(paid, paid.contains("transfer_log_id=7101") && paid.contains("sign_password=") && !paid.contains("135790"));
        User.waitFor(() -> "付款成功，车款已从账户余额扣除".equals(ShadowToast.getTextOfLatestToast()));
        // has searches the fragment's whole view tree, so this waits until no view on the page
        // shows the paid car any more.
        User.waitFor(() -> !BidOrderScreensTest.has(page, "大众 帕萨特 2019款 330TSI 精英版"));   // the list reloaded without it

        // A second application is opened; its detail request must carry transfer id 7102.
        User.tap(User.find(page, "大众 速腾 2017款 280TSI 自动舒适型"));
        User.open(CarFareApplicationDetailActivity.class);
        sent("/Foreign1/AuctionAPI/auction_application_details", "transfer_id=7102");
        User.waitFor("付车款申请");
        User.find("￥36500.50");
    }

    @Test
    public void refundsAreListedAndOneIsOpened() throws Exception {
        BidOrderScreensTest.auctionOrders();
        User.tap("退款");
        User.open(RefundsActivity.class);
        sent("/Foreign1/AuctionAPI/auction_refund_list", "type_id=1&page=1");
        // The refund row is found by its amount, then checked for its status text before its car
        // is tapped.
        View refund = BidOrderScreensTest.rowOf(User.waitFor("¥5000.00"));
        User.find(refund, "退款审核中");
        User.tap(User.find(refund, "大众 帕萨特 2019款 330TSI 精英版"));
        User.open(RefundDetailActivity.class);
        sent("/Foreign1/AuctionAPI/auction_refund_details", "transfer_id=7021");
        User.waitFor("车辆手续不全，申请退还部分车款");
    }
}
