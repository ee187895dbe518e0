package unnamed;

/**
 * The bank and branch choosers: FeedbackPresenter reports the list here (200 with the JSON reply,
 * else the status and its message).
 */
public interface ChoseListView extends ViewRef {
    void onResult(int type, Object object);
}
