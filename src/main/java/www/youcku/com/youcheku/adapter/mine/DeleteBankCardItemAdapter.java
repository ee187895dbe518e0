/*
 * Lists bank cards for a delete screen. Each row shows the bank name with an optional common-card
 * tag, the holder name with a formatted account number, the branch address, and a checkbox drawn
 * from the bean's check flag. The detail button opens a dialog titled "完整卡号" with the account
 * passed through DateUtil.mask. The list passed to the constructor is kept by reference and
 * returned by getItems, so the caller and the adapter share it. Checkbox taps go to
 * OnCheckListener; because each bind redraws the box from the bean's check flag, the listener has
 * to store the change in the bean for it to survive a rebind.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BankCardManageBean;

public class DeleteBankCardItemAdapter extends RecyclerView.Adapter<DeleteBankCardItemAdapter.ViewHolder> {

    public final Context context;
    public List<BankCardManageBean.DataBean> items;

    public List<BankCardManageBean.DataBean> getItems() {
        return items;
    }

    /**
     * Must be set before any checkbox is tapped, because onCheckClick calls it with no null check.
     */
    public OnCheckListener listener;
    public DeleteBankCardItemAdapter(Context context, List<BankCardManageBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Guards against an empty list and positions outside it, leaving the holder as it was.
        if (items == null || items.size() == 0)return;
        if (position < 0 || position >= items.size()) return;
        final BankCardManageBean.DataBean bankCardInfo = items.get(position);
        // Is_set_common "2" marks the common card. When the tag shows, the leading spaces indent
        // the name next to it.
        if (StringUtil.isNotEmpty(bankCardInfo.getIs_set_common()) && "2".equals(bankCardInfo.getIs_set_common())) {
            viewHolder.commonTag.setVisibility(View.VISIBLE);
            viewHolder.bankFullName.setText("            " + bankCardInfo.getBank_full_name());
        }else {
            viewHolder.commonTag.setVisibility(View.GONE);
            viewHolder.bankFullName.setText(bankCardInfo.getBank_full_name());
        }

        String cardNum = bankCardInfo.getBank_account();
        String accountName = bankCardInfo.getBank_account_name();
        String accountText;

        // The number is formatted and appended only when both the holder name and the number are
        // non-empty; otherwise only the name is shown, which may itself be empty.
        if (StringUtil.isNotEmpty(accountName) && StringUtil.isNotEmpty(cardNum)) {
            cardNum = DateUtil.formatAccount(cardNum);
            accountText = accountName + " " + cardNum;
        }else {
            accountText = accountName;
        }

        String bankAddress = bankCardInfo.getBank_addr();
        // An empty branch falls back to a "not set" message.
        if (StringUtil.isEmpty(bankAddress))bankAddress = "暂未设置支行信息";

        viewHolder.bankAddress.setText(bankAddress);
        viewHolder.accountInfo.setText(accountText);
        // The checked state and the drawable are set together on every bind, so a recycled holder
        // does not keep another card's state.
        if(bankCardInfo.getCheck()) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.checkBox.setButtonDrawable(R.drawable.check_on_icon);
        }else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.checkBox.setButtonDrawable(R.drawable.check_off_icon);
        }

        // The position is captured at bind time.
        viewHolder.checkBox.setOnClickListener(v -> onCheckClick(position,viewHolder,v));

        viewHolder.detailButton.setOnClickListener(v -> onCardClick(bankCardInfo,v));

    }


    private void onCheckClick(int position,ViewHolder viewHolder,View v) {
        // Passes the box's state after the click, plus the holder so the listener can redraw it.
        listener.onCheckChanged(position,viewHolder.checkBox.isChecked(),viewHolder);
    }

    private void onCardClick(BankCardManageBean.DataBean bankCardInfo,View v) {
        // The DateUtil.mask result, with 4 as its second argument, is the dialog's message; "我知道了"
        // is its only button.
        DialogUtils.showConfirmDialog(context,"完整卡号",DateUtil.mask(bankCardInfo.getBank_account(),4),null,"我知道了",null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_delete_bank_card_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView bankAddress;
        public TextView bankFullName;
        public TextView accountInfo;
        public TextView commonTag;
        public CheckBox checkBox;
        public TextView detailButton;
        public ViewHolder(View itemView) {
            super(itemView);
            bankAddress = itemView.findViewById(R.id.bank_branch_name);
            bankFullName = itemView.findViewById(R.id.bank_full_name);
            accountInfo = itemView.findViewById(R.id.account_info_content);
            commonTag = itemView.findViewById(R.id.is_commonly_bank);
            checkBox = itemView.findViewById(R.id.cbDeleteCard);
            detailButton = itemView.findViewById(R.id.tvBankCardDetail);
        }
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row position, the checkbox state after the tap, and the row's holder.
     */
    public interface OnCheckListener {
        void onCheckChanged(int position,boolean checked,ViewHolder viewHolder);
    }
}
