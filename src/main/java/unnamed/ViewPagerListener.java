/*
 * Callback set joining pager scroll, selection and scroll-state events with load start, finish and
 * error notices.
 */
package unnamed;

public interface ViewPagerListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onLoadStart();

    void onLoadFinish();

    void onLoadError();
}
