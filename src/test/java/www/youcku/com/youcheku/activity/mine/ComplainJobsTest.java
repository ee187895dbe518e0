/*
 * Works the complaint screens on top of the StandInScreenTest base, which supplies server,
 * received, await and findText. A complaint is filed by handing the photo picker's result straight
 * to ComplainActivity, then the test follows the screens the app opens. ComplainProgressActivity
 * keeps one fragment per status in fragments. Texts are searched inside one fragment's view, so a
 * match on another tab does not count. An error answer set with server.answer drives the empty
 * case.
 */
package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youcheku.fragment.mine.MineTabTest.openMine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.fragment.mine.complain.ComplainFragment;

/**
 * Complaints from 我的 → 投诉建议 after logging in: an empty complaint refused, then one
 * filed with a description and a photo (a second photo picked and deleted again); the last
 * complaint's card opening the progress tabs, each listing its complaints; an empty status shows
 * the empty view.
 */
public class ComplainJobsTest extends StandInScreenTest {

    static ComplainActivity openComplaints() {
        openMine();
        // Scrolls the Mine page until the entry is on screen, then taps it. Returns only after the
        // list has loaded.
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "投诉建议"));
        ComplainActivity complain = User.open(ComplainActivity.class);
        User.waitFor("车辆交付时轮胎与检测报告不符");   // the last complaint's card
        return complain;
    }

    @Test
    public void filesAComplaintWithAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the storage read permission and marks external storage mounted before the album
        // is chosen.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(   // the phone's storage
                app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), android.os.Environment.MEDIA_MOUNTED);
        ComplainActivity complain = openComplaints();
        User.tap("提交");
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());

        User.type(R.id.input_text, "物流延误三天，车辆到店时电瓶亏电");
        User.tap(R.id.constrain_image);   // the add cell
        User.tap("相册");
        // the phone's album hands back two pictures
        ArrayList<Photo> photos = new ArrayList<>();
        // Two real 64x48 JPEG files are written to the cache directory and registered with the
        // shadow content resolver, so their Uris can be opened.
        for (String name : new String[]{"dent.jpg", "tyre.jpg"}) {
            File picked = new File(app.getCacheDir(), name);
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                Files.write(picked.toPath(), out.toByteArray());
            }
            shadowOf(app.getContentResolver()).registerInputStream(Uri.fromFile(picked), new java.io.FileInputStream(picked));
            photos.add(new Photo(name, Uri.fromFile(picked), picked.getPath(), "image/jpeg"));
        }
        // The picked photos are delivered under the extra key keyOfEasyPhotosResult, as the answer
        // to the activity started last.
        shadowOf(complain).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        User.waitFor(() -> complain.cycleList.size() == 2);
        // Deleting one of the two leaves one picture, so the upload must carry image0 and no
        // image1.
        User.tap(R.id.constrain_delete);
        assertEquals(1, complain.cycleList.size());

        User.tap("提交");
        // The multipart body of the upload, read as text.
        String sent = received("/Foreign1/PersonalAPI/addComplain");
        assertTrue(sent, sent.contains("物流延误三天，车辆到店时电瓶亏电") && sent.contains("name=\"image0\""));
        assertFalse(sent, sent.contains("name=\"image1\""));
        ComplainProgressActivity progress = User.open(ComplainProgressActivity.class);
        assertEquals("投诉已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // Searched only in the first tab's view, where the new complaint must appear.
        User.waitFor(() -> findText(progress.fragments.get(0).getView(), "物流延误三天，车辆到店时电瓶亏电") != null);   // listed as pending
        User.back();
        User.back();   // and the complaints opened again show it as the last one
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "投诉建议"));
        User.open(ComplainActivity.class);
        User.waitFor("物流延误三天，车辆到店时电瓶亏电");
    }

    @Test
    public void theProgressTabsListTheirComplaints() throws Exception {
        openComplaints();
        User.tap("车辆交付时轮胎与检测报告不符");
        ComplainProgressActivity progress = User.open(ComplainProgressActivity.class);
        User.waitFor(() -> findText(progress.fragments.get(0).getView(), "过户资料迟迟未寄出") != null);
        User.tap(User.find(progress.binding.indicator, "已处理"));   // the tab (a complaint's status reads so too)
        // The third page.
        assertEquals(2, progress.binding.viewPager.getCurrentItem());
        User.waitFor(() -> findText(progress.fragments.get(2).getView(), "检测报告漏报左前门钣金") != null);
        // The pending complaint is absent from this tab, showing that each tab lists only its own
        // status.
        assertNull(findText(progress.fragments.get(2).getView(), "过户资料迟迟未寄出"));
    }

    @Test
    public void anEmptyStatusShowsTheEmptyView() throws Exception {
        // getComplainList answers with status 125 and a no-data message.
        server.answer("/Foreign1/PersonalAPI/getComplainList", 125, "暂无数据", null);
        ComplainProgressActivity activity = Robolectric.buildActivity(ComplainProgressActivity.class).setup().get();
        ComplainFragment pending = (ComplainFragment) activity.fragments.get(0);
        await(() -> pending.emptyInflated);
        assertTrue(pending.emptyInflated);
        assertEquals(0, pending.adapter.getItemCount());
        // With no list data, reddotStatus is never set.
        assertNull(activity.reddotStatus);
    }
}
