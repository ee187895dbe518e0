/*
 * Renders search shortcut chips from a caller-supplied list of SearchCondition entries. Each
 * chip's look depends on the condition type: "price" shows text only, "pick_way" can add a pulsing
 * icon, and "brands" loads a brand logo. Tapping a chip opens IndexChoseCarListActivity with the
 * condition's name, type and flag, plus location values read from the hosting MainActivity. Each
 * holder keeps the animator it started so that the next bind of that holder can cancel it.
 */
package www.youcku.com.youcheku.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoader;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.IndexChoseCarListActivity;
import www.youcku.com.youcheku.bean.CarList;

public class SearchCarAdapter extends RecyclerView.Adapter<SearchCarAdapter.ViewHolder> {

    public final Context context;
    public final List<CarList.SearchCondition> conditions;

    public SearchCarAdapter(Context context, List<CarList.SearchCondition> conditions) {
        this.context = context;
        this.conditions = conditions;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return conditions == null ? 0 : conditions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (conditions == null) return;

        CarList.SearchCondition condition = conditions.get(position);

        // A null entry returns before anything is reset. The holder keeps its previous content,
        // animator and click listener.
        if (condition == null) return;

        if (holder.gifAnimator != null) {
            // Stops the pulse left over from the holder's previous bind before this row decides
            // whether it needs one.
            holder.gifAnimator.cancel();
            holder.gifAnimator = null;
        }

        // A type matching none of the three branches changes neither the images nor the title, but
        // it still receives the click listener below.
        if ("price".equals(condition.getType())) {

            holder.brandImage.setVisibility(View.GONE);
            holder.gifImage.setVisibility(View.GONE);
            holder.titleText.setText(condition.getName());

        } else if ("pick_way".equals(condition.getType())) {
            holder.brandImage.setVisibility(View.GONE);
            holder.titleText.setText(condition.getName());
            if ("1".equals(condition.getShow_gif())) {

                holder.gifImage.setVisibility(View.VISIBLE);

                // The 12 values sit at evenly spaced points of the animation's progress, one
                // eleventh apart. The icon grows from 0.7 to 1.2, is back at 1 by two elevenths,
                // and then holds at 1 for the rest of each 5 s cycle.
                PropertyValuesHolder scallX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);

                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder.gifImage, scallX, scaleY);
                // It repeats forever, and a new animator starts on every bind of such a row.
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setDuration(5000).start();
                // Kept on the holder so that the next bind can cancel it.
                holder.gifAnimator = objectAnimator;

            } else {

                holder.gifImage.setVisibility(View.GONE);

            }


        } else if ("brands".equals(condition.getType())) {

            holder.gifImage.setVisibility(View.GONE);
            holder.brandImage.setVisibility(View.VISIBLE);
            holder.titleText.setText(condition.getName());
            ImageLoader.getInstance().load(context, holder.brandImage, condition.getImg(), R.mipmap.defalut_brand);

        }

        holder.container.setOnClickListener(v -> this.openCondition(condition, v));

    }

    private void openCondition(CarList.SearchCondition condition, View view) {
        Intent intent = new Intent(context, IndexChoseCarListActivity.class);
        intent.putExtra("INDEX_SEARCH_NAME", condition.getName());
        intent.putExtra("INDEX_SEARCH_TYPE", condition.getType());
        intent.putExtra("INDEX_SEARCH_FLAG", condition.getFlag());
        // The context must be a MainActivity, or these casts throw ClassCastException. province_id
        // comes from getIndexFilterThird and city_id from getIndexFilterFirst.
        intent.putExtra("province_id", ((MainActivity) context).getIndexFilterThird());
        intent.putExtra("city_id", ((MainActivity) context).getIndexFilterFirst());
        intent.putExtra("city_name", ((MainActivity) context).getCarAddress());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_car, parent, false);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView brandImage;
        public ImageView gifImage;
        public TextView titleText;
        /**
         * Non-null only while a pick_way condition with show_gif "1" is bound to this holder.
         */
        ObjectAnimator gifAnimator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.search_car_item_container);
            this.brandImage = itemView.findViewById(R.id.search_car_item_brand_image);
            this.gifImage = itemView.findViewById(R.id.search_car_item_gif);
            this.titleText = itemView.findViewById(R.id.search_car_brand_item_title);
        }
    }

}
