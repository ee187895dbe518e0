/*
 * A vlayout section that always holds exactly one row, containing a horizontal RecyclerView. Its
 * inner GroupListAdapter draws each GroupText as a card with up to four ChildText slots. The outer
 * and inner adapters hold the same groups list object, and setGroups changes that object in place
 * rather than replacing it. Clicks on the outer text and on the inner cards both go to one
 * CarClickListener, always with null data, so only the view and position arguments tell them
 * apart.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;

import unnamed.CarClickListener;
import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.databinding.ItemCarConfigOutBinding;
import www.youcku.com.youcheku.databinding.ItemCarConfigurationBinding;
import www.youcku.com.youcheku.databinding.ItemConfigChildBinding;

public class CarConfigurationAdapter extends DelegateAdapter.Adapter<CarConfigurationAdapter.OuterViewHolder> {
    public final Context context;
    /**
     * This list object is handed directly to the inner adapter. Reassigning the field would leave
     * the inner adapter reading the old list.
     */
    public ArrayList<GroupText> groups;
    public CarClickListener listener;
    /**
     * Reassigned whenever a new outer holder is bound for the first time, so it refers to the
     * adapter created most recently.
     */
    public GroupListAdapter groupAdapter;

    public CarConfigurationAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    @NonNull
    @Override
    public OuterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not with the parent's context.
        return new OuterViewHolder(ItemCarConfigOutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OuterViewHolder holder, int position) {
        // A fresh horizontal layout manager is set on every bind, including binds where the inner
        // adapter is already in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // The position is captured at bind time. Because getItemCount is 1, it is always 0.
        holder.binding.text.setOnClickListener(v -> {
            onItemClick(position, v);
        });
        // The inner adapter, its listener and the item decoration are set up only on the first
        // bind of each holder. Skipping them afterwards means the negative offset is never added
        // twice to the same list.
        if (holder.recyclerView.getAdapter() == null) {
            // Passes the groups reference itself, so the inner adapter reads whatever setGroups
            // last put into it.
            groupAdapter = new GroupListAdapter(groups);
            // The inner card's position becomes the position argument passed to the outer
            // listener.
            groupAdapter.setListener((view, position1, data) -> {
                onChildClick(view, position1, data);
            });
            holder.recyclerView.setAdapter(groupAdapter);
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the item at position 0 keeps its normal offset. Every later card is
                    // pulled left by 20 dp, converted to pixels by DensityUtil, so it overlaps the
                    // card before it.
                    int p = parent.getChildLayoutPosition(view);
                    if (p != 0) {
                        outRect.left = -DensityUtil.dp2px(context, 20.0F);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, null);
        }
    }

    /**
     * The data argument is ignored and null is passed instead, exactly as onItemClick does.
     */
    private void onChildClick(View view, int position, Object data) {
        if (listener != null) {
            listener.onItemClick(view, position, null);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper is returned on each call.
        return new LinearLayoutHelper();
    }

    public ArrayList<GroupText> getGroups() {
        return groups;
    }

    /**
     * Clears and refills the shared list. Passing the list returned by getGroups empties it,
     * because clear runs on that same object before addAll reads from it.
     */
    public void setGroups(ArrayList<GroupText> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public static class OuterViewHolder extends RecyclerView.ViewHolder {
        public ItemCarConfigOutBinding binding;
        public RecyclerView recyclerView;

        public OuterViewHolder(@NonNull ItemCarConfigOutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The inner list is looked up by id in the row's root view.
            recyclerView = itemView.findViewById(R.id.config_recycler);
        }
    }

    public static class GroupViewHolder2 extends RecyclerView.ViewHolder {
        public ItemCarConfigurationBinding binding;

        public GroupViewHolder2(@NonNull ItemCarConfigurationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class GroupListAdapter extends RecyclerView.Adapter<GroupViewHolder2> {
        public Context context;
        public ArrayList<GroupText> groups;
        public CarClickListener listener;

        /**
         * Keeps the caller's list reference without copying it.
         */
        public GroupListAdapter(ArrayList<GroupText> groups) {
            this.groups = groups;
        }

        private void onItemClick(int position, View view) {
            if (listener != null) {
                listener.onItemClick(view, position, null);
            }
        }


        @NonNull
        @Override
        public GroupViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // bindChild's Glide calls use this context, so no card can be bound before a holder
            // has been created.
            context = parent.getContext();
            return new GroupViewHolder2(ItemCarConfigurationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull GroupViewHolder2 holder, int position) {
            // The click reports the card's position as it was when the card was bound.
            holder.binding.getRoot().setOnClickListener(v -> {
                onItemClick(position, v);
            });
            holder.binding.footer.setText(groups.get(position).getTitle());
            // All four slots are reset before filling. Otherwise a recycled card would keep
            // entries from an earlier group that had more items.
            clearChild(holder.binding.itemOne);
            clearChild(holder.binding.itemTwo);
            clearChild(holder.binding.itemThree);
            clearChild(holder.binding.itemFour);
            // Items are mapped to slots out of order: index 0 goes to itemTwo, 1 to itemFour, 2 to
            // itemThree and 3 to itemOne. A fifth item reaches the default case, whose return ends
            // the bind.
            for (int i = 0; i < groups.get(position).getItems().size(); i++) {

                switch (i) {
                    case 0:
                        holder.binding.itemTwo.tvTitle.setText(groups.get(position).getItems().get(i).getTitle());
                        // Values longer than 7 characters are cut down, so "abcdefghij" becomes
                        // "abcdefg...". bindChild may then replace this text with "/ 后" or an
                        // empty string when isShowRight is set.
                        if (groups.get(position).getItems().get(i).getValue().length() > 7) {
                            holder.binding.itemTwo.tvSubContent.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        } else {
                            holder.binding.itemTwo.tvSubContent.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChild(groups.get(position).getItems().get(i), holder.binding.itemTwo);
                        break;
                    case 1:
                        holder.binding.itemFour.tvTitle.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7) {
                            holder.binding.itemFour.tvSubContent.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        } else {
                            holder.binding.itemFour.tvSubContent.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChild(groups.get(position).getItems().get(i), holder.binding.itemFour);
                        break;
                    case 2:
                        holder.binding.itemThree.tvTitle.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7) {
                            holder.binding.itemThree.tvSubContent.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        } else {
                            holder.binding.itemThree.tvSubContent.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChild(groups.get(position).getItems().get(i), holder.binding.itemThree);
                        break;
                    case 3:
                        holder.binding.itemOne.tvTitle.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7) {
                            holder.binding.itemOne.tvSubContent.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        } else {
                            holder.binding.itemOne.tvSubContent.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChild(groups.get(position).getItems().get(i), holder.binding.itemOne);
                        break;
                    default:
                        return;
                }
            }
        }

        /**
         * Empties both texts and hides the content text and both icons. The icons' drawables are
         * left in place.
         */
        private void clearChild(ItemConfigChildBinding binding) {
            binding.tvTitle.setText("");
            binding.tvSubContent.setText("");
            binding.tvContent.setVisibility(View.INVISIBLE);
            binding.imgLeft.setVisibility(View.INVISIBLE);
            binding.imgRight.setVisibility(View.INVISIBLE);
        }

        /**
         * Follows the same flag rules as a CarConfigDetailAdapter row. With both flags set, the
         * value must contain '#', and a 'Y' anywhere in a part means checked.
         */
        public final void bindChild(ChildText childText, ItemConfigChildBinding binding) {

            if (childText.isShowLeft() && childText.isShowRight()) {
                String[] s = childText.getValue().split("#");
                String left = s[0];
                String right = s[1];
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.imgLeft.setVisibility(View.VISIBLE);
                if (left.contains("Y")) {
                    Glide.with(context).load(R.drawable.icon_check_r).into(binding.imgLeft);
                } else {
                    Glide.with(context).load(R.drawable.icon_uncheck).into(binding.imgLeft);
                }
                binding.tvSubContent.setText("/ 后");
                binding.imgRight.setVisibility(View.VISIBLE);
                if (right.contains("Y")) {
                    Glide.with(context).load(R.drawable.icon_check_r).into(binding.imgRight);
                } else {
                    Glide.with(context).load(R.drawable.icon_uncheck).into(binding.imgRight);
                }
            } else if (childText.isShowRight()) {
                binding.tvContent.setVisibility(View.INVISIBLE);
                binding.imgLeft.setVisibility(View.INVISIBLE);
                binding.imgRight.setVisibility(View.VISIBLE);
                binding.tvSubContent.setText("");
                if (childText.getValue().contains("Y")) {
                    Glide.with(context).load(R.drawable.icon_check_r).into(binding.imgRight);
                } else {
                    Glide.with(context).load(R.drawable.icon_uncheck).into(binding.imgRight);
                }
            } else {
                binding.tvContent.setVisibility(View.INVISIBLE);
                binding.imgLeft.setVisibility(View.INVISIBLE);
                binding.imgRight.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The null check covers a null list being passed to the constructor.
            return groups == null ? 0 : groups.size();
        }

        public void setListener(CarClickListener listener) {
            this.listener = listener;
        }
    }
}
