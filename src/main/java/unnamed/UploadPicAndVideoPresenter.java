package unnamed;

import java.util.HashMap;

import www.youcku.com.youcheku.bean.OssBean;

/**
 * The accompany car's pictures and video: the upload rule (OSS token), a picture or the video put
 * to OSS under its name, a picture or the video deleted (AccompanyUploads does the work).
 */
public class UploadPicAndVideoPresenter extends BasePresenter<UploadPicAndVideoView> {

    public void fetchUploadRule(String url, HashMap<String, String> params) {
        AccompanyUploads.getUploadRule(url, params, (status, msg, ossBean) -> {
            if (view != null) {
                view.onOssFetched(status, msg, ossBean);
            }
        });
    }

    public void deletePic(String url, HashMap<String, String> params) {
        AccompanyUploads.deletePic(url, params, response -> {
            if (view != null) {
                view.onDeleteResult(response);
            }
        });
    }

    /**
     * url is the server's base, not used by the upload; localPath goes to OSS as objectName. The
     * page is told objectName on failure too, as it tells a video's reply from a picture's by it.
     */
    public void uploadToOss(String url, String localPath, String objectName, OssBean ossBean) {
        AccompanyUploads.upload(localPath, objectName, ossBean, (status, msg, name) -> {
            if (view != null) {
                view.onUploadResult(status, msg, objectName);
            }
        });
    }
}
