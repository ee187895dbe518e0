/*
 * Drives the reporting entry points, both through the public Analytics calls and through a real
 * detail screen under Robolectric, then reads back what landed in LitePal tables or in LocalStore
 * beans keyed by the user id plus a suffix. Uploads are then set off either by a click threshold
 * or by signing in on the next day, and the posted form is taken from the mock web server and
 * decoded with Gson. Every test that uploads ends by waiting for the local copy to disappear,
 * which is how an accepted upload shows. The signed-in user, the server and the helpers come from
 * SignedInTest.
 */
package com.mitatix.yckanalysis_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitatix.yckanalysis_library.bean.CarDetailEventBean;
import com.mitatix.yckanalysis_library.bean.SpecialBean;
import com.mitatix.yckanalysis_library.bean.TimeCommonBean;
import com.mitatix.yckanalysis_library.db.ClickEventTable;
import com.mitatix.yckanalysis_library.db.SpecialClickEventTable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.litepal.LitePal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.LocalStore;
import unnamed.UserInfoUtil;

/**
 * What the screens report (unnamed.Analytics) is stored by the library and reaches the stand-in
 * server in the form the beans give.
 */
public class AnalyticsTest extends SignedInTest {
    /**
     * Plain click rows for the test user: each event name has its own row whose count grows, so
     * summing the counts gives the number of clicks recorded.
     */
    static List<ClickEventTable> clicks() {
        return LitePal.where("only_id=?", USER).find(ClickEventTable.class);
    }

    @Test
    public void carDetailViewIsStoredThenSentAtTheNextDaysSignIn() throws Exception {
        // the used car's detail screen records its viewing from onResume to onPause
        Intent intent = new Intent(context, CarDetailActivity.class).putExtra("car_id", "c1");
        // setup() takes the activity through create, start and resume, and pause() ends the
        // viewing, which is what gets the detail view stored.
        Robolectric.buildActivity(CarDetailActivity.class, intent).setup().pause();
        // The lookup stays null until the background write lands, and the stored bean is handed
        // back; the key is the user id followed by CAR_DETAIL.
        CarDetailEventBean stored = await(() -> LocalStore.getCarDetail(context, USER + "CAR_DETAIL"));
        assertEquals(1, stored.getCount());
        assertEquals("二手车-详情", stored.getCar_detail().get(0).getName());
        assertEquals("c1", stored.getCar_detail().get(0).getData().get(0).getSp_value());

        // signing in again the same day sends nothing
        UserInfoUtil.saveBaseData(user());
        // Gives the sign-in's background work time to send anything before the queue is checked.
        Thread.sleep(200);
        // With a zero timeout takeRequest returns null once the queue is empty, so this loop
        // drains every request made so far and checks that none went to the statistics API.
        for (RecordedRequest r; (r = server.server.takeRequest(0, TimeUnit.SECONDS)) != null; )
            assertFalse(r.getPath().startsWith("/Foreign1/StatisticsAPI/"));

        signInNextDay();
        RecordedRequest request = request();
        // The recorded queue also holds the screen's own calls, so requests are skipped until the
        // first statistics one.
        while (!request.getPath().startsWith("/Foreign1/StatisticsAPI/"))
            request = request();  // the detail screen's own requests
        assertEquals("/Foreign1/StatisticsAPI/report", request.getPath());
        Map<String, String> form = form(request);
        // Car detail views go to report as type 4, together with the user id and the signed-in
        // user's sign.
        assertEquals("4", form.get("type"));
        assertEquals(USER, form.get("only_id"));
        assertEquals(user().getSign(), form.get("sign"));
        List<CarDetailEventBean.CarDetailBean> sent = new Gson().fromJson(form.get("car_detail"),
                new TypeToken<List<CarDetailEventBean.CarDetailBean>>() {
                }.getType());
        assertEquals("c1", sent.get(0).getData().get(0).getSp_value());
        // One viewing from resume to pause gives exactly one time entry for car c1.
        assertEquals(1, sent.get(0).getData().get(0).getTime().size());
        // the server took it: the stored bean is cleared
        await(() -> LocalStore.getCarDetail(context, USER + "CAR_DETAIL") == null);
    }

    @Test
    public void clicksAreCountedAndSentAtFifty() throws Exception {
        // Odd i clicks 首页-选择城市 and even i clicks 我的-消息, so after 49 clicks the rows hold 25 and
        // 24, two rows and 49 in all; each step waits for the sum so that no click is counted
        // late.
        for (int i = 1; i <= 49; i++) {
            Analytics.onEvent(i % 2 == 0 ? "我的-消息" : "首页-选择城市");
            final int sum = i;
            await(() -> clicks().stream().mapToInt(ClickEventTable::getCount).sum() == sum);
        }
        assertEquals(2, clicks().size());
        // 49 clicks stay below the upload threshold, so the server has seen nothing.
        assertEquals(0, server.server.getRequestCount());

        // The 50th click, under a third name, reaches the threshold: all three names go to record
        // as type 1, and the uploaded 我的-消息 entry still says 24.
        Analytics.trackEvent("首页-消息");
        RecordedRequest request = request();
        assertEquals("/Foreign1/StatisticsAPI/record", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("1", form.get("type"));
        List<Map<String, Object>> sent = new Gson().fromJson(form.get("click_event"),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        assertEquals(3, sent.size());
        assertTrue(form.get("click_event").contains("{\"name\":\"我的-消息\",\"only_id\":\"77\",\"count\":24}"));
        // Once the server accepts, every click row of the user is deleted.
        await(() -> clicks().isEmpty());
    }

    @Test
    public void clicksOnCarsKeepEachCarOnce() throws Exception {
        // Three different event calls with a car id all feed the same special-click row, and the
        // count goes 1, 2, 3. Meanwhile sp_value keeps a JSON list of distinct car keys in
        // first-seen order, so the repeated c1 leaves two keys, c1 then c2.
        Analytics.recordEvent("二手车-关注", "c1");
        await(() -> LitePal.where("only_id=?", USER).find(SpecialClickEventTable.class).size() == 1);
        Analytics.onEvent("二手车-关注", "c2");
        await(() -> LitePal.where("only_id=?", USER).find(SpecialClickEventTable.class).get(0).getCount() == 2);
        Analytics.logEvent("二手车-关注", "c1");
        SpecialClickEventTable row = await(() -> {
            List<SpecialClickEventTable> rows = LitePal.where("only_id=?", USER).find(SpecialClickEventTable.class);
            return rows.get(0).getCount() == 3 ? rows.get(0) : null;
        });
        List<SpecialBean> values = new Gson().fromJson(row.getSp_value(), new TypeToken<List<SpecialBean>>() {
        }.getType());
        assertEquals(2, values.size());
        assertEquals("c1", values.get(0).getKey());
        assertEquals("c2", values.get(1).getKey());

        // Special clicks are not sent at a count of 3; the next day's sign-in uploads them to
        // record as type 6.
        signInNextDay();
        RecordedRequest request = request();
        assertEquals("/Foreign1/StatisticsAPI/record", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("6", form.get("type"));
        assertTrue(form.get("click_event").contains("\"name\":\"二手车-关注\""));
        await(() -> LitePal.where("only_id=?", USER).find(SpecialClickEventTable.class).isEmpty());
    }

    @Test
    public void timeOnAListPageIsSentUnderItsKeyAndType() throws Exception {
        String key = USER + "EVENT_MSG_DATA_CENTER";
        // The time between onPageResume and onPagePause, here at least 200 ms, is stored under the
        // caller's key as a TimeCommonBean with count 1.
        Analytics.onPageResume();
        Thread.sleep(200);
        // As the upload below shows, the arguments are the page name, the sp_value, the form field
        // the list is sent under, the type sent with it and the storage key.
        Analytics.onPagePause("消息-车型-推送列表", "cfg1", "car_list", "8", key);
        TimeCommonBean stored = await(() -> LocalStore.getTimeCommon(context, key));
        assertEquals("消息-车型-推送列表", stored.getName());
        assertEquals(1, stored.getCount());

        signInNextDay();
        RecordedRequest request = request();
        assertEquals("/Foreign1/StatisticsAPI/report", request.getPath());
        Map<String, String> form = form(request);
        assertEquals("8", form.get("type"));
        // only the @Expose fields: no count
        assertTrue(form.get("car_list").startsWith("[{\"name\":\"消息-车型-推送列表\",\"data\":[{\"sp_value\":\"cfg1\",\"time\":[{\"start_time\":"));
        assertFalse(form.get("car_list").contains("count"));
        await(() -> LocalStore.getTimeCommon(context, key) == null);
    }

    @Test
    public void nothingIsRecordedWhileNobodyIsSignedIn() throws Exception {
        // With no user signed in, both a click and a page end must be dropped. The 200 ms sleep
        // lets any stray background write land before the checks, so an empty result means nothing
        // was written; the user is put back before the checks.
        AppConfig.userInfo = null;
        Analytics.onEvent("我的-消息");
        Analytics.onPageEnd("二手车-详情", "c1");
        Thread.sleep(200);
        AppConfig.userInfo = user();
        assertTrue(clicks().isEmpty());
        assertNull(LocalStore.getCarDetail(context, USER + "CAR_DETAIL"));
    }
}
