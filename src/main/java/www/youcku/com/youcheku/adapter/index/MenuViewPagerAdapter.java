/*
 * Pages through a caller-owned list of prebuilt views. instantiateItem adds the view at that
 * position to the pager and returns the view itself as the page key. isViewFromObject can
 * therefore compare by identity, and destroyItem removes the same view again.
 */
package www.youcku.com.youcheku.adapter.index;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MenuViewPagerAdapter extends PagerAdapter {
    public final List<View> views;

    public MenuViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each view must have no parent at this point, since adding a view that already has one
        // throws.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
