/*
 * A vlayout block of `count` rows, each inflated from mine_fragment_fix_top and placed by the
 * LayoutHelper passed to the constructor. Binding only recolors the title text, and only after
 * textColor has been given a value other than -1. The holder looks up the settings icon, title,
 * subtitle, a container and a frame so other code can reach them.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public class MineFixLayoutAdapter extends DelegateAdapter.Adapter<MineFixLayoutAdapter.IndexFixViewHolder> {

    public final LayoutHelper layoutHelper;

    public final Context context;

    public int count = 0;

    /**
     * -1 means no color has been chosen. Since -1 as an ARGB int is opaque white (0xFFFFFFFF),
     * white cannot be applied through this field.
     */
    public int textColor = -1;

    public MineFixLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        // Read on every call; after changing count, the RecyclerView must be notified before the
        // new row count shows.
        return count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexFixViewHolder holder, int position) {

        // The color is read at bind time, so a new textColor reaches rows that are already shown
        // only after a rebind such as notifyDataSetChanged.
        if (textColor != -1) {
            // Any exception while setting the color is printed and swallowed, and the row keeps
            // its previous color.
            try {
                holder.colorTextView.setTextColor(textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public IndexFixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the context field passed to the constructor rather than the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_fragment_fix_top, parent, false);
        return new IndexFixViewHolder(view);
    }

    public static class IndexFixViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView colorTextView;

        public TextView subtitleView;

        public RelativeLayout container;

        public FrameLayout frame;

        public IndexFixViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.more_settings);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.statusbar_layout);
            colorTextView = itemView.findViewById(R.id.title_text);
            subtitleView = itemView.findViewById(R.id.subtitle);
            container = itemView.findViewById(R.id.secondzoom_layout);
            StatusBarHeightView bar = itemView.findViewById(R.id.statusbar);
            frame = itemView.findViewById(R.id.mine_icon_layout);
        }
    }
}
