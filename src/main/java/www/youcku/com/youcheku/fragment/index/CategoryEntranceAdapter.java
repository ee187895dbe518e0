/*
 * Binds one page of the home-screen service grid and routes taps on its cells. CategoryGridAdapter
 * creates one instance per ViewPager page and passes the shared service list and the page number.
 * onBindViewHolder turns the cell index into a position in that list, fills the title, icon and
 * corner badge, and installs a click listener that calls handleEntranceClick. The click handler
 * dispatches on the service's icon resource, which also serves as the service key. It then either
 * switches a tab on the hosting MainActivity or starts a screen through the owning IndexFragment,
 * and most services require a login first.
 */
package www.youcku.com.youcheku.fragment.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Objects;

import unnamed.Analytics;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.logistics.InquireLogisticsActivity;
import www.youcku.com.youcheku.activity.activity.store.PeerWholesaleActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreManagementActivity;
import www.youcku.com.youcheku.activity.activity.violation.InquireCarViolationActivity;
import www.youcku.com.youcheku.activity.activity.youcheck.YouCheckIntroduceActivity;
import www.youcku.com.youcheku.activity.carsource.CityCarActivity;
import www.youcku.com.youcheku.activity.index.finance.StagingActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.YCXActivity;
import www.youcku.com.youcheku.activity.mine.poster.PosterTypeActivity;
import www.youcku.com.youcheku.activity.mine.price.CarPriceActivity;
import www.youcku.com.youcheku.adapter.index.EntranceAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.bean.UserServiceBean;

public class CategoryEntranceAdapter extends EntranceAdapter {
    /**
     * Owning grid adapter. It gives access to the shared service list, to the column count used as
     * the page size, and to the IndexFragment that starts activities.
     */
    public final CategoryGridAdapter gridAdapter;
    /**
     * Zero-based page this adapter renders. Multiplied by the column count, it gives the offset of
     * this page's first cell in gridServices.
     */
    public final int pageIndex;

    public CategoryEntranceAdapter(CategoryGridAdapter gridAdapter,
                                   Context context, List list, int page, int pageSize, int pageIndex) {
        // page and pageSize go to the base adapter. CategoryGridAdapter passes the same page
        // number here as pageIndex and the column count as pageSize.
        super(context, list, page, pageSize);

        this.gridAdapter = gridAdapter;
        this.pageIndex = pageIndex;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(EntranceAdapter.EntranceViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        // Offset of this page's first cell. Page 1 with 5 columns starts at service 5, so cell i =
        // 2 maps to pos 7.
        final int index = pageIndex * gridAdapter.columns;
        final int pos = i + index;

        // Returns early, keeping only the base binding, when pos is negative or greater than the
        // list size.
        if (pos < 0 || gridAdapter.gridServices.size() < pos) {
            return;
        }
        // User info is read once at bind time and captured by the click listener below. A tap
        // therefore uses the profile as it was when the cell was bound, and that profile may be
        // null.
        UserData.UserInfoBean userInfoBean = gridAdapter.indexFragment.app.getUserInfo();
        UserServiceBean userServiceBean = (UserServiceBean) gridAdapter.gridServices.get(pos);
        holder.title.setText(userServiceBean.getName());
        // getImgSourceId is both the displayed icon and the key that handleEntranceClick switches
        // on.
        holder.icon.setImageResource(userServiceBean.getImgSourceId());

        //角标类型
        int tipsType = userServiceBean.getTipsType();
        // Type 1 shows the "new" drawable, 2 the "hot" drawable and 3 the "update" drawable.
        // IndexFragment.addService gives pre-sale type 2 and used cars type 1. Any other value
        // leaves the badge's visibility and background as they were on this reused holder.
        switch (tipsType) {
            case 0:
                //角标隐藏
                holder.tipsBadge.setVisibility(View.GONE);
                break;
            case 1:
                holder.tipsBadge.setVisibility(View.VISIBLE);
                holder.tipsBadge.setBackgroundResource(R.drawable.tips_badge_new);
                break;
            case 2:
                holder.tipsBadge.setVisibility(View.VISIBLE);
                holder.tipsBadge.setBackgroundResource(R.drawable.tips_badge_hot);
                break;
            case 3:
                holder.tipsBadge.setVisibility(View.VISIBLE);
                holder.tipsBadge.setBackgroundResource(R.drawable.tips_badge_update);
                break;
            default:
                break;
        }

        // pos is final and captured, so the handler looks up the service again at click time by
        // the same absolute index.
        holder.itemView.setOnClickListener(view -> handleEntranceClick(gridAdapter.gridServices, pos, userInfoBean, view));
    }

    @SuppressLint("NonConstantResourceId")
    private void handleEntranceClick(List gridServices, int pos, UserData.UserInfoBean userInfoBean, View view) {
        UserServiceBean userServiceBean = (UserServiceBean) gridServices.get(pos);
        // Logged on every tap, before any login check, with the service name appended to the
        // home-page prefix.
        Analytics.trackEvent("首页-" + userServiceBean.getName());
        Intent intent;
        // The icon resource ids set by IndexFragment.addService act as the service keys. An icon
        // without a case falls to default and does nothing.
        switch (userServiceBean.getImgSourceId()) {
            case R.drawable.icon_car_logistics:
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    Intent loginIntent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(loginIntent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), InquireLogisticsActivity.class);

                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_frst_trial:
                //优鉴值
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), WebViewActivity.class);
                // The user's mobile number is appended as a query parameter. With no user info an
                // empty value is sent.
                intent.putExtra("url", "https://m.carvaluation.example/#/?phone=" + (userInfoBean != null ? userInfoBean.getMobile() : ""));
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_order:
                intent = new Intent(gridAdapter.indexFragment.getActivity(), CityCarActivity.class);

                // Passes the fragment's current city name, which may be the nationwide label "全国".
                intent.putExtra("city", gridAdapter.indexFragment.city);

                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_violation:
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);

                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), InquireCarViolationActivity.class);

                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_study:
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                // The study screen needs the profile. Without one, a warning toast asks the user
                // to refresh.
                if (userInfoBean == null) {
                    ToastUtil.showWarnToast(gridAdapter.indexFragment.getActivity(), "无法获取用户数据,请刷新");
                } else {
                    String isAuditDesc = userInfoBean.getIs_audit_desc();

                    // Stores whether the user is certified: true for any audit status other than
                    // "未认证" (unverified). It is written on every tap, before the branch below.
                    PreferenceUtil.putBoolean(Objects.requireNonNull(gridAdapter.indexFragment.getContext()), "IS_AUDIT_DESC", !"未认证".equals(userInfoBean.getIs_audit_desc()));

                    // Unverified users get a confirm dialog instead of the study screen. Its
                    // positive button opens the qualification flow through
                    // QualificationPromptListener.
                    if ("未认证".equals(isAuditDesc)) {
                        DialogUtils.showConfirmDialog(gridAdapter.indexFragment.getActivity(),
                                "温馨提醒", "此功能只对认证用户开放\n请先进行个人认证", "取消", "去认证",
                                new QualificationPromptListener(this));
                    } else {
                        Intent studyIntent = new Intent(gridAdapter.indexFragment.getActivity(), YCKStudyActivity.class);

                        gridAdapter.indexFragment.startActivity(studyIntent);
                    }
                }
                break;
            case R.drawable.icon_car_insurance:
                //车辆检测
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);

                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), YouCheckIntroduceActivity.class);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_poster:
                //创意海报
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    Intent loginIntent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(loginIntent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), PosterTypeActivity.class);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_price:
                intent = new Intent(gridAdapter.indexFragment.getActivity(), CarPriceActivity.class);

                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_knock:
                //竞拍
                MainActivity activity = (MainActivity) gridAdapter.indexFragment.getActivity();
                if (activity != null) {
                    // Tab and sub-index arguments used here: auction 2,0, pre-sale 0,0, new cars
                    // 3,0 and used cars 1,1.
                    activity.showCarSourceTab(2, 0);
                }
                break;


            case R.drawable.icon_car_in_advance:
                MainActivity activity5 = (MainActivity) gridAdapter.indexFragment.getActivity();
                if (activity5 != null) {
                    activity5.showCarSourceTab(0, 0);
                }
                break;
            case R.drawable.icon_car_company:
                //同行批发
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), PeerWholesaleActivity.class);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_fragment:
                MainActivity activity9 = (MainActivity) gridAdapter.indexFragment.getActivity();
                if (activity9 != null) {
                    activity9.showCarSourceTab(3, 0);
                }
                break;
            case R.drawable.icon_car_used:
                MainActivity activity7 = (MainActivity) gridAdapter.indexFragment.getActivity();
                if (activity7 != null) {
                    activity7.showCarSourceTab(1, 1);
                }
                break;
            case R.drawable.icon_shop_management:
                //门店管理
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                intent = new Intent(gridAdapter.indexFragment.getActivity(), StoreManagementActivity.class);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_ycx:
                //优车险
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                // The insurance screen needs a URL from the profile. A missing profile or a
                // missing URL shows the same refresh warning and opens nothing.
                if (userInfoBean == null) {
                    ToastUtil.showWarnToast(gridAdapter.indexFragment.getActivity(), "无法获取用户数据,请刷新");
                    return;
                }
                String ycxUrl = userInfoBean.getYcxUrl();
                if (ycxUrl == null) {
                    ToastUtil.showWarnToast(gridAdapter.indexFragment.getActivity(), "无法获取用户数据,请刷新");
                    return;
                }

                intent = new Intent(gridAdapter.indexFragment.getActivity(), YCXActivity.class);
                intent.putExtra("url", ycxUrl);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            case R.drawable.icon_car_loan:
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }
                // The loan page URL is built from the application uid, but it opens only when
                // profile data is present. Otherwise a "没有权限" (no permission) toast is shown.
                if (userInfoBean != null) {
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), WebViewActivity.class);

                    String loanUrl = "https://www.carmarket.example/Foreign1/CarBusinessLoanAPI/index?uid=" + gridAdapter.indexFragment.app.getUid();

                    intent.putExtra("url", loanUrl);

                    gridAdapter.indexFragment.startActivity(intent);
                } else {
                    ToastUtil.showToast(gridAdapter.indexFragment.getActivity(), "没有权限");
                }
                break;
            case R.drawable.icon_car_financial:
                if (!DateUtil.isLoggedIn(YouCheKuApplication.getInstance().getUid())) {
                    //用户还没登录
                    intent = new Intent(gridAdapter.indexFragment.getActivity(), LoginActivity.class);
                    gridAdapter.indexFragment.startActivity(intent);
                    return;
                }

                intent = new Intent(gridAdapter.indexFragment.getActivity(), StagingActivity.class);
                gridAdapter.indexFragment.startActivity(intent);
                break;
            default:
                break;

        }
    }
}
