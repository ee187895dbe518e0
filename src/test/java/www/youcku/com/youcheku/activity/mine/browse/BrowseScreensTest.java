package www.youcku.com.youcheku.activity.mine.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URLEncoder;

import org.junit.Test;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Browse history from the Mine tab's 浏览: the cars viewed, one opened, a word searched
 * within them, the history cleared.
 */
public class BrowseScreensTest extends StandInScreenTest {
    @Test
    public void viewedCarsAreListedOpenedSearchedAndCleared() throws Exception {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.waitFor("张明");
        User.tap("浏览");
        User.open(MyBrowseActivity.class);
        String query = received("/Foreign1/ActivityControlAPI/getViewCarList");
        assertTrue(query, query.contains("page=1") && query.contains("pagesize=20"));
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        // each car listed under the day it was viewed (a day's head is its first row's top)
        User.find((View) User.find("2024-12-15").getParent().getParent(), "大众 朗逸 2019款 1.5L 自动舒适版");
        View day = User.swipeUpTo(User.find(R.id.recyclerView), "2024-12-14");
        User.find((View) day.getParent().getParent(), "本田 思域 2020款 220TURBO CVT 劲动版");
        User.tap("7.50万");   // the row's car, whose price lies in its tap target
        CarDetailActivity detail = User.open(CarDetailActivity.class);
        assertEquals("331875", detail.getIntent().getStringExtra("car_id"));
        User.back();
        detail.finish();

        User.tap("搜索浏览过的车辆");
        SearchCarActivity search = User.open(SearchCarActivity.class);
        assertEquals(2, search.getIntent().getIntExtra("search_type", 0));
        User.type(R.id.imm_search_input, "朗逸");
        User.searchKey(R.id.imm_search_input);
        received("/Foreign1/ActivityControlAPI/getViewCarList", "keywords=" + URLEncoder.encode("朗逸", "UTF-8"));
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        User.back();

        User.tap("清空");
        User.tap("确认");
        assertTrue(received("/Foreign1/ActivityControlAPI/del_over_car_record").contains("uid=28615"));
        User.waitFor("暂无浏览记录");
        User.back();
        User.tap("浏览");   // opened again: still none
        User.open(MyBrowseActivity.class);
        received("/Foreign1/ActivityControlAPI/getViewCarList");
        User.waitFor("暂无浏览记录");
    }

    @Test
    public void sameCityCarsShowTheirLabel() throws Exception {
        MineTabTest.openMine();
        User.tap("浏览");
        User.open(MyBrowseActivity.class);
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        User.find("同城好车");   // the cars viewed are same-city ones (not pre-sale)
    }

    @Test
    public void viewedCarsStayListedWhenTheScreenIsRecreated() throws Exception {
        MineTabTest.openMine();
        User.tap("浏览");
        User.open(MyBrowseActivity.class).recreate();   // the phone turned: the screen is built anew
        received("/Foreign1/ActivityControlAPI/getViewCarList");
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
    }
}
