package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * What UploadAcPicPresenter reports to the accompany car's other-photos page: the upload rule
 * (OSS token), a picture's upload (status, message, its object name or "") and a deletion.
 */
public interface UploadAcPicView extends ViewRef {
    void onUploadRuleResult(int status, String msg, OssBean ossBean);

    void onUploadPicResult(int status, String msg, String url);

    void onDeletePicResult(HttpResponse response);
}
