/*
 * Builds a carousel in code: a ViewPager filling the view, a cover image and a centred 48dp play
 * button over it, and two bottom labels. The description sits at the start and the index at the
 * end. setData copies the descriptions and urls and installs a fresh adapter, whose pages ask the
 * listener to load each url and report taps. Every page selection runs showPage, which refreshes
 * the labels and shows the cover and play button only on page 0, then calls the onPageChosen hook.
 * Autoplay is a self-reposting Runnable that advances one page every LOOP_DELAY ms while loop is
 * on and the view is attached.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of images: one page per url, a "n/total" counter and the page's description at the
 * bottom, and the video's cover (videoImg) with a play button over the first page when the car has a
 * video (setShowPlayImg).
 * The screen loads each image into its page (displayImage) and hears taps (onImageClick; the
 * play button reports with its own view). With loop on, pages turn by themselves every 3 s.
 * The banner and car-image carousels extend it with their own listeners.
 */
public class ImageCycleView extends FrameLayout {

    /** How pages follow each other: CYCLE_VIEW_NORMAL slides them side by side. */
    public enum CycleType {
        CYCLE_VIEW_NORMAL
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    /**
     * Milliseconds between autoplay steps.
     */
    private static final long LOOP_DELAY = 3000;

    public final ViewPager viewPager;
    public final ImageView videoImg;
    public final ImageView playImg;
    public final TextView indexText;
    public final TextView descText;
    public CycleType cycleType = CycleType.CYCLE_VIEW_NORMAL;
    /**
     * The view's own copies, so later changes to the caller's lists reach the pager only through
     * another setData call.
     */
    private final List<String> urls = new ArrayList<>();
    private final List<String> descs = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean loop = true;
    private boolean showPlayImg;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Needs at least two pages; with 0 or 1 it returns without reposting, so autoplay
            // stays stopped until setLoop or attachment posts it again.
            if (urls.size() > 1) {
                // The modulo wraps the last page back to 0: with 4 urls, page 3 goes to (3 + 1) %
                // 4 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
                postDelayed(this, LOOP_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Children are added in drawing order, so the cover, play button and labels drawn later
        // sit on top of the pager.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int dp48 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        videoImg = new ImageView(context);
        videoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoImg.setVisibility(View.GONE);
        addView(videoImg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playImg = new ImageView(context);
        playImg.setId(View.generateViewId());
        playImg.setImageResource(android.R.drawable.ic_media_play);
        playImg.setVisibility(View.GONE);
        addView(playImg, new LayoutParams(dp48, dp48, Gravity.CENTER));
        // Reports the current page with playImg as the view, so a listener can tell a play tap
        // from a page tap by the view it receives.
        playImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(viewPager.getCurrentItem(), playImg);
            }
        });
        descText = label(Gravity.BOTTOM | Gravity.START);
        indexText = label(Gravity.BOTTOM | Gravity.END);
        // Fires for swipes, autoplay and setCurrentItem; setData also calls showPage(0) directly
        // so the labels are right from the start.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                onPageChosen(position);
            }
        });
    }

    private TextView label(int gravity) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setCycle_T(CycleType type) {
        cycleType = type;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        // Removing first leaves at most one pending post, so repeated calls do not stack up faster
        // paging; while detached nothing is posted.
        removeCallbacks(nextPage);
        if (loop && isAttachedToWindow()) {
            postDelayed(nextPage, LOOP_DELAY);
        }
    }

    public void setShowPlayImg(boolean show) {
        showPlayImg = show;
        // Re-applies the current page so the cover and play button appear or hide at once.
        showPage(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        // showPage runs here too, because selecting the page already shown fires no page-selected
        // event.
        viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    /** descs may be null or shorter than urls: those pages have no description. */
    public void setData(List<String> descs, List<String> urls, ImageCycleViewListener listener) {
        this.listener = listener;
        this.descs.clear();
        if (descs != null) {
            this.descs.addAll(descs);
        }
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        // A new adapter makes the pager rebuild every page from the new lists.
        viewPager.setAdapter(new ImagePagerAdapter());
        showPage(0);
        // Restarts the autoplay timer, so the first page stays up for a full LOOP_DELAY.
        setLoop(loop);
    }

    /** A page came into view; the subclasses tell their listeners. */
    protected void onPageChosen(int position) {
    }

    private void showPage(int position) {
        // An empty url list shows no counter; otherwise the 0-based position is shifted, so index
        // 2 of 5 reads "3/5".
        indexText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
        // Pages past the end of descs show empty text instead of failing.
        descText.setText(position < descs.size() ? descs.get(position) : "");
        int play = showPlayImg && position == 0 ? View.VISIBLE : View.GONE;
        videoImg.setVisibility(play);
        playImg.setVisibility(play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLoop(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops autoplay while detached; onAttachedToWindow restarts it.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is captured per page, so each page reports its own index.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a listener the page stays blank.
            if (listener != null) {
                listener.displayImage(urls.get(position), image);
            }
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
