/*
 * Car-source screen that pages between four child fragments and mirrors the current page in a text
 * tab strip. onCreateView binds the views, attaches the click listener and calls initTabs.
 * initTabs builds the pager adapter, the tab strip and a page listener that logs an analytics
 * event and shows the auction-rule link only on the bidding page. Callers switch pages through
 * selectTab, which applies the tab 300 ms later, and pass address choices through
 * onAddressSelected. city and selectMap are saved in onSaveInstanceState and read back in
 * onCreate.
 */
package www.youcku.com.youcheku.fragment.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.Analytics;
import unnamed.DateUtil;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.ChangeBgTransitionPagerTitleView;

/**
 * Hosts four pages in a ViewPager: presale, used cars, bidding and new cars, with a tab strip above them.
 */
public class CarSourceFragment extends MVPBaseFragment implements View.OnClickListener {
    public OldCarSourceFragment usedCarFragment;//二手车源
    public OldCarSourceFragment presaleFragment;//预售车源
    public BiddingFragment biddingFragment;
    public MagicIndicator tabIndicator;
    public TextView auctionRuleView;
    public ViewPager viewPager;
    /**
     * The page initTabs opens. selectTab sets it, so a request made before the view exists still
     * takes effect.
     */
    public int selectedTab = 0;
    /**
     * The last key taken from selectMap.
     */
    public String city;
    public HashMap<String, String> selectMap;

    /**
     * Does nothing until the pager exists. On the bidding page (index 2), the city number is also
     * passed to biddingFragment, which is created in initTabs.
     */
    private void setTab(int tab, int city) {
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
            if (tab == 2) {
                biddingFragment.selectTab(city);
            }
        }
    }

    public static CarSourceFragment newInstance() {
        CarSourceFragment carSourceFragment = new CarSourceFragment();
        Bundle args = new Bundle();
        carSourceFragment.setArguments(args);
        return carSourceFragment;
    }

    public final void bindViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        auctionRuleView = view.findViewById(R.id.auctionRuleView);
        tabIndicator = view.findViewById(R.id.tab);
    }

    public final void bindListeners() {
        auctionRuleView.setOnClickListener(this);
    }

    /**
     * Reads the address map from the "carAddressSelect" extra and keeps the last key the loop
     * visits as city. With one entry that is its only key; with several, it depends on HashMap
     * iteration order. The intent goes only to the presale and used-car pages, and a null intent
     * is ignored.
     */
    public void onAddressSelected(Intent intent) {
        if (intent == null) {
            return;
        }
        selectMap = (HashMap<String, String>) intent.getSerializableExtra("carAddressSelect");
        Set<String> keySet;
        if (selectMap != null) {
            keySet = selectMap.keySet();
            for (String key : keySet) {
                city = key;
            }
        }
        if (presaleFragment != null)
            presaleFragment.handleAddressResult(intent);
        if (usedCarFragment != null)
            usedCarFragment.handleAddressResult(intent);
    }

    public final void initTabs() {
        List<Fragment> list = new ArrayList<>();
        // Page order 0 presale, 1 used cars, 2 bidding, 3 new cars must match the titles list and the index 2
        // checks in setTab and onPageSelected.
        if (presaleFragment == null) presaleFragment = OldCarSourceFragment.newInstance(0);
        // Child fragments that already exist are reused, so a recreated view puts the same
        // presale, used-car and bidding instances back into the adapter. The new-car page is
        // created fresh each time.
        if (usedCarFragment == null) usedCarFragment = OldCarSourceFragment.newInstance(1);
        if (biddingFragment == null) biddingFragment = BiddingFragment.newInstance();
        list.add(presaleFragment);
        list.add(usedCarFragment);
        list.add(biddingFragment);
        list.add(new NewCarSourceItemFragment());
        //给ViewPager设置适配器
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(fragmentManager, list);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        final List<String> titles = new ArrayList<>();
        titles.add("预售");
        titles.add("二手车");
        titles.add("竞拍");
        titles.add("新车");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ChangeBgTransitionPagerTitleView changeBgTransitionPagerTitleView = new ChangeBgTransitionPagerTitleView(context, 0.9f);
                // Every title shows a dot and keeps the same text colour whether selected or not.
                changeBgTransitionPagerTitleView.setShowDot(true);
                changeBgTransitionPagerTitleView.setNormalColor(DateUtil.getColor(R.color.char_222));
                changeBgTransitionPagerTitleView.setSelectedColor(DateUtil.getColor(R.color.char_222));
                changeBgTransitionPagerTitleView.setPadding(20, 1, 20, 1);
                changeBgTransitionPagerTitleView.setTextSize(18);
                changeBgTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title only moves the pager; the binding below then updates the strip.
                changeBgTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(changeBgTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives the strip no indicator line.
                return null;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // The binding keeps the strip in step with swipes, while the listener below handles
        // analytics and the rule link.
        ViewPagerHelper.bind(tabIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check stops a position beyond the four titles from throwing.
                if (titles.size() > position) {
                    Analytics.trackEvent("车源-" + titles.get(position));
                }
                // The auction-rule link belongs to the bidding page at index 2.
                if (position == 2) {
                    auctionRuleView.setVisibility(View.VISIBLE);
                } else {
                    auctionRuleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the page last chosen through selectTab, or the presale page by default.
        viewPager.setCurrentItem(selectedTab);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click is blocked with a toast while the network is down, before the view id is
        // even checked.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showMessage(getActivity(), "似乎与互联网断开了连接");
            return;
        }
        //点击事件
        if (v.getId() == R.id.auctionRuleView) {
            // Opens the auction rules page in WebViewActivity, passing its address in the "url"
            // extra.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            YouCheKuApplication.getInstance();
            intent.putExtra("url", "https://app.example/Foreign1/MemberAPI/auction_rule");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values written by onSaveInstanceState, so a recreated fragment keeps the
        // chosen city and address map.
        if (savedInstanceState != null) {// “内存重启”时调用
            city = savedInstanceState.getString("city");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_source, container, false);
        bindViews(view);
        bindListeners();
        initTabs();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("city", city);
            outState.putSerializable("selectMap", selectMap);
        }
    }

    /**
     * Stores the tab first, so initTabs opens it if the view is built after this call. It then
     * posts setTab on a Handler for the calling thread's looper with a 300 ms delay, which moves
     * the pager if it already exists.
     */
    public void selectTab(int tab, int city) {
        selectedTab = tab;
        new Handler().postDelayed(() -> setTab(tab, city), 300);
    }
}
