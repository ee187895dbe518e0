package www.youcku.com.youcheku.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Swaps the page list and tells the pager to refresh.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @NonNull
    @Override
    public  Fragment getItem(int position) {
        return fragments.get(position);
    }
    /**
     * Empty override: pages that leave the offscreen range are not detached, so each fragment
     * stays attached once created.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container,  int position, @NonNull Object object) {

    }

}
