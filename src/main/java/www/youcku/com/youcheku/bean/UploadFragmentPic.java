/*
 * Groups the state of one upload section: a list of UploadBean items, a type string, a video path
 * and name, an upload count and a delete flag, all plain fields with accessors.
 */
package www.youcku.com.youcheku.bean;

import java.util.ArrayList;

public class UploadFragmentPic {

    private ArrayList<UploadBean> uploadBeans;

    private String type;

    //视频路径
    private String videoPath;

    private String videoName;

    /**
     * Set on its own and never recomputed from uploadBeans, so it changes only through
     * setUploadCount.
     */
    private int uploadCount;

    private boolean isDelete;

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<UploadBean> getUploadBeans() {
        return uploadBeans;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public String getType() {
        return type;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setUploadBeans(ArrayList<UploadBean> uploadBeans) {
        this.uploadBeans = uploadBeans;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

}
