package www.youcku.com.youcheku.activity.activity.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import unnamed.DateUtil;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.index.sasa.DealResultActivity;
import www.youcku.com.youcheku.adapter.index.sasa.UploadAccompanyPicAdapter;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityAccompanyTogetherBinding;
import www.youcku.com.youcheku.fragment.mine.accompany.UploadAcPicFragment;

/**
 * Managed cars (3.15 #1, #2, #4, #6, #7) through their screens against the stand-in server: the
 * uploader's car taken off the shelf and its price page opened, another dealer's car followed; a
 * sale recorded and its result shown, a wrong buyer's phone refused, an earlier sale's time kept;
 * a new listing's VIN, plate and registration read from the licence photo (and not submitted
 * without pictures), a listing edited and resubmitted, a malformed price refused; the car synced to Youcku, which
 * closes the sync page, a missing description refused, and to Suning, its missing years refused; two other photos picked and put to the
 * stand-in OSS.
 */
public class AccompanyScreensTest extends StandInScreenTest {

    private AccompanyCarDetailActivity openDetail() throws InterruptedException {
        AccompanyCarDetailActivity activity = Robolectric.buildActivity(AccompanyCarDetailActivity.class,
                new Intent().putExtra("car_id", "70816")).setup().get();
        RecyclerView sections = activity.findViewById(R.id.allocations_recycler_view);
        await(() -> sections.getAdapter() != null);
        received("/Foreign1/PersonalAPI/carManagementDetails");
        return activity;
    }

    @Test
    public void theUploaderTakesHisCarOffTheShelfAndOpensItsPrices() throws Exception {
        AccompanyCarDetailActivity activity = openDetail();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.first_layout).getVisibility());
        assertEquals("下架", ((TextView) activity.findViewById(R.id.id_0cba)).getText().toString());

        activity.findViewById(R.id.id_0cba).performClick();
        String sent = received("/Foreign1/PersonalAPI/carShelf");
        assertTrue(sent, sent.contains("id=70816") && sent.contains("is_shift=1"));
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        received("/Foreign1/PersonalAPI/carManagementDetails");   // reloaded

        activity.findViewById(R.id.id_0c49).performClick();
        assertEquals("70816", next(activity, SetCarPriceActivity.class).getStringExtra("id"));
    }

    @Test
    public void anotherDealerFollowsTheCar() throws Exception {
        JsonObject reply = new Gson().fromJson(new String(Files.readAllBytes(
                new File(server.dataDir, "Foreign1/PersonalAPI/carManagementDetails.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        reply.getAsJsonObject("data").getAsJsonObject("store_cars").addProperty("upload_people", "0");
        server.answer("/Foreign1/PersonalAPI/carManagementDetails", 200, "获取成功", reply.get("data"));
        AccompanyCarDetailActivity activity = openDetail();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.second_layout).getVisibility());
        TextView follow = activity.findViewById(R.id.mileage_text);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        assertTrue(received("/Foreign1/HighQualityAPI/follow_store_car").contains("car_id=70816"));
        await(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaleIsRecordedAndItsResultShown() throws Exception {
        Intent intent = new Intent().putExtra("id", "70816").putExtra("store_management_id", "1032");
        CarSelledActivity activity = Robolectric.buildActivity(CarSelledActivity.class, intent).setup().get();
        await(() -> activity.binding.editText3.length() > 0);
        assertEquals("16.80", activity.binding.editText3.getText().toString());
        assertEquals("13787654321", activity.binding.editText2.getText().toString());

        activity.binding.editText2.setText("1378765");
        activity.binding.rl.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        activity.binding.editText2.setText("13787654321");
        activity.binding.editText3.setText("16.20");
        activity.binding.rl.performClick();
        String sent = received("/Foreign1/HighQualityAPI/add_store_order");
        assertTrue(sent, sent.contains("store_cars_id=70816") && sent.contains("form=2") && sent.contains("price=16.20")
                && sent.contains("store_management_id=1032") && sent.contains("mobile=13787654321"));
        await(activity::isFinishing);
        Intent result = next(activity, DealResultActivity.class);
        assertEquals(200, result.getIntExtra("status", 0));
    }

    @Test
    public void anEarlierSaleKeepsItsTime() throws Exception {
        JsonObject reply = new Gson().fromJson(new String(Files.readAllBytes(
                new File(server.dataDir, "Foreign1/PersonalAPI/carSoldPage.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        reply.getAsJsonObject("data").getAsJsonObject("store_cars").addProperty("sales_time", "1733900000000");
        server.answer("/Foreign1/PersonalAPI/carSoldPage", 200, "获取成功", reply.get("data"));
        Intent intent = new Intent().putExtra("id", "70816").putExtra("store_management_id", "1032");
        CarSelledActivity activity = Robolectric.buildActivity(CarSelledActivity.class, intent).setup().get();
        await(() -> activity.binding.editText3.length() > 0);
        assertEquals(DateUtil.formatDateTime(new java.util.Date(1733900000000L)), activity.binding.textView11.getText().toString());

        activity.binding.rl.performClick();
        assertTrue(received("/Foreign1/HighQualityAPI/add_store_order").contains("sale_time=1733900000"));
    }

    @Test
    public void aNewListingReadsItsVinFromTheLicencePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        UploadCarDetailActivity activity = Robolectric.buildActivity(UploadCarDetailActivity.class).setup().get();
        received("/Foreign1/PersonalAPI/get_pic_arr_name");

        activity.findViewById(R.id.image_view_third).performClick();   // scan the driving licence
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = next(activity, www.youcku.com.youcheku.activity.ScanVinCameraActivity.class);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot.getPath()));
        assertTrue(received("/Foreign1/PersonalAPI/postScan").contains("name=\"scan_pic\"; filename=\"licence.jpg\""));
        await(() -> activity.binding.editText6.length() > 0);
        assertEquals("扫描完成", ShadowToast.getTextOfLatestToast());
        assertEquals("LFV3A23C5K3012345", activity.binding.editText6.getText().toString());
        assertEquals("粤B·3F7K2", activity.binding.editText4.getText().toString());
        assertEquals("2019-06-18", activity.binding.textView14.getText().toString());

        activity.findViewById(R.id.text4_2).performClick();
        assertEquals("车辆图片和证件图片至少各上传一张", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListingIsEditedAndResubmitted() throws Exception {
        UploadCarDetailActivity activity = Robolectric.buildActivity(UploadCarDetailActivity.class,
                new Intent().putExtra("id", "70816")).setup().get();
        await(() -> activity.binding.editText6.length() > 0);
        assertEquals("LVGBE40K8JG123456", activity.binding.editText6.getText().toString());
        assertEquals("16.80", activity.binding.editText8.getText().toString());

        activity.binding.editText8.setText("16.2.0");
        activity.findViewById(R.id.text4_2).performClick();
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());

        activity.binding.editText8.setText("16.20");
        activity.findViewById(R.id.text4_2).performClick();
        String sent = received("/Foreign1/PersonalAPI/uploadCars");
        assertTrue(sent, sent.contains("store_car_id=70816") && sent.contains("vin=LVGBE40K8JG123456") && sent.contains("config_id=54920")
                && sent.contains("price=16.20") && sent.contains("commit=2") && sent.contains("zuoqian_1733800000.jpg"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("70816", next(activity, www.youcku.com.youcheku.activity.index.sasa.CarInformationActivity.class).getStringExtra("car_id"));
    }

    @Test
    public void theCarIsSyncedToYoucku() throws Exception {
        HttpResponse.Totegether youcku = new HttpResponse.Totegether();
        youcku.is_synchro = "2";
        youcku.audit_status = "3";
        Intent intent = new Intent().putExtra("id", "70816").putExtra("you_synchro", youcku);
        AccompanyTogetherActivity together = Robolectric.buildActivity(AccompanyTogetherActivity.class, intent).setup().get();
        ActivityAccompanyTogetherBinding shown = ActivityAccompanyTogetherBinding.bind(((ViewGroup) together.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("驳回", shown.subtitleText.getText().toString());

        shown.contentLayout.performClick();
        UploadMoreDetailYouckuActivity form = Robolectric.buildActivity(UploadMoreDetailYouckuActivity.class,
                next(together, UploadMoreDetailYouckuActivity.class)).setup().get();
        await(() -> form.binding.textView1.length() > 0);
        assertEquals("2024-10-20", form.binding.textView1.getText().toString());
        assertTrue(form.binding.switchButton.isChecked());
        form.binding.textView3.performClick();   // 提交, without a description
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        form.binding.editText.setText("一手车，4S店保养");
        form.binding.textView3.performClick();
        received("/Foreign1/PersonalAPI/synchronizationPage");
        String sent = received("/Foreign1/PersonalAPI/synchronization");
        assertTrue(sent, sent.contains("id=70816") && sent.contains("warehousing_time=1729353600") && sent.contains("you_synchro=2"));
        await(together::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCarIsSyncedToSuning() throws Exception {
        Intent intent = new Intent().putExtra("id", "70816").putExtra("count", "0").putExtra("car_type", "丰田 凯美瑞 2018款 2.0G 豪华版");
        AccompanyTogetherActivity together = Robolectric.buildActivity(AccompanyTogetherActivity.class, intent).setup().get();
        ActivityAccompanyTogetherBinding shown = ActivityAccompanyTogetherBinding.bind(((ViewGroup) together.findViewById(android.R.id.content)).getChildAt(0));
        shown.bottomLayout.performClick();
        UploadMoreDetailSuningActivity form = Robolectric.buildActivity(UploadMoreDetailSuningActivity.class,
                next(together, UploadMoreDetailSuningActivity.class)).setup().get();
        await(() -> form.binding.textView4.length() > 0);
        assertTrue(received("/Foreign1/HighQualityAPI/get_suning_info").contains("car_id=70816"));
        assertEquals("深圳市", form.binding.textView4.getText().toString());
        assertEquals("16.80", form.binding.editText4.getText().toString());
        form.binding.textView5.performClick();   // 提交, without the years
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        form.binding.editText3.setText("5");
        form.binding.editText2.setText("30");
        form.binding.editText1.setText("一手车，4S店保养");
        form.binding.textView5.performClick();
        String sent = received("/Foreign1/HighQualityAPI/sys_third_data_info");
        assertTrue(sent, sent.contains("car_id=70816") && sent.contains("nx=5") && sent.contains("cityCode=440300")
                && sent.contains("saleCityCode=440100") && sent.contains("itemPrice=16.80"));
        await(together::isFinishing);
        assertEquals("提交成功，等待苏宁审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherPhotosArePickedAndPutToOss() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("id", "70816").putExtra("positin", 2);
        UploadAccompanyPictureActivity activity = Robolectric.buildActivity(UploadAccompanyPictureActivity.class, intent).setup().get();
        UploadAcPicFragment others = activity.acPicFragment;
        await(() -> others.ossBean != null);
        assertEquals("其他照片", others.title.getText().toString());

        UploadAccompanyPicAdapter.UpViewHold add = (UploadAccompanyPicAdapter.UpViewHold) others.adapter.createViewHolder(others.recyclerView, 0);
        others.adapter.bindViewHolder(add, 0);
        add.binding.picRelative.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pop_select).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);

        ArrayList<Photo> picked = new ArrayList<>();
        for (String name : new String[] {"front.jpg", "back.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(80, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(new Photo(name, Uri.fromFile(file), file.getPath(), "image/jpeg"));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        await(() -> others.uploadBeans.size() == 3 && others.selectedBeans.isEmpty());
        int stored = 0;   // each picture goes to OSS as a multipart upload: initiated, its part put, completed
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            String object = request.getRequestUrl().encodedPath();
            if ("POST".equals(request.getMethod()) && request.getRequestUrl().queryParameter("uploadId") != null && object.matches("/youcku/store/add_\\d+\\.jpg")) {
                assertTrue(object, new File(server.ossDir, object.substring(1)).isFile());
                stored++;
            }
        }
        assertEquals(2, stored);
    }
}
