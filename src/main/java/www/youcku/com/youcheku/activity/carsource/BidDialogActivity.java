/*
 * Runs a bottom-anchored bid sheet for a single auction car or a packaged lot. It fills the price
 * field from the auction data in the intent, lets the user step the price by the minimum
 * increment, and shows a running total of bid, service fee and delivery fee. While the activity is
 * alive, one worker thread polls the current price every 3 to 7 seconds and passes it to
 * applyAutoData, the same method that handles EventBus price events. A bid goes through
 * isBidBlocked, then confirmBid, then sendBid, which writes JSON to the app's socket connection.
 * Socket replies and connection events arrive on EventBus and hide the spinners, resend a pending
 * bid, or close the sheet on success.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import unnamed.PriorityTask;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogUtils;
import unnamed.CustomDialog;
import unnamed.KeyboardUtil;
import unnamed.AmountInputFilter;
import unnamed.ToastUtil;
import unnamed.NumberFormatUtil;
import unnamed.AnalyticsLogger;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import unnamed.HttpClient;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.money.AccountBalanceActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.bean.OfferPriceDataBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;
import www.youcku.com.youcheku.databinding.ActivityBidDialogBinding;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

/**
 *出价框
 */
public class BidDialogActivity extends MVPDialogActivity implements View.OnClickListener {
	public ActivityBidDialogBinding binding;
	/**
	 * Single worker thread; only the polling loop is submitted to it, and that loop occupies it
	 * until isActive turns false.
	 */
	public final ExecutorService executor = new ThreadPoolExecutor(1,
			1,
			0,
			TimeUnit.SECONDS,
			new PriorityBlockingQueue<Runnable>());
	/**
	 * currentPrice holds the latest known highest price as a digit string, reset to "0" when empty
	 * or containing "-"; it is the floor for stepping down and the base for the five-times check.
	 * chargeFlag is sent as is_charge, "0" for a normal bid and "1" for a deposit-free one, and
	 * picks which spinner the socket events toggle.
	 */
	public String currentPrice = "0", chargeFlag;
	/**
	 * Time of the last accepted price update; applyAutoData drops calls arriving within 1000 ms of
	 * it.
	 */
	public long lastUpdateTime;
	public AcutionBean auction;
	/**
	 * bidPending is set just before a bid is sent and cleared by its reply; while set, a BidBean
	 * event sends the bid again. isPacking switches ids and socket action to the packaged-lot
	 * variant.
	 */
	public boolean bidPending = false, isPacking;
	/**
	 * Set when a bid is submitted; isBidBlocked refuses new taps within one second of it.
	 */
	public long lastSubmitTime = 0;
	/**
	 * Cleared in onDestroy so the polling loop stops.
	 */
	public boolean isActive = true;
	/**
	 * Deposit-free bidding data; when null the deposit-free area stays hidden and a successful bid
	 * reports no agreement result.
	 */
	public BidCarDetailBean.ChargeDataBean  chargeData;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.hide();
		}

		binding = ActivityBidDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());


		String carId = getIntent().getStringExtra("car_id");
		String auctionId = getIntent().getStringExtra("auction_id");
		isPacking = getIntent().getBooleanExtra("isPacking", false);
		auction = getIntent().getParcelableExtra("auction");
		chargeData = getIntent().getParcelableExtra("charge_data");

		// auction_id and the auction bean are needed in both modes, car_id only for single cars
		// because packaged bids send baling_id instead.
		if (TextUtils.isEmpty(auctionId) || auction == null) {
			ToastUtil.show(this, "缺少必要参数");
			finish();
			return;
		}
		if (!isPacking && TextUtils.isEmpty(carId)) {
			ToastUtil.show(this, "无法获取车辆信息");
			finish();
			return;
		}

		// Registered here and unregistered in onDestroy, so socket replies and price events reach
		// this instance only while it exists.
		EventBus.getDefault().register(this);

		setupViews();
		bindListeners();

		// 页面存活期间每 3~7 秒轮询一次当前价
		executor.execute(new PriorityTask(1) {

			@Override
			public void execute() {
				// Each pass issues one request with a callback and then sleeps, so a response may
				// still arrive after isActive has been cleared.
				while (isActivityAlive(BidDialogActivity.this)) {
					// Packaged lots are queried by baling_id with type=2, single cars by
					// auction_id with type=1.
					String url = isPackingMode(BidDialogActivity.this)
							? "https://auction.example/Foreign1/AuctionAPI/get_time_auction?uid=" + YouCheKuApplication.getInstance().getUid() + "&baling_id=" + auctionId + "&type=2"
							: "https://auction.example/Foreign1/AuctionAPI/get_time_auction?uid=" + YouCheKuApplication.getInstance().getUid() + "&auction_id=" + auctionId + "&type=1";
					HttpClient.get(url, new HttpClient.HttpCallback<AutoDataBean>() {
						@Override
						public void onSuccess(AutoDataBean data) {
							// Empty responses are ignored; anything else takes the same path as
							// EventBus price updates.
							if (data == null) {
								return;
							}
							dispatchAutoData(BidDialogActivity.this, data);
						}

						@Override
						public void onFailure(Request call, Exception e) {
						}
					});
					try {
						// nextInt(5) yields 0 to 4, so the pause is 3 to 7 whole seconds.
						int random = new Random().nextInt(5) + 3;
						Thread.sleep(random * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Static bridges used by the anonymous task, callbacks and watcher to reach this instance's
	 * state and methods.
	 */
	public static boolean isActivityAlive(BidDialogActivity activity) {
		return activity.isActive;
	}

	public static boolean isPackingMode(BidDialogActivity activity) {
		return activity.isPacking;
	}

	public static void dispatchAutoData(BidDialogActivity activity, AutoDataBean data) {
		activity.applyAutoData(data);
	}

	public static void dispatchPriceInput(BidDialogActivity activity, String text) {
		activity.updateFeeSummary(text);
	}

	/**
	 * Stores the time and returns it so the caller can assign it as well.
	 */
	public static long setLastSubmitTime(BidDialogActivity activity, long time) {
		activity.lastSubmitTime = time;
		return time;
	}

	/**
	 * Accepting the deposit-free notice counts as agreeing, so the bid goes out with flag "1"
	 * before the notice closes.
	 */
	private void onAgreementConfirmed(DialogInterface dialog, int i) {
		chargeFlag = "1";
		confirmBid();
		dialog.dismiss();
	}

	private void showKeyboard() {
		KeyboardUtil.showSoftInput(this, binding.inputEdit);
	}

	/**
	 * Turns the window into a full-width sheet anchored to the bottom, opens the keyboard 300 ms
	 * later, and seeds the price field and footer according to the auction type.
	 */
	public final void setupViews() {
		Window window = getWindow();
		View decorView = window.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attrs = window.getAttributes();
		attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
		attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attrs.gravity = Gravity.BOTTOM;
		window.setAttributes(attrs);
		binding.buttonLayout.setBackgroundColor(getResources().getColor(R.color.color_013f));

		binding.inputEdit.postDelayed(this::showKeyboard, 300);

		// Values written into the field go through formatWithDefaultGrouping, so every reader of
		// the field strips commas before parsing.
		InputFilter amountFilter = new AmountInputFilter();
		((AmountInputFilter) amountFilter).setGroupingEnabled(true);
		InputFilter[] filters = {amountFilter};
		binding.inputEdit.setFilters(filters);

		// An empty my_price counts as 0, so a first type 2 bid starts at exactly one increment.
		String myPrice = auction.getMy_price();
		if (StringUtil.isEmpty(myPrice)) myPrice = "0";
		BigDecimal myPriceBigDecimal = new BigDecimal(myPrice);
		BigDecimal minAddPrice = new BigDecimal(auction.getMin_add_price());

		// Type 2 hides the current-price footer and proposes the user's own last price plus one
		// increment, e.g. my_price 30000 with min_add_price 500 gives 30500.
		if ("2".equals(auction.getType())) {
			binding.footerText.setVisibility(View.GONE);
			if (BlankUtils.isBlank(myPrice)) {
				binding.inputEdit.setText(null);
			} else {
				BigDecimal totalPrice = myPriceBigDecimal.add(minAddPrice);
				String totalText = NumberFormatUtil.formatWithDefaultGrouping(0, totalPrice.doubleValue(), false);
				AnalyticsLogger.logWithTag("paimai", "totalMyPrice=" + totalText);
				binding.inputEdit.setText(totalText);
			}
		} else {
			// Other types show a current price; a missing or negative max_price counts as 0.
			binding.footerText.setVisibility(View.VISIBLE);
			currentPrice = auction.getMax_price();
			if (StringUtil.isEmpty(currentPrice) || currentPrice.contains("-"))
				currentPrice = "0";

			// Type 3 with status 1 shows the starting price and proposes exactly that price. The 万
			// figure is the price times 0.0001 truncated to two decimals, e.g. 123456 gives 12.34.
			if ("3".equals(auction.getType()) && "1".equals(auction.getStatus())) {
				BigDecimal startingBig = new BigDecimal(auction.getStarting_price());
				String riceStr = NumberFormatUtil.formatWithDefaultGrouping(2, startingBig.multiply(new BigDecimal(0.0001)).setScale(2, RoundingMode.DOWN).doubleValue(), false);
				String text = "起拍价：<font color='#F86B0D'><big> " +
						NumberFormatUtil.formatWithDefaultGrouping(2, startingBig.doubleValue(), false) +
						"</big>(" + riceStr + "万)";
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					binding.footerText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
				else
					binding.footerText.setText(Html.fromHtml(text));
				binding.inputEdit.setText(NumberFormatUtil.formatWithDefaultGrouping(0, Double.parseDouble(auction.getStarting_price()), false));
			} else {
				// Otherwise the footer shows the current price and the field proposes current plus
				// one increment, e.g. 50000 and 500 give 50500.
				BigDecimal currentBigDecimal = new BigDecimal(currentPrice);
				String maxPrice = NumberFormatUtil.formatWithDefaultGrouping(2, currentBigDecimal.multiply(new BigDecimal(0.0001)).setScale(2, RoundingMode.DOWN).doubleValue(), false);

				String currentPriceValue = NumberFormatUtil.formatWithDefaultGrouping(0, Double.parseDouble(currentPrice), false);
				String text = "当前价 <font color='#F86B0D'><big>" + currentPriceValue +
						"</big></font> (" + maxPrice + "万)";
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					binding.footerText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
				else
					binding.footerText.setText(Html.fromHtml(text));

				BigDecimal sumBig = currentBigDecimal.add(minAddPrice);
				String minPrice = NumberFormatUtil.formatWithDefaultGrouping(0, sumBig.doubleValue(), false);
				AnalyticsLogger.logWithTag("jingpai", "minPrice=" + minPrice);
				binding.inputEdit.setText(minPrice);
			}
		}

		// The caret goes to the end, and the total is computed here because the text watcher is
		// attached only later in bindListeners.
		binding.inputEdit.setSelection(binding.inputEdit.getText().toString().trim().length());
		updateFeeSummary(binding.inputEdit.getText().toString().trim());

		String agreementHtml = "出价即表示同意 <font color='#78A2D2'>《示例平台竞拍服务协议》";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			binding.priceText.setText(Html.fromHtml(agreementHtml, Html.FROM_HTML_MODE_LEGACY));
		else
			binding.priceText.setText(Html.fromHtml(agreementHtml));
	}

	/**
	 * Accepts a price update only when 1000 ms have passed since the last accepted call, the new
	 * price is above currentPrice and the id matches this dialog's auction or packaged lot.
	 */
	public final void applyAutoData(AutoDataBean data) {
		long now = System.currentTimeMillis();
		// The timestamp is taken before the other checks, so even an update that is then rejected
		// starts a new one-second window.
		if (now - lastUpdateTime < 1000) return;
		lastUpdateTime = System.currentTimeMillis();
		if (data == null) return;
		AutoDataBean.DataBean item = data.getData();
		if (item == null) return;

		try {
			String newPrice = item.getPrice();
			BigDecimal newBig = new BigDecimal(newPrice);
			BigDecimal currentBigDecimal = new BigDecimal(currentPrice);
			// compareTo < 1 drops equal and lower prices: with currentPrice 50000, an update to
			// 50000 is ignored and one to 50500 goes on. A price that fails to parse is only
			// logged and does not end the method here.
			if (newBig.compareTo(currentBigDecimal) < 1) return;
			// Posted sticky so a subscriber that registers later still receives the latest
			// refresh.
			EventBus.getDefault().postSticky(new RefreshBean.RefreshPrice());
		} catch (Exception e) {
			e.printStackTrace();
		}

		String auctionId = getIntent().getStringExtra("auction_id");
		String comparison = isPacking ? item.getBaling_id() : item.getAuction_id();
		// Packaged mode compares baling_id, single-car mode auction_id, against the intent's
		// auction_id; the sticky refresh above has already been posted before this check.
		if (!comparison.equals(auctionId)) return;

		currentPrice = item.getPrice();
		if (StringUtil.isEmpty(currentPrice) || currentPrice.contains("-"))
			currentPrice = "0";

		StringUtil.isEmpty(auction.getMy_price());

		// Type 2 keeps its footer hidden, so only the total below is refreshed.
		if (!"2".equals(auction.getType())) {
			BigDecimal big = new BigDecimal(currentPrice).multiply(new BigDecimal(0.0001));
			String maxPriceStr = NumberFormatUtil.formatWithDefaultGrouping(2, big.setScale(2, RoundingMode.DOWN).doubleValue(), false);
			AnalyticsLogger.log("当前价price==" + maxPriceStr);
			String currentPriceValue = NumberFormatUtil.formatWithDefaultGrouping(0, Double.parseDouble(currentPrice), false);
			String text = "当前价 <font color='#F86B0D'><big>" + currentPriceValue +
					"</big></font> (" + maxPriceStr + "万)";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				binding.footerText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
			else
				binding.footerText.setText(Html.fromHtml(text));
		}

		// The total is recomputed from the user's current input, which a price update does not
		// change.
		updateFeeSummary(binding.inputEdit.getText().toString().trim());
	}

	/**
	 * Builds the HTML total shown under the field: bid plus service fee plus hand_price, in yuan
	 * and in 万, then the fee breakdown.
	 */
	public final void updateFeeSummary(String inputStr) {
		AnalyticsLogger.log("inputStr=" + inputStr);
		StringBuilder result = new StringBuilder();
		try {
			inputStr = inputStr.replaceAll(",", "");
			String serviceFeeStr;
			// Service type 1 uses service_fee as a fixed amount. Any other type treats it as a
			// percentage of the bid, clamped to lower_limit and, when set, upper_limit: bid
			// 100000, service_fee 1 and limits 300 and 800 give 1000, cut to 800.
			if ("1".equals(auction.getService_type())) {
				serviceFeeStr = auction.getService_fee();
			} else {
				BigDecimal fee = new BigDecimal(inputStr).multiply(new BigDecimal(auction.getService_fee())).multiply(new BigDecimal("0.01"));
				BigDecimal lowerBig = new BigDecimal(auction.getLower_limit());
				if (fee.compareTo(lowerBig) < 0) fee = lowerBig;
				if (!BlankUtils.isBlank(auction.getUpper_limit())) {
					BigDecimal upperBig = new BigDecimal(auction.getUpper_limit());
					if (fee.compareTo(upperBig) > 0) fee = upperBig;
				}
				serviceFeeStr = new DecimalFormat("#0.00").format(fee.doubleValue());
			}

			BigDecimal serviceFeeBigDecimal = new BigDecimal(serviceFeeStr);
			result.append("合计：");

			// With bid 100000, fee 800 and hand_price 200 the total is 101000, shown in yuan and
			// as 10.1 in 万.
			BigDecimal totalBigDecimal = new BigDecimal(inputStr)
					.add(serviceFeeBigDecimal)
					.add(new BigDecimal(auction.getHand_price()));
			String prefix = NumberFormatUtil.formatWithDefaultGrouping(2, totalBigDecimal.multiply(new BigDecimal("0.0001")).doubleValue(), false);
			String wan = NumberFormatUtil.formatWithDefaultGrouping(0, totalBigDecimal.doubleValue(), false);
			result.append("<font color='#FF4848'>")
					.append(wan)
					.append("元</font>")
					.append("(")
					.append(prefix)
					.append("万)")
					.append("<br>").append("<br>");

			result.append("（合计金额包含服务费：");
			String serviceForm = NumberFormatUtil.formatWithDefaultGrouping(0, serviceFeeBigDecimal.doubleValue(), false);
			result.append("<font color='#FF4848'>")
					.append(serviceForm)
					.append("元</font>");

			// The delivery fee is listed only when hand_price is non-empty and not "0"; the
			// closing bracket is appended either way.
			if (StringUtil.isNotEmpty(auction.getHand_price()) && !"0".equals(auction.getHand_price())) {
				String hand = NumberFormatUtil.formatWithDefaultGrouping(0, Double.parseDouble(auction.getHand_price()), false);
				result.append(" 交付费: ")
						.append("<font color='#FF4848'>")
						.append(hand)
						.append("元</font>)");
			} else {
				result.append(")");
			}
			binding.hintText.setText(Html.fromHtml(result.toString()));
		} catch (Exception e) {
			// Any parse failure, such as an empty field or a missing fee field, shows the
			// enter-a-price prompt instead of a total.
			binding.hintText.setText("请填写出价金额");
		}
	}

	/**
	 * Wires taps to onClick, decides how the deposit-free entry looks, then attaches a watcher
	 * that recomputes the total on each edit.
	 */
	public final void bindListeners() {
		binding.cancelButton.setOnClickListener(this);
		binding.confirmButton.setOnClickListener(this);
		binding.subtitleText.setOnClickListener(this);
		binding.balanceText.setOnClickListener(this);
		binding.priceText.setOnClickListener(this);
		// The deposit-free area shows only when the user's is_charge is 1 and this car's
		// charge_free is 1.
		if (null!=chargeData){
			if (StringUtil.isNotEmpty(chargeData.getIs_charge()) && "1".equals(chargeData.getIs_charge())
					//该车参加免押出价活动时才显示
					&& StringUtil.isNotEmpty(auction.getCharge_free()) && "1".equals(auction.getCharge_free()) ) {
				binding.contentLayout.setVisibility(View.VISIBLE);
			}else{
				binding.contentLayout.setVisibility(View.GONE);
			}
			// With no sy_charge_num the title is greyed out and gets no click listener, so a
			// deposit-free bid cannot be started from it.
			if (BlankUtils.isBlank(chargeData.getSy_charge_num())){
				binding.titleText.setText("免押出价");
				binding.contentLayout.setBackgroundColor(Color.parseColor("#BBBBBB"));
				binding.titleText.setTextColor(Color.parseColor("#ffffff"));
			}else {
				binding.titleText.setText("免押出价");
				binding.titleText.setOnClickListener(this);
				binding.contentLayout.setBackgroundColor(Color.parseColor("#191917"));
				binding.titleText.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}else {
			binding.contentLayout.setVisibility(View.GONE);
		}
		// Every edit, including those made by the step buttons, refreshes the total through
		// dispatchPriceInput.
		binding.inputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				dispatchPriceInput(BidDialogActivity.this, s.toString());
			}
		});
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View view) {
		// View binding derives the field names from the ids, so cancel_button and confirm_button
		// are the cancelButton and confirmButton views.
		switch (view.getId()) {
			case R.id.time_text:
				finish();
				break;

			// Steps the price up by min_add_price; an empty field counts as 0, so it becomes
			// exactly one increment.
			case R.id.confirm_button:
				String money = binding.inputEdit.getText().toString().trim();
				AnalyticsLogger.log("money==" + money);
				try {
					money = TextUtils.isEmpty(money) ? "0" : money;
					money = money.replaceAll(",", "");
					BigDecimal bigMoney = new BigDecimal(money);
					BigDecimal bidPrice = new BigDecimal(auction.getMin_add_price()).add(bigMoney);
					String myPrice = NumberFormatUtil.formatWithDefaultGrouping(0, bidPrice.doubleValue(), false);
					// Setting the text fires the watcher, which refreshes the total.
					binding.inputEdit.setText(myPrice);
					binding.inputEdit.setSelection(binding.inputEdit.getText().toString().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Steps the price down by min_add_price. && binds tighter than ||, so there is no
			// floor when the type is 3 with status 1 or when the type is 2.
			case R.id.cancel_button:
				String moneyStr = binding.inputEdit.getText().toString().trim();
				try {
					moneyStr = moneyStr.replaceAll(",", "");
					BigDecimal inputBig = new BigDecimal(moneyStr);
					BigDecimal currentBig = new BigDecimal(currentPrice);
					BigDecimal minAddBig = new BigDecimal(auction.getMin_add_price());
					BigDecimal sum = currentBig.add(minAddBig);
					BigDecimal finalBig = inputBig.subtract(minAddBig);
					if ("3".equals(auction.getType()) && "1".equals(auction.getStatus()) || "2".equals(auction.getType())) {
						String myPrice = NumberFormatUtil.formatWithDefaultGrouping(0, finalBig.doubleValue(), false);
						binding.inputEdit.setText(myPrice);
						binding.inputEdit.setSelection(binding.inputEdit.getText().toString().length());
					} else {
						// Otherwise the result must stay at or above current plus one increment:
						// with current 50000 and increment 500, 51000 drops to 50500, but 50500
						// would give 50000 and is refused.
						if (finalBig.compareTo(sum) >= 0) {
							String myPrice = NumberFormatUtil.formatWithDefaultGrouping(0, finalBig.doubleValue(), false);
							binding.inputEdit.setText(myPrice);
							binding.inputEdit.setSelection(binding.inputEdit.getText().toString().length());
						} else {
							ToastUtil.show(this, "不能再减啦，我们是有底线的！");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.level_text:
				Intent inten = new Intent(this, WebViewActivity.class);
				inten.putExtra("url", "https://auction.example/Foreign1/MemberAPI/auction_protocol");
				startActivity(inten);
				break;
			// Normal bid with flag 0: guarded against repeat taps, spinner shown until a reply or
			// BidBean event hides it.
			case R.id.free_text:
				chargeFlag = "0";
				if (isBidBlocked()) return;
				if (binding.progressFirst.getVisibility() != View.VISIBLE)
					binding.progressFirst.setVisibility(View.VISIBLE);
				confirmBid();
				break;
			// Deposit-free bid: sent at once when the agreement is already accepted, otherwise
			// only from the notice dialog's confirm button; nothing happens when chargeData is
			// null.
			case R.id.title_text:
				if (isBidBlocked()){
					return;
				}
				if (null!=chargeData){
					if (StringUtil.isNotEmpty(chargeData.getIs_agreement()) && "1".equals(chargeData.getIs_agreement())){
						chargeFlag = "1";
						confirmBid();
					}else {
						CustomDialog.Builder builder = new CustomDialog.Builder(BidDialogActivity.this);
						builder.setPositiveButton("确认", "请先阅读并确认免竞拍保证金申请须知", (dialog, which) -> onAgreementConfirmed(dialog, which));
						builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
						CustomDialog customDialog = builder.create();
						customDialog.show();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * A visible spinner means a bid is in flight. Within 500 ms of the last submit, taps are
	 * dropped silently; from 500 to 999 ms a too-fast tip is shown; a blank field shows the
	 * enter-price tip.
	 */
	public final boolean isBidBlocked() {
		if (binding.progressFirst.getVisibility() == View.VISIBLE ||
				binding.progressSecond.getVisibility() == View.VISIBLE)
			return true;
		if (System.currentTimeMillis() - lastSubmitTime < 500)
			return true;
		if (System.currentTimeMillis() - lastSubmitTime < 1000) {
			ToastUtil.showTip(this, getResources().getString(R.string.bid_price_fast));
			return true;
		}
		if (BlankUtils.isBlank(StringUtil.getText(binding.inputEdit))) {
			ToastUtil.showTip(this, getResources().getString(R.string.enter_price));
			return true;
		}
		return false;
	}

	/**
	 * Records the submit time, then either sends directly or, for types other than 2, asks first
	 * when the bid is at least five times currentPrice, e.g. current 10000 and bid 50000. With
	 * currentPrice 0, every non-negative bid meets that test.
	 */
	public final void confirmBid() {
		if (BlankUtils.isBlank(currentPrice)) currentPrice = "0";
		lastSubmitTime = System.currentTimeMillis();

		String bidType = auction.getType();
		String inputPrice = StringUtil.getText(binding.inputEdit).replaceAll(",", "");

		// 出价达到当前价 5 倍及以上时需再次确认
		if (!"2".equals(bidType) && new BigDecimal(inputPrice).compareTo(new BigDecimal(currentPrice).multiply(new BigDecimal(5))) >= 0) {
			String text = NumberFormatUtil.formatWithDefaultGrouping(0, new BigDecimal(currentPrice).setScale(2, RoundingMode.DOWN).doubleValue(), false);
			int leftColor = Color.parseColor("#3E90FF");
			int centerColor = Color.parseColor("#F86B0D");
			int rightColor = Color.parseColor("#F83330");
			DialogUtils.showStyledDialog(BidDialogActivity.this, leftColor, centerColor, rightColor,
					"出价提示！",
					"车辆当前价" + text + "元,确认出价" + StringUtil.getText(binding.inputEdit) + "元吗", "取消", "确定",
					false,
					false,
					new DialogUtils.ConfirmListener() {
						@Override
						public void onPositive() {
							// Confirming restarts the one-second window from the moment of
							// confirmation; cancelling sends nothing.
							lastSubmitTime = setLastSubmitTime(BidDialogActivity.this, System.currentTimeMillis());
							sendBid();
						}

						@Override
						public void onNegative() {
						}
					});
		} else {
			sendBid();
		}
	}

	/**
	 * Sends the bid as JSON carrying yhc_token, the action name, and a data object with uid, ids,
	 * price and is_charge.
	 */
	public void sendBid() {
		String money = binding.inputEdit.getText().toString().trim().replaceAll(",", "");
		double moneyValue = 0;
		try {
			moneyValue = new BigDecimal(money).doubleValue();
		} catch (Exception e) {
		}

		// Non-numeric input stays 0 and gets the same rejection as a zero or negative amount.
		if (moneyValue <= 0) {
			ToastUtil.show(this, "请输入正确的金额");
			return;
		}

		// Without a socket connection object nothing is sent and bidPending is left as it was.
		if (YouCheKuApplication.getInstance().getSocketConnectEvent() != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("yhc_token", YouCheKuApplication.getInstance().getToken());

				JSONObject data = new JSONObject();
				data.put("uid", YouCheKuApplication.getInstance().getUid());

				String auctionId = getIntent().getStringExtra("auction_id");

				// Packaged bids send baling_price_do with baling_id. Single cars send
				// auction_price_do with car_id and auction_id, each parsed as a long from the
				// intent strings.
				if (isPacking) {
					jsonObject.put("auction", "baling_price_do");
					data.put("baling_id", Long.valueOf(auctionId));
				} else {
					jsonObject.put("auction", "auction_price_do");
					data.put("car_id", Long.valueOf(getIntent().getStringExtra("car_id")));
					data.put("auction_id", Long.valueOf(auctionId));
				}
				data.put("price", moneyValue);
				data.put("is_charge",chargeFlag);
				jsonObject.put("data", data);
				// Set before sending, so a BidBean event that arrives before the reply sends this
				// bid again.
				bidPending = true;

				YouCheKuApplication.getInstance().getSocketConnectEvent().send(jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Handles replies to either bid action: clears the pending flag and the first spinner. Status
	 * 801 opens the recharge prompt without a toast; any other status shows the message.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDataEventBus(OfferPriceDataBean offerPriceData) {
		if ("auction_price_do".equals(offerPriceData.getAuction()) || "baling_price_do".equals(offerPriceData.getAuction())) {
			bidPending = false;
			if (binding.progressFirst.getVisibility() == View.VISIBLE)
				binding.progressFirst.setVisibility(View.GONE);

			if (offerPriceData.getStatus() == 801) {
				showRechargeDialog(offerPriceData.getMsg());
				return;
			}
			ToastUtil.show(this, offerPriceData.getMsg());
			// On 200 a single-car bid with chargeData stores is_agreement and returns it with
			// result code 235; every successful bid closes the sheet.
			if (offerPriceData.getStatus() == 200) {
				if (null!=chargeData){
					if ("auction_price_do".equals(offerPriceData.getAuction())) {
						chargeData.setIs_agreement(offerPriceData.getIs_agreement());
						Intent intent = new Intent();
						intent.putExtra("is_agreement", offerPriceData.getIs_agreement());
						setResult(235, intent);
					}
				}
				finish();
			}
		}
	}

	/**
	 * Hides the spinner that matches the current chargeFlag and resends a bid that has not yet
	 * been answered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshBidEventBus(SocketConnectBean.BidBean bidBeans) {
		if (binding.progressFirst.getVisibility() == View.VISIBLE && "0".equals(chargeFlag))
			binding.progressFirst.setVisibility(View.GONE);

		if (binding.progressSecond.getVisibility() == View.VISIBLE && "1".equals(chargeFlag))
			binding.progressSecond.setVisibility(View.INVISIBLE);

		if (bidPending) sendBid();
	}

	/**
	 * Shows the spinner for the current chargeFlag, which makes isBidBlocked refuse new bids until
	 * it is hidden again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void unConnectBidEventBus(RefreshBean.SocketErrorBean.UnConnect unConnect) {
		if (binding.progressFirst.getVisibility() != View.VISIBLE && "0".equals(chargeFlag))
			binding.progressFirst.setVisibility(View.VISIBLE);

		if (binding.progressSecond.getVisibility() != View.VISIBLE && "1".equals(chargeFlag))
			binding.progressSecond.setVisibility(View.VISIBLE);
	}

	/**
	 * Price updates posted on EventBus pass through the same throttle and checks as polled ones.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshDataEventBus(AutoDataBean autoData) {
		applyAutoData(autoData);
	}

	/**
	 * Closes the sheet when the string event BID_NEXT_CAR_DETAIL is posted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void close(String event) {
		if ("BID_NEXT_CAR_DETAIL".equals(event)) {
			finish();
		}
	}

	/**
	 * Recharge prompt for status 801; its positive button opens the balance screen with type 2.
	 */
	public final void showRechargeDialog(String message) {
		DialogUtils.showConfirmDialog(this, "温馨提示", message, "取消", "去充值", new DialogUtils.ConfirmListener() {
			@Override
			public void onPositive() {
				Intent intent = new Intent(BidDialogActivity.this, AccountBalanceActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			}

			@Override
			public void onNegative() {
			}
		});
	}

	/**
	 * Clearing isActive stops the polling loop after its current sleep, and shutdown lets the
	 * worker thread end; unregistering stops further EventBus deliveries.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		isActive = false;
		if (executor != null && !executor.isShutdown()) executor.shutdown();
		EventBus.getDefault().unregister(this);
	}
}
