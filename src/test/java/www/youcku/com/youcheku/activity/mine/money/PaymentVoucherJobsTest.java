package www.youcku.com.youcheku.activity.mine.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.PaymentVoucherAdapter;

/**
 * Payment vouchers (3.11 #7) against the stand-in server: an account's vouchers are listed, one
 * opens with its transfer and audit state; a rejected one shows the reason and offers the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentVoucherJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private static List<PaymentVoucherAdapter.ViewHolder> rows(RecyclerView list) throws InterruptedException {
        List<PaymentVoucherAdapter.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < 2000 && rows.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof PaymentVoucherAdapter.ViewHolder) rows.add((PaymentVoucherAdapter.ViewHolder) holder);
            }
        }
        return rows;
    }

    private PaymentVoucherDetailActivity openDetail(Intent intent) throws InterruptedException {
        PaymentVoucherDetailActivity detail = Robolectric.buildActivity(PaymentVoucherDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && detail.paymentMoneyText.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return detail;
    }

    private Intent openFirstVoucher() throws InterruptedException {
        PaymentVoucherActivity vouchers = Robolectric.buildActivity(PaymentVoucherActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        List<PaymentVoucherAdapter.ViewHolder> rows = rows(vouchers.findViewById(R.id.repayment_voucher_list_view));
        assertEquals(2, rows.size());
        assertEquals("1", received("/Foreign1/PersonalAPI/get_voucher_list").getRequestUrl().queryParameter("account_type"));
        rows.get(0).itemView.performClick();
        Intent opened = shadowOf(vouchers).getNextStartedActivity();
        assertEquals(PaymentVoucherDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6601", opened.getStringExtra("receipts_id"));
        return opened;
    }

    @Test
    public void listsTheVouchersAndOpensOne() throws Exception {
        PaymentVoucherDetailActivity detail = openDetail(openFirstVoucher());
        assertEquals("50000.00", detail.paymentMoneyText.getText().toString());
        assertEquals("待审核", detail.statusText.getText().toString());
        assertEquals(View.GONE, detail.uploadButton.getVisibility());
    }

    @Test
    public void aRejectedVoucherShowsTheReasonAndOffersTheUpload() throws Exception {
        Intent opened = openFirstVoucher();
        server.answer("/Foreign1/PersonalAPI/get_voucher_details", 200, "获取成功", new com.google.gson.Gson().fromJson(
                "{\"data\":{\"id\":\"6601\",\"status\":\"2\",\"reason\":\"付款人与账户不一致\",\"pay_payment_money\":\"50000.00\","
                        + "\"pay_payment_method\":\"网银转账\",\"pay_payment_time\":\"\"}}", java.util.Map.class).get("data"));
        PaymentVoucherDetailActivity detail = openDetail(opened);
        assertEquals("驳回", detail.statusText.getText().toString());
        assertEquals("付款人与账户不一致", detail.reasonText.getText().toString());
        assertEquals(View.VISIBLE, detail.uploadButton.getVisibility());
    }
}
