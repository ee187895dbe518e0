package unnamed;

/**
 * Posted when cars go into or out of the shopping cart; {@code count} is the change (+1 added,
 * -1 removed), which the main screen adds to its cart badge.
 */
public class CartChangeEvent {

    private final int count;

    public CartChangeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
