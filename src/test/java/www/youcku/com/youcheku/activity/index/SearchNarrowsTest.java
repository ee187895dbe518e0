package www.youcku.com.youcheku.activity.index;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/** The home search (3.3 #2): the word typed narrows the cars listed to those it names. */
public class SearchNarrowsTest extends StandInScreenTest {
    @Test
    public void aSearchedWordListsOnlyTheCarsItNames() {
        User.logIn();
        User.tap(User.waitFor("我知道了"));
        View home = User.waitFor("车辆检测");
        while (!(home instanceof RecyclerView) || home.getHeight() < 300) home = (View) home.getParent();
        User.swipe(home, 0, 0.8f);   // back up to the home's search box
        User.tap(R.id.index_mind_content_container);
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
