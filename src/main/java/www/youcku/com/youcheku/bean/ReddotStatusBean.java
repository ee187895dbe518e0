/*
 * Holds four integer counts named pending, processing, done and ingore. Each starts at 0 and
 * changes only through its setter, with no check that values are non-negative.
 */
package www.youcku.com.youcheku.bean;

public class ReddotStatusBean {
    private int pending;
    private int processing;
    private int done;
    private int ingore;

    public int getPending() {
        return pending;
    }

    public int getProcessing() {
        return processing;
    }

    public int getDone() {
        return done;
    }

    public int getIngore() {
        return ingore;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setIngore(int ingore) {
        this.ingore = ingore;
    }
}
