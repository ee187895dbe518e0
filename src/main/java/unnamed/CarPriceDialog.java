/*
 * Builds its layout entirely in code: a rounded white vertical panel with a centred title, the
 * price line, the insurance line and a row of two equal-width buttons. The text views are public,
 * so callers can restyle them, while setEstimatedPrice and setCarInsurance fill in the fixed
 * labels. Each button first dismisses the dialog and then runs the Runnable stored for it, if any.
 * The listeners are read at click time, so they can be set before or after the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The logistics quote: the estimated transport price and the car insurance, with a button that
 * calls the hotline and one that starts the tracked query (the dialog closes on either).
 */
public class CarPriceDialog extends Dialog {
    public final TextView priceView;
    public final TextView insuranceView;
    public final TextView callButton;
    public final TextView confirmButton;
    private Runnable onCall;
    private Runnable onConfirm;

    public CarPriceDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        TextView title = text(17, "#333333");
        title.setGravity(Gravity.CENTER);
        title.setText("物流报价");
        root.addView(title);
        priceView = text(15, "#F86B0D");
        root.addView(priceView);
        insuranceView = text(14, "#666666");
        root.addView(insuranceView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, dp(16), 0, 0);
        callButton = text(15, "#3299F9");
        callButton.setText("咨询客服");
        confirmButton = text(15, "#F86B0D");
        confirmButton.setText("开始查询");
        for (TextView button : new TextView[]{callButton, confirmButton}) {
            button.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly between the two buttons, each 40dp tall.
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp(40), 1));
        }
        root.addView(buttons);
        setContentView(root);
        // Dismissing first means the listener may open another screen or dialog without this one
        // still on top.
        callButton.setOnClickListener(v -> {
            dismiss();
            if (onCall != null) {
                onCall.run();
            }
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    public void setOnCallListener(Runnable listener) {
        onCall = listener;
    }

    public void setOnConfirmListener(Runnable listener) {
        onConfirm = listener;
    }

    public void setEstimatedPrice(String price) {
        // The price is inserted as given, so "3000" shows as 预估运费：3000元; no unit or formatting is
        // added here.
        priceView.setText("预估运费：" + price + "元");
    }

    public void setCarInsurance(String insurance) {
        insuranceView.setText("车辆保险：" + insurance);
    }

    private int dp(float value) {
        // Converts density-independent pixels to pixels and truncates; on a screen of density 2.0,
        // dp(20) gives 40.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView text(int sizeSp, String color) {
        TextView view = new TextView(getContext());
        // The single-argument setTextSize takes scaled pixels, so sizeSp follows the user's font
        // scale.
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, dp(4), 0, dp(4));
        return view;
    }
}
