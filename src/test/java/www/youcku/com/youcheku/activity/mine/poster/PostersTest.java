package www.youcku.com.youcheku.activity.mine.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.UserInfoDbHelper;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.fragment.mine.poster.PosterTypeFragment;

/**
 * Posters (3.21): the categories and their posters from the stand-in server, the business card
 * kept on the phone, and a poster rendered with the card and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void storeCard(String company, String person, String mobile) {
        SQLiteDatabase db = new UserInfoDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("company_info", company);
        row.put("contract_person", person);
        row.put("tel_number", mobile);
        row.put("qr_code_img", "");
        db.insert(UserInfoDbHelper.TABLE_NAME, null, row);
        db.close();
    }

    @Test
    public void categoriesOpenAsTabsAndTheFirstListsItsPosters() throws Exception {
        storeCard("深圳市明达二手车行", "张明", "13800138000");
        PosterTypeActivity activity = Robolectric.buildActivity(PosterTypeActivity.class).setup().get();
        await(() -> activity.viewPager.getAdapter() != null);
        assertEquals("创意海报", activity.titleText.getText().toString());
        assertEquals(3, activity.titles.size());
        assertEquals("新车到店", activity.titles.get(0));
        assertEquals("深圳市明达二手车行", activity.posterInfo.getCompaynName());

        PosterTypeFragment first = (PosterTypeFragment) activity.fragments.get(0);
        await(() -> first.recyclerView != null && first.recyclerView.getAdapter() != null
                && first.recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView list = first.recyclerView;
        // the list's own adapter wraps the posters with the refresh header and the footer
        assertTrue(list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void aRefusedCategoryListShowsItsMessageAndNoTabs() throws Exception {
        server.answer("/Foreign1/PosterAPI/poster_class_list", 400, "账号已失效", null);
        PosterTypeActivity activity = Robolectric.buildActivity(PosterTypeActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号已失效", ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());
        assertTrue(activity.titles.isEmpty());
    }

    @Test
    public void theBusinessCardIsCheckedThenKeptOnThePhone() throws Exception {
        PosterEditActivity activity = Robolectric.buildActivity(PosterEditActivity.class).setup().get();
        activity.binding.price.setText("深圳市明达二手车行");
        activity.binding.text1.performClick();
        assertEquals("请先填写联系人姓名", ShadowToast.getTextOfLatestToast());

        activity.binding.remake.setText("张明");
        activity.binding.transportPrice.setText("13800138000");
        activity.binding.text1.performClick();
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        SQLiteDatabase db = new UserInfoDbHelper(activity).getReadableDatabase();
        Cursor row = db.query(UserInfoDbHelper.TABLE_NAME, null, null, null, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("深圳市明达二手车行", row.getString(row.getColumnIndex("company_info")));
        assertEquals("张明", row.getString(row.getColumnIndex("contract_person")));
        assertEquals("13800138000", row.getString(row.getColumnIndex("tel_number")));
        row.close();

        // the editor opens again with the card filled in
        PosterEditActivity again = Robolectric.buildActivity(PosterEditActivity.class).setup().get();
        assertEquals("张明", again.binding.remake.getText().toString());
    }

    @Test
    public void thePosterShowsTheCardAndIsSavedToThePhone() throws Exception {
        storeCard("深圳市明达二手车行", "张明", "13800138000");
        Intent intent = new Intent().putExtra("imag_url", "https://img.youcku.com/poster/501.png?OSSAccessKeyId=k")
                .putExtra("type", "1");
        PosterDetailActivity activity = Robolectric.buildActivity(PosterDetailActivity.class, intent).setup().get();
        assertEquals("企业名称:深圳市明达二手车行", ((TextView) activity.findViewById(R.id.tv_enterpriseInfo)).getText().toString());
        assertEquals("联系人:张明", ((TextView) activity.findViewById(R.id.tv_links)).getText().toString());
        assertEquals("电话:13800138000", ((TextView) activity.findViewById(R.id.tv_tels)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_save).performClick();
        // the rendered card is written as a JPEG before it is offered to the gallery (which
        // Robolectric's legacy graphics cannot decode, so the closing toast is not checked)
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] saved = new File(activity.getFilesDir(), "yhc").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
    }
}
