/*
 * Holds one entry as eight plain fields, seven Strings and an int count, each with a getter and
 * setter that only read or write it. No method checks or converts values, so guidePrice stays text
 * and any arithmetic on it needs parsing by the reader.
 */
package www.youcku.com.youcheku.bean;

/**
 * 联系过的车型
 */

public class ContactBean {

    private String brand;
    private String configId;
    /**
     * count is an int, so an entry whose count was never set reads 0, the same as one set to 0.
     */
    private int    count;
    private String guidePrice;
    private String imgPath;
    private String indexTag;
    /**
     * n_c_id keeps its underscore name beside the camelCase fields, so its accessors are getN_c_id
     * and setN_c_id.
     */
    private String n_c_id;
    private String name;

    public String getBrand() {
        return brand;
    }

    public String getConfigId() {
        return configId;
    }

    public int getCount() {
        return count;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public String getN_c_id() {
        return n_c_id;
    }

    public String getName() {
        return name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public void setN_c_id(String n_c_id) {
        this.n_c_id = n_c_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
