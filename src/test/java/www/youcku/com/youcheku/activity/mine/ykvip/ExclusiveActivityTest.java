package www.youcku.com.youcheku.activity.mine.ykvip;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's exclusive contact: without a contact from the mine page, the page says
 * there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveActivityTest {

    @Test
    public void withoutAContactThePageSaysThereIsNone() {
        ExclusiveActivity none = Robolectric.buildActivity(ExclusiveActivity.class).setup().get();
        assertEquals(View.GONE, none.binding.thirdLayout.getVisibility());
        assertEquals(View.VISIBLE, none.binding.secondLayout.getVisibility());
    }
}
