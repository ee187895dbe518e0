package www.youcku.com.youcheku.activity.activity.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;

/** The accompany car's follow button, tapped on its screen, follows the car (3.15 #4). */
@RunWith(RobolectricTestRunner.class)
public class AccompanyCarDetailActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().split("\\?")[0].equals(path)) return request.getBody().clone().readUtf8();
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void theFollowButtonFollowsTheCar() throws Exception {
        Intent intent = new Intent().putExtra("car_id", "70816");
        AccompanyCarDetailActivity activity = Robolectric.buildActivity(AccompanyCarDetailActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.mileage_text);
        follow.performClick();
        assertTrue(received("/Foreign1/HighQualityAPI/follow_store_car").contains("car_id=70816"));
        for (int i = 0; i < 2000 && !"已关注".contentEquals(follow.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已关注", follow.getText().toString());
    }
}
