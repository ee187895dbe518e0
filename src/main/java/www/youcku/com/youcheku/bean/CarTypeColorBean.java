/*
 * Holds the colours one car type comes in as a list of strings beside status and msg. getData
 * returns the bean's own list object, not a copy.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * Reply of the colours a car type comes in.
 */
public class CarTypeColorBean {
    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
