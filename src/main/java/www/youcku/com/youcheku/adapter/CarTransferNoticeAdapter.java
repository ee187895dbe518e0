/*
 * Shows one transfer-notice card whose commission block is visible only when showCommission is
 * true. In that case the card is filled from policyData's commission: the transfer deposit always,
 * and the certificate and time requirements only when non-empty. Each optional line is hidden
 * together with its hint label when it has no text. Changing showCommission takes effect at the
 * next bind.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarInfoBean;

public class CarTransferNoticeAdapter extends DelegateAdapter.Adapter<CarTransferNoticeAdapter.CarDetailInfoViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Must be non-null, with a non-null commission, whenever showCommission is true, because
     * binding dereferences both.
     */
    public CarInfoBean.PolicyDataBean policyData;
    /**
     * Defaults to false, which keeps the whole container hidden until setShowCommission(true) is
     * called and the card is bound again.
     */
    public boolean showCommission;

    public CarTransferNoticeAdapter(Context context, LayoutHelper layoutHelper, CarInfoBean.PolicyDataBean policyData) {
        // Full-width params with a fixed height of 300 pixels.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), policyData);
    }

    public CarTransferNoticeAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, CarInfoBean.PolicyDataBean policyData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.policyData = policyData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(CarDetailInfoViewHolder holder, int position) {
        if (showCommission) {
            holder.container.setVisibility(View.VISIBLE);
            holder.transferDepositText.setText(policyData.getCommission().getTransfer_deposit());
            // Both visibilities are set on every bind, so a reused holder never keeps the previous
            // state. A null or empty requirement hides the text and its hint together.
            if (StringUtil.isNotEmpty(policyData.getCommission().getCertificate_require())) {
                holder.certificateText.setText(policyData.getCommission().getCertificate_require());
                holder.certificateText.setVisibility(View.VISIBLE);
                holder.certificateHintView.setVisibility(View.VISIBLE);
            } else {
                holder.certificateText.setVisibility(View.GONE);
                holder.certificateHintView.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(policyData.getCommission().getTime_require())) {
                holder.timeRequireText.setText(policyData.getCommission().getTime_require());
                holder.timeRequireText.setVisibility(View.VISIBLE);
                holder.timeHintView.setVisibility(View.VISIBLE);
            } else {
                holder.timeRequireText.setVisibility(View.GONE);
                holder.timeHintView.setVisibility(View.GONE);
            }

        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.transfer_notice_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView timeRequireText;
        public TextView certificateText;
        public TextView transferDepositText;
        public TextView certificateHintView;
        public TextView timeHintView;

        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            LinearLayout layout = itemView.findViewById(R.id.notice_layout);
            container = itemView.findViewById(R.id.container);
            transferDepositText = itemView.findViewById(R.id.transfer_deposit_text);
            certificateText = itemView.findViewById(R.id.certificate_text);
            timeRequireText = itemView.findViewById(R.id.time_require_text);
            certificateHintView = itemView.findViewById(R.id.certificate_hint_view);
            timeHintView = itemView.findViewById(R.id.time_hint_view);

        }
    }

    /**
     * Only stores the flag; the new value is read at the next bind, so the caller must trigger a
     * refresh for it to show.
     */
    public void setShowCommission(boolean showCommission) {
        this.showCommission = showCommission;
    }
}
