package unnamed;

import www.youcku.com.youcheku.bean.StagingBean;

/** What SearchStagingPresenter reports to the clue search: the status and the page (null on failure). */
public interface SearchStagingView extends ViewRef {
    void onListLoaded(int code, StagingBean bean);
}
