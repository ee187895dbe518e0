/*
 * Shows a car's media in a ViewPager with a tab bar above it. initTabs builds one CarVideoFragment
 * from the "url" extra, wraps it in a pager adapter, and builds the tab bar from a titles list
 * holding the single entry "视频". ViewPagerHelper ties the tab bar to the pager so swipes and taps
 * stay in step. A page listener shows the title text only when page 1 is selected and hides it on
 * page 0. The pager starts at the "item" extra, which defaults to 0.
 */
package www.youcku.com.youcheku.activity.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import android.content.Context;
import android.content.Intent;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.carsource.CarVideoFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class CarVideoAndPicActivity extends MVPBaseActivity {

    public ViewPager viewPager;
    /**
     * Hold the first badge title views built for index 0 and index 1; later rebuilds of the same
     * tab do not replace them.
     */
    public BadgePagerTitleView videoTitleView,picTitleView;
    public MagicIndicator magicIndicator;
    public TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_video_pic);
        ImageView backButton = findViewById(R.id.back);
        magicIndicator = findViewById(R.id.magic_indicator);
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager);
        initTabs();
        // The title starts hidden to match page 0, because the page listener only reacts when the
        // selected page changes.
        titleView.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * 返回键
     * @param view
     */
    private void onBackClicked(View view) {
        finish();
    }

    public final void initTabs(){

        ArrayList<Fragment> fragments = new ArrayList<>();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        fragments.add(CarVideoFragment.newInstance9(url));

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        List<String> titles = new ArrayList<>();
        titles.add("视频");
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no line indicator under the tabs, so only the title colours
                // mark the selected tab.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F9F9F9"));
                // setPadding takes raw pixels, so this is 10 px left and right and 1 px top and
                // bottom, not dp.
                int  padding= 10;
                simplePagerTitleView.setPadding(padding,1,padding,1);
                simplePagerTitleView.setTextSize(18.0f);
                simplePagerTitleView.setText(titles.get(index));
                // A tap selects the matching page, and ViewPagerHelper then moves the tab bar
                // along with it.
                simplePagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
               if (index == 0){
                    if (videoTitleView == null) {
                        videoTitleView = badgePagerTitleView;
                    }
                }else if (index == 1){
                    if (picTitleView == null) {
                        picTitleView = badgePagerTitleView;
                    }
                }

                return  badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so the tabs follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    titleView.setVisibility(View.INVISIBLE);
                }else if (position == 1){
                    titleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the initial page from the "item" extra, or 0 when it is absent. It runs after the
        // listener is added, so a non-zero start also updates the title visibility.
        int item = getIntent().getIntExtra("item", 0);
        viewPager.setCurrentItem(item);
    }
}
