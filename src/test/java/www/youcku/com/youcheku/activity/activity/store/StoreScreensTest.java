/*
 * Each test starts from the main screen set up by StandInScreenTest and goes in through
 * openStore() or openPeerWholesale(). It drives the screens with User's taps, typing and waits,
 * and checks both what is shown and which requests received() reports at the server. Where a flow
 * leaves the app, such as the photo album, the crop screen or the system's permission prompt, the
 * test takes the started intent from the shadow application. It then hands the activity a made-up
 * result through Robolectric's shadows. Some tests wait for outstanding replies before the next
 * tap, so that two replies for the same list cannot arrive in either order.
 */
package www.youcku.com.youcheku.activity.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;

/**
 * The dealer's store and peer wholesale as a dealer goes through them from the main
 * screen after logging in, against the stand-in server: the store's page from the home tools, its
 * picture, settings, public page with its filter, cars by status and by search, statistics and
 * business leads; the peers' cars by city and by search from the home services.
 */
public class StoreScreensTest extends StandInScreenTest {

    /**
     * Walks up the parent chain until it reaches a ViewPager. The view must sit inside one,
     * because the loop has no other way out.
     */
    static View pager(View in) {
        while (!(in instanceof ViewPager)) in = (View) in.getParent();
        return in;
    }

    /** The home page's services above its tools, turned to their second page, open 同行批发. */
    public static PeerWholesaleActivity openPeerWholesale() {
        // Called only for its effect on the home page; the view it returns is not used.
        homeTool("车辆检测");
        // The first child of the refresh layout is the scrolling home content that gets swiped.
        View home = ((android.view.ViewGroup) User.find(R.id.refresh_frame_layout)).getChildAt(0);
        // canScrollVertically(-1) is true while the content is not yet at its top. The loop stops
        // there, or after eight swipes at most.
        for (int i = 0; i < 8 && home.canScrollVertically(-1); i++) User.swipe(home, 0, 0.2f);   // up to the services
        // A leftward swipe of 0.8 on the pager that holds "二手车" turns it to the page where "同行批发"
        // is.
        User.swipe(pager(User.find("二手车")), -0.8f, 0);
        User.tap("同行批发");
        return User.open(PeerWholesaleActivity.class);
    }

    /** The home page's tools, turned to their second page, open 门店管理. */
    static StoreManagementActivity openStore() {
        User.tap(homeTool("门店管理"));
        StoreManagementActivity store = User.open(StoreManagementActivity.class);
        // Waiting for the store's name means the page's data has loaded before the caller taps
        // anything on it.
        User.waitFor("明达二手车行");
        return store;
    }

    @Test
    public void theStoreImageIsPickedCroppedAndUploaded() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that "选择照片" goes straight to the album, which must be the next
        // started activity read below.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreManagementActivity store = openStore();
        User.tap(R.id.store_management_img);
        User.tap("选择照片");

        // the phone's album hands back a picture, its crop screen the cropped one
        Intent album = shadowOf(app).getNextStartedActivity();
        // A real 96×48 JPEG is written to the cache, so that later steps that decode or upload the
        // picture get valid image bytes.
        java.io.File picked = new java.io.File(app.getCacheDir(), "shop.jpg");
        byte[] jpeg;
        try (java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            android.graphics.Bitmap.createBitmap(96, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            jpeg = out.toByteArray();
        }
        java.nio.file.Files.write(picked.toPath(), jpeg);
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new java.util.ArrayList<>();
        // The album's result is a list of Photo objects under "keyOfEasyPhotosResult", built here
        // from the file just written.
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo("shop.jpg", android.net.Uri.fromFile(picked), picked.getPath(), "image/jpeg"));
        shadowOf(store).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the cropped picture's output URI is given the same JPEG bytes for
        // the app to read back.
        shadowOf(app.getContentResolver()).registerInputStream(cropped, new java.io.ByteArrayInputStream(jpeg));
        shadowOf(store).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // 300 ms leaves a margin over that delay before the upload request is looked for.
        User.run(300);   // the upload waits 200 ms after the crop
        String sent = received("/Foreign1/HighQualityAPI/save_store_image");
        // The file goes up as the multipart part "store_image" under the filename "outside.jpg",
        // and the body also holds "28615".
        assertTrue(sent, sent.contains("name=\"store_image\"; filename=\"outside.jpg\"") && sent.contains("28615"));
        received("/Foreign1/HighQualityAPI/get_store_management");   // the page reloads with the new image
        received("/form/");   // and shows it
    }

    @Test
    public void theStoreSettingsAreEditedAndSaved() throws Exception {
        openStore();
        User.tap(R.id.store_management_iv_avatar);
        StoreSettingActivity settings = User.open(StoreSettingActivity.class);
        User.tap("编辑");
        User.type(R.id.one_text, "明达精品二手车");
        User.tap("保存");
        // Only the save request whose body holds the new name counts, and that body must also
        // carry the store's phone number.
        String sent = received("/Foreign1/HighQualityAPI/save_store_data", "明达精品二手车");
        assertTrue(sent, sent.contains("13800138000"));
        User.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A result code of 1 is what the settings screen leaves after a successful save.
        assertEquals(1, shadowOf(settings).getResultCode());
        User.back();   // the store's page reloads under the name saved
        User.waitFor("明达精品二手车");
        User.tap("门店展示");   // and its public page shows it too
        User.open(StoreShowActivity.class);
        User.waitFor("明达精品二手车");
    }

    @Test
    public void thePublicStorePageIsFilteredByPriceAndColourAndACarOpened() throws Exception {
        openStore();
        User.tap("门店展示");
        User.open(StoreShowActivity.class);
        User.waitFor("大众 迈腾 2019款 330TSI DSG 豪华型");
        User.waitFor("13.50万");
        User.waitForReplies();   // the page's first replies in before a filter is picked
        User.tap("价格");
        User.tap("5-10万");
        // Picking the 5-10万 band requests the store's cars with price=2.
        received("/Foreign1/HighQualityAPI/get_store_cars", "price=2");
        // the 13.50万 迈腾 goes, the 6.20万 轩逸 stays
        User.waitFor(() -> findText(User.screen().getWindow().getDecorView(), "大众 迈腾 2019款 330TSI DSG 豪华型") == null);
        // find() rather than waitFor(), because the filtered list has already replaced the old one
        // at this point.
        User.find("日产 轩逸 2017款 1.6XL CVT豪华版");

        User.tap("筛选");
        User.open(StoreShowScreenActivity.class);
        User.tap(User.waitFor("银灰色"));
        User.tap("确定");
        // The chosen colour is sent as the URL-encoded JSON array ["4"].
        received("/Foreign1/HighQualityAPI/get_store_cars", "appearance_color=%5B%224%22%5D");

        User.tap(User.waitFor("日产 轩逸 2017款 1.6XL CVT豪华版"));
        // Tapping the remaining car opens its detail screen for car 70818.
        assertEquals("70818", User.open(AccompanyCarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void thePricePopupOpensAgainAtOneTapAfterABandIsPicked() throws Exception {
        openStore();
        User.tap("门店展示");
        User.open(StoreShowActivity.class);
        User.waitFor("13.50万");
        User.waitForReplies();
        User.tap("价格");
        User.tap("5-10万");
        received("/Foreign1/HighQualityAPI/get_store_cars", "price=2");
        // After a band is picked, the tab shows that band's label. A single tap must reopen the
        // popup, shown here by another band's label appearing.
        User.tap("5-10万");   // the tab, now labelled with the band
        User.waitFor("20万以上");
    }

    @Test
    public void theFilterIsResetBeforeItsOptionsCome() throws Exception {
        openStore();
        User.tap("门店展示");
        User.open(StoreShowActivity.class);
        User.waitFor("13.50万");
        User.waitForReplies();
        // With screen_cars failing, the filter screen's options never load. Tapping 重置 in that
        // state must leave the same screen in front.
        server.answer("/Foreign1/PersonalAPI/screen_cars", 400, "获取失败", null);
        User.tap("筛选");
        StoreShowScreenActivity screen = User.open(StoreShowScreenActivity.class);
        User.waitForReplies();
        User.tap("重置");
        assertEquals(screen, User.screen());
    }

    @Test
    public void theStoresCarsAreListedByStatusAndSearched() throws Exception {
        openStore();
        User.tap("门店车辆");
        User.open(StoreCarManagementActivity.class);
        // the list's first answer has it load the list again: that answer is in before a status is picked
        User.waitForReplies();
        User.waitFor("粤A·7H2L9");
        User.tap("全部");
        // its list comes back before 已售 is picked, as a user sees it (else the two replies race)
        User.waitForReplies();
        User.tap("已售");
        // Picking 已售 requests the list with inventory_status=3, and a sold car's plate then shows.
        received("/Foreign1/PersonalAPI/carManagementList", "inventory_status=3");
        User.waitFor("粤B·8Q2R7");
        assertTrue(User.find("已售").isShown());

        User.tap(R.id.icon_image);
        User.open(SearchStoreCarManagementActivity.class);
        User.type(R.id.et_search_keywords, "凯美瑞");
        User.searchKey(R.id.et_search_keywords);
        // The search keyword is sent percent-encoded as UTF-8.
        received("/Foreign1/PersonalAPI/carManagementList", "keywords=%E5%87%AF%E7%BE%8E%E7%91%9E");
        User.tap(User.waitFor("粤A·7H2L9"));
        assertEquals("70816", User.open(AccompanyCarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void theStatisticsShowTheCountsAndCarsPerType() throws Exception {
        openStore();
        User.tap("数据统计");
        StoreDataStatisticsActivity statistics = User.open(StoreDataStatisticsActivity.class);
        // The counts and the chart are read only once the chart has data, which shows the
        // statistics reply has been applied.
        User.waitFor(() -> statistics.barChart.getData() != null);
        assertEquals("18", statistics.inventoryNumView.getText().toString());
        assertEquals("46", statistics.soldNumView.getText().toString());
        assertEquals("64", statistics.followNumView.getText().toString());
        // Three entries in the first data set means one bar per car type in the reply.
        assertEquals(3, statistics.barChart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void theStoresPhoneIsCalledOnceThePermissionIsGranted() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Denied first, so the call goes through the app's own note and then the system's request.
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        StoreManagementActivity store = openStore();
        User.tap(R.id.store_management_contact_phone);
        User.tap("呼叫");
        User.tap(User.waitFor("允许"));   // the app's note on the permission, then the system's request
        // The code and permissions of the request just made are reused, so the answer reaches the
        // activity as the system's would.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        // Also granted on the shadow application, so that any permission check made while handling
        // the answer agrees with the granted result.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);   // the user allows calls
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        // String.valueOf turns missing call data into "null", so a failure shows as a failed
        // comparison rather than a NullPointerException.
        assertEquals("tel:13800138000", String.valueOf(call.getData()));
    }

    @Test
    public void aBusinessLeadIsCalled() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand, so the call below starts without any permission step.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        openStore();
        User.tap("2 个新的商机等待您处理");
        User.open(NewBusinessActivity.class);
        User.tap(User.waitFor("王强 13912345678"));
        // The confirmation names the lead's number before 呼叫 is tapped.
        User.find("确定呼叫：13912345678");
        User.tap("呼叫");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13912345678", call.getData().toString());
    }

    @Test
    public void peersCarsAreListedByCitySearchedAndOpened() throws Exception {
        openPeerWholesale();
        // The first, city-wide list request, waited for before the city is changed.
        received("/Foreign1/HighQualityAPI/store_car_list");
        User.waitFor("[深圳 粤B]大众 迈腾 2019款 330TSI DSG 豪华型");

        User.tap("全国");
        User.open(ChoseAddressActivity.class);
        User.tap(User.waitFor("东莞"));
        // Picking 东莞 requests the list again with that city's city_id.
        received("/Foreign1/HighQualityAPI/store_car_list", "city_id=441900");
        // The city tab's label must change to the picked city.
        User.waitFor(() -> "东莞".contentEquals(((android.widget.TextView) User.find(R.id.first_text_5)).getText()));
        User.waitFor(() -> "为您找到了1辆车".equals(ShadowToast.getTextOfLatestToast()));   // the city's one car counted, not all three
        User.tap(User.waitFor("[东莞 粤S]马自达 阿特兹 2017款 2.0L 蓝天豪华版"));
        // Opening a car first reports the view with its car_id, and then the detail screen
        // receives the same id.
        assertTrue(received("/Foreign1/HighQualityAPI/view_store_car").contains("car_id=70830"));
        assertEquals("70830", User.open(AccompanyCarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.back();

        User.tap("搜索品牌、车系");
        User.open(SearchPeerWholesaleActivity.class);
        User.type(R.id.edit_text, "迈腾");
        User.searchKey(R.id.edit_text);
        received("/Foreign1/HighQualityAPI/store_car_list", "keywords=%E8%BF%88%E8%85%BE");
        User.tap(User.waitFor("[深圳 粤B]大众 迈腾 2019款 330TSI DSG 豪华型"));
        assertEquals("70815", User.open(AccompanyCarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }
}
