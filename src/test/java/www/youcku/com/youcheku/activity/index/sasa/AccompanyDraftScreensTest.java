package www.youcku.com.youcheku.activity.index.sasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import android.view.View;
import android.view.ViewGroup;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.activity.accompany.SelectSeeActivity;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreCarManagementActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreManagementActivity;

/**
 * A dealer's unsubmitted cars from the store's car list, as a dealer taps them:
 * the drafts listed and one deleted; a draft opened, its colour picked and its price changed and
 * resubmitted, then a picture of a condition item taken from the album and put to OSS, and the
 * condition items saved with it once every summary is filled, which opens the car's detail.
 */
public class AccompanyDraftScreensTest extends StandInScreenTest {

    /** The store's car list's drafts box, from the home page's 门店管理. */
    static UnSubmitCarListActivity openDrafts() {
        User.tap(homeTool("门店管理"));
        User.open(StoreManagementActivity.class);
        User.tap(User.waitFor("门店车辆"));
        User.open(StoreCarManagementActivity.class);
        User.tap(User.waitFor("草稿箱"));
        UnSubmitCarListActivity drafts = User.open(UnSubmitCarListActivity.class);
        User.waitFor("粤B·3K8M1");
        return drafts;
    }

    /** The front bumper's pictures on the condition screen, its add slot last. */
    private static ViewGroup bumperPictures() {
        return ((View) User.find("前保险杠").getParent()).findViewById(R.id.recycler_view_16);
    }

    @Test
    public void aDraftIsDeleted() throws Exception {
        UnSubmitCarListActivity drafts = openDrafts();
        View row = (View) User.find("粤B·3K8M1").getParent();
        User.tap(User.find((ViewGroup) row, "删除"));
        assertTrue(received("/Foreign1/PersonalAPI/store_cars_delete").contains("store_car_id=70817"));
        User.waitFor(() -> drafts.adapter.getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        User.back();
        User.back();   // the store's cars opened again count one draft
        User.tap(User.waitFor("门店车辆"));
        StoreCarManagementActivity cars = User.open(StoreCarManagementActivity.class);
        User.waitFor("粤A·7H2L9");
        User.waitFor(() -> "1".contentEquals(cars.badgeText.getText()));
    }

    @Test
    public void aDraftIsResubmittedAndItsConditionSaved() throws Exception {
        openDrafts();
        User.tap("粤B·3K8M1");   // each draft opens its own car
        User.open(UploadCarDetailActivity.class);
        User.waitFor("LHGCV1658K8034567");
        User.back();
        User.tap("粤A·7H2L9");
        User.open(UploadCarDetailActivity.class);
        User.waitFor("LVGBE40K8JG123456");
        User.find("5.2");   // 表显里程（万公里）
        User.tap("铂金灰");
        User.open(SelectSeeActivity.class);
        User.tap(User.waitFor("银灰色"));
        User.tap("确定");
        User.waitFor("银灰色");
        User.type(R.id.edit_set_car_money, "16.2.0");
        User.tap("提交");
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edit_set_car_money, "16.20");
        User.tap("提交");
        String sent = received("/Foreign1/PersonalAPI/uploadCars");
        assertTrue(sent, sent.contains("store_car_id=70816") && sent.contains("price=16.20") && sent.contains("commit=2")
                && sent.contains("appearance_color=4"));

        CarInformationActivity condition = User.open(CarInformationActivity.class);
        User.waitFor("左前门有轻微划痕");
        // a picture of the front bumper's scratch from the album, put to OSS under the item's id
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        File stored = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);   // the phone's storage, mounted
        ShadowEnvironment.setExternalStorageState(stored, Environment.MEDIA_MOUNTED);
        ViewGroup pictures = bumperPictures();
        View addSlot = pictures.getChildAt(pictures.getChildCount() - 1);
        User.waitFor(() -> addSlot.findViewById(R.id.iv_upload_certificate).getWidth() > 0 && condition.ossBean != null);   // shown, the upload key in
        User.tap(addSlot);
        User.tap(R.id.bt_album);   // 从相册选择
        Intent album = shadowOf(app).getNextStartedActivity();
        File file = new File(app.getCacheDir(), "bumper.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://media/external/images/media/77");   // the album's picture, read through its uri
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("bumper.jpg", uri, file.getPath(), "image/jpeg"));
        shadowOf(condition).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        User.waitFor(() -> bumperPictures().getChildCount() == 3);   // the picture uploaded, before the add slot
        User.tap("前保险杠");
        User.tap(User.waitFor("凹陷"));
        User.tap("确定");
        User.waitFor("划痕&凹陷");   // the bumper's dent ticked beside its scratch
        User.tap("提交");
        assertEquals("请填写外观、机舱、缺陷处总结", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edt_defects_remark, "右后轮眉补漆");
        User.tap("提交");
        sent = received("/Foreign1/PersonalAPI/store_cars_project_save");
        assertTrue(sent, sent.contains("store_car_id=70816") && sent.contains("commit=2") && sent.contains("flaw_remark=%E5%8F%B3")
                && sent.matches("(?s).*pics=31_1\\.jpg%2C31_\\d+\\.jpg.*"));
        User.open(AccompanyCarDetailActivity.class);
        User.waitFor("[广州]丰田 凯美瑞 2018款 2.0G 豪华版");
        User.find("162000.00");   // the price resubmitted
        received("/youcku/store/zuoqian_");   // and the photos sent with it

        User.back();
        User.back();   // the listing submitted again opens the condition as saved
        User.tap("提交");
        User.open(CarInformationActivity.class);
        User.waitFor("右后轮眉补漆");
        User.find("划痕&凹陷");   // and the bumper's faults still ticked
        User.waitFor(() -> bumperPictures().getChildCount() == 3);   // with both its pictures, the new one from where it was put
        received("/example-bucket/store/70816/31_");
    }
}

