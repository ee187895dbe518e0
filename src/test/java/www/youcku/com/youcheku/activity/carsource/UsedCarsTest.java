package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HttpClientTest.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;

/**
 * Used cars, screens opened the way their callers open them, against the stand-in
 * server: a car's pictures, the filter's count, the inspection pictures' tabs, then the rules and
 * error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * Opens the screen up to its first frame: created, started and shown, without onResume, where
     * MVPBaseActivity's MobclickAgent call does not pass the JVM's verifier under Robolectric.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).create().start().postCreate(null).get();
    }

    @Test
    public void carPicturesComeAsPictureAndPaperworkTabs() {
        CarDetailImageActivity screen = open(CarDetailImageActivity.class, intent(CarDetailImageActivity.class, "car_id", "58231", "type", "1"));
        await(() -> screen.viewPager.getAdapter() != null);

        assertEquals(2, screen.viewPager.getAdapter().getCount());
        assertEquals("车辆图片", screen.titleView.getText().toString());
    }

    @Test
    public void carPicturesStayShownWhenTheScreenIsRecreated() {
        try {
            CarDetailImageActivity screen = User.start(CarDetailImageActivity.class, intent(CarDetailImageActivity.class, "car_id", "58231", "type", "1"));
            User.waitFor("左前45°");
            screen.recreate();   // the phone turned: the screen and its picture pages are built anew
            User.waitFor("左前45°");
            User.find("手续");
        } finally {
            User.closeAll();
        }
    }

    /** The filter opened on the list's current choices: 白色, 国六, 非营运. */
    private static Intent filterOnWhite() {
        return intent(ScreenActivity.class, "carAge", "0-all", "carMileage", "0-all", "all_select",
                "{\"appearance_color_list\":[\"2\"],\"environmental_standards\":[\"国六\"],\"usage\":\"0\","
                        + "\"is_warranty\":\"all\",\"province_id\":[],\"city_id\":[],\"plate_number\":[],"
                        + "\"config_id\":\"all\",\"brand\":\"all\",\"car_age\":\"0-all\",\"warehouse_id\":\"all\",\"kilometre\":\"0-all\"}");
    }

    @Test
    public void filterOpensOnTheCurrentChoicesAndCountsTheirCars() throws Exception {
        ScreenActivity screen = open(ScreenActivity.class, filterOnWhite());
        TextView count = screen.findViewById(R.id.car_count_tv);
        await(() -> count.getText().toString().startsWith("查看2"));

        assertEquals("查看2辆车 >", count.getText().toString());   // the two white of the three cars
        server.server.takeRequest();
        String asked = server.server.takeRequest().getBody().clone().readUtf8();
        assertTrue(asked, java.net.URLDecoder.decode(asked, "UTF-8").contains("\"appearance_color_list\":[\"2\"]"));
    }

    @Test
    public void theOneColourItOpensOnTakenOffLeavesAnyColour() throws Exception {
        try {
            ScreenActivity screen = User.start(ScreenActivity.class, filterOnWhite());
            User.waitFor("排放标准");
            User.waitFor(() -> screen.findViewById(R.id.car_screen_confirm_rl).isEnabled());
            User.tap(User.swipeUpTo(screen.findViewById(R.id.car_screen_rl), "白色"));
            User.waitFor(() -> screen.findViewById(R.id.car_screen_confirm_rl).isEnabled());

            // 白色, the one colour it opened on, taken off: the count asked is for any colour, not for none
            String asked = "";
            for (okhttp3.mockwebserver.RecordedRequest sent; (sent = server.server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                asked = java.net.URLDecoder.decode(sent.getBody().clone().readUtf8(), "UTF-8");
            }
            assertTrue(asked, asked.contains("\"appearance_color_list\":[\"all\"]"));
        } finally {
            User.closeAll();
        }
    }

    @Test
    public void inspectionPicturesComeAsATabPerSectionThatHasAny() {
        CarReportImageActivity screen = open(CarReportImageActivity.class, intent(CarReportImageActivity.class,
                "url", "https://www.carsource.example/Foreign1/Detection/getDetectionPic?uid=1001&car_id=58231",
                "positionUrl", "https://oss.carmarket.example/detection/58231/b1.jpg"));
        await(() -> screen.images != null);

        assertEquals(4, screen.images.size());
        assertEquals("骨架", screen.images.get(3).getTitle());
        assertEquals("右前纵梁", screen.images.get(3).getName());
    }

    @Test
    public void carInfoMarksWhatTheReDetectionChangedAndShowsTheOriginal() {
        Intent intent = intent(CarInfoActivity.class, "re_detection_id", "9001", "mCarInfoBean",
                "{\"plate_number\":\"粤A·6N2**\",\"vin\":\"LFV3A23C6L3000001\",\"vin_old_data\":\"LFV3A23C6L3000009\","
                        + "\"appearance_color_offical\":\"极地白\",\"transfer_time\":\"--\"}");
        CarInfoActivity screen = open(CarInfoActivity.class, intent);

        assertEquals("车辆复检信息", screen.binding.top.titleText.getText().toString());
        assertEquals("粤A·6N2**", screen.binding.infoText14.getText().toString());
        assertEquals("未约定过户时间", screen.binding.infoText20.getText().toString());
        assertEquals(View.GONE, screen.binding.root.getVisibility());
        // the changed VIN is red and opens the original; the plate, unchanged, is left as it is
        assertEquals(android.graphics.Color.parseColor("#FF4444"), screen.binding.infoText23.getCurrentTextColor());
        assertTrue(screen.binding.infoText24.getCompoundDrawables()[2] != null);
        assertTrue(screen.binding.infoText14.getCompoundDrawables()[2] == null);
        screen.binding.infoText24.performClick();
        android.app.Dialog original = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(original.isShowing());
    }

    @Test
    public void missingIdsAndRefusalsShowAMessageAndNothingElse() {
        // no car id: the report screen says so and asks nothing
        ReportType3Activity noCar = open(ReportType3Activity.class, intent(ReportType3Activity.class));
        assertEquals("获取不到车id", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) noCar.findViewById(R.id.artt3_recycler_view)).getAdapter());

        // no car id on the picture screen: nothing is asked and no tabs are made
        CarDetailImageActivity noPictures = open(CarDetailImageActivity.class, intent(CarDetailImageActivity.class));
        assertNull(noPictures.viewPager.getAdapter());
        assertEquals(0, server.server.getRequestCount());

        // another status (a car without pictures): the server's message is shown and no tabs are made
        CarDetailImageActivity refused = open(CarDetailImageActivity.class, intent(CarDetailImageActivity.class, "car_id", "1", "type", "1"));
        await(() -> "暂无车辆图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(refused.viewPager.getAdapter());
    }
}
