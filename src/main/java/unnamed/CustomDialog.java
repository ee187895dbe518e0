/*
 * Builds a confirmation dialog whose positive action stays blocked until an agreement checkbox is
 * ticked. Callers fill the nested Builder through its chained setters, then call create(), which
 * inflates a fixed layout, sets the button texts and wires the listeners. create() can also swap
 * in an optional custom content view and returns a new dialog on each call. Texts and listener
 * presence are fixed when create() runs, while extraInfo and the listeners themselves are read
 * from the builder only when a button is clicked.
 */
package unnamed;

import www.youcku.com.youcheku.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {


    /**
     * create() passes R.style.Dialog as the theme for every dialog it builds.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        public final Context context;
        public String positiveText;
        public String negativeText;
        /**
         * Only checked for emptiness when the positive button is clicked while the box is
         * unchecked, to choose which toast to show.
         */
        public String extraInfo;
        public View customView;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Runs on each check change to restyle the positive text view, so its first look comes
         * from the layout until the box is toggled.
         */
        private void updateCheckStyle(final TextView view, CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                view.setBackground(context.getDrawable(R.drawable.style_allow));
                view.setTextColor(Color.parseColor("#333333"));
            } else {
                view.setBackground(context.getDrawable(R.drawable.style_unallow));
                view.setTextColor(Color.parseColor("#BCB05C"));
            }
        }

        /**
         * Reached only through the handler that create() installs when negativeListener is
         * non-null, and it passes the dialog as the DialogInterface.
         */
        private void onNegativeClicked(CustomDialog dialog, View v) {
            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            // A click with the box unchecked only shows a toast, and without a positive listener
            // the positive view gets no click handler at all.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_game_empoer_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final TextView positiveTV = (TextView) layout.findViewById(R.id.btn_canle);
            final CheckBox agreeCk = (CheckBox) layout.findViewById(R.id.agree);
            positiveTV.setText(positiveText);
            TextView negative = layout.findViewById(R.id.btn_sure);
            positiveTV.setText(positiveText);
            //set the positive button
            if (positiveListener != null) {
                positiveTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!agreeCk.isChecked()) {
                            // A non-empty extraInfo selects the notice-specific message; null or
                            // empty falls back to the generic agreement prompt.
                            if (StringUtil.isNotEmpty(extraInfo)) {
                                ToastUtil.show(context, "请先阅读并确认免竞拍保证金申请须知");
                            } else {
                                ToastUtil.show(context, "请先勾选协议");
                            }
                        } else {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            //set the negative button
            negative.setText(negativeText);
            if (negativeListener != null) {
                negative.setOnClickListener(v -> onNegativeClicked(dialog, v));
            }
            // set the custom content view
            if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.layout))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.layout))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            agreeCk.setOnCheckedChangeListener((buttonView, isChecked) -> updateCheckStyle(positiveTV, buttonView, isChecked));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Returns this for chaining; a null listener leaves the negative view without a click
         * handler.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Stores extra only for the toast choice made when the positive button is clicked
         * unchecked.
         */
        public Builder setPositiveButton(String text, String extra, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.extraInfo = extra;
            return this;
        }
    }
}
