/*
 * Builds a shareable poster image for auction cars, choosing the layout and data from the "type"
 * extra. "special" shows a special auction's car list, "car_detail" shows one car's details, and
 * both ask the server for a share URL. "baling" shows a car list with the prices hidden and uses a
 * fixed link. A background task turns the link into a QR code image in qrCodeFile, which is then
 * shown in posterImage. The scroll view is captured as a bitmap, either for sharing to WeChat or
 * for saving into the gallery, and saving first checks the storage permission on newer Android
 * versions.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.PriorityTask;
import unnamed.DetailPresenter;
import unnamed.DetailView;
import unnamed.DialogUtils;
import unnamed.DrawableUtil;
import unnamed.PermissionHelper;
import unnamed.QrCodeUtil;
import unnamed.StringUtil;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.WxShareHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.SpecialBiddingShareAdapter;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.SpecialBidListBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 功能：分享用车海报页面
 */
public class ShareImageActivity extends MVPBaseActivity<DetailView, DetailPresenter> implements DetailView {

	/**
	 * posterImage shows the QR code. scrollView holds the whole poster and is captured as the
	 * shared or saved bitmap.
	 */
	public ImageView posterImage;
	public ScrollView scrollView;

	public WxShareHelper shareHelper;
	/**
	 * createQrCode writes to this file, and showQrCode reads it back.
	 */
	public File qrCodeFile;


	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init wx share helper
		shareHelper = WxShareHelper.getInstance(this);
		// mkdir creates only this one level, which is enough because the app's files directory
		// already exists.
		File dir = new File(getFilesDir(), "qr_code");
		if (!dir.exists()) {
			dir.mkdir();
		}
		// A millisecond timestamp keeps the QR file name different on each launch.
		String fileName = System.currentTimeMillis() + ".jpg";
		qrCodeFile = new File(dir, fileName);

		String type = getIntent().getStringExtra("type");

		if ("special".equals(type)) {
			setContentView(R.layout.activity_car_share_poster);
			TextView shareHint = findViewById(R.id.tv_start_price);
			RecyclerView recyclerView = findViewById(R.id.rv_acution);
			SpecialBidListBean specialBidList = getIntent().getParcelableExtra("car_info");
			// Returning here skips the common view setup at the end of onCreate, so the save and
			// share buttons get no listeners.
			if (specialBidList == null) {
				ToastUtil.show(this, "专场车辆数据获取失败");
				return;
			}

			// Auctions of type "2" hide the starting-price hint.
			if ("2".equals(specialBidList.getType())) {
				shareHint.setVisibility(View.GONE);
			} else {
				shareHint.setVisibility(View.VISIBLE);
			}
			List<BidCarBean> carList = specialBidList.getData();
			LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(manager);
			SpecialBiddingShareAdapter adapter = new SpecialBiddingShareAdapter(this, carList);
			recyclerView.setAdapter(adapter);

			// 请求二维码数据
			DialogUtils.showLoadingDialog(this);
			String api = "https://www.youcku.com/Foreign1/AuctionAPI/share_special_auction?uid=" + accessToken +
					"&special_id=" + getIntent().getStringExtra("special_id");
			presenter.loadDetail(api);

		} else if(StringUtil.isNotEmpty(getIntent().getStringExtra("type")) && "car_detail".equals(getIntent().getStringExtra("type"))){
			setContentView(R.layout.activity_car_share_poster_single);
			fillCarInfo(); // 填充的详情数据

			// 请求二维码数据
			DialogUtils.showLoadingDialog(this);
			String api = "https://www.youcku.com/Foreign1/AuctionAPI/share_auction_detail?uid=" + accessToken +
					"&auction_id=" + getIntent().getStringExtra("auction_id");
			presenter.loadDetail(api);
		} else if ("baling".equals(getIntent().getStringExtra("type"))) {
			setContentView(R.layout.activity_car_share_poster);
			TextView shareHint = findViewById(R.id.tv_start_price);
			RecyclerView recyclerView = findViewById(R.id.rv_acution);

			// This path needs no server call: the cars come from the intent, and the QR code
			// points to a fixed app link.
			ArrayList<BidCarBean> carList = getIntent().getParcelableArrayListExtra("car_list");
			if (carList == null) {
				ToastUtil.show(this, "车辆数据获取失败");
				return;
			}
			shareHint.setVisibility(View.GONE);
			LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(manager);
			SpecialBiddingShareAdapter adapter = new SpecialBiddingShareAdapter(this, carList);
			adapter.setHidePrice(true);
			recyclerView.setAdapter(adapter);

			// Assigned before loadQrCodeImage because the background task reads this view's layout
			// size.
			posterImage = findViewById(R.id.iv_share_poster);
			loadQrCodeImage("https://a.app.qq.com/o/simple.jsp?pkgname=www.youcku.com.youcheku");
		}


		// These IDs are looked up in whichever layout the branch above set, so both poster layouts
		// must contain them.
		scrollView = findViewById(R.id.sv_wrapper);
		TextView startTime = findViewById(R.id.tv_acution_time);
		TextView saveButton = findViewById(R.id.tv_save_image);
		posterImage = findViewById(R.id.iv_share_poster);
		TextView title = findViewById(R.id.tv_toolbar_title);
		TextView shareWx = findViewById(R.id.tv_share_wx_auto);
		TextView shareWxLine = findViewById(R.id.tv_share_moments_auto);

		title.setText("分享海报");
		startTime.setText(getIntent().getStringExtra("start_time") + " 开始");
		saveButton.setOnClickListener(this::onSaveClick);
		shareWxLine.setOnClickListener(this::onShareClick);
		shareWx.setOnClickListener(this::onShareClick);
	}

	/**
	 * Fills the single-car poster from the "car_info" extra and several plain string extras.
	 */
	@SuppressLint({"CheckResult", "SetTextI18n"})
	public final void fillCarInfo() {
		AcutionBean carInfo = getIntent().getParcelableExtra("car_info");
		if (carInfo == null) {
			ToastUtil.showWarning(this, "数据异常");
			return;
		}
		// 车辆图片数据
		String imgUrl = getIntent().getStringExtra("img_path");
		ImageView carImage = findViewById(R.id.iv_car_photo);
		TextView yearName = findViewById(R.id.tv_car_type_name);
		TextView startPrice = findViewById(R.id.tv_start_price);
		TextView carRegisterDate = findViewById(R.id.tv_car_register_date);
		TextView carDistance = findViewById(R.id.tv_car_distance);
		TextView carUse = findViewById(R.id.tv_car_use);
		TextView carLocation = findViewById(R.id.tv_car_location);
		TextView carPlateNumber = findViewById(R.id.tv_car_plate_number);
		LinearLayout priceCol = findViewById(R.id.ll_car_start_price_holder);

		String diskUrl = "";
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.logo_mini);
		if (StringUtil.isNotEmpty(imgUrl)) {
			// Keeps the part of the image URL before "?OSSAccessKeyId", so
			// "a.jpg?OSSAccessKeyId=x" loads as "a.jpg". The length check covers a URL made only
			// of that marker, for which split returns an empty array.
			String[] imgParts = imgUrl.split("\\?OSSAccessKeyId");
			diskUrl = imgParts.length > 0 ? imgParts[0] : imgUrl;
			RequestManager builder = Glide.with(this);
			builder.setDefaultRequestOptions(options);
			builder.load(diskUrl).into(carImage);
		}


		String priceStr = "";
		// Types "1" and "3" show the starting price and "2" hides it. Any other type leaves the
		// price column as the layout defines it.
		switch (carInfo.getType()) {
			case "1":
			case "3":
				priceCol.setVisibility(View.VISIBLE);
				try {
					java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");
					// Converts yuan into units of 万, so "125000" becomes "12.50" and is shown in
					// orange and bold. If parsing fails, priceStr stays "" and the price text is
					// empty.
					String amount = df.format(Double.parseDouble(carInfo.getStarting_price()) * 0.0001);
					priceStr = "<font color='#F86B0D'><b><big>" + amount + "</big></b></font>" +
							" <font color='#F86B0D'> <small>万</small></font>";
				} catch (Exception ignore) {
				}
				// From API 24 fromHtml takes a mode flag. Older versions use the single-argument
				// form.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					startPrice.setText(Html.fromHtml(priceStr, Html.FROM_HTML_MODE_LEGACY));
				} else {
					startPrice.setText(Html.fromHtml(priceStr));
				}
				break;
			case "2":
				priceCol.setVisibility(View.GONE);
				break;
		}
		String strDis = getIntent().getStringExtra("kilometre");
		String distance = "0";
		try {
			// The distance is converted the same way: "85000" becomes "8.50万公里". A null or
			// non-numeric value makes BigDecimal throw, and the display keeps "0".
			java.math.BigDecimal bd = new BigDecimal(strDis);
			java.text.DecimalFormat df = new java.text.DecimalFormat("#0.00");
			BigDecimal mult = bd.multiply(new BigDecimal("0.0001"));
			distance = df.format(mult.doubleValue());
		} catch (Exception ignore) {
		}
		carDistance.setText(distance + "万公里");
		yearName.setText(getIntent().getStringExtra("type_name"));
		carRegisterDate.setText(getIntent().getStringExtra("license_reg_date"));
		carUse.setText(getIntent().getStringExtra("usage_name"));
		String plateNumber = getIntent().getStringExtra("plate_number");
		// Only the first two characters of the plate are shown, so "粤B12345" becomes "粤B". A null
		// or one-character plate is shown as it is.
		if (plateNumber != null && plateNumber.length() > 1) {
			plateNumber = plateNumber.substring(0, 2);
		}
		carPlateNumber.setText(plateNumber);
		carLocation.setText(carInfo.getLocation());
	}

	// 点击保存
	private void onSaveClick(View v) {
		checkPermissionAndSave();
	}

	// 点击分享
	private void onShareClick(View v) {
		// The whole scroll view is captured. The chat button passes 0 and the moments button
		// passes 1, and nothing happens if WeChat is not installed.
		Bitmap image = DrawableUtil.viewToBitmap(scrollView);
		if (v.getId() == R.id.tv_share_wx_auto) {
			if (shareHelper.isInstalled()) {
				Analytics.onEvent("微信分享");
				shareHelper.shareImage(image, 0);
			}
		} else {
			if (shareHelper.isInstalled()) {
				Analytics.onEvent("朋友圈分享");
				shareHelper.shareImage(image, 1);
			}
		}
	}

	// 获取二维码
	public void loadQrCodeImage(String url) {
		// QR creation runs off the UI thread. The result is posted back to the UI only on success,
		// so a failure leaves the poster without a QR code and shows no message.
		TaskExecutor.getInstance().execute(new PriorityTask(1) {
			@Override
			public void execute() {
				// 创建二维码
				Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
				int dstWidth = posterImage.getLayoutParams().width;
				int dstHeight = posterImage.getLayoutParams().height;
				boolean success = QrCodeUtil.createQrCode(url, dstWidth, dstHeight, icon, qrCodeFile);
				if (success) {
					runOnUiThread(ShareImageActivity.this::showQrCode);
				}
			}
		});
	}

	// 展示二维码
	private void showQrCode() {
		Bitmap logoImage = BitmapFactory.decodeFile(this.qrCodeFile.getAbsolutePath());
		posterImage.setImageBitmap(logoImage);
	}

	// 保存图片
	public final void saveImageToGallery() {
		// The view is drawn into a bitmap on the UI thread before the work is handed to the
		// background task.
		final Bitmap image = DrawableUtil.viewToBitmap(scrollView);

		TaskExecutor.getInstance().execute(new PriorityTask(1) {
			@Override
			public void execute() {
				String hint = "图片保存失败！";
				try {
					// 创建目录
					File dir = new File(getFilesDir(), "yhc");
					if (!dir.exists()) {
						dir.mkdir();
					}

					// 创建图片文件
					String imgName = System.currentTimeMillis() + ".jpg";
					File imgFile = new File(dir, imgName);
					// try-with-resources closes the stream. Rethrowing lets the outer catch keep
					// the "保存失败" hint.
					try (FileOutputStream fos = new FileOutputStream(imgFile)) {
						image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					} catch (Exception e) {
						e.printStackTrace();
						throw e;
					}

					try {
						// A FileNotFoundException from the media store insert is only logged, so
						// the hint below still reports success.
						MediaStore.Images.Media.insertImage(getContentResolver(), imgFile.getAbsolutePath(),
								imgName, null);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.fromFile(imgFile)));
					hint = "图片保存成功！";
				} catch (Exception ignored) {
				}
				// Copied into a final variable so the lambda can capture it.
				final String message = hint;
				runOnUiThread(() -> showSaveResult(message));
			}
		});
	}

	private void showSaveResult(String message) {
		ToastUtil.show(this, message);
	}

	// 检查权限
	public void checkPermissionAndSave() {
		// Runtime permissions apply above API 22. Saving starts right away when the helper returns
		// true, and otherwise the user's answer arrives in onRequestPermissionsResult under
		// request code 200.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 200)) {
				saveImageToGallery();
			}
		} else {
			saveImageToGallery();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 200) {
			// An empty grantResults array, which Android delivers when the request is cancelled,
			// counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				saveImageToGallery();
			} else {
				ToastUtil.showWarning(this, "没有权限");
			}
		}
	}

	@Override
	public void onShareResult(int status, Object ret) {
		DialogUtils.dismissLoadingDialog();
		if (status == 200) {
			try {
				// The reply is expected to be JSON with a "url" field. If it is missing or
				// unparsable, the exception is only logged and no QR code appears.
				JSONObject obj = new JSONObject(ret.toString());
				String url = obj.getString("url");
				loadQrCodeImage(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(this, ret.toString());
		}
	}
}
