package www.youcku.com.youcheku.bean;

/**
 * Posted by SocketService when a socket message cannot be handled; msg is the reason.
 */
public class ErrorBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
