package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * What UploadPhotoPresenter reports to the accompany car's ID-papers page: the upload rule (OSS
 * token), a picture's upload (status, message, its object name or "") and a deletion.
 */
public interface UploadPhotoView extends ViewRef {
    void onOssResult(int statusCode, String message, OssBean ossBean);

    void onUploadResult(int status, String message, String url);

    void onDeletePicResult(HttpResponse response);
}
