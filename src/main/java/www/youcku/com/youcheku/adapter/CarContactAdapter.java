/*
 * Feeds a RecyclerView with car brands and car series built from ContactBean rows, and shows a
 * single placeholder row when the list is null or empty. getItemCount and getItemViewType agree on
 * that empty case, so onCreateViewHolder inflates the empty layout. Otherwise a row with a
 * non-empty configId gets the series layout and any other row gets the brand layout.
 * onBindViewHolder then fills in names and Glide-loaded images with a default car placeholder;
 * series rows also get a count and a guide price whose suffix depends on priceMode. The list is
 * held by reference, so setItems and clearItems both end in notifyDataSetChanged.
 */
package www.youcku.com.youcheku.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.ContactBean;
import www.youcku.com.youcheku.databinding.EmptyViewBinding;

public class CarContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. Only their distinctness matters, because getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    private static final int BRAND_ITEM = 100;
    private static final int SERIES_CAR_ITEM = 200;
    private static final int EMPTY_ITEM = 300;
    public final Context context;
    /**
     * Fixed at construction. A value of 1 renders series prices with the plain 万 suffix; any other
     * value uses 万起.
     */
    public final int priceMode;
    /**
     * Stored as given, not copied. It stays null when the two-argument constructor is used, and
     * the count and type methods treat null as empty.
     */
    public List<ContactBean> items;

    public CarContactAdapter(Context context, List<ContactBean> items, int priceMode) {
        this.context = context;
        this.items = items;
        this.priceMode = priceMode;
    }

    /**
     * Leaves items null, so the adapter shows only the empty row until setItems is called.
     */
    public CarContactAdapter(Context context, int priceMode) {
        this.context = context;
        this.priceMode = priceMode;
    }

    /**
     * Empties the list in place, which also empties the list the caller passed in. A null list is
     * left alone and no refresh is sent.
     */
    public void clearItems() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<ContactBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the empty placeholder still has a position to
        // occupy. For example, zero items gives a count of 1 and three items gives 3.
        return (items == null || items.size() == 0) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must mirror the empty test in getItemCount; otherwise position 0 of an empty list would
        // be read through items.get and throw.
        if (items == null || items.size() == 0) {
            return EMPTY_ITEM;
        }
        // A row with a configId such as "123" is a series row; a null or "" configId marks a brand
        // row.
        String configId = items.get(position).getConfigId();
        if (configId != null && !"".equals(configId)) {
            return SERIES_CAR_ITEM;
        } else {
            return BRAND_ITEM;
        }
    }

    public void setItems(List<ContactBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The holder type is checked first because, for an empty list, position 0 has no bean
        // behind it.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.imageView.setImageResource(R.mipmap.empty_request);
            emptyViewHolder.binding.textView.setText("暂无车辆");
            return;
        }

        if (items == null || items.size() == 0) {
            return;
        }
        // Returns early for a position past the end, which can happen if the list shrank without a
        // refresh.
        if (items.size() <= position) {
            return;
        }

        ContactBean contactBean = items.get(position);
        if (contactBean == null) {
            return;
        }
        if (holder instanceof BrandHolder) {
            BrandHolder brandHolder = (BrandHolder) holder;
            brandHolder.name.setText(contactBean.getName());
            //获取图片地址
            String imgPath = contactBean.getImgPath();
            // Builds default options on each bind so the placeholder drawable shows while the
            // image URL loads.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.defaultcar);
            RequestManager imageLoader = Glide.with(context);
            imageLoader.setDefaultRequestOptions(requestOptions);
            imageLoader.load(imgPath).into(brandHolder.image);

        } else if (holder instanceof SeriesHolder) {
            SeriesHolder seriesHolder = (SeriesHolder) holder;
            seriesHolder.name.setText(contactBean.getName());

            // INVISIBLE rather than GONE keeps the count's space, so series rows line up. A count
            // of 5 shows "5辆".
            if (contactBean.getCount() == 0) {
                seriesHolder.count.setVisibility(View.INVISIBLE);
            } else {
                seriesHolder.count.setText(contactBean.getCount() + "辆");
                seriesHolder.count.setVisibility(View.VISIBLE);
            }
            String price = contactBean.getGuidePrice();

            String htmlPrice;
            try {
                // An empty string, "0.00" and "-" all count as no price and render "-". For
                // example, "12.5" with priceMode 1 becomes a bold, enlarged 12.5 followed by a
                // small 万.
                if (price != null && !"".equals(price) && !"0.00".equals(price) && !"-".equals(price)) {
                    if (priceMode == 1) {
                        htmlPrice = "<font><b><big>" + price + "</big></b><small>万</small></font>";
                    } else {
                        htmlPrice = "<font><b><big>" + price + "</big></b><small>万起</small></font>";
                    }
                    // The flag-taking Html.fromHtml overload exists only from API 24 (N); older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((SeriesHolder) holder).price.setText(Html.fromHtml(htmlPrice, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        ((SeriesHolder) holder).price.setText(Html.fromHtml(htmlPrice));
                    }
                } else {
                    ((SeriesHolder) holder).price.setText("-");
                }
            } catch (Exception e) {
                // Any exception while building or rendering the markup falls back to the same "-"
                // used for a missing price.
                seriesHolder.price.setText("-");
            }
            //获取图片地址
            String imgPath = contactBean.getImgPath();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.defaultcar);
            RequestManager imageLoader = Glide.with(context);
            imageLoader.setDefaultRequestOptions(requestOptions);
            imageLoader.load(imgPath).into(seriesHolder.image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than EMPTY_ITEM or BRAND_ITEM falls through to the series layout.
        if (viewType == EMPTY_ITEM) {

            EmptyViewBinding emptyViewBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyViewBinding);

        } else if (viewType == BRAND_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item,
                    parent, false);
            return new BrandHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_car_item,
                    parent, false);

            return new SeriesHolder(view);
        }

    }

    /**
     * Caches the series row's name, image, count and price views, looked up once per inflation.
     */
    public static class SeriesHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public TextView count;
        public TextView price;

        public SeriesHolder(View view) {
            super(view);
            name = view.findViewById(R.id.series_name);
            image = view.findViewById(R.id.series_image);
            count = view.findViewById(R.id.series_count);
            price = view.findViewById(R.id.series_price);
        }
    }

    /**
     * Caches the brand row's name and logo views, looked up once per inflation.
     */
    public static class BrandHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;

        public BrandHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            image = itemView.findViewById(R.id.series_logo);
        }
    }
}
