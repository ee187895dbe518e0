/*
 * Replaces DefaultItemAnimator's add and remove animations with a horizontal slide of one list
 * width, started at once. Moves and changes stay with the superclass. Holders are tracked in two
 * lists from start to finish, and these lists feed isRunning. The finished callbacks fire exactly
 * once per holder, whether the slide ends by itself or is cut short by endAnimation or
 * endAnimations.
 */
package www.youcku.com.youcheku.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows that come in slide in from the left edge of the list; rows that go slide out to it. */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView recyclerView;
    /**
     * A holder stays in a list from its animate call until endAdd or endRemove removes it. A
     * non-empty list keeps the animator reported as running.
     */
    private final List<RecyclerView.ViewHolder> adding = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> removing = new ArrayList<>();

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        view.setTranslationX(-recyclerView.getWidth());
        adding.add(holder);
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration()).withEndAction(() -> endAdd(holder)).start();
        // Returning false tells RecyclerView that no runPendingAnimations call is needed for this
        // holder, since the slide has already started. The list width is read at this moment, so a
        // list of width 0 gives no slide.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        removing.add(holder);
        dispatchRemoveStarting(holder);
        view.animate().translationX(-recyclerView.getWidth()).setDuration(getRemoveDuration())
                .withEndAction(() -> endRemove(holder)).start();
        return false;
    }

    private void endAdd(RecyclerView.ViewHolder holder) {
        // remove returns true only on the first call for a holder. A second call from the end
        // action or endAnimation is therefore a no-op and never dispatches twice. The translation
        // is reset so a recycled view is not left offset.
        if (adding.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    private void endRemove(RecyclerView.ViewHolder holder) {
        if (removing.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        // Cancelling a ViewPropertyAnimator skips its withEndAction, so the finish steps are
        // called directly. Both are called because the item may be in either list, and the one
        // that does not hold it does nothing.
        item.itemView.animate().cancel();
        endAdd(item);
        endRemove(item);
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        // Iterates over copies, because endAdd and endRemove remove from the lists being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(adding)) {
            holder.itemView.animate().cancel();
            endAdd(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removing)) {
            holder.itemView.animate().cancel();
            endRemove(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !adding.isEmpty() || !removing.isEmpty() || super.isRunning();
    }

    private void dispatchFinishedWhenDone() {
        // dispatchAnimationsFinished fires only after both lists are empty and the superclass has
        // nothing left running.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
