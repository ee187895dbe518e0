/*
 * Hosts the company verification screen as two tabs, each holding a CompanyBusinessFragment.
 * onCreate reads the "person_verify_status" and "role" extras. A status of 0 shows a dialog that
 * ends the screen. Any other status requests the city list and builds the tabs. onLoadResult fills
 * two static lists that other code reads through the static getters. When the role is neither 1
 * nor 2 and the status is 4, a full-screen popup lets the user pick the company or group option.
 * That choice rewrites the titles and pushes the legalRole and manual-review flags into both
 * fragments.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.io.Serializable;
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
import unnamed.ToastUtil;
import unnamed.QualificationCompanyPresenter;
import unnamed.OptionLabels;
import unnamed.ResponseView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.fragment.mine.verify.CompanyBusinessFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Acts as its own ResponseView, so the presenter reports the city request back through
 * onLoadResult.
 */
public class QualificationCompanyActivity extends MVPBaseActivity<ResponseView,QualificationCompanyPresenter> implements ResponseView{
    private TextView titleText;
    private TextView subtitleText;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Each index in this list labels the page at the same index in the pager, and its size sets
     * how many navigator titles are drawn.
     */
    private final List<String> tabTitles = Arrays.asList(OptionLabels.authTypes); // 选项卡标签列表
    /**
     * Stays -1 until onCreate reads the extra. A value of 0 blocks the screen, 1 to 3 select the
     * manual-review title in updateTitleText, and 4 can trigger the choice popup.
     */
    private int verifyStatus =-1;
    /**
     * Both fragments are assigned only in setupTabs and stay null on the status-0 path, which is
     * why onPopupItemClick checks them for null.
     */
    private CompanyBusinessFragment firstFragment;
    private CompanyBusinessFragment secondFragment;

    /**
     * These lists are static, so they outlive this activity and are shared through getCityList and
     * getCityCityLists. Entry i of cityCityLists holds the cities of entry i of cityList.
     */
    private static final ArrayList<City.DataBean> cityList = new ArrayList<>();
    private static final ArrayList<ArrayList<City.DataBean.CityBean>> cityCityLists = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_sign_company);
        // 初始化视图
        initView();
        // This is set before the branches so the title is never blank. setupTabs may later replace
        // it through updateTitleText.
        titleText.setText("企业认证");

        //用户个人认证状态, 0为未个人认证
        verifyStatus = getIntent().getIntExtra("person_verify_status", -1);

        // On this path no city request is made and no tabs are built. Both dialog buttons end up
        // calling finish.
        if (verifyStatus == 0){
            //如果个人认证为0,即没有经过个人认证
            showVerifyRequiredDialog();
            titleText.setText("企业认证");
        }else{
            //请求接口给国内城市赋值
            String url = "https://www.dealer.example/Foreign1/AuthAPI/GetCity?uid="+accessToken;
            // The JSON reply arrives in onLoadResult, which refills the static city lists.
            presenter.loadData(url);

            // A role of 1 builds the tabs in company mode (true) and 2 builds them in group mode
            // (false). Any other value builds company mode and may add the popup.
            int anInt = getIntent().getIntExtra("role", 0);

            if (anInt == 1){
                setupTabs(true);
            }else if (anInt == 2) {
                setupTabs(false);
            }else{
                // 状态为4时显示选择弹框
                if (verifyStatus == 4){
                    setupTabs(true);
                    // Posting defers the popup until after the current layout pass, since a
                    // PopupWindow cannot be shown before the activity window is attached.
                    titleText.post(new Runnable() {
                        @Override
                        public void run() {
                            showChoicePopup();
                        }
                    });
                }else{
                    setupTabs(true);
                }
            }
        }
    }


    /**
     * Returns the live static list rather than a copy. It stays empty until a city request
     * succeeds.
     */
    public static ArrayList<City.DataBean> getCityList(){
        return cityList;
    }
    public static ArrayList<ArrayList<City.DataBean.CityBean>> getCityCityLists(){
        return cityCityLists;
    }

    /**
     * Must run before anything touches titleText, which onCreate uses right after this call.
     */
    private void initView() {
        titleText    = findViewById(R.id.detail_title_text);
        subtitleText = findViewById(R.id.detail_title_right_text);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * 获取传入的企业认证结果
     */
    public Serializable getVerifyResultBean(){
        // Returns null when the caller put no "CompanyVerifyResultBean" extra.
        Intent intent = getIntent();
        return intent.getSerializableExtra("CompanyVerifyResultBean");
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupTabs(boolean isValidVerify) {
        // 更新标题和说明
        boolean isFullCompanyVerifyInfo = updateTitleText(isValidVerify);

        List<Fragment> fragments = new ArrayList<>();

        firstFragment = CompanyBusinessFragment.newInstance(this,1, isFullCompanyVerifyInfo,isValidVerify);
        fragments.add(firstFragment);
        secondFragment = CompanyBusinessFragment.newInstance(this,2, isFullCompanyVerifyInfo,isValidVerify);
        fragments.add(secondFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(DensityUtil.dip2px(QualificationCompanyActivity.this, 2));
                lineIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                lineIndicator.setColors(Color.parseColor("#F86B0D"));
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#F86B0D"));
                titleView.setText(tabTitles.get(index));
                // A title tap only moves the pager. The indicator then follows through the
                // ViewPagerHelper binding set up below.
                titleView.setOnClickListener(v -> selectTab(index, v));
                badgeTitleView.setInnerPagerTitleView(titleView);
                return badgeTitleView;
            }

            private void selectTab(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dip2px(this,15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.divider));

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Binding after setAdapter lets swipes update the indicator's selected title and line
        // position.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // organ_type 为2时切换到第二页
        int organType = getIntent().getIntExtra("organ_type", 1);
        // Only an organ_type of 2 opens the second page. A missing extra defaults to 1 and, like
        // any other value, opens the first page.
        if (organType == 2){
            viewPager.setCurrentItem(1);
        }else{
            // 默认切换到第一页
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 提醒用户先进行个人认证
     */
    private void showVerifyRequiredDialog() {
        // Both buttons finish this activity. The confirm button first opens
        // QualificationOpenActivity, so the user lands there instead of returning here.
        DialogUtils.showAlertDialog(QualificationCompanyActivity.this,
                Color.parseColor("#4A90E2"),
                "温馨提示",
                "检测到您未进行个人认证，请先进行个人认证",
                "取消",
                "确定",
                false,
                false,
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(QualificationCompanyActivity.this,QualificationOpenActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
    }

    /**
     * 更新标题文本内容
     */
    private boolean updateTitleText(boolean isValidVerify) {
        boolean isFullCompanyVerifyInfo = false;
        if (isValidVerify) {
            //判断个人认证的认证状态
            if (verifyStatus == 1 || verifyStatus==2 || verifyStatus==3) {
                isFullCompanyVerifyInfo = true;
                titleText.setText("企业认证（人工审核）");
            } else {
                titleText.setText("企业认证");
            }
            subtitleText.setText(R.string.xuzhi_content);
        } else {
            isFullCompanyVerifyInfo = true;
            titleText.setText("企业认证（人工审核）");
            subtitleText.setText(R.string.je_cooperation);
        }
        return isFullCompanyVerifyInfo;
  }

    private void showChoicePopup() {
        // The decor view serves only as the anchor whose window token showAtLocation needs.
        View popupView = getWindow().getDecorView();
        View popup = View.inflate(this, R.layout.dialog_company_bus, null);
        TextView company = popup.findViewById(R.id.dialog_comp_text);
        TextView group = popup.findViewById(R.id.dialog_group_text);
        ImageView close = popup.findViewById(R.id.dialog_comp_close_im);
        // 创建PopupWindow
        PopupWindow popupWindow = new PopupWindow(popup,
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);

        // 设置点击监听
        View.OnClickListener listener = v -> {
            onPopupItemClick(company, group, popupWindow, v);
        };
        company.setOnClickListener(listener);
        group.setOnClickListener(listener);
        close.setOnClickListener(listener);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomDialogFade);

        // 设置背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window behind the popup. The dismiss listener below sets it back
        // to 1.0.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        // 设置点击外部关闭
        popupWindow.setOutsideTouchable(true);
        //获取焦点
        popupWindow.setFocusable(true);
        // 显示在指定位置
        popupWindow.showAtLocation(
                popupView,
                Gravity.CENTER,
                0,
                0
        );

        // 设置窗口消失时恢复透明度
        popupWindow.setOnDismissListener(() -> {
            restoreWindowAlpha();
        });
    }

    @Override
    public void onPostResult(int code, Object object) {

    }

    @Override
    public void onLoadResult(int code, Object object) {
        DialogUtils.dismissLoadingDialog();
        // Any code other than 200 shows the reply's text as a server message and leaves the city
        // lists unchanged.
        if (code != 200){
            ToastUtil.showServerMessage(QualificationCompanyActivity.this,object.toString());
        }else{
            // 解析城市数据
            Gson gson = new Gson();
            // Gson maps the reply string onto City. Only a non-null result replaces the lists.
            City parseCity = gson.fromJson(String.valueOf(object), City.class);
            if (parseCity != null){
                List<City.DataBean> data = parseCity.getData();
                // Clearing both lists before refilling keeps repeat loads from duplicating entries
                // and keeps the two lists index-aligned.
                cityList.clear();
                cityCityLists.clear();
                cityList.addAll(data);
                // 收集每一项下的城市列表
                for (int i = 0; i < data.size(); i++) {
                    City.DataBean dataBean = data.get(i);
                    ArrayList<City.DataBean.CityBean> cityCity = dataBean.getCity();
                    cityCityLists.add(cityCity);
                }
            }
        }
    }

    // 点击事件处理
    private void onPopupItemClick(TextView company, TextView group, PopupWindow popupWindow, View v) {
        if (v.getId() == R.id.dialog_comp_text) {
            company.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_choice_sign_selected, 0, R.mipmap.icon_arrow_right, 0);
            group.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_choice_sign_unselected, 0, R.mipmap.icon_arrow_right, 0);
            popupWindow.dismiss();
            if (firstFragment != null){
                boolean isFullCompanyVerifyInfo = updateTitleText(true);
                firstFragment.legalRole = true;
                firstFragment.setArtificialAudit(isFullCompanyVerifyInfo);
            }
            if (secondFragment != null){
                boolean isFullCompanyVerifyInfo = updateTitleText(true);
                secondFragment.legalRole = true;
                secondFragment.setArtificialAudit(isFullCompanyVerifyInfo);
            }
        } else if (v.getId() == R.id.dialog_group_text) {
            group.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_choice_sign_selected, 0, R.mipmap.icon_arrow_right, 0);
            company.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_choice_sign_unselected, 0, R.mipmap.icon_arrow_right, 0);
            popupWindow.dismiss();
            if (firstFragment != null){
                boolean isFullCompanyVerifyInfo = updateTitleText(false);
                firstFragment.legalRole = false;
                firstFragment.setArtificialAudit(isFullCompanyVerifyInfo);
            }
            if (secondFragment != null){
                boolean isFullCompanyVerifyInfo = updateTitleText(false);
                secondFragment.legalRole = false;
                secondFragment.setArtificialAudit(isFullCompanyVerifyInfo);
            }
        } else if (v.getId() == R.id.dialog_comp_close_im) { // 关闭对话框
            popupWindow.dismiss();
            finish();
        }
    }

    // 恢复窗口透明度
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }
}
