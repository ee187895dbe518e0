package www.youcku.com.youcheku.bean;

/**
 * Posted on the event bus when a reply's status is 300–399: the server has ended the session;
 * msg is the server's reason.
 */
public class LogoutBean {
    private String msg;

    public LogoutBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
