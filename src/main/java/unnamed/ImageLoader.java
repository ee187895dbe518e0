/*
 * Every public method ends in one of the two loadImage forms: loadRoundImage goes to the radius
 * form, while load, display and displayImage go to the plain one, so a change to either loadImage
 * reaches all of its aliases.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：loads a picture from its url into a view through Glide, showing the given placeholder
 * while it loads and when the url is empty or fails; the round form clips the corners (radius in dp).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The same resource id serves as placeholder, error and fallback, and Glide shows the fallback
     * when the url is null.
     */
    public void loadImage(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(view);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder, int radius) {
        // The radius is turned from dp to pixels and rounded: radius 4 at density 2.75 gives 11
        // px, and a radius of 0 or below gives the floor of 1 px.
        int px = Math.max(1, Math.round(radius * context.getResources().getDisplayMetrics().density));
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped picture
        // as the view shows it.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder)
                        .transform(new CenterCrop(), new RoundedCorners(px)))
                .into(view);
    }

    public void loadRoundImage(Context context, ImageView view, String url, int placeholder, int radius) {
        loadImage(context, view, url, placeholder, radius);
    }

    public void load(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public void display(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public void displayImage(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }
}
