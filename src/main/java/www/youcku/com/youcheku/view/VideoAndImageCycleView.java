/*
 * Shows a paging carousel that repeats its pages endlessly, with a caption, a "current/total"
 * indicator and an optional video/image radio switch. setData or setSimpleData first adds a
 * placeholder entry when given no resources and sets itemCount. They then refresh the caption and
 * indicator and install a new ImagePagerAdapter, whose pages are filled by the caller's
 * ImageCycleCallback. PageChangeListener folds each selected page back to an index modulo
 * itemCount to update the caption and indicator. The radio handlers jump the pager to page 0 or 1
 * and toggle the cover and play icon. showPlayImg and showName are read only inside the set…Data
 * calls, so their setters must run first.
 */
package www.youcku.com.youcheku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import www.youcku.com.youcheku.R;

public class VideoAndImageCycleView extends LinearLayout{
	public Context context;
	/** 名称文字集合 */
	public ArrayList<String> imageUrls;
	public ViewPager viewPager = null;
	/** 当前轮播页 */
	public int currentPosition;
	public ImageView videoCoverImage;
	public RadioGroup radioGroup;
	public RadioButton videoRadio;
	public RadioButton imageRadio;
	public ImageView playIcon;

	public ImagePagerAdapter pagerAdapter;
	/**
	 * Number of distinct resources, used as the modulus for page positions and as the total in the
	 * indicator text; both set…Data methods leave it at 1 or more, so the modulo never divides by
	 * zero.
	 */
	public int itemCount = 1;

	/**
	 * Set only by setCycle_T; while non-null, newly inflated page images are given full-size
	 * layout params.
	 */
	public RelativeLayout.LayoutParams itemLayoutParams;

	/** 是否显示视频/图片切换 */
	public boolean showPlayImg = false;

	public boolean showName = true;

	public TextView nameText;

	public TextView pageIndicator;

	@SuppressLint({ "InflateParams" })
	public VideoAndImageCycleView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	public VideoAndImageCycleView(Context context){
		super(context);
		initView(context);
	}

	/**
	 * Static accessors take the view explicitly; the inner listener and adapter read outer fields
	 * through them.
	 */
	public static int getItemCount(VideoAndImageCycleView view){
		return view.itemCount;
	}

	public static int setCurrentPosition(VideoAndImageCycleView view, int position){
		view.currentPosition = position;
		return position;
	}

	public static ArrayList getImageUrls(VideoAndImageCycleView view){
		return view.imageUrls;
	}

	public static RadioGroup getRadioGroup(VideoAndImageCycleView view){
		return view.radioGroup;
	}

	public static ViewPager getViewPager(VideoAndImageCycleView view){
		return view.viewPager;
	}

	/**
	 * The page listener is attached once here, so it keeps working across every later adapter
	 * replacement.
	 */
	private void initView(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.head_cycle_view, this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		videoCoverImage = findViewById(R.id.video_cover_img);
		radioGroup = findViewById(R.id.radio_group);
		videoRadio = findViewById(R.id.video_rb);
		imageRadio = findViewById(R.id.image_rb);
		playIcon = findViewById(R.id.iv_play);

		viewPager.addOnPageChangeListener(new PageChangeListener());
		nameText = findViewById(R.id.tv_name);
		pageIndicator = findViewById(R.id.page_indicator);
	}

	/**
	 * 装载轮播数据，图片点击回调ImageCycleCallback
	 * 
	 * @param infos
	 *            名称文字集合
	 * @param radioUrls 轮播资源
	 * @param callback 点击回调
	 */
	@SuppressLint("WrongConstant")
	public void setData(ArrayList<String> infos, ArrayList<String> radioUrls, final ImageCycleCallback callback){
		this.imageUrls = infos;

		if(imageUrls == null){
			imageUrls = new ArrayList<String>();
		}
		// An empty resource list gets one placeholder page and a placeholder caption. itemCount
		// is then reset to 1.
		if(radioUrls != null && radioUrls.size() > 0){
			this.setVisibility(View.VISIBLE);
			itemCount = radioUrls.size();
		}else {

			itemCount = 1;
			imageUrls.add("暂无图片");
			if(radioUrls == null){
				radioUrls = new ArrayList<String>();
			}
			radioUrls.add("no_pic");
		}

		// Only lists longer than three keep three pages on each side alive; shorter lists keep the
		// ViewPager default.
		if(itemCount > 3){
			viewPager.setOffscreenPageLimit(3);
		}

		// With showName, the caption starts at the first entry, which is the placeholder text when
		// no resources were given.
		if(showName){
			if(imageUrls != null && imageUrls.size() > 0){
				nameText.setText(imageUrls.get(0));
			}
		}else {
			nameText.setVisibility(View.GONE);
		}

		nameText.setTextColor(getResources().getColor(R.color.ordinary_text_color_65_white));
		pageIndicator.setText("1/" + itemCount);


		// The switch starts on the image radio; on the first call the listeners are attached after
		// setChecked, so these initial states trigger no page jump. A click on the video cover
		// reports position 0 to the callback.
		if(showPlayImg){
			radioGroup.setVisibility(View.VISIBLE);
			videoRadio.setChecked(false);
			imageRadio.setChecked(true);
			videoRadio.setOnCheckedChangeListener(this::onVideoChecked);
			imageRadio.setOnCheckedChangeListener(this::onImageChecked);
			videoCoverImage.setOnClickListener(val -> callback.onItemClick(0, val)
            );
		}else {
			radioGroup.setVisibility(View.GONE);
			if(itemCount > 0){
				pageIndicator.setVisibility(View.VISIBLE);
				pageIndicator.setText(1 + "/" + itemCount);
			}
		}

		// Pages come from radioUrls; a new adapter replaces any previous one, so its recycled-view
		// cache starts empty.
		ImagePagerAdapter pagerAdapter = this.pagerAdapter = new ImagePagerAdapter(context, radioUrls, infos, callback);

		viewPager.setAdapter(pagerAdapter);
		// The video radio was unchecked just above, so this path makes the indicator visible, and
		// the caption too when names are shown.
		if(showPlayImg && videoRadio.isChecked()){
			playIcon.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
		}else {
			pageIndicator.setVisibility(View.VISIBLE);
			nameText.setVisibility(showName ? View.VISIBLE : View.GONE);
		}
		playIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){

			}
		});
	}

	// 只装载轮播资源，不设置名称文字
	public void setSimpleData(ArrayList<String> urlInfo, final ImageCycleCallback callback){

		// Null or empty input becomes a single placeholder entry appended to the list, so
		// itemCount is 1 and the indicator reads 1/1; visibility is then left unchanged.
		if(urlInfo == null || urlInfo.size() <= 0){
			if(urlInfo == null){
				urlInfo = new ArrayList<String>();
			}
			urlInfo.add("no_pic");
		}else {
			this.setVisibility(View.VISIBLE);
		}

		itemCount = urlInfo.size();
		if(itemCount > 3){
			viewPager.setOffscreenPageLimit(3);
		}

		nameText.setTextColor(getResources().getColor(R.color.ordinary_text_color_65_white));

		pageIndicator.setText(1 + "/" + itemCount);
		// Same radio setup as setData, but no click handler is set on the video cover.
		if(showPlayImg){
			radioGroup.setVisibility(View.VISIBLE);
			videoRadio.setChecked(false);
			imageRadio.setChecked(true);
			videoRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onVideoCheckedWithText(buttonView, isChecked)
            );
			imageRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onImageCheckedWithText(buttonView, isChecked));

		}else {
			radioGroup.setVisibility(View.GONE);
			if(itemCount > 0){
				pageIndicator.setVisibility(View.VISIBLE);
				pageIndicator.setText(1 + "/" + itemCount);
			}
		}
		 // Uses the two-argument adapter, so only resources are passed and no caption list is
		 // involved.
		 ImagePagerAdapter pagerAdapter = this.pagerAdapter = new ImagePagerAdapter(context, urlInfo, callback);
		viewPager.setAdapter(pagerAdapter);
	}

	public void setShowPlayImg(boolean showPlayImg){
		this.showPlayImg = showPlayImg;
	}

	public void setDefaultCheckVedio(boolean isChecked){
	}

	/**
	 * 轮播切到视频页
	 */
	private void onVideoChecked(CompoundButton buttonView, boolean isChecked){
		// Jumps without animation to page 0 and puts the cover and play icon over the pager while
		// hiding the indicator and caption.
		if(isChecked){
			viewPager.setCurrentItem(0, false);
			videoRadio.setTextColor(Color.parseColor("#333333"));
			imageRadio.setTextColor(Color.parseColor("#BFBFBF"));
			videoCoverImage.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
		}
	}

	/**
	 * 轮播切到图片页
	 */
	private void onImageChecked(CompoundButton buttonView, boolean isChecked){
		if(isChecked){
			// With one resource, page 1 still works: the adapter and listener map 1 % 1 to index
			// 0.
			viewPager.setCurrentItem(1, false);
			imageRadio.setTextColor(Color.parseColor("#333333"));
			videoRadio.setTextColor(Color.parseColor("#BFBFBF"));

			videoCoverImage.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			pageIndicator.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same behaviour as onVideoChecked; setSimpleData wires this one.
	 */
	private void onVideoCheckedWithText(CompoundButton buttonView, boolean isChecked){
		if(isChecked){
			viewPager.setCurrentItem(0, false);
			videoRadio.setTextColor(Color.parseColor("#333333"));
			imageRadio.setTextColor(Color.parseColor("#BFBFBF"));

			videoCoverImage.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
		}
	}

	/**
	 * Same behaviour as onImageChecked; setSimpleData wires this one.
	 */
	private void onImageCheckedWithText(CompoundButton buttonView, boolean isChecked){
		if(isChecked){
			viewPager.setCurrentItem(1, false);
			imageRadio.setTextColor(Color.parseColor("#333333"));
			videoRadio.setTextColor(Color.parseColor("#BFBFBF"));

			videoCoverImage.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			nameText.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 是否隐藏名称文字
	 * 
	 */
	public void setNameHidden(boolean nameHidden){
		// A later setData call recomputes caption visibility from showName and overrides what is
		// set here.
		if(nameHidden){
			nameText.setVisibility(View.GONE);
		}else {
			nameText.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * ViewPager的监听器
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	public final class PageChangeListener implements ViewPager.OnPageChangeListener{
		public PageChangeListener(){
		}

		@Override
		public void onPageScrollStateChanged(int position){

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2){

		}

		@Override
		public void onPageSelected(int pos){
			// Pager positions run up to Integer.MAX_VALUE; e.g. with 3 resources, position 7 gives
			// 7 % 3 = 1, caption imageUrls.get(1) and indicator "2/3".
			int position = pos % getItemCount(VideoAndImageCycleView.this);
			setCurrentPosition(VideoAndImageCycleView.this, position);

			// The size check skips the caption update when there are fewer captions than
			// resources.
			if(getImageUrls(VideoAndImageCycleView.this) != null && getImageUrls(VideoAndImageCycleView.this).size()
					> position){
				nameText.setText((CharSequence) getImageUrls(VideoAndImageCycleView.this).get(position));
			}

			if(showPlayImg){
				getRadioGroup(VideoAndImageCycleView.this).setVisibility(View.VISIBLE);
				// With the video radio checked the indicator stays hidden, matching
				// onVideoChecked.
				if(videoRadio.isChecked()){
					pageIndicator.setVisibility(View.GONE);
				}else {
					pageIndicator.setVisibility(View.VISIBLE);
					pageIndicator.setText((position + 1) + "/" + getItemCount(VideoAndImageCycleView.this));
				}
			}else {
				getRadioGroup(VideoAndImageCycleView.this).setVisibility(View.GONE);
				if(getItemCount(VideoAndImageCycleView.this) > 0){
					pageIndicator.setVisibility(View.VISIBLE);
					pageIndicator.setText((position + 1) + "/" + getItemCount(VideoAndImageCycleView.this));
				}
			}

		}
	}
	/**
	 * ViewPager的适配器
	 */
	public class ImagePagerAdapter extends PagerAdapter{

		public final Context context;
		/**
		 * Page resources, not captions; getCount reports 0 only while this is null.
		 */
		public ArrayList<String> imageUrls = new ArrayList<String>();

		public final ImageCycleCallback callback;
		/**
		 * Views taken down by destroyItem, handed out again oldest first by instantiateItem.
		 */
		public final ArrayList<View> recycledViews;

		public ImagePagerAdapter(Context context, ArrayList<String> infos, final ImageCycleCallback callback){
			this.context = context;
			this.imageUrls = infos;
			this.callback = callback;
			this.recycledViews = new ArrayList<View>();
		}

		/**
		 * Only radioUrls is kept as the page list; the caption list passed in is not stored.
		 */
		public ImagePagerAdapter(Context context, ArrayList<String> radioUrls, ArrayList<String> imageUrls, final ImageCycleCallback callback){
			this.context = context;
			this.imageUrls = radioUrls;
			this.callback = callback;
			this.recycledViews = new ArrayList<View>();
		}

		/**
		 * Removes the page through the outer ViewPager and keeps it for reuse rather than letting
		 * it go.
		 */
		public void destroyItem(ViewGroup container, int position, Object object){
			View view = (View) object;
			getViewPager(VideoAndImageCycleView.this).removeView(view);
			recycledViews.add(view);
		}

		public Object instantiateItem(ViewGroup container, int position){
			// The list must be non-empty, since % 0 throws ArithmeticException; both set…Data
			// methods guarantee at least one entry.
			final int finalPosition = position % imageUrls.size();
			String imageUrl = imageUrls.get(finalPosition);
			final View view;
			final ImageView imageView;

			//确定取出来的View是刚刚存放的View还是一个新的View。
			if(recycledViews.isEmpty()){
				view = View.inflate(context, R.layout.view_pager_item_support_2017, null);
				//创建里面的imageView
				imageView = view.findViewById(R.id.img_content);
				// Only freshly inflated views get full-size params; recycled views keep whatever
				// they already had.
				if(itemLayoutParams != null){
					imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
							, RelativeLayout.LayoutParams.MATCH_PARENT));
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}else {
				view = recycledViews.remove(0);
				imageView = (ImageView) view.findViewById(R.id.img_content);
			}

			// The listener is set again on every bind, so a recycled view reports its new index,
			// which is the position modulo the list size.
			imageView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view){
					callback.onItemClick(position % imageUrls.size(), view);
				}
			});

			view.setTag(imageUrl);
			container.addView(view);
			// Loading is left to the callback, which gets the resource string and target ImageView
			// each time a page is bound, including recycled ones.
			callback.loadImage(imageUrl, imageView);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object){
			return view == object;
		}

		@Override
		public int getCount(){
			// Integer.MAX_VALUE makes the carousel effectively endless; instantiateItem and the
			// listener fold positions back with modulo.
			if(imageUrls == null){
				return 0;
			}else {
				return Integer.MAX_VALUE;
			}
		}
	}

	/**
	 * 设置显示类型，和设置布局大小等等
	 */
	public void setCycle_T(CycleViewType type){
		// Both types set full-size itemLayoutParams; only CYCLE_VIEW_THREE_SCALE adds the scaling
		// transformer.
		switch(type){
			case CYCLE_VIEW_NORMAL:
				itemLayoutParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
				break;
			case CYCLE_VIEW_THREE_SCALE:
				itemLayoutParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
				//设置画廊效果
				viewPager.setPageTransformer(false, new ViewPager.PageTransformer(){
					@Override
					public void transformPage(View page, float position){
						// Scale from page offset p: a centred page (p = 0) gives |0 - 1| / 2 + 0.5
						// = 1.0, p = 0.5 gives 0.75, and a neighbour at p = ±1 gives 0.5.
						position = Math.abs(Math.abs(position) - 1) / 2 + 0.5f;
						page.setScaleX(position);
						page.setScaleY(position);
					}
				});
				break;
			default:
				break;
		}
	}

	public void setShowName(boolean isNeed){
		showName = isNeed;
	}

	/**
	 * 程序界面显示形式
	 */
	public enum CycleViewType{

		/**
		 * 普通显示
		 */
		CYCLE_VIEW_NORMAL,

		/**
		 * 两侧页面缩放显示
		 */
		CYCLE_VIEW_THREE_SCALE;
	}

	/**
	 * 图片轮播接口
	 *
	 */
	public interface ImageCycleCallback{

		/**
		 *  加载图片资源
		 */
		void loadImage(String url, ImageView imageView);

		/**
		 * 单击图片
		 */
		void onItemClick(int position, View imageView);
	}

}
