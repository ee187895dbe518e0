package www.youcku.com.youcheku.activity.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Logistics from the home page's 物流查询, as a user taps it: a route between two
 * picked cities quoted for a picked car type (no quote for no cars), its transport started; the
 * query records, one ignored, another's quote restarted, the records searched by a city, and all
 * cleared after confirming.
 */
public class InquireLogisticsActivityTest extends StandInScreenTest {

    private static void openLogistics() {
        User.tap(homeTool("物流查询"));
        User.open(InquireLogisticsActivity.class);
        User.waitFor("13800138000");
    }

    private static void pickCity(String placeholder, String city) {
        User.tap(placeholder);
        User.open(SelectLogisticsAddressActivity.class);
        User.tap(User.waitFor(city));
        User.waitFor(() -> User.screen() instanceof InquireLogisticsActivity);
    }

    @Test
    public void aRouteIsQuotedForACarTypeAndItsTransportStarted() throws Exception {
        openLogistics();
        pickCity("出发城市", "广州");
        pickCity("到达城市", "上海");
        User.tap("请选择车型");
        User.pickCarType("大众", "朗逸", "2019款 1.5L 自动舒适版");
        User.open(InquireLogisticsActivity.class);
        User.waitFor("2019款 1.5L 自动舒适版");
        User.type(R.id.edit_car_num, "0");
        User.tap("查询运费");
        assertEquals("汽车数量不能为0", ShadowToast.getTextOfLatestToast());

        User.type(R.id.edit_car_num, "3");
        User.tap("查询运费");
        String sent = received("/Foreign1/PersonalAPI/logisticsQuery", "car_number=3");
        assertTrue(sent, sent.contains("departure_city=4401") && sent.contains("destination_city=3101") && sent.contains("car_config=10231"));
        User.waitFor("预估运费：3525.00元");   // 1175.00 a car from 广州 to 上海
        User.tap("开始查询");
        String started = received("/Foreign1/PersonalAPI/logisticsQueryLogStart");
        assertFalse(started, started.contains("log_id=90231"));   // the query's own record
        User.open(InquireLogisticsOkActivity.class);
        User.back();
        User.tap("查询记录");
        User.open(InquireLogisticsRecordActivity.class);
        User.waitFor("物流费用 ¥3525.00");   // listed beside the earlier queries
    }

    @Test
    public void anInterruptedCallPermissionRequestIsTakenAsRefused() throws Exception {
        openLogistics();
        InquireLogisticsActivity screen = (InquireLogisticsActivity) User.screen();
        User.tap("联系客服");
        User.tap(User.waitFor("呼叫"));
        screen.onRequestPermissionsResult(1, new String[0], new int[0]);   // the system's answer to an interrupted request
        assertEquals("拒绝授权，无法拨打电话", ShadowToast.getTextOfLatestToast());
    }

    /** The button of the record row showing this text. */
    private static View rowButton(String row, String button) {
        View view = User.waitFor(row);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return User.find(view, button);
    }

    @Test
    public void aRecordIsIgnoredRestartedAndSearchedAndAllAreCleared() throws Exception {
        openLogistics();
        User.tap("查询记录");
        User.open(InquireLogisticsRecordActivity.class);
        User.waitFor("物流费用 ¥2350.00");
        User.tap(User.find("忽略"));
        assertTrue(received("/Foreign1/PersonalAPI/logisticsQueryLogIgnore").contains("log_id=90231"));

        User.tap(rowButton("上海", "重新询价"));   // the other was transported already
        assertTrue(received("/Foreign1/PersonalAPI/logisticsQueryLogStart").contains("log_id=90231"));
        User.open(InquireLogisticsOkActivity.class);
        User.back();
        User.back();
        User.tap("查询记录");   // opened again: no record left to ignore
        User.open(InquireLogisticsRecordActivity.class);
        User.waitFor("物流费用 ¥2350.00");
        TextView ignore = findText(User.screen().getWindow().getDecorView(), "忽略");
        assertTrue(ignore == null || !ignore.isShown());

        User.tap("搜索");
        User.open(SearchInquireLogisticsRecordActivity.class);
        User.type(R.id.edit_text, "贵阳");
        User.searchKey(R.id.edit_text);
        assertTrue(received("/Foreign1/PersonalAPI/logisticsQueryLog", "city_name=").contains("city_name=%E8%B4%B5%E9%98%B3"));
        User.waitFor("贵阳");
        assertEquals(null, findText(User.screen().getWindow().getDecorView(), "上海"));
        User.back();

        User.tap("清空");
        User.tap(User.waitFor("确定"));
        received("/Foreign1/PersonalAPI/logisticsQueryLogEmpty");
        User.waitFor("没有相关记录");
        User.back();
        User.tap("查询记录");   // opened again: still none
        User.open(InquireLogisticsRecordActivity.class);
        User.waitFor("没有相关记录");
    }
}
