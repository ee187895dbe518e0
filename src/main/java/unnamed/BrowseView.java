package unnamed;

import www.youcku.com.youcheku.bean.BrowseCarsBean;

/**
 * The browse history page: BrowsePresenter reports a page of viewed cars (with the reply's
 * status) and a cleared history here.
 */
public interface BrowseView extends ViewRef {
    void onCarListLoaded(int status, BrowseCarsBean bean);

    void showEmptyState();
}
