/*
 * A RecyclerView adapter that lists MsgBean messages for a MsgActivity, holding them in one list
 * that callers replace, extend or mark as read. While binding each row, it picks a bracketed label
 * and a target screen from the pair of account type and message type, joins the comma-separated
 * content into lines and styles the row as read or unread. A tap first checks the network, then
 * tells the optional listener. It then either only marks the message read or opens the chosen
 * screen: for result with request code 110 when unread, plainly when already read.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.logistics.InquireLogisticsRecordActivity;
import www.youcku.com.youcheku.activity.activity.store.NewBusinessActivity;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.RecommendActivity;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.activity.index.finance.StagingDetailActivity;
import www.youcku.com.youcheku.activity.index.sasa.ColleaguesOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.ComplainProgressActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.contract.SalesStatementActivity;
import www.youcku.com.youcheku.activity.mine.money.BillingStatementDetailActivity;
import www.youcku.com.youcheku.activity.mine.money.PaymentVoucherDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.PreSaleOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.verify.ArtificialAuditCompanyResultActivity;
import www.youcku.com.youcheku.activity.mine.verify.ArtificialAuditPersonResultActivity;
import www.youcku.com.youcheku.bean.MsgBean;

/**
 * The adapter owns the backing list, and every change to it goes through the mutators below, each
 * ending in notifyDataSetChanged. Rows therefore rebind from the current list state.
 */
public class MsgCenterAdapter extends RecyclerView.Adapter<MsgCenterAdapter.ViewHolder> {
    /**
     * Used as the Context for inflating rows and building intents, to launch target screens, and
     * to report single-message reads through oneUpdate.
     */
    public final MsgActivity activity;
    /**
     * Created once in the constructor and never reassigned, so callers must change rows through
     * replaceMessages, addMessages or markAsRead rather than by swapping lists.
     */
    public final List<MsgBean> messages;
    /**
     * Optional; null means taps skip the callback and go straight to the read/open logic.
     */
    public CarClickListener listener;

    public MsgCenterAdapter(MsgActivity activity) {
        this.activity = activity;
        messages = new ArrayList<>();
    }

    /**
     * Clears first so the list ends up equal to messageList, as on a fresh load. messageList must
     * be non-null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void replaceMessages(List<MsgBean> messageList) {
        messages.clear();
        messages.addAll(messageList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, as for a further page, without removing duplicates. A
     * message passed twice shows as two rows.
     */
    public void addMessages(List<MsgBean> messageList) {
        messages.addAll(messageList);
        notifyDataSetChanged();
    }

    /**
     * The literal "all" marks every row read. Any other value marks each row whose id equals it,
     * so duplicated ids are all marked and an unmatched id changes nothing. With a non-empty list,
     * a null msgId reaches msgId.equals and throws.
     */
    public void markAsRead(String msgId) {
        if ("all".equals(msgId)) {
            for (int i = 0; i < messages.size(); i++) {
                messages.get(i).setIs_read("1");
            }
        } else {
            for (int i = 0; i < messages.size(); i++) {
                if (msgId.equals(messages.get(i).getId())) {
                    messages.get(i).setIs_read("1");
                }
            }
        }

        // Rebinds every row so unread dots and text colours follow the new is_read values.
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgCenterAdapter.ViewHolder holder, int position) {
        // Positions outside the list leave the holder untouched, showing whatever it last
        // displayed.
        if (messages.size() != 0 && position < messages.size() && position >= 0) {

            final MsgBean bean = messages.get(position);
            String type_article = bean.getType();
            String content = bean.getContent();
            String top_status = bean.getIs_top();
            // One-element arrays let the click lambda read values chosen later in the switch,
            // since a lambda may only capture effectively final locals.
            final Intent[] intent = new Intent[1];
            final boolean[] unknownType = new boolean[1];
            // Stays empty for types whose case sets no label, such as "20", "35" or "42", so their
            // label view shows nothing.
            String type_title = "";
            StringBuilder msgCenterContent = new StringBuilder();
            final String accountType = bean.getAccount_type();

            // A content of "a,b,c" becomes "a\nb\nc". Trailing empty pieces are dropped by split,
            // so "a,b," shows "a\nb". A content made only of commas splits to zero pieces and is
            // shown unchanged. A null content throws here.
            String[] contents_ = content.split(",");
            if (contents_.length > 0) {
                for (int i = 0; i < contents_.length; i++) {
                    String substr_content = contents_[i];
                    if (i != contents_.length - 1) {
                        msgCenterContent.append(substr_content);
                        msgCenterContent.append("\n");
                    } else {
                        msgCenterContent.append(substr_content);
                    }
                }
            } else {
                msgCenterContent.append(content);
            }

            // Account type "2" has its own mapping. Here "1" and "3" point to different screens
            // than in the other branches, and "6" reaches the payment voucher screen.
            if ("2".equals(accountType)) {
                // Switching on a String throws NullPointerException when it is null, so every
                // bound message needs a non-null type. The same holds for both switches below.
                switch (type_article) {
                    case "1":
                        type_title = "[账单消息]";
                        intent[0] = new Intent(activity, BillingStatementDetailActivity.class);
                        intent[0].putExtra("details_id", bean.getType_id());
                        intent[0].putExtra("type", 2);
                        break;
                    case "2":
                        type_title = "[车款消息]";
                        intent[0] = new Intent(activity, CarFareApplicationActivity.class);
                        intent[0].putExtra("order_type", 2);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "3":
                    case "7":
                    case "44":
                        type_title = "[订单消息]";
                        intent[0] = new Intent(activity, BidOrderDetailActivity.class);
                        intent[0].putExtra("order_id", bean.getType_id());
                        break;
                    case "5":
                        type_title = "[退车款消息]";
                        intent[0] = new Intent(activity, RefundDetailActivity.class);
                        intent[0].putExtra("order_type", 2);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "6":
                        type_title = "[客户付款凭证消息]";
                        intent[0] = new Intent(activity, PaymentVoucherDetailActivity.class);
                        intent[0].putExtra("receipts_id", bean.getType_id());
                        intent[0].putExtra("type", 2);
                        break;
                    case "12":
                        type_title = "[竞拍推送消息]";
                        intent[0] = new Intent(activity, BiddingCarDetailActivity.class);
                        intent[0].putExtra("auction_id", bean.getType_id());
                        break;
                    case "13":
                        type_title = "[专场推送消息]";
                        intent[0] = new Intent(activity, SpecialBiddingActivity.class);
                        // The special id is parsed to long here, so a type_id that is not a
                        // decimal long throws NumberFormatException during binding, not on tap.
                        intent[0].putExtra("special_id", Long.parseLong(bean.getType_id()));
                        break;
                    case "32":
                        type_title = "[系统通知]";
                        intent[0] = new Intent(activity, ComplainProgressActivity.class);
                        break;
                    default:
                        unknownType[0] = true;
                        break;
                }
            } else if ("3".equals(accountType)){
                switch (type_article) {
                    case "1":
                    case "2":
                    case "7":
                    case "44":
                        type_title = "[订单消息]";
                        intent[0] = new Intent(activity, NewCarOrderDetailActivity.class);
                        intent[0].putExtra("order_id", bean.getType_id());
                        break;
                    case "3":
                        type_title = "[账单消息]";
                        intent[0] = new Intent(activity, BillingStatementDetailActivity.class);
                        intent[0].putExtra("details_id", bean.getType_id());
                        intent[0].putExtra("type", 3);
                        break;
                    case "5":
                        type_title = "[退车款消息]";
                        intent[0] = new Intent(activity, RefundDetailActivity.class);
                        intent[0].putExtra("order_type", 3);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "6":
                        type_title = "[客户付款凭证消息]";
                        intent[0] = new Intent(activity, PaymentVoucherDetailActivity.class);
                        intent[0].putExtra("receipts_id", bean.getType_id());
                        intent[0].putExtra("type", 3);
                        break;
                    case "9":
                        type_title = "[车款消息]";
                        intent[0] = new Intent(activity, CarFareApplicationActivity.class);
                        intent[0].putExtra("order_type", 3);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    default:
                        unknownType[0] = true;
                        break;
                }
            } else {
                // Every other account type, including null, uses this mapping. It passes 1 as the
                // order or type flag.
                switch (type_article) {
                    case "1":
                        type_title = "[订单消息]";
                        intent[0] = new Intent(activity, OrderDetailActivity.class);
                        intent[0].putExtra("order_id", bean.getType_id());
                        break;
                    case "2":
                        type_title = "[车款消息]";
                        intent[0] = new Intent(activity, CarFareApplicationDetailActivity.class);
                        intent[0].putExtra("order_type", 1);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "3":
                        type_title = "[账单消息]";
                        intent[0] = new Intent(activity, BillingStatementDetailActivity.class);
                        intent[0].putExtra("type", 1);
                        intent[0].putExtra("details_id", bean.getType_id());
                        break;
                    case "4":
                        type_title = "[客户付款到账消息]";
                        intent[0] = new Intent(activity, PaymentVoucherDetailActivity.class);
                        intent[0].putExtra("receipts_id", bean.getType_id());
                        intent[0].putExtra("type", 1);
                        break;
                    case "5":
                        type_title = "[退车款消息]";
                        intent[0] = new Intent(activity, RefundDetailActivity.class);
                        intent[0].putExtra("order_type", 1);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "7":
                        type_title = "[注销成功通知]";
                        // The label set here is still shown, even though the tap handler returns
                        // before any intent for "7" would start.
                        intent[0] = new Intent();
                        break;
                    case "8":
                        type_title = "[系统消息]";
                        intent[0] = new Intent(activity, ArtificialAuditPersonResultActivity.class);
                        break;
                    case "9":
                        type_title = "[系统消息]";
                        intent[0] = new Intent(activity, ArtificialAuditCompanyResultActivity.class);
                        intent[0].putExtra("organId", bean.getType_id());
                        break;
                    case "-2":
                        type_title = "[车款消息]";
                        intent[0] = new Intent(activity, CarFareApplicationActivity.class);
                        intent[0].putExtra("order_type", 1);
                        intent[0].putExtra("transfer_id", bean.getType_id());
                        break;
                    case "10":
                        type_title = "[系統通知]";
                        intent[0] = new Intent(activity, WebViewActivity.class);
                        intent[0].putExtra("url", bean.getUrl());
                        break;
                    case "11":
                        type_title = "[订单消息]";
                        intent[0] = new Intent(activity, NewCarOrderDetailActivity.class);
                        intent[0].putExtra("intention_id", bean.getType_id());
                        break;
                    case "12":
                        type_title = "[订单消息]";
                        intent[0] = new Intent(activity, BiddingCarDetailActivity.class);
                        intent[0].putExtra("auction_id", bean.getType_id());
                        break;
                    case "20":
                        // Case "20" sets no label, so the row shows an empty label but still opens
                        // the detail screen with the clue id.
                        intent[0] = new Intent(activity, StagingDetailActivity.class);
                        intent[0].putExtra("clue_id", bean.getType_id());
                        break;
                    case "30":
                        type_title = "[物流报价提醒]";
                        intent[0] = new Intent(activity, InquireLogisticsRecordActivity.class);
                        break;
                    case "31":
                        type_title = "[新商机提醒]";
                        intent[0] = new Intent(activity, NewBusinessActivity.class);
                        break;
                    case "35":
                    case "37":
                    case "38":
                        // All three types open the same recommend screen, tagged with a from-page
                        // marker and the message's car config ids.
                        intent[0] = new Intent(activity, RecommendActivity.class);
                        intent[0].putExtra("fromPage", "FROM_PAGE_MSG");
                        intent[0].putExtra("config_id", bean.getCar_config_ids());
                        break;
                    case "39":
                    case "40":
                    case "41":
                        // These types deliberately have no target and, unlike unknown types,
                        // show no toast on tap.
                        intent[0] = null;
                        break;
                    case "42":
                        intent[0] = new Intent(activity, SalesStatementActivity.class);
                        intent[0].putExtra("msg_id", bean.getId());
                        break;
                    case "43":
                        intent[0] = new Intent(activity, ColleaguesOrderDetailActivity.class);
                        intent[0].putExtra("store_order_id", bean.getType_id());
                        break;
                    // Unlike "44" in the other two branches, this one opens the used-car order
                    // detail with the label "[系统消息]".
                    case "44":
                        type_title = "[系统消息]";
                        intent[0] = new Intent(activity, OrderDetailActivity.class);
                        intent[0].putExtra("order_id", bean.getType_id());
                        break;
                    case "45":
                    case "46":
                    case "47":
                        // These three types pass both the order id and the message id, while type
                        // "42" passes only the message id.
                        intent[0] = new Intent(activity, PreSaleOrderDetailActivity.class);
                        intent[0].putExtra("order_id", bean.getType_id());
                        intent[0].putExtra("msg_id", bean.getId());
                        break;
                    default:
                        unknownType[0] = true;
                }
            }
            //点击进入消息详情
            holder.itemView.setOnClickListener(v -> {
                // The network check runs before everything else, so an offline tap neither
                // notifies the listener nor changes the read state.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showErrorToast(activity, "似乎与互联网断开了连接");
                    return;
                }
                if (null != listener) {
                    // The listener runs before the read/open decision and cannot stop it.
                    listener.onItemClick(v, position, bean);
                }
                //此类消息不跳转，只标记为已读
                if (StringUtil.isNotEmpty(bean.getType())) {
                    // Type "7" returns here for every account type, so any intent built for "7"
                    // above is never started. Account type "2" with type "4" has no case of its
                    // own: it falls to the default case and is only marked read on
                    // tap.
                    if ("7".equals(bean.getType()) || ("2".equals(accountType) && "4".equals(bean.getType()))) {
                        // The bean is marked read in memory and the activity is told its id. No
                        // notify call follows, so the row keeps its unread styling until the next
                        // rebind.
                        ToastUtil.showToast(activity, "消息已读");
                        bean.setIs_read("1");
                        activity.oneUpdate(bean.getId());
                        return;
                    }
                }

                // Default cases leave intent[0] null, so an unknown type shows only this toast and
                // then opens nothing below. Types "39" to "41" also leave it null but skip the
                // toast.
                if (unknownType[0]) {
                    ToastUtil.showToast(activity, "未知类型的消息");
                }
                // Only an is_read of exactly "0" counts as unread; null or any other value takes
                // the plain-start path. For example, a first tap on "0" sets "1" and starts for
                // result with code 110. A later tap on the same bean then uses startActivity.
                if ("0".equals(bean.getIs_read())) {
                    if (intent[0] != null) {
                        bean.setIs_read("1");
                        activity.startActivityForResult(intent[0], 110);
                    }
                } else {
                    if (intent[0] != null) {
                        activity.startActivity(intent[0]);
                    }
                }
            });

            // This check uses the same "0" test as the tap handler, so the dot and colours agree
            // with the path a tap would take.
            if ("0".equals(bean.getIs_read())) {
                holder.unreadDot.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#333333"));
                holder.contentView.setTextColor(Color.parseColor("#666666"));
                holder.subtitleView.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.unreadDot.setVisibility(View.GONE);
                // Read rows keep the unread RGB values with an alpha byte of 0x99, which is
                // 153/255, about 60% opacity. The text fades without changing hue.
                holder.titleView.setTextColor(Color.parseColor("#99333333"));
                holder.contentView.setTextColor(Color.parseColor("#99666666"));
                holder.subtitleView.setTextColor(Color.parseColor("#99999999"));
            }
            // Title and content come straight from the bean, while the label comes from the
            // mapping above and the time from DateUtil.
            holder.titleView.setText(bean.getTitle());
            holder.labelView.setText(type_title);
            holder.contentView.setText(msgCenterContent.toString());
            holder.timeView.setText(DateUtil.formatTime(bean.getTime(), null));
            // Only an is_top of "1" shows the tag. INVISIBLE instead of GONE keeps its space, so
            // pinned and unpinned rows keep the same layout.
            if ("1".equals(top_status)) {
                holder.topTag.setVisibility(View.VISIBLE);
            } else {
                holder.topTag.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public MsgCenterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied to the item.
        View item = View.inflate(activity, R.layout.item_msg_center, null);
        return new ViewHolder(item);
    }

    /**
     * Looks up every row view once at creation so binding reuses the references instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView topTag;
        public TextView contentView;
        public TextView titleView;
        public TextView labelView;
        public TextView subtitleView;
        public TextView timeView;
        public ImageView unreadDot;

        public ViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.item_msg_center_article_type_tv);
            timeView = itemView.findViewById(R.id.item_msg_center_time_tv);
            RelativeLayout item_msg_center_content_rl = itemView.findViewById(R.id.item_msg_center_content_rl);
            titleView = itemView.findViewById(R.id.item_msg_center_title_tv);
            contentView = itemView.findViewById(R.id.item_msg_center_content_tv);
            unreadDot = itemView.findViewById(R.id.item_msg_center_unread_dot_iv);
            subtitleView = itemView.findViewById(R.id.item_msg_center_title_tag_tv);
            topTag = itemView.findViewById(R.id.item_msg_center_top_tag_iv);
        }
    }
}
