/*
 * Collects a user's profile: identity type, business province and city, and annual sales bracket.
 * It then submits these through PerfectInformationPresenter. onCreate requests the city list. The
 * presenter answers in onCityListResult, which fills two static lists kept index-aligned, so
 * cities.get(i) holds the cities of provinces.get(i). The identity and sales fields use a
 * single-column picker, and the city field uses a linked two-level picker over those lists. The
 * finish handler checks the choices in a fixed order, turns the labels into numeric codes and
 * submits them. onPerfectInfoResult then either returns result 115 and closes or shows a warning.
 */
package www.youcku.com.youcheku.activity.login;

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
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.OptionLabels;
import unnamed.PerfectInformationPresenter;
import unnamed.PerfectInformationView;
import unnamed.ScreenUtil;
import unnamed.StringUtil;
import unnamed.TextWatcherHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/*
 * 完善信息
 */

public class PerfectInformationActivity extends MVPBaseActivity<PerfectInformationView, PerfectInformationPresenter> implements PerfectInformationView, View.OnClickListener {
    /**
     * The field named finish lives beside Activity.finish(); fields and methods have separate
     * namespaces, so this.finish() in onPerfectInfoResult still calls the method.
     */
    public TextView tv_person_type, tv_choose_city, tv_sales_type, finish;
    /**
     * Static, so the loaded data is shared by every instance of this activity. onCityListResult
     * clears and refills provinces and cities together to keep their indexes aligned.
     */
    public static final ArrayList<City.DataBean> provinces = new ArrayList<>();
    public static final ArrayList<ArrayList<City.DataBean.CityBean>> cities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_civil);
        this.tv_person_type = (TextView) this.findViewById(R.id.tv_person_type);
        this.tv_choose_city = (TextView) this.findViewById(R.id.tv_choose_city);
        this.tv_sales_type = (TextView) this.findViewById(R.id.tv_sales_type);
        this.finish = (TextView) this.findViewById(R.id.finish);
        // bindViews reads the four view fields, so it must run after they are looked up.
        bindViews();

        // The "token" extra, when present, is appended directly after accessToken in the uid query
        // parameter.
        String uid = getIntent().getStringExtra("token");

        String url;
        if (StringUtil.isNotEmpty(uid)) {
            url = "https://www.usedcar.example/Foreign1/MemberAPI/get_city?uid=" + accessToken + uid;//获取城市列表
        } else {
            url = "https://www.usedcar.example/Foreign1/MemberAPI/get_city?uid=" + accessToken;//获取城市列表
        }
        // The response arrives asynchronously in onCityListResult; until then the lists may still
        // hold an earlier load's data or be empty.
        presenter.getCityList(url);
    }


    /**
     * options1 indexes both the province list and the outer city list, and options2 indexes that
     * province's cities. A province "A" with city "B" is shown as "A-B", the format the finish
     * handler splits on "-".
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        String city_name = cities.get(options1).get(options2).getName();
        tv_choose_city.setText(provinces.get(options1).getProvince() + "-" + city_name);
    }

    public final void showOptionPicker(final TextView tv, final List<String> list) {
        // Single-column picker over list: only options1 is used, and the label at that index
        // becomes the field's text.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String s = list.get(options1);
            tv.setText(s);

        });
        //选择器外观设置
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
        // The same write on every scroll change means the field tracks the highlighted entry even
        // before the user confirms.
        pickerBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> {
            String s = list.get(options1);
            tv.setText(s);

        });

        OptionsPickerView pickerView = pickerBuilder.build();
        pickerView.setPicker(list);
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The dialog container is pinned to the bottom and lifted by the navigation bar height
            // so the picker is not drawn under that bar.
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(PerfectInformationActivity.this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(.1f);
            }
        }
        pickerView.show();
    }

    public final void bindViews() {
        tv_person_type.setOnClickListener(this);
        tv_choose_city.setOnClickListener(this);
        tv_sales_type.setOnClickListener(this);
        finish.setOnClickListener(this);
        TextWatcherHelper binder = new TextWatcherHelper();
        binder.bindInputs(finish, tv_person_type, tv_choose_city, tv_sales_type);
    }

    public void showCityPicker() {
        //隐藏软键盘
        KeyboardUtil.hideSoftInput(this);
        // Confirming the two-level picker goes to onCityPicked.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onCityPicked(options1, options2, options3, v));

        //选择器外观设置
        builder.setTitleText("请选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.parseColor("#D8D8D8"));
        // The picker opens with the first province and the second city of the first column
        // selected.
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setTitleColor(Color.parseColor("#BFBFBF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));

        builder.setSubmitColor(Color.parseColor("#3E90FF"));

        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.isDialog(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        // Tapping outside does not close this picker; the user must confirm or cancel.
        builder.setOutSideCancelable(false);

        OptionsPickerView pickerView = builder.build();

        //省市联动
        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    @Override
    public void onCityListResult(int requestCode, Object value) {
        DialogUtils.dismissLoadingDialog();
        // Only code 200 parses value as JSON into City. Any other code shows value as an error and
        // leaves the lists unchanged, as does a null parse result.
        if (requestCode == 200) {
            Gson gson = new Gson();
            City city = gson.fromJson(String.valueOf(value), City.class);
            if (city != null) {
                List<City.DataBean> data = city.getData();
                provinces.clear();
                cities.clear();
                provinces.addAll(data);

                for (int i = 0; i < data.size(); i++) {
                    ArrayList<City.DataBean.CityBean> provinceCities = data.get(i).getCity();
                    cities.add(provinceCities);
                }

            }
        } else {
            ToastUtil.showError(PerfectInformationActivity.this, value.toString());
        }
    }

    @Override
    public void onPerfectInfoResult(int requestCode, Object value) {
        DialogUtils.dismissLoadingDialog();
        // Code 200 returns result 115 to the caller and closes the screen. Other codes show a
        // warning and keep the form open for another try.
        if (requestCode == 200) {
            ToastUtil.showSuccess(PerfectInformationActivity.this, value.toString());
            Intent intent = new Intent();
            setResult(115, intent);
            this.finish();
        } else {
            ToastUtil.showWarning(PerfectInformationActivity.this, value.toString());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_person_type:
                //选择身份
                List<String> person_type = Arrays.asList(OptionLabels.sellerTypes);
                showOptionPicker(tv_person_type, person_type);
                break;
            case R.id.tv_choose_city:
                //选择城市
                if (provinces == null || provinces.size() == 0 || cities == null || cities.size() == 0) {
                    ToastUtil.showError(this, "城市数据获取失败");
                    return;
                }
                showCityPicker();
                break;
            case R.id.tv_sales_type:
                //选择年均销量
                List<String> sales_type = Arrays.asList(OptionLabels.priceRanges);
                showOptionPicker(tv_sales_type, sales_type);
                break;
            case R.id.finish:
                //完成
                Map<String, String> map = new HashMap<>();
                if (StringUtil.isNotEmpty(StringUtil.getText(tv_choose_city)) && StringUtil.getText(tv_choose_city).contains("-")) {
                    // For the text "A-B", index 0 gives the province "A" and index 1 the city "B".
                    String pro = StringUtil.getText(tv_choose_city).split("-")[0];
                    String city = StringUtil.getText(tv_choose_city).split("-")[1];
                    map.put("province", pro);
                    map.put("city", city);

                    if (StringUtil.isEmpty(getIntent().getStringExtra("account_id"))) {
                        ToastUtil.showWarning(PerfectInformationActivity.this, "account_id获取失败");
                        return;
                    }
                    map.put("account_id", getIntent().getStringExtra("account_id"));

                    if (StringUtil.isNotEmpty(StringUtil.getText(tv_sales_type))) {
                        String s = StringUtil.getText(tv_sales_type);
                        int sale_cars_type;
                        // These cases must match the OptionLabels.priceRanges strings exactly.
                        // "5-10万" becomes 2 and "20万以上" becomes 4; any other text is sent as 0.
                        switch (s) {
                            case "5万以下":
                                sale_cars_type = 1;
                                break;
                            case "5-10万":
                                sale_cars_type = 2;
                                break;
                            case "10-20万":
                                sale_cars_type = 3;
                                break;
                            case "20万以上":
                                sale_cars_type = 4;
                                break;
                            default:
                                sale_cars_type = 0;
                                break;
                        }

                        // The codes are sent as decimal strings, so "10-20万" is sent as "3".
                        map.put("sale_cars_type", sale_cars_type + "");

                        if (StringUtil.isNotEmpty(StringUtil.getText(tv_person_type))) {
                            int organ_status;
                            String personType = StringUtil.getText(tv_person_type);
                            // These cases must match the OptionLabels.sellerTypes strings
                            // exactly. "车务代办" becomes 3 and "其他" becomes 5; any other text is sent
                            // as 0.
                            switch (personType) {
                                case "实体二手车商家":
                                    organ_status = 1;
                                    break;
                                case "二手车信息从业者":
                                    organ_status = 2;
                                    break;
                                case "车务代办":
                                    organ_status = 3;
                                    break;
                                case "个人买家":
                                    organ_status = 4;
                                    break;
                                case "其他":
                                    organ_status = 5;
                                    break;
                                default:
                                    organ_status = 0;
                                    break;
                            }
                            // "个人买家" is sent as "4".
                            map.put("organ_status", organ_status + "");

                            String url = "https://www.usedcar.example/Foreign1/MemberAPI/perfect_info";
                            // The loading dialog shown here is dismissed in onPerfectInfoResult.
                            DialogUtils.showLoadingDialog(PerfectInformationActivity.this);
                            presenter.submitPerfectInfo(url, map);
                        } else {
                            ToastUtil.showWarning(PerfectInformationActivity.this, "请先选择身份");
                        }


                    } else {
                        ToastUtil.showWarning(PerfectInformationActivity.this, "请先选择年均销量");
                    }

                } else {
                    ToastUtil.showWarning(PerfectInformationActivity.this, "请先选择经营地址");
                }
                break;
        }
    }
}
