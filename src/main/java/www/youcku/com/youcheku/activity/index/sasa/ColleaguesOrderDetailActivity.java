/*
 * Shows the detail of one store order fetched by its store_order_id. onCreate sends the request
 * through the presenter, and onDetailResult casts the response data to ColleaguesOrderDetailBean.
 * The layout is chosen by comparing accessToken with the order's buyer_id: a match is shown as a
 * purchase with the merchant's contact, and anything else as a sale with the buyer's contact.
 * Tapping the header dials the shown number once CALL_PHONE is granted. Tapping the car card opens
 * AccompanyCarDetailActivity.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import unnamed.ColleaguesOrderDetailPresenter;
import unnamed.ColleaguesOrderDetailView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.PermissionHelper;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ColleaguesOrderDetailBean;
import www.youcku.com.youcheku.databinding.ActivityColleaguesOrderDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 订单详情界面
 */
public class ColleaguesOrderDetailActivity extends MVPBaseActivity<ColleaguesOrderDetailView, ColleaguesOrderDetailPresenter>
        implements ColleaguesOrderDetailView {
    public ActivityColleaguesOrderDetailBinding binding;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Dials whichever number onDetailResult captured, which may be the merchant's or the buyer's.
     * When the permission check returns false, nothing is dialled on this tap.
     */
    private void callSeller(String tel, View view) {
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CALL_PHONE, 1))
            startActivity(DateUtil.dialIntent(tel));
    }

    private void openCarDetail(ColleaguesOrderDetailBean data, View view) {
        Intent intent = new Intent(this, AccompanyCarDetailActivity.class);
        // isShowBottom false is passed so the car detail screen can hide its bottom part when
        // opened from an order.
        intent.putExtra("car_id", data.getStore_cars_id());
        intent.putExtra("isShowBottom", false);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColleaguesOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String orderId = getIntent().getStringExtra("store_order_id");
        // Returning here also skips attaching the back-button listener below.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast(this, "缺少订单id");
            return;
        }
        // The dialog stays up until onDetailResult dismisses it.
        DialogUtils.showLoadingDialog(this);
        final String url = "https://www.carhub.example/Foreign1/HighQualityAPI/store_order_details?uid=" + accessToken + "&store_order_id=" + orderId;
        presenter.loadBaseBean(url);

        binding.ivImage.setOnClickListener(view -> {
            onBackClicked(view);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailResult(BaseBean t) {
        DialogUtils.dismissLoadingDialog();
        // Any status other than 200 shows the server's message and leaves the views unfilled.
        if (t.getStatus() != 200) {
            ToastUtil.showToast(this, t.getMsg());
            return;
        }
        Object data = t.getData();
        final ColleaguesOrderDetailBean detail = (ColleaguesOrderDetailBean) data;
        if (detail == null) {
            ToastUtil.showToast(this, "数据有误");
            return;
        }
        // accessToken is the same value sent as uid in the request, so a match means the signed-in
        // user bought this car.
        if (accessToken.equals(detail.getBuyer_id())) {
            //购买订单
            binding.tvTime.setText("下单时间：");
            binding.tvTitles.setText(DateUtil.formatDate(detail.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
            // A purchase hides the amount and address rows and relabels the two contact rows to
            // the merchant's name and phone.
            binding.tvAmount.setVisibility(View.GONE);
            binding.tvAddress.setVisibility(View.GONE);
            binding.tvCompany.setText("商家姓名：");
            binding.tvAgency.setText("商家电话：");
            binding.tvDevice.setText(detail.getContact_name());
            // In both branches tvDevice carries the contact name and tvOrderState the phone.
            binding.tvOrderState.setText(detail.getContact_way());
            final String tel = detail.getContact_way();
            binding.headerLayout.setOnClickListener(view -> {
                callSeller(tel, view);
            });
        } else {
            //售出订单
            binding.tvTime.setText("创建时间：");
            binding.tvTitles.setText(DateUtil.formatDate(detail.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
            // A sale shows the amount row and puts the formatted sale time into tvAddress. The
            // contact labels keep their layout text.
            binding.tvAmount.setVisibility(View.VISIBLE);
            binding.tvAddress.setText(DateUtil.formatDate(detail.getSale_time(), "yyyy-MM-dd HH:mm:ss"));
            binding.tvDevice.setText(detail.getBuyer_name());
            final String tel = detail.getBuyer_tel();
            binding.tvOrderState.setText(tel);
            binding.headerLayout.setOnClickListener(view -> {
                callSeller(tel, view);
            });
        }

        //订单编号
        binding.tvOrderNumber.setText(detail.getOrder_sn());
        binding.tvRemark.setText(detail.getRemark());
        // The city tag needs location longer than 2 characters. If plate_number is also longer
        // than 2, only the first two characters of each are used: location "ABCD", plate "XY123"
        // and type "T" give "[AB XY]T". A short or null plate gives "[ABCD]T", and a short or null
        // location gives just "T".
        if (detail.getLocation() != null && detail.getLocation().length() > 2) {
            if (detail.getPlate_number() != null && detail.getPlate_number().length() > 2) {
                binding.includeItem.carCity.setText("[" + detail.getLocation().substring(0, 2) + " " + detail.getPlate_number().substring(0, 2) + "]" + detail.getType_name());
            } else {
                binding.includeItem.carCity.setText("[" + detail.getLocation() + "]" + detail.getType_name());
            }
        } else {
            binding.includeItem.carCity.setText(detail.getType_name());
        }
        // The price view holds the plate number, and the formatted car price goes into carModel
        // below.
        binding.includeItem.price.setText(detail.getPlate_number());
        ImageLoader.getInstance().display(this, binding.includeItem.imageCar, DateUtil.toAbsoluteUrl(detail.getCar_pic_url()), R.mipmap.image_placeholder);

        // Values are concatenated as they are, so a null field appears as the text "null".
        binding.includeItem.parameter.setText(detail.getLicense_reg_date() + "上牌 | " + detail.getKilometre()
                + "公里 | " + detail.getEnvironmental_standards());
        CharSequence priceText = PriceFormatUtils.format(detail.getCar_price(), "");
        binding.includeItem.carModel.setText(priceText);
        binding.includeItem.getRoot().setOnClickListener(v -> openCarDetail(detail, v));

        // The order view has no sale state or days field, so these two card slots are hidden.
        binding.includeItem.configure.setVisibility(View.GONE);
        binding.includeItem.myPrice.setVisibility(View.GONE);
    }
}
