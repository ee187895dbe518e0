/*
 * Each test gets a StubServer started in open() and stopped in stopServer(). The test opens
 * SetCarPriceActivity for car "70817" and first waits for the loaded prices. The server is set to
 * refuse carModifyPrice with code 201 and a message, then a new price is typed and tvTitle clicked
 * to send it. The test checks that the message shows as a toast, the activity is still open and
 * the typed price is still there.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Setting a managed car's prices: a refusal is told and keeps the edits, the screen
 * staying open.
 */
@RunWith(RobolectricTestRunner.class)
public class SetCarPriceActivityTest {
    private StubServer server;
    private SetCarPriceActivity activity;

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        Intent intent = new Intent().putExtra("id", "70817");
        activity = Robolectric.buildActivity(SetCarPriceActivity.class, intent).setup().get();
        // setup() returns before the server's reply is handled, so the edit typed later would race
        // the reply that fills etV4.
        await(() -> activity.binding.etV4.getText().length() > 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 2000 times, sleeping 10 ms and then running the main looper's queued work, so it
     * gives up after about 20 seconds. Network replies handed to the main thread only run during
     * those idle() calls.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aRefusalKeepsTheEdits() throws Exception {
        // Code 201 with a message and no data is the refusal case.
        server.answer("/Foreign1/PersonalAPI/carModifyPrice", 201, "售价不能低于成本", null);
        activity.binding.etV4.setText("9.00");
        activity.binding.tvTitle.performClick();
        await(() -> "售价不能低于成本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The refused edit must not be reset to the loaded price.
        assertEquals("9.00", activity.binding.etV4.getText().toString());
    }
}
