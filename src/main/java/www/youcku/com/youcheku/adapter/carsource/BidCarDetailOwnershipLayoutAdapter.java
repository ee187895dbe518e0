/*
 * Renders one fixed row of ownership and sale terms for an auction inside a vlayout
 * DelegateAdapter using the supplied layoutHelper. onBindViewHolder maps coded fields of the
 * AcutionBean to display text and turns empty values into "-".
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.AcutionBean;

/**
 * 车辆详情-权属及附属信息
 */
public class BidCarDetailOwnershipLayoutAdapter extends DelegateAdapter.Adapter<BidCarDetailOwnershipLayoutAdapter.CarDetailInfoViewHolder> {

  public final Context context;
  public final LayoutHelper layoutHelper;
  public AcutionBean auction;

  /**
   * Supplies a MATCH_PARENT by 300 LayoutParams to the full constructor.
   */
  public BidCarDetailOwnershipLayoutAdapter(Context context, LayoutHelper layoutHelper, AcutionBean auction) {
      this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), auction);
  }

  /**
   * Stores the context, layout helper and auction for the single row.
   */
  public BidCarDetailOwnershipLayoutAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, AcutionBean auction) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    this.auction = auction;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @NonNull
  @Override
  public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates through the stored context rather than the parent's.
    return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.bidding_car_ownership_layout, parent, false));
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
    // With no auction the row keeps its layout defaults.
    if (auction == null) {
      return;
    }

    String invoice = "无要求";
    // Only code "2" means an invoice at the actual deal price; any other value, null included,
    // shows "无要求".
    if("2".equals(auction.getInvoic_require())){
      invoice = "按实际交易价票";
    }
    holder.invoiceText.setText(invoice);

    // Only "1" means document transfer is included; any other value shows it as not included.
    String transferText = "1".equals(auction.getFile_transfer_type()) ? "包提档过户" : "不包提档过户";
    holder.transferText.setText(transferText);

    if (TextUtils.isEmpty(auction.getRemark())) {
      holder.remarkText.setText("-");
    } else {
      holder.remarkText.setText(auction.getRemark());
    }
    if (TextUtils.isEmpty(auction.getVoucher_str())) {
      holder.voucherText.setText("-");
    } else {
      holder.voucherText.setText(auction.getVoucher_str());
    }
    // Empty or "0" days show "-"; otherwise the day count gets a "天" suffix, e.g. "7" shows "7天".
    if (TextUtils.isEmpty(auction.getTransfer_deadline()) || "0".equals(auction.getTransfer_deadline())) {
      holder.deadlineText.setText("-");
    } else {
      holder.deadlineText.setText(auction.getTransfer_deadline() + "天");
    }
  }

  @Override
  public int getItemCount() {
    // The ownership block is always a single row.
    return 1;
  }

  public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView invoiceText;
    public TextView transferText;
    public TextView remarkText;
    public TextView voucherText;
    public TextView deadlineText;

    public CarDetailInfoViewHolder(View itemView) {
      super(itemView);
      invoiceText = itemView.findViewById(R.id.invoice_text);
      transferText = itemView.findViewById(R.id.transfer_text);
      remarkText = itemView.findViewById(R.id.remark_text);
      voucherText = itemView.findViewById(R.id.voucher_text);
      deadlineText = itemView.findViewById(R.id.transfer_deadline_text);
    }
  }
}
