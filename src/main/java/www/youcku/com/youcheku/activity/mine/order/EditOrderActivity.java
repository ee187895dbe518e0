/*
 * Builds and submits an order confirmation screen for one or more cars. Creating the screen only
 * requests member info. When that reply parses, showOrderStatus stores the user, reads the cars
 * from the intent, groups them, fills the list and totals, and binds the clicks, so those fields
 * stay null until then. Cars that share add type, pay type and payment ratio form one group, and
 * each group becomes one order entry in orderData. Confirming opens a sign-password popup whose
 * confirm button runs the rule check in loadOrderRule; its success callback calls submitOrder, and
 * the reply in showOrderData opens the success page.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.OrderPresenter;
import unnamed.OrderView;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.CartChangeEvent;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.EditOrderAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.CarSellTypeBean;
import www.youcku.com.youcheku.bean.EditOrderDataBean;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.databinding.ActivityEditOrderBinding;
import www.youcku.com.youcheku.databinding.AppTopWhiteLayoutBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Acts as its own OrderView: the presenter answers through showOrderStatus, showOrderList and
 * showOrderData, each with a code where only 200 is handled as success.
 */
public class EditOrderActivity extends MVPBaseActivity<OrderView, OrderPresenter> implements OrderView {
    public AppTopWhiteLayoutBinding topBinding;
    public ActivityEditOrderBinding bindingLocal;

    /**
     * Groups of cars built by groupCars; the adapter is given this same list and getGroupedCars
     * returns it.
     */
    public final ArrayList<ArrayList<CarListBean>> groupedCars = new ArrayList<>();
    /**
     * One inner list per group, each holding a single EditOrderDataBean; submitOrder flattens it
     * into the order_data JSON array.
     */
    public final ArrayList<ArrayList<EditOrderDataBean>> orderData = new ArrayList<>();

    /**
     * Collects the ids of every car that has a pay type, comma-joined; its text, minus the
     * trailing comma, becomes carIds for the rule check.
     */
    public final StringBuilder carIdBuilder = new StringBuilder();

    /**
     * Keeps at least one integer digit and exactly two decimals, e.g. 5 becomes "5.00" and 1234.5
     * becomes "1234.50".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public List<CarListBean> carList;
    /**
     * Single-car values read from the "map" intent extra; null when the screen is opened with a
     * car list.
     */
    public HashMap orderMap;

    public EditOrderAdapter adapter;

    /**
     * True when the cars came from the "car_list" extra; it picks the from value "2" rather than
     * "1" in each order entry and is passed on to the success page.
     */
    public boolean fromCarList;
    public String carIds;
    public int carCount;
    /**
     * Set to true once any car has a transfer deposit and never reset here; showTotalPrice reads
     * it when deciding whether to show the deposit rows.
     */
    public boolean hasDeposit = false;

    public PopupWindow popupWindow;
    /**
     * Code typed in the popup, captured when input completes and sent as sign_password by
     * submitOrder.
     */
    public String signPassword;

    /**
     * Free-deposit count taken from member info; it is 0 when that value is empty.
     */
    public int freeDepositCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);

        bindingLocal = ActivityEditOrderBinding.inflate(getLayoutInflater());
        setContentView(bindingLocal.getRoot());

        // Bound to the same root, so the title bar views are looked up inside the order layout.
        topBinding = AppTopWhiteLayoutBinding.bind(bindingLocal.getRoot());
        topBinding.titleText.setText("确认订单");

        // All list and price setup waits for the member-info reply handled in showOrderStatus.
        requestMemberInfo();
    }

    @Override
    public void showOrderList(int code, Object message) {
        if (code == 200) {
            // Confirm flow: sign-password popup, then this rule check, then submitOrder. The
            // loading shown in loadOrderRule stays up until showOrderData dismisses it, so
            // only the failure branch dismisses it here.
            submitOrder();
        } else {
            DialogUtils.dismissLoading();

            ToastUtil.showMessage(YouCheKuApplication.getAppContext(), String.valueOf(message));
        }
    }

    @Override
    public void showOrderStatus(int code, Object data) {
        if (code == 200) {
            // Any parse error or failure in the setup below, such as a missing pre_sale value,
            // ends in the catch and shows a single toast.
            try {
                Gson gson = new Gson();
                UserData userData = gson.fromJson(String.valueOf(data), UserData.class);
                if (userData != null) {
                    UserData.UserInfoBean userInfoBean = userData.getUser_info();
                    if (userInfoBean != null) {
                        application.setUserInfo(userInfoBean);

                        // Order matters: groupCars needs carList from readIntentData, and the
                        // confirm button is bound only after the groups and totals exist.
                        readIntentData();

                        groupCars();

                        bindClickListeners();

                        String freeDepositCountStr = userInfoBean.getDeposit_free_num();
                        // For example "3" gives 3, and an empty string gives 0.
                        freeDepositCount = !StringUtil.isNotEmpty(freeDepositCountStr) ? 0 : Integer.parseInt(freeDepositCountStr);
                    }
                }
            } catch (Exception e) {
                ToastUtil.showError(this, "数据解析错误");
            }
        }
    }

    @Override
    public void showOrderData(int code, Object data) {
        // Cast before the code check because the failure branch also reads its message from the
        // response.
        BaseBean<OrderBean.OrderDataBean> response = (BaseBean<OrderBean.OrderDataBean>) data;
        if (code == 200) {
            // Posts the negative number of ordered cars, e.g. -3 for three cars, so subscribers
            // can lower their cart count.
            EventBus.getDefault().post(new CartChangeEvent(-carList.size()));

            PlaceOrderSuccessActivity.start(this, response.getData().getOrder_id(), false, fromCarList);
        } else {
            ToastUtil.showMessage(YouCheKuApplication.getAppContext(), response.getMsg());
        }

        // Dismissed in both branches, closing the loading that loadOrderRule opened.
        DialogUtils.dismissLoading();
    }

    // 处理点击关闭页面
    private void closeActivity(View v) {
        this.finish();
    }

    // 处理点击确认订单
    private void onConfirmClick(View v) {
        // A value of 1 means the user has a sign password, so the popup asks for it. Otherwise
        // DateUtil.promptSignPassword is called and the order flow does not start from this click.
        if (application.getUserInfo() != null && application.getUserInfo().getIs_contract_sign_password() == 1) {
            // The null price hides both the title and the price views in the popup.
            showSignDialog("请输入签署（验证）确认", null);
        } else {
            DateUtil.promptSignPassword(EditOrderActivity.this);
        }
    }

    /**
     * 查询订单确认协议
     */
    public final void loadOrderRule() {
        DialogUtils.showLoading(this);

        // carIds must already be built by buildOrderData; the fourth argument is sent empty, and
        // the reply goes to showOrderList.
        presenter.loadOrderList("https://api.shop.example/Foreign1/ActivityControlAPI/activity_car_order_rule", accessToken, carIds, "", application.getSelectedAreaId());
    }

    // 获取会员信息
    public void requestMemberInfo() {
        String uid = this.accessToken;
        // The uid query parameter carries accessToken; the reply arrives in showOrderStatus.
        String url = "https://api.shop.example/Foreign1/PersonalAPI/get_member_info?uid=" + uid;
        presenter.requestOrderStatus(url);
    }

    /**
     * Places each car in the first group whose leading car matches its add type, pay type and
     * payment ratio, keeping list order. For example, A(1,1,30), B(2,1,30) and C(1,1,30) give [A,
     * C] and then [B]. The list is then set up, and totals are computed from the groups.
     */
    public final void groupCars() {
        for (int i = 0; i < carList.size(); i++) {
            CarListBean mCarListBean = carList.get(i);

            boolean isAdded = false;

            // Finds cars already claimed by an earlier group's forward scan, so that the same car
            // instance never starts a second group.
            for (int j = 0; j < groupedCars.size(); j++) {
                if (groupedCars.get(j).contains(mCarListBean)) {
                    isAdded = true;
                }
            }

            if (!isAdded) {
                ArrayList<CarListBean> group = new ArrayList<>();
                group.add(mCarListBean);

                // Only later cars are scanned, because any earlier match would already have
                // claimed this car.
                for (int j = i + 1; j < carList.size(); j++) {
                    CarListBean car = carList.get(j);

                    // These values must be non-null on the group's leading car, since equals is
                    // called on them.
                    if (mCarListBean.getAdd_type().equals(car.getAdd_type()) && mCarListBean.getPay_type().equals(car.getPay_type()) &&
                            mCarListBean.getPay_type_data().getPayment_ratio().equals(car.getPay_type_data().getPayment_ratio())) {
                        group.add(car);
                    }
                }

                groupedCars.add(group);
            }
        }

        // 初始化列表
        initRecyclerView();

        // 处理界面数据
        buildOrderData(groupedCars);
    }

    // 加载数据
    public void buildOrderData(ArrayList<ArrayList<CarListBean>> data) {
        // Clears the entries so that a rebuild does not duplicate groups; the three totals start
        // at zero with two decimal places.
        orderData.clear();

        BigDecimal totalPrice = new BigDecimal("0.00");
        BigDecimal guidePrice = new BigDecimal("0.00");
        BigDecimal depositFee = new BigDecimal("0.00");

        int mDepositCount = 0;

        for (int i = 0; i < data.size(); i++) {
            ArrayList<EditOrderDataBean> list = new ArrayList<>();

            StringBuilder moreB = new StringBuilder();

            StringBuilder carDepositsTemp = new StringBuilder();
            String carDeposits = "";

            for (int k = 0; k < data.get(i).size(); k++) {
                // Guide prices are summed for every car, whether priced or not; blank values are
                // skipped.
                String temp = data.get(i).get(k).getSales_guidance_price();
                if (!BlankUtils.isEmpty(temp)) {
                    guidePrice = guidePrice.add(new BigDecimal(temp));
                }

                // Cars without a pay type add nothing to the ids, the order entries or the payment
                // totals.
                if (StringUtil.isNotEmpty(data.get(i).get(k).getPay_type())) {
                    carIdBuilder.append(data.get(i).get(k).getCar_id()).append(",");

                    moreB.append(data.get(i).get(k).getCar_id());
                    moreB.append(",");

                    carDepositsTemp.append(data.get(i).get(k).getCar_id());
                    carDepositsTemp.append("_");
                    // Each deposit token has the form id_flag, e.g. "12_0"; a flag of 0 makes that
                    // car's deposit count toward the fee below.
                    carDepositsTemp.append(data.get(i).get(k).getShowFreeDepositBt());
                    carDepositsTemp.append(",");

                    CarListBean.PayTypeDataBean payTypeDataBean = data.get(i).get(k).getPay_type_data();

                    // 定金
                    String first_payment = payTypeDataBean.getFirst_payment();
                    // 二次
                    String second_payment = payTypeDataBean.getSecond_payment() + "";
                    // 尾款
                    String balance_payment = payTypeDataBean.getBalance_payment() + "";

                    // 保留两位小数
                    if (StringUtil.isNotEmpty(first_payment)) {
                        // Each non-empty amount is reformatted to two decimals before one of them
                        // is chosen as the price.
                        first_payment = decimalFormat.format(new BigDecimal(first_payment));
                    }
                    if (StringUtil.isNotEmpty(second_payment)) {
                        second_payment = decimalFormat.format(new BigDecimal(second_payment));
                    }
                    if (StringUtil.isNotEmpty(balance_payment)) {
                        balance_payment = decimalFormat.format(new BigDecimal(balance_payment));
                    }

                    String price = "0.00";

                    // Pay types 1 and 2 charge the first payment, type 3 the second and type 4 the
                    // balance; any other type leaves the price at 0.00.
                    switch (data.get(i).get(k).getPay_type()) {
                        case "1":
                        case "2":
                            price = first_payment;
                            break;
                        case "3":
                            price = second_payment;
                            break;
                        case "4":
                            price = balance_payment;
                            break;
                    }

                    // 处理是否有保证金
                    if (!BlankUtils.isEmpty(data.get(i).get(k).getOwnership_transfer_deposit())) {
                        // 有过户保证金
                        hasDeposit = true;

                        // Only deposits with flag 0 add to the count and the fee. For pay type 4
                        // the deposit also joins the total: a balance of 10000.00 plus a deposit
                        // of 2000 gives a total of 12000.00, a fee of 2000 and a count of 1.
                        if (data.get(i).get(k).getShowFreeDepositBt() == 0) {
                            mDepositCount++;

                            depositFee = depositFee.add(new BigDecimal(data.get(i).get(k).getOwnership_transfer_deposit()));

                            if ("4".equals(data.get(i).get(k).getPay_type())) {
                                totalPrice = totalPrice.add(new BigDecimal(data.get(i).get(k).getOwnership_transfer_deposit()));
                            }
                        }
                    }

                    totalPrice = totalPrice.add(new BigDecimal(price));
                }
            }

            EditOrderDataBean dataBean = new EditOrderDataBean();
            // Strips the trailing comma, e.g. "12,15," becomes "12,15"; the value is empty when no
            // car in the group had a pay type.
            dataBean.setCar_ids(StringUtil.isNotEmpty(moreB.toString()) ? moreB.delete(moreB.length() - 1, moreB.length()).toString() : "");

            // Group-level fields come from the leading car; pay type and ratio are equal across
            // the group by construction.
            dataBean.setPay_type(data.get(i).get(0).getPay_type());
            dataBean.setPayment_ratio(data.get(i).get(0).getPay_type_data().getPayment_ratio());
            dataBean.setCondition_name_title(data.get(i).get(0).getPay_type_data().getCondition_name_title());
            dataBean.setCommission_type_id(data.get(i).get(0).getPay_type_data().getCommission_type_id());

            if (StringUtil.isNotEmpty(data.get(i).get(0).getAdd_type())) {
                // Add types 1, 2 and 3 map to order types "6", "1" and "4"; any other value leaves
                // the type unset.
                switch (data.get(i).get(0).getAdd_type()) {
                    case "1":
                        dataBean.setType("6");
                        break;
                    case "2":
                        dataBean.setType("1");
                        break;
                    case "3":
                        dataBean.setType("4");
                        break;
                }
            }

            // Only the single-car path sends the pickup day and pickup way.
            if (fromCarList) {
                dataBean.setFrom("2");
            } else {
                dataBean.setFrom("1");
                dataBean.setExpect_day(data.get(i).get(0).getExpect_pick_day());
                dataBean.setPick_way(data.get(i).get(0).getPick_way());
            }

            // Applies the same trailing-separator strip to the deposit tokens, e.g. "12_0,15_1,";
            // the value stays empty when there are no tokens.
            carDeposits = StringUtil.isNotEmpty(carDepositsTemp.toString()) ? carDepositsTemp.delete(carDepositsTemp.length() - 1, carDepositsTemp.length()).toString() : carDeposits;
            dataBean.setCar_deposits(carDeposits);

            list.add(dataBean);

            orderData.add(list);
        }

        if (carIdBuilder.length() > 0) {
            carIdBuilder.delete(carIdBuilder.length() - 1, carIdBuilder.length());
        }

        // Holds the comma-joined ids, e.g. "12,15", that loadOrderRule later sends.
        carIds = carIdBuilder.toString();

        // 计算总价
        showTotalPrice(totalPrice, guidePrice, depositFee, mDepositCount);
    }

    // 处理点击事件监听
    public final void bindClickListeners() {
        topBinding.arrowImage.setOnClickListener(this::closeActivity);
        bindingLocal.textOne.setOnClickListener(this::onConfirmClick);
    }

    // 处理RecyclerView
    public final void initRecyclerView() {
        bindingLocal.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shp_line_height_1dp_f8f8f8)));

        bindingLocal.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new EditOrderAdapter(this, groupedCars);
        bindingLocal.recyclerView.setAdapter(adapter);
    }

    // 读取intent数据
    public final void readIntentData() {
        carList = new ArrayList<>();

        // The "map" extra takes precedence over "car_list". With neither extra, carList stays
        // empty and no groups are built.
        orderMap = (HashMap) getIntent().getSerializableExtra("map");
        CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean sellNameBean = getIntent().getParcelableExtra("sellNameBean");
        ArrayList<CarListBean> car_list = getIntent().getParcelableArrayListExtra("car_list");

        if (orderMap != null) {
            fromCarList = false;

            CarListBean carListBean = new CarListBean();

            CarListBean.PayTypeDataBean payTypeDataBean = new CarListBean.PayTypeDataBean();
            carListBean.setPay_type_data(payTypeDataBean);

            carListBean.setCar_id((String) orderMap.get("car_id"));
            carListBean.setVin((String) orderMap.get("vin"));
            carListBean.setPlate_number((String) orderMap.get("plate_number"));
            carListBean.setLocation((String) orderMap.get("location"));
            carListBean.setType_name((String) orderMap.get("Type_name"));
            carListBean.setSales_guidance_price((String) orderMap.get("price"));
            carListBean.setPic_surface_1((String) orderMap.get("pic"));
            // pre_sale must be present and numeric; otherwise this line throws into the catch in
            // showOrderStatus.
            carListBean.setPre_sale(Integer.parseInt(orderMap.get("pre_sale").toString()));
            carListBean.setOwnership_transfer_deposit(orderMap.get("ownership_transfer_deposit") == null ? "" : orderMap.get("ownership_transfer_deposit").toString());

            carListBean.setExpect_pick_day(getIntent().getStringExtra("expect_pick_day"));
            carListBean.setPick_way(getIntent().getStringExtra("pick_way"));
            carListBean.setAdd_type(getIntent().getStringExtra("type"));
            carListBean.setLicense_reg_date(getIntent().getStringExtra("license_reg_date"));
            carListBean.setKilometre(getIntent().getStringExtra("kilometre"));
            carListBean.setColor_name(getIntent().getStringExtra("color_name"));
            carListBean.setEnvironmental_standards(getIntent().getStringExtra("environmental_standards"));
            carListBean.setPrepare(getIntent().getStringExtra("prepare"));

            // Without sellNameBean the car has no pay type, so buildOrderData skips its id and its
            // price.
            if (sellNameBean != null) {
                carListBean.setPay_type(sellNameBean.getPay_type());

                payTypeDataBean.setFirst_payment(sellNameBean.getFirst_amount());
                payTypeDataBean.setSecond_payment(sellNameBean.getSec_amounts());
                payTypeDataBean.setPayment_ratio(sellNameBean.getRate());
                payTypeDataBean.setBalance_payment(sellNameBean.getAmounts());

                payTypeDataBean.setName(sellNameBean.getName());
                payTypeDataBean.setChoice(sellNameBean.getChoise());
            }
            // A missing title or commission id becomes an empty string rather than null.
            payTypeDataBean.setCondition_name_title(getIntent().getStringExtra("condition_name_title") == null ? "" : getIntent().getStringExtra("condition_name_title"));
            payTypeDataBean.setCommission_type_id(getIntent().getStringExtra("commission_type_id") == null ? "" : getIntent().getStringExtra("commission_type_id"));

            carList.add(carListBean);
        } else if (car_list != null) {
            fromCarList = true;

            carList.addAll(car_list);
        }
    }

    // 获取所有订单数据
    public ArrayList<ArrayList<CarListBean>> getGroupedCars() {
        return groupedCars;
    }

    // 显示总价、数量
    @SuppressLint("SetTextI18n")
    public final void showTotalPrice(BigDecimal totalPrice, BigDecimal guidePrice, BigDecimal depositFee, int mDepositCount) {
        // Splits the decimal text so the whole part can be drawn larger, e.g. 12000.5 gives
        // "12000" and "5", and the fraction is then padded to "50".
        String[] split = totalPrice.toString().split("\\.");
        String wholePart;
        String fractionPart = "";

        if (split.length > 1) {
            wholePart = split[0];
            fractionPart = split[1];
            // 如果小数只有一位，手动补齐
            if (fractionPart.length() == 1) {
                fractionPart = fractionPart + "0";
            }
        } else {
            wholePart = Arrays.toString(split);
        }

        String fromHtml = "<font color='#FF8F00'><big>¥ " + wholePart + ".</big>" + fractionPart + " </font>";
        // The flags overload of fromHtml exists from API 24 on; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bindingLocal.textTemple.setText(Html.fromHtml(fromHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            bindingLocal.textTemple.setText(Html.fromHtml(fromHtml));

        }

        // Shows the sum of guide prices from every car.
        bindingLocal.textPhone.setText("¥" + guidePrice.toString());

        // When both BlankUtils checks on the count and fee text hold, hasDeposit chooses between
        // showing the deposit rows and hiding them; otherwise the rows are shown.
        if (BlankUtils.isEmpty(mDepositCount + "") && BlankUtils.isEmpty(depositFee.toString())) {
            if (hasDeposit) {
                showDepositFee(depositFee, mDepositCount);
            } else {
                bindingLocal.textCarAddress.setVisibility(View.GONE);
                bindingLocal.textOrderTime.setVisibility(View.GONE);
            }
        } else {
            showDepositFee(depositFee, mDepositCount);
        }
    }

    // 提交订单
    public final void submitOrder() {
        // Dismisses the loading that loadOrderRule opened, because no request follows on this
        // path.
        if (orderData == null || orderData.size() == 0) {
            DialogUtils.dismissLoading();
            ToastUtil.showWarning(this, "数据获取失败");

            return;
        }

        String jsonStr = new Gson().toJson(orderData);
        // Flattens the nested groups into one array, e.g. [[{a}],[{b}]] becomes [{a},{b}].
        String data = "[" + jsonStr.replace("],[", ",").replace("[", "").replace("]", "") + "]";

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("sign_password", signPassword);
        map.put("order_data", data);

        presenter.loadOrderData("https://api.shop.example/Foreign1/OrderAPI/confirmation_order", map);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSignDialog(String title, String price) {
        //获取内容视图
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        //获取内容根视图
        View view = decorView.getChildAt(0);

        View contentView = View.inflate(this, R.layout.pop_payment_password, null);
        TextView confirmTv = contentView.findViewById(R.id.pop_payment_bt_confirm);

        TextView titleTv = contentView.findViewById(R.id.pop_payment_title);
        TextView priceTv = contentView.findViewById(R.id.pop_payment_price);

        TextView tv = contentView.findViewById(R.id.pop_payment_password_tv);
        String tipText = "为了保障您的账户安全\n" +
                "查看合同前请确认签署（验证）密码\n" +
                "本步骤只验证未进行签署";
        tv.setText(tipText);

        titleTv.setText(title);
        // onConfirmClick passes null, so both the title and price views are hidden and the title
        // text set above is not seen.
        if (price == null) {
            titleTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BigDecimal bigDecimal = new BigDecimal(price);
                bigDecimal.setScale(2);
                // If BigDecimal rejects the price, the catch shows the raw text instead.
                String priceText = decimalFormat.format(bigDecimal.doubleValue());
                priceTv.setText("¥ " + priceText);
            } catch (Exception e) {
                e.printStackTrace();
                priceTv.setText("¥ " + price);
            }
        }

        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 处理点击取消
        contentView.findViewById(R.id.pop_payment_password_cancel).setOnClickListener(this::dismissPopup);
        // 密码输入框
        CodeInputView codeInputView = contentView.findViewById(R.id.pop_payment_input_password);
        // The confirm button is enabled only while a complete code is entered, and the code is
        // stored as soon as input completes.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String s) {
                // 输入完成
                signPassword = s;

                confirmTv.setEnabled(true);
                confirmTv.setBackground(getDrawable(R.drawable.shp_bt_confirm_bg));
                confirmTv.setTextColor(getResources().getColor(R.color.color_ffffff));
            }

            @Override
            public void onInputIncomplete() {
                confirmTv.setEnabled(false);
                confirmTv.setBackground(getDrawable(R.drawable.shp_bt_cancel_bg));
                confirmTv.setTextColor(getResources().getColor(R.color.color_999999));
            }
        });

        // 处理点击确认验证
        confirmTv.setOnClickListener(v -> onVerifyCodeClick(codeInputView, v));
        // Focusing the input at once lets the user type the code without tapping it first.
        codeInputView.requestInputFocus();

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.dialog_menu_animStyle);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 60% opacity while the popup shows; restoreWindowAlpha resets it to
        // full when the popup is dismissed.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        //设置外部不可点击
        popupWindow.setOutsideTouchable(false);
        /* 设置弹出窗口特征 */
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Any dismissal, whether from cancel or elsewhere, restores the window opacity.
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 展示保证金
     *
     * @param depositFee   费用总计
     * @param mDepositCount 数量
     */
    @SuppressLint("SetTextI18n")
    public final void showDepositFee(BigDecimal depositFee, int mDepositCount) {
        // The rows are made visible here because showTotalPrice may have hidden them on an earlier
        // pass.
        bindingLocal.textCarAddress.setVisibility(View.VISIBLE);
        bindingLocal.textOrderTime.setVisibility(View.VISIBLE);

        bindingLocal.textCarAddress.setText("过户保证金(" + mDepositCount + "台)");
        bindingLocal.textOrderTime.setText("¥" + depositFee.toString());

        // Tapping the deposit label opens a fixed notice about the transfer deposit.
        bindingLocal.textCarAddress.setOnClickListener(this::showDepositNotice);
    }

    // 处理点击查看过户保证金说明
    private void showDepositNotice(View view) {
        String notice = "为保护商家以及本平台双方权益，每台车辆将冻结2000元过户保证金（以车辆实际页面为准），在车辆完成过户并上传过户凭证审核通过后自动解冻到您的账户余额中";

        DialogUtils.showNoticeDialog(this, "温馨提示", notice, "我知道了");
    }

    /**
     * The popup stays open; only the keyboard is hidden before the rule check starts.
     */
    private void onVerifyCodeClick(CodeInputView codeInputView, View v1) {
        KeyboardUtil.hideKeyboard(codeInputView);

        loadOrderRule();
    }

    // 关闭Pop
    private void dismissPopup(View v) {
        // The check lets cancel be tapped safely when the popup is already closed or was never
        // created.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // 关闭PopupWindow恢复透明度
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Undoes the 0.6 dimming applied in showSignDialog.
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
