package unnamed;

import android.content.Context;

/** A message alert (the original inspection result of a car), built by its Builder. */
public class DialogBuilder extends CustomAlertDialog {

    public DialogBuilder(Context context) {
        super(context);
    }

    public static class Builder extends MessageDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public DialogBuilder create() {
            return buildInto(new DialogBuilder(context));
        }
    }
}
