/*
 * Shows a peer-order screen with two tabs, sold orders and purchased orders. Each tab is a
 * ColleaguesOrderFragment created with type 1 or type 2. onCreate inflates the view binding before
 * initTabs, because initTabs reads the pager and indicator through it. Tapping the search bar
 * opens SearchColleaguesOrderActivity and passes the current page position plus one. That value
 * lines up with the type codes given to the two fragments.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.ActivityColleaguesOrderBinding;
import www.youcku.com.youcheku.fragment.index.sasa.ColleaguesOrderFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ChangeBgTransitionPagerTitleView;

/**
 * 同行订单页面
 */
public class ColleaguesOrderActivity extends MVPBaseActivity {
    /**
     * Set in onCreate before initTabs runs. The click lambdas in initTabs and openSearch read the
     * pager through it.
     */
    public ActivityColleaguesOrderBinding binding;

    /**
     * The position maps to the fragment type. For example, with the purchased tab (position 1)
     * showing, the search screen receives type 2, the same code its fragment was built with.
     */
    private void openSearch(View view) {
        //搜索
        int pos = binding.viewPager.getCurrentItem();
        Intent intent = new Intent(this, SearchColleaguesOrderActivity.class);
        intent.putExtra("type", pos + 1);
        startActivity(intent);
    }

    public final void initTabs() {
        //创建fragments, 并设置ViewPager适配器
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ColleaguesOrderFragment.newInstance(1));//卖出订单
        fragments.add(ColleaguesOrderFragment.newInstance(2));//购入订单
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);

        // Titles must stay in the same order as the fragments above, because title index i
        // switches the pager to page i.
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("已售订单");
        tabTitles.add("已购订单");

        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ChangeBgTransitionPagerTitleView colorTransitionPagerTitleView = new ChangeBgTransitionPagerTitleView(context, 0.9f);
                colorTransitionPagerTitleView.setShowDot(true);
                colorTransitionPagerTitleView.setDotDrawableId(R.drawable.colleagues_order_tab_dot);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // The normal and selected text colours are the same, so text colour alone does not
                // mark the selected tab.
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setPadding(20, 1, 20, 1);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // Tapping a title selects the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(ColleaguesOrderActivity.this, 3));
                // The line spans the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        });
        // The navigator is attached before binding, then page 0 (sold orders) is selected
        // explicitly.
        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColleaguesOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTabs();

        // The search box acts only as a button here; tapping it opens the search screen for the
        // current tab.
        binding.layoutSearch.contentLayout.setOnClickListener(view -> {
            openSearch(view);
        });
    }
}
