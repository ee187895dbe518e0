/*
 * Carries one message string that only the constructor sets; the empty constructor leaves it null.
 */
package www.youcku.com.youcheku.bean;

public class ReLoginBean {
    private String msg;

    public ReLoginBean(String msg) {
        this.msg = msg;
    }

    public ReLoginBean() {
    }
}
