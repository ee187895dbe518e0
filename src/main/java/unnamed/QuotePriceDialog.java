/*
 * Builds its own layout in onCreate: a centred title, a number field and a confirm button stacked
 * vertically with 16dp padding. A tap on the button runs confirm(), which either warns or passes
 * the trimmed text to the listener. The dialog never closes itself, so a rejected quote leaves the
 * input in place for another try.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dealer's quote for a car: a price in 万元 and a confirm that hands it to the page. An empty
 * price is refused with a warning; the page dismisses the dialog once the server takes the quote.
 */
public class QuotePriceDialog extends Dialog {

    public interface OnQuoteListener {
        void onQuote(String price);
    }

    public final OnQuoteListener listener;
    public EditText priceInput;
    public Button confirmButton;

    public QuotePriceDialog(Context context, OnQuoteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(context, 16);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("我要报价（万元）");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        // priceInput and confirmButton are created here, so both stay null until the dialog is
        // first shown.
        priceInput = new EditText(context);
        priceInput.setHint("请输入报价");
        // The keyboard and input accept digits and a decimal point but no minus sign, because the
        // signed flag is not set.
        priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        confirmButton = new Button(context);
        confirmButton.setText("确定报价");
        // confirm() does not dismiss the dialog; a second tap before the page answers sends the
        // quote again.
        confirmButton.setOnClickListener(v -> confirm());
        content.addView(title);
        content.addView(priceInput);
        content.addView(confirmButton);
        setContentView(content);
    }

    private void confirm() {
        // Trimming makes a blank entry count as empty, and " 12.5 " reaches the listener as
        // "12.5".
        String price = priceInput.getText().toString().trim();
        if (price.isEmpty()) {
            ToastUtil.showWarning(getContext(), "请输入报价");
            return;
        }
        listener.onQuote(price);
    }
}
