/*
 * Extends ImageCycleView with looping turned off and a third callback for page changes. setData
 * keeps the caller's listener in a field, so the page hook can reach it, and adapts its image and
 * click methods to ImageCycleViewListener. onPageChosen then forwards each chosen position to that
 * stored listener.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** The full-screen pictures of a car: an ImageCycleView that tells the screen each page shown. */
public class CarImageCycleView extends ImageCycleView {

    public interface CycleListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);

        void onPageSelected(int position);
    }

    private CycleListener cycleListener;

    public CarImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoop(false);
    }

    public void setData(List<String> descs, List<String> urls, final CycleListener listener) {
        // Kept in a field because onPageChosen runs outside this call. Calling setData again
        // replaces the listener that receives page events.
        cycleListener = listener;
        setData(descs, urls, new ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.displayImage(imageURL, imageView);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                listener.onImageClick(position, imageView);
            }
        });
    }

    /**
     * Before setData has run, cycleListener is null and page changes are ignored.
     */
    @Override
    protected void onPageChosen(int position) {
        if (cycleListener != null) {
            cycleListener.onPageSelected(position);
        }
    }
}
