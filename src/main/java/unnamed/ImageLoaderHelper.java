/*
 * One shared instance serves the screens and a static engine serves the photo album, and both hand
 * the url or Uri to Glide for the given context. The forms that take RequestOptions apply the
 * caller's options as given. The names load, display and loadImageWithOptions each forward to one
 * of the two loadImage forms, so those two are the only places where Glide is called for a url.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 图片加载：loads a picture from its url into a view through Glide, with the caller's options
 * (placeholder, error picture, transformations) when it gives them; {@link #getEngine()} is the
 * same loading for the photo album's thumbnails.
 */
public final class ImageLoaderHelper {

    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    /**
     * The album's engine gets a Uri rather than a url string and loads it with no placeholder or
     * transformation.
     */
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadPhoto(Context context, Uri uri, ImageView imageView) {
            Glide.with(context).load(uri).into(imageView);
        }
    };

    private ImageLoaderHelper() {
    }

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    /**
     * Glide uses its defaults here, since no placeholder or error picture is set.
     */
    public void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, String url, ImageView view, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    public void loadImageWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        loadImage(context, url, view, options);
    }

    public void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public void load(Context context, String url, ImageView view, RequestOptions options) {
        loadImage(context, url, view, options);
    }

    public void display(Context context, String url, ImageView view, RequestOptions options) {
        loadImage(context, url, view, options);
    }
}
