package unnamed;

/**
 * ViewPager切页监听
 */
public interface PageChangeListener {
    /**
     * @param position
     * @param positionOffset       偏移率
     * @param positionOffsetPixels 偏移数量
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * position is the index of the page that has just become selected.
     */
    void onPageSelected(int position);

    /**
     * @param state ViewPager.SCROLL_STATE_IDLE、ViewPager.SCROLL_STATE_SETTLING、ViewPager.SCROLL_STATE_DRAGGING
     */
    void onPageScrollStateChanged(int state);
}
