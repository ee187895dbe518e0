/*
 * Holds a display entry: a name, an int imgSourceId and an int tipsType, set through either
 * constructor.
 */
package www.youcku.com.youcheku.bean;

public class UserServiceBean {

    /**
     * Leaves tipsType at 0, the same as passing 0 explicitly.
     */
    public UserServiceBean(String name, int imgSourceId) {
        this.name = name;
        this.imgSourceId = imgSourceId;
    }

    public UserServiceBean(String name, int imgSourceId, int tipsType) {
        this.name = name;
        this.imgSourceId = imgSourceId;
        this.tipsType = tipsType;
    }

    /**
     * name and imgSourceId are public and can be written without the setters; tipsType is private.
     */
    public String name;

    public int getImgSourceId() {
        return imgSourceId;
    }

    public String getName() {
        return name;
    }

    public int imgSourceId;

    public int getTipsType() {
        return tipsType;
    }

    private int tipsType;

    public void setImgSourceId(int imgSourceId) {
        this.imgSourceId = imgSourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }
}
