package www.youcku.com.youcheku.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;

/**
 * The home search: a hot car tapped searches its plate, which lists only that car; the
 * plate, kept in the history, searches again from its tag when the search is opened anew.
 */
public class SearchNarrowsTest extends StandInScreenTest {
    /** Whether the next search sent asked for the plate 粤B·8K3**. */
    private boolean plateSearched() throws Exception {
        String sent = received("/Foreign1/HighQualityAPI/search_cars_data", "condition=");
        return java.net.URLDecoder.decode(sent, "UTF-8").contains("condition=粤B·8K3**");
    }

    @Test
    public void aHotCarAndAHistoryTagSearchTheirWord() throws Exception {
        HomeScreensTest.home();
        User.tap("搜索");
        SearchActivity search = User.open(SearchActivity.class);
        User.tap(User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版"));
        assertTrue(plateSearched());
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        assertEquals(1, search.carAdapter.getItemCount());
        User.back();

        User.tap("搜索");
        SearchActivity again = User.open(SearchActivity.class);
        User.tap(User.waitFor("粤B·8K3**"));
        assertTrue(plateSearched());
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        assertEquals(1, again.carAdapter.getItemCount());
    }
}
