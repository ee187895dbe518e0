package www.youcku.com.youcheku.bean;

/**
 * First letter of a group in a lettered list (A, B ...).
 */
public class MarkBean {
    private String mark;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
