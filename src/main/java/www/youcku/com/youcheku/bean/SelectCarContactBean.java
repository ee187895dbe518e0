/*
 * Holds one brand row of the lettered brand list: its id, shown name, picture path and indexTag,
 * the letter the row is filed under. All four are plain strings set and read through getters and
 * setters, with no checks.
 */
package www.youcku.com.youcheku.bean;

/**
 * A car brand in the lettered brand list.
 */
public class SelectCarContactBean {
    private String id;
    private String name;
    private String imgPath;
    private String indexTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
