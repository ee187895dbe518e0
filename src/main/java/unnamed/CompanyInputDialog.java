/*
 * Builds its content in code in onCreate: a vertical layout holding the name field, the code field
 * and a text view that works as the confirm button. A click trims both fields and passes them to
 * the listener, if one is set. The dialog neither checks for empty text nor dismisses itself, so
 * both are left to the caller.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The account screen's "join or switch organisation" input: the organisation's name and code,
 * handed to the listener on confirm (the screen closes the dialog when it goes on).
 */
public class CompanyInputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String companyName, String companyCode);
    }

    /**
     * These views are public but exist only after onCreate has run, which happens when the dialog
     * is first shown or created; before that they are null.
     */
    public EditText nameInput;
    public EditText codeInput;
    public TextView confirmButton;
    private OnConfirmListener onConfirmListener;

    public CompanyInputDialog(Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("切换企业");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels; on a screen with density 2.0 this gives 32 px of padding on
        // every side.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        nameInput = new EditText(getContext());
        nameInput.setHint("请输入企业名称");
        codeInput = new EditText(getContext());
        codeInput.setHint("请输入企业编码");
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        confirmButton = new TextView(getContext());
        confirmButton.setText("确定");
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(pad, pad, pad, pad);
        // The listener is read at click time, so setOnConfirmListener may be called before or
        // after show. Because of the trim, blank input arrives as an empty string.
        confirmButton.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(nameInput.getText().toString().trim(), codeInput.getText().toString().trim());
            }
        });
        layout.addView(nameInput);
        layout.addView(codeInput);
        layout.addView(confirmButton);
        setContentView(layout);
    }
}
