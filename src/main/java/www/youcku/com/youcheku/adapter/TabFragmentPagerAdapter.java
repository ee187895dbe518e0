/*
 * Pages a list of fragments that can be swapped at runtime with `setFragments`, keeping ids and
 * positions stable. A copy of the constructor's list fixes the ids of the original fragments to
 * their first index. Fragments added later get ids above that range. `getItemPosition` together
 * with the overridden `destroyItem` decides which fragments the pager removes after
 * `notifyDataSetChanged`.
 */
package www.youcku.com.youcheku.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    /**
     * Snapshot taken at construction, so later changes to the list passed in do not alter the ids
     * of the original fragments.
     */
    private final List<Fragment> initialFragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.initialFragments = new ArrayList<>(fragments);
    }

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

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        int initial = initialFragments.indexOf(fragment);
        // Original fragments keep their first index as their id. Any other fragment gets
        // 0x100000000 plus its identity hash masked to 32 bits, which lies above every possible
        // list index. For example, with three original fragments the ids are 0–2, and a new one
        // gets at least 4294967296.
        return initial >= 0 ? initial : 0x100000000L + (System.identityHashCode(fragment) & 0xffffffffL);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        // A fragment missing from the current list reports `POSITION_NONE`, so the pager removes
        // it after `notifyDataSetChanged`; the others report their new index.
        return index >= 0 ? index : POSITION_NONE;
    }
    /**
     * Pages that leave the offscreen range are not detached, so each fragment in the current
     * list stays attached once created; fragments no longer in the list are detached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container,  int position, @NonNull Object object) {
        if (!fragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

}
