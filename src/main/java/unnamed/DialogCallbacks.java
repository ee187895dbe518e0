package unnamed;

/** Callbacks of the app's dialogs. */
public final class DialogCallbacks {

    private DialogCallbacks() {
    }

    /** A message dialog's two answers: confirmed, or turned to the message itself (text). */
    public interface ResultListener {
        void onSuccess();

        void onFailure(String text);
    }
}
