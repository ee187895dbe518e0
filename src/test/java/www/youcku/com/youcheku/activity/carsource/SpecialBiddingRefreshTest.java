package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.fragment.carsource.SpecialBiddingFragment;

/**
 * The special sessions' list (车源 › 竞拍 › 专场拍) pulled down while the bidding socket is down.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBiddingRefreshTest extends CarSourceScreens {

    @Test
    public void aListPulledWhileTheSocketIsDownSurvivesThePhoneTurning() throws Exception {
        MainActivity main = auctions("专场拍");
        User.waitFor("周一精品专场");
        SpecialBiddingFragment list = (SpecialBiddingFragment) main.carSourceFragment.biddingFragment
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpecialBiddingFragment).findFirst().get();
        // the network drops: the bidding socket breaks and can't connect again
        server.server.shutdown();
        User.waitFor(() -> !list.ready);
        // pulled down while shown, it is asked for again a second later: the socket is not ready yet
        User.swipe(list.recyclerView, 0, 0.8f);
        User.run(1000);
        assertEquals("正在连接...", ShadowToast.getTextOfLatestToast());
        User.swipe(list.recyclerView, 0, 0.8f);   // pulled down again
        main.recreate();   // the phone turned within the second
        User.run(1500);
    }
}
