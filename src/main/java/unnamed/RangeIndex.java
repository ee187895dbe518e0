/*
 * Maps a position to the LayoutHelper whose inclusive [lower, upper] range contains it. setItems
 * copies the helpers into items, builds a reversed copy, and sorts an array of entries by range
 * start. findItem then binary-searches that array. All state is rebuilt on each setItems call, and
 * findItem sees only what was sorted at that call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import com.alibaba.android.vlayout.LayoutHelper;

public class RangeIndex extends ItemSource {
    @NonNull
    public List<RangeEntry> entries = new LinkedList<>();
    @NonNull
    public List<LayoutHelper> items = new LinkedList<>();
    @NonNull
    public List<LayoutHelper> reversedItems = new LinkedList<>();
    /**
     * Null until setItems receives a non-null list; after that it is sorted by range start.
     */
    public RangeEntry[] sortedEntries = null;


    @Nullable
    @Override
    public LayoutHelper findItem(int position) {
        if (sortedEntries != null && sortedEntries.length != 0) {
            // Example with ranges [0,4], [5,9], [10,12]: position 7 hits the middle entry [5,9] on
            // the first probe. Position 13 moves lo past hi, so the search ends with null.
            int lo = 0, hi = sortedEntries.length - 1;
            RangeEntry entry = null;
            while (true) {
                if (lo > hi) {
                    // no range contains the position
                    entry = null;
                    break;
                }
                final int mid = (lo + hi) / 2;
                entry = sortedEntries[mid];
                if (entry.getStart() > position) {
                    hi = mid - 1;
                } else if (entry.getEnd() < position) {
                    lo = mid + 1;
                } else if (entry.getStart() <= position && entry.getEnd() >= position) {
                    break;
                }
            }

            if (entry == null) {
                return null;
            } else {
                return entry.item;
            }
        }

        return null;

    }

    @NonNull
    @Override
    public List<LayoutHelper> getItems() {
        return items;
    }

    @Override
    public List<LayoutHelper> getReversedItems() {
        return reversedItems;
    }

    @Override
    public void setItems(@Nullable List<LayoutHelper> items) {
        this.items.clear();
        this.reversedItems.clear();
        this.entries.clear();
        sortedEntries = null;
        // A null list leaves every list empty and sortedEntries null, so findItem then returns
        // null for every position.
        if (items != null) {
            LayoutHelper item = null;
            ListIterator<LayoutHelper> iterator = items.listIterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                this.items.add(item);
                this.entries.add(new RangeEntry(item));
            }

            // Reuses the iterator, now at the end, to walk back and fill reversedItems in reverse
            // order.
            while (iterator.hasPrevious()) {
                this.reversedItems.add(iterator.previous());
            }

            sortedEntries = entries.toArray(new RangeEntry[entries.size()]);

            // Range starts are read at this moment. A later change to a helper's range does not
            // reorder the array until setItems runs again.
            Arrays.sort(sortedEntries, comparator);

        }
    }

    @NonNull
    public Comparator<RangeEntry> comparator = new Comparator<RangeEntry>() {
        @Override
        public int compare(RangeEntry entry1, RangeEntry entry2) {
            // Sorts in ascending order of range start.
            return entry1.getStart() - entry2.getStart();
        }
    };

    public static class RangeEntry {
        public LayoutHelper item;

        public RangeEntry(LayoutHelper layoutHelper) {
            item = layoutHelper;
        }

        /**
         * Reads the helper's range on every call, so the result follows the helper's current
         * range.
         */
        public int getEnd() {
            return  item.getRange().getUpper();
        }

        public int getStart() {
            return  item.getRange().getLower();
        }
    }
}
