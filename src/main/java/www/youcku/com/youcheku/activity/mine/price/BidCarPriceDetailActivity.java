/*
 * Shows the detail page for one car offered for price quoting: it fetches the auction detail,
 * renders it, counts down to the quote deadline, submits quotes and shares the page.
 * requestAuctionData sends the uid and the intent's detail_id to the presenter, and
 * onAuctionResult passes the returned bean through handleDetail into bindDetail. bindDetail casts
 * car_info according to the response type, builds several vlayout sub-adapters and stacks them in
 * one DelegateAdapter on a VirtualLayoutManager. The header tabs and scroll listener jump to and
 * highlight sections by fixed scroll offsets, which depend on whether a summary or describe
 * adapter was built. The countdown reloads the data as the deadline nears, and the quote dialog
 * posts a price whose result comes back through onQuoteResult.
 */
package www.youcku.com.youcheku.activity.mine.price;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.AnalyticsLogger;
import unnamed.BidCarPriceDetailPresenter;
import unnamed.BidCarPriceDetailView;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.NetworkUtil;
import unnamed.QuotePriceDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.WxShareHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WelcomeActivity;
import www.youcku.com.youcheku.activity.carsource.CarConfigDetailActivity;
import www.youcku.com.youcheku.activity.carsource.ReportDetailNewActivity;
import www.youcku.com.youcheku.activity.carsource.ReportDetailSixthActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarInfoLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarLightSpotAdapter;
import www.youcku.com.youcheku.adapter.CarReportLayoutAdapter;
import www.youcku.com.youcheku.adapter.ReportDescribeAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryToAdapter;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportItemAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportModelAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidCarPriceDetailBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.LightSpotBean;
import www.youcku.com.youcheku.bean.ReportDetailGroup;
import www.youcku.com.youcheku.bean.ReportSummaryDescribeBean;
import www.youcku.com.youcheku.databinding.ActivityBidCarPriceDetailBinding;
import www.youcku.com.youcheku.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Acts as both the MVP view and the click listener: the back button and the quote dialog are
 * routed through onClick, while presenter results arrive through onAuctionResult and
 * onQuoteResult.
 */
public class BidCarPriceDetailActivity extends MVPBaseActivity<BidCarPriceDetailView, BidCarPriceDetailPresenter> implements BidCarPriceDetailView, View.OnClickListener {
    /**
     * View binding inflated in onCreate; every other method reaches its views through it, so
     * nothing here may run before onCreate has set it.
     */
    public ActivityBidCarPriceDetailBinding binding;
    /**
     * Id of the car in the current response, set in handleDetail before bindDetail runs, because
     * the report adapters, the item adapter category and the full-report intent all read it.
     */
    public String carId;
    public ReportItemAdapter itemAdapter;
    public ReportModelAdapter modelAdapter;
    /**
     * Span count for the report item adapter: bindDetail resets it to 0 and adds one for each of
     * the two header adapters, so it ends at 2. buildReportAdapters runs earlier and so constructs
     * the item adapter with the previous value (0 on the first load).
     */
    public int sectionCount;
    public ReportSummaryAdapter summaryAdapter;
    public String reportName;
    public CarReportLayoutAdapter reportLayoutAdapter;
    public CarInfoLayoutAdapter infoLayoutAdapter;
    public CarConfigurationAdapter configurationAdapter;
    /**
     * Set once by buildConfigAdapter: it stays 0 until that first call, then becomes 4, or 8 when
     * a summary or describe adapter exists. Later calls keep it because the guard only checks for
     * 0.
     */
    public int layoutOffset;
    public TabFragmentPagerAdapter tabPagerAdapter;
    /**
     * Quote dialog, created lazily on the first matching click and reused afterwards;
     * onQuoteResult dismisses it after a successful quote.
     */
    public QuotePriceDialog shareDialog;
    public ReportDescribeAdapter describeAdapter;
    public ReportSummaryToAdapter summaryToAdapter;
    /**
     * Price from the last submitQuote call, kept so that onQuoteResult can show it once the server
     * accepts it.
     */
    public String quotePrice;
    /**
     * When this equals 1, exitPage opens WelcomeActivity before finishing; with the default 0 it
     * only finishes.
     */
    public int returnTarget = 0;
    /**
     * First picture's src from the current car, or an empty string when there are no pictures; it
     * is used as the share image.
     */
    public String firstImageUrl;
    public VirtualLayoutManager layoutManager;
    /**
     * Response type string from bindDetail; it chooses the bean cast, the summary or describe
     * adapter, and which full-report screen opens.
     */
    public String carType;

    /**
     * Inflates the popup layout and shows it with four visibility flags, where only the last is
     * true. Of the four callbacks, only the bottom one has a body.
     */
    private void showSharePopup(View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.bid_car_price_detail_popup_view, null);
        DialogUtils.showPopupMenuWithVisibility(this, popupView,
                new boolean[]{false, false, false, true},
                new DialogUtils.PopupClickListener() {
                    @Override
                    public void onTopClick() {
                    }

                    @Override
                    public void onMiddleClick() {
                    }

                    @Override
                    public void onBottomClick() {
                        // Sharing only happens when the helper reports both an installed client
                        // and timeline support; otherwise the tap does nothing.
                        WxShareHelper hb = WxShareHelper.getInstance(BidCarPriceDetailActivity.this);
                        if (hb.isInstalled() && hb.isTimelineSupported()) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("uid", accessToken);
                            String detailId = getIntent().getStringExtra("detail_id");
                            map.put("id", detailId);
                            // Records the share on the server first, sending the inherited
                            // accessToken and the intent's detail_id; the response callback passed
                            // is null.
                            HttpClient.sendPostForm("https://app.example/Foreign1/QuoteCarAPI/share_operation", map, null);
                            // Uses the car type name shown in ninthText as the title, the
                            // detail_id inside the mini-program path, and firstImageUrl as the
                            // image; these are only meaningful after bindDetail has run.
                            hb.shareMiniProgram(binding.ninthText.getText().toString(), "详细描述", "http://app.example/Share/Tableau/getapk?name=yhc",
                                    "/packageCars/pages/quotes/quoteCarDetailFromBid/quoteCarDetailFromBid?id=" + detailId, "yck_car_price_detail", firstImageUrl);

                        }
                    }

                    @Override
                    public void onExtraClick() {
                    }
                });
    }

    /**
     * Opens the configuration detail screen with the tapped position and the full group list from
     * configurationAdapter, so the new screen can show every group and start at the tapped one.
     */
    private void openConfigDetail(View view, int position, Object item) {
        Intent intent = new Intent(BidCarPriceDetailActivity.this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", configurationAdapter.getGroups());
        startActivity(intent);
    }
    /**
     * Observer target for the delayed retry in onCountdownEnd; it ignores the emitted value and
     * reloads the auction data.
     */
    private void retryLoad(String t) {
        requestAuctionData();
    }

    /**
     * Builds the quote request with the application's uid, the intent's detail_id and the price,
     * then shows a loading dialog that onQuoteResult dismisses.
     */
    private void submitQuote(String price) {
        String detailId = getIntent().getStringExtra("detail_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("id", detailId);
        // Stored before the request so that onQuoteResult can display the accepted price without
        // reading it back from the dialog.
        quotePrice = price;
        map.put("quote_price", price);
        DialogUtils.showLoadingDialog(this);
        presenter.postQuote("https://app.example/Foreign1/QuoteCarAPI/quote_operation", map);
    }

    /**
     * Scroll listener: it swaps the header between its over-image and on-white styles and keeps
     * the header tab highlight in step with the section in view.
     */
    private void onNestedScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past 570 dip, converted to pixels by dip2px, the header turns white with dark icons and
        // the tab indicator shows. At or below it, the background is cleared and the indicator is
        // made invisible but still keeps its space.
        if (scrollY > DensityUtil.dip2px(BidCarPriceDetailActivity.this, 570.0F)) {
            binding.carDetailTop.backButton.setBackgroundResource(R.mipmap.back_arrow_on_white);
            binding.carDetailTop.shareButton.setImageResource(R.mipmap.share_icon_on_white);
            binding.carDetailTop.tabIndicator.setVisibility(View.VISIBLE);
            binding.carDetailTop.getRoot().setBackgroundColor(Color.WHITE);
        } else {
            binding.carDetailTop.shareButton.setImageResource(R.mipmap.share_icon_on_image);
            binding.carDetailTop.backButton.setBackgroundResource(R.mipmap.back_arrow_on_image);
            binding.carDetailTop.tabIndicator.setVisibility(View.INVISIBLE);
            binding.carDetailTop.getRoot().setBackground(null);
        }
        // The section index is chosen only from scrollY. Without a summary or describe adapter,
        // below 860 dip selects 0, below 1360 selects 1, and anything else selects 2. With one of
        // them, the bounds move to 1460 and 2010 because the extra report adapters sit above. For
        // example, 1000 dip selects 1 in the first layout and 0 in the second.
        int selection = 0;
        // These two adapter fields are only ever assigned, never cleared, in this class, so once a
        // load has built either one, this branch and the matching ones in initTabNavigator and
        // bindDetail keep using the longer layout.
        if (summaryAdapter == null && describeAdapter == null) {
            if (scrollY < DensityUtil.dip2px(BidCarPriceDetailActivity.this, 860.0F)) {
                selection = 0;
            } else if (scrollY < DensityUtil.dip2px(BidCarPriceDetailActivity.this, 1360.0F)) {
                selection = 1;
            } else {
                selection = 2;
            }
        } else {
            if (scrollY < DensityUtil.dip2px(BidCarPriceDetailActivity.this, 1460.0F)) {
                selection = 0;
            } else if (scrollY < DensityUtil.dip2px(BidCarPriceDetailActivity.this, 2010.0F)) {
                selection = 1;
            } else {
                selection = 2;
            }
        }
        // Selecting and then reporting a zero-offset scroll moves the indicator straight to the
        // tab, because there is no ViewPager to drive it.
        binding.carDetailTop.tabIndicator.onPageSelected(selection);
        binding.carDetailTop.tabIndicator.onPageScrolled(selection, 0.0F, 0);

    }

    /**
     * Called every 900 ms by the countdown with the remaining milliseconds. Once 1000 ms or less
     * remain, each tick requests fresh auction data, so the page picks up the status the server
     * reports at the deadline.
     */
    private void onCountdownTick(CountdownView cv, long remainTime) {
        AnalyticsLogger.logScreen("remainTime==" + remainTime);
        if (remainTime <= 1000L) {
            requestAuctionData();
        }
    }

    /**
     * On countdown end, requests data at once and schedules a second request 2 seconds later on
     * the main thread through retryLoad. The Rx subscription is not kept, so it is not tied to the
     * activity's lifecycle.
     */
    private void onCountdownEnd(CountdownView cv) {
        Observable.just("again")
                .delay(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BidCarPriceDetailActivity.this::retryLoad);

        requestAuctionData();
    }

    /**
     * Wires the scroll, back-button, countdown and quote-button listeners; initView calls it again
     * on each new intent, and each call replaces the earlier listeners.
     */
    @SuppressLint("CheckResult")
    public final void bindListeners() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onNestedScrollChanged(view1, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        binding.carDetailTop.backButton.setOnClickListener(this);
        // The 900 ms interval is a little shorter than the 1000 ms window checked in
        // onCountdownTick, so at least one tick falls inside that window before the countdown
        // ends.
        binding.countdown.setOnCountdownIntervalListener(900L, (cv, remainTime) -> {
            onCountdownTick(cv, remainTime);
        });
        binding.countdown.setOnCountdownEndListener(cv -> {
            onCountdownEnd(cv);
        });
        binding.seventhText.setOnClickListener(this);
    }

    /**
     * Reveals the share button only after a successful bind, so the share popup cannot be opened
     * before the title and image it uses are set.
     */
    public final void showShareButton() {
        binding.carDetailTop.shareButton.setVisibility(View.VISIBLE);
        binding.carDetailTop.shareButton.setOnClickListener(view -> showSharePopup(view));
    }


    /**
     * exitPage may start WelcomeActivity and calls finish before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        exitPage();
        super.onBackPressed();
    }

    /**
     * Shared by the back button and the system back key, so both follow the same returnTarget
     * rule.
     */
    public final void exitPage() {
        if (returnTarget == 1)
            startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    /**
     * Loads the auction detail with the inherited accessToken and the current intent's detail_id;
     * called on start, on a new intent, after login, and around the deadline.
     */
    public final void requestAuctionData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("id", getIntent().getStringExtra("detail_id"));
        presenter.requestAuctionDetail("https://app.example/Foreign1/QuoteCarAPI/quote_car_auction", map);
    }

    /**
     * Fills the price, guide price, name, registration date, mileage, emission and usage texts,
     * and switches between the running-countdown and quote-ended states. Nothing changes when
     * either argument is null.
     */
    @SuppressLint("SetTextI18n")
    public final void bindCarInfo(BidCarPriceDetailBean.QuoteCar quoteCar, CarInfoBean carInfoBean) {
        if (quoteCar == null || carInfoBean == null) return;
        binding.sixthText.setText(quoteCar.getQuote_price());
        // Reads the guide price through getCarBasicConig without a null check, so a missing config
        // throws here and the exception reaches the catch in bindDetail.
        binding.fourthText.setText("新车指导价：" + carInfoBean.getCarBasicConig().getRecommend_price() + "万");
        binding.ninthText.setText(carInfoBean.getType_name());
        binding.firstText.setText(carInfoBean.getLicense_reg_date());
        StringBuilder sb = new StringBuilder();
        String kilometre = carInfoBean.getKilometre();
        try {
            // Converts the raw kilometre string into units of ten thousand with two decimals, e.g.
            // "123456" × 0.0001 = 12.3456, formatted as "12.35" and shown as "12.35万公里". A null or
            // non-numeric value makes BigDecimal throw, and the display falls back to "0".
            kilometre = new DecimalFormat("#0.00").format(new BigDecimal(kilometre).multiply(new BigDecimal("0.0001")).doubleValue());
        } catch (Exception e) {
            kilometre = "0";
        }
        binding.fifthText.setText(sb.append(kilometre).append("万公里").toString());
        binding.thirdText.setText(carInfoBean.getEnvironmental_standards());
        binding.tenthText.setText(carInfoBean.getUsage_name());
        // Status "1" is the only value treated as an open quote: it shows the countdown and the
        // quote button. Any other value, including null, shows the ended text.
        if ("1".equals(quoteCar.getStatus())) {
            binding.countdown.setVisibility(View.VISIBLE);
            binding.seventhText.setVisibility(View.VISIBLE);
            binding.secondText.setVisibility(View.VISIBLE);
            binding.eighthText.setVisibility(View.VISIBLE);
            binding.eighthText.setText("后报价结束");
            // quote_time is read as remaining seconds; when it does not parse, l stays 0 and the
            // countdown starts from zero.
            long l = 0;
            try {
                l = Long.parseLong(quoteCar.getQuote_time());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Whole days only are shown as a text prefix, while the countdown view displays the
            // rest. For example, 90000 s gives 90000 / 86400 = 1, shown as "1天"; anything under
            // 86400 s gives an empty prefix.
            int day = (int) (l / (3600 * 24));
            String dayText = "";
            if (day == 0) {
                dayText = "";
            } else {
                dayText = day + "天";
            }
            // The two-argument fromHtml exists only from API 24 (N), so older devices use the
            // deprecated single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.secondText.setText(Html.fromHtml(dayText, Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.secondText.setText(Html.fromHtml(dayText));
            }
            // The countdown takes milliseconds, so the seconds value is multiplied by 1000; 90000
            // s starts it at 90,000,000 ms.
            binding.countdown.start(l * 1000);
        } else {
            // GONE, rather than INVISIBLE, so the ended state gives up the countdown and button
            // space in the layout.
            binding.seventhText.setVisibility(View.GONE);
            binding.countdown.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
            binding.eighthText.setVisibility(View.VISIBLE);
            binding.eighthText.setText("报价已结束");
        }
    }

    /**
     * Handles the quote response: the loading dialog from submitQuote is always dismissed and the
     * server message always shown as a toast.
     */
    @Override
    public void onQuoteResult(int state, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(BidCarPriceDetailActivity.this, msg);
        // Only status 200 counts as success: the dialog closes, sixthText shows the yuan sign plus
        // the stored quotePrice, and a RESULT_CANCELED result with an empty intent is set for the
        // caller.
        if (state == 200) {
            shareDialog.dismiss();
            binding.sixthText.setText("￥" + quotePrice);
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    /**
     * Builds the single-item car info section that bindDetail always adds to the delegate list,
     * whatever the response type.
     */
    public final void setupBasicAdapter(CarInfoBean carInfoBean) {
        LinearLayoutHelper infoAdapterConfig = new LinearLayoutHelper();
        infoAdapterConfig.setItemCount(1);
        infoAdapterConfig.setDividerHeight(2);
        infoLayoutAdapter = new CarInfoLayoutAdapter(this, infoAdapterConfig, carInfoBean);
    }

    /**
     * Builds the report section for type 2. The summary type is read inside try/catch, so a
     * missing summary leaves it as an empty string. A "完成检测" summary or detection_type "1" feeds
     * the full car info to the adapter; otherwise only the third-party report is passed, and only
     * when a summary exists.
     */
    public final void setupReportAdapter2(CarDetailBeanType2.CarInfoBean car_info) {
        LinearLayoutHelper reportAdapterConfig = new LinearLayoutHelper();
        reportAdapterConfig.setItemCount(1);
        reportAdapterConfig.setDividerHeight(2);
        String summaryStr = "";
        try {
            summaryStr = car_info.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, reportAdapterConfig, carId, summaryStr, reportName);
        if ("完成检测".equals(summaryStr) || "1".equals( car_info.getDetection_type())) {
            reportLayoutAdapter.setCarInfoType2(car_info);
        } else {
            if (car_info.getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(car_info.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same logic as setupReportAdapter2 for type 3 beans; the car info goes through
     * setCarInfoType3.
     */
    public final void setupReportAdapter3(CarDetailBeanType3.CarInfoBean car_info) {
        LinearLayoutHelper reportAdapterConfig = new LinearLayoutHelper();
        reportAdapterConfig.setItemCount(1);
        reportAdapterConfig.setDividerHeight(2);
        String summaryStr = "";
        try {
            summaryStr = car_info.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, reportAdapterConfig, carId, summaryStr, reportName);
        if ("完成检测".equals(summaryStr) || "1".equals( car_info.getDetection_type())) {
            reportLayoutAdapter.setCarInfoType3(car_info);
        } else {
            if (car_info.getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(car_info.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same logic as setupReportAdapter2 for type 4 beans; the car info goes through
     * setCarInfoType4.
     */
    public final void setupReportAdapter4(CarDetailBeanType4.CarInfoBean car_info) {
        LinearLayoutHelper reportAdapterConfig = new LinearLayoutHelper();
        reportAdapterConfig.setItemCount(1);
        reportAdapterConfig.setDividerHeight(2);
        String summaryStr = "";
        try {
            summaryStr = car_info.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, reportAdapterConfig, carId, summaryStr, reportName);
        if ("完成检测".equals(summaryStr) || "1".equals( car_info.getDetection_type())) {
            reportLayoutAdapter.setCarInfoType4(car_info);
        } else {
            if (car_info.getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(car_info.getSummary().getThird_party_report());
            }
        }
    }

    /**
     * Same logic for type 5 and 6 beans. bindDetail only uses it when the response has no
     * detection reports or detection_type is "1"; otherwise buildReportSection builds the report
     * adapters.
     */
    public final void setupReportAdapter5(CarDetailBeanType5.CarInfoBean car_info) {
        LinearLayoutHelper reportAdapterConfig = new LinearLayoutHelper();
        reportAdapterConfig.setItemCount(1);
        reportAdapterConfig.setDividerHeight(2);
        String summaryStr = "";
        try {
            summaryStr = car_info.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(this, reportAdapterConfig, carId, summaryStr, reportName);
        if ("完成检测".equals(summaryStr) || "1".equals(car_info.getDetection_type())) {
            reportLayoutAdapter.setCarInfoType5(car_info);
        } else {
            if (car_info.getSummary() != null) {
                reportLayoutAdapter.setThirdPartyReport(car_info.getSummary().getThird_party_report());
            }
        }

    }

    /**
     * Builds the image pager from the car info, always with a picture tab and optionally with
     * paperwork and video tabs, then fills the header texts through bindCarInfo. It returns early
     * when the model or its car info is null.
     */
    public void bindPictures(BidCarPriceDetailBean model) {
        if (model == null) return;
        CarInfoBean carInfo = (CarInfoBean) model.getCar_info();
        if (carInfo == null) return;
        ArrayList<String> firstTitle = new ArrayList();
        ArrayList<String> firstImg = new ArrayList();
        List<CarInfoBean.PicBean> pic = carInfo.getPic();
        // A null picture list still produces the first tab, just with empty title and image lists.
        if (pic != null) {
            for (CarInfoBean.PicBean p : pic) {
                String newImgUrl = "";
                newImgUrl = p.getSrc();
                firstImg.add(newImgUrl);
                firstTitle.add(p.getName());
            }
        }
        final List<Fragment> fragments = new ArrayList<>();
        final ArrayList titles = new ArrayList<>();
        // The picture fragment is always added at index 0, so the pager has at least one page even
        // when the car has no pictures.
        fragments.add(CarDetaiImgFragment.newInstanceFull(0, carInfo.getVideo(), carInfo.getType_name(), "", "", carInfo.getId(), firstTitle, firstImg));
        titles.add("图片");
        List<CarInfoBean.PicBean> pic_paper = carInfo.getPic_paper();
        // The paperwork tab appears only when pic_paper has at least one entry.
        if (pic_paper != null && pic_paper.size() > 0) {
            ArrayList<String> secondImg = new ArrayList();
            ArrayList<String> secondTitle = new ArrayList();
            for (CarInfoBean.PicBean p : pic_paper) {
                String newImgUrl = "";
                newImgUrl = p.getSrc();
                secondImg.add(newImgUrl);
                secondTitle.add(p.getName());
            }
            fragments.add(CarDetaiImgFragment.newInstanceFull(1, carInfo.getVideo(), carInfo.getType_name(), "", "", carInfo.getId(), secondTitle, secondImg));
            titles.add("手续");
        }
        // A video tab is added only for a non-empty video value; the picture fragments also
        // receive the video value.
        if (!TextUtils.isEmpty(carInfo.getVideo())) {
            fragments.add(CarDetaiImgFragment.newVideoInstance(carInfo.getVideo(), carInfo.getId()));
            titles.add("视频");
        }
        // The pager adapter is created once and reused on later loads through setFragments, so a
        // reload replaces the pages without installing a new adapter.
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            binding.carImgItem.viewPager.setAdapter(tabPagerAdapter);
        } else {
            tabPagerAdapter.setFragments(fragments);
        }
        // With a single tab the indicator is hidden. Otherwise a new navigator is built from the
        // current titles on each call.
        if (titles.size() == 1) {
            binding.carImgItem.indicator.setVisibility(View.GONE);

        } else {
            binding.carImgItem.indicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            // No indicator line is returned; the selected tab is marked only by the title
            // container's background and text color.
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView titleContainer = new CommonPagerTitleView(context);
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText((String) titles.get(index));
                    titleContainer.setContentView(simplePagerTitleView);
                    // Selected titles get the tab background and black text; deselected ones lose
                    // the background and turn white. Both use size 12.
                    titleContainer.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            titleContainer.setBackground(null);
                            simplePagerTitleView.setTextSize(12);
                            simplePagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            titleContainer.setBackgroundResource(R.drawable.car_image_tab_selected_bg);
                            simplePagerTitleView.setTextSize(12);
                            simplePagerTitleView.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        }
                    });
                    // Tapping a title pages the ViewPager; ViewPagerHelper.bind then passes the
                    // page change back to the indicator.
                    titleContainer.setOnClickListener(view -> {
                        binding.carImgItem.viewPager.setCurrentItem(index);
                    });
                    return titleContainer;
                }
            });
            binding.carImgItem.indicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(binding.carImgItem.indicator, binding.carImgItem.viewPager);
        }
        // Runs last so the header texts are filled from the same car info the pictures came from;
        // bindCarInfo ignores a null quote_car.
        bindCarInfo(model.getQuote_car(), carInfo);
    }

    /**
     * Inflates and shows the layout first, so there is a screen even when the network check fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBidCarPriceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a connection it only shows a toast and returns: no layout manager, listeners or
        // request are set up, so the page stays empty until a new intent arrives.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        initView();
    }

    /**
     * The layout manager must exist before any response arrives, because bindDetail builds its
     * DelegateAdapter on it. The loading dialog shown here is dismissed in onAuctionResult.
     */
    public final void initView() {
        layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        bindListeners();
        DialogUtils.showLoadingDialog(this);
        requestAuctionData();
    }

    /**
     * Sets carId before binding, since adapters built during bindDetail read it.
     */
    public final void handleDetail(BidCarPriceDetailBean bean) {
        carId = ((CarInfoBean) bean.getCar_info()).getId();
        bindDetail(bean);
    }

    /**
     * Wraps the highlight list in its adapter; bindDetail only calls this when the list is
     * non-null and non-empty.
     */
    public final CarLightSpotAdapter createHighlightAdapter(List<LightSpotBean> list) {
        CarLightSpotAdapter lightSpotAdapter = new CarLightSpotAdapter(this);
        lightSpotAdapter.updateSpots(list);
        return lightSpotAdapter;
    }

    /**
     * Turns the basic config bean into titled groups of label/value rows for the configuration
     * section and installs them in a new configurationAdapter, whose item taps open
     * openConfigDetail.
     */
    public final void buildConfigAdapter(CarBasicConigBean carBasicConig) {
        ArrayList<GroupText> groups = new ArrayList<>();
        ArrayList<ChildText> basicItems = new ArrayList();
        basicItems.add(new ChildText("厂商", carBasicConig.getFactory_name()));
        basicItems.add(new ChildText("产地", carBasicConig.getProduced_place()));
        basicItems.add(new ChildText("发动机", carBasicConig.getEngine()));
        basicItems.add(new ChildText("变速箱", carBasicConig.getGear_box()));
        basicItems.add(new ChildText("车身结构", carBasicConig.getBody_structure()));
        basicItems.add(new ChildText("车体结构", carBasicConig.getCar_boty_type()));
        // Concatenation turns null dimension values into the text "null", e.g.
        // "null*1800*1450(mm)".
        basicItems.add(new ChildText("长*宽*高(mm)", carBasicConig.getLength() + "*" + carBasicConig.getWidth() + "*" + carBasicConig.getHeight() + "(mm)"));
        basicItems.add(new ChildText("轴距(mm)", carBasicConig.getWheelbase() + "mm"));
        basicItems.add(new ChildText("行李箱容量(L)", carBasicConig.getTrunk_volume() + "L"));
        basicItems.add(new ChildText("整备质量(kg)", carBasicConig.getWeight() + "kg"));

        //发动机参数
        ArrayList<ChildText> engineItems = new ArrayList();
        engineItems.add(new ChildText("排量(L)", carBasicConig.getEmission()));
        engineItems.add(new ChildText("进气形式", carBasicConig.getIntake()));
        engineItems.add(new ChildText("气缸", "L" + carBasicConig.getCylinders()));
        engineItems.add(new ChildText("配置机构", carBasicConig.getAdmission_gear()));
        engineItems.add(new ChildText("最大马力(ps)", carBasicConig.getMax_ps()));
        engineItems.add(new ChildText("最大扭矩(N*m)", carBasicConig.getMax_nm()));
        engineItems.add(new ChildText("燃料类型", carBasicConig.getFuel()));
        engineItems.add(new ChildText("燃油编号", carBasicConig.getFuel_grade()));
        engineItems.add(new ChildText("供油方式", carBasicConig.getFuel_supply_system()));
        engineItems.add(new ChildText("排放标准", carBasicConig.getEnvironmental_standards()));
        //电机参数
        ArrayList<ChildText> evItems = new ArrayList();
        // EV rows are collected only when config_ev exists, but the EV group is added further down
        // only when is_green is also "1".
        EvConfig configEv = carBasicConig.getConfig_ev();
        if (configEv != null) {
            evItems.add(new ChildText("电机类型", configEv.getEe_type()));
            evItems.add(new ChildText("电机总功率(KW)", configEv.getEe_total_power()));
            evItems.add(new ChildText("电机总扭矩(N*m)", configEv.getEe_total_torque()));
            evItems.add(new ChildText("前电动机最大功率(KW)", configEv.getEe_front_max_kw()));
            evItems.add(new ChildText("前电动机最大扭矩(N*m)", configEv.getEe_front_max_nm()));
            evItems.add(new ChildText("后电动机最大功率(KW)", configEv.getEe_after_max_kw()));
            evItems.add(new ChildText("后电动机最大扭矩(N*m)", configEv.getEe_after_max_nm()));
            evItems.add(new ChildText("系统综合功率(KW)", configEv.getEe_system_integrated_kw()));
            evItems.add(new ChildText("系统综合扭矩(N*m)", configEv.getEe_system_integrated_nm()));
            evItems.add(new ChildText("驱动电机数", configEv.getEe_driving_number()));
            evItems.add(new ChildText("电机布局", configEv.getEe_layout()));
            evItems.add(new ChildText("电池类型", configEv.getEe_battery_type()));
            evItems.add(new ChildText("工信部纯电动续航里程(km)", configEv.getEe_pure_electric_range()));
            evItems.add(new ChildText("电池能量(kwh)", configEv.getEe_battery_capacity()));
            evItems.add(new ChildText("百公里耗电量(kwh/100km)", configEv.getEe_power_consumption()));
            evItems.add(new ChildText("电池组质保", configEv.getEe_battery_quality_assurance()));
            evItems.add(new ChildText("快充时间(小时)", configEv.getEe_fast_charging_time()));

            evItems.add(new ChildText("慢充时间(小时)", configEv.getEe_slow_charging_time()));
            evItems.add(new ChildText("快充电量(%)", configEv.get_$Ee_fast_charge70()));

        }

//底盘及制动
        ArrayList<ChildText> chassisItems = new ArrayList();
        chassisItems.add(new ChildText("驱动方式", carBasicConig.getDrive_mode()));
        chassisItems.add(new ChildText("助力类型", carBasicConig.getPower_type()));
        chassisItems.add(new ChildText("前悬挂类型", carBasicConig.getFront_suspension_type()));
        chassisItems.add(new ChildText("后悬挂类型", carBasicConig.getRear_suspension_type()));
        chassisItems.add(new ChildText("可变悬挂", carBasicConig.getVariable_suspension()));
        chassisItems.add(new ChildText("前制动类型", carBasicConig.getFront_brake_type()));
        chassisItems.add(new ChildText("后制动类型", carBasicConig.getRear_brake_type()));
        chassisItems.add(new ChildText("驻车制动类型", carBasicConig.getParking_brake_type()));
        chassisItems.add(new ChildText("前轮胎规格", carBasicConig.getFront_tire_specifications()));
        chassisItems.add(new ChildText("后轮胎规格", carBasicConig.getRear_tire_specifications()));

        //安全配置
        ArrayList<ChildText> safeItems = new ArrayList();
        // Equipment values are prefixed with a common base address. Rows that combine two values
        // join them with '#' and pass true as the third argument, while single-value rows pass
        // false; every prefixed row passes true as the fourth.
        safeItems.add(new ChildText("主副驾驶安全气囊", "https://app.example/Public" + carBasicConig.getMaster_air_bag() + "#https://app.example/Public"
                + carBasicConig.getSub_air_bag(), true, true));
        safeItems.add(new ChildText("前后排侧气囊", "https://app.example/Public" + carBasicConig.getFront_side_air_bag() + "#https://app.example/Public"
                + carBasicConig.getRear_side_air_bag(), true, true));
        safeItems.add(new ChildText("前后排头部气囊", "https://app.example/Public" + carBasicConig.getFront_head_air_bag() + "#https://app.example/Public"
                + carBasicConig.getRear_head_air_bag(), true, true));
        safeItems.add(new ChildText("胎压监测", "https://app.example/Public" + carBasicConig.getTire_pressure_monitoring(), false, true));
        safeItems.add(new ChildText("车内中控锁", "https://app.example/Public" + carBasicConig.getCar_internal_lock(), false, true));
        safeItems.add(new ChildText("无钥匙启动", "https://app.example/Public" + carBasicConig.getKeyless_start_system(), false, true));
        safeItems.add(new ChildText("儿童座椅接口", "https://app.example/Public" + carBasicConig.getIsofix_child_seat_interfaces(), false, true));
        safeItems.add(new ChildText("防抱死系统(ABS)", "https://app.example/Public" + carBasicConig.getAbs(), false, true));
        safeItems.add(new ChildText("车身稳定控制(ESP)", "https://app.example/Public" + carBasicConig.getStability_control(), false, true));
        safeItems.add(new ChildText("制动力辅助系统(BA)", "https://app.example/Public" + carBasicConig.getBrake_assist(), false, true));

        //外部配置
        ArrayList<ChildText> outerItems = new ArrayList();
        outerItems.add(new ChildText("电动天窗", "https://app.example/Public" + carBasicConig.getElectric_roof(), false, true));
        outerItems.add(new ChildText("全景天窗", "https://app.example/Public" + carBasicConig.getPanoramic_roof(), false, true));
        outerItems.add(new ChildText("氙气大灯", "https://app.example/Public" + carBasicConig.getLow_beam_lamp_new(), false, true));
        outerItems.add(new ChildText("LED大灯", "https://app.example/Public" + carBasicConig.getLow_beam_lamp_new(), false, true));
        outerItems.add(new ChildText("日间行车灯", "https://app.example/Public" + carBasicConig.getDaytime_running_light(), false, true));
        outerItems.add(new ChildText("自动头灯", "https://app.example/Public" + carBasicConig.getAutomatic_headlights(), false, true));
        outerItems.add(new ChildText("前雾灯", "https://app.example/Public" + carBasicConig.getFront_fog_lamp(), false, true));
        outerItems.add(new ChildText("前/后电动车窗", "https://app.example/Public" + carBasicConig.getFront_electric_window() + "#https://app.example/Public"
                + carBasicConig.getRear_electric_window(), true, true));
        outerItems.add(new ChildText("后视镜电动调节", "https://app.example/Public" + carBasicConig.getMirror_electric_adjustment(), false, true));
        outerItems.add(new ChildText("后视镜加热", "https://app.example/Public" + carBasicConig.getMirror_heating(), false, true));

        //内部配置
        ArrayList<ChildText> interiorItems = new ArrayList();
        interiorItems.add(new ChildText("真皮座椅", carBasicConig.getSeat_material()));
        interiorItems.add(new ChildText("前/后座椅加热", "https://app.example/Public" + carBasicConig.getFront_seat_heating() + "#https://app.example/Public"
                + carBasicConig.getRear_seat_heating(), true, true));
        interiorItems.add(new ChildText("前/后座椅通风", "https://app.example/Public" + carBasicConig.getFront_seat_ventilation()
                + "#https://app.example/Public" + carBasicConig.getRear_seat_ventilation(), true, true));
        interiorItems.add(new ChildText("记忆座椅", "https://app.example/Public" + carBasicConig.getElectric_seat_memory(), false, true));
        interiorItems.add(new ChildText("多功能方向盘", "https://app.example/Public" + carBasicConig.getMultifunction_steering_wheel(), false, true));
        interiorItems.add(new ChildText("定速巡航", "https://app.example/Public" + carBasicConig.getCruise(), false, true));
        interiorItems.add(new ChildText("GPS导航", "https://app.example/Public" + carBasicConig.getGps(), false, true));
        interiorItems.add(new ChildText("前后驻车雷达", "https://app.example/Public" + carBasicConig.getFront_parking_radar()
                + "#https://app.example/Public" + carBasicConig.getRear_parking_radar(), true, true));
        interiorItems.add(new ChildText("倒车影像系统", "https://app.example/Public" + carBasicConig.getReverse_video_image(), false, true));
        interiorItems.add(new ChildText("空调控制方式", carBasicConig.getAir_conditioning_control_mode()));

        // Fixes the group order: basic, engine, optional EV, chassis, safety, exterior, interior.
        // Positions sent to openConfigDetail index into this order.
        groups.add(new GroupText("基本参数", basicItems));
        groups.add(new GroupText("发动机参数", engineItems));
        if ("1".equals(carBasicConig.getIs_green()) && configEv != null) {
            groups.add(new GroupText("电动机参数", evItems));
        }
        groups.add(new GroupText("底盘及制动", chassisItems));
        groups.add(new GroupText("安全配置", safeItems));
        groups.add(new GroupText("外部配置", outerItems));
        groups.add(new GroupText("内部配置", interiorItems));

        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // The value is fixed on the first call only, so a later reload that adds or drops the
        // summary or describe adapter does not change it.
        if (layoutOffset == 0) {
            layoutOffset = 4;
            if (summaryAdapter == null && describeAdapter == null) {
            } else {
                layoutOffset += 4;
            }
        }
        configurationAdapter = new CarConfigurationAdapter(this);
        configurationAdapter.setGroups(groups);
        // Replaces the listener on each new configurationAdapter, so taps always read the groups
        // of the current load.
        configurationAdapter.setListener((view, position, item) -> {
            openConfigDetail(view, position, item);
        });
    }

    /**
     * Builds the header tabs: 检测 and 车辆, then 亮点 only when highlights exist, then 配置, giving three
     * or four tabs.
     */
    public final void initTabNavigator(boolean hasHighLight) {
        List<String> headerList = new ArrayList<>();
        headerList.add("检测");
        headerList.add("车辆");
        if (hasHighLight)
            headerList.add("亮点");
        headerList.add("配置");

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);

        // The line indicator is 2 dip high and 25 dip wide with a 1 dip x offset, each converted
        // through dip2px.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return headerList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2.0F));
                indicator.setLineWidth(DensityUtil.dip2px(context, 25.0F));
                indicator.setXOffset(DensityUtil.dip2px(context, 1.0F));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int pos) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.font_size_small)));
                simplePagerTitleView.setText(headerList.get(pos));
                simplePagerTitleView.setOnClickListener(view -> {
                    // Tab taps scroll to fixed offsets that match the scroll-listener bounds. Tab
                    // 0 goes to 580 dip, just past the header colour switch at 570. Tab 1 goes to
                    // 860 dip, or 1410 dip when report adapters sit above.
                    switch (pos) {
                        case 0:
                            binding.scrollView.scrollTo(0, DensityUtil.dip2px(BidCarPriceDetailActivity.this, 580.0F));
                            break;
                        case 1:
                            if (summaryAdapter == null && describeAdapter == null)
                                binding.scrollView.scrollTo(0, DensityUtil.dip2px(BidCarPriceDetailActivity.this, 860.0F));
                            else
                                binding.scrollView.scrollTo(0, DensityUtil.dip2px(BidCarPriceDetailActivity.this, 1410.0F));
                            break;
                        // Both the highlight and configuration tabs scroll to the bottom, so with
                        // three tabs index 2 (config) and with four tabs indexes 2 and 3 all end
                        // at the page's end.
                        case 2:
                        case 3:
                            binding.scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                            break;
                    }
                    // The highlight is set directly, because the scroll listener computes indexes
                    // only up to 2 and may pick a different tab after the scroll.
                    binding.carDetailTop.tabIndicator.onPageSelected(pos);
                    binding.carDetailTop.tabIndicator.onPageScrolled(pos, 0.0F, 0);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        binding.carDetailTop.tabIndicator.setNavigator(navigator);
        // Turns on middle dividers between the tab titles; the navigator's title container is read
        // after setNavigator.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Builds the describe adapter for type 6 and hides each item's body view after the parent
     * binds it. It returns with describeAdapter unchanged when there is no report summary.
     */
    public final void createDescribeAdapter(ReportSummaryDescribeBean carInfo, CarDetailBeanType5.CarInfoBean car_info) {
        if (carInfo == null) return;
        LinearLayoutHelper descAdapterConfig = new LinearLayoutHelper();
        descAdapterConfig.setItemCount(1);
        descAdapterConfig.setDividerHeight(2);
        describeAdapter = new ReportDescribeAdapter(this, descAdapterConfig, carInfo) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.binding.body.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Builds two parallel group lists from the detection reports, one from son and one from
     * son_old_data, and collects the three position types shown in the model adapter. The caller
     * must pass a non-null detection_report list.
     */
    public final void buildReportAdapters(CarDetailBeanType5 carInfo) {
        BaseLayoutHelper modelTabAdapterConfig = new LinearLayoutHelper();
        modelTabAdapterConfig.setItemCount(1);

        ArrayList<ReportDetailGroup> groups = new ArrayList<>();
        ArrayList<ReportDetailGroup> groupsOldData = new ArrayList<>();
        ArrayList<CarDetailBeanType5.DetectionReport> highlightReports = new ArrayList<>();
        for (int i = 0; i < carInfo.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = carInfo.getDetection_report().get(i);
            String position = detectionReport.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> son = detectionReport.getSon();
            ReportDetailGroup group = new ReportDetailGroup(position, son);
            group.setDetectionReport(detectionReport);
            groups.add(group);
            // The position labels are distinct strings, so each report is added to the highlight
            // list at most once, keeping the response order.
            if ("骨架".equals(detectionReport.getPosition())) {
                highlightReports.add(detectionReport);
            }
            if ("外观".equals(detectionReport.getPosition())) {
                highlightReports.add(detectionReport);
            }
            if ("内饰".equals(detectionReport.getPosition())) {
                highlightReports.add(detectionReport);
            }
        }
        // Uses the same reports in the same order as the first loop, so index i in groups and
        // groupsOldData refers to the same report.
        for (int i = 0; i < carInfo.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = carInfo.getDetection_report().get(i);
            String position = detectionReport.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> son = detectionReport.getSon_old_data();
            ReportDetailGroup group = new ReportDetailGroup(position, son);
            group.setDetectionReport(detectionReport);
            groupsOldData.add(group);
        }
        // The model adapter gets carType, so type 5 and 6 cars share one builder, and only the
        // reports selected above.
        modelAdapter = new ReportModelAdapter();
        modelAdapter.setCarType(carType);
        modelAdapter.setReports(highlightReports);
        // 部件
        itemAdapter = new ReportItemAdapter(groups, groupsOldData, sectionCount, this, modelTabAdapterConfig);
        // carId is passed as the item adapter's category, so handleDetail must set it before this
        // runs.
        itemAdapter.setCategory(carId);
    }

    /**
     * Builds the single "查看完整检测报告>" link row. Its click opens the full report screen for the same
     * model, with the sixth-type screen used only when carType is "6".
     */
    public final void createSummaryToAdapter(CarDetailBeanType5 c) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        summaryToAdapter = new ReportSummaryToAdapter(this, adapterConfig, "") {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                holder.titleView.setText("查看完整检测报告>");
                holder.titleView.setTextColor(Color.parseColor("#D8B54C"));
                holder.itemView.setOnClickListener(v -> openReportDetail(c, v));
            }

            private void openReportDetail(CarDetailBeanType5 c, View v) {
                Intent intent;
                if (StringUtil.isNotEmpty(carType) && carType.equals("6")) {
                    intent = new Intent(BidCarPriceDetailActivity.this, ReportDetailSixthActivity.class);
                } else {
                    intent = new Intent(BidCarPriceDetailActivity.this, ReportDetailNewActivity.class);
                }
                intent.putExtra("car_id", carId);
                // The VIN is attached only for cars whose basic config has is_green "1"; the
                // report screen always receives type "2".
                if ("1".equals( c.getCar_info().getCarBasicConig().getIs_green())) {
                    intent.putExtra("vin", c.getCar_info().getVin());
                }
                intent.putExtra("type", "2");
                intent.putExtra("report_name", reportName);
                // Forwards this activity's own fromPage extra unchanged, so the report screen sees
                // the same origin.
                intent.putExtra("fromPage", getIntent().getSerializableExtra("fromPage"));
                startActivity(intent);
            }
        };
    }

    /**
     * Builds the summary adapter for type 5 with a 10 dip bottom margin; it returns without
     * setting summaryAdapter when the model has no car info.
     */
    public final void createSummaryAdapter(CarDetailBeanType5 carInfo) {
        if (carInfo.getCar_info() == null) return;
        LinearLayoutHelper summaryAdapterConfig = new LinearLayoutHelper();
        summaryAdapterConfig.setItemCount(1);
        summaryAdapterConfig.setDividerHeight(2);
        summaryAdapterConfig.setMarginBottom(DensityUtil.dip2px(this, 10.0F));
        summaryAdapter = new ReportSummaryAdapter(this, summaryAdapterConfig, "", carInfo.getCar_info());
    }


    /**
     * Chooses the summary adapter for type "5" or the describe adapter for type "6", then always
     * builds the report item and summary-link adapters for the model.
     */
    public final void buildReportSection(CarDetailBeanType5 model, String type) {
        if (model == null) return;
        if (StringUtil.isNotEmpty(type) && "5".equals(type)) {
            createSummaryAdapter(model);
        } else if (StringUtil.isNotEmpty(type) && "6".equals(type)) {
            CarDetailBeanType5.CarInfoBean carInfo = model.getCar_info();
            createDescribeAdapter(model.getReport_summary(), carInfo);
        }
        buildReportAdapters(model);
        createSummaryToAdapter(model);
    }

    /**
     * Casts car_info by response type, builds the section adapters, and assembles them in display
     * order into a new DelegateAdapter on the recycler. Any exception during binding is caught and
     * shown as a single error toast.
     */
    public final void bindDetail(BidCarPriceDetailBean model) {
        // This pool gets a limit of 10 views for type 0 but is never attached to the recycler.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);
        try {
            carType = model.getType();
            // A null type makes the switch on a String throw, landing in the catch below; unknown
            // types fall into the type 2 branch through default.
            switch (carType) {
                case "2":
                default:
                    CarDetailBeanType2.CarInfoBean bean = (CarDetailBeanType2.CarInfoBean) model.getCar_info();
                    bindPictures(model);
                    setupBasicAdapter(bean);
                    setupReportAdapter2(bean);
                    buildConfigAdapter(bean.getCarBasicConig());
                    List<CarInfoBean.PicBean> picBeans = bean.getPic();
                    if (picBeans != null && picBeans.size() > 0)
                        firstImageUrl = picBeans.get(0).getSrc();
                    else
                        firstImageUrl = "";
                    break;
                case "3":
                    CarDetailBeanType3.CarInfoBean bean2 = (CarDetailBeanType3.CarInfoBean) model.getCar_info();
                    bindPictures(model);
                    setupBasicAdapter(bean2);
                    setupReportAdapter3(bean2);
                    buildConfigAdapter(bean2.getCarBasicConig());
                    List<CarInfoBean.PicBean> picBeans2 = bean2.getPic();
                    if (picBeans2 != null && picBeans2.size() > 0)
                        firstImageUrl = picBeans2.get(0).getSrc();
                    else
                        firstImageUrl = "";
                    break;
                case "4":
                    CarDetailBeanType4.CarInfoBean bean4 = (CarDetailBeanType4.CarInfoBean) model.getCar_info();
                    bindPictures(model);
                    setupBasicAdapter(bean4);
                    setupReportAdapter4(bean4);
                    buildConfigAdapter(bean4.getCarBasicConig());
                    List<CarInfoBean.PicBean> picBeans4 = bean4.getPic();
                    if (picBeans4 != null && picBeans4.size() > 0)
                        firstImageUrl = picBeans4.get(0).getSrc();
                    else
                        firstImageUrl = "";
                    break;
                case "5":
                case "6":
                    CarDetailBeanType5.CarInfoBean bean5 = (CarDetailBeanType5.CarInfoBean) model.getCar_info();
                    bindPictures(model);
                    setupBasicAdapter(bean5);
                    // Types 5 and 6 use the simple report layout when there are no detection
                    // reports or detection_type is "1"; otherwise the report data is copied into a
                    // new type 5 model for the detailed report section.
                    if (model.getDetection_report() == null || model.getDetection_report().size() <= 0 || "1".equals(bean5.getDetection_type())) {
                        setupReportAdapter5(bean5);
                    } else {
                        // The new model carries the car info, reports, summary and type string,
                        // which is all buildReportSection and its adapters read.
                        CarDetailBeanType5 model5 = new CarDetailBeanType5();
                        model5.setCar_info(bean5);
                        model5.setDetection_report(model.getDetection_report());
                        model5.setReport_summary(model.getReport_summary());
                        model5.setType("" + carType);
                        buildReportSection(model5, carType);
                    }
                    buildConfigAdapter(bean5.getCarBasicConig());
                    List<CarInfoBean.PicBean> picBeans5 = bean5.getPic();
                    if (picBeans5 != null && picBeans5.size() > 0)
                        firstImageUrl = picBeans5.get(0).getSrc();
                    else
                        firstImageUrl = "";
                    break;

            }
            // Separator section with a 10 dip bottom margin, placed between the info or highlight
            // sections and the configuration list.
            LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
            adapterConfig.setItemCount(1);
            adapterConfig.setDividerHeight(2);
            adapterConfig.setMarginBottom(DensityUtil.dip2px(this, 10.0F));
            CarDetailLinearLayoutAdapter linearLayoutAdapter = new CarDetailLinearLayoutAdapter(this, adapterConfig);
            List<DelegateAdapter.Adapter> delegate = new LinkedList<>();
            // Reset before counting the two header adapters below, so repeated loads do not keep
            // raising the span count.
            sectionCount = 0;
            // Delegate order sets the page order: either the simple report, or summary/describe,
            // model, items and the link row, followed in both cases by car info, optional
            // highlights, the separator and configuration. The tab and scroll offsets assume this
            // order.
            if (summaryAdapter == null && describeAdapter == null)
                delegate.add(reportLayoutAdapter);
            else {
                if (StringUtil.isNotEmpty(carType) && "5".equals(carType)) {
                    delegate.add(summaryAdapter);
                } else if (StringUtil.isNotEmpty(carType) && "6".equals(carType)) {
                    delegate.add(describeAdapter);
                }
                ++sectionCount;
                delegate.add(modelAdapter);
                ++sectionCount;
                // With summary or describe and the model adapter counted, the span count is 2; it
                // is set after the item adapter was built.
                itemAdapter.setSpanCount(sectionCount);
                delegate.add(itemAdapter);
                delegate.add(summaryToAdapter);
            }
            delegate.add(infoLayoutAdapter);
            // Casting to CarInfoBean reads the highlights in the same way for every type; the same
            // flag controls both the highlight section and the extra tab.
            boolean hasHighlight = ((CarInfoBean) model.getCar_info()).getHl_config_arr() != null && ((CarInfoBean) model.getCar_info()).getHl_config_arr().size() > 0;
            if (hasHighlight)
                delegate.add(createHighlightAdapter((((CarInfoBean) model.getCar_info()).getHl_config_arr())));
            delegate.add(linearLayoutAdapter);
            delegate.add(configurationAdapter);
            // A new DelegateAdapter is built on each load on the layout manager from initView,
            // replacing the whole previous adapter stack.
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.setAdapters(delegate);

            binding.recyclerView.setAdapter(delegateAdapter);
            // The tabs and the share button are set up only after the adapter is installed; an
            // exception earlier skips both.
            initTabNavigator(hasHighlight);
            showShareButton();
        } catch (Exception e) {
            ToastUtil.showErrorToast(this, "数据有误");
            e.printStackTrace();
        }
    }

    /**
     * Request code 233 with no data closes the page. Request code 234 with data refreshes
     * accessToken from the application uid and reloads, so the requests after it use the new uid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && data == null) {
            finish();
        }
        if (data != null && requestCode == 234) {
            accessToken = YouCheKuApplication.getInstance().getUid();
            requestAuctionData();
        }
    }

    /**
     * Routes clicks on the back button and the quote view; other ids are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                exitPage();
                break;
            // The dialog's price callback goes to submitQuote, so confirming a price in it posts
            // the quote.
            case R.id.twelfth_text:
                if (shareDialog == null)
                    shareDialog = new QuotePriceDialog(this, price -> submitQuote(price));
                shareDialog.show();
                break;
        }
    }

    /**
     * The new intent replaces getIntent(), so the requests read its detail_id.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Runs the whole setup again for the new intent's detail_id: a new layout manager,
        // listeners, a loading dialog and a fresh request.
        initView();
    }

    /**
     * Receives the auction detail result: the loading dialog is always dismissed, status 200 binds
     * the bean, and any other status shows the object's text as an error toast.
     */
    @Override
    public void onAuctionResult(int status, Object object) {
        DialogUtils.dismissLoadingDialog();
        if (status == 200) {
            BidCarPriceDetailBean bean = (BidCarPriceDetailBean) object;
            // reportName is stored before binding because the report adapters and the full-report
            // intent read it while bindDetail runs.
            reportName = bean.getReport_name();
            handleDetail(bean);

        } else {
            ToastUtil.showErrorToast(this, object.toString());
        }
    }
}
