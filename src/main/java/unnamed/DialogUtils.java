/*
 * Builds and shows the app's dialogs and bottom popup menus from static helpers, each creating a
 * dialog through its builder, wiring button clicks to a caller-supplied listener and then showing
 * it. Three dialogs are kept in static fields so repeated show calls reuse one instance. The
 * loading and wait dialogs are shown only when not already on screen, and their fields are cleared
 * either by their dismiss methods or by the shared cancel listener clearCancelledDialog. Many
 * public methods are aliases that forward to a few of these, and button callbacks run the listener
 * before dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionDialog.ActionDialogBuilder;
import unnamed.ConfirmDialog.ConfirmDialogBuilder;
import unnamed.CustomAlertDialog.AlertDialogBuilder;
import unnamed.LoadingDialog.LoadingDialogBuilder;
import unnamed.MessageDialog.MessageDialogBuilder;
import unnamed.TipDialog.TipDialogBuilder;
import unnamed.TitledDialog.TitledDialogBuilder;
import unnamed.UpdateDialog.UpdateDialogBuilder;
import unnamed.WaitDialog.WaitDialogBuilder;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;

public class DialogUtils {

    /**
     * Shared loading spinner; null means the next show builds a fresh one. It is set by
     * getLoadingDialog and cleared by dismissLoadingDialog or when the dialog is cancelled.
     */
    public static LoadingDialog loadingDialog;

    /**
     * Shared wait dialog; its tip and cancelable setting are fixed when it is built, so calls that
     * find it non-null keep the old ones.
     */
    public static WaitDialog waitDialog;

    /**
     * Dialog of showTimedDialog, cleared by dismissTimedDialog only when it closes a showing
     * dialog.
     */
    public static TimedWaitDialog timedDialog;

    /**
     * Builds the shared loading dialog on first use, checking null again under the lock so two
     * threads racing past the outer check build only one. The cancel listener clears the field
     * when the user cancels, so the next call builds a new dialog with the context then passed
     * instead of reusing the cancelled one.
     */
    public static LoadingDialog getLoadingDialog(Context context) {
        if (loadingDialog == null) {
            synchronized (LoadingDialog.class) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialogBuilder(context).build();
                    loadingDialog.setOnCancelListener(d -> clearCancelledDialog(d));
                }
            }
        }
        return loadingDialog;
    }

    /**
     * Neither the back key nor an outside touch closes this message, so it closes only through the
     * dialog's own handling; the builder's success and failure results are forwarded to listener,
     * which is called without a null check.
     */
    public static void showMessageDialog(Context context, String text, final PromptListener listener) {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(context);
        dialogBuilder.setMessage(text);
        dialogBuilder.setListener(new DialogCallbacks.ResultListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure(String text) {
                listener.onFailure(text);
            }
        });

        Dialog dialog = dialogBuilder.build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示自定义对话框
     *
     * @param icon                      图标
     * @param iconColor                 图标颜色
     * @param textColor                 文字颜色
     * @param title                     标题
     * @param message                   内容
     * @param nativeButtonText          取消按钮文字
     * @param positiveButtonText        确定按钮文字
     * @param canceledOnTouchOutside    点击屏幕时否关闭
     * @param cancelable                返回键是否关闭
     * @param listener                  点击监听
     */
    public static void showStyledDialog(Context context, int icon, int iconColor, int textColor, String title, String message, String nativeButtonText
            , String positiveButtonText, boolean canceledOnTouchOutside, boolean cancelable, final ConfirmListener listener) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(icon);
        builder.setIconColor(iconColor);
        builder.setTextColor(textColor);

        // Each button calls the listener before dismissing, so the listener still sees the dialog
        // open; listener must be non-null by the time a button is pressed.
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            listener.onPositive();
            dialog.dismiss();
        });
        builder.setNegativeButton(nativeButtonText, (dialog, which) -> {
            listener.onNegative();
            dialog.dismiss();
        });
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Same flow as showStyledDialog, without setting icon colour or text colour.
     */
    public static void showAlertDialog(Context context, int icon, String title, String message,
                                       String nativeButtonText, String positiveButtonText, boolean canceledOnTouchOutside,
                                       boolean cancelable, final ConfirmListener listener) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(icon);
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            listener.onPositive();
            dialog.dismiss();
        });
        builder.setNegativeButton(nativeButtonText, (dialog, which) -> {
            listener.onNegative();
            dialog.dismiss();
        });
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * The button labelled nativeButtonText fires onPositive and the one labelled
     * positiveButtonText fires onNegative; a null listener leaves both buttons only dismissing.
     * The cancel settings of the dialog are not touched here.
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         String positiveButtonText, String nativeButtonText, final ConfirmListener listener) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(nativeButtonText, (dialog, which) -> {
            if (listener != null) {
                listener.onPositive();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(positiveButtonText, (dialog, which) -> {
            if (listener != null) {
                listener.onNegative();
            }
            dialog.dismiss();
        });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * title goes to the builder's constructor, message to setTitle and extraText to setMessage; a
     * null listener leaves both buttons only dismissing.
     */
    public static void showTitledDialog(Context context, String title, int icon, String message,
                                        String extraText, String cancelText, String confirmText, final ConfirmListener listener) {
        TitledDialogBuilder builder = new TitledDialogBuilder(context, title);
        builder.setTitle(message);
        builder.setIcon(icon);
        builder.setMessage(extraText);

        builder.setPositiveButton(confirmText, (dialog, which) -> {
            if (listener != null) {
                listener.onPositive();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(cancelText, (dialog, which) -> {
            if (listener != null) {
                listener.onNegative();
            }
            dialog.dismiss();
        });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * context must be an Activity, since the cast throws ClassCastException for any other Context;
     * a null context or a finishing Activity returns early, as a finishing window can no longer
     * host a dialog. The isShowing check keeps repeated calls to one visible spinner, and the
     * method shares the class lock with the dismiss methods.
     */
    public static synchronized void showLoadingDialog(Context context) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = getLoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The positive button dismisses first and then starts NotNetWorkActivity from context, so
     * context should be an Activity: a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is
     * not set here.
     */
    public static void showNoNetworkDialog(final Context context) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
        dialogBuilder.setTitle("设备没有网络");
        dialogBuilder.setMessage("未能连接到互联网，点击查看详情\n");
        dialogBuilder.setPositiveButton("查看", (dialog, which) -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, NotNetWorkActivity.class));
        });
        dialogBuilder.setNegativeButton("关闭", (dialog, which) -> dialog.dismiss());
        Dialog dialog = dialogBuilder.build();
        dialog.show();
    }

    public static void showShareDialog(Activity activity) {
        AuthPactDialog dialog = new AuthPactDialog.Builder(activity)
                .build();
        dialog.show();
    }

    /**
     * Shows the four-row menu docked at the bottom, as wide as the display and popup_height tall,
     * and dims the activity window to alpha 0.6 until the popup is dismissed.
     */
    public static void showPopupMenu(Activity activity, View view, boolean showExtraButton, final PopupClickListener listener) {
        View contentView = View.inflate(activity, R.layout.popup_menu, null);
        RelativeLayout topRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_top);
        RelativeLayout middleRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_middle);
        RelativeLayout extraRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_extra);
        RelativeLayout bottomRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_bottom);
        // Only turns the extra row on; when false the row keeps the visibility the layout gives
        // it.
        if (showExtraButton) {
            extraRow.setVisibility(View.VISIBLE);
        }
        TextView textBtn = (TextView) contentView.findViewById(R.id.item_popupwindows_cancel);
        // Separate Animation objects give staggered durations so the rows slide in one after
        // another: top 400 ms, middle 600 ms, extra and bottom 800 ms, those two sharing one
        // object and running together.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        int windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = (int) activity.getResources().getDimension(R.dimen.popup_height);
        final PopupWindow window = new PopupWindow(contentView, windowWidth, windowHeight);
        window.setAnimationStyle(R.style.popup_anim_style);
        animation.setDuration(400);
        topRow.startAnimation(animation);
        animation1.setDuration(600);
        middleRow.startAnimation(animation1);
        animation2.setDuration(800);
        extraRow.startAnimation(animation2);
        bottomRow.startAnimation(animation2);

        // Each row click and the cancel text call dismiss, and the dismiss listener restores alpha
        // 1.0, so the dim never outlives the popup on those paths.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1.0f;
            activity.getWindow().setAttributes(params1);
        });
        // Click listeners are attached after showing; no click can be handled before this method
        // returns to the UI thread, so none is missed.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Each row calls its listener method when a listener was given and then dismisses; the
        // cancel text only dismisses.
        topRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopClick();
            }
            window.dismiss();
        });
        middleRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMiddleClick();
            }
            window.dismiss();
        });
        extraRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExtraClick();
            }
            window.dismiss();
        });
        bottomRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomClick();
            }
            window.dismiss();
        });
        textBtn.setOnClickListener(v -> window.dismiss());
    }

    /**
     * Same popup as showPopupMenu, but show sets every row: entries 0 to 3 map to top, middle,
     * extra and bottom, true meaning VISIBLE and false GONE. For example {true, false, false,
     * true} leaves only the top and bottom rows. An array that is null or not exactly four long is
     * ignored and the layout's own visibility stays.
     */
    public static void showPopupMenuWithVisibility(Activity activity, View view, boolean[] show, final PopupClickListener listener) {
        View contentView = View.inflate(activity, R.layout.popup_menu, null);
        RelativeLayout topRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_top);
        RelativeLayout middleRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_middle);
        RelativeLayout extraRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_extra);
        RelativeLayout bottomRow = (RelativeLayout) contentView.findViewById(R.id.pop_layout_bottom);
        if (show != null && show.length == 4) {
            if (show[0]) {
                topRow.setVisibility(View.VISIBLE);
            } else {
                topRow.setVisibility(View.GONE);
            }
            if (show[1]) {
                middleRow.setVisibility(View.VISIBLE);
            } else {
                middleRow.setVisibility(View.GONE);
            }
            if (show[2]) {
                extraRow.setVisibility(View.VISIBLE);
            } else {
                extraRow.setVisibility(View.GONE);
            }
            if (show[3]) {
                bottomRow.setVisibility(View.VISIBLE);
            } else {
                bottomRow.setVisibility(View.GONE);
            }
        }
        TextView textBtn = (TextView) contentView.findViewById(R.id.item_popupwindows_cancel);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
        int windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = (int) activity.getResources().getDimension(R.dimen.popup_height);
        final PopupWindow window = new PopupWindow(contentView, windowWidth, windowHeight);
        window.setAnimationStyle(R.style.popup_anim_style);
        animation.setDuration(400);
        topRow.startAnimation(animation);
        animation1.setDuration(600);
        middleRow.startAnimation(animation1);
        animation2.setDuration(800);
        extraRow.startAnimation(animation2);
        bottomRow.startAnimation(animation2);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = activity.getWindow().getAttributes();
            params1.alpha = 1.0f;
            activity.getWindow().setAttributes(params1);
        });
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        topRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopClick();
            }
            window.dismiss();
        });
        middleRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMiddleClick();
            }
            window.dismiss();
        });
        extraRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExtraClick();
            }
            window.dismiss();
        });
        bottomRow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomClick();
            }
            window.dismiss();
        });
        textBtn.setOnClickListener(v -> window.dismiss());
    }

    /**
     * One-button tip that passes gravity to the builder; the button only dismisses, checking the
     * dialog handed to the callback for null.
     */
    public static void showTipDialog(Context context, int gravity, String title, String text, String content) {
        Dialog dialog;
        TipDialogBuilder builder = new TipDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setGravity(gravity);
        builder.setButton(content, (dialog1, which) -> {
            if (dialog1 != null) {
                dialog1.dismiss();
            }
        });
        dialog = builder.build();
        dialog.show();
    }

    /**
     * As showTipDialog, without setting gravity.
     */
    public static void showSimpleDialog(Context context, String title, String text, String btnText) {
        TipDialogBuilder builder = new TipDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setButton(btnText, (dialog1, which) -> {
            if (dialog1 != null) {
                dialog1.dismiss();
            }
        });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Confirm dialog with one button labelled content that only dismisses; no title or message is
     * set.
     */
    public static void showInfoDialog(Context context, String content) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context);
        builder.setButton(content, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Shows timedDialog, building it only when none is held, and posts dismissTimedDialog to run
     * 1000 ms later. A held dialog is reused as is, so text and duration of this call take effect
     * only when a new one is built. new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, such as the main thread.
     */
    public static void showTimedDialog(Context context, String text, int duration) {
        TimedWaitDialog.Builder builder = new TimedWaitDialog.Builder(context);
        if (timedDialog == null) {
            timedDialog = builder.build(text, duration);
        }
        timedDialog.show();
        // 自动隐藏对话框
        new Handler().postDelayed(() -> {
            dismissTimedDialog();
        }, 1000);
    }

    /**
     * Builds the shared wait dialog only when none is held, so tip takes effect only then; a
     * builder is created on each call but used only in that case. The dialog is cancelable and its
     * cancel listener clears waitDialog through clearCancelledDialog, while the isShowing check
     * keeps repeated calls from stacking.
     */
    public static synchronized void showWaitDialog(Context context, String tip) {
        WaitDialogBuilder dialogBuilder = new WaitDialogBuilder(context);
        if (waitDialog == null) {
            dialogBuilder.setCancelable(true);
            waitDialog = dialogBuilder.build(tip);
            waitDialog.setOnCancelListener(d -> clearCancelledDialog(d));
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * As showWaitDialog, but cancelable overrides the builder's true on the newly built dialog;
     * with false the back key can't cancel it, so it stays until dismissWaitDialog. A dialog
     * already held keeps its earlier setting.
     */
    public static synchronized void showCancelableWaitDialog(Context context, String tip, boolean cancelable) {
        WaitDialogBuilder dialogBuilder = new WaitDialogBuilder(context);
        if (waitDialog == null) {
            dialogBuilder.setCancelable(true);
            waitDialog = dialogBuilder.build(tip);
            waitDialog.setCancelable(cancelable);
            waitDialog.setOnCancelListener(d -> clearCancelledDialog(d));
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * The builder's action is forwarded to listener.onAction, which is called without a null
     * check.
     */
    public static void showActionDialog(Context context, String title, String text, boolean cancelable, final ActionListener listener) {
        ActionDialogBuilder builder = new ActionDialogBuilder(context);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setMessage(text);
        builder.setAction(() -> listener.onAction());
        Dialog dialog = builder.build();
        dialog.show();
    }

    public static void showUpdateDialog(Context context) {
        UpdateDialogBuilder builder = new UpdateDialogBuilder(context);
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Cancels rather than dismisses, so the cancel listener also runs; the field is nulled here
     * too so the next show builds a new dialog. A held dialog that is not showing is kept and
     * reused by the next showLoadingDialog.
     */
    public static synchronized void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Dismisses and drops timedDialog only while it is showing; a held dialog that has already
     * closed stays and is shown again by the next showTimedDialog.
     */
    public static void dismissTimedDialog() {
        if (timedDialog != null && timedDialog.isShowing()) {
            timedDialog.dismiss();
            timedDialog = null;
        }
    }

    /**
     * Shared cancel listener that compares by identity, so it nulls only a field still holding the
     * cancelled dialog and leaves a newer dialog in place. Without it a dialog the user cancelled
     * would stay cached and later shows would reuse it.
     */
    private static synchronized void clearCancelledDialog(DialogInterface d) {
        if (waitDialog == d) {
            waitDialog = null;
        }
        if (loadingDialog == d) {
            loadingDialog = null;
        }
    }

    /**
     * Mirrors dismissLoadingDialog for waitDialog.
     */
    public static synchronized void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
            waitDialog = null;
        }
    }

    /** The loading dialog under the names the screens call it by. */
    public static void showLoading(Context context) {
        showLoadingDialog(context);
    }

    /**
     * dismissLoading, hideLoading, cancelLoading and dismiss all run the same cancel of the shared
     * loading dialog.
     */
    public static void dismissLoading() {
        dismissLoadingDialog();
    }

    public static void hideLoading() {
        dismissLoadingDialog();
    }

    public static void cancelLoading() {
        dismissLoadingDialog();
    }

    /**
     * Despite its general name, closes only the loading dialog, not the wait or timed one.
     */
    public static void dismiss() {
        dismissLoadingDialog();
    }

    /** A wait dialog with its tip, for slow work such as loading a picked picture. */
    public static void showProgressDialog(Context context, String tip) {
        showWaitDialog(context, tip);
    }

    public static void showProgress(Context context, String tip) {
        showWaitDialog(context, tip);
    }

    /**
     * Both close the shared wait dialog through dismissWaitDialog and leave loadingDialog alone.
     */
    public static void dismissProgressDialog() {
        dismissWaitDialog();
    }

    public static void dismissProgress() {
        dismissWaitDialog();
    }

    /** Two buttons: {@code negativeText} and {@code positiveText}, as showConfirmDialog. */
    public static void showTwoButtonDialog(Context context, String title, String message, String negativeText,
                                           String positiveText, final ConfirmListener listener) {
        // negativeText fills the fourth argument of showConfirmDialog, which labels the onNegative
        // button, and positiveText the fifth, which labels the onPositive one, so each text ends
        // up on the button with the matching callback.
        showConfirmDialog(context, title, message, negativeText, positiveText, listener);
    }

    public static void showDialog(Context context, String title, String message, String negativeText,
                                  String positiveText, final ConfirmListener listener) {
        // Forwards exactly as showTwoButtonDialog does.
        showConfirmDialog(context, title, message, negativeText, positiveText, listener);
    }

    /** A notice with one button that closes it. */
    public static void showNoticeDialog(Context context, String title, String message, String buttonText) {
        // Passes a null negative label and a null listener, so buttonText lands on the positive
        // button and no button calls back; each one only dismisses.
        showConfirmDialog(context, title, message, null, buttonText, null);
    }

    /** The tip of a page, with one button that closes it. */
    public static void showConfirmDialog(Context context, String buttonText) {
        // Fixed title and an empty message; otherwise as showNoticeDialog.
        showConfirmDialog(context, "温馨提示", "", null, buttonText, null);
    }

    /** As showConfirmDialog, with the title and text in {@code textColor}. */
    public static void showConfirmDialog(Context context, int textColor, String title, String message, String negativeText,
                                         String positiveText, boolean canceledOnTouchOutside, boolean cancelable,
                                         final ConfirmListener listener) {
        // Unlike the six-argument showConfirmDialog, positiveText labels the onPositive button
        // directly, and the caller sets outside-touch and back-key cancelling.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setTextColor(textColor);
        builder.setPositiveButton(positiveText, (dialog, which) -> {
            if (listener != null) {
                listener.onPositive();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(negativeText, (dialog, which) -> {
            if (listener != null) {
                listener.onNegative();
            }
            dialog.dismiss();
        });
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** The outcome of an action (e.g. a signature) with its icon. */
    public static void showResultDialog(Context context, String text, int icon) {
        // One OK button that only dismisses; no title is set.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setIcon(icon);
        builder.setMessage(text);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.build().show();
    }

    /** How a transfer voucher is uploaded. */
    public static void showHelpDialog(Context context) {
        // Fixed help text with one button, forwarded to showNoticeDialog so the button only
        // dismisses.
        showNoticeDialog(context, "帮助", "请上传转账凭证截图，并填写与凭证一致的付款账户、付款人和金额，提交后等待审核。", "我知道了");
    }

    /** Share to a WeChat friend, moments or the mini program, or (with {@code withImage}) as a picture of the car. */
    public static void showShareDialog(Activity activity, View shareView, boolean withImage, final ShareListener listener) {
        // Plain platform AlertDialog list, where the picture item exists only when withImage is
        // true, as index 3. Indexes 0 to 2 map to friend, moments and mini program, and any other
        // index goes to onShareImage; listener is called without a null check.
        String[] items = withImage ? new String[]{"微信好友", "朋友圈", "小程序", "分享图片"} : new String[]{"微信好友", "朋友圈", "小程序"};
        new android.app.AlertDialog.Builder(activity)
                .setTitle("分享")
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            listener.onShareWechat();
                            break;
                        case 1:
                            listener.onShareMoments();
                            break;
                        case 2:
                            listener.onShareMiniProgram();
                            break;
                        default:
                            listener.onShareImage();
                            break;
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * The dialog helpers call onPositive or onNegative before dismissing, and skip the call when
     * the listener is null where they check for it.
     */
    public interface ConfirmListener {
        void onPositive();

        void onNegative();
    }

    /**
     * One method per popup row; the cancel text has none.
     */
    public interface PopupClickListener {
        void onTopClick();

        void onMiddleClick();

        void onBottomClick();

        void onExtraClick();
    }

    /**
     * Receives the success or failure result that the message dialog builder reports.
     */
    public interface PromptListener {
        void onSuccess();

        void onFailure(String message);
    }

    /** The ways of sharing a car. */
    public interface ShareListener {
        void onShareWechat();

        void onShareMoments();

        void onShareMiniProgram();

        void onShareImage();
    }

    /** Confirm or cancel of a two-button dialog. */
    public interface OnDialogClickListener extends ConfirmListener {
        void onConfirm();

        void onCancel();

        /**
         * The default methods route onPositive to onConfirm and onNegative to onCancel, so an
         * implementation of this interface can be passed to any helper that takes a
         * ConfirmListener.
         */
        @Override
        default void onPositive() {
            onConfirm();
        }

        @Override
        default void onNegative() {
            onCancel();
        }
    }
}
