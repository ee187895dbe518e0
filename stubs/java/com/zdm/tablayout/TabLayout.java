// Stand-in for com.zdm.tablayout.TabLayout (a private module, not served by a registry): the main
// screen's bottom bar. Each TabItem is a tab (icon over name) with its own fragment, shown in the
// container view; the selected tab's fragment is shown and the others are hidden. A click selects
// the tab, then tells the item click listeners.
package com.zdm.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabItem;

public class TabLayout extends LinearLayout {
    private final List<OnItemClickListener> listeners = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int containerId;
    private int currentItem = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setup(List<TabItem> items, List<Fragment> fragments, int containerId) {
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.containerId = containerId;
        removeAllViews();
        currentItem = -1;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TabItem item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            if (item.iconRes != 0) icon.setImageResource(item.iconRes);
            tab.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(getContext());
            name.setText(item.name);
            name.setGravity(Gravity.CENTER);
            tab.addView(name, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(v -> {
                setCurrentItem(index);
                for (OnItemClickListener listener : new ArrayList<>(listeners)) listener.onItemClick(v, index);
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        currentItem = index;
        if (index >= fragments.size() || !(getContext() instanceof FragmentActivity)) return;
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) transaction.add(containerId, fragment, "tab" + i);
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) listeners.add(listener);
    }

    /** told when a tab is clicked, after it is selected */
    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
