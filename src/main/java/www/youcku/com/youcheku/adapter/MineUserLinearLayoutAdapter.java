/*
 * Renders the single header row of the user's page: role badge, name, masked mobile, verification
 * state, organisation, balance, avatar, order counts, banner, and a section whose visibility the
 * host controls. setUserInfo and setVisibility2 each store their value and trigger a rebind.
 * Binding does nothing until user info has been set. The verification state comes from a stored
 * preference rather than from the user info. It also decides whether the action text opens account
 * switching or the qualification flow.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import unnamed.Analytics;
import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.PreferenceUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.login.UserAccountActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.view.CircleImageView;

public class MineUserLinearLayoutAdapter extends DelegateAdapter.Adapter<MineUserLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public UserData.UserInfoBean userInfo;
    /**
     * Any value other than 0 shows the section layout; only 0 hides it.
     */
    public int visibility = 1;
    public final LayoutHelper layoutHelper;

    public MineUserLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        // Until setUserInfo supplies data, the row keeps its inflated defaults.
        if (userInfo == null) {
            return;
        }
        String role_name = userInfo.getRole_name();

        // Two roles hide the badge and three show their own drawable. Any other role name,
        // including null, leaves the badge as an earlier bind set it, because recycled views keep
        // their state.
        if ("游客".equals(role_name)) {
            holder.roleIcon.setVisibility(View.GONE);
        } else if ("个人用户".equals(role_name)) {
            holder.roleIcon.setVisibility(View.GONE);
        } else if ("加盟商".equals(role_name)) {
            holder.roleIcon.setVisibility(View.VISIBLE);
            holder.roleIcon.setImageResource(R.drawable.role_icon_franchisee);
        } else if ("优客会员".equals(role_name)) {
            holder.roleIcon.setVisibility(View.VISIBLE);
            holder.roleIcon.setImageResource(R.drawable.role_icon_member);
        } else if ("批盟商".equals(role_name)) {
            holder.roleIcon.setVisibility(View.VISIBLE);
            holder.roleIcon.setImageResource(R.drawable.role_icon_wholesaler);
        }
        String realname = userInfo.getRealname();
        if (realname != null) {
            // Removes the unverified marker text wherever it appears in the name.
            realname = realname.replace("(未认证)", "");
        }
        holder.nameText.setText(realname);
        holder.mobileText.setText(DateUtil.formatMobile(userInfo.getMobile()));
        // Verification is read from preferences on each bind, so a change there shows only after
        // the next rebind.
        boolean isAudit = PreferenceUtil.getBoolean(context, "IS_AUDIT_DESC", false);
        if (isAudit) {
            holder.auditIcon.setVisibility(View.VISIBLE);
            holder.actionText.setText("切换");
            int login_role = userInfo.getLogin_role();
            // Roles 0 and -1 show the no-linked-company text, and 1 and 2 show the organisation
            // name. Any other value leaves whatever text the view already held.
            switch (login_role) {
                case 0:
                case -1:
                    holder.organText.setText("个人账号无关联企业");
                    break;
                case 1:
                case 2:
                    holder.organText.setText(userInfo.getOrgan_name());
                    break;
            }
        } else {
            holder.actionText.setText("去认证");
            holder.auditIcon.setVisibility(View.GONE);
            holder.organText.setText("实名认证后解锁更多功能");
        }
        String all_balance = userInfo.getAll_balance();
        // Both spellings of zero render as 0.00 directly and skip the parse below.
        if ("0".equals(all_balance) || "0.0".equals(all_balance)) {
            // The two-argument fromHtml exists only from API 24, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.balanceText.setText(Html.fromHtml("<font><small>¥ </small></font>0.00", Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.balanceText.setText(Html.fromHtml("<font><small>¥ </small></font>0.00"));
            }
        } else {
            // Parses through BigDecimal and formats with two fixed decimals, so "1234.5" becomes
            // 1234.50 and "7" becomes 7.00. A null or non-numeric balance throws inside the try,
            // is only printed, and leaves the previous text in place.
            try {
                DecimalFormat df = new DecimalFormat("#0.00");
                double number = new BigDecimal(all_balance).doubleValue();
                String balanceText = df.format(number);
                String all_balances = "<font><small>¥ </small></font>" + balanceText;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.balanceText.setText(Html.fromHtml(all_balances, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.balanceText.setText(Html.fromHtml(all_balances));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String head_img = userInfo.getHead_img();
        // A null avatar url leaves the current image untouched.
        if (head_img != null) {
            // Cuts the url at the OSSAccessKeyId query and keeps only the part before it for
            // loading.
            String[] split = head_img.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                head_img = split[0];
            }
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.avatar_placeholder);
            // The placeholder shows while the image loads; the options are set as defaults on this
            // context's request manager before the load starts.
            RequestManager with = Glide.with(context);
            with.setDefaultRequestOptions(imageOptions);
            with.load(head_img).into(holder.avatar);
        }

        // Each order badge is hidden when its count is blank, and otherwise shows the count text
        // exactly as given.
        if (BlankUtils.isBlank(userInfo.getYck_order_count())) {
            holder.yckOrderCount.setVisibility(View.GONE);
        } else {
            holder.yckOrderCount.setVisibility(View.VISIBLE);
            holder.yckOrderCount.setText(userInfo.getYck_order_count());
        }
        if (BlankUtils.isBlank(userInfo.getYcp_order_count())) {
            holder.ycpOrderCount.setVisibility(View.GONE);
        } else {
            holder.ycpOrderCount.setVisibility(View.VISIBLE);
            holder.ycpOrderCount.setText(userInfo.getYcp_order_count());
        }
        if (BlankUtils.isBlank(userInfo.getNc_order_count())) {
            holder.ncOrderCount.setVisibility(View.GONE);
        } else {
            holder.ncOrderCount.setVisibility(View.VISIBLE);
            holder.ncOrderCount.setText(userInfo.getNc_order_count());
        }
        if (BlankUtils.isBlank(userInfo.getPre_sale_order_count())) {
            holder.preSaleOrderCount.setVisibility(View.GONE);
        } else {
            holder.preSaleOrderCount.setVisibility(View.VISIBLE);
            holder.preSaleOrderCount.setText(userInfo.getPre_sale_order_count());
        }
        // The banner is hidden for a null or empty url, and otherwise loaded with no placeholder.
        if (userInfo.getYkhy_banner_pic() == null || "".equals(userInfo.getYkhy_banner_pic())) {
            holder.bannerImage.setVisibility(View.GONE);
        } else {
            holder.bannerImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(userInfo.getYkhy_banner_pic()).into(holder.bannerImage);
        }
        if (visibility == 0){
            LinearViewHolder.getSectionLayout(holder).setVisibility(View.GONE);
        }else {
            LinearViewHolder.getSectionLayout(holder).setVisibility(View.VISIBLE);
        }
        // The VIP layout is hidden on every bind, whatever the user data.
        holder.vipLayout.setVisibility(View.GONE);
        // The listener captures the verification flag read during this bind, so a tap acts on that
        // state.
        holder.actionText.setOnClickListener(v -> onIdentityClick(isAudit, v));
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_user_linear_layout, parent, false));
    }

    /**
     * Stores the section visibility flag and rebinds the row.
     */
    public void setVisibility2(int visibility) {
        this.visibility = visibility;
        notifyDataSetChanged();
    }

    public void setUserInfo(UserData.UserInfoBean userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public TextView pointsText;
        public ImageView messageIcon, auditIcon;
        public ImageView settingsIcon, roleIcon;
        public TextView balanceText;
        public TextView favoriteText;
        public TextView couponText;
        public TextView organText;
        public TextView nameText;
        public TextView actionText;
        public TextView levelText;
        public TextView mobileText;
        public TextView yckOrderCount;
        public TextView supportText;
        public TextView signText;
        public TextView preSaleOrderCount;
        public TextView ycpOrderCount;
        public TextView ncOrderCount;
        public TextView subtitleText;
        public CircleImageView avatar;
        public RelativeLayout shopLayout, serviceLayout, orderLayout, vipLayout, ycpLayout, ncLayout;
        public RelativeLayout walletLayout;
        public ImageView bannerImage;
        public FrameLayout badgeContainer;
        /**
         * Hands the adapter the section layout whose visibility follows the adapter's flag.
         */
        public static RelativeLayout getSectionLayout(LinearViewHolder holder) {
            return holder.sectionLayout;
        }

        public final RelativeLayout sectionLayout;

        /**
         * Resolves each view by id once per holder, so binds avoid repeated lookups.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            organText = itemView.findViewById(R.id.tv_company);
            vipLayout = itemView.findViewById(R.id.vip_layout);
            RelativeLayout shopLayoutHolder = itemView.findViewById(R.id.relative_layou);
            balanceText = itemView.findViewById(R.id.balance_text_2);
            nameText = itemView.findViewById(R.id.tv_fragment_mine_user_name);
            mobileText = itemView.findViewById(R.id.tv_fragment_mine_user_tel);
            subtitleText = itemView.findViewById(R.id.tv_order_all);
            avatar = itemView.findViewById(R.id.avatar);
            shopLayout = itemView.findViewById(R.id.shop_layout);
            signText = itemView.findViewById(R.id.tv_old_car_order);
            pointsText = itemView.findViewById(R.id.points_text);
            levelText = itemView.findViewById(R.id.tv_new_car_order);
            actionText = itemView.findViewById(R.id.action_text_2);
            walletLayout = itemView.findViewById(R.id.wallet_layout);
            couponText = itemView.findViewById(R.id.coupon_text);
            favoriteText = itemView.findViewById(R.id.favorite_text);
            TextView groupText = itemView.findViewById(R.id.tv_coupons_count);
            preSaleOrderCount = itemView.findViewById(R.id.tv_presale_count);
            orderLayout = itemView.findViewById(R.id.order_layout);
            ycpLayout = itemView.findViewById(R.id.ycp_layout);
            ncLayout = itemView.findViewById(R.id.nc_layout);
            yckOrderCount = itemView.findViewById(R.id.tv_old_order_count);
            ycpOrderCount = itemView.findViewById(R.id.ycp_order_count);
            ncOrderCount = itemView.findViewById(R.id.tv_new_order_count);
            supportText = itemView.findViewById(R.id.tv_msg_count);
            settingsIcon = itemView.findViewById(R.id.settings_icon);
            serviceLayout = itemView.findViewById(R.id.service_layout_2);
            bannerImage = itemView.findViewById(R.id.banner_image);
            messageIcon = itemView.findViewById(R.id.message_icon);
            roleIcon = itemView.findViewById(R.id.role_icon);
            badgeContainer = itemView.findViewById(R.id.badge_container);
            auditIcon = itemView.findViewById(R.id.audit_icon);
            sectionLayout = itemView.findViewById(R.id.section_layout_2);
        }
    }

    @Override
    public int getItemCount() {
        // The header is always one row; whether it shows content depends on userInfo being set.
        return 1;
    }

    /**
     * Verified users log an event and open account switching. Others open the qualification screen
     * with FLAG_ACTIVITY_CLEAR_TOP. If that screen is already in the task, the flag clears the
     * activities above it instead of stacking a second copy on top.
     */
    private void onIdentityClick(boolean auditDesc, View view) {
        if (auditDesc) {
            Analytics.onEvent("我的-商家切换");
            Intent intent = new Intent(context, UserAccountActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, QualificationTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}
