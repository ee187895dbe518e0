// Stand-in for LabelsView (com.donkingliang.labels, not served by a registry): a group of text
// labels that wrap onto as many lines as they need; a click selects the label and is reported.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selects = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's label attributes (text colour, text size, background, spacing) are not read
        // in this stub, unlike LabelsView, which styles its labels from them; here every label is
        // a plain TextView and every gap is a fixed 8dp.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        selects.clear();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            T data = list.get(i);
            TextView label = new TextView(getContext());
            label.setPadding(gap, gap / 2, gap, gap / 2);
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(v -> {
                setSelects(position);
                if (onLabelClickListener != null) onLabelClickListener.onLabelClick((TextView) v, labels.get(position), position);
            });
            labels.add(data);
            addView(label);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(labels);
    }

    public void setSelects(int... positions) {
        selects.clear();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                selects.add(position);
                getChildAt(position).setSelected(true);
            }
        }
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selects);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + child.getMeasuredHeight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /** the text a label shows for its data */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** told when a label is clicked */
    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
