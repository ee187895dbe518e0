package www.youcku.com.youcheku.bean;

/**
 * The EventBus event that tells My inspections which of its pages to reload: the pages waiting
 * for audit, the cancelled appointments, the cancelled inspections, waiting for inspection,
 * inspecting and finished.
 */
public class YoucheckTypeBean {
    private final boolean waitAudit;
    private final boolean cancelAppoint;
    private final boolean cancelCheck;
    private final boolean waitCheck;
    private final boolean checking;
    private final boolean checkFinish;

    public YoucheckTypeBean(boolean waitAudit, boolean cancelAppoint, boolean cancelCheck, boolean waitCheck, boolean checking, boolean checkFinish) {
        this.waitAudit = waitAudit;
        this.cancelAppoint = cancelAppoint;
        this.cancelCheck = cancelCheck;
        this.waitCheck = waitCheck;
        this.checking = checking;
        this.checkFinish = checkFinish;
    }

    public boolean isWaitAudit() {
        return waitAudit;
    }

    public boolean isCancelAppoint() {
        return cancelAppoint;
    }

    public boolean isCancelCheck() {
        return cancelCheck;
    }

    public boolean isWaitCheck() {
        return waitCheck;
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isCheckFinish() {
        return checkFinish;
    }
}
