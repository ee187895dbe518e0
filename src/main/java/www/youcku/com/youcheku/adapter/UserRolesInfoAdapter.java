/*
 * Renders a single vlayout row describing the user's membership level and upgrade path from a
 * `CarInfoBean.PolicyDataBean`. The row shows the current role icon, the next-level icon and
 * upgrade text, and badges for 包提档, 包物流 and warranty, plus the procedure text and the
 * discounted-profit explanation. Tapping sections opens dialogs or a web page. The caller must
 * assign `layoutHelper`, `policy`, `context` and, for the dialogs, `role`, `uid` and
 * `transferDetail` on the public fields before the adapter is used, since there is no constructor
 * that sets them.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.LogisticsDialog;
import unnamed.ToastUtil;
import unnamed.PromotionDialog;
import unnamed.TransferMoneyDialog;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.TransferDetailBean;

/**
 * 会员信息,级别，升级详情
 */
public class UserRolesInfoAdapter extends DelegateAdapter.Adapter<UserRolesInfoAdapter.CarDetailInfoViewHolder> {

    /**
     * `role` is passed to the promotion dialog, and `uid` is appended to the upgrade page query.
     */
    public String role, uid;
    public Context context;
    public LayoutHelper layoutHelper;
    public CarInfoBean.PolicyDataBean policy;
    /**
     * Source for the transfer dialog; when it is null, or has no condition-name data, a toast is
     * shown instead.
     */
    public TransferDetailBean transferDetail;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns whatever helper the caller assigned; it must be set before the delegate adapter
        // requests it.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        //是否显示会员权限信息
        if (BlankUtils.isBlank(policy.getIs_show())) {
            if ("2".equals(policy.getCommission().getIs_warranty())) {
                // 不是质保车 隐藏
                return;
            }
        }

        //是否显示升级信息
        if (StringUtil.isNotEmpty(policy.getCommission().getNext_explain())) {
            holder.nextMoneyText.setText(policy.getCommission().getNext_money_desc());
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // Exact role names map to their own icons; a null, empty or unknown role shows
        // `icon_yckhy`.
        String levelRole = policy.getCommission().getUser_role();//当前身份(级别)
        //是否显示当前角色 产品图标
        if (StringUtil.isNotEmpty(levelRole) && "批盟商".equals(levelRole)) {
            holder.roleIcon.setImageResource(R.mipmap.icon_ckpmb);
        } else if (StringUtil.isNotEmpty(levelRole) && "加盟商".equals(levelRole)) {
            holder.roleIcon.setImageResource(R.mipmap.icon_ckjmb);
        } else if (StringUtil.isNotEmpty(levelRole) && "优客会员".equals(levelRole)) {
            holder.roleIcon.setImageResource(R.mipmap.icon_ckhy);
        } else if (StringUtil.isNotEmpty(levelRole) && "个人用户".equals(levelRole)) {
            holder.roleIcon.setImageResource(R.mipmap.icon_gryh);
        } else if (StringUtil.isNotEmpty(levelRole) && "大客户".equals(levelRole)) {
            holder.roleIcon.setImageResource(R.mipmap.icon_dkh);
        } else {
            holder.roleIcon.setImageResource(R.mipmap.icon_yckhy);
        }


        //是否显示升级信息

        if ((policy.getCommission().getNext_explain() == null) || ("".equals(policy.getCommission().getNext_explain()))) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            //升级角色显示
            int next_customer_type = policy.getCommission().getNext_customer_type();
            // Only types 3 to 6 set an icon; any other value leaves the image as inflated or as
            // set by an earlier bind.
            switch (next_customer_type) {
                case 3:
                    holder.customerTypeIcon.setImageResource(R.mipmap.icon_ckhy_hk);
                    break;
                case 4:
                    holder.customerTypeIcon.setImageResource(R.mipmap.icon_ckpmb_sk);
                    break;
                case 5:
                    holder.customerTypeIcon.setImageResource(R.mipmap.icon_ckpmb_hk);
                    break;
                case 6:
                    holder.customerTypeIcon.setImageResource(R.mipmap.icon_ckdkh_hk);
                    break;
            }
        }

        //会员类型显示(包提档)
        String promotion_way = policy.getCommission().getPromotion_way();
        if (StringUtil.isNotEmpty(promotion_way) && "包提档".equals(promotion_way)) {
            holder.promotionText.setVisibility(View.VISIBLE);
            holder.promotionText.setText(promotion_way);
        } else {
            holder.promotionText.setVisibility(View.GONE);
        }
        //物流
        String logistics_way = policy.getCommission().getLogistics_way();
        if (StringUtil.isNotEmpty(logistics_way) && "包物流".equals(logistics_way)) {
            holder.logisticsText.setVisibility(View.VISIBLE);
            holder.logisticsText.setText(logistics_way);
        } else {
            holder.logisticsText.setVisibility(View.GONE);
        }

        //包物流 || 包提档 || 质保车
        if ((StringUtil.isNotEmpty(logistics_way) && "包物流".equals(logistics_way)) || (StringUtil.isNotEmpty(promotion_way) && "包提档".equals(promotion_way)) || "1".equals(policy.getCommission().getIs_warranty())) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
        }

        //是否是质保车
        if ("1".equals(policy.getCommission().getIs_warranty())) {
            CarDetailInfoViewHolder.getWarrantyText(holder).setVisibility(View.VISIBLE);
        } else {
            CarDetailInfoViewHolder.getWarrantyText(holder).setVisibility(View.GONE);
        }

        //交易流程
        String procedures = policy.getCommission().getProcedures();
        if (StringUtil.isNotEmpty(procedures)) {
            holder.procedureLayout.setVisibility(View.VISIBLE);
            holder.procedureText.setText(procedures);
        } else {
            holder.procedureLayout.setVisibility(View.GONE);
        }

        //升级界面
        holder.container.setOnClickListener(view -> openRoleUpgrade(view));//前往会员中心
        String current = policy.getCommission().getCurrent_explain();//是否显示折后利润
        if (StringUtil.isEmpty(current)) {
            //权限折利润显示为隐藏
            holder.explainLayout.setVisibility(View.GONE);
        } else {
            holder.explainLayout.setVisibility(View.VISIBLE);
            holder.currentExplainText.setText(policy.getCommission().getCurrent_explain());
        }
        //转让详情
        holder.explainLayout.setOnClickListener(view -> showTransferDialog(view));

        holder.promotionLayout.setOnClickListener(view -> showPromotionDialog(view));
        holder.procedureLayout.setOnClickListener(view -> showLogisticsDialog(view));
    }

    private void showTransferDialog(View view) {
        // Guards both the bean and its condition list, because the dialog builds its list from
        // `getCondition_name_data()`.
        if (transferDetail == null || transferDetail.getCondition_name_data() == null) {
            ToastUtil.show(context, "弹窗数据获取为空");
            return;
        }
        TransferMoneyDialog dialog = new TransferMoneyDialog(context, transferDetail);
        dialog.show();
    }

    private void showPromotionDialog(View view) {
        // Passes the current `role` and commission data; `policy` must be non-null by this point.
        PromotionDialog dialog = new PromotionDialog(context, role, policy.getCommission());
        dialog.show();
    }

    private void showLogisticsDialog(View view) {
        LogisticsDialog dialog = new LogisticsDialog(context, policy.getCommission());
        dialog.show();
    }

    private void openRoleUpgrade(View v) {
        // `uid` is concatenated as is, so a null `uid` becomes the text "null" in the query.
        String url = "https://www.carshop.example/Mobile/Activity/role_upgrade?uid=" + uid;

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "权益介绍");
        // The title background colour is passed as an int extra for `WebViewActivity` to read.
        intent.putExtra("title_background", Color.parseColor("#ffffff"));
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_roles_upgrade, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, regardless of the data.
        return 1;
    }


    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView procedureText, logisticsText, promotionText, nextMoneyText, currentExplainText;
        public ConstraintLayout container;
        public RelativeLayout explainLayout;
        public RelativeLayout promotionLayout;
        public RelativeLayout procedureLayout;
        public ImageView roleIcon, customerTypeIcon;
        public final TextView warrantyText;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_upgrade);
            explainLayout = itemView.findViewById(R.id.rl_exclusive_1);//折后利润显示
            promotionLayout = itemView.findViewById(R.id.rl_promotion_grade);//提档显示

            procedureLayout = itemView.findViewById(R.id.rl_promotion_3);//物流

            procedureText = itemView.findViewById(R.id.tv_lc_name_1);
            logisticsText = itemView.findViewById(R.id.tv_promotion_4);
            promotionText = itemView.findViewById(R.id.tv_promotion_2);//提档
            nextMoneyText = itemView.findViewById(R.id.tv_upgrade);
            currentExplainText = itemView.findViewById(R.id.tv_exclusive_1);

            roleIcon = itemView.findViewById(R.id.iv_upgrade_icon);
            warrantyText = itemView.findViewById(R.id.tv_quality_grade);
            customerTypeIcon = itemView.findViewById(R.id.iv_upgrade);

        }

        /**
         * Static accessor for the final warranty badge view, used by the bind code.
         */
        public static TextView getWarrantyText(CarDetailInfoViewHolder holder) {
            return holder.warrantyText;
        }
    }
}
