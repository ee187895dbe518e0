/*
 * Shows a tabbed screen of staging records, with a MagicIndicator tab strip over a ViewPager of
 * StagingFragment pages. onCreate must run bindViews before initTabs and before attaching
 * listeners, because both read the view fields it fills. initTabs builds the tab titles from
 * OptionLabels.reviewStages and builds five pages created with the codes 0, 1, 2, 5 and 3, in that
 * order. The add button opens AddStagingActivity under request code 229. When that screen returns
 * with data, onActivityResult resets the first page through currentFragment.
 */
package www.youcku.com.youcheku.activity.index.finance;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.index.StagingFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 分期
 */
public class StagingActivity extends MVPBaseActivity implements View.OnClickListener {
    public Button acknowledgeButton;
    public ViewPager viewPager;
    /**
     * getCount returns this list's size, so the number of tab titles follows
     * OptionLabels.reviewStages, while the pages are built separately in initTabs.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.reviewStages);
    public MagicIndicator magicIndicator;
    public ImageView addImage, searchImage;
    /**
     * Assigned only in initTabs, to the first page (code 0). It is the only page onActivityResult
     * refreshes, whichever tab is showing.
     */
    public StagingFragment currentFragment;

    /**
     * Looks each widget up by id under the window's decor view. The fields stay null until this
     * runs.
     */
    public final void bindViews(View decorView) {
        viewPager = decorView.findViewById(R.id.view_pager);
        magicIndicator = decorView.findViewById(R.id.magic_indicator);
        acknowledgeButton = decorView.findViewById(R.id.acknowledge_button);
        addImage = decorView.findViewById(R.id.add_image);
        searchImage = decorView.findViewById(R.id.search_image);
    }

    public final void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view only wraps the coloured title here; no badge is set on it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                colorTransitionPagerTitleView.setPadding(1, 1, 1, 1);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager, and the ViewPagerHelper binding below keeps the
                // indicator in step.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(StagingActivity.this, 2));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(StagingActivity.this, 1));
                linePagerIndicator.setColors(Color.parseColor("#F86B0D"));
                return linePagerIndicator;
            }
        });

        // Page position and the code passed to newInstance differ after the third page: tab index
        // 3 shows newInstance(5) and index 4 shows newInstance(3).
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(currentFragment = StagingFragment.newInstance(0));
        list.add(StagingFragment.newInstance(1));
        list.add(StagingFragment.newInstance(2));
        list.add(StagingFragment.newInstance(5));
        list.add(StagingFragment.newInstance(3));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);

        // The navigator is attached before ViewPagerHelper.bind so that pager scroll and selection
        // events drive the titles and line just built.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Reacts only to request 229, started by add_image, and only when data is non-null. resultCode
     * is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 229 && currentFragment != null) {
            currentFragment.resetPage();
        }
    }

    /**
     * The lint suppression covers switching on R.id values, which are not compile-time constants
     * in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acknowledge_button:
                DialogUtils.showConfirmDialog(this, "我知道了");
                break;
            case R.id.add_image:
                // The request code 229 must match the check in onActivityResult, or the first page
                // is not reset after an add.
                startActivityForResult(new Intent(this, AddStagingActivity.class), 229);
                break;
            case R.id.search_image:
                startActivity(new Intent(this, SearchStagingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The order here matters: the layout is set, then views are bound, then tabs are built, and
     * only then do the listeners read the bound buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staging);
        bindViews(getWindow().getDecorView());
        initTabs();
        acknowledgeButton.setOnClickListener(this);
        addImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }
}
