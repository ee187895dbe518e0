package www.youcku.com.youcheku.activity.mine.ykvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import unnamed.ListSelectDialog;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * YK VIP membership (3.26 #1): from the intro page to the materials, an ID photo picked from the
 * album, the application sent with its address and the submitted page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class YkVipScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest received(String path, String method) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path) && request.getMethod().equals(method)) return request;
        }
        throw new AssertionError("no " + method + " " + path);
    }

    /** The next screen started for a result, of this class (the list also holds plain starts). */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().equals(screen.getName())) return next;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void appliesWithAnIdPhotoAndReachesTheSubmittedPage() throws Exception {
        Intent intro = new Intent().putExtra("URL", server.url() + "/ykvip.html").putExtra("INTENT_HAS_VERIFY_PERSON", true);
        YkviipActivity vip = Robolectric.buildActivity(YkviipActivity.class, intro).setup().get();
        vip.binding.title.performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(SupplementActivity.class.getName(), next.getComponent().getClassName());

        SupplementActivity a = Robolectric.buildActivity(SupplementActivity.class, next).setup().get();
        await(() -> a.ykInfo != null);
        assertEquals("张明", a.binding.textThree.getText().toString());
        assertEquals("提交", a.binding.textSix.getText().toString());
        a.binding.textSix.performClick();
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());

        a.binding.editText.setText("深圳市福田区车公庙汽车城12号");
        a.binding.textSix.performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        for (ImageView slot : new ImageView[]{a.binding.imageFive, a.binding.imageSix, a.binding.imageThree}) {
            slot.performClick();
            ListSelectDialog picker = (ListSelectDialog) ShadowDialog.getLatestDialog();
            ((TextView) picker.optionsLayout.getChildAt(0)).performClick();
            ShadowActivity.IntentForResult album = startedForResult(a, com.huantansheng.easyphotos.ui.EasyPhotosActivity.class);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id_front.jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo("id_front.jpg", Uri.fromFile(photo), photo.getPath(), "image/jpeg"));
            shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        }
        assertEquals(View.VISIBLE, a.binding.imageOne.getVisibility());

        a.binding.textSix.performClick();
        String form = received("/Foreign1/AuthAPI/ykhyApply", "POST").getBody().clone().readUtf8();
        assertTrue(form.contains("filename=\"id_card_pic1.jpg\""));
        assertTrue(form.contains("深圳市福田区车公庙汽车城12号"));
        ShadowActivity.IntentForResult submitted = startedForResult(a, YkVipSubmintedActivity.class);
        assertEquals(507, submitted.requestCode);
        YkVipSubmintedActivity done = Robolectric.buildActivity(YkVipSubmintedActivity.class, submitted.intent).setup().get();
        assertEquals("提交成功", done.binding.appTopWhiteLayout.titleText.getText().toString());
        done.binding.secondText.performClick();
        assertTrue(done.isFinishing());
    }
}
