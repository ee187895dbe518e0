/*
 * Shows followed new cars with two modes: swipe to reveal a cancel-follow action, or an edit mode
 * with a checkbox per row. Each row is bound from a NewCarCollectionDetail into a shared
 * CarListViewHolder. Checked state lives in a SparseArray keyed by position, separate from the
 * list. selectAll, clearSelection, isAllSelected and getSelectedItems all walk that array against
 * the list size. Attaching the adapter to a RecyclerView installs an ItemSlideHelper, and the
 * adapter answers that helper's SlideCallback queries. Detail, cancel-follow and checkbox taps all
 * go to one CarClickListener, which can tell them apart by the view passed.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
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
import www.youcku.com.youcheku.bean.HttpResponse.NewCarCollectionDetail;

public class NewCarCollectionAdapter extends RecyclerView.Adapter<CarListViewHolder> implements ItemSlideHelper.SlideCallback {
    /**
     * Set in onCreateViewHolder from the parent and used later by the image loader in
     * onBindViewHolder.
     */
    public Context context;

    /**
     * The constructor casts its argument, so it must be an ArrayList; any other List type throws
     * ClassCastException.
     */
    public ArrayList<NewCarCollectionDetail> collectionList;
    /**
     * Keys are adapter positions, so an entry refers to whatever item sits at that index. A
     * missing key counts as unchecked.
     */
    public final SparseArray<Boolean> checkedStates;
    /**
     * Assigned in onAttachedToRecyclerView; findChildViewUnder and getChildViewHolder dereference
     * it, so they only work after attachment.
     */
    public RecyclerView recyclerView;
    public CarClickListener listener;
    public boolean editMode = false;

    public NewCarCollectionAdapter(List<NewCarCollectionDetail> collectionList) {
        this.collectionList = (ArrayList<NewCarCollectionDetail>) collectionList;
        checkedStates = new SparseArray<>();
    }

    @NonNull
    @Override
    public CarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_list_new_car, parent, false);
        return new CarListViewHolder(view);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View itemView) {
        return recyclerView.getChildViewHolder(itemView);
    }

    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder holder) {
        // In normal mode the reveal width is the layout width of the row's second child, for
        // example 200 when that child's params width is 200. In edit mode, or when the root is not
        // a LinearLayout, the width is 0.
        int width = 0;
        View itemView = holder.itemView;
        if (itemView instanceof LinearLayout && !editMode) {
            width = ((ViewGroup) itemView).getChildAt(1).getLayoutParams().width;
        }
        return width;
    }

    @Override
    public void onBindViewHolder(@NonNull CarListViewHolder holder, int position) {
        final NewCarCollectionDetail item = collectionList.get(position);
        // A null entry returns early, leaving the holder with whatever a previous row bound into
        // it.
        if (item == null) {
            return;
        }
        // These holder views are not used for followed cars and are hidden on every bind.
        holder.rebate.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);
        holder.registration.setVisibility(View.GONE);
        holder.dealer.setVisibility(View.GONE);
        holder.location.setVisibility(View.GONE);


        // Rows without a description open the detail view on tap. Rows with a description show it
        // in the date slot, keep the mileage slot's space with INVISIBLE, and have their click
        // cleared. Clearing the click matters because holders are recycled.
        if (TextUtils.isEmpty(item.car_description)) {
            holder.date.setVisibility(View.GONE);
            holder.mileage.setVisibility(View.GONE);
            holder.container.setOnClickListener(v -> onDetailClick(position, item, v));
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(item.car_description);
            holder.mileage.setVisibility(View.INVISIBLE);
            holder.container.setOnClickListener(null);
        }

        // The old listener is removed before setChecked. Otherwise, restoring state would fire a
        // lambda that still holds the recycled holder's former position and would write into that
        // position's entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // A missing entry is treated as false.
            holder.checkBox.setChecked(checkedStates.get(position) != null && checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The carType view is reused as the cancel-follow button.
        holder.carType.setText("取消关注");
        holder.carType.setOnClickListener(v -> onCancelFollowClick(position, item, v));
        // A checkbox tap both informs the listener (click) and records the new state (checked
        // change).
        holder.checkBox.setOnClickListener(v -> onCheckClick(position, v));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(position, buttonView, isChecked));

        String picUrl = DateUtil.getImageUrl(item.pic);
        // Shows the car_resource_loading placeholder until the image arrives.
        ImageLoader.getInstance().display(context, holder.photo, picUrl, R.mipmap.car_resource_loading);

        StringBuilder title = new StringBuilder();
        // null, "" and "-" all mean no location. With location "A" and type_name "B" the title is
        // "[A]B"; without a location it is just "B". The title goes into the holder's price view
        // and the formatted base price into plateNumber.
        if (item.location == null || "".equals(item.location) || "-".equals(item.location)) {
            title.append(item.type_name);
        } else {
            title.append("[").append(item.location).append("]").append(item.type_name);
        }
        holder.price.setText(title.toString());
        holder.plateNumber.setText(PriceFormatUtils.formatPrice(item.base_price, ""));

        String traffic_force_str = item.environmental_standards;
        String car_color_str = item.appearance_color;

        StringBuffer stringBuilder = new StringBuffer();
        // StringBuffer.append writes "null" for a null String. Standards "A" with colour "B" gives
        // "A | B"; a missing colour gives "A | null".
        stringBuilder.append(traffic_force_str);
        stringBuilder.append(" | ");
        stringBuilder.append(car_color_str);

        holder.vin.setText(stringBuilder.toString());
    }

    /**
     * The detail, cancel-follow and checkbox handlers pass the same argument shape; only the
     * clicked view differs.
     */
    private void onDetailClick(int position, NewCarCollectionDetail item, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, item);
        }
    }

    private void onCancelFollowClick(int position, NewCarCollectionDetail item, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, item);
        }
    }

    private void onCheckClick(int position, View v) {
        if (listener != null) {
            // Reads the item at click time by the bound position, not the item captured at bind.
            listener.onItemClick(v, position, collectionList.get(position));
        }
    }

    private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
        setChecked(position, isChecked);
    }

    public final void setChecked(int position, boolean isChecked) {
        // Records state only, without a refresh, because the checkbox already shows the change.
        checkedStates.put(position, isChecked);
    }

    /**
     * Marks every index from 0 to size-1, then rebinds so visible checkboxes update; an empty list
     * changes nothing.
     */
    public void selectAll() {
        for (int i = 0; i < collectionList.size(); i++) {
            checkedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < collectionList.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list counts as all selected. With three items and states {0:true, 1:true}, index 2
     * has no entry, so the result is false.
     */
    public boolean isAllSelected() {
        boolean allSelected = true;
        for (int i = 0; i < collectionList.size(); i++) {
            if (checkedStates.get(i) == null || !checkedStates.get(i)) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    /**
     * Returns items in list order, checking each index against checkedStates.
     */
    public List<NewCarCollectionDetail> getSelectedItems() {
        List<NewCarCollectionDetail> selectedItems = new ArrayList<>();
        for (int i = 0; i < collectionList.size(); i++) {
            if (checkedStates.get(i) != null && checkedStates.get(i)) {
                selectedItems.add(collectionList.get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new ItemSlideHelper is registered on every attach, with this adapter as its callback.
        this.recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }


    @Override
    public int getItemCount() {
        return collectionList.size();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * The full refresh shows or hides every checkbox; getSwipeWidth also returns 0 while editMode
     * is true.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
