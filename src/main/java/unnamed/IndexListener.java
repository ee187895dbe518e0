/*
 * Callbacks for a single index change or a begin–end range change.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int index);
    void onRangeChanged(int indexB, int indexE);
}
