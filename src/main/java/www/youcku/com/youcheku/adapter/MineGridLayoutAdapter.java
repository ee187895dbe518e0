/*
 * Fills a grid of service tiles on the user's page from a list of service beans and sends each
 * tile tap to a screen. setData stores the list and the user info, then forces a full rebind.
 * onBindViewHolder sets the title and icon, attaches the click handler and starts a repeating
 * pulse on the tile's frame. handleItemClick picks the destination from the tile's icon resource
 * id. Several branches read the shared userInfo and show a toast instead of navigating when it, or
 * a field they need, is null.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.Analytics;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.OrganManager.StaffManagerActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreManagementActivity;
import www.youcku.com.youcheku.activity.index.sasa.ColleaguesOrderActivity;
import www.youcku.com.youcheku.activity.mine.BidHistoryActivity;
import www.youcku.com.youcheku.activity.mine.ComplainActivity;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.YCXActivity;
import www.youcku.com.youcheku.activity.mine.contract.MyContractTypeActivity;
import www.youcku.com.youcheku.activity.mine.newcar.KtAppointmentRecordActivity;
import www.youcku.com.youcheku.activity.mine.poster.PosterTypeActivity;
import www.youcku.com.youcheku.activity.mine.price.CarPriceActivity;
import www.youcku.com.youcheku.activity.mine.rebate.PromotionCommissionActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity;
import www.youcku.com.youcheku.activity.mine.youcheck.MyYouCheckActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.bean.UserServiceBean;

public class MineGridLayoutAdapter extends DelegateAdapter.Adapter<MineGridLayoutAdapter.MainViewHolder> {
    /**
     * While this is null the grid shows no tiles, because getItemCount reports zero.
     */
    public List<UserServiceBean> services;
    /**
     * Read only when a tile is tapped, so a tap uses the user info from the latest setData, even
     * on a tile bound earlier.
     */
    public UserData.UserInfoBean userInfo;
    public final Context context;
    public final LayoutHelper layoutHelper;

    public MineGridLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Static accessor that the anonymous dialog listener in handleItemClick uses to reach the
     * adapter's context.
     */
    public static Context getContext(MineGridLayoutAdapter adapter) {
        return adapter.context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // An empty list or an out-of-range position returns early and leaves the holder showing
        // whatever it showed before.
        if (services == null || services.size() == 0 || position < 0 || position >= services.size()) {
            return;
        }
        UserServiceBean bean = services.get(position);
        holder.title.setText(bean.getName());
        int imgSourceId = bean.getImgSourceId();
        holder.icon.setImageResource(imgSourceId);
        // The lambda captures this position's bean, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(v -> handleItemClick(bean, v));
        // Holders are recycled and the pulse below repeats forever. An animator left from an
        // earlier bind must be cancelled first, or two animators would drive the same frame.
        if (holder.animator != null) {
            holder.animator.cancel();
            holder.animator = null;
        }
        // 呼吸灯闪烁
        if (holder.container.getVisibility() == View.VISIBLE) {
            // Only a frame that is visible at bind time is animated. Twelve keyframes over 5000 ms
            // give eleven steps of about 455 ms each: the frame grows from 0.7 to 1.2, settles at
            // 1.0 by about 909 ms, then holds there for roughly 4.1 s before the cycle restarts.
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX",
                    0.7F,
                    1.2F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY",
                    0.7F,
                    1.2F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
            // Using the same keyframes on both axes keeps the scale uniform. The animator is
            // stored on the holder so the next bind can cancel it.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder.container, scaleXHolder, scaleYHolder);
            holder.animator = objectAnimator;
            // The pulse repeats for as long as the animator runs.
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(5000).start();
        }

    }



    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the inflated view itself, so attachToRoot stays false.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_grid_layout, parent, false));
    }

    /**
     * Replaces both values together and rebinds every tile; passing a null list empties the grid.
     */
    public void setData(List<UserServiceBean> services, UserData.UserInfoBean userInfoBean) {
        this.services = services;
        this.userInfo = userInfoBean;
        notifyDataSetChanged();
    }



    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public FrameLayout container;
        public ObjectAnimator animator;

        /**
         * Looks up the icon, the title and the frame that the pulse animates.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_3);
            title = itemView.findViewById(R.id.title_3);
            container = itemView.findViewById(R.id.image_view1);
        }
    }

    /**
     * Logs an analytics event named after the tile, then dispatches on the icon resource id, so
     * the icon is what identifies a tile. Two services that share an icon open the same screen,
     * and an id with no matching case only logs the event.
     */
    private void handleItemClick(UserServiceBean bean, View view) {
        Analytics.onEvent("我的-" + bean.getName());
        int imgSourceId = bean.getImgSourceId();
        switch (imgSourceId) {
            case R.mipmap.my_yxz:
                handleMcpTraining();
                break;
            case R.mipmap.my_ygg:
                Intent intent = new Intent(context,StaffManagerActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.mine_jingpai:
                intent = new Intent(context, WebViewActivity.class);
                YouCheKuApplication.getInstance();
                intent.putExtra("url", "https://www.carmarket.example/Foreign1/MemberAPI/auction_rule");
                context.startActivity(intent);
                break;
            case R.mipmap.mine_car_price:
                intent = new Intent(context, CarPriceActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.my_jphs:
                intent = new Intent(context, BidHistoryActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.my_th://同行批发订单
                // This tile logs a second, fixed event in addition to the generic one above.
                Analytics.onEvent("我的-同行批发订单");
                intent = new Intent(context, ColleaguesOrderActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.mine_poster://海报生成
                intent = new Intent(context, PosterTypeActivity.class);
                context.startActivity(intent);
                break;

            case R.mipmap.mine_ycx:
                // With no user info, the tap only shows a refresh toast. With user info, a null
                // YCX url shows the same toast, and a non-null url opens the page with that url.
                if (userInfo == null) {
                    ToastUtil.show(context, "没有数据,请刷新");
                    return;
                }
                String ycxUrl = userInfo.getYcxUrl();
                if (ycxUrl == null) {
                    ToastUtil.show(context, "没有数据,请刷新");

                } else {
                    intent = new Intent(context, YCXActivity.class);
                    intent.putExtra("url", ycxUrl);
                    context.startActivity(intent);
                }

                break;
            case R.mipmap.my_tsjy:
                intent = new Intent(context, ComplainActivity.class);
                // startActivityForResult needs an Activity, so this cast requires the adapter's
                // context to be one. The host receives the result under request code 109.
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 109);
                break;
            case R.mipmap.detection:
                intent = new Intent(context, MyYouCheckActivity.class);
                activity = (Activity) context;
                activity.startActivityForResult(intent, 109);
                break;
            case R.mipmap.mine_tgyj:
                intent = new Intent(context, PromotionCommissionActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.my_auth:         //认证
                intent = new Intent(context, QualificationTypeActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.mine_contract:            //我的合同
                intent = new Intent(context, MyContractTypeActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.my_mdgl://店铺管理
                intent = new Intent(context, StoreManagementActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.mymy:
                // 看提预约记录
                intent = new Intent(context, KtAppointmentRecordActivity.class);
                context.startActivity(intent);
                break;
            case R.mipmap.my_school:
                if (userInfo == null) {
                    ToastUtil.show(context, "没有数据,请刷新");
                    return;
                }
                // Users whose audit description marks them as unverified get a confirm dialog. Its
                // positive button opens the qualification screen and its negative button does
                // nothing. Everyone else goes straight to the study screen.
                if ("未认证".equals(userInfo.getIs_audit_desc())) {
                    DialogUtils.showConfirmDialog(context, "温馨提醒", "此功能只对认证用户开放\n请先进行个人认证", "取消", "去认证", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(MineGridLayoutAdapter.getContext(MineGridLayoutAdapter.this), QualificationTypeActivity.class);
                            MineGridLayoutAdapter.getContext(MineGridLayoutAdapter.this).startActivity(intent);

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else {
                    intent = new Intent(context, YCKStudyActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }
    /**
     * Opens the training page in the web view, with the user's mobile number appended as the phone
     * query value. A missing user or an empty mobile number shows a toast instead.
     */
    private void handleMcpTraining() {
        if (userInfo == null) {
            ToastUtil.showMessage(context, "无法获取用户信息");
        } else {
            if (StringUtil.isEmpty(userInfo.getMobile())) {
                ToastUtil.showMessage(context, "获取不到用户手机号");
            } else {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://m.carmarket-vip.example/#/?phone=" + userInfo.getMobile());
                context.startActivity(intent);

            }
        }
    }

}
