package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * What UploadPicAndVideoPresenter reports to the accompany car's picture and video page: the
 * upload rule (OSS token), a file's upload (status, message, the file's object name, by which the
 * page tells the video from a picture) and a deletion.
 */
public interface UploadPicAndVideoView extends ViewRef {
    void onOssFetched(int status, String msg, OssBean bean);

    void onUploadResult(int status, String msg, String tag);

    void onDeleteResult(HttpResponse response);
}
