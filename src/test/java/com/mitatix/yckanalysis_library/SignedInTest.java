package com.mitatix.yckanalysis_library;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mitatix.yckanalysis_library.bean.BaseJsonData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.UserInfoUtil;

/**
 * The analytics tests' setting: the stand-in server started, a user signed in to the library.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {
    static final String USER = "77";

    StubServer server;
    Context context;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
        // uploaded today already: signing in sends nothing
        markUploaded(0);
        UserInfoUtil.saveBaseData(user());
    }

    /** The date EventReporter.uploadAllEvents writes, daysAgo days before today. */
    void markUploaded(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putInt("YY", c.get(Calendar.YEAR))
                .putInt("MM", c.get(Calendar.MONTH)).putInt("DD", c.get(Calendar.DAY_OF_MONTH)).commit();
    }

    /** The member signs in the next day: what is stored is uploaded. */
    void signInNextDay() {
        markUploaded(1);
        UserInfoUtil.saveBaseData(user());
    }

    @After
    public void signOut() throws Exception {
        AppConfig.userInfo = null;
        server.shutdown();
    }

    static BaseJsonData user() {
        BaseJsonData user = new BaseJsonData();
        user.setUid("token-77");
        user.setOnly_id(USER);
        user.setOrgan_id(USER);
        user.setTel("13800000000");
        user.setDevicej("android");
        return user;
    }

    /** Waits (running the main looper, where upload answers arrive) until value gives non-null/true. */
    static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v))
                return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new HashMap<>();
        // a copy: the server may still be reading the body while the test has the request
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    RecordedRequest request() throws Exception {
        RecordedRequest request = server.server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

}
