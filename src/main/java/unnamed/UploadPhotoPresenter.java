package unnamed;

import java.util.HashMap;

import www.youcku.com.youcheku.bean.OssBean;

/**
 * The accompany car's ID papers: the upload rule (OSS token), a picture put to OSS under its name,
 * a picture deleted (AccompanyUploads does the work).
 */
public class UploadPhotoPresenter extends BasePresenter<UploadPhotoView> {

    public void getUploadRule(String url, HashMap<String, String> params) {
        AccompanyUploads.getUploadRule(url, params, (status, msg, ossBean) -> {
            if (view != null) {
                view.onOssResult(status, msg, ossBean);
            }
        });
    }

    public void deletePic(String url, HashMap<String, String> params) {
        AccompanyUploads.deletePic(url, params, response -> {
            if (view != null) {
                view.onDeletePicResult(response);
            }
        });
    }

    /** url is the server's base, not used by the upload; localPath goes to OSS as keyName. */
    public void uploadPic(String url, String localPath, String keyName, OssBean ossBean) {
        AccompanyUploads.upload(localPath, keyName, ossBean, (status, msg, name) -> {
            if (view != null) {
                view.onUploadResult(status, msg, name);
            }
        });
    }
}
