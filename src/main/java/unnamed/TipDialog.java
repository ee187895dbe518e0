/*
 * Builds and shows a one-button tip dialog from a fixed layout with title, message, footer and
 * icon views, and can dismiss it automatically after a delay. The constructor inflates the views
 * and creates the Dialog, so the setters may run before show. showFor attaches the content view,
 * sizes the window through DensityUtil and schedules dismissal on a lazily created Handler. The
 * nested builder fills the same dialog from the CustomAlertDialog builder's fields and returns the
 * Dialog without showing it.
 */
package unnamed;

import www.youcku.com.youcheku.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class TipDialog {
	public Dialog dialog;
	public View view;
	public Handler handler;
	public TextView titleView;
	public TextView messageView;
	public TextView footerView;
	public ImageView iconView;
	public TextView buttonView;
	public Activity activity;
	public Runnable dismissTask;
	public String buttonText;
    /**
     * Applied to the dialog on every showFor and in the builder's build, so set it before either
     * call.
     */
    public boolean cancelOnTouchOutside = false;

	/**
	 * 一般用于提示框
	 */
	public TipDialog(Activity activity) {
		this.activity = activity;
		initViews();
	}
	
	public final void initViews(){
		// Inflating with a null parent ignores the root's layout params until the view becomes
		// dialog content.
		view = activity.getLayoutInflater().inflate(R.layout.dialog_tip_two, null);
		titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
		// Scrolling movement lets long title, message and footer text scroll inside their views.
		titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
		messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		footerView = (TextView) view.findViewById(R.id.tv_dialog_footer);
		footerView = (TextView) view.findViewById(R.id.tv_dialog_footer);
		footerView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// A dimension resource caps the footer height, so a long footer scrolls instead of growing
		// the dialog.
		footerView.setMaxHeight(activity.getResources().getDimensionPixelOffset(R.dimen.max_tip_dialog_footer_height));
		buttonView = (TextView) view.findViewById(R.id.btn_confirm);
		iconView = (ImageView) view.findViewById(R.id.iv_icon);
		dialog = new Dialog(activity,R.style.Theme_dialog_nofloat_txt_alerts);
	}

	public void setCancelable(boolean enable){
		dialog.setCancelable(enable);
	}
	
	public void setTexts(String title, String message, String footer) {
		// A size of 0 and a gravity of 0 keep the layout's own values.
		setTextsStyled(title, message, footer, 0f, false, 0);
	}

	public void setTextsStyled(String title, String message, String footer, float size, boolean html, int gravity) {
		// The same size, html flag and gravity apply to all three views, and a value of 0 leaves
		// that property as laid out.
		if (size != 0) {
			titleView.setTextSize(size);
		}
		if (html) {
			// From API 24 (N), the fromHtml overload that takes a mode is used; older releases
			// only have the single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
			} else {
				titleView.setText(Html.fromHtml(title));
			}
		} else {
			titleView.setText(title);
		}
		if (gravity != 0) {
			titleView.setGravity(gravity);
		}
		if (size != 0) {
			messageView.setTextSize(size);
		}
		if (html) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				messageView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
			} else {
				messageView.setText(Html.fromHtml(message));
			}
		} else {
			messageView.setText(message);
		}
		if (gravity != 0) {
			messageView.setGravity(gravity);
		}
		if (size != 0) {
			footerView.setTextSize(size);
		}
		if (html) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				footerView.setText(Html.fromHtml(footer, Html.FROM_HTML_MODE_LEGACY));
			} else {
				footerView.setText(Html.fromHtml(footer));
			}
		} else {
			footerView.setText(footer);
		}
		if (gravity != 0) {
			footerView.setGravity(gravity);
		}
	}

	public void setButton(String text, View.OnClickListener handler) {
		buttonText = text;
		buttonView.setText(text);
		// The listener receives the clicked View, not the dialog, so it must dismiss the dialog
		// itself if needed.
		buttonView.setOnClickListener(handler);
	}
	
	public void show() {
		// A duration of 0 shows the dialog with no auto-dismiss.
		showFor(0);
	}
	
	/**
	 * 显示多少毫秒后自动关闭
	 */
	public void showFor(long duration) {
		// Cancels any pending auto-dismiss from an earlier showFor, so showing again restarts the
		// timer, or stops it when the duration is 0.
		if (this.handler != null) {
			this.handler.removeCallbacks(dismissTask);
		}
		
		// A finishing activity gets no dialog, but the earlier dismiss has already been cancelled
		// above.
		if (activity.isFinishing()) return;
		
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
		// Window attributes are set after show(), sizing the window to DensityUtil's dialog width
		// and height.
		Window dialogWindow = dialog.getWindow();  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getDialogWidth(); // 宽度
        lp.height = DensityUtil.getDialogHeight(); // 高度
        dialogWindow.setAttributes(lp);
        
		// 如果指定了显示时间，则自动关闭对话框
		if (duration > 0) {
			if (this.handler == null) {
				// A Handler created without a Looper binds to the calling thread's looper, so a
				// timed showFor must run on a thread that has one.
				this.handler = new Handler();
			}
			if (this.dismissTask == null) {
				this.dismissTask = new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				};
			}
			// For example, showFor(2000) dismisses about two seconds after this post, unless a
			// later showFor removes the callback first.
			this.handler.postDelayed(dismissTask, duration);
		}
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
	
	public ImageView getIconView() {
		return this.iconView;
	}

	public void setIconVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden icon takes no space.
		iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
	}

	/**
	 * Builds a tip dialog with a title, message, optional icon and one button; the button hands
	 * the dialog to its listener. The context must be an Activity.
	 */
	public static class TipDialogBuilder extends CustomAlertDialog.AlertDialogBuilder {

		public int gravity;

		public TipDialogBuilder(Context context) {
			super(context);
		}

		public void setGravity(int gravity) {
			this.gravity = gravity;
		}

		public void setButton(String text, DialogInterface.OnClickListener listener) {
			setPositiveButton(text, listener);
		}

		@Override
		public Dialog build() {
			final TipDialog tip = new TipDialog((Activity) context);
			// The footer gets empty text and is hidden; size 0 and html false keep the layout
			// defaults, so only the builder's gravity applies.
			tip.setTextsStyled(title, message, "", 0f, false, gravity);
			tip.footerView.setVisibility(View.GONE);
			// An icon resource id of 0 means no icon.
			tip.setIconVisible(icon != 0);
			if (icon != 0) {
				tip.iconView.setImageResource(icon);
			}
			// When a positive listener is set it takes over dismissal, and the dialog stays open
			// unless the listener closes it; without a listener, a click just dismisses.
			tip.setButton(positiveText, v -> {
				if (positiveListener != null) {
					positiveListener.onClick(tip.dialog, DialogInterface.BUTTON_POSITIVE);
				} else {
					tip.dismiss();
				}
			});
			// Content and the outside-touch rule are set here because build never calls showFor,
			// so the returned Dialog also skips the DensityUtil window sizing.
			tip.dialog.setContentView(tip.view);
			tip.dialog.setCanceledOnTouchOutside(tip.cancelOnTouchOutside);
			return tip.dialog;
		}
	}
}
