/*
 * A RecyclerView adapter that shows one row per ChildText, with its title and value text and,
 * depending on the item's isShowLeft and isShowRight flags, check or uncheck icons loaded with
 * Glide. setItems replaces the contents of the adapter's own list and redraws every row. The
 * context captured when a holder is created is what the Glide calls use during binding.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.databinding.ItemConfigChildBinding;

public class CarConfigDetailAdapter extends RecyclerView.Adapter<CarConfigDetailAdapter.CarConfigDetailViewHolder> {

    public List<ChildText> childTexts = new ArrayList<>();
    public Context context;


    @NonNull
    @Override
    public CarConfigDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Glide in onBindViewHolder uses this context, so it stays null until the first holder has
        // been created.
        context = parent.getContext();
        return new CarConfigDetailViewHolder(ItemConfigChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull CarConfigDetailViewHolder holder, int position) {
        holder.binding.tvTitle.setText(childTexts.get(position).getTitle());
        // The raw value is shown first. The two flag branches below overwrite it with "/ 后" or an
        // empty string, and only the branch with neither flag keeps it.
        holder.binding.tvSubContent.setText(childTexts.get(position).getValue());
        // Every row hides the divider and shows the bottom view, whatever its flags are.
        holder.binding.divider.setVisibility(View.GONE);
        holder.binding.vBot.setVisibility(View.VISIBLE);
        ChildText childText = childTexts.get(position);
        if (childText.isShowLeft() && childText.isShowRight()) {
            // The value must hold a '#' so that s[1] exists. For example, "Y#N" splits into left
            // "Y" and right "N", which shows a check on the left and an uncheck on the right.
            String[] s = childText.getValue().split("#");
            String left = s[0];
            String right = s[1];
            holder.binding.tvContent.setVisibility(View.VISIBLE);
            holder.binding.imgLeft.setVisibility(View.VISIBLE);
            // contains is used rather than equals, so any value with a 'Y' in it, such as "NY",
            // counts as checked.
            if (left.contains("Y")) {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_check_r).into(holder.binding.imgLeft);
            } else {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_uncheck).into(holder.binding.imgLeft);
            }
            holder.binding.tvSubContent.setText("/ 后");
            holder.binding.imgRight.setVisibility(View.VISIBLE);
            if (right.contains("Y")) {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_check_r).into(holder.binding.imgRight);
            } else {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_uncheck).into(holder.binding.imgRight);
            }
        } else if (childText.isShowRight()) {
            holder.binding.tvContent.setVisibility(View.INVISIBLE);
            holder.binding.imgLeft.setVisibility(View.INVISIBLE);
            holder.binding.imgRight.setVisibility(View.VISIBLE);
            holder.binding.tvSubContent.setText("");
            if (childText.getValue().contains("Y")) {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_check_r).into(holder.binding.imgRight);
            } else {
                Glide.with(context).load(www.youcku.com.youcheku.R.drawable.icon_uncheck).into(holder.binding.imgRight);
            }
        } else {
            // With neither flag set, all three indicators are hidden, but the value text set above
            // stays visible.
            holder.binding.tvContent.setVisibility(View.INVISIBLE);
            holder.binding.imgLeft.setVisibility(View.INVISIBLE);
            holder.binding.imgRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. setItems never makes it null, but the field is public.
        return childTexts == null ? 0 : childTexts.size();
    }


    /**
     * Clears and refills the same list object instead of storing the argument, so items must not
     * be null, or addAll throws.
     */
    public void setItems(List<ChildText> items) {
        childTexts.clear();
        childTexts.addAll(items);
        notifyDataSetChanged();
    }

    public static class CarConfigDetailViewHolder extends RecyclerView.ViewHolder {
        public ItemConfigChildBinding binding;

        public CarConfigDetailViewHolder(@NonNull ItemConfigChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
