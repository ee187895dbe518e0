/*
 * Renders the single header block of a car detail screen inside a vlayout DelegateAdapter: basic
 * facts, price, transfer deposit, tags and a swipeable picture/paperwork/video pager.
 * onBindViewHolder fills the text fields from carInfo, then calls bindPictureTabs to build the
 * pager fragments and tab titles. It ends with bindOldData, which marks each field that has a
 * previous value so that tapping the field opens showCheckResult. Tapping the tag area or a single
 * tag opens showTagPopup, which dims the activity window and lists each tag with its explanation;
 * the popup's dismiss listener restores full opacity. The context is cast to Activity and
 * FragmentActivity, so it must be the hosting activity.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.donkingliang.labels.LabelsView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.DialogBuilder;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.fragment.carsource.CarDetaiImgFragment;

public class CarDetailCycleViewLayoutAdapter extends DelegateAdapter.Adapter<CarDetailCycleViewLayoutAdapter.MainViewHolder> {

    /**
     * Used for dialogs, view creation and the casts to Activity and FragmentActivity, so it must
     * be the hosting activity.
     */
    public final Context context;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
     */
    public final LayoutHelper layoutHelper;
    /**
     * Set from the mfirm constructor argument and passed to the image fragments; bindOldData also
     * checks it.
     */
    public String source;
    public String channel;
    /**
     * The car whose details are shown; every bind reads it directly.
     */
    public CarInfoBean carInfo;
    /**
     * Created on the first showTagPopup call and kept for later show and hide toggles.
     */
    public PopupWindow popupWindow;
    /**
     * Created on the first bindPictureTabs call and reused afterwards, so a rebind swaps fragments
     * instead of attaching a new adapter.
     */
    public TabFragmentPagerAdapter pagerAdapter;

    /**
     * Only context, layoutHelper, mfirm, channel and carInfo are stored.
     */
    public CarDetailCycleViewLayoutAdapter(Context context,
                                           LayoutHelper layoutHelper,
                                           String mfirm,
                                           String channel,
                                           String itemId,
                                           CarInfoBean carInfo,
                                           ArrayList<String> contactTitles,
                                           ArrayList<String> contactImages) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.source = mfirm;
        this.channel = channel;
        this.carInfo = carInfo;
    }

    /**
     * Tapping the tag row opens the popup only when carInfo has at least one tag. Otherwise a
     * toast reports that the tag data could not be fetched.
     */
    private void onTagsClick(View view) {
        if (carInfo.getCar_tags() == null || carInfo.getCar_tags().size() == 0) {
            ToastUtil.show(YouCheKuApplication.getInstance(), "标签数据获取失败");
        } else {
            showTagPopup();
        }

    }

    /**
     * Same check as onTagsClick, for a tap on a single label. Which label was tapped does not
     * change what the popup shows.
     */
    private void onLabelClick(TextView label, Object data, int position) {
        if (carInfo.getCar_tags() == null || carInfo.getCar_tags().size() == 0) {
            ToastUtil.show(YouCheKuApplication.getInstance(), "标签数据获取失败");
        } else {
            showTagPopup();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 弹窗显示原检测结果
     */
    private void showCheckResult(String data, View view) {
        // The dialog message is the previous value passed by the caller. The single 确定 button only
        // dismisses the dialog.
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(context);
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(data);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        DialogBuilder dialog = builder.create();
        dialog.show();
    }

    /**
     * Marks each basic field that has a recorded previous value, read from the *_old_data getters.
     * Fields without a previous value keep their normal look.
     */
    public final void bindOldData(MainViewHolder holder, CarInfoBean carInfo) {
        if (null == carInfo && StringUtil.isEmpty(source)) {
            return;
        }
        String typeNameOld = carInfo.getType_name_old_data();
        bindMarkedField(holder.typeName, typeNameOld);

        String regDateOld = carInfo.getLicense_reg_date_old_data();
        bindMarkedField(holder.regDate, regDateOld);

        String kThreeDecimal;
        String kilometreOld = carInfo.getKilometre_old_data();
        try {
            // Converts a raw kilometre count into 万公里. For example, "123456" × 0.0001 = 12.3456,
            // rounded half-up to 12.35, gives "12.35万公里"; "120000" gives 12.00, whose float prints
            // as "12.0万公里".
            kThreeDecimal = "" + BigDecimal.valueOf(Integer.parseInt(kilometreOld) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
        } catch (Exception e) {
            // A null or non-numeric old value yields "", which bindMarkedField treats as no
            // previous value, so mileage stays unmarked.
            kThreeDecimal = "";
        }
        bindMarkedField(holder.kilometre, kThreeDecimal);

        String environmentalStandardsOld = carInfo.getEnvironmental_standards_old_data();
        bindMarkedField(holder.emissionStandard, environmentalStandardsOld);


        String usageNameOld = carInfo.getUsage_name_old_data();
        bindMarkedField(holder.usage, usageNameOld);


        String locationOld = carInfo.getLocation_old_data();
        bindMarkedField(holder.location, locationOld);
    }

    /**
     * Rebuilds the tab list on every bind. The 图片 tab is always added, 手续 only when paperwork
     * pictures exist, and 视频 only when a video URL is set.
     */
    public final void bindPictureTabs(CarInfoBean carInfo, MainViewHolder holder) {
        ArrayList<String> contactTitles = new ArrayList<>();
        ArrayList<String> contactImages = new ArrayList<>();
        // Picture sources and names are collected in the same loop, so index i of each list
        // describes the same image.
        List<CarInfoBean.PicBean> pic = carInfo.getPic();
        if (pic != null) {
            for (CarInfoBean.PicBean bean : pic) {
                contactImages.add(bean.getSrc());
                contactTitles.add(bean.getName());
            }
        }

        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // The first argument is the tab index given to the fragment; the paperwork tab uses 1.
        fragments.add(CarDetaiImgFragment.newInstanceFull(0, carInfo.getVideo(), carInfo.getType_name(), channel, source, carInfo.getId(), contactTitles, contactImages));
        titles.add("图片");

        if (carInfo.getPic_paper() != null && carInfo.getPic_paper().size() > 0) {
            ArrayList<String> shou = new ArrayList<>();
            ArrayList<String> shouTitles = new ArrayList<>();
            List<CarInfoBean.PicBean> pic_paper = carInfo.getPic_paper();
            for (CarInfoBean.PicBean bean : pic_paper) {
                shou.add(bean.getSrc());
                shouTitles.add(bean.getName());
            }
            fragments.add(CarDetaiImgFragment.newInstanceFull(1, carInfo.getVideo(), carInfo.getType_name(), channel, source, carInfo.getId(), shouTitles, shou));
            titles.add("手续");
        }

        if (!TextUtils.isEmpty(carInfo.getVideo())) {
            fragments.add(CarDetaiImgFragment.newVideoInstance(carInfo.getVideo(), carInfo.getId()));
            titles.add("视频");
        }

        // The fragment manager comes from the hosting FragmentActivity. The adapter is attached to
        // the ViewPager only once; later binds only replace its fragment list.
        if (null == pagerAdapter) {
            pagerAdapter = new TabFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
            MainViewHolder.getViewPager(holder).setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(fragments);
        }

        // With only the 图片 tab there is nothing to switch between, so the indicator is hidden.
        // Pictures plus a video gives two titles, so the indicator is shown.
        if (titles.size() == 1) {
            MainViewHolder.getIndicator(holder).setVisibility(View.GONE);
        } else {
            MainViewHolder.getIndicator(holder).setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(context);
            // Adjust mode makes the titles share the navigator's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Reads the titles list captured in this bind, so the tab count matches the
                    // fragments just built.
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    final CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);

                    final SimplePagerTitleView titleText = new ColorTransitionPagerTitleView(context);
                    titleText.setText(titles.get(index));
                    pagerTitleView.setContentView(titleText);
                    pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            // A deselected tab loses the rounded background and uses white text; a
                            // selected tab gets the white_border_circle background and black text.
                            pagerTitleView.setBackground(null);
                            titleText.setTextSize(12);
                            titleText.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            pagerTitleView.setBackgroundResource(R.drawable.white_border_circle);
                            titleText.setTextSize(12);
                            titleText.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }

                    });
                    // Tapping a title moves the pager to that title's index.
                    pagerTitleView.setOnClickListener(view -> MainViewHolder.getViewPager(holder).setCurrentItem(index));

                    return pagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No separate indicator line is drawn; the selected tab is shown only by the
                    // title styling above.
                    return null;
                }
            });
            MainViewHolder.getIndicator(holder).setNavigator(commonNavigator);
            // Keeps the indicator's selection and the pager's scrolling in step in both
            // directions.
            ViewPagerHelper.bind(MainViewHolder.getIndicator(holder), MainViewHolder.getViewPager(holder));
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.typeName.setText(carInfo.getType_name());
        holder.location.setText(carInfo.getLocation());

        String kilometre = carInfo.getKilometre();
        String kThreeDecimal;
        try {
            // Same conversion as in bindOldData: "85000" becomes 8.5, shown as "8.5万公里". Here a
            // missing or bad value shows "0万公里" instead of nothing.
            kThreeDecimal = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
        } catch (Exception e) {
            kThreeDecimal = "0万公里";
        }

        // The transfer deposit line appears only when the policy's commission has a deposit value.
        // For example, "3000" shows 过户保证金3000元.
        if (TextUtils.isEmpty(carInfo.getPolicy_data().getCommission().getTransfer_deposit())) {
            MainViewHolder.getTransferView(holder).setVisibility(View.GONE);
        } else {
            MainViewHolder.getTransferView(holder).setVisibility(View.VISIBLE);
            MainViewHolder.getTransferView(holder).setText("过户保证金" + carInfo.getPolicy_data().getCommission().getTransfer_deposit() + "元");
        }

        holder.regDate.setText(carInfo.getLicense_reg_date());
        holder.kilometre.setText(kThreeDecimal);
        holder.emissionStandard.setText(carInfo.getEnvironmental_standards());
        holder.usage.setText(carInfo.getUsage_name());

        String sales_guidance_price = carInfo.getSales_guidance_price();
        String htmlPrice;
        // The guidance price is converted to 万 with two decimals: "158000" × 0.0001 = 15.8,
        // formatted as "15.80". A value of "0.00", a null or an unparseable value leaves htmlPrice
        // empty.
        if (sales_guidance_price != null) {
            try {
                if (!"0.00".equals(sales_guidance_price)) {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    htmlPrice = "<font><b><big>" + df.format(Double.parseDouble(sales_guidance_price) * 0.0001) + "</big></b><small>万</small></font>";
                } else {
                    htmlPrice = "";
                }
            } catch (Exception e) {
                htmlPrice = "";
            }
        } else {
            htmlPrice = "";
        }

        // Without a usable price, the sale price, previous price and price-drop views are hidden
        // together.
        if ("".equals(htmlPrice) || TextUtils.isEmpty(htmlPrice)) {
            holder.salePrice.setVisibility(View.GONE);
            holder.prePrice.setVisibility(View.GONE);
            holder.lowerPrice.setVisibility(View.GONE);
        } else {
            // The previous price is drawn struck through. ANTI_ALIAS_FLAG is included because
            // setFlags replaces all existing paint flags.
            holder.prePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String lower_price = carInfo.getLower_price();
            if (lower_price != null && !"".equals(lower_price)) {
                holder.lowerPrice.setVisibility(View.VISIBLE);
                holder.lowerPrice.setText("降价" + lower_price + "元");
            } else {
                holder.lowerPrice.setVisibility(View.GONE);
            }
            String pre_price = carInfo.getPre_price();
            // When pre_price is empty, the view's visibility is left as it was.
            if (pre_price != null && !"".equals(pre_price)) {
                holder.prePrice.setVisibility(View.VISIBLE);
                holder.prePrice.setText(pre_price + "万");
            }
            holder.salePrice.setVisibility(View.VISIBLE);
            // The launching intent can set is_hide_sale_price, in which case 已售 is shown in place
            // of the price.
            boolean isHideSalePrice = ((Activity) context).getIntent().getBooleanExtra("is_hide_sale_price", false);
            if (isHideSalePrice) {
                holder.salePrice.setText("已售");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.salePrice.setText(Html.fromHtml(htmlPrice, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.salePrice.setText(Html.fromHtml(htmlPrice));
                }
            }
        }
        holder.carId.setText("车辆编号：" + carInfo.getId());

        // Runs on every bind so the tab set reflects the current carInfo.
        bindPictureTabs(carInfo, holder);

        ArrayList<String> tags = new ArrayList<>();
        // When tags exist, any name longer than four characters is cut to its first four
        // characters plus "...". The popup still shows the full names.
        if (carInfo.getCar_tags() == null || carInfo.getCar_tags().size() == 0) {
            holder.tagsLayout.setVisibility(View.GONE);
            holder.tagsView.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < carInfo.getCar_tags().size(); i++) {
                if (carInfo.getCar_tags().get(i).getName().length() > 4) {
                    tags.add(carInfo.getCar_tags().get(i).getName().substring(0, 4) + "...");
                } else {
                    tags.add(carInfo.getCar_tags().get(i).getName());
                }
            }
            holder.tagsLayout.setVisibility(View.VISIBLE);
            holder.tagsView.setVisibility(View.VISIBLE);
            holder.tagsView.setLabels(tags);
        }

        // Listeners are attached even when the tag views are hidden; the click handlers check the
        // tag list again before opening the popup.
        holder.tagsLayout.setOnClickListener(view -> onTagsClick(view));

        holder.tagsView.setOnLabelClickListener((label, data, position1) -> onLabelClick(label, data, position1));


        // Runs after the plain values are set. It changes only the colour, icon and click
        // behaviour of those views, not their text.
        bindOldData(holder, carInfo);
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's stored context rather than the parent's.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.car_base_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // This adapter contributes exactly one block to the delegate layout.
        return 1;
    }

    /**
     * Only a non-empty previous value changes the view: red text, a tip icon on the right with 8px
     * padding, and a click that shows that value. An empty value leaves the view as it is.
     */
    public final void bindMarkedField(TextView textView, String oldData) {
        if (StringUtil.isNotEmpty(oldData)) {
            textView.setTextColor(Color.parseColor("#FF4444"));
            textView.setCompoundDrawablePadding(8);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tip1, 0);
            textView.setOnClickListener(v -> showCheckResult(oldData, v));
        }
    }

    /**
     * 重置弹窗显示后的窗口全透明度
     */
    private void resetWindowAlpha() {
        // Sets the window back to full opacity after the tag popup dimmed it to 0.7.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 隐藏弹窗
     */
    private void dismissPopup(View popup, View v) {
        // Called from the close icon of the popup's content view and dismisses the shared
        // popupWindow.
        if (popup != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Toggles the tag popup. The first call creates it at full screen width and shows it at the
     * bottom of the decor view; a call while it is showing dismisses it; a call while it is hidden
     * shows it again. Each path that shows the popup first dims the window to 0.7 alpha.
     */
    public final void showTagPopup() {
        View rootView = ((Activity) context).getWindow().getDecorView();
        //这个布局就是每次点击弹出的说明布局
        @SuppressLint("InflateParams")
        View contentView = View.inflate(context, R.layout.car_tag_detail, null);

        ImageView tagClose = contentView.findViewById(R.id.tag_close);
        LinearLayout tagsContainer = contentView.findViewById(R.id.tags_container);
        TextView tagName;
        TextView tagParaPhrase;
        // Each tag adds two rows: a black 16sp name with a checker icon, then a grey 14sp
        // explanation indented 50px.
        for (int i = 0; i < carInfo.getCar_tags().size(); i++) {
            tagName = new TextView(context);
            tagName.setTextSize(16);
            tagName.setTextColor(Color.parseColor("#000000"));
            tagName.setText(carInfo.getCar_tags().get(i).getName());

            tagName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.checker, 0, 0, 0);
            tagName.setCompoundDrawablePadding(6);

            tagParaPhrase = new TextView(context);
            tagParaPhrase.setTextSize(14);
            tagParaPhrase.setTextColor(Color.parseColor("#666666"));
            tagParaPhrase.setPadding(50, 0, 0, 0);
            tagParaPhrase.setText(carInfo.getCar_tags().get(i).getParaphrase());
            tagsContainer.addView(tagName);
            tagsContainer.setPadding(20, 0, 0, 0);
            tagsContainer.addView(tagParaPhrase);
        }
        //获取屏幕的宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Only the first call creates the PopupWindow, together with its size, animation style and
        // dismissal behaviour.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

            popupWindow.setAnimationStyle(R.style.popupTabStyle);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
            //点击屏幕其它部位及Back键时弹窗会消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            //底部显示
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);

        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
            //底部显示
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        }
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(this::resetWindowAlpha);

        tagClose.setOnClickListener(v -> dismissPopup(contentView, v));

    }


    /**
     * Holds every view of car_base_item. The three final views are also reachable through the
     * static getters below.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public final TextView transferDeposit;
        public final ViewPager viewPager;
        public final MagicIndicator indicator;
        public TextView typeName;
        public TextView location;
        public TextView salePrice;
        public TextView lowerPrice;
        public TextView prePrice;
        public TextView carId;
        public RelativeLayout tagsLayout;
        public final LabelsView tagsView;
        public TextView regDate;
        public TextView kilometre;
        public TextView emissionStandard;
        public TextView usage;

        public MainViewHolder(View itemView) {
            super(itemView);
            this.typeName = itemView.findViewById(R.id.car_base_item_typename);
            this.location = itemView.findViewById(R.id.car_base_item_location);
            this.salePrice = itemView.findViewById(R.id.series_price);
            this.lowerPrice = itemView.findViewById(R.id.car_base_item_lower_price);
            this.prePrice = itemView.findViewById(R.id.car_base_item_pre_price);
            this.carId = itemView.findViewById(R.id.car_base_item_carId);
            this.tagsLayout = itemView.findViewById(R.id.car_base_item_tags_layout);
            this.tagsView = itemView.findViewById(R.id.car_base_item_tags);
            this.regDate = itemView.findViewById(R.id.car_base_item_reg_date);
            this.kilometre = itemView.findViewById(R.id.car_base_item_kilometre);
            this.emissionStandard = itemView.findViewById(R.id.car_base_item_emissionStandard);
            this.usage = itemView.findViewById(R.id.car_base_item_usage);
            this.transferDeposit = itemView.findViewById(R.id.car_base_item_transfer);
            this.viewPager = itemView.findViewById(R.id.view_pager);
            this.indicator = itemView.findViewById(R.id.indicator);
        }

        /**
         * Static accessors take the holder as an argument and return the same views as the
         * matching fields.
         */
        public static TextView getTransferView(MainViewHolder holder) {
            return holder.transferDeposit;
        }

        public static ViewPager getViewPager(MainViewHolder holder) {
            return holder.viewPager;
        }

        public static MagicIndicator getIndicator(MainViewHolder holder) {
            return holder.indicator;
        }
    }
}
