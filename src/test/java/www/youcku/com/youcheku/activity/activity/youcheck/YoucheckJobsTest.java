package www.youcku.com.youcheku.activity.activity.youcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Inspection booking from the home page's 车辆检测, as a user taps it: the packages on
 * the intro page, the service cities with a city's centres, shown on the map, and an appointment
 * booked through the form's pickers (a package is required first).
 */
public class YoucheckJobsTest extends StandInScreenTest {

    private static void openIntro() {
        User.tap(homeTool("车辆检测"));
        User.open(YouCheckIntroduceActivity.class);
    }

    @Test
    public void theIntroListsThePackagesAndTheServiceCitiesTheirCentres() throws Exception {
        openIntro();
        User.waitFor("全面检测");
        User.waitFor("新能源检测");

        User.tap("服务城市");
        User.open(ServiceCityActivity.class);
        User.waitFor("广州番禺检测中心");
        User.tap(User.waitFor("深圳"));
        User.waitFor("深圳龙岗检测中心");

        // the phone's location permission allowed, the city's centres on the map
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        User.tap("查看地图");
        assertEquals("[114.1213,22.6021]", String.valueOf(User.open(MapViewActivity.class).getIntent().getStringArrayListExtra("list_city")));
    }

    @Test
    public void anInspectionIsBookedThroughTheFormsPickers() throws Exception {
        openIntro();
        User.tap("预约检测");
        AddCheckActivity form = User.open(AddCheckActivity.class);
        // the form's packages and cities loaded, as a user waits for the form (the pickers show nothing before)
        User.waitFor(() -> !form.detectTypeItems.isEmpty() && !AddCheckActivity.provinceList.isEmpty());
        User.tap("提交预约");
        assertEquals("请选择检测套餐", ShadowToast.getTextOfLatestToast());

        User.tap("请选择检测套餐");
        User.tap(User.waitFor("确定"));
        User.tap("请选择城市");
        User.tap(User.waitFor("确定"));
        User.tap("请选择日期");
        User.tap(User.waitFor("确定"));
        User.type(www.youcku.com.youcheku.R.id.input1, "深圳市南山区科技园");
        User.type(www.youcku.com.youcheku.R.id.input2, "陈先生");
        User.type(www.youcku.com.youcheku.R.id.input3, "13711112222");
        User.tap("提交预约");
        String sent = URLDecoder.decode(received("/Foreign1/Detection/appoint"), "UTF-8");
        for (String field : new String[] {"detect_type_id=1", "province_id=440000", "city_id=440300", "contact=陈先生",
                "tel=13711112222", "address=深圳市南山区科技园"}) {
            assertTrue(sent, sent.contains(field));
        }
        User.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(User.screen() instanceof YouCheckIntroduceActivity);
        User.back();   // listed under 我的检测's 待审核 with the date picked
        User.tap(User.find(((www.youcku.com.youcheku.activity.MainActivity) User.screen()).binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(www.youcku.com.youcheku.R.id.refresh_layout), "我的检测"));
        User.open(www.youcku.com.youcheku.activity.mine.youcheck.MyYouCheckActivity.class);
        User.waitFor("预约时间：" + sent.replaceFirst("(?s).*appoint_date=([^&]*).*", "$1"));
    }
}
