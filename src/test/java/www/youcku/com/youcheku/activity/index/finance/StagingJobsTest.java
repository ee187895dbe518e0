/*
 * Drives the instalment clue screens through taps and typing and checks, with received(), what the
 * server is sent at each step. Every test begins at openClues, which logs in, starts the clue list
 * and waits for its first clue. From there the first test opens a clue and then searches by name.
 * The second fills the add form, feeds it one album result per photo slot, submits, and follows
 * the new clue back into its detail. The third saves the list's state while a stage tab is chosen
 * and builds the list again from that Bundle.
 */
package www.youcku.com.youcheku.activity.index.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Instalment clues. Nothing on the home page carries the icon that the service grid
 * opens the clue list for, so the list is started from the main screen as that grid entry would
 * start it; the clues listed, one opened and the clues searched by a customer's name; a clue added
 * with its five photos from the album.
 */
public class StagingJobsTest extends StandInScreenTest {

    /**
     * Logs in before the list starts and returns only once 王建国's clue is shown, so callers can tap
     * rows straight away.
     */
    private static StagingActivity openClues() {
        User.logIn();
        StagingActivity clues = User.start(StagingActivity.class, new Intent());   // as CategoryEntranceAdapter's icon_car_financial entry would
        User.waitFor("贷款客户：王建国");
        return clues;
    }

    @Test
    public void theCluesAreListedOneOpenedAndSearchedByName() throws Exception {
        openClues();
        // The list's opening request asks status 0, first page.
        assertTrue(received("/Foreign1/PonyFinance/clue_list").contains("status=0&page=1"));
        User.tap("贷款客户：王建国");
        User.open(StagingDetailActivity.class);
        // Opening the row asks for its detail by clue id 3101, the id behind the tapped row.
        assertTrue(received("/Foreign1/PonyFinance/clue_details").contains("clue_id=3101"));
        User.waitFor("王建国");
        User.back();

        User.tap("搜索");
        User.open(SearchStagingActivity.class);
        User.type(R.id.et_look_for_order, "李秀英");
        User.searchKey(R.id.et_look_for_order);
        // The body is checked without decoding, so the typed name is matched in its URL-encoded
        // form.
        assertTrue(received("/Foreign1/PonyFinance/clue_list", "condition=").contains("condition=%E6%9D%8E%E7%A7%80%E8%8B%B1"));
        User.waitFor("贷款客户：李秀英");
        // A null from findText shows the search result replaced the full list rather than adding
        // to it.
        assertEquals(null, findText(User.screen().getWindow().getDecorView(), "贷款客户：王建国"));
    }

    @Test
    public void aClueIsAddedWithItsFivePhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read permission and mounted external storage are set before the form opens, since the
        // album path is taken below.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);   // the phone's storage, mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(pictures, android.os.Environment.MEDIA_MOUNTED);
        openClues();
        User.tap("添加线索");
        AddStagingActivity form = User.open(AddStagingActivity.class);
        // The form's ossBean must be set before the fields are typed and photos picked.
        User.waitFor(() -> form.ossBean != null);
        User.type(R.id.customer_name_edit, "赵敏");
        User.type(R.id.customer_phone_edit, "13711112222");
        User.type(R.id.customer_id_card_edit, "440106199001011234");
        User.tap("提交");
        // With the three text fields filled but no photo, submitting stops at the first photo
        // slot, the ID card's front.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        String[] photos = {"身份证正面", "身份证反面", "银行卡", "驾驶证", "驾驶证年审页"};
        for (int i = 0; i < photos.length; i++) {
            User.tap(photos[i]);
            User.tap(User.waitFor("从相册选择"));
            // The album's start intent is kept so receiveResult answers that exact request.
            Intent album = shadowOf(app).getNextStartedActivity();
            File file = new File(app.getCacheDir(), "clue" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 64×40 JPEG is written for each slot, clue0.jpg to clue4.jpg, so the
                // upload has readable bytes.
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<Photo> picked = new ArrayList<>();
            picked.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), "image/jpeg"));
            // The toast count is taken first so the wait passes only on a new 上传成功, not the
            // previous photo's.
            int toasts = ShadowToast.shownToastCount();
            shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
            User.waitFor(() -> ShadowToast.shownToastCount() > toasts && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        User.tap("提交");
        // The body is URL-decoded twice before both the customer's name and the fileType of 04 are
        // looked for.
        String sent = URLDecoder.decode(URLDecoder.decode(received("/Foreign1/PonyFinance/clue_add"), "UTF-8"), "UTF-8");
        assertTrue(sent, sent.contains("customerName=赵敏") && sent.contains("\"fileType\":\"04\""));
        // After the submit the form closes back to the clue list, which must be showing before the
        // new customer is looked for.
        User.waitFor(() -> User.screen() instanceof StagingActivity);
        User.tap(User.waitFor("贷款客户：赵敏"));   // listed, and opens as sent
        User.open(StagingDetailActivity.class);
        User.waitFor("440106199001011234");
        received("/YCHK202009/");   // and its photos, from the addresses sent
    }

    @Test
    public void aClueListRebuiltByThePhoneKeepsItsStage() throws Exception {
        StagingActivity clues = openClues();
        User.tap("待放款");
        // Tapping the 待放款 tab asks status 2, first page.
        assertTrue(received("/Foreign1/PonyFinance/clue_list", "status=2").contains("status=2&page=1"));
        // the phone drops the screen in the background and builds it again from what it saved
        Bundle saved = new Bundle();
        // State is saved through the instrumentation as the system would before dropping the
        // screen; a second controller set up with that Bundle is the rebuilt list.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(clues, saved);
        ActivityController<StagingActivity> rebuilt = Robolectric.buildActivity(StagingActivity.class, new Intent()).setup(saved);
        try {
            String sent = received("/Foreign1/PonyFinance/clue_list");
            // The rebuilt list's first request must again ask status 2, page 1; the finally block
            // tears the second screen down whatever the result.
            assertTrue(sent, sent.contains("status=2&page=1"));
        } finally {
            rebuilt.pause().stop().destroy();
        }
    }
}
