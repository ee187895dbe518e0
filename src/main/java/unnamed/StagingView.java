package unnamed;

import www.youcku.com.youcheku.bean.StagingBean;
import www.youcku.com.youcheku.bean.StagingOssBean;

/**
 * The loan clue screens: the list page (StagingPresenter's onStagingLoaded) and the add form
 * (ProfileUploadPresenter's STS token, the two upload stages and the submit). Each screen
 * overrides the callbacks of its own presenter.
 */
public interface StagingView extends ViewRef {
    default void onStagingLoaded(int status, StagingBean bean) {
    }

    default void onOssTokenResult(int code, StagingOssBean ossBean) {
    }

    default void onImageUploadResult(int action, int tmpId, String step, Object data) {
    }

    default void onOssUploadResult(int code, int tmpId, Object data) {
    }

    default void onFormSubmitted(int action, String msg) {
    }
}
