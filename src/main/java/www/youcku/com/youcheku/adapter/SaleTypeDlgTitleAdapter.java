/*
 * Supplies a one-row title section to a vlayout DelegateAdapter. The layout helper given at
 * construction is handed back unchanged, a single view is inflated from choose_type_title, and the
 * fixed title string is written into that view's text field on every bind.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class SaleTypeDlgTitleAdapter extends DelegateAdapter.Adapter<SaleTypeDlgTitleAdapter.ViewHolder> {

    public final String title;
    public final Context context;
    public final LayoutHelper layoutHelper;

    public SaleTypeDlgTitleAdapter(Context context, LayoutHelper layoutHelper, String title) {
        this.context = context;
        this.title = title;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null root means the layout_* attributes on the layout's root element
        // get no parent to apply to, so RecyclerView supplies its own default layout params when
        // it adds the row.
        View inflate = View.inflate(context, R.layout.choose_type_title, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holderd, int i) {
        // The title is final, so each rebind writes the same text that was passed to the
        // constructor.
        holderd.titleText.setText(title);
    }

    @Override
    public int getItemCount() {
        // The count is always exactly one, whatever the title holds.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.choose_type_title);
        }
    }

}
