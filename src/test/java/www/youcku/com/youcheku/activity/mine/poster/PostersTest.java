/*
 * Drives the poster screens under Robolectric. One test walks from the home tool through a class
 * tab and a poster's detail, then the card editor, and ends by saving the rendered picture. Three
 * others build a single activity directly to check a refused class list, a crop result without an
 * intent, and the card's checks and local storage. The album and crop screens never run: each
 * started intent is pulled from the application shadow and answered with receiveResult. The crop's
 * output Uri is given PNG bytes of a known 80-pixel width, so later images can be matched to it.
 */
package www.youcku.com.youcheku.activity.mine.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserInfoDbHelper;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Posters from the home's 创意海报: a class picked from the title's list and its posters, the
 * business card edited (its QR code from the album) and kept on the phone, and a poster rendered
 * with the card and saved.
 */
public class PostersTest extends StandInScreenTest {
    @Test
    public void aClassPickedFromTheTitleListsItsPostersAndOneIsSavedWithTheCard() throws Exception {
        User.tap(homeTool("创意海报"));
        User.open(PosterTypeActivity.class);
        User.waitFor("好车到店 欢迎品鉴");
        User.tap("创意海报");
        User.tapTab(User.waitFor("门店招聘"));
        // The posters request for the picked tab is read back from the recorded requests and must
        // carry class id 13.
        assertTrue(received("/Foreign1/PosterAPI/poster_list", "class_id=13").contains("class_id=13"));
        User.waitForReplies();   // the class's posters in (a row tapped before its list is laid out anew opens nothing)
        User.tap(User.waitFor("诚聘销售顾问"));
        PosterDetailActivity detail = User.open(PosterDetailActivity.class);

        User.tap("修改信息");
        PosterEditActivity edit = User.open(PosterEditActivity.class);
        User.type(R.id.remake, "李四");
        User.type(R.id.transport_price, "13912345678");
        // the QR code picked from the phone's album, which hands back a picture, and cropped by its crop screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        User.tap(R.id.image1);
        User.tap("从相册选择");
        // Started activities are read in order, so the album intent is taken first; the crop
        // screen only starts once the album answers with a content Uri, and the next read picks it
        // up.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ByteArrayOutputStream qr = new ByteArrayOutputStream();
        // An 80 by 70 PNG; its width of 80 is what the later checks on the editor's and the
        // detail's images look for.
        Bitmap.createBitmap(80, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, qr);
        // Registering the bytes under the crop intent's EXTRA_OUTPUT Uri makes the editor's
        // content resolver read them when it opens that output.
        shadowOf(edit.getContentResolver()).registerInputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(qr.toByteArray()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        User.tap("保存");
        // With the company name still empty, saving is refused by toast and the editor stays open
        // for the name to be typed.
        assertEquals("请先填写企业名称", ShadowToast.getTextOfLatestToast());
        User.type(R.id.price, "杭州优选车行");
        User.tap("保存");
        User.waitFor("企业名称:杭州优选车行");
        User.find("联系人:李四");
        assertEquals(80, ((BitmapDrawable) detail.image2.getDrawable()).getBitmap().getWidth());   // the card's QR code

        // Write permission is granted only here, just before the picture is saved, so the earlier
        // steps run without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        User.tap("保存图片");
        // the rendered card is written as a JPEG before it is offered to the gallery
        File[] saved = new File[1];
        // The one-element array lets the lambda hand out the file it found; polling ends once the
        // yhc folder under the files directory holds exactly one non-empty file.
        User.waitFor(() -> (saved[0] = onlyFile(new File(detail.getFilesDir(), "yhc"))) != null && saved[0].length() > 0);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }

    /**
     * Returns null while the folder is missing (listFiles then gives null) or holds zero or
     * several files, so a waiting caller keeps polling instead of choosing among them.
     */
    private static File onlyFile(File dir) {
        File[] files = dir.listFiles();
        return files == null || files.length != 1 ? null : files[0];
    }

    @Test
    public void aRefusedCategoryListShowsItsMessageAndNoTabs() throws Exception {
        // The class list is answered with status 400 and a message; the screen must toast that
        // message and build neither the pager's adapter nor any title.
        server.answer("/Foreign1/PosterAPI/poster_class_list", 400, "账号已失效", null);
        PosterTypeActivity activity = Robolectric.buildActivity(PosterTypeActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号已失效", ShadowToast.getTextOfLatestToast());
        assertNull(activity.viewPager.getAdapter());
        assertTrue(activity.titles.isEmpty());
    }

    @Test
    public void aCropScreenHandingBackNoIntentStillGivesTheQrCode() throws Exception {
        PosterEditActivity edit = Robolectric.buildActivity(PosterEditActivity.class).setup().get();
        // Calling cropImage directly skips the album, so the next started activity is the crop
        // screen.
        edit.cropImage(Uri.parse("content://media/external/images/media/42"));
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ByteArrayOutputStream qr = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, qr);
        shadowOf(edit.getContentResolver()).registerInputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(qr.toByteArray()));
        // the crop screen writes to the output it was given (return-data false) and hands back no intent
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // A width of 80 shows the bitmap was read from the registered output Uri, since the result
        // carries no intent at all.
        assertEquals(80, ((BitmapDrawable) edit.binding.image1.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theBusinessCardIsCheckedThenKeptOnThePhone() throws Exception {
        PosterEditActivity activity = Robolectric.buildActivity(PosterEditActivity.class).setup().get();
        activity.binding.price.setText("深圳市明达二手车行");
        // text1 acts as the save button; with only the company name filled in, the contact's name
        // is asked for first.
        activity.binding.text1.performClick();
        assertEquals("请先填写联系人姓名", ShadowToast.getTextOfLatestToast());

        activity.binding.remake.setText("张明");
        activity.binding.transportPrice.setText("13800138000");
        activity.binding.text1.performClick();
        // Once all three fields are filled, the editor ends with result code 100.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The same database is opened through UserInfoDbHelper, and it must hold exactly one row
        // with the three typed values.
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
        // The second editor is built fresh, so its filled name can only come from the stored row.
        assertEquals("张明", again.binding.remake.getText().toString());
    }
}
