/*
 * Robolectric tests of the share-poster screen. The first test opens a live car from the bidding
 * hall and waits for the car's share link. It then taps share and 分享图片 and checks the share
 * request, the car name, the poster bitmap and the QR code file. The second test makes the stub
 * server refuse a special session's share link and expects the refusal in a toast. It then starts
 * the screen with no session and expects a failure toast. Before each test the server is started
 * and uid 28615 is set; after each test both are undone.
 */
package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.SpecialBidListBean;

/**
 * Share a poster: a live car's share icon, 分享图片, the car on the poster and the QR code
 * of the share link the stand-in gives drawn on it; then a session's refused link and a missing
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The expected share request carries this uid in its query, as uid=28615.
        YouCheKuApplication.getInstance().setUid("28615");
    }

    /**
     * Closes every open screen before the uid is cleared and the server shut down, so no test's
     * state reaches the next one.
     */
    @After
    public void stopServer() throws Exception {
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
        CarSourceScreens.drain();
    }

    /**
     * Builds the intent for a special session's poster; a null session passes no car data, which
     * the second test relies on.
     */
    private static Intent poster(SpecialBidListBean session) {
        return new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("type", "special").putExtra("special_id", "318")
                .putExtra("start_time", "2024-12-16 10:00").putExtra("car_info", session);
    }

    /**
     * The two cars are parsed from JSON, so their fields are filled under the server's key names
     * rather than through setters.
     */
    private static SpecialBidListBean session() {
        SpecialBidListBean session = new SpecialBidListBean();
        session.setTitle("周一精品专场");
        session.setType("1");
        Gson gson = new Gson();
        session.setData(Arrays.asList(
                gson.fromJson("{\"car_id\":\"73512\",\"location\":\"深圳\",\"type_name\":\"大众 帕萨特 2019款 330TSI 精英版\",\"starting_price\":\"120000\",\"license_reg_date\":\"2019-05-20\",\"kilometre\":\"56000\",\"plate_number\":\"粤B·8K2M7\"}", BidCarBean.class),
                gson.fromJson("{\"car_id\":\"73468\",\"location\":\"广州\",\"type_name\":\"大众 速腾 2017款 280TSI 自动舒适型\",\"starting_price\":\"68000\",\"license_reg_date\":\"2017-09-12\",\"kilometre\":\"72000\",\"plate_number\":\"粤A·3M6Q2\"}", BidCarBean.class)));
        return session;
    }

    @Test
    public void aLiveCarsPosterShowsTheCarAndTheShareLinksQrCode() throws Exception {
        CarSourceScreens.manualRead();
        BiddingCarDetailActivity car = CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        // the share link the car's page asks for as it opens
        User.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(car, "shareUrl") != null);
        User.tap(R.id.shareButton);
        User.tap("分享图片");
        ShareImageActivity poster = User.open(ShareImageActivity.class);
        // Requests before the matching one are taken and dropped, so only the share request's path
        // is compared.
        assertEquals("/Foreign1/AuctionAPI/share_auction_detail?uid=28615&auction_id=90412",
                received("/Foreign1/AuctionAPI/share_auction_detail?uid=28615&auction_id=90412").getPath());
        User.find("大众 朗逸 2019款 1.5L 自动舒适版");
        User.waitFor(() -> poster.posterImage.getDrawable() instanceof BitmapDrawable);
        // A non-empty QR file shows the share link's code was written to disk.
        assertTrue(poster.qrCodeFile.length() > 0);
        User.find("保存图片");
    }

    @Test
    public void refusedLinkIsToldAndAMissingSessionStopsThePoster() throws Exception {
        // Code 125 with a message makes the share link request fail, and that message is expected
        // in the toast.
        server.answer("/Foreign1/AuctionAPI/share_special_auction", 125, "专场已结束", null);
        Robolectric.buildActivity(ShareImageActivity.class, poster(session())).setup();
        // Polls at most 2000 times at 10 ms, about 20 seconds, and idles the main looper each time
        // so posted replies run. It stops early once any toast exists.
        for (int i = 0; i < 2000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("专场已结束"));

        // Clears the first launch's toast so the next check sees only the second launch's toast.
        ShadowToast.reset();
        // Only create() is run, so the checks see the state right after onCreate, where
        // posterImage is expected to be unset.
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, poster(null)).create().get();
        assertEquals("专场车辆数据获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.posterImage);
    }

    private RecordedRequest received(String path) throws InterruptedException {
        // takeRequest returns null after one second with nothing received, which ends the loop.
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}
