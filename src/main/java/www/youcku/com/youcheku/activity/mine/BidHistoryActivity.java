/*
 * Shows a bid history screen as a swipeable pager of two fragments, with a row of tab titles taken
 * from a shared label array. initViewPager builds and installs the pager adapter, then calls
 * initNavigator. initNavigator creates the title strip and binds it to the same pager, so taps on
 * a title and swipes on the pager stay in step.
 */
package www.youcku.com.youcheku.activity.mine;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.OptionLabels;

import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.ActivityBidHistoryBinding;
import www.youcku.com.youcheku.fragment.mine.history.AllBeforehandDealFragment;
import www.youcku.com.youcheku.fragment.mine.history.AllBidHistoryFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

//竞价历史
public class BidHistoryActivity extends MVPBaseActivity {
    public ActivityBidHistoryBinding binding;
    /**
     * Tab labels. The strip's title count comes from this list, while the pager's page count comes
     * from the fragments added in initViewPager, so the label order has to follow the fragment
     * order.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.auctionHistoryTabs);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBidHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewPager();
    }


    public final void initNavigator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView publicPagerTitleView = new ScaleTransitionPagerTitleView(context);
                publicPagerTitleView.setNormalColor(Color.parseColor("#FCC3B5"));
                publicPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                publicPagerTitleView.setPadding(10, 1, 10, 1);
                publicPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                publicPagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager to that title's page; each listener keeps the
                // index it was built with.
                publicPagerTitleView.setOnClickListener(view -> {
                    selectPage(index, view);
                });
                return publicPagerTitleView;
            }

            private void selectPage(int index, View view) {
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No line is drawn under the selected title, so selection shows only through the
                // normal and selected title colors.
                return null;
            }
        });

        binding.indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-change events to the strip, so the
        // highlighted title follows swipes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }


    public final void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        Fragment allBidHistoryFragment = AllBidHistoryFragment.newInstance();
        Fragment dealFragment = AllBeforehandDealFragment.newInstance();
        fragments.add(allBidHistoryFragment);
        fragments.add(dealFragment);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter is installed before initNavigator binds the strip to this pager.
        binding.viewPager.setAdapter(pagerAdapter);
        initNavigator();
        // Opens on the first page, the bid history fragment.
        binding.viewPager.setCurrentItem(0);
    }
}
