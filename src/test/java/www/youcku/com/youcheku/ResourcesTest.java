/*
 * Checks under Robolectric that the app's built resources load, by reading the app name string
 * through the running application.
 */
package www.youcku.com.youcheku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void builtResourcesAreLoaded() {
        // The comparison is exact, so any change to app_name's text must be made here too.
        assertEquals("优车库", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
