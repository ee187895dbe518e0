/*
 * Hosts the three bidding tabs (special, hall, packing) in a ViewPager driven by a MagicIndicator
 * tab bar, and shows a car count for each tab. onCreateView builds the binding, registers with the
 * default EventBus, wires the tabs and asks the presenter for the counts. The presenter answers
 * through showBidCount, which stores the result in bidCount and writes the three labels. A
 * RefreshBidCount event reloads the counts, and the bus registration is undone in onDestroy.
 */
package www.youcku.com.youcheku.fragment.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BiddingPresenter;
import unnamed.BiddingView;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCountBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.databinding.FragmentCarSourceBiddingBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public class BiddingFragment extends MVPBaseFragment<BiddingView, BiddingPresenter> implements BiddingView {
    /**
     * Created in onCreateView. initTabs, updateCounts and selectTab all read it, so none of them
     * may run before the view is created.
     */
    public FragmentCarSourceBiddingBinding binding;
    /**
     * Last count result from the server. It stays null until the first response with data arrives,
     * and updateCounts does nothing while it is null.
     */
    public BidCountBean bidCount;


    /*************************************************************************************************
     **************************************** fragment创建 & 初始化 ***********************************
     *************************************************************************************************/

    // 创建Fragment实例
    public static BiddingFragment newInstance() {
        // 创建Fragment实例
        BiddingFragment fragment = new BiddingFragment();
        // 传递参数
        Bundle bundle = new Bundle();
        // The bundle carries no values; nothing in the fragment reads arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCarSourceBiddingBinding.inflate(getLayoutInflater());
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //初始化导航栏和内容栏
        initTabs();
        // 获取3个标签上的竞价车数量显示
        loadAuctionCarSum();

        return binding.getRoot();
    }

    //获取3个标签上的竞价车辆数量显示
    public final void loadAuctionCarSum() {
        // The user id from the application object is appended as the uid query parameter. The
        // reply comes back asynchronously through showBidCount, not as a return value.
        String url = "https://app.example/Foreign1/AuctionAPI/get_auction_car_sum?uid=" + YouCheKuApplication.getInstance().getUid();
        presenter.requestBidCount(url);
    }

    // 根据服务器返回的结果数据更新 竞价车辆数量
    @SuppressLint("SetTextI18n")
    public final void updateCounts() {

        // Until showBidCount stores a response, the labels keep their layout text. Each label
        // reads "共N辆车" (N cars in total), with N taken from the matching getter; a special count
        // of 12 gives "共12辆车" on the first tab.
        if (bidCount!=null){
            binding.firstTabText.setText("共" + bidCount.getSpecial_car_num() + "辆车");
            binding.secondTabText.setText("共" + bidCount.getAuction_car_num() + "辆车");
            binding.thirdTabText.setText("共" + bidCount.getBaling_car_num() + "辆车");
        }

    }

    /**
     * The index follows the order built in initTabs: 0 is special, 1 is the hall, 2 is packing.
     */
    public void selectTab(final int i) {
        if (binding.viewPager != null)
            binding.viewPager.setCurrentItem(i);
    }

    public final void initTabs() {
        // The fragments list and the titles list are parallel: the title at index i labels the
        // page at index i, so both must be changed together.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(SpecialBiddingFragment.newInstance());
        fragments.add(NormalBiddingFragment.newInstance());
        fragments.add(PackingBiddingFragment.newInstance());

        final List<String> titles = new ArrayList<>();
        titles.add("专场拍");
        titles.add("竞价大厅");
        titles.add("打包拍");

        // 初始化标签
        final CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles evenly across the bar width instead of letting the
        // bar scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {


            // A click only moves the pager; the indicator follows through the ViewPagerHelper
            // binding made further down.
            private void onTabClick(int i, View view) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each tab is a badge wrapper around a plain text title, grey when unselected and
                // black when selected.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePaperTitleView = new SimplePagerTitleView(context);
                simplePaperTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePaperTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePaperTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen._20_dp), 1, getResources().getDimensionPixelOffset(R.dimen._20_dp), 1);
                simplePaperTitleView.setTextSize(15);
                simplePaperTitleView.setText(titles.get(i));
                simplePaperTitleView.setOnClickListener(v -> this.onTabClick(i, v));
                titleView.setInnerPagerTitleView(simplePaperTitleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 4dp high, as wide as the title text, and shifted 10dp left.
                // requireNonNull fails at once if the fragment has no context.
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(getContext()), 4));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dp2px(getContext(), -10));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);

        // init viewPager
        TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // The binding forwards pager scroll and selection events to the indicator, so the
        // underline tracks swipes as well as clicks.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setAdapter(tabAdapter);

        // The pager always opens on the special tab.
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Delivered on the main thread whichever thread posted the event. Each event triggers a fresh
     * count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCount(RefreshBean.RefreshBidCount event) {
        loadAuctionCarSum();
    }

    /*************************************************************************************************
     ****************************************  fragment 生命周期  ************************************
     *************************************************************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showBidCount(BaseBean<BidCountBean> bidCounts) {
        // A null response leaves the earlier counts in place. A response whose data is null sets
        // bidCount to null, and the labels then keep their last text.
        if (bidCounts!=null){
            bidCount = bidCounts.getData();
            updateCounts();
        }
    }
}
