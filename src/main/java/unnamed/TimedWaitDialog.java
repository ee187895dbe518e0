/*
 * Adds a timer to WaitDialog: each show posts one dismiss on the dialog's tip view, to run after
 * duration milliseconds. A duration of zero or less leaves the dialog open until something else
 * dismisses it.
 */
package unnamed;

import android.content.Context;

/** A spinner with a text that closes itself a given number of milliseconds after it shows. */
public class TimedWaitDialog extends WaitDialog {

    private final int duration;
    /**
     * Kept in a field so that removeCallbacks can find the very same Runnable.
     */
    private final Runnable dismissTask = this::dismiss;

    public TimedWaitDialog(Context context, String text, int duration) {
        super(context, text);
        this.duration = duration;
    }

    @Override
    public void show() {
        super.show();
        if (duration > 0) {
            // Drops any pending dismiss, so showing again restarts the timer; for example, 2000 ms
            // are counted from the latest show.
            tipView.removeCallbacks(dismissTask);
            tipView.postDelayed(dismissTask, duration);
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TimedWaitDialog build(String text, int duration) {
            return new TimedWaitDialog(context, text, duration);
        }
    }
}
