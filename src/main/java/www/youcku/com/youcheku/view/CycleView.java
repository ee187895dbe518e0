/*
 * Shows a swipeable, looping gallery of images and .mp4 videos with a name caption, a "[n/total]"
 * counter and a delete button. setData builds an ImagePagerAdapter whose page count is 40 times
 * the number of pictures, and every page, tap and selection index is reduced modulo the picture
 * count. The caller's CycleListener, stored by the adapter on the outer view, loads each path into
 * its view and receives page selection, tap and delete events. PageChangeListener keeps the
 * caption and counter in step with the pager. Tapping a picture toggles the caption and delete
 * overlay and locks paging while it is hidden.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.AnimationUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.view.photoviewlibs.PhotoView;

/**
 * 轮播view
 */
public class CycleView extends LinearLayout {

    public Context context;
    public CustomViewPager viewPager = null;
    public ImagePagerAdapter adapter;
    /**
     * Index of the selected picture (already reduced modulo picCount); the delete button reports
     * this value.
     */
    public int currentIndex = 0;
    /**
     * Number of distinct pictures, used as the modulus that maps the looping page positions back
     * to a picture.
     */
    public int picCount = 1;
    public CycleListener listener;
    public ArrayList<String> picNames;
    public TextView nameView;
    public TextView indexView;
    public ImageView deleteButton;
    public RelativeLayout deleteLayout;
    public boolean showDelete;
    /**
     * Set only by setCycle_T; while non-null, newly inflated pages stretch their image to fill the
     * page.
     */
    public RelativeLayout.LayoutParams layoutParams;

    public CycleView(Context context) {
        super(context);
        init(context);
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_cycle, this);
        viewPager = (CustomViewPager) findViewById(R.id.fragment_main_viewpager);
        // Keeps only one page on each side alive, so few page views exist at a time for the
        // adapter to recycle.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        nameView = (TextView) findViewById(R.id.text_cycle_name);
        indexView = (TextView) findViewById(R.id.text_cycle_index);
        deleteButton = (ImageView) findViewById(R.id.button_delete);
        deleteLayout = (RelativeLayout) findViewById(R.id.button_delete_layout);
        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setData(ArrayList<CycleBean> data, CycleListener listener) {
        if (data == null) {
            return;
        }
        // picNames is emptied at the start of each setData call, so it holds only the names of
        // the current data.
        if (picNames == null) {
            picNames = new ArrayList<>();
        } else {
            picNames.clear();
        }
        ArrayList<String> urls = new ArrayList<>();
        for (CycleBean bean : data) {
            picNames.add(bean.getPicName());
            urls.add(bean.getUrl());
        }
        // This check runs before the empty-data placeholder is added; with several pictures,
        // paging is re-enabled only if the caption is showing, because a hidden caption means a
        // tap has locked the pager.
        if (picNames.size() == 1) {
            viewPager.setCanScroll(false);
        } else if (nameView.getVisibility() == VISIBLE) {
            viewPager.setCanScroll(true);
        }
        if (urls.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            // With no pictures a single placeholder entry is shown, so picCount is at least 1 and
            // the modulo in onPageSelected has a nonzero divisor.
            picNames.add("暂无图片");
            urls.add("no_pic");
            setVisibility(VISIBLE);
        }
        picCount = urls.size();
        nameView.setText(picNames.get(0));
        nameView.setTextColor(getResources().getColor(R.color.white));
        if (picCount > 0) {
            // Starts at 1 because the pager opens on page 0; later values come from
            // onPageSelected.
            indexView.setText("[1/" + (picCount) + "]");
        }
        adapter = new ImagePagerAdapter(context, urls, picNames, listener);
        viewPager.setAdapter(adapter);


    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            try {
                // Sets ViewPager's private mFirstLayout flag through reflection, so the pager
                // handles the following setCurrentItem as it does before its first layout; if the
                // field cannot be reached, the exception is printed and the index is not set.
                Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                field.setAccessible(true);
                field.set(viewPager, true);
                adapter.notifyDataSetChanged();

                if (picNames == null) return;
                int finalIndex = item;
                // Indexes past the last name are clamped to the last picture, e.g. item 7 with 3
                // names selects index 2.
                if (picNames.size() <= item) {
                    finalIndex = picNames.size() - 1;
                }
                viewPager.setCurrentItem(finalIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        private final Context context;
        /**
         * Page views handed back by destroyItem and reused by instantiateItem before any new view
         * is inflated.
         */
        private final ArrayList<View> recycledViews;
        private ArrayList<String> picPaths = new ArrayList<>();


        public ImagePagerAdapter(Context context, ArrayList<String> picPaths, ArrayList<String> picNames, CycleListener listener) {
            this.context = context;
            this.picPaths = picPaths;
            CycleView.this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Repeating the pictures 40 times lets the user keep swiping in either direction; e.g.
            // 3 pictures give 120 pages and page 7 shows picture 7 % 3 = 1.
            return picPaths.size() * 40;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String path = picPaths.get(position % picPaths.size());
            if (!StringUtil.isNotEmpty(path)) {
                ToastUtil.showToast(context, "图片路径为空");
                return null;
            }
            View view;
            VideoView video;
            PhotoView image;
            // Only freshly inflated views get the full-size image parameters; recycled views keep
            // whatever parameters they already had.
            if (recycledViews.isEmpty()) {
                view = View.inflate(context, R.layout.cycle_item_pager_image, null);
                video = (VideoView) view.findViewById(R.id.video_view);
                image = (PhotoView) view.findViewById(R.id.image_photo);
                if (layoutParams != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    image.setLayoutParams(params);
                }
            } else {
                view = recycledViews.remove(0);
                image = (PhotoView) view.findViewById(R.id.image_photo);
                video = (VideoView) view.findViewById(R.id.video_view);

            }
            image.setOnPhotoTapListener((ivImage, x, y) -> handlePhotoTap(position, ivImage, x, y));
            // The same outer delete button is rebound on every page creation; it reports the
            // selected index, not the index of the page being created.
            deleteButton.setOnClickListener(v -> onDeleteClick(v));

            // The view is tagged with its path and filled by the listener, choosing the VideoView
            // for paths containing ".mp4" and the PhotoView for all other paths.
            view.setTag(path);
            container.addView(view);
            if (path.contains(".mp4")) {
                video.setVisibility(VISIBLE);
                image.setVisibility(INVISIBLE);
                listener.loadImage(path, video);
            } else {
                video.setVisibility(GONE);
                image.setVisibility(VISIBLE);
                listener.loadImage(path, image);
            }

            return view;
        }

        private void handlePhotoTap(int position, View ivImage, float x, float y) {
            // The listener gets the picture index, not the raw page position.
            listener.onPhotoTap(position % picPaths.size(), ivImage);
            // Tapping toggles the overlay: hiding it plays a 500 ms hide animation and locks
            // swiping; showing it unlocks swiping only when there is more than one picture.
            if (nameView.getVisibility() == VISIBLE) {
                nameView.setVisibility(INVISIBLE);
                deleteLayout.setAnimation(AnimationUtil.createHideAnimation(500));
                deleteLayout.setVisibility(INVISIBLE);

                viewPager.setCanScroll(false);
            } else {
                nameView.setVisibility(VISIBLE);
                deleteLayout.setVisibility(VISIBLE);
                if (picNames != null && picNames.size() != 1) {
                    viewPager.setCanScroll(true);
                }
                deleteLayout.setAnimation(AnimationUtil.createShowAnimation());

            }
        }

        private void onDeleteClick(View v) {
            if (CycleView.this.listener != null) {
                CycleView.this.listener.onDelete(currentIndex);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            viewPager.removeView(view);
            // Detached views are queued so the next instantiateItem reuses them instead of
            // inflating.
            recycledViews.add(view);
        }

    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            // e.g. with picCount 3, page 5 becomes index 2 and the counter reads "[3/3]".
            position = position % picCount;
            currentIndex = position;
            listener.onPageSelected(currentIndex);
            nameView.setText(picNames.get(position));
            indexView.setText("[" + (position + 1) + "/" + picCount + "]");
        }

    }

    public interface CycleListener {
        void onPageSelected(int index);

        void onDelete(int index);

        void loadImage(String imagePath, View image);

        void onPhotoTap(int index, View view);
    }

    public void setCycle_T(CycleType type) {
        switch (type) {
            // 一屏正常显示一张图片
            case CYCLE_VIEW_NORMAL:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            // 一屏显示三张图片的轮播图
            case CYCLE_VIEW_THREE_SCALE:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {

                        // Scale is ||position| - 1| / 2 + 0.5: the centred page (0) draws at 1.0,
                        // a page half off-centre (0.5) at 0.75 and a neighbour (1) at 0.5, so the
                        // side pictures appear smaller.
                        float scaleFactor = Math.abs(Math.abs(position) - 1) / 2 + 0.5F;
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);
                    }
                });

                break;
        }
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (showDelete) {
            deleteButton.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            deleteButton.setVisibility(INVISIBLE);
        }
    }

    public enum CycleType {
        /**
         * 默认轮播图样式
         */
        CYCLE_VIEW_NORMAL,
        /**
         * 一屏显示三张图片的轮播图
         */
        CYCLE_VIEW_THREE_SCALE,
    }
}
