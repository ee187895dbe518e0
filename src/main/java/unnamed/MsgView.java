package unnamed;

/**
 * What MsgPresenter reports to the message centre: a page of messages (status and the reply
 * as JSON, or a message), and a message marked read (status, reply and the message id, "all" for
 * every message).
 */
public interface MsgView extends ViewRef {
    void onMsgListResult(int type, Object result);

    void onMsgReadResult(int type, Object result, String msgId);
}
