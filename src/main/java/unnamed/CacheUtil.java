package unnamed;

import android.content.Context;

import org.litepal.LitePal;

import java.io.File;
import java.util.Locale;

import www.youcku.com.youcheku.bean.CacheBean;

/**
 * Clears what the app caches: the files in its cache folders (images and downloads) and the
 * auction details kept in the CacheBean table; and tells their size.
 */
public class CacheUtil {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        LitePal.deleteAll(CacheBean.class);
    }

    /** The size of the cache folders' files, as the settings row shows it: "0.0KB", "1.5MB", "1.02GB". */
    public static String getCacheSize(Context context) {
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", kb / 1024);
        }
        return String.format(Locale.US, "%.2fGB", kb / 1024 / 1024);
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long total = 0;
        for (File child : files) {
            total += size(child);
        }
        return total;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
