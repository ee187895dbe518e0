/*
 * Lists followed pre-sale car types, or a single empty-message row when the list is null or empty.
 * In edit mode each row shows a checkbox. The checked states are kept in selectedMap, keyed by
 * list position rather than by item. selectAll, deselectAll, removeItem and setItems keep the map
 * in line with positions, and getSelectedItems and isAllSelected read it back. Tapping the row
 * body opens the detail screen only for status "1". Checkbox taps and the detail button go to the
 * listener.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

public class PreSaleCarTypeCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<PreSaleCarTypeBean> carTypes;
    /**
     * Maps position to checked state; a missing key counts as unchecked.
     */
    public final SparseArray<Boolean> selectedMap;
    /**
     * Changed through setEditMode, which rebinds every row so checkboxes appear or hide.
     */
    public boolean editMode;
    public CarClickListener listener;

    public PreSaleCarTypeCollectionAdapter(Context context, List<PreSaleCarTypeBean> carTypes) {
        this.context = context;
        this.carTypes = carTypes;
        selectedMap = new SparseArray<>();
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, carTypes.get(position));
        }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        setChecked(position, isChecked);
    }

    private void onDetailClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, carTypes.get(position));
        }
    }

    /**
     * New items go at the end, so existing selections keep their positions and the new rows start
     * unchecked.
     */
    public void addItems(List<PreSaleCarTypeBean> beans) {
        if (carTypes == null) {
            carTypes = new ArrayList<>();
        }
        carTypes.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, which is the same list object the caller passed in, so the empty
     * row shows.
     */
    public void clearItems() {
        if (carTypes == null) {
            return;
        }
        carTypes.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The empty state takes one row: no items gives 1, and 3 items give 3.
        return carTypes == null || carTypes.size() == 0 ? 1 : carTypes.size();
    }

    /**
     * Writes false for each position instead of clearing the map, so getSelectedItems then finds
     * nothing.
     */
    public void deselectAll() {
        if (carTypes == null) {
            return;
        }
        for (int i = 0; i < carTypes.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public List<PreSaleCarTypeBean> getItems() {
        return carTypes;
    }

    /**
     * Returns a new list of the checked items in list order, or null when there is no list.
     */
    public List<PreSaleCarTypeBean> getSelectedItems() {
        if (carTypes == null) {
            return null;
        }
        List<PreSaleCarTypeBean> result = new ArrayList<>();
        for (int i = 0; i < carTypes.size(); i++) {
            if (selectedMap.get(i) != null && selectedMap.get(i)) {
                result.add(carTypes.get(i));
            }
        }
        return result;
    }

    /**
     * An empty list returns true, because the loop never runs to clear the flag.
     */
    public boolean isAllSelected() {
        if (carTypes == null) {
            return false;
        }
        boolean allSelected = true;
        for (int i = 0; i < carTypes.size(); i++) {
            if (selectedMap.get(i) == null || !selectedMap.get(i)) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty row and type 1 an item row; this must agree with getItemCount's
        // single empty row.
        return carTypes == null || carTypes.size() == 0 ? 0 : 1;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.message.setText("暂无关注信息");
            emptyViewHolder.icon.setImageResource(R.mipmap.empty_list_icon);
        } else if (holder instanceof ViewHolder) {
            if (carTypes == null || carTypes.size() < 0) return;
            // Skips positions outside the list, for example when a bind arrives after the list
            // shrank.
            if (position < 0 || position >= carTypes.size()) return;
            if (editMode) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The listener is removed before restoring the saved state, so setChecked on a
                // recycled holder does not fire the previous row's callback and write into that
                // row's entry.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setChecked(selectedMap.get(position) != null && selectedMap.get(position));
            } else {
                ((ViewHolder) holder).checkBox.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).checkBox.setOnClickListener(view -> onItemClick(position, view));
            ((ViewHolder) holder).checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));
            ((ViewHolder) holder).detailButton.setOnClickListener(view -> onDetailClick(position, view));

            ViewHolder viewHolder = (ViewHolder) holder;
            PreSaleCarTypeBean bean = carTypes.get(position);

            // 状态
            if ("1".equals(bean.getStatus())) {
                // Status "1" hides the label; any other status shows its status name.
                viewHolder.statusText.setVisibility(View.GONE);
            } else {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(bean.getStatus_name());
            }

            // 名称
            viewHolder.typeName.setText(bean.getType_name());

            // 价格
            String price = bean.getAmount();
            String right;
            try {
                // A null or "0.00" amount shows nothing. Otherwise the amount is shown in
                // ten-thousands with two decimals, so "158000" becomes "15.80" followed by 万. An
                // unparsable amount also shows nothing.
                if (price == null || "0.00".equals(price)) {
                    right = "";
                } else {
                    DecimalFormat format = new DecimalFormat("#0.00");
                    price = format.format(Double.parseDouble(price) * 0.0001d);
                    right = "<font><b><big>" + price + "</big></b><small>万</small></font>";
                }
            } catch (Exception e) {
                right = "";
            }
            // The flag form of Html.fromHtml exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.price.setText(Html.fromHtml(right, Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.price.setText(Html.fromHtml(right));
            }

            // 图片
            String image = bean.getImage_url();
            // The image url must be non-null. Everything from "?OSSAccessKeyId" onward is removed,
            // as in the poster list.
            String[] imageSplit = image.split("\\?OSSAccessKeyId");
            if (imageSplit.length > 0) image = imageSplit[0];

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.bg_place_holder);
            ImageLoaderHelper.getInstance().loadImage(context, image, viewHolder.image, options);

            // The row body goes to openDetail and not the listener, so it applies the status check
            // itself.
            viewHolder.container.setOnClickListener(view -> openDetail(bean, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The empty row is inflated against the parent so it takes its layout params, while
            // item rows are inflated with no parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = View.inflate(context, R.layout.item_pre_collection_list, null);
        return new ViewHolder(view);
    }

    private void openDetail(PreSaleCarTypeBean bean, View view) {
        // Rows whose status is not "1" ignore taps on the body.
        if (!"1".equals(bean.getStatus())) {
            return;
        }
        Intent intent = new Intent(context, PreSaleCarTypeDetailActivity.class);
        intent.putExtra("info_id", bean.getInfo_id());
        context.startActivity(intent);
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * position must be inside the list, or remove throws. Later selections move up by one and
     * every row is rebound.
     */
    public void removeItem(int position) {
        if (carTypes == null) {
            return;
        }
        carTypes.remove(position);
        // Shifts each later entry down one place. For example, {0:true, 1:false, 2:true} with
        // position 1 removed becomes {0:true, 1:true}.
        for (int i = position; i < carTypes.size(); i++) {
            Boolean next = selectedMap.get(i + 1);
            if (next != null) {
                selectedMap.put(i, next);
            } else {
                selectedMap.remove(i);
            }
        }
        // Drops the entry at the old last position, which has already been moved down.
        selectedMap.remove(carTypes.size());
        notifyDataSetChanged();
    }

    public void selectAll() {
        if (carTypes == null) {
            return;
        }
        for (int i = 0; i < carTypes.size(); i++) {
            selectedMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the list by reference and clears every selection, since the old positions no longer
     * refer to the same items.
     */
    public void setItems(List<PreSaleCarTypeBean> carTypes) {
        this.carTypes = carTypes;
        selectedMap.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Only records the state and does not rebind, since the checkbox already shows it.
     */
    public final void setChecked(int position, boolean isChecked) {
        selectedMap.put(position, isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public ImageView image;
        public TextView typeName;
        public TextView price;
        public RelativeLayout container;
        public TextView detailButton;
        public TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            typeName = itemView.findViewById(R.id.type_name);
            price = itemView.findViewById(R.id.price);
            statusText = itemView.findViewById(R.id.status);

            checkBox = itemView.findViewById(R.id.check_box);
            detailButton = itemView.findViewById(R.id.detail_button);
        }
    }
}
