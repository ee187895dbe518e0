/*
 * Shows the user's followed cars as five swipeable tabs, each page a fragment and each tab title
 * drawn by a MagicIndicator navigator bound to the ViewPager. onCreate finds the views, builds the
 * pages and tabs through setupTabs, wires the back and search buttons, then asks the presenter to
 * load follow-condition counts. The fragment list and the title list are kept in the same order,
 * so a tab's index is also its page's index.
 */
package www.youcku.com.youcheku.activity.mine.collection;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DensityUtil;
import unnamed.FollowCarPresenter;
import unnamed.FollowCarView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.FollowConditionBean;
import www.youcku.com.youcheku.fragment.mine.collection.AccompanyCarCollectionFragment;
import www.youcku.com.youcheku.fragment.mine.collection.NewColletionCarFragment;
import www.youcku.com.youcheku.fragment.mine.collection.BidCollectionCarFragment;
import www.youcku.com.youcheku.fragment.mine.collection.CollectionCarFragment;
import www.youcku.com.youcheku.fragment.mine.collection.PreSaleCarTypeCollectionFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

/**
 * 我的关注
 */
public class MyCollectionActivity extends MVPBaseActivity<FollowCarView, FollowCarPresenter> implements
        FollowCarView {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mine_collections);

        magicIndicator = findViewById(R.id.collection_magic_indicator);
        viewPager = findViewById(R.id.collection_view_pager);
        ImageView back = (ImageView) findViewById(R.id.back);
        ImageView search = (ImageView) findViewById(R.id.open_search);
        // Must run after both findViewById calls above, because setupTabs dereferences viewPager
        // and magicIndicator.
        setupTabs();

        back.setOnClickListener(v -> onBackClick(v));
        search.setOnClickListener(v -> openSearch(v));
        String url = "https://www.carsource.example/Foreign1/ActivityControlAPI/getFollowCarConditionNum";
        // The request goes out once per creation, and its results come back through the
        // FollowCarView callbacks this class implements.
        presenter.loadFollowConditions(url, accessToken, "广东省");
    }

    /**
     * Builds five pages and five titles in matching order. A new tab needs an entry in both lists
     * at the same position, because the navigator counts titles while the adapter counts
     * fragments.
     */
    public final void setupTabs() {
        Fragment collectionFragment = CollectionCarFragment.newInstance28(0);
        Fragment reserved = PreSaleCarTypeCollectionFragment.newInstance();
        Fragment auction = BidCollectionCarFragment.newInstance();
        Fragment accompany = AccompanyCarCollectionFragment.newInstance();
        List<Fragment> tabs = new ArrayList<>();
        tabs.add(collectionFragment);
        tabs.add(reserved);
        tabs.add(auction);
        tabs.add(accompany);
        tabs.add(new NewColletionCarFragment());
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(fragmentPagerAdapter);

        final List<String> titles = new ArrayList<>();
        titles.add("二手车");
        titles.add("预售");
        titles.add("竞拍");
        titles.add("同行批发");
        titles.add("新车");

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and passed through DensityUtil.dp2px before they reach the
                // indicator. MODE_WRAP_CONTENT sizes the line to each title's content rather than
                // to the tab's full width.
                indicator.setLineHeight(DensityUtil.dp2px(getContext(), 2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dp2px(getContext(), -10));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so text colour does not mark the
                // selected tab.
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setPadding(10, 1, 10, 1);
                // COMPLEX_UNIT_DIP fixes the size at 18 density-independent pixels, so it ignores
                // the system font-scale setting that sp units would follow.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
                titleView.setText(titles.get(index));
                // index is the title's position. For example, tapping the fourth title calls
                // selectPage(3), which shows the fourth fragment added above.
                titleView.setOnClickListener( v -> selectPage(index, v) );
                return titleView;
            }

            private void selectPage(int i, View v) {
                getViewPager(MyCollectionActivity.this).setCurrentItem(i);
            }
        });

        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // pages also moves the underline and updates the title state.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setCurrentItem(0);
    }

    /**
     * Returns the field as it is, which is null until onCreate has run its findViewById.
     */
    public static ViewPager getViewPager(MyCollectionActivity activity) {
        return activity.viewPager;
    }

    @Override
    public void onFollowConditionsLoaded(FollowConditionBean followNums) {}

    @Override
    public void onFollowCarsLoaded(List<CarListBean> carList) {}

    @Override
    public void onFollowCarsLoadFailed() {}

    @Override
    public void onCarsFollowed() {}

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the car search screen and passes search_type 1 as an extra for that screen to read.
     */
    private void openSearch(View v) {
        Intent intent = new Intent(this, SearchCarActivity.class);
        intent.putExtra("search_type", 1);
        startActivity(intent);
    }
}
