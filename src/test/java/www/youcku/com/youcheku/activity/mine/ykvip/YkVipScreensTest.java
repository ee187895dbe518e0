/*
 * Runs the YK VIP flows from the logged-in Mine tab on a shared base test class: applying for
 * membership and calling the member's exclusive contact. The application test checks that the form
 * refuses a missing address before a missing ID photo. It then feeds the same picked file back as
 * an EasyPhotos album result for each of the three cells and finds the upload through the base
 * class's received.
 */
package www.youcku.com.youcheku.activity.mine.ykvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youcheku.fragment.mine.MineTabTest.openMine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * YK VIP membership from 我的 after logging in: the banner opens the intro, 立即申请 the
 * materials, which are refused without an address or an ID photo and then sent with the address
 * and three photos picked from the album, reaching the submitted page; the floating icon opens the
 * member's exclusive contact, who is called.
 */
public class YkVipScreensTest extends StandInScreenTest {

    @Test
    public void appliesWithTheAddressAndThreeIdPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openMine();
        // The 优客会员 entry sits below the fold, so the refresh layout is swiped up until it shows.
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "优客会员"));
        User.open(YkviipActivity.class);
        User.tap("立即申请");
        SupplementActivity form = User.open(SupplementActivity.class);
        // The form's member details are waited for before the first submit.
        User.waitFor("张明");
        User.tap("提交");
        // With nothing filled in, the address check is the one that refuses first.
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edit_text, "深圳市福田区车公庙汽车城12号");
        User.tap("提交");
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        File photo = new File(app.getCacheDir(), "id_card.jpg");
        // A few bytes are written under a .jpg name; the same file is reused for all three cells.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        for (String cell : new String[]{"身份证正面", "身份证反面", "手持身份证"}) {
            User.tap(cell);
            User.tap("相册");
            // the phone's album hands back the picture picked
            Intent album = shadowOf(app).getNextStartedActivity();
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo("id_card.jpg", Uri.fromFile(photo), photo.getPath(), "image/jpeg"));
            // The album's intent is answered with the one-photo list under the EasyPhotos result
            // key.
            shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        }
        User.tap("提交");
        // Waits for the ykhyApply request carrying the third picture's key, so all three pictures
        // reached the upload.
        String sent = received("/Foreign1/AuthAPI/ykhyApply", "id_card_pic3");
        assertTrue(sent.contains("filename=\"id_card_pic1.jpg\"") && sent.contains("深圳市福田区车公庙汽车城12号"));
        User.open(YkVipSubmintedActivity.class);
        User.waitFor("提交成功");
        User.tap("返回");
        // 返回 closes the submitted page onto the same form instance.
        assertEquals(form, User.screen());
    }

    @Test
    public void theExclusiveContactIsCalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CALL_PHONE is granted first, so confirming leads straight to a started call intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        openMine();
        User.tap(R.id.m_floating_icon);
        User.open(ExclusiveActivity.class);
        User.find("刘经理");
        User.find("电话：13612345678");
        User.tap("联系TA");
        User.find("马上联系您的专属渠道，为您服务");
        User.tap("确定");
        // The started intent's data is the tel: URI for the number shown on the page.
        assertEquals("tel:13612345678", shadowOf(app).getNextStartedActivity().getData().toString());
    }
}
