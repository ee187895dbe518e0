/*
 * Shows one vlayout row that holds a tab strip above a pager of three car-list fragments: pre-sale
 * models, used cars and bidding cars. All of the wiring happens in initMagicIndicator, which the
 * holder constructor calls. The setters therefore have to run before RecyclerView creates the
 * holder, because that is the only moment the fields are read. Assigning a field after that point
 * does not change fragments that already exist. Tab taps move the pager, and pager events flow
 * back to the indicator and to AutoViewPaper's notifyPageChanged.
 */
package www.youcku.com.youcheku.adapter.index;

import com.alibaba.android.vlayout.LayoutHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.AnalyticsLogger;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.TabSwitchCallback;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.fragment.index.BiddingCarFragment;
import www.youcku.com.youcheku.fragment.index.IndexCarTypeFragment;
import www.youcku.com.youcheku.fragment.index.OldCarFragment;
import www.youcku.com.youcheku.view.xrecyclerview.AutoViewPaper;

public class IndexCarLayoutAdapter extends DelegateAdapter.Adapter<IndexCarLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;

    public IndexCarLayoutAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole tab section is a single item, so the count is fixed at one.
        return 1;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Creating the holder builds the fragments and tabs straight away from whatever the fields
        // hold at this moment.
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_car_layout, viewGroup, false));
    }

    /**
     * Nothing is refreshed on bind, since all setup runs once in the holder constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder linearViewHolder, int i) {
    }

    /**
     * Only initMagicIndicator reads these, and each is handed to one fragment, so they must be
     * assigned before the holder exists.
     */
    public String keyword;
    public TabSwitchCallback callback;
    public List<CarList.CarListBean> carListBeans;
    public List<CarList.PreSaleConfigData> preSaleConfigs;
    public CarList.AuctionDataBean auctionData;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPreSaleConfigs(List<CarList.PreSaleConfigData> carList) {
        this.preSaleConfigs = carList;
    }

    public void setAuctionData(CarList.AuctionDataBean auctionData) {
        this.auctionData = auctionData;
    }

    public void setCallback(TabSwitchCallback callback) {
        this.callback = callback;
    }

    public void setNewCarListBeans(List<CarList.NewCarListBean> carListBeans) {

    }

    public void setCarListBeans(List<CarList.CarListBean> carListBeans) {
        this.carListBeans = carListBeans;
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder {
        public MagicIndicator indicator;
        public AutoViewPaper viewPager;

        public LinearViewHolder(View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.indicator_3);
            viewPager = itemView.findViewById(R.id.view_pager_7);
            // Swaps the fixed layout id for a per-instance value, so two pagers inflated from this
            // layout do not carry the same id.
            viewPager.setId(viewPager.hashCode());
            initMagicIndicator(indicator, viewPager);
        }
    }


    /**
     * Builds the pages in a fixed order, with positions 0, 1 and 2, and takes the tab labels from
     * OptionLabels.saleTypes. Tapping tab i selects page i, so the label order has to follow the
     * fragment order. The number of tabs equals the length of that array, not the size of the
     * fragment list.
     */
    public final void initMagicIndicator(MagicIndicator indicator, AutoViewPaper viewPager) {
        final List<String> titles = Arrays.asList(OptionLabels.saleTypes);
        List<Fragment> list = new ArrayList<>();
        AnalyticsLogger.logScreen("initMagicIndicator==");
        IndexCarTypeFragment carTypeFragment = IndexCarTypeFragment.newInstance(0, viewPager, preSaleConfigs, callback);
        list.add(carTypeFragment);
        OldCarFragment oldCarFragment = OldCarFragment.newInstance(1, viewPager, carListBeans, callback);
        // The keyword reaches the used-car fragment only, as its type.
        oldCarFragment.setType(keyword);
        list.add(oldCarFragment);
        BiddingCarFragment biddingCarFragment = BiddingCarFragment.newInstance(2, viewPager, auctionData, callback);
        list.add(biddingCarFragment);


        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 2dp thick, converted to pixels for the current density.
                indicator.setLineHeight(DensityUtil.dpToPx(context, 2.0F));
                // The line is as wide as the title content rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // 这里填的会是选中下标坐下线的颜色
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the common title view, which lets a badge sit on top of the
                // tab content.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                CommonPagerTitleView titlesView = new CommonPagerTitleView(context);
                // Inflated with no parent, because setContentView attaches the view to the title
                // itself.
                View containerSpan = LayoutInflater.from(context).inflate(R.layout.item_index_car_layout_2, null);

                titlesView.setContentView(containerSpan);
                final TextView titleText = containerSpan.findViewById(R.id.text22);
                titleText.setText(titles.get(index));

                // The selected tab switches to 18sp in the selected colour and the others drop
                // back to 15sp. onEnter and onLeave are left empty, so the size snaps when
                // selection changes rather than scaling along with a swipe.
                titlesView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(DateUtil.getColor(R.color.index_car_tab_normal));
                        titleText.setTextSize(15);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(DateUtil.getColor(R.color.index_car_tab_selected));
                        titleText.setTextSize(18);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
                    }

                });

                // The captured index ties each title to the page at the same position.
                titlesView.setOnClickListener((v) -> viewPager.setCurrentItem(index));

                titleView.setInnerPagerTitleView(titlesView);

                return titleView;
            }
        });
        indicator.setNavigator(navigator);

        // The context must be a FragmentActivity, or this cast throws. The pages are then managed
        // by that activity's support fragment manager.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(((FragmentActivity) context).
                getSupportFragmentManager(), list);
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title states follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager does not call onPageSelected for the page it starts on. Posting to the
        // indicator reports that page once the current layout pass is done.
        indicator.post(() -> viewPager.notifyPageChanged(viewPager.getCurrentItem()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every later page change is reported to the pager the same way as the starting
                // page.
                viewPager.notifyPageChanged(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
