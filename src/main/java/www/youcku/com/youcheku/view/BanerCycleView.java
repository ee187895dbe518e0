/*
 * Wraps ImageCycleView's setData in a two-method listener for the home banner. It passes no
 * description list, and it forwards image loading and clicks straight to the caller's
 * OnBannerListener.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** The home page's advert banner: an ImageCycleView that turns by itself. */
public class BanerCycleView extends ImageCycleView {

    public interface OnBannerListener {
        void loadBannerImage(String imageURL, ImageView imageView);

        void onBannerClick(int position, View view);
    }

    public BanerCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * listener is captured by the adapter below and dereferenced on every forwarded call, so it
     * must be non-null whenever images load or are clicked.
     */
    public void setData(List<String> images, final OnBannerListener listener) {
        setData(null, images, new ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.loadBannerImage(imageURL, imageView);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                listener.onBannerClick(position, imageView);
            }
        });
    }
}
