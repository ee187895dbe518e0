/*
 * Renders one card per qualification entry and styles it by two integer fields of the bean. The
 * type picks the title, the description and the color family, and the status picks which of the
 * grayed, in-review, rejected, approved or icon layouts is shown. onBindViewHolder fills the texts
 * that every status shares and resets the review label's background. It then hands off to
 * bindAuditStatus for types 1 and 2, or to bindAuditStatusAlt for type 3, and both of those call
 * applyColors or applyColorsWithIcon for colors, arrow, icon and background. Holders are recycled,
 * so each branch sets every property that a previous binding could have changed.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.QualificationTypeBean;

public class QualificationTypeAdapter extends RecyclerView.Adapter<QualificationTypeAdapter.ViewHolder> {

    public final Context context;
    /**
     * The adapter reads this list directly in getItemCount and onBindViewHolder and does not copy
     * it, so a caller that changes or replaces it must notify the adapter before the list redraws.
     */
    public List<QualificationTypeBean.DataBean> dataList;

    public QualificationTypeAdapter(Context context, List<QualificationTypeBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_qualification_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An absent or empty list, an out-of-range position or a null bean returns before any view
        // is touched, and the holder keeps whatever it last showed.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        QualificationTypeBean.DataBean dataBean = dataList.get(position);
        if (dataBean == null) {
            return;
        }
        String temp = null;
        int type = dataBean.getType();
        // The status line always starts with the name. Types 1 and 3 may add the result of
        // formatCardId after a "\n", so a card id gives two lines, while type 2 shows the name
        // alone.
        StringBuilder statusText = new StringBuilder();
        statusText.append(dataBean.getName());
        switch (type) {
            case 1:
                // 个人
                holder.descText.setText("个人认证信息通用于优车库业务");
                holder.titleText.setText("个人认证");
                // The card id is appended only when formatCardId returns non-null; a null result
                // leaves the name as the whole status line.
                temp = DateUtil.formatCardId(dataBean.getCard_id());
                if (temp != null) {
                    statusText.append("\n").append(temp);
                }
                break;
            case 2:
                // 企业
                holder.descText.setText("企业认证信息通用于优车库业务");
                holder.titleText.setText("企业认证");
                break;
            case 3:
                // 优客会员
                holder.descText.setText("优客会员信息通用于优车库业务");
                holder.titleText.setText("优客会员认证");
                temp = DateUtil.formatCardId(dataBean.getCard_id());
                if (temp != null) {
                    statusText.append("\n").append(temp);
                }
                break;
            // Any other type sets no title or description and gets no audit styling below, only
            // the name in the status line.
            default:
                break;
        }
        holder.statusText.setText(statusText.toString());
        // Restores the background the review label had when it was inflated, because the rejected
        // status replaces it with auth_review_rejected_bg and a recycled holder would otherwise
        // keep that.
        holder.reviewText.setBackground(holder.reviewBackground);
        // Types 1 and 2 share one status mapping with colors per type, while type 3 has its own
        // mapping, which also handles a status 5.
        switch (type) {
            case 1:
            case 2:
                bindAuditStatus(dataBean, holder);
                break;
            case 3:
                bindAuditStatusAlt(dataBean, holder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return null != dataList ? dataList.size() : 0;
    }

    /**
     * 按认证状态设置个人、企业认证条目的显示<br>
     * 认证类型（1：个人，2：企业）
     */
    public void bindAuditStatus(QualificationTypeBean.DataBean dataBean, ViewHolder holder) {
        // The type only chooses between the personal and company resources inside each status
        // branch; any other type gets the visibility changes but no colors or background.
        int type = dataBean.getType();
        int status = dataBean.getStatus();
        switch (status) {
            // Status 0 shows the unverified view alone and grays every text and the arrow using
            // the unverified resources.
            case 0:
                holder.unauthView.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.titleText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.descText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.unauthView.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.auth_card_arrow_unverified, 0);
                switch (type) {
                    case 1:
                        holder.background.setBackgroundResource(R.mipmap.auth_card_personal_bg_unverified);
                        break;
                    case 2:
                        holder.background.setBackgroundResource(R.mipmap.auth_card_company_bg_unverified);
                        break;
                    default:
                        break;
                }
                break;
            // Status 1 shows the status text and the review label with the in-review text. The
            // status icon stays hidden even though applyColorsWithIcon sets its image.
            case 1:
                holder.unauthView.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.reviewText.setText("人工审核中");
                switch (type) {
                    case 1:
                        applyColorsWithIcon(holder, "#B4A999", "#90785B", "#D3C4AF", "#B4A999", R.mipmap.auth_card_arrow, R.drawable.drawable_02d1, R.mipmap.auth_card_personal_bg, "#A28B6B");
                        break;
                    case 2:
                        applyColorsWithIcon(holder, "#6F8AAD", "#3C6EB0", "#A6B7CC", "#80A9F2", R.mipmap.auth_card_arrow, R.drawable.drawable_0190, R.mipmap.auth_card_company_bg, "#3E90FF");
                        break;
                    default:
                        break;
                }
                break;
            // Status 2 applies the type's colors first and passes -1 so the icon image is left as
            // it is. The rejected color and background are set afterwards because
            // applyColorsWithIcon ends by setting the review label's color to its own textColor.
            case 2:
                switch (type) {
                    case 1:
                        applyColorsWithIcon(holder, "#B4A999", "#90785B", "#D3C4AF", "#B4A999", R.mipmap.auth_card_arrow, -1, R.mipmap.auth_card_personal_bg, "#A28B6B");
                        break;
                    case 2:
                        applyColorsWithIcon(holder, "#6F8AAD", "#3C6EB0", "#A6B7CC", "#80A9F2", R.mipmap.auth_card_arrow, -1, R.mipmap.auth_card_company_bg, "#3E90FF");
                        break;
                    default:
                        break;
                }
                holder.unauthView.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.reviewText.setText("人工审核-驳回");
                holder.reviewText.setTextColor(Color.parseColor("#F49392"));
                holder.reviewText.setBackgroundResource(R.drawable.auth_review_rejected_bg);
                break;
            // Status 3 shows the approved label. The color set here is then replaced by the last
            // argument of applyColorsWithIcon, so the label ends up #A28B6B for personal entries
            // and #3E90FF for company entries.
            case 3:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.unauthView.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.reviewText.setText("人工审核-通过");
                holder.reviewText.setTextColor(Color.parseColor("#A28B6B"));
                switch (type) {
                    case 1:
                        applyColorsWithIcon(holder, "#B4A999", "#90785B", "#D3C4AF", "#B4A999", R.mipmap.auth_card_arrow, R.drawable.drawable_02d1, R.mipmap.auth_card_personal_bg, "#A28B6B");
                        break;
                    case 2:
                        applyColorsWithIcon(holder, "#6F8AAD", "#3C6EB0", "#A6B7CC", "#80A9F2", R.mipmap.auth_card_arrow, R.drawable.drawable_0190, R.mipmap.auth_card_company_bg, "#3E90FF");
                        break;
                    default:
                        break;
                }
                break;
            // Status 4 is the one case of this mapping that shows the status icon and hides the
            // review label. Type 2 uses applyColors, which leaves the hidden label's color
            // untouched.
            case 4:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.unauthView.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                switch (type) {
                    case 1:
                        applyColorsWithIcon(holder, "#B4A999", "#90785B", "#D3C4AF", "#B4A999", R.mipmap.auth_card_arrow, R.mipmap.auth_personal_status_icon, R.mipmap.auth_card_personal_bg, "#A28B6B");
                        break;
                    case 2:
                        applyColors(holder, "#6F8AAD", "#3C6EB0", "#A6B7CC", "#80A9F2", R.mipmap.auth_card_arrow, R.mipmap.auth_company_status_icon, R.mipmap.auth_card_company_bg);
                        break;
                    default:
                        break;
                }
                break;
            // Any other status changes nothing, so the holder keeps the visibility and colors of
            // its last binding.
            default:
                break;
        }
    }


    /**
     * 按认证状态设置优客会员认证条目的显示
     */
    public final void bindAuditStatusAlt(QualificationTypeBean.DataBean dataBean, ViewHolder holder) {
        // Hiding the icon first means only status 3 shows it, since that is the one branch here
        // that makes it visible.
        holder.statusIcon.setVisibility(View.GONE);
        int status = dataBean.getStatus();
        switch (status) {
            // Status 0 and status 5 draw the same grayed unverified card with the member
            // background.
            case 0:
                holder.unauthView.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.GONE);
                holder.titleText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.descText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.unauthView.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.auth_card_arrow_unverified, 0);
                holder.background.setBackgroundResource(R.mipmap.auth_card_member_bg_unverified);
                break;
            case 1:
                holder.unauthView.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.reviewText.setText("人工审核中");
                applyColorsWithIcon(holder, "#BE8272", "#BE8272", "#E2B8AD", "#CE9C8F", R.mipmap.auth_card_arrow, R.drawable.drawable_033b, R.mipmap.auth_card_member_bg, "#BE8272");
                break;
            // The rejected color and background must come after applyColorsWithIcon so that its
            // "#BE8272" label color does not overwrite them.
            case 2:
                applyColorsWithIcon(holder, "#BE8272", "#BE8272", "#E2B8AD", "#CE9C8F", R.mipmap.auth_card_arrow, -1, R.mipmap.auth_card_member_bg, "#BE8272");
                holder.unauthView.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.reviewText.setText("人工审核-驳回");
                holder.reviewText.setTextColor(Color.parseColor("#F49392"));
                holder.reviewText.setBackgroundResource(R.drawable.auth_review_rejected_bg);
                break;
            // Status 3 shows the member status icon instead of a review label.
            case 3:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.unauthView.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.GONE);
                applyColors(holder, "#BE8272", "#BE8272", "#E2B8AD", "#CE9C8F", R.mipmap.auth_card_arrow, R.mipmap.auth_member_status_icon, R.mipmap.auth_card_member_bg);
                break;
            case 4:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.unauthView.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.VISIBLE);
                holder.reviewText.setText("人工审核-通过");
                // This color is replaced right after by the last argument of applyColorsWithIcon,
                // so the approved label shows in #BE8272.
                holder.reviewText.setTextColor(Color.parseColor("#A28B6B"));
                applyColorsWithIcon(holder, "#BE8272", "#BE8272", "#E2B8AD", "#CE9C8F", R.mipmap.auth_card_arrow, R.drawable.drawable_033b, R.mipmap.auth_card_member_bg, "#BE8272");
                break;
            case 5:
                holder.unauthView.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.titleText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.descText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.unauthView.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setTextColor(Color.parseColor("#BCBCBC"));
                holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.auth_card_arrow_unverified, 0);
                holder.background.setBackgroundResource(R.mipmap.auth_card_member_bg_unverified);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the card's views once per inflated row, so binding only sets properties on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView statusText;
        public TextView reviewText;
        public TextView unauthView;
        public TextView descText;
        public ImageView statusIcon;
        public RelativeLayout background;
        public TextView priceText;
        /**
         * The review label's background as inflated, kept so that each bind can restore it after a
         * rejected-status binding has replaced it.
         */
        private final Drawable reviewBackground;


        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text_9);
            statusText = itemView.findViewById(R.id.status_text);
            reviewText = itemView.findViewById(R.id.review_text);
            unauthView = itemView.findViewById(R.id.unauth_view);
            descText = itemView.findViewById(R.id.desc_text);
            statusIcon = itemView.findViewById(R.id.status_icon);
            background = itemView.findViewById(R.id.background);
            // Holds the tv_look_detail text; its right-hand compound drawable is the arrow that
            // applyColors sets.
            priceText = itemView.findViewById(R.id.tv_look_detail);
            reviewBackground = reviewText.getBackground();
        }
    }

    /**
     * 设置各文字颜色、箭头图标、审核状态图标和条目背景
     *
     * @param holder     当前条目
     * @param brand      说明文字颜色
     * @param content    名称文字颜色
     * @param compensate 右侧文字颜色
     * @param desc       标题文字颜色
     * @param res        箭头图标
     * @param drawableId 审核状态图标
     * @param id         条目背景
     */
    public final void applyColors(ViewHolder holder, String brand, String content, String compensate, String desc, int res, int drawableId, int id) {
        // Each color string goes through Color.parseColor, which throws IllegalArgumentException
        // for a string it cannot parse, so callers pass "#RRGGBB" literals.
        holder.descText.setTextColor(Color.parseColor(brand));
        holder.statusText.setTextColor(Color.parseColor(content));
        holder.priceText.setTextColor(Color.parseColor(compensate));
        holder.titleText.setTextColor(Color.parseColor(desc));
        // Only the right-hand slot gets the arrow; passing 0 clears the other three slots.
        holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        // Unlike applyColorsWithIcon there is no -1 check here, so a real resource id has to be
        // passed every time.
        holder.statusIcon.setImageResource(drawableId);
        holder.background.setBackgroundResource(id);
    }


    /**
     * 设置各文字颜色、箭头图标、审核状态图标、条目背景和审核文字颜色
     *
     * @param holder     当前条目
     * @param brand      说明文字颜色
     * @param content    名称文字颜色
     * @param compensate 右侧文字颜色
     * @param desc       标题文字颜色
     * @param res        箭头图标
     * @param drawableId 审核状态图标，为 -1 时不设置
     * @param id         条目背景
     * @param textColor  审核文字颜色
     */
    public final void applyColorsWithIcon(ViewHolder holder, String brand, String content, String compensate, String desc, int res, int drawableId, int id, String textColor) {
        holder.descText.setTextColor(Color.parseColor(brand));
        holder.statusText.setTextColor(Color.parseColor(content));
        holder.priceText.setTextColor(Color.parseColor(compensate));
        holder.titleText.setTextColor(Color.parseColor(desc));
        holder.priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        // A value of -1 leaves the icon's current image in place, which the rejected branches use
        // because the icon is hidden there.
        if (-1 != drawableId) {
            holder.statusIcon.setImageResource(drawableId);
        }
        holder.background.setBackgroundResource(id);
        // The review color is set last, so a caller that wants a different review color, as the
        // rejected branches do, must set it after this call.
        holder.reviewText.setTextColor(Color.parseColor(textColor));
    }

}
