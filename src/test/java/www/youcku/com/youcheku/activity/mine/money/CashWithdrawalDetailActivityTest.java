/*
 * Opens a withdrawal's detail screen against a StubServer that is started before each test and
 * shut down after it. The open helper checks the request the screen makes, then waits for the
 * screen's text_two field to fill. The only test sets a non-200 status for the detail path and
 * expects that field to stay empty after the whole wait.
 */
package www.youcku.com.youcheku.activity.mine.money;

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

/**
 * A withdrawal's detail against the stand-in server: a reply with another status leaves
 * the page blank.
 */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalDetailActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Launches the screen with detail_id 8801 and type 1. It expects those values in the first
     * request the server records within five seconds, sent as details_id and account_type.
     */
    private CashWithdrawalDetailActivity open() throws InterruptedException {
        Intent intent = new Intent().putExtra("detail_id", "8801").putExtra("type", 1);
        CashWithdrawalDetailActivity activity = Robolectric.buildActivity(CashWithdrawalDetailActivity.class, intent).setup().get();
        RecordedRequest request = server.server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/Foreign1/PersonalAPI/account_log_details"));
        assertTrue(request.getPath().contains("details_id=8801&account_type=1"));
        // Polls up to 2000 times, 10 ms apart, so about 20 seconds in all, and runs the main
        // looper's queued work on each pass so the reply's UI update can land. A page that stays
        // blank, as in the test below, uses the full wait.
        for (int i = 0; i < 2000 && text(activity, R.id.text_two).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(CashWithdrawalDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherStatusLeavesThePageBlank() throws Exception {
        // Status 125 with no data stands for a failed lookup, so the detail fields must keep their
        // empty start.
        server.answer("/Foreign1/PersonalAPI/account_log_details", 125, "记录不存在", null);
        CashWithdrawalDetailActivity activity = open();
        assertEquals("", text(activity, R.id.text_two));
    }
}
