/*
 * Shows collection entries in CarListViewHolder rows, with an edit mode that adds a checkbox to
 * each row. Selection is stored in checkedStates, keyed by adapter position. The checkbox
 * listener, setChecked, selectAll and clearSelection write to it, and getSelectedItems and
 * isAllSelected read from it. On attach, the adapter registers an ItemSlideHelper on the
 * RecyclerView and answers its SlideCallback queries through the stored recyclerView, so those
 * callbacks need onAttachedToRecyclerView to have run first. Taps on the row, the cancel label and
 * the checkbox all go to the single CarClickListener, together with the clicked view, the position
 * and the item.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.PriceFormatUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.helper.ItemSlideHelper;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.bean.HttpResponse;

public class AccompanyCollectionAdapter extends RecyclerView.Adapter<CarListViewHolder> implements ItemSlideHelper.SlideCallback {

    /**
     * When true, rows show checkboxes and getSwipeWidth returns 0, so no swipe width is offered
     * while editing.
     */
    public boolean editMode;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created. Image loading in onBindViewHolder uses it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public CarClickListener listener;
    /**
     * Maps a position to its checked flag, and a missing key is read as unchecked everywhere. The
     * keys are positions, not items, so after inserts or removals the flags stay with the old
     * positions.
     */
    public final SparseArray<Boolean> checkedStates;
    public ArrayList<HttpResponse.AccompanyCollectDetail> collectionList;

    public AccompanyCollectionAdapter(List<HttpResponse.AccompanyCollectDetail> list) {

        collectionList = (ArrayList<HttpResponse.AccompanyCollectDetail>) list;
        checkedStates = new SparseArray<>();
    }

    public final void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    @Override
    public int getItemCount() {

        return collectionList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Every attach adds a new ItemSlideHelper, which uses this adapter as its SlideCallback.
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder viewHolder) {

        View itemView = viewHolder.itemView;

        // Only LinearLayout rows can slide, and the swipe distance is the layout-params width of
        // child index 1. For example, if that child is 200px wide the result is 200, and in edit
        // mode it is 0.
        if (!(itemView instanceof LinearLayout) || editMode) return 0;

        return ((ViewGroup) itemView).getChildAt(1).getLayoutParams().width;
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        // Both child lookups go through the recyclerView saved in onAttachedToRecyclerView.
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {

        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(@NonNull CarListViewHolder holder, int position) {

        HttpResponse.AccompanyCollectDetail data = collectionList.get(position);
        if (data == null) return;

        // These six views are hidden on every bind, so a recycled row never shows them in this
        // list.
        holder.rebate.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.registration.setVisibility(View.GONE);
        holder.dealer.setVisibility(View.GONE);
        holder.location.setVisibility(View.GONE);
        holder.mileage.setVisibility(View.GONE);

        holder.container.setOnClickListener(v -> onItemClick(data, position, v));
        // The old listener is detached before setChecked below. Otherwise, restoring a recycled
        // row's state would fire the previous binding's listener and write a flag for the wrong
        // position.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // A null entry counts as unchecked.
            holder.checkBox.setChecked(checkedStates.get(position) != null && checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.carType.setText("取消关注");
        // carType acts as the cancel button. It reports through the same listener callback as a
        // row tap.
        holder.carType.setOnClickListener(v -> onCancelClick(position, data, v));
        holder.checkBox.setOnClickListener(v -> onCheckClick(position, v));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(position, buttonView, isChecked));

        String url = DateUtil.getImageUrl(data.car_pic_url);
        ImageLoader.getInstance().loadImage(context, holder.photo, url, R.mipmap.no_pic);

        StringBuilder builder = new StringBuilder();
        // Builds the title prefix from the first two characters of location and plate. For
        // example, location "ABCD" and plate "XY123" give "[AB XY]" followed by type_name. With a
        // null or short location, the same plate gives "[XY]" followed by type_name. A value of
        // two characters or fewer is skipped, not used whole.
        if (data.location != null && data.location.length() > 2) {
            builder.append("[").append(data.location.substring(0, 2));
            if (data.plate_number != null && data.plate_number.length() > 2) {
                builder.append(" ").append(data.plate_number.substring(0, 2));
            }
            builder.append("]").append(data.type_name);
        } else {
            if (data.plate_number != null && data.plate_number.length() > 2) {
                builder.append("[").append(data.plate_number.substring(0, 2)).append("]");
            }
            builder.append(data.type_name);
        }

        // The title goes into the view named price, and the formatted price goes into plateNumber
        // below. The holder's field names do not describe what this list puts in them.
        holder.price.setText(builder.toString());

        holder.plateNumber.setText(PriceFormatUtils.formatPrice(data.car_price, ""));
        StringBuffer buffer = new StringBuffer();
        // Joins the registration date, kilometres and colour with " | " separators. A null field
        // appears as the text "null", as StringBuffer.append does for null strings.
        String vinString = buffer.append(data.license_reg_date).append("上牌 | ").append(data.kilometre)
                .append("公里 | ").append(data.appearance_color).toString();
        holder.vin.setText(vinString);

        // An is_effect of "1" marks the entry as expired: the date view shows the expired label
        // and onItemClick ignores taps.
        if ("1".equals(data.is_effect)) {
            holder.date.setText("已失效");
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.checkedcarlist_item, parent, false);

        return new CarListViewHolder(view);
    }

    public void setListener(CarClickListener listener) {

        this.listener = listener;
    }

    private void onItemClick(HttpResponse.AccompanyCollectDetail collectDetail, int position, View v) {

        if (listener == null) return;
        // Expired entries give no callback for row taps. The cancel label and the checkbox still
        // call back for them.
        if ("1".equals(collectDetail.is_effect)) return;

        listener.onItemClick(v, position, collectDetail);
    }

    private void onCancelClick(int position, HttpResponse.AccompanyCollectDetail collectDetail, View v) {

        if (listener == null) return;

        listener.onItemClick(v, position, collectDetail);
    }

    private void onCheckClick(int position, View v) {

        if (listener == null) return;

        // Reads the item by position at click time. The other two handlers use the item captured
        // during the bind.
        listener.onItemClick(v, position, collectionList.get(position));
    }

    private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {

        setChecked(position, isChecked);
    }

    public void setEditMode(boolean editMode) {

        this.editMode = editMode;
        // Rebinds every row so the checkbox visibility follows the new mode.
        notifyDataSetChanged();
    }

    public void clearSelection() {

        // Writes false for positions 0 to size-1 instead of clearing the array.
        for (int i = 0; i < collectionList.size(); i++) {
            checkedStates.put(i, false);
        }

        notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < collectionList.size(); i++) {
            checkedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    public List<HttpResponse.AccompanyCollectDetail> getSelectedItems() {

        List<HttpResponse.AccompanyCollectDetail> selected = new ArrayList<>();

        // Only positions 0 to size-1 are checked, so any flags stored for higher positions are
        // ignored.
        for (int i = 0; i < collectionList.size(); i++) {
            if (checkedStates.get(i) != null && checkedStates.get(i)) {
                selected.add(collectionList.get(i));
            }
        }

        return selected;
    }

    public boolean isAllSelected() {

        // An empty list returns true, because the loop never runs and nothing clears the flag.
        boolean allChecked = true;

        for (int i = 0; i < collectionList.size(); i++) {
            if (checkedStates.get(i) == null || !checkedStates.get(i)) {
                allChecked = false;
            }
        }

        return allChecked;
    }
}
