package unnamed;

/**
 * The home tab's car section reports which kind of car a user asked to see more of: 0 pre-sale,
 * 1 used cars, 2 new cars, 3 auctions; IndexFragment opens the matching tab or list.
 */
public interface TabSwitchCallback {
    void onTabSelected(int type);
}
