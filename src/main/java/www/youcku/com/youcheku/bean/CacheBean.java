/*
 * Row type for LitePal. Extending LitePalSupport lets instances be saved, queried and deleted
 * through LitePal, with the private fields mapped to table columns. Each row holds a string
 * payload in data alongside car_id, url, key_id, an int type and a long time. Nothing here fills
 * any field automatically or checks time against anything, so callers set all of them.
 */
package www.youcku.com.youcheku.bean;

import org.litepal.crud.LitePalSupport;

public class CacheBean extends LitePalSupport {

    private String car_id;
    private String data;
    private String url;
    private String key_id;
    /**
     * Reads 0 until setType is called.
     */
    private int type;
    /**
     * A long, so it holds values beyond int range; it reads 0 until setTime is called.
     */
    private long time;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
