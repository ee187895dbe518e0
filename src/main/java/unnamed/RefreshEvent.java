package unnamed;

/**
 * Posted after a payment or change to an order: which of the five order tabs (all, to confirm,
 * to settle or deliver, done, expired) must reload.
 */
public class RefreshEvent {

    private final boolean[] tabs;

    public RefreshEvent(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        this.tabs = new boolean[]{first, second, third, fourth, fifth};
    }

    public boolean needsRefreshOne() {
        return tabs[0];
    }

    public boolean needsRefreshTwo() {
        return tabs[1];
    }

    public boolean needsRefreshThree() {
        return tabs[2];
    }

    public boolean needsRefreshFour() {
        return tabs[3];
    }

    public boolean needsRefreshFive() {
        return tabs[4];
    }

    public boolean isFirstTab() {
        return tabs[0];
    }

    public boolean isSecondTab() {
        return tabs[1];
    }

    public boolean isThirdTab() {
        return tabs[2];
    }

    public boolean isFourthTab() {
        return tabs[3];
    }

    public boolean isFifthTab() {
        return tabs[4];
    }
}
