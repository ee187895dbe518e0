/*
 * Lists the cities where inspection is offered, with a side index of letters. onCreate finds the
 * left fragment and requests the list. onCityListResult builds the side bar's index string and the
 * letter list used for scrolling, then hands a copy of the cities to the fragment. Picking a
 * letter in the side bar scrolls the fragment's list.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceCityPresenter;
import unnamed.ServiceCityView;
import unnamed.DialogUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ServiceCity;
import www.youcku.com.youcheku.databinding.ActivityServiceCityBinding;
import www.youcku.com.youcheku.fragment.index.youcheck.ServiceCityLeftFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ServiceCityActivity extends MVPBaseActivity<ServiceCityView, ServiceCityPresenter> implements ServiceCityView {
    /**
     * Distinct getFc values, in first-seen order, taken from entries that have at least one
     * center. scrollToCity uses a letter's position in this list as the list position to scroll
     * to.
     */
    public final List<String> cityNames = new ArrayList<>();

    public ServiceCityLeftFragment leftFragment;
    public ActivityServiceCityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTop.titleText.setText("服务城市");

        // The fragment is looked up before loading starts, because onCityListResult calls
        // setCityList on it.
        leftFragment = (ServiceCityLeftFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_left);
        loadServiceCities();
    }

    @Override
    public void onCityListResult(int code, Object o) {
        try {
            if (code == 200) {
                Gson gson = new Gson();
                ServiceCity myBean = gson.fromJson(String.valueOf(o), ServiceCity.class);
                List<ServiceCity.DataBean.ListBean> list = myBean.getData().getList();
                if (list != null) {
                    ArrayList<ServiceCity.DataBean.ListBean> paginatedList = new ArrayList<>(list);
                    StringBuilder indexLetters = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        ServiceCity.DataBean.ListBean bean = list.get(i);
                        List<ServiceCity.DataBean.ListBean.CenterListBean> centerLists = bean.getCenter_list();
                        // indexLetters gains each new fc value once, in list order. For example,
                        // fc values A, A, B give "AB".
                        if (!indexLetters.toString().contains(bean.getFc())) {
                            indexLetters.append(bean.getFc());
                        }
                        if (centerLists != null) {
                            // The inner loop only decides whether the fc value is added. An entry
                            // with a null or empty center list therefore adds nothing to
                            // cityNames.
                            for (int c = 0; c < centerLists.size(); c++) {
                                if (!cityNames.contains(bean.getFc())) {
                                    cityNames.add(bean.getFc());
                                }
                            }
                        }
                    }
                    String indexStr = indexLetters.toString();
                    binding.sideBar.setIndexStr(indexStr);
                    if (cityNames != null) {
                        bindIndexChangeListener();
                    }
                    leftFragment.setCityList(paginatedList);
                }
            } else
                ToastUtil.showLongToast(this, o.toString());
        } catch (Exception e) {
            ToastUtil.showToast(this, "数据解析错误");
        }

        DialogUtils.dismissLoadingDialog();
    }

    public final void loadServiceCities() {
        String url = "https://www.appserver.example/Foreign1/Detection/detectCity?uid=" + accessToken;
        presenter.requestServiceCities(url);
    }

    public final void bindIndexChangeListener() {
        binding.sideBar.setIndexChangeListener(s -> {
            scrollToCity(s);
        });
    }

    /**
     * Looks up the tapped letter in cityNames and scrolls the fragment's layout manager so that
     * position i sits at the top. For example, with cityNames ["A", "B"], tapping "B" scrolls to
     * position 1. An empty letter, or a letter not in the list, does nothing.
     */
    private void scrollToCity(String index) {
        if (!TextUtils.isEmpty(index)) {
            if (cityNames.size() > 0) {
                for (int i = 0; i < cityNames.size(); i++) {
                    if (index.equals(cityNames.get(i))) {
                        leftFragment.getLayoutManager().scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        }
    }
}
