package unnamed;

/** Hears which flat rows of an expandable list came in or went when a group opened or closed. */
public interface OnRangeChangeListener {
    void onRangeInserted(int positionStart, int itemCount);

    void onRangeRemoved(int positionStart, int itemCount);
}
