/*
 * Shopping-cart screen that shows either the used-car cart (mode other than 2) or the new-car cart
 * (mode 2) in one RecyclerView and reacts to taps on it. onCreateView binds the views,
 * onViewCreated wires the adapter and listeners, and loadCartData asks the presenter for the list
 * that matches mode. The presenter answers through onCartLoaded or onNewCarCartLoaded, which
 * switch between the empty and list layouts and reset the select-all state. Row taps go through
 * onItemChildClick to delete, open detail or sell-type requests. The fields mode, selectedCar,
 * params and invalidCount carry state from a tap to the callback that answers it.
 */
package www.youcku.com.youcheku.fragment.shoppingcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.ShoppingCarView;
import unnamed.JsonUtils;
import unnamed.PreferenceUtil;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.SaleTypeDialog;
import unnamed.ShoppingCarPresenter;
import unnamed.StringUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.CartChangeEvent;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.EditOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.NewCarEditOrderActivity;
import www.youcku.com.youcheku.adapter.mine.ShoppingCarAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.CarSellTypeBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public class ShoppingCarFragment extends MVPBaseFragment<ShoppingCarView, ShoppingCarPresenter>
        implements ShoppingCarView {

    /**
     * View fields are bound by initViews during onCreateView, so they are null before that and
     * must not be touched earlier.
     */
    public TextView cancelView;
    public TextView editView;
    public RecyclerView recyclerView;
    public ImageView selectAllIcon;
    public TextView settleButton;
    public TextView selectAllText;
    public TextView homeButton;
    public View emptyView;
    public TextView titleText;
    public View bottomBar;

    /**
     * Created in onViewCreated; holds both the used-car and new-car lists and tracks which rows
     * are checked.
     */
    public ShoppingCarAdapter adapter;
    /**
     * Found by id cl_carlist and shown or hidden opposite emptyView; the inflated root in
     * onCreateView is a separate local variable with the same name.
     */
    public View contentView;
    /**
     * 2 selects the new-car cart and its endpoints; any other value, including the default 1 and
     * the 0 set by the cancel button, selects the used-car cart.
     */
    public int mode = 1;
    /**
     * Row last tapped on its container; updateCartSellType reads its shopping_cart_id when the
     * dialog choice is sent.
     */
    public CarListBean selectedCar;
    /**
     * Built by buildCarParams on a container tap and handed to the sale-type dialog once
     * onSellTypeResult succeeds, so it must be set before the sell-type request.
     */
    public HashMap<String, String> params;
    public YouCheKuApplication app;
    /**
     * Number of invalid cars sent for deletion; onDeleteResult posts its negative as the
     * cart-count change, e.g. 3 removed cars post -3.
     */
    public int invalidCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // A local variable, so the contentView field is not the inflated root; initViews sets that
        // field to the list container instead.
        View contentView = inflater.inflate(R.layout.shopping_car_content_view, container, false);
        // app must be set here because loadCartData in onViewCreated reads the uid from it.
        app = YouCheKuApplication.getInstance();
        initViews(contentView);
        return contentView;
    }

    @Override
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标题与顶部状态
        titleText.setText(getResources().getString(R.string.null_data_tips_shopcar));
        homeButton.setVisibility(View.VISIBLE);
        // Hides the bottom bar and, in mode 2, the manage button.
        resetTitleBar(mode);

        // 列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.cart_list_divider)));
        adapter = new ShoppingCarAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Child-view clicks inside each row are routed to onItemChildClick with the row position
        // and its bean.
        adapter.setListener(this::onItemChildClick);
        // 事件
        selectAllIcon.setOnClickListener(this::onSelectAllClick);
        settleButton.setOnClickListener(this::submitOrder);
        homeButton.setOnClickListener(this::goToHome);

        // Runs last so the adapter and listeners exist before any load callback arrives.
        loadCartData();
    }

    public final void initViews(View view) {
        cancelView = view.findViewById(R.id.txt_cancel);
        editView = view.findViewById(R.id.txt_manage);
        recyclerView = view.findViewById(R.id.recycler);
        selectAllIcon = view.findViewById(R.id.img_select_all);
        settleButton = view.findViewById(R.id.txt_settlement_car_detail);
        selectAllText = view.findViewById(R.id.txt_all_select);
        homeButton = view.findViewById(R.id.tv_go_to_homepage);
        emptyView = view.findViewById(R.id.ll_carlist);
        contentView = view.findViewById(R.id.cl_carlist);
        titleText = view.findViewById(R.id.tv_title_text);
        bottomBar = view.findViewById(R.id.cl_edit_op);

        editView.setOnClickListener(this::onClick);
        cancelView.setOnClickListener(this::onClick);
    }

    /** 载入购物车：区分二手/新车 */
    public void loadCartData() {
        DialogUtils.showLoading(getActivity());
        if (mode == 2) { // 新车
            String url = "https://www.carmarket.example/Foreign1/NewCarAPI/shopping_cart_list?uid=" + app.getUid() + "&page=1";
            presenter.loadNewCarCartList(url);
        } else {         // 二手车
            String url = "https://www.carmarket.example/Foreign1/ActivityControlAPI/shopping_cart_index?uid=" + app.getUid();
            presenter.loadCartList(url);
        }
    }

    /** 管理状态变更 */
    public void resetTitleBar(int state) {
        bottomBar.setVisibility(View.GONE);
        editView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        cancelView.setText("购物车");
        cancelView.setTextSize(18);
        cancelView.setTextColor(DateUtil.getColor(R.color.color_0135));
        titleText.setText(getResources().getString(R.string.null_data_tips_shopcar));
    }

    /** 模式切换 */
    public void switchMode(int state) {
        mode = state;
        loadCartData();
        resetTitleBar(state);
    }

    /** 提交订单（区分新车/二手车） */
    private void submitOrder(View v) {
        if (mode != 2) {
            // 二手车
            List<CarListBean> selectedCars = adapter.getCheckedCarList();
            // Ids are joined with a trailing comma that is cut off below, e.g. ids 12 and 34 build
            // "12,34," and send "12,34".
            StringBuilder idBuilder = new StringBuilder();
            if (selectedCars != null) {
                for (int i = 0; i < selectedCars.size(); i++) {
                    CarListBean carListBean = selectedCars.get(i);
                    idBuilder.append(carListBean.getCar_id());
                    idBuilder.append(",");
                }
            }
            // Users whose role is the guest role are stopped with an identity-verification toast
            // before any request.
            if (app.getUserInfo() != null && "游客".equals(app.getUserInfo().getRole_desc())) {
                ToastUtil.showMessage(YouCheKuApplication.getAppContext(),getResources().getString(R.string.tips_identity_verify));
                return;
            }
            if (selectedCars != null &&  selectedCars.size() > 0) {
                // Safe only inside this branch: at least one id was appended, so the builder ends
                // with a comma to drop.
                String carIds = idBuilder.substring(0, idBuilder.length() - 1);
                presenter.checkOrderRule("https://www.carmarket.example/Foreign1/ActivityControlAPI/activity_car_order_rule",
                        app.getUid(),
                        carIds, "", app.getSelectedAreaId());
            } else {
                ToastUtil.showMessage(YouCheKuApplication.getAppContext(),"请先选择一辆车");
            }
        } else {
            // 新车
            ArrayList<NewCarOrderDetailBean> list = new ArrayList<>();
            // Each checked new-car row is copied field by field into an order-detail bean for the
            // launch.
            List<HttpResponse.NewCarShoppingCartDetail> checked = adapter.getCheckedNewCarList();
            for (int i = 0; i < checked.size(); i++) {
                HttpResponse.NewCarShoppingCartDetail bean = checked.get(i);
                NewCarOrderDetailBean tmp = new NewCarOrderDetailBean();
                tmp.vin = bean.vin;
                tmp.type_name = bean.type_name;
                tmp.pic = bean.pic;
                tmp.car_id = bean.car_id;
                tmp.base_price = bean.base_price;
                tmp.car_color = bean.car_color;
                tmp.environmental_standards = bean.environmental_standards;
                tmp.location = bean.location;
                list.add(tmp);
            }
            if (list.isEmpty()) {
                ToastUtil.showMessage(getContext(), "请先选择一辆车");
                return;
            }

            // IS_AUDIT_DESC defaults to false, so a user with no stored flag gets the audit tip
            // instead of the order screen.
            if (PreferenceUtil.getBoolean(Objects.requireNonNull(getContext()),
                    "IS_AUDIT_DESC", false)) {
                NewCarEditOrderActivity.launch(getContext(), list, true);
            } else {
                DateUtil.showAuditTip(getContext());
            }
        }
    }

    private void goToHome(View v) {
        // The tab arguments differ by mode so the home button leads to the car source that matches
        // this cart.
        if (mode == 2) {
            ((MainActivity) Objects.requireNonNull(getActivity())).showCarSourceTab(3, 0);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).showCarSourceTab(1, 1);
        }
    }

    /**
     * mode is set on the field, not stored in the empty arguments Bundle, so a fragment the system
     * re-creates from its arguments starts with the default 1.
     */
    public static ShoppingCarFragment newInstance(int mode) {
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.mode = mode;
        return fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCartLoaded(List<CarListBean> cars, List<CarListBean> offLineCars) {
        DialogUtils.dismissLoading();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        // Either list being non-empty shows the list layout, so a cart holding only offline cars
        // is still shown.
        if (cars.size() == 0 && offLineCars.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.setCarData(cars, offLineCars);
        // Every load resets the select-all icon and the "select all" count to 0.
        selectAllIcon.setImageResource(R.drawable.cart_select_all_off_icon);
        selectAllText.setText("全选(0)");

        // 购物车信息加载完毕,刷新外面
        ((MainActivity) Objects.requireNonNull(getActivity())).updateCartBadge(((cars == null ? 0 : cars.size()) + (offLineCars == null ? 0 : offLineCars.size())) + "", false);
    }

    @Override
    public void onDeleteResult(HttpResponse data) {
        DialogUtils.dismissLoading();
        // On failure the server message is shown and the list and cart count are left unchanged.
        if (data.status != 200) {
            ToastUtil.showMessage(getContext(), data.msg);
            return;
        }
        // Reload first, then tell listeners the cart shrank by the invalidCount recorded when the
        // deletion was sent.
        loadCartData();
        // 告知外部购物车数量减少了已删除的失效车辆数
        EventBus.getDefault().post(new CartChangeEvent(-invalidCount));
    }

    @Override
    public void onUpdateResult(int status, Object data) {
        // A successful update reloads so the row shows its new sale terms; failures show the
        // returned data after the failure text.
        if (status == 200) {
            ToastUtil.showResult(getActivity(), "修改成功");
            loadCartData();
        } else {
            ToastUtil.showResult(getActivity(), "修改失败，原因：" + data);
        }
    }

    @Override
    public void onSellTypeResult(int status, Object data) {
        // Two status checks: the outer one from the presenter and the status field inside the JSON
        // body. Other outer statuses than 200 and 404 are ignored.
        if (status == 200) {
            try {
                JSONObject json = (JSONObject) data;
                if (json.getInt("status") != 200) {
                    String msg = json.getString("msg");
                    ToastUtil.showError(getActivity(), msg);
                } else {
                    // The org.json object is turned back into text and parsed by Gson into
                    // CarSellTypeBean, then shown with the params built on the tap.
                    JsonElement jsonElement = new JsonParser().parse(json.toString()).getAsJsonObject();
                    CarSellTypeBean bean = new Gson().fromJson(jsonElement.toString(), CarSellTypeBean.class);
                    showPaymentDialog(params, bean);
                }
            } catch (Exception e) {
                ToastUtil.showError(getActivity(), e.getMessage());
                e.printStackTrace();
            }
        } else if (status == 404) {
            ToastUtil.showError(getActivity(), data.toString());
        }
    }

    @Override
    public void onEditOrderResult(int status, String msg) {
        if (status == 200) {
            // The checked used cars go to the edit-order screen as a parcelable list under
            // "car_list".
            Intent intent = new Intent(getActivity(), EditOrderActivity.class);
            intent.putParcelableArrayListExtra("car_list", (ArrayList) adapter.getCheckedCarList());
            startActivity(intent);
        } else {
            ToastUtil.showMessage(YouCheKuApplication.getAppContext(), msg);
        }
    }

    @Override
    public void onRemoveResult(HttpResponse.RemoveShoppingCart data) {
        DialogUtils.dismissLoading();
        if (data.status != 200) {
            ToastUtil.showMessage(getContext(), data.msg);
            return;
        }
        // Reload, then post -1 because one new car was removed.
        loadCartData();
        // 同步购物车数量发生变化（-1）
        EventBus.getDefault().post(new CartChangeEvent(-1));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSelectionChanged() {
        // 重新拉购物车 + 主动通知外部刷新
        loadCartData();
        EventBus.getDefault().post(new CartChangeEvent(-1));

        if (adapter.isAllChecked()) {
            selectAllIcon.setImageResource(R.drawable.check_on_icon);
        } else {
            selectAllIcon.setImageResource(R.drawable.check_off_icon);
        }
        // The count comes from the checked used-car list only.
        int count = adapter.getCheckedCarList().size();
        selectAllText.setText("全选(" + count + ")");
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View v) {
        // Manage switches to the new-car cart and cancel back to the used-car cart, each only if
        // not already there; the adapter flag is set either way.
        switch (v.getId()) {
            case R.id.txt_manage:
                if (mode != 2) {
                    switchMode(2);
                }
                adapter.setNewCarMode(true);
                break;
            case R.id.txt_cancel:
                if (mode == 2) {
                    switchMode(0);
                }
                adapter.setNewCarMode(false);
                break;
        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    private void onItemChildClick(View view, int position, Object data) {
        switch (view.getId()) {
            // The plate-number view acts as the delete button: used cars are deleted by car_id,
            // new cars are removed with a uid and car_id map.
            case R.id.car_list_item_plate_number:
                if (data instanceof CarListBean) {
                    presenter.deleteShoppingCart("https://www.carmarket.example/Foreign1/ActivityControlAPI/del_shopping_cart",
                            app.getUid(),
                            ((CarListBean) data).getCar_id());
                } else if (data instanceof HttpResponse.NewCarShoppingCartDetail) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", app.getUid());
                    params.put("car_id", ((HttpResponse.NewCarShoppingCartDetail) data).car_id);
                    presenter.removeNewCarCart("https://www.carmarket.example/Foreign1/NewCarAPI/remove_cart", params);
                }
                break;
            // Sends every car in the adapter's invalid list in one request, with car_ids as a JSON
            // array of ids, e.g. ["a","b"].
            case R.id.btn_offine:
                DialogUtils.showLoading(getContext());
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", app.getUid());
                List<String> carIds = new ArrayList<>();
                for (int i = 0; i < adapter.invalidCarList.size(); i++) {
                    carIds.add(adapter.invalidCarList.get(i).car_id);
                }
                // Recorded before the request so onDeleteResult can post the matching negative
                // count.
                invalidCount = adapter.invalidCarList.size();
                params.put("car_ids", JsonUtils.toJson(carIds));
                presenter.deleteInvalidCars("https://www.carmarket.example/Foreign1/NewCarAPI/del_invalid_vehicle", params);
                break;
            // The date view opens the detail screen that matches the row's type, keyed by car_id.
            case R.id.car_list_item_date:
                if (data instanceof CarListBean) {
                    Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                    intent.putExtra("car_id", ((CarListBean) data).getCar_id());
                    startActivity(intent);
                } else if (data instanceof HttpResponse.NewCarShoppingCartDetail) {
                    Intent intent = new Intent(getActivity(), InGarageNewCarDetailActivity.class);
                    intent.putExtra("car_id", ((HttpResponse.NewCarShoppingCartDetail) data).car_id);
                    startActivity(intent);
                }
                break;
            case R.id.shopping_car_list_item_container:
                // The cast requires a used-car row. selectedCar and params are set before the
                // request so onSellTypeResult and updateCartSellType can read them.
                CarListBean car = ((CarListBean) data);
                selectedCar = car;
                buildCarParams(car);
                String url = "https://www.carmarket.example/Foreign1/ActivityControlAPI/get_cart_sell_type_new?uid=" + app.getUid() + "&car_id=" + car.getCar_id();
                presenter.getCartSellType(url);
                break;
            // Refreshes the select-all icon and count after a row's check changes.
            case R.id.car_list_item_check:
                if (data instanceof CarListBean) {
                    if (adapter.isAllChecked()) {
                        selectAllIcon.setImageResource(R.drawable.check_on_icon);
                    } else {
                        selectAllIcon.setImageResource(R.drawable.cart_select_all_off_icon);
                    }
                    int count = adapter.getCheckedCount();
                    selectAllText.setText("全选(" + count + ")");
                } else if (data instanceof HttpResponse.NewCarShoppingCartDetail) {
                    if (adapter.isAllChecked()) {
                        selectAllIcon.setImageResource(R.drawable.check_on_icon);
                    } else {
                        selectAllIcon.setImageResource(R.drawable.cart_select_all_off_icon);
                    }
                    int count = adapter.getCheckedCount();
                    selectAllText.setText("全选(" + count + ")");
                    // For new-car rows this second check sets the icon again, so when not all rows
                    // are checked it ends as check_off_icon rather than cart_select_all_off_icon.
                    if (adapter.isAllChecked()) {
                        selectAllIcon.setImageResource(R.drawable.check_on_icon);
                    } else {
                        selectAllIcon.setImageResource(R.drawable.check_off_icon);
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void onSelectAllClick(View v) {
        // Acts as a toggle: if every row is checked all checks are reset, otherwise
        // updateCheckStates is called and the on icon is shown.
        if (adapter.isAllChecked()) {
            adapter.resetChecks();
            selectAllIcon.setImageResource(R.drawable.cart_select_all_off_icon);
        } else {
            adapter.updateCheckStates();
            selectAllIcon.setImageResource(R.drawable.check_on_icon);
        }
        int count = adapter.getCheckedCount();
        selectAllText.setText("全选(" + count + ")");
    }

    /**
     * Flattens the car into the string map the sale-type dialog shows. The message line is built
     * from the registration date, mileage, usage and emission standard.
     */
    public final void buildCarParams(CarListBean car) {
        params = new HashMap<>();
        params.put("vin", car.getVin());
        params.put("plate_number", car.getPlate_number());
        params.put("location", car.getLocation());
        params.put("Type_name", car.getType_name());
        params.put("car_id", car.getCar_id());
        params.put("type", car.getAdd_type());
        params.put("price", car.getSales_guidance_price());
        String reg_time = "";
        // A date longer than 7 characters keeps its first 7 plus "registered", e.g. "YYYY-MM-DD"
        // becomes "YYYY-MM上牌"; shorter values are used as they are.
        if (car.getLicense_reg_date().length() > 7) {
            reg_time = car.getLicense_reg_date().substring(0, 7) + "上牌";
        } else {
            reg_time = car.getLicense_reg_date();
        }
        String kilometre = car.getKilometre();
        String mileStr = "0万公里";
        try {
            // Kilometres are shown in units of ten thousand, rounded half-up to 2 places, e.g.
            // 123456 gives 12.3456, then 12.35 and "12.35万公里 ". A null or non-integer value throws
            // and leaves "0万公里".
            BigDecimal bg = BigDecimal.valueOf(0.0001 * Integer.parseInt(kilometre)).setScale(2, BigDecimal.ROUND_HALF_UP);
            float value = bg.floatValue();
            mileStr = value + "万公里 ";
        } catch (Exception e) {
        }
        String usage = "";
        if (StringUtil.isNotEmpty(car.getUsage()) && "1".equals(car.getUsage())) {
            usage = "营运 | ";
        } else if (StringUtil.isNotEmpty(car.getUsage()) && "2".equals(car.getUsage()) || "0".equals(car.getUsage())) {
            usage = "非营运 | ";
        } else {
            usage = car.getUsage();
        }
        // Example result: "YYYY-MM上牌 | 12.35万公里 |营运 | " followed by the emission standard.
        params.put("message", reg_time + " | " + mileStr + "|" + usage + car.getEnvironmental_standards());
        params.put("pic", car.getPic_surface_1());
        String au = car.getPre_sale() + "";
        params.put("pre_sale",  au);
        params.put("car_sell_type", car.getCar_sell_type());
    }

    /**
     * Sends the dialog's chosen pay type, down payment, rate, sell type, pick-up day offset and
     * pick-up way for the selectedCar cart entry, then closes the dialog.
     */
    private void updateCartSellType(SaleTypeDialog dialog, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean bean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("shopping_cart_id", selectedCar.getShopping_cart_id());
        params.put("pay_type", bean.getPay_type());
        params.put("first_pay", bean.getFirst_amount());
        params.put("payment_ratio", bean.getRate());
        params.put("add_type", dialog.getSellType() + "");
        params.put("expect_pick_day", dialog.getDayOffset() + "");
        params.put("pick_way", dialog.getPayMode() + "");
        // commission_type_id is added only when the dialog has a non-empty one.
        if (StringUtil.isNotEmpty(dialog.getCommissionTypeId())) {
            params.put("commission_type_id", dialog.getCommissionTypeId());
        }
        presenter.updateShoppingCartSell("https://www.carmarket.example/Foreign1/ActivityControlAPI/update_shopping_cart_sell", params);
        dialog.dismiss();
    }

    public final void showPaymentDialog(HashMap<String, String> params, CarSellTypeBean canSellBean) {
        // Without user info or a role nothing happens; guests get a verification toast instead of
        // the dialog.
        if (app.getUserInfo() != null && app.getUserInfo().getRole_desc() != null) {
            if ("游客".equals(app.getUserInfo().getRole_desc())) {
                ToastUtil.showMessage(YouCheKuApplication.getAppContext(), "请先进行个人认证");
                return;
            }
            SaleTypeDialog dialog = new SaleTypeDialog(getActivity());
            dialog.setExtraInfo(params);
            dialog.setSellTypeBean(canSellBean);
            dialog.setUserType(app.getUserInfo().getRole_desc());
            dialog.show();
            // The dialog's choice is forwarded to updateCartSellType with this dialog, which then
            // dismisses it.
            dialog.setListener(bean -> updateCartSellType(dialog, bean));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onNewCarCartLoaded(HttpResponse.NewCarShoppingCartListData data) {
        DialogUtils.dismissLoading();
        // On failure the current list stays and only the server message is shown.
        if (data.status != 200) {
            ToastUtil.showMessage(getContext(), data.msg);
            return;
        }
        HttpResponse.NewCarShoppingCartList data1 = data.data;
        // Empty layout only when both the valid and invalid new-car lists are empty. Unlike
        // onCartLoaded, no badge update is made here.
        if (data1.data.size() == 0 && data1.invalid_data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
        adapter.setNewCarData(data1.data, data1.invalid_data);
        selectAllIcon.setImageResource(R.drawable.cart_select_all_off_icon);
        selectAllText.setText("全选(0)");
    }
}
