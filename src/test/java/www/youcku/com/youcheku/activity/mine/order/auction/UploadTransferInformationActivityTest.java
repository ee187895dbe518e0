/*
 * Checks the auction transfer document upload screen. The main test reaches it from the order list
 * and waits for the voucher and ossBean. It then fills the empty registration certificate cell
 * with a picture handed back as the album's result, and checks the picture check, a saved
 * picture's deletion and the submit requests in turn before the detail view opens. The other test
 * builds the screen directly, clears cityId, and checks that submit only toasts and that no submit
 * request reaches the server.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * An auction order car's transfer documents uploaded from its row in the orders: a
 * picture taken from the album into an empty group, put on OSS and checked, a saved one deleted,
 * the documents submitted and their view opened; a submit without the destination city is refused
 * before anything is sent.
 */
public class UploadTransferInformationActivityTest extends StandInScreenTest {

    private String sent(String path, String text) throws Exception {
        return BidOrderScreensTest.sent(server, path, text);
    }

    /** The phone's album, opened by the screen, hands it back a picture. */
    static void albumHandsBackAPicture(Activity screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent the screen started last, which must be the album, so this is called
        // only after the album option has been tapped.
        Intent album = shadowOf(app).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "register.jpg");
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // A real 96 by 48 JPEG is written to the cache dir so the returned file decodes as an
            // image.
            Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            Files.write(picked.toPath(), out.toByteArray());
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("register.jpg", Uri.fromFile(picked), picked.getPath(), "image/jpeg"));
        // Delivered as a RESULT_OK result under the EasyPhotos result key, as one Photo with the
        // file's uri, path and image/jpeg type.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    @Test
    public void aPictureIsUploadedAndCheckedOneDeletedAndTheDocumentsSubmitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read permission is granted before the album is used, so picking is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        BidOrderScreensTest.auctionOrders();
        User.tap(User.waitFor("上传凭证"));
        UploadTransferInformationActivity upload = User.open(UploadTransferInformationActivity.class);
        String voucher = sent("/Foreign1/AuctionAPI/get_transfer_voucher", "order_cars_id=91321");
        assertTrue(voucher, voucher.contains("order_id=60321") && voucher.contains("car_id=73530"));
        User.waitFor("登记证书");
        User.waitFor(() -> upload.ossBean != null);
        User.find("广东省-深圳市");

        // the empty cell of 登记证书 takes a picture from the phone's album
        View registration = User.find("登记证书");
        // The title's grandparent holds the group's cells; child 1's badge_image is the empty cell
        // that opens the picker.
        View groupList = (View) registration.getParent().getParent();
        View emptyCell = ((android.view.ViewGroup) groupList).getChildAt(1).findViewById(R.id.badge_image);
        User.tap(emptyCell);
        User.tap("从相册选择");
        albumHandsBackAPicture(upload);
        String check = sent("/Foreign1/AuctionAPI/transfer_pic_check", "key=register_certificate");
        // The check is matched on key register_certificate and must name record 4121, order car
        // 91321 and a value beginning with 1-.
        assertTrue(check, check.contains("id=4121") && check.contains("order_cars_id=91321") && check.contains("value=1-"));
        User.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // the saved 新行驶证 is deleted
        User.tap(User.waitFor("删除"));
        String deleted = sent("/Foreign1/AuctionAPI/del_transfer_pic", "pic_key=driving_license");
        // Deleting sends the record id with the picture's key and saved file name.
        assertTrue(deleted, deleted.contains("id=4121") && deleted.contains("pic_name=1-1734150000_1.jpg"));

        User.tap("提交");
        String submitted = sent("/Foreign1/AuctionAPI/submit_transfer", "id=4121");
        assertTrue(submitted, submitted.contains("business_type=1") && submitted.contains("transfer_type=1")
                && submitted.contains("province=19") && submitted.contains("city=197"));
        // An accepted submit opens the detail view for the same order and toasts that the
        // documents await review.
        assertEquals("60321", User.open(TransferInformationDetailActivity.class).getIntent().getStringExtra("order_id"));
        assertEquals("过户凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        User.waitFor("待审核");
    }

    @Test
    public void submitWithoutTheDestinationCityIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadTransferInformationActivity.class)
                .putExtra("order_id", "60213").putExtra("order_cars_id", "91177").putExtra("car_id", "73468");
        UploadTransferInformationActivity activity = Robolectric.buildActivity(UploadTransferInformationActivity.class, intent).setup().get();
        await(() -> activity.adapter != null && activity.ossBean != null);
        // Clearing cityId after loading leaves no destination city chosen, which submit must check
        // first.
        activity.cityId = null;
        activity.submitButton.performClick();
        assertEquals("请先选择转入地城市", ShadowToast.getTextOfLatestToast());
        // Drains requests until none arrives within 200 ms, failing if any of them went to
        // submit_transfer.
        for (RecordedRequest request; (request = server.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(request.getPath(), request.getPath().contains("submit_transfer"));
        }
    }
}
