/*
 * Adapts a list of poster categories to a grid. Each category gets one centred TextView with its
 * title, sized to an equal share of the screen width. The cell at the selected position is orange
 * and the rest grey. The selection starts at position 0. setSelectedPosition only stores the new
 * index, so the caller must refresh the grid to repaint the colours.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import www.youcku.com.youcheku.bean.PosterTypeChoseBean;

/**
 * The poster category grid of the category popup: one cell per category title, the chosen one in
 * orange.
 */
public class PosterTypeGridAdapter extends BaseAdapter {
    private final Context context;
    private final int columns;
    private final List<PosterTypeChoseBean.DataBean> types;
    private int selectedPosition;

    public PosterTypeGridAdapter(Context context, int columns, List<PosterTypeChoseBean.DataBean> types) {
        this.context = context;
        this.columns = columns;
        this.types = types;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells; getItem and getView assume a
        // non-null list.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView. Every attribute is set again
        // below, so nothing from its earlier position remains.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Integer division: a 1080-pixel screen with 4 columns gives cells 270 pixels wide, and
        // any remainder is dropped.
        int width = DensityUtil.getScreenWidth(context) / columns;
        cell.setLayoutParams(new AbsListView.LayoutParams(width, DensityUtil.dp2px(context, 44)));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14);
        cell.setText(types.get(position).getTitle());
        cell.setTextColor(position == selectedPosition ? Color.parseColor("#FA6A0E") : Color.parseColor("#333333"));
        return cell;
    }
}
