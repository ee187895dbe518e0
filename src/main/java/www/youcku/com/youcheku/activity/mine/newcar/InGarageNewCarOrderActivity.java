/*
 * Hosts five new-car order lists in a swipeable pager with a tab strip above it, plus shortcuts to
 * search, refunds and car fare applications. onCreate binds the views, stops early when there is
 * no network, and otherwise builds the pager and wires the shortcuts. Each page is a
 * NewCarOrderFragment for status 1 to 5, and the tab titles come from
 * OptionLabels.deliveryStatuses. Tapping a title or swiping keeps the tab strip and the pager on
 * the same index, and the status extra picks the starting page.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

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
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundsActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.NewCarOrderFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class InGarageNewCarOrderActivity extends MVPBaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Titles for the tab strip; getTitleView indexes this list by tab position, so its order must
     * match the fragments built in initViewPager.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.deliveryStatuses);
    public ConstraintLayout carFareLayout, refundLayout;
    public ImageView searchButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_garage_order);
        viewPager = findViewById(R.id.vp_in_garage_order);
        magicIndicator = findViewById(R.id.magicIndicator11);
        carFareLayout = findViewById(R.id.cl_in_garage_order_car_fare);
        refundLayout = findViewById(R.id.cl_in_garage_order_refund);
        searchButton = findViewById(R.id.iv_in_garage_order_search);
        // status is a zero-based page index, not an order status: the default 0 opens the page for
        // status "1", and 2 opens status "3".
        int status = getIntent().getIntExtra("status", 0);
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showError(this, "似乎与互联网断开了连接");
            // Without a network the pager and listeners are never set up, so the screen stays
            // empty and its shortcuts do not respond.
            return;
        }
        initViewPager(status);
        setClickListeners();
    }

    public final void setClickListeners() {
        searchButton.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        carFareLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_in_garage_order_search:
                // Opened for a result under request code 3.
                startActivityForResult(new Intent(this, SearchNewCarOrderActivity.class), 3);
                break;
            case R.id.cl_in_garage_order_refund:
                // intent is declared in this case and reassigned in the next, since all cases of a
                // switch share one scope.
                Intent intent = new Intent(this, RefundsActivity.class);
                // The refund and car fare shortcuts both pass the same order_type value, 3.
                intent.putExtra("order_type", 3);
                startActivity(intent);
                break;
            case R.id.cl_in_garage_order_car_fare:
                intent = new Intent(this, CarFareApplicationActivity.class);
                intent.putExtra("order_type", 3);
                startActivity(intent);
                break;
        }
    }

    public final void initViewPager(int status) {
        List<Fragment> list = new ArrayList<>();
        // Page i holds status i + 1, which is the mapping the status extra relies on.
        list.add(NewCarOrderFragment.newInstance("1"));
        list.add(NewCarOrderFragment.newInstance("2"));
        list.add(NewCarOrderFragment.newInstance("3"));
        list.add(NewCarOrderFragment.newInstance("4"));
        list.add(NewCarOrderFragment.newInstance("5"));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The indicator is built and bound after the adapter is set and before the start page is
        // chosen, so the bound tab strip is already listening when that page is selected.
        initMagicIndicator();
        viewPager.setCurrentItem(status);
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, while the pager holds five fragments.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2 dp thick with a 1 dp horizontal offset, both converted to
                // pixels for this screen.
                indicator.setLineHeight(DensityUtil.dp2px(InGarageNewCarOrderActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(InGarageNewCarOrderActivity.this, 1.0F));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_main));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                // The normal and selected colors are the same, so text color does not mark the
                // selected tab.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setPadding(1, 1, 1, 1);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles.get(index));
                // A title tap moves the pager; the binding below keeps the tab strip in step with
                // swipes.
                simplePagerTitleView.setOnClickListener(v -> {
                    onTabSelected(index, v);
                });
                // The title is wrapped in a badge view, though no badge is set here.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, so it slides
        // along with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Tab click handler; the view argument only matches the listener signature.
     */
    private void onTabSelected(int index, View view) {
        viewPager.setCurrentItem(index);
    }

}
