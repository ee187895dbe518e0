/*
 * Shows a growing list of cars as RecyclerView rows using the shared CarListViewHolder. Callers
 * fill the internal list with addCars, clearCars or replaceCars. Each call mutates carList first
 * and then sends the matching change notification. Binding formats the price, mileage and
 * registration year. It then either shows the same-city label, depending on sameCityFlag, or
 * delegates to bindStatusLabel. Finally it loads the cover image through Glide with a shared
 * placeholder, and it forwards row clicks to the optional CarClickListener.
 */
package www.youcku.com.youcheku.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.NumberFormatUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.bean.CarListBean;

public class SearchAdapter extends RecyclerView.Adapter<CarListViewHolder> {

	public final List<CarListBean> carList;
	public final Context context;
	public RequestOptions placeholderOptions = new RequestOptions();
	public CarClickListener listener;
	/**
	 * Matters only for same-city cars. 0, the default, hides the "同城好车" label, and any other value
	 * shows it.
	 */
	public int sameCityFlag;


	@SuppressLint("CheckResult")
	public SearchAdapter(Context context) {
		this.context = context;
		this.carList = new ArrayList<>();

		// placeholder mutates this options object in place, and its return value is deliberately
		// ignored, hence the CheckResult suppression. Every Glide request made in bind then reuses
		// these options.
		this.placeholderOptions.placeholder(R.mipmap.default_car_icon);

	}

	private void onItemClicked(int index, CarListBean carBean, View view) {
		if (listener != null) listener.onItemClick(view, index, carBean);
	}

	public void addCars(List<CarListBean> carList) {

		this.carList.addAll(carList);

		// The insert starts at the old size. For example, 10 existing cars plus 5 new gives size
		// 15, so the range starts at 10 with a count of 5.
		notifyItemRangeInserted(this.carList.size() - carList.size(), carList.size());

	}

	public void clearCars() {

		this.carList.clear();

		notifyDataSetChanged();

	}

	@Override
	public int getItemCount() {
		return this.carList.size();
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull CarListViewHolder holder, final int position) {
		final CarListBean car = carList.get(position);

		String rmbprice = "-";


		String pri = car.getSales_guidance_price();
		try {
			if (!"0.00".equals(pri)) {
				// Converts the price into units of 万. For example, "125000" gives 12.5, which is
				// formatted as "12.50" followed by a small 万. "0.00" skips this step, and a null
				// or unparsable price throws into the catch; either way the text stays "-".
				double price = Double.parseDouble(pri) * 0.0001;
				rmbprice = "<font><b><big>" + NumberFormatUtil.format(price, "0.00") + "</big></b>" +
						"<small>万</small>" +
						"</font>";
			}
		} catch (Exception e) {

		}

		// The two-argument Html.fromHtml exists only from API 24, so older devices use the
		// one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			holder.plateNumber.setText(Html.fromHtml(rmbprice, Html.FROM_HTML_MODE_LEGACY));
		else
			holder.plateNumber.setText(Html.fromHtml(rmbprice));

		String kilometre = car.getKilometre();//表显里程
		String wkilometre = "0万公里";
		try {
			// For example, "123456" becomes 12.3456 and rounds half-up to 12.35, giving
			// "12.35万公里". "50000" gives "5.0万公里". A null, blank or non-integer value keeps "0万公里".
			float kil = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			wkilometre = kil + "万公里";

		} catch (Exception e) {

		}

		String licenseDate = car.getLicense_reg_date();
		String licenseText = "";
		if (licenseDate != null && !"".equals(licenseDate)) {
			// "2018-05-01" gives "2018年上牌". A value with no dash uses the whole string, and a null
			// or empty date leaves the line starting with " | ".
			String[] split = licenseDate.split("-");
			if (split.length > 0) {
				licenseText = split[0] + "年上牌";
			}
		}
		holder.vin.setText(licenseText + " | " + wkilometre + " | " + car.getColor_name());

		// Only "0" counts as not prepared. Any other value, including null, shows 已整备.
		if ("0".equals(car.getPrepare()))
			holder.dealer.setText("未整备");
		else
			holder.dealer.setText("已整备");

		holder.location.setText(car.getEnvironmental_standards());

		// Same-city cars never reach bindStatusLabel. Their date label is always hidden, and
		// sameCityFlag alone decides the rebate label.
		if ("1".equals(car.getIs_same_city())) {
			holder.date.setVisibility(View.GONE);

			if (sameCityFlag != 0) {

				holder.rebate.setVisibility(View.VISIBLE);
				holder.rebate.setText("同城好车");

			} else holder.rebate.setVisibility(View.GONE);

		} else {
			//按照最新列表数据现在显示当前的状态
			bindStatusLabel(car, holder);
		}

		String image = car.getPic_surface_1();
		// Keeps only the part before "?OSSAccessKeyId"; a URL without it passes through unchanged.
		// A null getPic_surface_1 stays null, so the placeholder shows.
		String[] imageParts = image == null ? new String[0] : image.split("\\?OSSAccessKeyId");
		String imageUrl = imageParts.length > 0 ? imageParts[0] : image;
		RequestManager requestBuilder = Glide.with(context);
		// The placeholder options are set as the manager's defaults just before the load request
		// that uses them.
		requestBuilder.setDefaultRequestOptions(placeholderOptions);
		requestBuilder.load(imageUrl).into(holder.photo);

		// The field names do not match what they show: plateNumber holds the price, vin the
		// registration line, mileage the plate number and price the type name.
		holder.mileage.setText(car.getPlate_number());
		holder.price.setText(car.getType_name());


		// The position is captured at bind time. addCars only appends after existing rows, so
		// earlier captured positions remain correct.
		holder.container.setOnClickListener(v -> onItemClicked(position, car, v));

	}

	@NonNull
	@Override
	public CarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CarListViewHolder(LayoutInflater.from(context).inflate(R.layout.car_item, parent, false));
	}

	/**
	 * The list is cleared and refilled, then fully refreshed, rather than replaced with the
	 * caller's list.
	 */
	public void replaceCars(List<CarListBean> carList) {

		this.carList.clear();

		this.carList.addAll(carList);

		notifyDataSetChanged();

	}

	public void setSameCityFlag(int sameCityFlag) {
		this.sameCityFlag = sameCityFlag;
	}

	/**
	 * Maps the shift status to the date and rebate labels. Status 0 hides both labels. Unknown
	 * values leave both views as they are, and so does pre_sale outside 0 to 2.
	 */
	public final void bindStatusLabel(CarListBean car, CarListViewHolder holder) {
		switch (car.getIs_usercenter_shift()) {
			default:
				break;
			case 0:
				holder.date.setVisibility(View.GONE);
				holder.rebate.setVisibility(View.GONE);
				break;
			case 1:
				holder.date.setText("待上架");
				holder.date.setVisibility(View.VISIBLE);
				holder.rebate.setVisibility(View.GONE);
				break;
			case 2:
				// Any is_sold value other than "0", including null, takes the else branch and
				// shows the is_pre_sale string.
				if ("0".equals(car.getIs_sold())) {
					final int preSale = car.getPre_sale();
					switch (preSale) {
						case 0:
							holder.rebate.setVisibility(View.GONE);
							holder.date.setText("已失效");
							holder.date.setVisibility(View.VISIBLE);
							break;
						case 1:
							holder.date.setVisibility(View.GONE);
							holder.rebate.setText(context.getResources().getString(R.string.can_pre_sale));
							holder.rebate.setVisibility(View.VISIBLE);
							break;
						case 2:
							// pre_sale 2 changes only the rebate label. The date label keeps
							// whatever text and visibility it already had.
							holder.rebate.setVisibility(View.GONE);

							break;
					}
				} else {
					holder.rebate.setVisibility(View.GONE);
					holder.date.setText(context.getResources().getString(R.string.is_pre_sale));
					holder.date.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				holder.rebate.setVisibility(View.GONE);
				holder.date.setText("已下架");
				holder.date.setVisibility(View.VISIBLE);
				break;
		}

	}

	/**
	 * A null listener is allowed, and clicks are then ignored by onItemClicked.
	 */
	public void setListener(CarClickListener listener) {
		this.listener = listener;
	}


}
