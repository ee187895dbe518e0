package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The branch names of one bank in one city (get_ful_bank_list).
 */
public class SubbranchBean {

    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
