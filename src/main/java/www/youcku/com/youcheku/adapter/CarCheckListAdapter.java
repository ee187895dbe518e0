/*
 * Renders inspection service cards inside a vlayout DelegateAdapter, one per list item, using the
 * layout helper given at construction. Each card shows a title, an introduction, a formatted price
 * and labels, plus a type icon loaded through Glide. Tapping a card that has a type opens its
 * report page in WebViewActivity, or shows a toast when the report url is empty.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.HtmlUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.bean.YouCheckIntrouduceBean;
import www.youcku.com.youcheku.databinding.CarCheckIntroduceItemBinding;

public class CarCheckListAdapter extends DelegateAdapter.Adapter<CarCheckListAdapter.ViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * May be null, in which case no cards are shown. onBindViewHolder assumes every position is
     * within its size.
     */
    public List<YouCheckIntrouduceBean.DataBean.ListBean> items;

    public CarCheckListAdapter(Context context, LayoutHelper layoutHelper, List<YouCheckIntrouduceBean.DataBean.ListBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final YouCheckIntrouduceBean.DataBean.ListBean item = items.get(position);
        holder.binding.titleText.setText(item.getTitle());
        holder.binding.subtitleText.setText(item.getIntroduction());
        final String price = item.getPrice();
        // Strips ".00" so whole prices lose their decimals: "199.00" becomes "199", while "199.50"
        // stays as it is. The price must be non-null.
        final String priceNumber = price.replace(".00", "");
        // Builds HTML with a small bold ¥ and a large bold number, e.g. "¥ 199", which
        // HtmlUtil.fromHtml turns into styled text.
        final String priceHTML = "<font>" + "<b><small>" + "¥ " + "</small><big>" + priceNumber + "</big></b></font>";
        holder.binding.statusText.setText(HtmlUtil.fromHtml(priceHTML));
        holder.binding.priceText.setText(item.getLabels());
        // Cards with an empty type get neither an image nor a click listener. A recycled holder
        // has the image and listener of a previous card cleared.
        if (StringUtil.isNotEmpty(item.getType())) {
            int typeSrc;
            // Types "1" to "4" each pick their own icon. Any other non-empty type falls back to
            // the same icon as "4".
            switch (item.getType()) {
                case "3" -> typeSrc = R.mipmap.mipmap_014c;
                case "1" -> typeSrc = R.mipmap.mipmap_014d;
                case "4" -> typeSrc = R.mipmap.mipmap_014b;
                case "2" -> typeSrc = R.mipmap.mipmap_014e;
                default -> typeSrc = R.mipmap.mipmap_014b;
            }
            RequestManager requestManager = Glide.with(context);
            // Resets the request manager's default options before the local icon resource is
            // loaded into the card.
            requestManager.setDefaultRequestOptions(new RequestOptions());
            requestManager.load(typeSrc).into(holder.binding.image);

            holder.itemView.setOnClickListener(v -> {
                onItemClick(item, v);
            });
        } else {
            Glide.with(context).clear(holder.binding.image);
            holder.binding.image.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    private void onItemClick(YouCheckIntrouduceBean.DataBean.ListBean data, View v) {
        // An empty report url stops navigation with a toast. Otherwise the url and web title are
        // passed to WebViewActivity as the "url" and "title" extras.
        if (StringUtil.isEmpty(data.getReport_url())) {
            ToastUtil.show(context, "url 获取失败，无法跳转");
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", data.getReport_url());
        intent.putExtra("title", data.getWeb_title());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarCheckIntroduceItemBinding binding = CarCheckIntroduceItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CarCheckIntroduceItemBinding binding;
        public ViewHolder(CarCheckIntroduceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
