package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows a submit button as ready (full strength) only while every one of the given fields holds
 * text (the profile screen's choices, the change-mobile forms' inputs); it stays clickable, so the screen's
 * own checks tell what is missing.
 */
public class TextWatcherHelper {

    public void bindInputs(TextView button, TextView... fields) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(button, fields);
            }
        };
        for (TextView field : fields) {
            field.addTextChangedListener(watcher);
        }
        update(button, fields);
    }

    static void update(TextView button, TextView... fields) {
        boolean filled = true;
        for (TextView field : fields) {
            filled &= !TextUtils.isEmpty(field.getText());
        }
        button.setAlpha(filled ? 1f : 0.5f);
    }
}
