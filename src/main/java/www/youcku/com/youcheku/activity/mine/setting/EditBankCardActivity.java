/*
 * Edits one saved bank card: it shows the card and lets the user change the bank, province, branch
 * and common-card flag, then save or delete it. onCreate fills the form from the "bank_bean" extra
 * and starts two requests, for the bank list and the province list, behind one loading dialog that
 * each callback dismisses. The bank and the branch are picked in other screens started with
 * request codes 103 and 111, and the province in a bottom picker. bankCode and the city text must
 * be set before a branch can be chosen. Save and delete both post through the presenter, and on
 * success they set result 100 and close the screen.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BankPresenter;
import unnamed.BankView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.ScreenUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.money.ChoseSubbranchActivity;
import www.youcku.com.youcheku.bean.BankBean;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.bean.Province;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 编辑银行卡Activity
 * 用于显示和编辑银行卡信息，包括设置常用银行卡、选择银行、支行等功能
 */
public class EditBankCardActivity extends MVPBaseActivity<BankView, BankPresenter>
        implements BankView, View.OnClickListener {

    // UI组件
    public TextView titleView;
    /**
     * The save button sits in the title bar and is made visible by loadBankCardDetail.
     */
    public TextView saveButton;
    public TextView bankFullNameText;
    public TextView accountText;
    public Switch isCommonSwitch;
    public TextView deleteButton;
    public TextView bankNameText;
    public TextView cityText;
    public TextView subbranchText;

    // 数据对象
    public BankCardManageBean.DataBean bankCard;
    /**
     * Holds the whole bank-list reply, whose data is passed to the bank chooser; it is null until
     * onBankListLoaded gets code 200.
     */
    public BankBean bankData;
    /**
     * Province names from get_province, shown as the picker's single column; null until that
     * request succeeds.
     */
    public List<String> cities;
    /**
     * Bank type code, taken first from the card and then from the bank chooser; it is required for
     * the branch chooser and for saving.
     */
    public String bankCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_card);

        initViews();
        // Must run after initViews, since it writes into the views.
        loadBankCardDetail();
        bindClickListeners();

        // 加载银行列表和省份数据
        DialogUtils.showLoadingDialog(this);
        // Both requests are in flight at once, and whichever callback comes first dismisses the
        // dialog.
        String bankListUrl = "https://www.dealer.example/Foreign1/AuthAPI/getBankList?uid=" + accessToken;
        presenter.fetchBankBean(bankListUrl);
        String provinceUrl = "https://www.dealer.example/Foreign1/PersonalAPI/get_province?uid=" + accessToken;
        presenter.fetchBankJson(provinceUrl);
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        titleView = findViewById(R.id.top_title_text);
        saveButton = findViewById(R.id.title_text_5);
        bankFullNameText = findViewById(R.id.bank_full_name_text);
        accountText = findViewById(R.id.account_text);
        isCommonSwitch = findViewById(R.id.is_common_switch);
        deleteButton = findViewById(R.id.apply_delete_button);
        bankNameText = findViewById(R.id.bank_name_text);
        cityText = findViewById(R.id.city_text);
        subbranchText = findViewById(R.id.subbranch_text);
    }

    /**
     * 绑定点击事件监听器
     */
    public final void bindClickListeners() {
        bankNameText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        subbranchText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * 加载银行卡详情数据
     */
    @SuppressLint("SetTextI18n")
    public final void loadBankCardDetail() {
        titleView.setText("编辑银行卡");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");

        // 获取传递过来的银行卡数据
        bankCard = getIntent().getParcelableExtra("bank_bean");
        // Without a card, bankCode stays null, so save stops at its bank check and delete posts
        // without a bank_id.
        if (bankCard == null) {
            ToastUtil.showMessage(this, "无法获取银行卡信息");
            return;
        }

        // 设置银行卡信息
        this.bankCode = bankCard.getBank_code();
        bankNameText.setText(bankCard.getBank_name());
        // The full-name line joins bank_name and bank_full_name with no separator; the account
        // line shows the holder name, a space, then the account number.
        bankFullNameText.setText(bankCard.getBank_name() + bankCard.getBank_full_name());
        accountText.setText(bankCard.getBank_account_name() + " " + bankCard.getBank_account());

        // 设置是否为常用银行卡
        String isCommon = bankCard.getIs_set_common();
        // Only the exact string "2" turns the switch on; null, empty or any other value leaves it
        // off.
        boolean isCommonCard = StringUtil.isNotEmpty(isCommon) && ("2".equals(isCommon));
        isCommonSwitch.setChecked(isCommonCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, for example after pressing back in a chooser, leaves the fields as they
        // are; resultCode is not checked.
        if (null == intent) {
            return;
        }

        switch (requestCode) {
            case 111:
                // 选择支行返回
                String subbranchName = intent.getStringExtra("SUBBRANCH_NAME");
                subbranchText.setText(subbranchName);
                break;
            case 103:
                // 选择银行返回
                String bankName = intent.getStringExtra("BANK_NAME");
                bankNameText.setText(bankName);
                // A new bank replaces bankCode but leaves the branch text that was already chosen.
                bankCode = intent.getStringExtra("typeCode");
                break;
        }
    }

    /**
     * 显示城市选择器
     */
    public void showCityPicker() {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtil.hideKeyboard(EditBankCardActivity.this);

        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(
                EditBankCardActivity.this,
                (options1, options2, options3, view) -> onCityOptionsSelected(options1, options2, options3, view));

        // 设置选择器样式
        pickerBuilder.setTitleText("请选择");
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setDividerColor(Color.parseColor("#D8D8D8"));
        pickerBuilder.setSelectOptions(0, 1);
        pickerBuilder.setBgColor(Color.WHITE);
        pickerBuilder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        pickerBuilder.setTitleColor(Color.parseColor("#BFBFBF"));
        pickerBuilder.setCancelColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setSubmitColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        pickerBuilder.isDialog(true);
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setOutSideColor(Color.TRANSPARENT);

        // 设置选项变化监听
        pickerBuilder.setOptionsSelectChangeListener(this::onCitySelected);

        // 构建并显示选择器
        OptionsPickerView picker = pickerBuilder.build();
        // cities is non-empty here, because onClick checks it before calling this method.
        picker.setPicker(cities);

        // 调整对话框位置到底部
        Dialog dialog = picker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            // A bottom margin equal to the navigation bar height keeps the picker above that bar.
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.PickerViewAnimation);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        picker.show();
    }

    /**
     * 城市选择器确认回调（带view参数）
     */
    private void onCityOptionsSelected(int options1, int options2, int options3, View view) {
        // options1 indexes cities directly, and the other indexes go unused with a single column;
        // choosing the third row gives cities.get(2).
        String selectedCity = cities.get(options1);
        cityText.setText(selectedCity);
    }

    /**
     * 城市选择改变回调
     */
    private void onCitySelected(int options1, int options2, int options3) {
        // cityText is written only by the confirm handler, so a cancelled picker keeps the previous value.
    }

    // BankView接口实现
    @Override
    public void onBankListLoaded(int code, BankBean bean) {
        DialogUtils.dismissLoadingDialog();

        // On failure bankData keeps its earlier value, which starts as null, so a later tap on the
        // bank name shows an error toast.
        if (code != 200) {
            ToastUtil.showMessage(this, "无法获取银行列表");
        } else {
            bankData = bean;
        }
    }

    @Override
    public void onProvinceResult(int code, Object result) {
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            ToastUtil.showTip(EditBankCardActivity.this, result.toString());
            return;
        }

        // The province JSON is parsed from the text of result, and only its data list is kept.
        Province province = new Gson().fromJson(String.valueOf(result), Province.class);
        if (province != null) {
            cities = province.getData();
        }
    }

    @Override
    public void onDeleteResult(int code, Object result) {
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            ToastUtil.showToast(EditBankCardActivity.this, result.toString());
            return;
        }

        // Delete and save both use result code 100 on success.
        ToastUtil.showMessage(EditBankCardActivity.this, "删除成功");
        setResult(100, new Intent());
        finish();
    }

    @Override
    public void onSubmitResult(int code, String msg) {
        DialogUtils.dismissLoadingDialog();
        // The message is shown for every code, so on failure the server's text appears and the
        // screen stays open.
        ToastUtil.showMessage(EditBankCardActivity.this, msg);
        if (code == 200) {
            // On success, a RefreshSubmitRebateBean is posted through EventBus before result 100 is set
            // and the screen closes.
            EventBus.getDefault().post(new RefreshBean.RefreshSubmitRebateBean());
            setResult(100, new Intent());
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_name_text:
                // 选择银行
                if (bankData == null || bankData.getData() == null) {
                    ToastUtil.showMessage(this, "无法获取银行列表");
                    return;
                }
                Intent bankIntent = new Intent(EditBankCardActivity.this, ChoseBankDialogActivity.class);
                // The bank list is handed over under "mBank", the key ChoseBankDialogActivity
                // reads.
                bankIntent.putParcelableArrayListExtra("mBank", bankData.getData());
                startActivityForResult(bankIntent, 103);
                break;
            case R.id.city_text:
                // 选择城市
                if (cities == null || cities.size() == 0) {
                    ToastUtil.showMessage(this, "无法获取城市信息");
                    return;
                }
                showCityPicker();
                break;
            case R.id.subbranch_text:
                // 选择支行
                if (StringUtil.isEmpty(bankCode)) {
                    ToastUtil.showToast(EditBankCardActivity.this, "请先选择银行");
                    return;
                }
                if (StringUtil.isEmpty(StringUtil.getText(cityText))) {
                    ToastUtil.showToast(EditBankCardActivity.this, "请先选择所属省份");
                    return;
                }
                Intent subbranchIntent = new Intent(EditBankCardActivity.this, ChoseSubbranchActivity.class);
                // The province name comes from the city text; the chosen branch returns through
                // onActivityResult with request code 111.
                subbranchIntent.putExtra("province_name", StringUtil.getText(cityText));
                subbranchIntent.putExtra("type_code", bankCode);
                startActivityForResult(subbranchIntent, 111);
                break;
            case R.id.title_text_5:
                // 保存银行卡信息
                Map<String, String> saveMap = new HashMap<>();
                saveMap.put("uid", accessToken);
                String id = bankCard == null ? null : bankCard.getId();
                if (StringUtil.isNotEmpty(id)) {
                    saveMap.put("id", id);
                }

                // Saving sends "1" or "0", while loading treats "2" as common.
                if (isCommonSwitch.isChecked()) {
                    saveMap.put("isCommon", "1");
                } else {
                    saveMap.put("isCommon", "0");
                }
                // isCommon is already in the map, but nothing is sent until both the bank and
                // branch checks pass.
                if (StringUtil.isEmpty(bankCode)) {
                    ToastUtil.showMessage(this, "请选择银行");
                    return;
                }
                saveMap.put("bankCode", bankCode);

                // The branch text is sent as bankFullName; the province itself is not sent.
                String bankFullName = subbranchText.getText().toString().trim();
                if (StringUtil.isEmpty(bankFullName)) {
                    ToastUtil.showMessage(this, "请选择银行支行");
                    return;
                }
                saveMap.put("bankFullName", bankFullName);

                DialogUtils.showLoadingDialog(this);
                // The reply arrives in onSubmitResult, which dismisses the loading dialog shown
                // above.
                presenter.postBankStatus("https://www.dealer.example/Foreign1/PersonalAPI/updateOrganBankInfo", saveMap);
                break;
            case R.id.apply_delete_button:
                // 删除银行卡
                DialogUtils.showConfirmDialog(this,
                        "温馨提示",
                        "请确认是否删除当前选择的银行卡信息",
                        "取消", "确认",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // The loading dialog stays up until onDeleteResult dismisses it.
                                DialogUtils.showLoadingDialog(EditBankCardActivity.this);
                                Map<String, String> deleteMap = new HashMap<>();
                                deleteMap.put("uid", accessToken);
                                deleteMap.put("token", userId);
                                // The card id is sent only when it is non-empty.
                                String bankId = bankCard == null ? null : bankCard.getId();
                                if (StringUtil.isNotEmpty(bankId)) {
                                    deleteMap.put("bank_id", bankId);
                                }
                                presenter.postBankData("https://www.dealer.example/Foreign1/PersonalAPI/delete_organ_bank", deleteMap);
                            }

                            @Override
                            public void onNegative() {
                                // 用户取消删除操作
                            }
                        });
                break;
            default:
                break;
        }
    }
}
