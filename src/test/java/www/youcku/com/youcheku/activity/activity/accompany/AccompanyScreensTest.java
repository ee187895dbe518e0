/*
 * Walks a dealer's managed-car screens under Robolectric, on top of StandInScreenTest, which
 * supplies the server, received(), homeTool() and findText(). Album pictures are made in-process:
 * jpeg() encodes bitmaps, pick() writes them into the cache directory and returns them as the
 * picker's result, and uploaded() waits until server.ossDir holds them. openStore(), openOwnCar()
 * and openOwnCarPhotos() each build on the one before to reach the store page, the own car
 * 粤A·7H2L9 and its photo screen. Tests cover a listing built from a scanned licence, photo
 * picking, upload and cropping, shelving and pricing, sale records, syncing to two platforms, and
 * following and bargaining for another dealer's car.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.activity.store.PeerWholesaleActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreCarManagementActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreManagementActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreShowActivity;
import www.youcku.com.youcheku.activity.index.sasa.CarInformationActivity;
import www.youcku.com.youcheku.activity.index.sasa.DealResultActivity;

/**
 * Managed cars as a dealer goes through them from the main screen after
 * logging in, against the stand-in server: a new listing's VIN and plate read from a licence
 * picture from the album (and not submitted without pictures), its car and licence photos put to
 * OSS, its car type, colour and choices picked and the listing submitted; car and other photos picked and put to the
 * stand-in OSS; the dealer's own car taken off the shelf, its prices set, its sale recorded and the
 * car synced to Youcku and Suning; another dealer's car followed and bargained for.
 */
public class AccompanyScreensTest extends StandInScreenTest {

    private static byte[] jpeg(int width, int height) throws Exception {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // A width×height ARGB bitmap encoded as JPEG at quality 90; the bytes serve both as a
            // content stream and as the contents of picked files.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
    }

    /** The store's page, from the home page's tools turned to their second page. */
    private static void openStore() {
        User.tap(homeTool("门店管理"));
        User.open(StoreManagementActivity.class);
    }

    /** The dealer's own car 粤A·7H2L9, from the store's car list. */
    private static AccompanyCarDetailActivity openOwnCar() {
        openStore();
        User.tap(User.waitFor("门店车辆"));
        User.open(StoreCarManagementActivity.class);
        User.tap(User.waitFor("粤A·7H2L9"));
        AccompanyCarDetailActivity detail = User.open(AccompanyCarDetailActivity.class);
        User.waitFor("标记已售");
        return detail;
    }

    /** The own car's listing, its 车辆照片 tapped, with the album readable. */
    private static void openOwnCarPhotos() {
        // Granted before the screens open, since the photo screens read the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        openOwnCar();
        User.tap("修改");
        User.open(UploadCarDetailActivity.class);
        // The label counts the own car's one existing photo.
        User.tap(User.waitFor("车辆照片（1张）"));
    }

    @Test
    public void aNewListingIsFilledWithTheVinReadFromALicencePictureAndSubmitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        openStore();
        User.tap(User.waitFor("上传车源"));
        UploadCarDetailActivity listing = User.open(UploadCarDetailActivity.class);
        User.tap("扫描行驶证");
        User.tap(User.waitFor("从相册选择"));
        // getNextStartedActivity consumes the intent the app started last, here its album pick.
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/31");
        // Registered so the app's content resolver reads this 64×40 JPEG for that Uri.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg(64, 40)));
        // Delivered as the listing screen's activity result, as the album would return it.
        shadowOf(listing).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        // The picture goes to the scan endpoint as a multipart part named scan_pic.
        assertTrue(received("/Foreign1/PersonalAPI/postScan").contains("name=\"scan_pic\""));
        User.waitFor("LFV3A23C5K3012345");
        User.waitFor("粤B·3F7K2");
        assertEquals("扫描完成", ShadowToast.getTextOfLatestToast());

        User.tap("提交");
        // With no car or licence pictures yet, submitting only toasts and sends nothing.
        assertEquals("车辆图片和证件图片至少各上传一张", ShadowToast.getTextOfLatestToast());

        User.tap("车辆照片（0张）");
        UploadAccompanyPictureActivity pictures = carPhotosAdded();
        // The licence tab's own upload key is awaited before its slot is tapped.
        User.tapTab(User.find("证件照片"));
        User.waitForReplies();
        User.tap(User.waitFor("行驶证"));
        User.tap(R.id.btn2);   // 从相册选择
        // Two pictures for the licence slot; together with the two car photos they make the counts
        // checked below.
        pick(pictures, "licence.jpg", "register.jpg");
        uploaded(2);
        User.tap("保存");
        User.waitFor("证件照片（2张）");
        User.find("车辆照片（2张）");

        User.tap("请选择车型");
        User.pickCarType("大众", "朗逸", "2019款 1.5L 自动舒适版");
        User.open(UploadCarDetailActivity.class);
        User.tap(R.id.tv_car_color);
        User.open(SelectSeeActivity.class);
        User.tap(User.waitFor("白色"));
        User.tap("确定");
        User.type(R.id.edit_run, "4.8");
        // Each of these pickers opens a dialog whose first choice is confirmed unchanged.
        for (int picker : new int[] {R.id.text57, R.id.tv_emission_standard, R.id.text44, R.id.tv_car_stock_status, R.id.tv_car_up}) {
            User.tap(picker);   // 使用性质, 排放标准, 是否整备, 车辆状态, 上架状态: the first choice
            User.tap(User.waitFor("确定"));
        }
        User.type(R.id.edit_set_car_money, "15.90");
        User.type(R.id.edit_car_detail, "准新车，原版原漆");
        User.tap("提交");
        // URL-decoded, so the Chinese description and the JSON brackets compare literally.
        String sent = URLDecoder.decode(received("/Foreign1/PersonalAPI/uploadCars"), "UTF-8");
        for (String field : new String[] {"vin=LFV3A23C5K3012345", "config_id=10231", "appearance_color=2", "kilometre=4.8",
                "price=15.90", "description=准新车，原版原漆", "credentials_pic=[\"xingshizheng_"}) {
            assertTrue(sent, sent.contains(field));
        }
        // (?s) lets .* span newlines; car_pic must be a JSON array of exactly two numeric .jpg
        // names.
        assertTrue(sent, sent.matches("(?s).*car_pic=\\[\"\\d+\\.jpg\",\"\\d+\\.jpg\"\\].*"));
        CarInformationActivity condition = User.open(CarInformationActivity.class);
        assertEquals(false, "70816".equals(condition.getIntent().getStringExtra("car_id")));   // the new car's own, blank
        User.waitForReplies();
        // None of the own car's saved remarks are shown for the new car.
        assertEquals(null, findText(condition.getWindow().getDecorView(), "左前门有轻微划痕"));
        for (int remark : new int[] {R.id.edt_appearance_remark, R.id.edit_text5, R.id.edt_interior_remark, R.id.edt_condition_remark}) {
            User.type(remark, "车况良好");
        }
        User.type(R.id.edt_defects_remark, "右后轮眉补漆");
        User.tap("提交");
        // The condition form is saved before the car's detail opens.
        received("/Foreign1/PersonalAPI/store_cars_project_save");
        User.open(AccompanyCarDetailActivity.class);
        received("/youcku/store/");   // the new car's own photos shown
        User.back();
        User.back();   // the new listing submitted again opens its condition as saved
        User.tap("提交");
        User.open(CarInformationActivity.class);
        // The defect remark typed earlier is shown again as saved.
        User.waitFor("右后轮眉补漆");
    }

    /** These pictures picked in the album the app opened, handed back to the photo screen. */
    /** The picture screen, opened, gets two car photos from the album through its 更多照片. */
    private UploadAccompanyPictureActivity carPhotosAdded() throws Exception {
        UploadAccompanyPictureActivity pictures = User.open(UploadAccompanyPictureActivity.class);
        User.waitFor("更多照片");
        User.waitForReplies();   // each page's upload key in (a slot tapped before it only asks again: 正在获取秘钥，请稍后再试)
        // Searched inside picAndVideoFragment's own view, so the tap lands on that fragment's
        // 更多照片.
        User.tap(User.find(pictures.picAndVideoFragment.getView(), "更多照片"));
        User.tap(R.id.btn_pot);   // 从相册选择
        pick(pictures, "left.jpg", "right.jpg");
        uploaded(2);
        return pictures;
    }

    private static void pick(UploadAccompanyPictureActivity pictures, String... names) throws Exception {
        // The default picture size is 80×70 pixels.
        pick(pictures, 80, 70, names);
    }

    /** As above, pictures of this size in pixels. */
    private static void pick(UploadAccompanyPictureActivity pictures, int width, int height, String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The caller must already have made the app open its picker; that started intent is
        // consumed here and answered.
        Intent picker = shadowOf(app).getNextStartedActivity();
        ArrayList<Photo> picked = new ArrayList<>();
        for (String name : names) {
            // Files go to the cache directory under the given names, so a name reused by a later
            // call overwrites the earlier file.
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg(width, height));
            }
            picked.add(new Photo(name, Uri.fromFile(file), file.getPath(), "image/jpeg"));
        }
        // The Photo list travels under keyOfEasyPhotosResult, the extra the photo screen reads its
        // picks from.
        shadowOf(pictures).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
    }

    /** Waits until this many pictures went to OSS as multipart uploads (initiated, part put, completed); the stored pictures. */
    private ArrayList<File> uploaded(int count) throws Exception {
        ArrayList<File> pictures = new ArrayList<>();
        int uploads = 0;
        // At most 2000 rounds of up to 10 ms waiting for a request plus 10 ms of app time, so
        // about 40 s at the outside.
        for (int i = 0; i < 2000 && uploads < count; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request == null) {
                // With no request pending, the app gets 10 ms of time so its upload work can move
                // on.
                User.run(10);
                continue;
            }
            String object = request.getRequestUrl().encodedPath();
            // Only a POST carrying an uploadId to a .jpg object counts, so a picture counts once
            // however many requests its upload takes.
            if ("POST".equals(request.getMethod()) && request.getRequestUrl().queryParameter("uploadId") != null && object.endsWith(".jpg")) {
                // The object path without its leading slash, resolved under server.ossDir.
                File stored = new File(server.ossDir, object.substring(1));
                // The request may be recorded before the file is written, so the file is waited
                // for.
                User.waitFor(stored::isFile);
                pictures.add(stored);
                uploads++;
            }
        }
        // Fewer uploads than count within the rounds fails here.
        assertEquals(count, uploads);
        return pictures;
    }

    @Test
    public void carAndOtherPhotosArePickedAndPutToOss() throws Exception {
        openOwnCarPhotos();
        UploadAccompanyPictureActivity pictures = carPhotosAdded();

        User.tapTab(User.find("其他照片"));
        User.waitFor("最多可上传10张车辆照片，不公开展示");
        User.waitForReplies();
        User.tap(((android.view.ViewGroup) User.find(R.id.rv_recycler)).getChildAt(0));   // the add slot
        User.tap(R.id.btn_pop_select);
        pick(pictures, "front.jpg", "back.jpg");
        uploaded(2);
        User.tap("保存");
        // One existing photo plus the two just added make 3.
        User.waitFor("车辆照片（3张）");
        User.find("其他照片（2张）");
    }

    @Test
    public void onAnAndroid9PhoneUprightCarPhotosArePutToOssCutTo8By7() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);   // an Android 9 phone: pictures read from their paths
        openOwnCarPhotos();
        UploadAccompanyPictureActivity pictures = User.open(UploadAccompanyPictureActivity.class);
        User.waitFor("更多照片");
        User.waitForReplies();
        User.tap(User.find(pictures.picAndVideoFragment.getView(), "更多照片"));
        User.tap(R.id.btn_pot);   // 从相册选择
        // 80×120 pictures; no EXIF data, so nothing rotates them.
        pick(pictures, 80, 120, "upright1.jpg", "upright2.jpg");   // taken upright, no EXIF turn
        for (File picture : uploaded(2)) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // inJustDecodeBounds reads only the stored size, without decoding the pixels.
            BitmapFactory.decodeFile(picture.getPath(), size);
            // Width is kept and height cut to the 8:7 ratio: 80 × 7 / 8 = 70, so 120 becomes 70.
            assertEquals(picture.getName(), "80x70", size.outWidth + "x" + size.outHeight);
        }
    }

    @Test
    public void theOwnCarIsTakenOffTheShelfAndPriced() throws Exception {
        openOwnCar();
        User.tap("下架");
        // Taking the car off the shelf is sent as is_shift=1.
        assertTrue(received("/Foreign1/PersonalAPI/carShelf").contains("is_shift=1"));
        User.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        User.waitFor("上架");   // the detail reloaded off the shelf

        User.tap("调价");
        User.open(SetCarPriceActivity.class);
        // The current price, 16.80, is prefilled.
        User.waitFor("16.80");
        User.type(R.id.et_v4, "15.60");
        User.type(R.id.et_v3, "12.30");
        User.tap("确定");
        // Matched on the new price, so any earlier price request is passed over.
        String sent = received("/Foreign1/PersonalAPI/carModifyPrice", "price=15.60");
        assertTrue(sent, sent.contains("id=70816") && sent.contains("price=15.60") && sent.contains("cost=12.30"));
        received("/Foreign1/PersonalAPI/carManagementDetails");   // the detail reloaded
        User.waitFor(() -> User.screen() instanceof AccompanyCarDetailActivity);
        // 15.60万 is shown in yuan: 15.60 × 10000 = 156000.00.
        User.waitFor("156000.00");
        User.tap("标记已售");
        User.open(CarSelledActivity.class);
        User.waitFor("15.60");   // the sale too offers the new price
        // Three backs return from the sale screen through the car detail and the car list to the
        // store page.
        for (int i = 0; i < 3; i++) User.back();
        User.tap(User.waitFor("门店展示"));   // and the store's public page lists it at that price
        User.open(StoreShowActivity.class);
        User.waitFor("15.60万");
    }

    @Test
    public void theOwnCarsSaleIsRecorded() throws Exception {
        openOwnCar();
        User.tap("标记已售");
        User.open(CarSelledActivity.class);
        User.waitFor("13787654321");
        User.type(R.id.edit_text2, "1378765");
        User.tap("确认成交");
        // A 7-digit number is refused with a toast before any order is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edit_text2, "13912345678");
        User.type(R.id.edit_text3, "16.20");
        User.tap("确认成交");
        String sent = received("/Foreign1/HighQualityAPI/add_store_order");
        assertTrue(sent, sent.contains("store_cars_id=70816") && sent.contains("store_management_id=1032")
                && sent.contains("price=16.20") && sent.contains("mobile=13912345678"));
        // The result screen is opened with status 200.
        assertEquals(200, User.open(DealResultActivity.class).getIntent().getIntExtra("status", 0));
    }

    @Test
    public void aRecordedSaleTimeIsShownAndSentBackAsRecorded() throws Exception {
        java.util.Map<String, String> car = new java.util.HashMap<>();
        car.put("id", "70816");
        car.put("car_price", "16.80");
        car.put("mobile", "13787654321");
        car.put("realname", "李娜");
        // The sale time the server returns for this car, in seconds.
        car.put("sales_time", "1734595200");   // in seconds, as the sale sends it
        server.answer("/Foreign1/PersonalAPI/carSoldPage", 200, "获取成功", java.util.Collections.singletonMap("store_cars", car));
        openOwnCar();
        User.tap("标记已售");
        User.open(CarSelledActivity.class);
        User.waitFor("2024-12-19 16:00");
        User.tap("确认成交");
        String sent = received("/Foreign1/HighQualityAPI/add_store_order");
        // The shown time is sent back as the same seconds, unchanged.
        assertTrue(sent, sent.contains("sale_time=1734595200"));
    }

    @Test
    public void theOwnCarIsSyncedToYouckuAndSuning() throws Exception {
        openOwnCar();
        User.tap("同步信息");
        User.open(AccompanyTogetherActivity.class);
        // The sync screen starts with a rejected review showing.
        User.waitFor("驳回");
        User.tap("优车库");
        User.open(UploadMoreDetailYouckuActivity.class);
        User.waitFor("2024-10-20");
        User.tap("提交");
        // An empty description is refused with a toast.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edit_text1, "一手车，4S店保养");
        User.tap("提交");
        String sent = received("/Foreign1/PersonalAPI/synchronization", "description=");
        // The warehousing day shown earlier is sent back as seconds.
        assertTrue(sent, sent.contains("id=70816") && sent.contains("warehousing_time=1729353600"));
        User.waitFor(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        User.waitFor(() -> User.screen() instanceof AccompanyCarDetailActivity);
        User.waitForReplies();   // the detail reloaded

        User.tap("同步信息");
        User.open(AccompanyTogetherActivity.class);
        User.waitFor("待审核");   // Youcku's review, no longer 驳回
        User.tap(User.waitFor("苏宁易购"));
        User.open(UploadMoreDetailSuningActivity.class);
        User.waitFor("深圳市");
        User.type(R.id.edit_text3, "5");
        User.type(R.id.edit_text2, "30");
        User.type(R.id.edit_text1, "一手车，4S店保养");
        User.tap("提交");
        sent = received("/Foreign1/HighQualityAPI/sys_third_data_info");
        // nx is the value typed into edit_text3, and cityCode 440300 belongs to the 深圳市 shown.
        assertTrue(sent, sent.contains("car_id=70816") && sent.contains("nx=5") && sent.contains("cityCode=440300"));
        User.waitFor(() -> "提交成功，等待苏宁审核".equals(ShadowToast.getTextOfLatestToast()));
        User.waitFor(() -> User.screen() instanceof AccompanyCarDetailActivity);
        User.waitForReplies();
        User.tap("同步信息");
        User.open(AccompanyTogetherActivity.class);
        // Searched only within bottom_layout, where the second platform's state is shown.
        User.find(User.waitFor(R.id.bottom_layout), "待审核");   // Suning's review too
    }

    @Test
    public void anotherDealersCarIsFollowedAndBargainedFor() throws Exception {
        // Walks up from the tool's label until it reaches a RecyclerView at least 300 px tall, so
        // the whole home list is swiped rather than a small nested list.
        View home = homeTool("车辆检测");   // the home dragged back to its tools
        while (!(home instanceof RecyclerView) || home.getHeight() < 300) home = (View) home.getParent();
        User.swipe(home, 0, 0.15f);   // back up to the home services
        // Walks up from 二手车 to the ViewPager that holds the service pages.
        View services = User.find("二手车");
        while (!(services instanceof ViewPager)) services = (View) services.getParent();
        // A horizontal swipe of 0.8 of the width toward the next page.
        User.swipe(services, -0.8f, 0);
        User.frames(500);   // the services pager settles on its next page
        User.tap("同行批发");
        User.open(PeerWholesaleActivity.class);
        User.tap(User.waitFor("[深圳 粤B]大众 迈腾 2019款 330TSI DSG 豪华型"));
        User.open(AccompanyCarDetailActivity.class);

        User.tap(User.waitFor("关注"));
        // Following sends the other dealer's car id, 70815.
        assertTrue(received("/Foreign1/HighQualityAPI/follow_store_car").contains("car_id=70815"));
        User.waitFor("已关注");

        User.tap("报价");
        User.type(R.id.inputPrice, "13.20");
        User.tap("提交报价");
        String sent = received("/Foreign1/HighQualityAPI/store_bargain");
        // 13.20万 is sent in yuan: 13.20 × 10000 = 132000.
        assertTrue(sent, sent.contains("car_id=70815") && sent.contains("price=132000"));
        User.waitFor(() -> "提交成功，稍后将有专员为您跟进".equals(ShadowToast.getTextOfLatestToast()));
        User.back();   // the car opened again reads as followed
        User.tap(User.waitFor("[深圳 粤B]大众 迈腾 2019款 330TSI DSG 豪华型"));
        User.open(AccompanyCarDetailActivity.class);
        // Opened again, the car still reads as followed, so the follow came back from the server.
        User.waitFor("已关注");
    }
}
