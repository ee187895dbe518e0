/*
 * Calls the reporter and the request helper directly to check when stored events turn into uploads
 * and what happens when one is refused. Clicks upload at 50 and car type views at 30, and a
 * refused upload leaves the rows in place, so the next click resends the grown total. The last
 * test routes failures of the event endpoint into a ReportCallback and checks which messages
 * arrive.
 */
package com.mitatix.yckanalysis_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitatix.yckanalysis_library.bean.BaseResponse;
import com.mitatix.yckanalysis_library.bean.CarTypeEventBean;
import com.mitatix.yckanalysis_library.db.ClickEventTable;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import unnamed.ApiException;
import unnamed.EventReporter;
import unnamed.LocalStore;
import unnamed.ReportRequests;
import unnamed.ReportCallback;

/**
 * The library's batching and error rules: thresholds, and what stays stored when an upload fails.
 */
public class EventReporterRulesTest extends SignedInTest {
    /**
     * Total of all click counts for the test user, one row per event name.
     */
    static int clickSum() {
        int sum = 0;
        for (ClickEventTable row : LitePal.where("only_id=?", USER).find(ClickEventTable.class))
            sum += row.getCount();
        return sum;
    }

    @Test
    public void refusedUploadKeepsTheClicksAndTheNextClickSendsThemAgain() throws Exception {
        // From here on, the record endpoint answers with status 300 and a message, so every upload
        // is refused.
        server.answer("/Foreign1/StatisticsAPI/record", 300, "签名错误", null);
        for (int i = 1; i <= 50; i++) {
            EventReporter.getInstance().recordClickEvent("我的-消息");
            final int sum = i;
            await(() -> clickSum() == sum);
        }
        // The 50th click sets off one upload; waiting for it proves the threshold was reached.
        assertNotNull(server.server.takeRequest(10, TimeUnit.SECONDS));
        Thread.sleep(100);
        // The short sleep and the idle main looper let any reply handling queued there run first.
        // The count below is then checked after the refusal was dealt with: all 50 clicks are
        // still stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, clickSum());

        // Click 51 adds to the same row and, being past the threshold, sends again with count 51.
        EventReporter.getInstance().recordClickEvent("我的-消息");
        RecordedRequest again = server.server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(form(again).get("click_event").contains("\"count\":51"));
    }

    @Test
    public void theThirtiethCarTypeViewIsSentInsteadOfStored() throws Exception {
        String key = USER + "CAR_TYPE";
        // Each start and record pair adds one time entry for t1 and raises the stored count; 29
        // rounds leave 29 entries and no request.
        for (int i = 1; i <= 29; i++) {
            EventReporter.getInstance().startCarTypeTiming("新车-车型", "t1");
            EventReporter.getInstance().recordCarType("新车-车型", "t1");
            final int count = i;
            await(() -> {
                CarTypeEventBean stored = LocalStore.getCarType(context, key);
                return stored != null && stored.getCount() == count;
            });
        }
        assertEquals(29, LocalStore.getCarType(context, key).getData().get(0).getTime().size());
        assertEquals(0, server.server.getRequestCount());

        // The 30th view is sent as report type 5 instead of being stored. The count 30 travels
        // inside a single object rather than a list, and the stored bean is then removed.
        EventReporter.getInstance().startCarTypeTiming("新车-车型", "t1");
        EventReporter.getInstance().recordCarType("新车-车型", "t1");
        RecordedRequest request = server.server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/Foreign1/StatisticsAPI/report", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("5", form.get("type"));
        assertTrue(form.get("car_type").startsWith("{\"count\":30,\"name\":\"新车-车型\",\"data\":[{\"sp_value\":\"t1\",\"time\":["));
        await(() -> LocalStore.getCarType(context, key) == null);
    }

    @Test
    public void failedRequestsReachTheCallbackAsTheMapperSays() throws Exception {
        List<String> failures = new ArrayList<>();
        // addListener collects the error message of each failure and onValue records ok, so the
        // list shows what reached the callback and in what order.
        ReportCallback<BaseResponse> callback = new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                failures.add(e.getMsg());
            }

            @Override
            public void onValue(BaseResponse value) {
                failures.add("ok");
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        String path = "/Foreign1/StatisticsAPI/event";

        // an HTTP error: the status and msg of its body
        server.overrides.put(path, new MockResponse().setResponseCode(500).setBody("{\"status\":401,\"msg\":\"签名错误\"}"));
        ReportRequests.submitEvent(context, "报表平台", params, callback);
        await(() -> failures.size() == 1);
        assertEquals("签名错误", failures.get(0));

        // status 999 in the error body: nothing reaches the callback
        server.overrides.put(path, new MockResponse().setResponseCode(500).setBody("{\"status\":999,\"msg\":\"\"}"));
        ReportRequests.submitEvent(context, "报表平台", params, callback);
        // Neither request has been taken from the queue yet, so two takeRequest calls are needed
        // to know this second one was sent.
        server.server.takeRequest(10, TimeUnit.SECONDS);
        server.server.takeRequest(10, TimeUnit.SECONDS);
        // After the reply has had time and the main looper is idle, the list still holds only the
        // first message.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());

        // no server: a failed connection
        String url = server.url();
        // The old address stays in the setting after the server stops, so the request has nowhere
        // to connect and the callback gets 连接失败.
        server.shutdown();
        System.setProperty(StubServer.SETTING, url);
        ReportRequests.submitEvent(context, "报表平台", params, callback);
        await(() -> failures.size() == 2);
        assertEquals("连接失败", failures.get(1));
        // A new server on a free port replaces the stopped one for what follows.
        server = StubServer.start(0);
    }
}
