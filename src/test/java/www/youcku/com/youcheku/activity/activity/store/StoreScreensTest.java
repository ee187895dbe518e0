package www.youcku.com.youcheku.activity.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;

/**
 * The dealer's store screens (3.14 #1, #3, #4, #7) as a dealer uses them against the stand-in
 * server: the store management page and its entries, the store image picked, cropped and uploaded, the public store page with a price filter and a colour picked on its filter page,
 * the store's cars and their search, and the peer wholesale list by city, with search; each car
 * row opens the managed car's detail; an empty store list still shows the count of its drafts.
 */
public class StoreScreensTest extends StandInScreenTest {

    /** A list row as the list shows it: created in its parent and bound to its place. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The user taps into a field: it takes the focus (Robolectric's activity reports it only when told). */
    static void typeInto(Activity activity, View field) {
        assertTrue(field.requestFocus());
        shadowOf(activity).setCurrentFocus(field);
    }

    @Test
    public void storeManagementShowsTheStoreAndOpensItsPages() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit().putBoolean("IS_AUDIT_DESC", true).commit();
        StoreManagementActivity activity = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        android.widget.TextView name = activity.findViewById(R.id.store_management_tv_name);
        await(() -> name.length() > 0);
        assertTrue(received("/Foreign1/HighQualityAPI/add_store_data").contains("uid=28615"));
        received("/Foreign1/HighQualityAPI/get_store_management");
        assertEquals("明达二手车行", name.getText().toString());

        activity.findViewById(R.id.store_management_car_management).performClick();
        next(activity, StoreCarManagementActivity.class);
        activity.findViewById(R.id.store_management_show).performClick();
        next(activity, StoreShowActivity.class);
        activity.findViewById(R.id.store_management_iv_avatar).performClick();
        assertEquals("明达二手车行", ((www.youcku.com.youcheku.bean.StoreManagementBean) next(activity, StoreSettingActivity.class)
                .getSerializableExtra("store_management_bean")).getData().getName());
    }

    @Test
    public void theStoreImageIsPickedCroppedAndUploaded() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("USER_INFO", 0).edit().putBoolean("IS_AUDIT_DESC", true).commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreManagementActivity activity = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        received("/Foreign1/HighQualityAPI/get_store_management");

        activity.findViewById(R.id.store_management_img).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bottom_pop_menu_layout_select_photo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        java.io.File picked = new java.io.File(app.getCacheDir(), "shop.jpg");
        byte[] jpeg;
        try (java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            android.graphics.Bitmap.createBitmap(96, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            jpeg = out.toByteArray();
        }
        java.nio.file.Files.write(picked.toPath(), jpeg);
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new java.util.ArrayList<>();
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo("shop.jpg", android.net.Uri.fromFile(picked), picked.getPath(), "image/jpeg"));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(cropped, new java.io.ByteArrayInputStream(jpeg));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));   // the upload waits 200 ms after the crop
        String sent = received("/Foreign1/HighQualityAPI/save_store_image");
        assertTrue(sent, sent.contains("name=\"store_image\"; filename=\"outside.jpg\"") && sent.contains("28615"));
        received("/Foreign1/HighQualityAPI/get_store_management");   // the page reloads with the new image
    }

    @Test
    public void publicStorePageFiltersByPriceAndOpensACar() throws Exception {
        StoreShowActivity activity = Robolectric.buildActivity(StoreShowActivity.class).setup().get();
        await(() -> activity.nameText.length() > 0 && activity.carAdapter != null);
        assertEquals("明达二手车行", activity.nameText.getText().toString());
        assertEquals("13800138000", activity.contactWayText.getText().toString());
        assertEquals(2, activity.carAdapter.getItemCount());
        received("/Foreign1/HighQualityAPI/get_store_cars");

        activity.priceLayout.performClick();
        assertTrue(activity.pricePopup.isShowing());
        activity.price5To10Layout.performClick();
        assertEquals("5-10万", activity.priceLabelText.getText().toString());
        received("/Foreign1/HighQualityAPI/get_store_cars", "price=2");

        row(activity.carAdapter, activity.carRecyclerView, 1).performClick();
        assertEquals("70816", next(activity, AccompanyCarDetailActivity.class).getStringExtra("car_id"));

        activity.screenLayout.performClick();   // 筛选: a colour picked on the filter page
        Intent filter = next(activity, StoreShowScreenActivity.class);
        StoreShowScreenActivity screen = Robolectric.buildActivity(StoreShowScreenActivity.class, filter).setup().get();
        await(() -> screen.screenCar != null);
        received("/Foreign1/PersonalAPI/screen_cars");
        shadowOf(Looper.getMainLooper()).idle();
        View white = find(screen.recyclerView, "白色");
        while (!white.hasOnClickListeners()) white = (View) white.getParent();
        white.performClick();
        screen.confirmLayout.performClick();
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        received("/Foreign1/HighQualityAPI/get_store_cars", "appearance_color=%5B%222%22%5D");
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void storeCarsAreListedSearchedAndOpened() throws Exception {
        StoreCarManagementActivity activity = Robolectric.buildActivity(StoreCarManagementActivity.class).setup().get();
        await(() -> activity.adapter != null);
        assertTrue(received("/Foreign1/PersonalAPI/carManagementList").contains("inventory_status=0"));
        assertTrue(activity.adapter.getItemCount() > 0);
        row(activity.adapter, activity.carList, 0).performClick();
        assertEquals("70816", next(activity, AccompanyCarDetailActivity.class).getStringExtra("car_id"));

        activity.searchButton.performClick();
        Intent search = next(activity, SearchStoreCarManagementActivity.class);
        SearchStoreCarManagementActivity searching = Robolectric.buildActivity(SearchStoreCarManagementActivity.class, search).setup().get();
        typeInto(searching, searching.searchInput);
        searching.searchInput.setText("凯美瑞");
        searching.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> searching.adapter != null);
        received("/Foreign1/PersonalAPI/carManagementList", "keywords=%E5%87%AF%E7%BE%8E%E7%91%9E");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("为您找到了"));
    }

    @Test
    public void anEmptyStoreStillShowsItsDrafts() throws Exception {
        server.answer("/Foreign1/PersonalAPI/carManagementList", 125, "暂无车辆", java.util.Collections.singletonMap("commit_count", 3));
        StoreCarManagementActivity activity = Robolectric.buildActivity(StoreCarManagementActivity.class).setup().get();
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.badgeLayout.getVisibility());
        assertTrue(activity.badgeText.getText().toString(), activity.badgeText.getText().toString().contains("3"));
    }

    @Test
    public void peerWholesaleByCityOpensACarAndSearches() throws Exception {
        PeerWholesaleActivity activity = Robolectric.buildActivity(PeerWholesaleActivity.class).setup().get();
        await(() -> activity.adapter != null);
        assertEquals("为您找到了2辆车", ShadowToast.getTextOfLatestToast());
        received("/Foreign1/HighQualityAPI/store_car_list");

        activity.findViewById(R.id.first_text_5).performClick();
        Intent chose = next(activity, www.youcku.com.youcheku.activity.index.ChoseAddressActivity.class);
        HashMap<String, String> city = new HashMap<>();
        city.put("广州", "440100");
        shadowOf(activity).receiveResult(chose, 224, new Intent().putExtra("carAddressSelect", city).putExtra("SELECT_TYPE", 2));
        assertTrue(received("/Foreign1/HighQualityAPI/store_car_list", "city_id=440100").contains("city_name=%E5%B9%BF%E5%B7%9E"));
        assertEquals("广州", activity.binding.firstText.getText().toString());

        await(() -> activity.adapter.getItemCount() > 0);
        row(activity.adapter, activity.binding.recyclerView, 0).performClick();
        assertTrue(received("/Foreign1/HighQualityAPI/view_store_car").contains("car_id=70815"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("70815", next(activity, AccompanyCarDetailActivity.class).getStringExtra("car_id"));

        activity.findViewById(R.id.sixth_text).performClick();
        SearchPeerWholesaleActivity searching = Robolectric.buildActivity(SearchPeerWholesaleActivity.class,
                next(activity, SearchPeerWholesaleActivity.class)).setup().get();
        typeInto(searching, searching.binding.searchWhiteTopLayout.editText);
        searching.binding.searchWhiteTopLayout.editText.setText("迈腾");
        searching.binding.searchWhiteTopLayout.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> searching.adapter != null);
        received("/Foreign1/HighQualityAPI/store_car_list", "keywords=%E8%BF%88%E8%85%BE");
    }
}
