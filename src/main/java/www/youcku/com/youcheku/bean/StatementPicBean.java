package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The picture pages of a sales statement (getStatementPic): the addresses the page saves to the
 * album.
 */
public class StatementPicBean {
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
}
