package unnamed;

import www.youcku.com.youcheku.bean.OssBean;

/**
 * What RecheckRejectPresenter reports to the recheck request: the upload settings, a picture's
 * and a video's upload (code, message, address), the submit's reply and a request's outcome
 * with its request code.
 */
public interface RecheckRejectView extends ViewRef {
    void onOssConfigResult(int code, OssBean ossBean);

    void onPictureUploadResult(int code, String msg, String url);

    void onVideoUploadResult(int code, String msg, String url);

    void onParamsResult(int code, String result);

    void onRequestResult(int requestCode, int code, Object result);
}
