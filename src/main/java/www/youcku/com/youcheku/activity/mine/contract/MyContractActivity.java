/*
 * Lists the user's contracts of one kind, chosen by the contract_list_type string extra. onCreate
 * maps that type to a title and a search-button setup and stops with a toast when there is no
 * connection. It then picks a set of MyContractFragment pages, each given a status number and the
 * type, plus a matching array of tab labels, and hands the labels to setupNavigator. The four
 * fragment fields keep those pages so onActivityResult can refresh them when the search screen
 * started from here returns. With no type in the extra, the screen only shows a generic title and
 * builds no pages.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class MyContractActivity extends MVPBaseActivity {
    public TextView titleView;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Field names do not follow page order. Which field holds which page and status depends on the
     * type branch in onCreate, and any field a branch does not set stays null.
     */
    public MyContractFragment firstFragment,secondFragment,thirdFragment,fourthFragment;
    public ImageView searchButton;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_my_contract);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.contract_magic_indicator);
        titleView = (TextView) findViewById(R.id.title_view);
        searchButton = (ImageView) findViewById(R.id.search_button);

        // A null or empty value takes the else branch at the end, which sets a generic title and
        // builds no pager.
        String contractType = getIntent().getStringExtra("contract_list_type");

        if (StringUtil.isNotEmpty(contractType)){
            // This switch only sets the title and the search button. Types without a case keep the
            // layout's title and button visibility, then fall to the default page set in the
            // second switch.
            switch (contractType){
                case "ycp_order"://竞拍车买卖合同
                    titleView.setText("竞拍车买卖合同");
                    searchButton.setVisibility(View.VISIBLE);
                    // For the searchable types, showing the button and attaching its click
                    // listener go together, so the handler is attached per type rather than once
                    // in onCreate.
                    setSearchListener();
                    break;

                case "order"://二手车辆买卖合同
                    titleView.setText("二手车辆买卖合同");
                    searchButton.setVisibility(View.VISIBLE);
                    setSearchListener();
                    break;

                case "franchiser_league"://加盟合同
                    titleView.setText("加盟合同");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "franchiser_take_car"://加盟提车合同
                    titleView.setText("加盟提车合同");
                    searchButton.setVisibility(View.VISIBLE);
                    setSearchListener();
                    break;

                case "ykhy"://优客会员
                    titleView.setText("优客会员");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "policy_notice"://政策通知
                    titleView.setText("政策通知");
                    searchButton.setVisibility(View.GONE);
                    setSearchListener();
                    break;

                case "sales_statement"://对账单
                    titleView.setText("对账单");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "batch_organ_league"://批盟合同
                    titleView.setText("批盟合同");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "batch_organ_take_car"://批盟提车合同
                    titleView.setText("批盟提车合同");
                    searchButton.setVisibility(View.VISIBLE);
                    setSearchListener();
                    break;

                case "pre_sale_order"://预售合同
                    titleView.setText("预售合同");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "new_car_order"://新车买卖合同
                    titleView.setText("新车买卖合同");
                    searchButton.setVisibility(View.VISIBLE);
                    setSearchListener();
                    break;

                case "data_collect_pact"://数据采集协议
                    titleView.setText("数据采集协议");
                    searchButton.setVisibility(View.GONE);
                    break;

                case "franchiser_guarantor"://加盟担保人合同
                    titleView.setText("加盟担保人合同");
                    searchButton.setVisibility(View.GONE);
                    break;

                default:

                    break;
            }

            // Returning here leaves the pager without an adapter and the tab strip empty, with
            // only the title and search button set above.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.showToast(this, "似乎与互联网断开了连接");
                return;
            }

            List<Fragment> fragments = new ArrayList<>();
            List<String> labels = null;

            // Each branch fills fragments and labels together. The pager counts fragments and the
            // navigator counts labels, so each label array must hold as many entries as its branch
            // adds fragments.
            switch (StringUtil.isEmpty(contractType)?"":contractType){
                case "ykhy":
                    // Page order here is status 1, 2, 4, 3, because thirdFragment gets 4 and
                    // fourthFragment gets 3 but they are added third and fourth.
                    firstFragment = MyContractFragment.newInstance2(1, contractType);
                    secondFragment = MyContractFragment.newInstance2(2,contractType);
                    thirdFragment = MyContractFragment.newInstance2(4,contractType);
                    fourthFragment = MyContractFragment.newInstance2(3,contractType);
                    fragments.add(firstFragment);
                    fragments.add(secondFragment);
                    fragments.add(thirdFragment);
                    fragments.add(fourthFragment);
                    String[] effectStatuses = OptionLabels.effectStatuses;
                    labels = Arrays.asList(effectStatuses);
                    break;

                case "sales_statement":
                    // Two pages are built, and thirdFragment and fourthFragment stay null for this
                    // type.
                    firstFragment = MyContractFragment.newInstance2(1, contractType);
                    secondFragment = MyContractFragment.newInstance2(2,contractType);
                    fragments.add(firstFragment);
                    fragments.add(secondFragment);
                    String[] signedFlags = OptionLabels.signedFlags;
                    labels = Arrays.asList(signedFlags);
                    break;

                // These four types share three pages with statuses 1, 2 and 3. secondFragment
                // stays null, and fourthFragment holds the second page.
                case "order":
                case "pre_sale_order":
                case "ycp_order":
                case "new_car_order":
                    firstFragment = MyContractFragment.newInstance2(1, contractType);
                    fourthFragment = MyContractFragment.newInstance2(2,contractType);
                    thirdFragment = MyContractFragment.newInstance2(3,contractType);
                    fragments.add(firstFragment);
                    fragments.add(fourthFragment);
                    fragments.add(thirdFragment);
                    String[] validityStatuses = OptionLabels.validityStatuses;
                    labels = Arrays.asList(validityStatuses);
                    break;

                case "policy_notice":
                    // Two pages are held in firstFragment and fourthFragment, so result code 223
                    // refreshes both of them.
                    firstFragment = MyContractFragment.newInstance2(1, contractType);
                    fourthFragment = MyContractFragment.newInstance2(2,contractType);
                    fragments.add(firstFragment);
                    fragments.add(fourthFragment);
                    String[] confirmStatuses = OptionLabels.confirmStatuses;
                    labels = Arrays.asList(confirmStatuses);
                    break;

                // Covers every other type, including ones with no title case above. It builds four
                // pages in status order 1, 2, 3, 4, with fourthFragment holding status 3 and
                // thirdFragment holding status 4.
                default:
                    firstFragment = MyContractFragment.newInstance2(1, contractType);
                    secondFragment = MyContractFragment.newInstance2(2,contractType);
                    fourthFragment = MyContractFragment.newInstance2(3,contractType);
                    thirdFragment = MyContractFragment.newInstance2(4,contractType);
                    fragments.add(firstFragment);
                    fragments.add(secondFragment);
                    fragments.add(fourthFragment);
                    fragments.add(thirdFragment);
                    String[] signStatuses = OptionLabels.signStatuses;
                    labels = Arrays.asList(signStatuses);
                    break;
            }

            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(fragments.size());   // every page created, as a signing's result refreshes them all

            // Every branch above assigns labels from Arrays.asList, which never returns null, so
            // the navigator is built here whenever this point is reached.
            setupNavigator(labels);

        }else{
            titleView.setText("我的合同");
            searchButton.setVisibility(View.GONE);
        }
    }

    private void onSearchClick(View view) {
        // Reads the extra again instead of keeping it from onCreate. A missing or empty type shows
        // an error toast and opens nothing.
        if (!StringUtil.isNotEmpty(getIntent().getStringExtra("contract_list_type"))){
            ToastUtil.showError(this, "合同类型获取失败");
            return;
        }
        Intent intent = new Intent(this, SearchContractActivity.class);
        intent.putExtra("contract_list_type", getIntent().getStringExtra("contract_list_type"));

        // The flag is keyed on the displayed title, which onCreate sets only for the order type,
        // so changing that title text would silently stop sending isChangeTips.
        if ("二手车辆买卖合同".equals(titleView.getText().toString())){
            intent.putExtra("isChangeTips", true);
        }

        // Request code 210 is not checked when the result returns, because onActivityResult
        // branches on the result code alone.
        startActivityForResult(intent, 210);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent refreshes nothing, even with a matching result code, so the
        // search screen must return data for the lists to reload.
        if (data == null) {
            return;
        }

        // Result 210 reloads every page that exists, and the null checks skip fields the chosen
        // type left unset. For example, the order types reload firstFragment, fourthFragment and
        // thirdFragment.
        if (resultCode == 210){
            if (firstFragment != null){
                firstFragment.refreshData();
            }

            if (secondFragment != null){
                secondFragment.refreshData();
            }

            if (fourthFragment != null){
                fourthFragment.refreshData();
            }

            if (thirdFragment != null){
                thirdFragment.refreshData();
            }

        }else if (resultCode == 223){
            // Result 223 reloads only firstFragment and fourthFragment. These are the first two
            // pages for the order and policy_notice types, but pages one and three in the default
            // set.
            if (firstFragment != null){
                firstFragment.refreshData();
            }

            if (fourthFragment != null){
                fourthFragment.refreshData();
            }
        }
    }

    /**
     * Search opens only for the types whose branch calls this, since the button has no listener
     * otherwise.
     */
    public final void setSearchListener() {
        searchButton.setOnClickListener(view -> onSearchClick(view));
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives code 100 with an empty
        // Intent, whether the user backs out or the activity finishes itself.
        setResult(100, new Intent());
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one title per label. Null labels leave the tab strip without a navigator, while the
     * pager still swipes.
     */
    public final void setupNavigator(final List<String> labels) {
        if (labels == null) return;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(MyContractActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(MyContractActivity.this, 1));
                indicator.setColors(ContextCompat.getColor(MyContractActivity.this, R.color.contract_tab_indicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each colour-transition title is wrapped in a BadgePagerTitleView, and the
                // wrapper is what the navigator receives.
                BadgePagerTitleView qPagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView qColorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                qColorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(MyContractActivity.this, R.color.color_444444));
                qColorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(MyContractActivity.this, R.color.color_34BF2C));
                qColorTransitionPagerTitleView.setPadding(1, 1, 1, 1);
                // setTextSize(float) uses sp, so unlike the collection screen these titles follow
                // the system font scale.
                qColorTransitionPagerTitleView.setTextSize(14);
                qColorTransitionPagerTitleView.setText(labels.get(index));
                qColorTransitionPagerTitleView.setOnClickListener( v -> selectPage(index, v) );
                qPagerTitleView.setInnerPagerTitleView(qColorTransitionPagerTitleView);
                return qPagerTitleView;
            }

            private void selectPage(int i, View v) {
                // Guards against a null pager, for example when the view id is not found in the
                // layout.
                if (getViewPager(MyContractActivity.this) != null) {
                    getViewPager(MyContractActivity.this).setCurrentItem(i);
                }
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes update the selected title and the
        // underline.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static ViewPager getViewPager(MyContractActivity myContractActivity) {
        return myContractActivity.viewPager;
    }
}
