package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (an image) to a local path, replacing any file there. The listener is called on
 * the download's thread: callers post to the main thread themselves.
 */
public class ImageDownloader {
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

    public static void download(Context context, String url, String saveToPath, DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveToPath);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onFailure();
                    return;
                }
                listener.onSuccess();
            }
        });
    }

    /**
     * Downloads the pictures into {@code dir} (1.jpg, 2.jpg ... in their order, e.g. the pages of a
     * sales statement) on a worker thread; the listener is called on the main thread, with
     * failure if any one fails.
     */
    public static void downloadImages(List<String> urls, String dir, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = true;
            for (int i = 0; i < urls.size() && ok; i++) {
                File file = new File(dir, (i + 1) + ".jpg");
                Request request = new Request.Builder().url(urls.get(i)).build();
                try (Response response = client.newCall(request).execute();
                     InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    ok = false;
                }
            }
            boolean done = ok;
            main.post(() -> {
                if (done) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
