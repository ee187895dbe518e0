/*
 * Shows a dialog with a fixed HTML notice, a close control and a confirm control that downloads a
 * pact image. Builder.build inflates the layout and wires both controls. Confirming shows a
 * loading dialog and queues a task on the shared pool. That task reads the stored uid, asks the
 * server for the image location, then downloads the image to a fixed file. Every outcome dismisses
 * the loading dialog and shows a toast, and only a finished download also closes this dialog.
 */
package unnamed;

import www.youcku.com.youcheku.R;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class AuthPactDialog extends Dialog {

    public AuthPactDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The PriorityBlockingQueue is unbounded, so offers never fail and the pool never grows past
     * its 5 core threads. Extra tasks wait in priority order, which means queued tasks must be
     * comparable.
     */
    public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
            5,
            6,
            0L,
            TimeUnit.SECONDS,
            new PriorityBlockingQueue<>()
    );

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AuthPactDialog build() {
            // The layout is inflated without a parent and then set as the whole content of a
            // dialog themed with customDialog.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AuthPactDialog dialog = new AuthPactDialog(context, R.style.customDialog);
            View dialogView = inflater.inflate(R.layout.auth_pact_layout, null);
            TextView confirmTextView = dialogView.findViewById(R.id.sure);
            TextView contentTv = dialogView.findViewById(R.id.message);
            // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from Android
            // N, so older versions use the one-argument form on the same markup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentTv.setText(Html.fromHtml("请认证前先联系蓝鲸渠道经理或联系客服 <font color='#3E90FF'>400 123 4567</font>，提交协议原件至渠道经理处再进行认证", Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentTv.setText(Html.fromHtml("请认证前先联系蓝鲸渠道经理或联系客服 <font color='#3E90FF'>400 123 4567</font>，提交协议原件至渠道经理处再进行认证"));
            }

            // Dismissing only while showing makes a second tap after closing a no-op.
            dialogView.findViewById(R.id.close).setOnClickListener(v -> {
                if (dialog.isShowing()) dialog.dismiss();
            });

            confirmTextView.setOnClickListener(v -> downloadPact(dialog, v));

            dialog.setContentView(dialogView);
            return dialog;
        }

        /**
         * The loading dialog is shown on the caller's thread before the task is queued, and every
         * branch below must dismiss it.
         */
        private void downloadPact(AuthPactDialog dialog, View v) {
            DialogUtils.showLoadingDialog(context);
            getExecutor().execute(new PriorityTask(1) {
                @Override
                public void execute() {
                    SharedPreferences preferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    // A missing uid becomes an empty string, so the request is still sent, with an
                    // empty uid parameter.
                    String uid = preferences.getString("uid", "");
                    String url = new StringBuffer().append("https://app.example/Foreign1")
                            .append("/PersonalAPI/download_auth_pact")
                            .append("?uid=")
                            .append(uid)
                            .toString();
                    HttpClient.get(url, new HttpClient.HttpCallback<String>() {

                        @Override
                        public void onSuccess(String content) {
                            try {
                                JSONObject json = new JSONObject(content);
                                if (json.getInt("status") == 200) {
                                    String downloadUrl = "https://"+json.getString("data");
                                    String saveToPath;
                                    // From Android Q the app-specific external Pictures directory
                                    // is used, otherwise BitmapUtil's cache path. The name is
                                    // always autoPath.png, so each download overwrites the last
                                    // one.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        saveToPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "autoPath.png";
                                    }else {
                                        saveToPath = BitmapUtil.getCachePath(context) + File.separator + "autoPath.png";
                                    }
                                    ImageDownloader.download(context, downloadUrl, saveToPath, new DownloadListener() {
                                        private void showFailure() {
                                            ToastUtil.show(context,"图片下载失败");
                                            DialogUtils.dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // Download results are posted to the main looper
                                            // before touching toasts and dialogs.
                                            new Handler(Looper.getMainLooper()).post(() -> showSuccess(dialog));
                                        }

                                        @Override
                                        public void onFailure() {
                                            new Handler(Looper.getMainLooper()).post(() -> showFailure());
                                        }
                                    });
                                }else {
                                    String msg = json.getString("msg");
                                    new Handler(Looper.getMainLooper()).post(() -> showMessage(msg));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(context, "数据有误");
                                DialogUtils.dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure(Request tc, Exception exception) {
                            ToastUtil.show(context, "无法连接服务器");
                            DialogUtils.dismissLoadingDialog();
                        }

                        private void showMessage(String msg) {
                            ToastUtil.show(context, msg);
                            DialogUtils.dismissLoadingDialog();
                        }

                        // Re-checks isShowing because the user may have closed the dialog while
                        // the download ran.
                        private void showSuccess(AuthPactDialog dialog) {
                            ToastUtil.show(context, "图片下载成功，请前往相册查看");
                            DialogUtils.dismissLoadingDialog();
                            if (dialog.isShowing()) dialog.dismiss();
                        }
                    });
                }
            });
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }
    }
}
