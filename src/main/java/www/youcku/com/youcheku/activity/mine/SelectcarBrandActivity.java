/*
 * Lets the user pick a car brand from a list grouped under index marks. requestBrands asks the
 * server for brand groups. onBrandsLoaded flattens each group's brands into mContacts and tags
 * every entry with its group's mark. It joins the marks into the SideBar index and builds the
 * section headers from the same tags. Touching an index on the SideBar scrolls to the first entry
 * with that tag. The launching class travels in the "fromPage" extra and reaches the adapter,
 * along with the flag for the unrestricted-brand entry.
 */
package www.youcku.com.youcheku.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.SelectCarTypePresenter;
import unnamed.SelectCarTypeView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.SelectCarBrandAdapter;
import www.youcku.com.youcheku.bean.CarModelBrandBean;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.bean.SelectCarContactBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.IndexBar;
import www.youcku.com.youcheku.view.SectionDecoration;
import www.youcku.com.youcheku.view.SideBar;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public class SelectcarBrandActivity extends MVPBaseActivity<SelectCarTypeView, SelectCarTypePresenter>
        implements SelectCarTypeView {
    /**
     * Raw brand groups from the reply, each holding a mark and its brands. It is appended to for
     * each result and never cleared.
     */
    public final List<CarModelBrandBean.DataBean> brandData = new ArrayList<>();
    /**
     * Flattened entries shown by the adapter. Positions here match the section decoration's
     * positions and are what scrollToSection returns.
     */
    public final List<SelectCarContactBean> mContacts = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Kept in a field because scrollToSection needs it to jump to a position.
     */
    public LinearLayoutManager mManager;
    public SideBar sideBar;
    public TextView titleBars;
    public RelativeLayout mRevTitle;


    /**
     * fromPage holds the caller's Class, which is Serializable, and is passed unchanged to the
     * adapter.
     */
    public void launch(Activity context) {
        Intent i = new Intent(context, SelectcarBrandActivity.class);
        i.putExtra("fromPage", context.getClass());
        context.startActivity(i);
    }

    /**
     * Same as launch, plus the flag that adds the unrestricted-brand entry at the top of the list.
     */
    public void launchShowUni(Activity context, boolean isShowUni) {
        Intent i = new Intent(context, SelectcarBrandActivity.class);
        i.putExtra("fromPage", context.getClass());
        i.putExtra("isShowUni", isShowUni);
        context.startActivity(i);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        titleBars = (TextView) findViewById(R.id.title_bar);
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        mRevTitle = (RelativeLayout) findViewById(R.id.rev_title);
        StatusBarHeightView sbView = (StatusBarHeightView) findViewById(R.id.status_bar);
        recyclerView = (RecyclerView) findViewById(R.id.car_brand_recyclerview);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        IndexBar indexBar = (IndexBar) findViewById(R.id.indexBar);

        initViews();
        requestBrands();
    }


    /**
     * action_type=0 asks for brands. The reply arrives in onBrandsLoaded or onRequestError, and
     * both close this dialog.
     */
    public final void requestBrands() {
        DialogUtils.showLoadingDialog(this);
        String url = "https://api.carmall.example/Foreign1/PersonalAPI/get_car_brand_series_type" + "?uid=" + accessToken +
                "&action_type=0";
        presenter.fetchCarTypes(url);
    }

    public void initViews() {
        titleBars.setText("选择品牌");
        mRevTitle.setBackgroundResource(R.drawable.shape_gradient);
        mManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mManager);
    }

    /**
     * Registered only after the data has loaded, so index touches before then have no listener.
     */
    public final void setupIndexListener() {
        sideBar.setIndexChangeListener(new SideBar.OnIndexChangeListener() {
            @Override
            public void onIndexChanged(String index) {
                scrollToSection(index);
            }
        });
    }

    private void scrollToSection(String section) {
        // An empty index, such as the unrestricted entry's "", and an empty list are ignored.
        if (TextUtils.isEmpty(section) || mContacts.size() <= 0) {
            return;
        }

        // Scans in order for the first entry with the tag; offset 0 puts it at the top. Example:
        // with tags "", "A", "A", "B", index "B" scrolls to position 3.
        for (int i = 0; i < mContacts.size(); i++) {
            String tmpSection = mContacts.get(i).getIndexTag();
            if (section.equals(tmpSection)) {
                mManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * @return 展示数据
     */
    public final List<MarkBean> getTestDatas(List<SelectCarContactBean> contacts) {
        // Builds one MarkBean per contact in the same order, so the decoration's position i
        // describes contact i.
        List<MarkBean> datas = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            MarkBean meBean = new MarkBean();
            meBean.setMark(contacts.get(i).getIndexTag());
            datas.add(meBean);
        }
        return datas;
    }

    @Override
    public void onBrandsLoaded(Object result) {
        // Dismissed before parsing. A parse error is printed and shown to the user, leaving the
        // list without an adapter.
        DialogUtils.dismissLoadingDialog();
        JSONObject jsobj = (JSONObject) result;
        try {
            JSONArray data = jsobj.getJSONArray("data");
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(data.toString()).getAsJsonArray();
            StringBuilder sb = new StringBuilder();
            // Group marks are joined in reply order; groups "A" and "B" give the index string
            // "AB".
            for (JsonElement elem : array) {
                CarModelBrandBean.DataBean detailBean = gson.fromJson(elem, CarModelBrandBean.DataBean.class);
                sb.append(detailBean.getMark());
                brandData.add(detailBean);
            }
            // Each brand takes its group's mark as its index tag, which scrollToSection and the
            // headers compare.
            for (int i = 0; i < brandData.size(); i++) {
                CarModelBrandBean.DataBean dataBean = brandData.get(i);
                List<CarModelBrandBean.DataBean.BrandBean> brands = dataBean.getBrand();
                if (null != brands) {
                    for (int j = 0; j < brands.size(); j++) {
                        CarModelBrandBean.DataBean.BrandBean brandBean = brands.get(j);
                        SelectCarContactBean scBean = new SelectCarContactBean();
                        scBean.setName(brandBean.getName());
                        scBean.setId(brandBean.getBrandid());
                        scBean.setImgPath(brandBean.getLogo());
                        scBean.setIndexTag(dataBean.getMark());
                        mContacts.add(scBean);
                    }
                }
            }
            String indexStr = sb.toString();
            sideBar.setIndexStr(indexStr);

            boolean isShowUni = getIntent().getBooleanExtra("isShowUni", false);
            // Added after the index string is built, so it adds no entry to the SideBar but shifts
            // every brand down by one. datas is built afterwards, so the headers stay aligned.
            if (isShowUni) {
                SelectCarContactBean scBean = new SelectCarContactBean();
                scBean.setName("不限品牌");
                scBean.setId("all");
                scBean.setImgPath("");
                scBean.setIndexTag(""); // 无效空字符串
                mContacts.add(0, scBean);
            }
            SelectCarBrandAdapter brandAdapter = new SelectCarBrandAdapter(this, isShowUni,
                    mContacts, getIntent().getSerializableExtra("fromPage"));
            if (mContacts != null) {
                List<MarkBean> datas = getTestDatas(mContacts);
                // Item的Decoration,设置data
                recyclerView.addItemDecoration(new SectionDecoration(this, datas, sideBar, new SectionDecoration.SectionDataProvider() {
                    @Override
                    public String getSectionTitle(int position) {
                        // A null mark gives an empty title, while getSectionTag maps the same case
                        // to "-1".
                        return datas.get(position).getMark() != null ? datas.get(position).getMark() : "";
                    }

                    @Override
                    public String getSectionTag(int position) {
                        String s = datas.get(position).getMark() != null ? datas.get(position).getMark() : "-1";
                        return s;
                    }

                }));
                //侧边栏索引
                setupIndexListener();
            }
            recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
            recyclerView.setAdapter(brandAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(this, "数据加载失败");
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showError(this, errorMsg);
    }

}
