/*
 * Lets the user pick a series of the brand chosen earlier. launch passes the brand id and name,
 * the caller's "fromPage" and the unrestricted-entry flag. requestSeries reads the brand id into
 * brand and asks the server with action_type=1. onBrandsLoaded, named after the shared view
 * interface, builds the series list and hands it to the adapter with the brand id, brand name and
 * fromPage.
 */
package www.youcku.com.youcheku.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.SelectCarTypePresenter;
import unnamed.SelectCarTypeView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.SelectCarSeriesAdapter;
import www.youcku.com.youcheku.bean.CarModelSeriesBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public class SelectcarSeriesActivity extends MVPBaseActivity<SelectCarTypeView, SelectCarTypePresenter>
        implements SelectCarTypeView {
    public final List<CarModelSeriesBean.DataBean> seriesData = new ArrayList<>();
    public RecyclerView mRecycler;
    /**
     * Set in requestSeries before the request is sent and later passed to the adapter, so
     * requestSeries has to run before a result is handled.
     */
    public String brand;
    public RelativeLayout mRevTitle;
    public TextView titleBars;


    /**
     * The extra keys written here are the ones read back later: "brand" in requestSeries, and the
     * rest in onBrandsLoaded.
     */
    public void launch(Serializable fromPage, boolean isShowUni, Context context, String brandId,
                       String brandName) {
        Intent i = new Intent(context, SelectcarSeriesActivity.class);
        i.putExtra("brand", brandId);
        i.putExtra("brandName", brandName);
        i.putExtra("fromPage", fromPage);
        i.putExtra("isShowUni", isShowUni);
        context.startActivity(i);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_series);
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        titleBars = (TextView) findViewById(R.id.title_bar);
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        mRevTitle = (RelativeLayout) findViewById(R.id.rev_title);
        StatusBarHeightView sbView = (StatusBarHeightView) findViewById(R.id.status_bar);
        mRecycler = (RecyclerView) findViewById(R.id.car_series_recyclerview);
        initViews();
        requestSeries();
    }


    public final void requestSeries() {
        DialogUtils.showLoadingDialog(this);
        brand = getIntent().getStringExtra("brand");
        // brand_id limits the reply to the series of one brand.
        String url = "https://api.carmall.example/Foreign1/PersonalAPI/get_car_brand_series_type" + "?action_type=1" + "&uid=" + accessToken +
                "&brand_id=" + brand;
        presenter.fetchCarTypes(url);
    }

    public void initViews() {
        titleBars.setText("选择车系");
        mRevTitle.setBackgroundResource(R.drawable.shape_gradient);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onBrandsLoaded(Object result) {
        // Dismissed before parsing. A parse error is printed and shown to the user.
        DialogUtils.dismissLoadingDialog();
        JSONObject jsobj = (JSONObject) result;
        boolean isShowUni = getIntent().getBooleanExtra("isShowUni", false);
        try {
            JSONArray data = jsobj.getJSONArray("data");
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(data.toString()).getAsJsonArray();
            // With the flag set, the first entry is built from the reply's "unlimited" object,
            // whose name and value become the series name and id. If that object is missing, a
            // JSONException jumps to the catch and no adapter is set.
            if (isShowUni) {
                CarModelSeriesBean.DataBean scBean = new CarModelSeriesBean.DataBean();
                JSONObject unlimited = jsobj.getJSONObject("unlimited");
                scBean.setSeries_name(unlimited.getString("name"));
                scBean.setSeries_id(unlimited.getString("value"));
                seriesData.add(scBean);
            }
            // Series from "data" follow in reply order, after the optional first entry.
            for (JsonElement elem : array) {
                CarModelSeriesBean.DataBean detailBean = gson.fromJson(elem, CarModelSeriesBean.DataBean.class);
                seriesData.add(detailBean);
            }
            String brandName = getIntent().getStringExtra("brandName");
            SelectCarSeriesAdapter seriesAdapter = new SelectCarSeriesAdapter(this,
                    isShowUni, seriesData, brand, brandName,
                    getIntent().getSerializableExtra("fromPage"));
            mRecycler.setAdapter(seriesAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(this, "数据解析失败");
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        // Closes the dialog shown by requestSeries and shows the message that came back.
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showError(this, errorMsg);
    }

}
