/*
 * Lists poster templates and picks one of two row layouts from each poster's template type string.
 * Every row shows the same company name, contact and phone from posterInfo, with a blank in place
 * of null. Tapping a row opens PosterDetailActivity with the poster's picture url and the type "1"
 * or "2". Thumbnails load through Glide after the OSS query suffix is cut off. addPosters appends
 * and swaps posterInfo without notifying, so the caller must refresh the adapter afterwards.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.poster.PosterDetailActivity;
import www.youcku.com.youcheku.bean.PosterBean;
import www.youcku.com.youcheku.bean.PosterDetailBean;

public class PosterTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference and appended to by addPosters, so it must be non-null and mutable.
     */
    public List<PosterDetailBean.DataBean.ListBean> posters;
    /**
     * Shared by every row; it must be non-null whenever a type 1 or type 2 row binds.
     */
    public PosterBean posterInfo;

    public PosterTypeAdapter(Context context, List<PosterDetailBean.DataBean.ListBean> posters, PosterBean posterInfo) {
        this.context = context;
        this.posters = posters;
        this.posterInfo = posterInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 1 and 2 get a filled holder; any other type gets an empty view.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                // Inflated with a null root, so the root's layout_ attributes are not applied and
                // RecyclerView supplies default params.
                View rootView1 = View.inflate(context, R.layout.item_poster_type_1, null);
                holder = new ViewHolderOne(rootView1);
                break;
            case 2:
                View rootView2 = View.inflate(context, R.layout.item_poster_type_2, null);
                holder = new ViewHolderTwo(rootView2);
                break;
            default:
                // ViewHolder is abstract, so an empty anonymous subclass wraps a blank view for
                // unknown types.
                holder = new RecyclerView.ViewHolder(new View(context)) {};
                break;
        }
        return holder;
    }

    /**
     * Differs from openDetailTypeTwo only in the "type" extra; both send the picture url under the
     * key "imag_url".
     */
    private void openDetailTypeOne(int position, View view) {
        Intent intent = new Intent(context, PosterDetailActivity.class);
        intent.putExtra("imag_url", posters.get(position).getPic_url());
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    private void openDetailTypeTwo(int position, View view) {
        Intent intent = new Intent(context, PosterDetailActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("imag_url", posters.get(position).getPic_url());
        context.startActivity(intent);
    }

    /**
     * Appends without calling any notify method, so rows only appear once the caller refreshes the
     * adapter.
     */
    public void addPosters(List<PosterDetailBean.DataBean.ListBean> posters, PosterBean posterInfo) {
        this.posters.addAll(posters);
        this.posterInfo = posterInfo;
    }

    @Override
    public int getItemCount() {
        // One row per poster, with no header or empty-state row.
        return posters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is compared as a string: "1" maps to 1 and "2" maps to 2. Anything else,
        // including null, maps to 0, which gets a blank view and no binding.
        if ("1".equals(posters.get(position).getTemplate_type())) {
            return 1;
        } else if ("2".equals(posters.get(position).getTemplate_type())) {
            return 2;
        } else {
            return 0;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosterDetailBean.DataBean.ListBean bean = posters.get(position);
        // The type is recomputed for this position, so each cast matches the holder
        // onCreateViewHolder made for it.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                viewHolderOne.companyName.setText(posterInfo.getCompaynName() == null ? "" : posterInfo.getCompaynName());
                viewHolderOne.contactPerson.setText(posterInfo.getContactPerson() == null ? "" : posterInfo.getContactPerson());
                viewHolderOne.mobile.setText(posterInfo.getMobile() == null ? "" : posterInfo.getMobile());
                viewHolderOne.title.setText(bean.getName());
                viewHolderOne .itemView.setOnClickListener(view -> openDetailTypeOne(position, view));
                // A null thumbnail url or any loader failure is swallowed, and the image view is
                // cleared so a recycled row does not keep an earlier thumbnail.
                try {
                    RequestOptions option = new RequestOptions();
                    option.placeholder(R.mipmap.image_placeholder);
                    // Loads skip the memory cache, and DiskCacheStrategy.ALL keeps both the source
                    // and the transformed image on disk.
                    option.skipMemoryCache(true);
                    option.diskCacheStrategy(DiskCacheStrategy.ALL);

                    String url = bean.getThumb_url();
                    // Everything from "?OSSAccessKeyId" onward is cut, so
                    // "a.jpg?OSSAccessKeyId=k&Signature=s" loads "a.jpg". A url without the marker
                    // stays whole, and a null url throws into the catch.
                    String[] uriSplit = url.split("\\?OSSAccessKeyId");
                    if (uriSplit.length > 0) url = uriSplit[0];

                    RequestManager requestManager = Glide.with(context);
                    // The options are set as defaults on the request manager rather than on this
                    // single request.
                    requestManager.setDefaultRequestOptions(option);
                    requestManager.load(url).into(viewHolderOne.thumbnail);
                } catch (Exception ignored) {
                    // The clear uses the application context, so it does not depend on the
                    // original context still being usable.
                    Glide.with(context.getApplicationContext()).clear(viewHolderOne.thumbnail);

                }
                break;
            case 2:
                // Same steps as type 1, with the second layout and "2" as the detail type.
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                viewHolderTwo.companyName.setText(posterInfo.getCompaynName() == null ? "" : posterInfo.getCompaynName());
                viewHolderTwo.contactPerson.setText(posterInfo.getContactPerson() == null ? "" : posterInfo.getContactPerson());
                viewHolderTwo.mobile.setText(posterInfo.getMobile() == null ? "" : posterInfo.getMobile());
                viewHolderTwo.title.setText(bean.getName());
                viewHolderTwo .itemView.setOnClickListener(view -> openDetailTypeTwo(position, view));
                try {
                    RequestOptions option = new RequestOptions();
                    option.placeholder(R.mipmap.image_placeholder);
                    option.skipMemoryCache(true);
                    option.diskCacheStrategy(DiskCacheStrategy.ALL);

                    String url = bean.getThumb_url();
                    String[] uriSplit = url.split("\\?OSSAccessKeyId");
                    if (uriSplit.length > 0) url = uriSplit[0];

                    RequestManager requestManager = Glide.with(context);
                    requestManager.setDefaultRequestOptions(option);
                    requestManager.load(url).into(viewHolderTwo.thumbnail);
                } catch (Exception ignored) {
                    Glide.with(context.getApplicationContext()).clear(viewHolderTwo.thumbnail);

                }
                break;
        }
    }

    /**
     * Holds the views of the type 1 layout; ViewHolderTwo looks up the same ids in the type 2
     * layout.
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView companyName;
        public TextView contactPerson;
        public TextView mobile;
        public TextView title;

        public ViewHolderOne(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            companyName = itemView.findViewById(R.id.company_name);
            contactPerson = itemView.findViewById(R.id.contact_person);
            mobile = itemView.findViewById(R.id.phone);
            title = itemView.findViewById(R.id.title);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView companyName;
        public TextView contactPerson;
        public TextView mobile;
        public TextView title;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            companyName = itemView.findViewById(R.id.company_name);
            contactPerson = itemView.findViewById(R.id.contact_person);
            mobile = itemView.findViewById(R.id.phone);
            title = itemView.findViewById(R.id.title);
        }
    }
}
