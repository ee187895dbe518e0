/*
 * Adapts ImageCycleView to a three-callback listener. setData wraps the given CycleViewListener in
 * an ImageCycleViewListener, so image loading and taps pass straight through. It also keeps the
 * listener so that onPageChosen can report each page selection. Autoplay is switched off in the
 * constructor, so pages change only by swiping or setCurrentItem. setPhotoViewBackGround colours
 * the pager behind the pages.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * The pictures of an inspection report: an ImageCycleView that tells the screen each page shown,
 * on a background colour of the screen's choice.
 */
public class CarReportImageCycleView extends ImageCycleView {

    public interface CycleViewListener {
        void loadImage(String imageURL, ImageView imageView);

        void onItemClick(int position, View imageView);

        void onPageSelected(int position);
    }

    private CycleViewListener cycleListener;

    public CarReportImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the view is attached, so the autoplay Runnable is not posted now, and
        // onAttachedToWindow's later setLoop(loop) keeps it off.
        setLoop(false);
    }

    public void setPhotoViewBackGround(int color) {
        viewPager.setBackgroundColor(color);
    }

    public void setData(List<String> descs, List<String> urls, final CycleViewListener listener) {
        // Stored so onPageChosen can reach onPageSelected; each setData call replaces it.
        cycleListener = listener;
        setData(descs, urls, new ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.loadImage(imageURL, imageView);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                listener.onItemClick(position, imageView);
            }
        });
    }

    @Override
    protected void onPageChosen(int position) {
        // Page selections before the first setData find no listener and are dropped.
        if (cycleListener != null) {
            cycleListener.onPageSelected(position);
        }
    }
}
