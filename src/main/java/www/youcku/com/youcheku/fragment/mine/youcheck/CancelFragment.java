/*
 * Hosts two MyYoucheckFragment pages in a ViewPager, with a MagicIndicator tab strip above it.
 * onCreateView inflates the layout, then initViews finds the pager and indicator views. After
 * that, setupViewPager builds both child pages, a pager adapter on the child fragment manager, and
 * a two-title CommonNavigator. It then binds the indicator to the pager so swipes and tab taps
 * stay in step. The two child pages are kept in fields so other code can reach them through the
 * getters.
 */
package www.youcku.com.youcheku.fragment.mine.youcheck;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.ChangeBgTransitionPagerTitleView;

/**
 * 标记：已取消的预约
 */
public class CancelFragment extends MVPBaseFragment {

    /**
     * Assigned in initViews and read through getViewPager when a tab title is tapped; it is null
     * until the view has been created.
     */
    public ViewPager mViewPager;
    /**
     * First pager page, created with type 2; it and the detection page below stay null until
     * setupViewPager runs.
     */
    public MyYoucheckFragment appointmentFragment;
    public MyYoucheckFragment detectionFragment;

    public CancelFragment() {
        // Required empty public constructor
    }


    /**
     * The argument bundle is empty, so nothing is carried into the fragment through its arguments.
     */
    public static CancelFragment newInstance() {
        CancelFragment fragment = new CancelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public MagicIndicator indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cancel, container, false);

        initViews(view);
        setupViewPager();

        return view;

    }

    /**
     * Must run before setupViewPager, which dereferences both mViewPager and indicator.
     */
    public final void initViews(View view) {

        mViewPager = (ViewPager) view.findViewById(R.id.cancel_viewpager);
        indicator = (MagicIndicator) view.findViewById(R.id.cancel_indicator);

    }


    public final void setupViewPager() {

        List<Fragment> list = new ArrayList<>();

        // The integer becomes the get_type query value in each child's request, so the two pages
        // list different record sets.
        appointmentFragment = MyYoucheckFragment.newInstance(2);
        detectionFragment = MyYoucheckFragment.newInstance(6);


        // Insertion order fixes the page index, 0 for appointments and 1 for detection, and must
        // match the order of titles below.
        list.add(appointmentFragment);
        list.add(detectionFragment);


        // getChildFragmentManager throws if the fragment is not attached to an activity, so this
        // must run while attached, as it does from onCreateView.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);


        //新建一个存放tab标题的数据集合
        final List<String> titles = new ArrayList<>();
        titles.add("已取消预约");
        titles.add("已取消检测");

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 here, so the navigator builds exactly two title views.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ChangeBgTransitionPagerTitleView pagerTitleView = new ChangeBgTransitionPagerTitleView(context, 1.0f);
                pagerTitleView.setShowDot(true);
                pagerTitleView.setUnSelectedBgId(R.drawable.fragment_my_tab_shape_bg_unselected);
                pagerTitleView.setSelectedBgId(R.drawable.fragment_my_tab_shape_bg_selected);
                pagerTitleView.setNormalColor(DateUtil.getColor(R.color.mainBlue));
                pagerTitleView.setSelectedColor(DateUtil.getColor(R.color.mainBlue));
                pagerTitleView.setPadding(100,10,100,10);
                pagerTitleView.setTextSize(13);
                pagerTitleView.setText(titles.get(i));
                // A tap moves the pager to page i; the indicator follows through the
                // ViewPagerHelper binding made below.
                pagerTitleView.setOnClickListener(view -> onTitleClick(i, view));
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so the selected tab is shown only by the
                // title view's selected and unselected backgrounds and colors.
                return null;
            }

            private void onTitleClick(int i, View view) {
                getViewPager(CancelFragment.this).setCurrentItem(i);
            }
        });

        indicator.setNavigator(commonNavigator);

        // The container is read after setNavigator; the null check skips the margin step when the
        // navigator has no title container.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer != null) {
            // space the tab titles apart
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getChildAt(i)
                        .getLayoutParams();
                // Margins are in pixels, so each title gets 50 px on both sides, which puts 100 px
                // between neighbouring titles.
                layoutParams.setMarginStart(50);
                layoutParams.setMarginEnd(50);
            }
        }
        // Forwards the pager's scroll and page-selection events to the indicator, keeping the
        // highlighted tab in step with swipes.
        ViewPagerHelper.bind(indicator, mViewPager);
        mViewPager.setCurrentItem(0);

    }

    public MyYoucheckFragment getDetectionFragment() {
        return detectionFragment;
    }
    public MyYoucheckFragment getAppointmentFragment(){
        return appointmentFragment;
    }
    /**
     * Static accessor used by the title click listener; it returns null if called before initViews
     * has run.
     */
    public static ViewPager getViewPager(CancelFragment myOrderFragment) {
        return myOrderFragment.mViewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
