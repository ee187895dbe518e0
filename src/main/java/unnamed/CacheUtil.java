package unnamed;

import android.content.Context;

import org.litepal.LitePal;

import java.io.File;

import www.youcku.com.youcheku.bean.CacheBean;

/**
 * Clears what the app caches: the files in its cache folders (images and downloads) and the
 * auction details kept in the CacheBean table.
 */
public class CacheUtil {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        LitePal.deleteAll(CacheBean.class);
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
