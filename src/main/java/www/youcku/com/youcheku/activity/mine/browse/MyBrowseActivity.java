/*
 * Shows a ViewPager of browse pages under a MagicIndicator tab strip that ViewPagerHelper keeps in
 * step with the pager. onCreate looks up the views, builds the page list and its titles, then
 * wires the back and clear buttons. Clearing asks for confirmation in a dialog and, only on
 * confirm, calls the kept BrowseFragment's deleteOverCarRecord.
 */
package www.youcku.com.youcheku.activity.mine.browse;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.DialogUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.browse.BrowseFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class MyBrowseActivity extends MVPBaseActivity {

    public ImageView backButton;

    public TextView clearButton;

    public MagicIndicator magicIndicator;

    public ViewPager viewPager;

    /**
     * Kept so the clear action can reach the fragment after it has been handed to the pager
     * adapter.
     */
    public BrowseFragment browseFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.pager);
        backButton = findViewById(R.id.btn_back);
        clearButton = findViewById(R.id.clear_button);

        initTabs();
        bindClickListeners();
    }

    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // The fragments and titles lists must stay aligned by index: pager pages come from
        // fragments, the tab count and labels from titles, and tapping tab i selects page i. Here
        // each holds one entry.
        browseFragment = BrowseFragment.newInstance(0);
        fragments.add(browseFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        List<String> titles = new ArrayList<>();
        titles.add("二手车");

        // CommonNavigator asks this adapter for one title view per entry in titles.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Unselected and selected titles get different colors, and tapping a title moves
                // the pager to the page at the same index.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FCC3B5"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles, so selection shows only
                // through the title views themselves.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the tab strip, so swiping
        // pages also updates the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page.
        viewPager.setCurrentItem(0);
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        clearButton.setOnClickListener(this::onClearClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearClicked(View view) {
        // The dialog has an empty title plus cancel and confirm buttons; cancel does nothing.
        DialogUtils.showConfirmDialog(this, "", "确认清空浏览记录吗", "取消",
                "确认", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Deletion goes through the fragment stored in initTabs, which onCreate
                        // runs before the click listeners are attached.
                        if (browseFragment != null) {
                            browseFragment.deleteOverCarRecord();
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }
}
