package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The province and city names a card's branch can be in (get_province), offered by the card
 * form's picker.
 */
public class Province {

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
