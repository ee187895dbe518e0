/*
 * Builds the alert's view tree in code. buildInto stacks the header, icon, title and message in a
 * white card with rounded corners, adding each only when it is set, then a horizontal row of
 * buttons in which each button takes an equal share of the width. The negative button is added
 * before the positive one, so it sits on the left. The window gets a transparent background, so
 * only the rounded card shows, and a width of 80 percent of the screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert in the app's style: an optional header, icon, title and message over one or two
 * buttons. Each button hands the dialog to its listener, which dismisses it; a button with no
 * listener dismisses it itself. The other alerts of the app (titled, confirm, message, action)
 * are built by builders that extend AlertDialogBuilder.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set; this runs before buildInto
        // calls setContentView, leaving the untitled card as the whole window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class AlertDialogBuilder {
        public final Context context;
        public String header;
        public String title;
        public String message;
        /**
         * icon, iconColor and textColor treat 0 as unset: no icon, no tint, and the default dark
         * text colour.
         */
        public int icon;
        public int iconColor;
        public int textColor;
        /**
         * Only the message uses this gravity; the header and the title are always centred.
         */
        public int messageGravity = Gravity.CENTER;
        public boolean cancelable = true;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setIconColor(int iconColor) {
            this.iconColor = iconColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        /**
         * Plain alerts get a new CustomAlertDialog, while subclass builders pass their own dialog
         * to buildInto instead.
         */
        public Dialog build() {
            return buildInto(new CustomAlertDialog(context));
        }

        /** Puts this builder's content and buttons into a dialog of a subclass. */
        public <D extends CustomAlertDialog> D buildInto(final D dialog) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp(20);
            // 20dp on three sides and only 8dp at the bottom, below the buttons' own 12dp vertical
            // padding.
            root.setPadding(padding, padding, padding, dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            if (header != null) {
                root.addView(text(header, 18, true, Gravity.CENTER));
            }
            if (icon != 0) {
                ImageView iconView = new ImageView(context);
                iconView.setImageResource(icon);
                if (iconColor != 0) {
                    iconView.setColorFilter(iconColor);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(48), dp(48));
                params.topMargin = dp(8);
                root.addView(iconView, params);
            }
            if (title != null) {
                root.addView(text(title, 17, true, Gravity.CENTER));
            }
            if (message != null) {
                root.addView(text(message, 15, false, messageGravity));
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = dp(16);
            root.addView(buttons, rowParams);
            // Each button is added only when its text is set, so with neither set an empty row
            // remains that still takes its 16dp top margin.
            if (negativeText != null) {
                addButton(buttons, dialog, negativeText, Color.parseColor("#666666"),
                        DialogInterface.BUTTON_NEGATIVE, negativeListener);
            }
            if (positiveText != null) {
                addButton(buttons, dialog, positiveText, Color.parseColor("#1E7CF2"),
                        DialogInterface.BUTTON_POSITIVE, positiveListener);
            }

            dialog.setContentView(root);
            // With cancelable set to false, the back key and outside taps do nothing, so a button
            // must close the dialog.
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Example: on a screen 1080 px wide the dialog is 864 px wide, and its height
                // wraps the content.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private void addButton(LinearLayout row, final Dialog dialog, String label, int color, final int which,
                               final DialogInterface.OnClickListener listener) {
            TextView button = text(label, 16, false, Gravity.CENTER);
            button.setTextColor(color);
            button.setPadding(0, dp(12), 0, dp(12));
            // A listener replaces the default dismiss, so it must call dialog.dismiss() itself to
            // close the alert. The which value lets one listener serve both buttons.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly: one button fills it, and two buttons
            // get half each.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private TextView text(String value, int sizeSp, boolean bold, int gravity) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            // A non-zero textColor applies to every text view this builds, but addButton overrides
            // it with the button's fixed colour right after.
            view.setTextColor(textColor != 0 ? textColor : Color.parseColor("#333333"));
            view.setGravity(gravity);
            view.setPadding(0, dp(6), 0, dp(6));
            if (bold) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        /**
         * Converts dp to pixels with the context's density and truncates the result: at density
         * 1.5, dp(7) gives 10.5, which becomes 10 px.
         */
        public int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
