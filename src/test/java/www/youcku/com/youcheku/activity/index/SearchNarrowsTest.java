package www.youcku.com.youcheku.activity.index;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;

/** The home search (3.3 #2): the word typed narrows the cars listed to those it names. */
public class SearchNarrowsTest extends StandInScreenTest {
    @Test
    public void aSearchedWordListsOnlyTheCarsItNames() {
        HomeScreensTest.home();
        User.tap("搜索");
        SearchActivity search = User.open(SearchActivity.class);
        User.type(R.id.et_brand, "思域");
        User.searchKey(R.id.et_brand);
        User.waitFor("[深圳  粤B]本田 思域 2020款 220TURBO CVT 劲动版");
        assertEquals(1, search.carAdapter.getItemCount());

        User.type(R.id.et_brand, "凯美瑞");
        User.searchKey(R.id.et_brand);
        User.waitFor("[广州  粤A]丰田 凯美瑞 2021款 2.0G 豪华版");
        assertEquals(1, search.carAdapter.getItemCount());
    }
}
