/*
 * Lists the car models of a pre-sale order in a RecyclerView, each row showing type name, count,
 * price, exterior colour, first-registration date, an optional other fee and an image. It starts
 * collapsed to the first three entries. hasMoreItems tells the caller whether expansion is
 * possible, and showAll fills displayItems with the full list and redraws.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.HtmlUtil;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;
import www.youcku.com.youcheku.databinding.PreSaleOrderOutsideCarItemBinding;

public class PreSaleOrderInsideTypeAdapter extends RecyclerView.Adapter<PreSaleOrderInsideTypeAdapter.ViewHolder> {
    public final Context context;
    /**
     * First three of allItems: a subList view backed by allItems when there are more, otherwise a
     * copy. hasMoreItems compares against it.
     */
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> previewItems;
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> allItems;
    /**
     * Backs getItemCount and binding; it starts as the preview and is refilled by showAll or
     * setAllItems.
     */
    public List<PreSaleOrderDetailBean.PreSaleInfoDTO> displayItems;

    public PreSaleOrderInsideTypeAdapter(Context context, String orderId, List<PreSaleOrderDetailBean.PreSaleInfoDTO> preSaleInfoDTOS) {
        this.context = context;
        this.allItems = new ArrayList<>();
        this.allItems.addAll(preSaleInfoDTOS);
        this.displayItems = new ArrayList<>();
        this.previewItems = new ArrayList<>();
        // With five items, entries 0 to 2 form the preview and the list starts with three rows.
        if (allItems.size() > 3) {
            this.previewItems = allItems.subList(0, 3);
        } else {
            this.previewItems.addAll(allItems);
        }
        this.displayItems.addAll(previewItems);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Ignores positions outside displayItems instead of indexing past its end.
        if (displayItems == null || displayItems.size() == 0 || position >= displayItems.size() || position < 0) {
            return;
        }
        PreSaleOrderDetailBean.PreSaleInfoDTO data = displayItems.get(position);
        holder.binding.textView3.setText(data.getType_name());

        // A blank other amount hides the fee line. Otherwise the label and the amount in grey are
        // rendered from HTML through HtmlUtil.
        if (BlankUtils.isBlank(data.getOther_amount())) {
            holder.binding.textView5.setVisibility(View.GONE);
        } else {
            holder.binding.textView5.setVisibility(View.VISIBLE);
            String otherFeeHtml = "其它费用 <font color='#999999'>" + "￥" + data.getOther_amount() + "</font> ";
            holder.binding.textView5.setText(HtmlUtil.fromHtml(otherFeeHtml));
        }

        String firstEntryHtml = "初登日期 <font color='#999999'>" + data.getFirst_entry_date() + "</font> ";
        holder.binding.textView4.setText(HtmlUtil.fromHtml(firstEntryHtml));
        holder.binding.textView6.setText("¥" + data.getAmount());
        // A num of 2 shows "X2台".
        holder.binding.textView2.setText("X" + data.getNum() + "台");
        holder.binding.textView1.setText(data.getColor_outside());

        String img_url = data.getType_name_pic();
        // Cuts the URL at the signed-query marker. With no marker, split returns the whole string
        // as pics[0], so the URL is kept unchanged.
        String[] pics = img_url.split("\\?OSSAccessKeyId");
        if (pics.length > 0) {
            img_url = pics[0];
        }
        ImageLoaderHelper.getInstance().loadImage(context, img_url, holder.binding.imageView);

    }

    @Override
    public int getItemCount() {
        return displayItems != null ? displayItems.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PreSaleOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Shows every item and redraws, after which hasMoreItems returns false.
     */
    public void showAll() {
        displayItems.clear();
        displayItems.addAll(allItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces the source and shows everything without calling notifyDataSetChanged, so the caller
     * must notify. previewItems is left as it was.
     */
    public void setAllItems(List<PreSaleOrderDetailBean.PreSaleInfoDTO> preSaleInfoDTOS) {
        this.allItems = preSaleInfoDTOS;
        displayItems.clear();
        displayItems.addAll(preSaleInfoDTOS);
    }

    /**
     * True only while collapsed with more than three items. With 4 items and 3 shown it gives
     * true; after showAll it gives false.
     */
    public boolean hasMoreItems() {
        return displayItems.size() == previewItems.size() && displayItems.size() < allItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PreSaleOrderOutsideCarItemBinding binding;

        public ViewHolder(PreSaleOrderOutsideCarItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
