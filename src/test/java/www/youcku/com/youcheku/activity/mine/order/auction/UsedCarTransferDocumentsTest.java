package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.mine.order.MyOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;

/**
 * A used-car order car's transfer documents (the used-car side), from its row on the
 * order's detail reached through the Mine tab: a picture taken from the album into an empty group
 * and uploaded, a saved one deleted and the documents submitted; a car's documents waiting for
 * review viewed.
 */
public class UsedCarTransferDocumentsTest extends StandInScreenTest {

    private String sent(String path, String text) throws Exception {
        return BidOrderScreensTest.sent(server, path, text);
    }

    /** The detail of the used-car order whose row on this tab shows this text, from the Mine tab's 二手车订单. */
    static OrderDetailActivity usedCarOrder(String tab, String text) {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "二手车订单"));
        User.open(MyOrderActivity.class);
        User.tap(User.find(User.find(R.id.magic_indicator), tab));   // the tab (an order's status reads so too)
        User.frames(600);
        User.waitForReplies();   // the tab's page loaded (the row shows on the 全部 page beside it too)
        View list = null;
        for (View up = User.waitFor(text); up.getParent() instanceof View; up = (View) up.getParent()) {
            if (up instanceof androidx.recyclerview.widget.RecyclerView) list = up;   // the page's own list, around the rows' car lists
        }
        User.tap(User.swipeUpTo(list, text));   // the order's row may lie below the screen
        return User.open(OrderDetailActivity.class);
    }

    @Test
    public void aPictureIsUploadedOneDeletedAndTheDocumentsSubmitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        usedCarOrder("待结清", "本田 雅阁 2018款 230TURBO 精英版");
        User.tap(User.waitFor("上传凭证"));
        NewCarUploadTransferInformationActivity upload = User.open(NewCarUploadTransferInformationActivity.class);
        assertTrue(sent("/Foreign1/PersonalAPI/get_transfer_voucher", "order_cars_id=91260").contains("order_id=50912"));
        User.waitFor("广东省-深圳市");
        User.waitFor(() -> upload.ossBean != null);
        User.find("个人");
        User.find("外迁过户");

        // the empty cell of 登记证书 takes a picture from the phone's album
        View group = (View) User.find("登记证书").getParent();
        ViewGroup cells = ((ViewGroup) group.getParent()).getChildAt(1).findViewById(R.id.max_recyclerview_child);
        User.tap(cells.getChildAt(1));
        User.tap("从相册选择");
        UploadTransferInformationActivityTest.albumHandsBackAPicture(upload);
        String uploaded = sent("/Foreign1/PersonalAPI/upload_transfer_voucher", "key=register_certificate");
        assertTrue(uploaded, uploaded.contains("id=5411") && uploaded.contains("value=1-"));
        User.waitFor(() -> "登记证书上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // the saved picture deleted (the groups are bound anew after an upload)
        group = (View) User.find("登记证书").getParent();
        cells = ((ViewGroup) group.getParent()).getChildAt(1).findViewById(R.id.max_recyclerview_child);
        User.tap(cells.getChildAt(0).findViewById(R.id.arrow_image));
        assertTrue(sent("/Foreign1/NewCarAPI/del_transfer_pic", "pic_key=register_certificate").contains("id=5411"));

        User.tap("提交");
        String submitted = sent("/Foreign1/PersonalAPI/submit_transfer", "id=5411");
        assertTrue(submitted, submitted.contains("business_type=1") && submitted.contains("transfer_type=2")
                && submitted.contains("province=19") && submitted.contains("city=197"));
        User.waitFor(upload::isFinishing);
    }

    @Test
    public void documentsWaitingForReviewAreViewed() throws Exception {
        usedCarOrder("已结清", "丰田 凯美瑞 2017款 2.0G 豪华版");
        User.tap(User.waitFor("查看凭证"));
        User.open(NewCarTransferInformationDetailActivity.class);
        assertTrue(sent("/Foreign1/PersonalAPI/get_transfer_voucher", "order_cars_id=90533").contains("order_id=50644"));
        User.waitFor("待审核");
        User.find("广东省-深圳市");
        User.find("登记证书");
    }
}
