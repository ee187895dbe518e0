package unnamed;

import www.youcku.com.youcheku.bean.StagingDetailBean;

/** What StagingDetailPresenter reports to the clue detail: the status and the clue (null on failure). */
public interface StagingDetailView extends ViewRef {
    void onStagingDetail(int status, StagingDetailBean result);
}
