/*
 * Shows poster templates grouped by category. On create it checks the network, asks the presenter
 * for the category list and reads the stored contact details from the local user table. When the
 * category response arrives, onPosterListLoaded builds one PosterTypeFragment per category, the
 * tab titles, the grid popup and the pager adapter, all in posterTypes order, so a grid position,
 * a tab index and a fragment index name the same category. Tapping the title bar toggles the grid
 * popup, and picking a cell moves the pager to that page and reloads that page's fragment with its
 * category URL.
 */
package www.youcku.com.youcheku.activity.mine.poster;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.NetworkUtil;
import unnamed.PosterTypeGridAdapter;
import unnamed.PosterTypePresenter;
import unnamed.PosterTypeView;
import unnamed.ToastUtil;
import unnamed.UserInfoDbHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.PosterBean;
import www.youcku.com.youcheku.bean.PosterTypeChoseBean;
import www.youcku.com.youcheku.fragment.mine.poster.PosterTypeFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MyGridView;

public class PosterTypeActivity extends MVPBaseActivity<PosterTypeView, PosterTypePresenter> implements PosterTypeView {
    /**
     * Tab labels, appended in the same loop and order as fragments; the navigator adapter reports
     * its size as the tab count.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * One PosterTypeFragment per category, indexed like posterTypes; onPosterTypeSelected casts
     * entries back to PosterTypeFragment.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public LinearLayout titleBar;
    public RelativeLayout popupAnchor;
    public TextView titleText;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Stays null until a successful category response runs setupPopup, so togglePopup ignores
     * title-bar taps before then.
     */
    public PopupWindow popupWindow;
    /**
     * Contact details from the local user table, handed to every fragment created in
     * onPosterListLoaded.
     */
    public PosterBean posterInfo;
    /**
     * Replaced by the parsed response list; the grid adapter is built on whatever list is held
     * here when setupPopup runs.
     */
    public List<PosterTypeChoseBean.DataBean> posterTypes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_type_activity);
        viewPager = findViewById(R.id.viewpager_poster_type);
        magicIndicator = findViewById(R.id.mi_indicator_poster_type);
        titleBar = findViewById(R.id.tilte_bar_poster_type);
        TextView backButton = findViewById(R.id.back_poster_type);
        titleText = findViewById(R.id.tv_title_poster_type);
        popupAnchor = findViewById(R.id.rv_anchor);

        // Without a network the method returns here, so the title text, loading dialog, category
        // request, title-bar listener and user info load are all skipped.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(PosterTypeActivity.this, "网络连接失败");
            return;
        } else {
            titleText.setText("创意海报");
            DialogUtils.showLoadingDialog(PosterTypeActivity.this);
            loadPosterTypes();
        }

        setupTitleClick();


        loadUserInfo();
    }

    /**
     * Copies the first row of the user table, if there is one, into a new PosterBean. With an
     * empty table posterInfo is still a fresh empty bean, not null. The cursor and database are
     * both closed before returning.
     */
    public final void loadUserInfo() {
        posterInfo = new PosterBean();
        UserInfoDbHelper helper = new UserInfoDbHelper(PosterTypeActivity.this);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(UserInfoDbHelper.TABLE_NAME, null, null, null, null,
                null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String contractPerson = cursor.getString(cursor.getColumnIndex("contract_person"));
            String companyInfo = cursor.getString(cursor.getColumnIndex("company_info"));
            String telNumber = cursor.getString(cursor.getColumnIndex("tel_number"));
            posterInfo.setCompaynName(companyInfo);
            posterInfo.setMobile(telNumber);
            posterInfo.setContactPerson(contractPerson);
        }
        cursor.close();
        db.close();
    }

    public void loadPosterTypes() {
        // The access token goes into the uid query parameter, while userId is passed to the
        // presenter as a separate argument.
        String url = "https://www.youcku.com/Foreign1/PosterAPI/poster_class_list?uid=" + accessToken;
        presenter.loadPosterList(url, userId);
    }

    /**
     * Builds the popup without showing it: a screen-wide view holding a three-column grid of the
     * current categories. togglePopup later shows it below popupAnchor.
     */
    public final void setupPopup() {
        View bottomSheet = getLayoutInflater().inflate(R.layout.poster_type_chose, null, false);
        MyGridView gridView = (MyGridView) bottomSheet.findViewById(R.id.gridview_poster);
        gridView.setNumColumns(3);

        popupWindow = new PopupWindow(bottomSheet,
                DensityUtil.getScreenWidth(PosterTypeActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimTop);

        PosterTypeGridAdapter adaper = new PosterTypeGridAdapter(PosterTypeActivity.this,
                3, posterTypes);

        gridView.setAdapter(adaper);
        // A grid position indexes posterTypes directly, and it matches fragments and titles
        // because all three are filled in one loop.
        gridView.setOnItemClickListener(((parent, view, position, id) -> {
            onPosterTypeSelected(adaper, parent, view, position, id);
        }));

        bottomSheet.findViewById(R.id.rv_close).setOnClickListener(this::dismissPopup);
    }

    private void onPosterTypeSelected(PosterTypeGridAdapter adaper, AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before the grid highlight moves to the chosen cell, so the new
        // highlight appears the next time the popup opens.
        popupWindow.dismiss();
        String classID = posterTypes.get(position).getId();
        adaper.setSelectedPosition(position);
        adaper.notifyDataSetChanged();

        // ViewPagerHelper ties the indicator to the pager, so this also moves the selected tab.
        viewPager.setCurrentItem(position);

        // Rebuilds the category list URL used when the fragment was created. loadFragment then
        // forces a reload of that page.
        String url = "https://www.youcku.com/Foreign1/PosterAPI/poster_list?uid=" + accessToken +
                "&class_id=" + classID;
        loadFragment((PosterTypeFragment) fragments.get(position), url);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setMinimumWidth(150);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(PosterTypeActivity.this, 2.0f));
                indicator.setXOffset(DensityUtil.dp2px(PosterTypeActivity.this, 16.0f));
                indicator.setColors(Color.parseColor("#FA6A0E"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FA6A0E"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        };

        // This later call overrides the earlier setAdjustMode(true), so adjust mode is false when
        // the adapter is attached.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the divider drawable between neighbouring titles only, with 15dp padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerPadding(DensityUtil.dip2px(this, 15.0));

        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.view_line_shape_orange));

        // After binding, page swipes drive the indicator's position and its selected colour.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * The URL must be set before reloadList, or the reload would use the fragment's previous URL.
     */
    public void loadFragment(PosterTypeFragment fragment, String url) {
        fragment.setUrl(url);
        fragment.reloadList();
    }

    public final void setupTitleClick() {
        titleBar.setOnClickListener(this::togglePopup);
    }

    /**
     * Shows the popup below popupAnchor or hides it if it is already showing. The anchor animation
     * runs in both cases.
     */
    private void togglePopup(View view) {
        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(popupAnchor, 0, 0);
        }

        DateUtil.animateView(popupAnchor, 0.0f, 1.0f);
    }

    private void dismissPopup(View view) {
        popupWindow.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes a showing popup whenever the activity pauses. The null check covers a pause
        // before the categories have loaded.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPosterTypesLoaded(Object result) {

    }

    /**
     * Handles the category list response. Any status other than 200 shows the server's msg. On 200
     * the data is mapped with Gson and becomes posterTypes. Any exception, such as a failed cast
     * or a missing field, is caught and its message shown in a toast.
     */
    @Override
    public void onPosterListLoaded(Object result) {
        try {
            DialogUtils.dismissLoadingDialog();
            JSONObject json = (JSONObject) result;
            int status = json.getInt("status");

            if (status != 200) {
                ToastUtil.showMessage(PosterTypeActivity.this, json.getString("msg"));
            } else {
                // Turns the org.json object into a string and parses it again, so Gson can map it
                // onto PosterTypeChoseBean.
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(json.toString());
                posterTypes = new Gson().fromJson(String.valueOf(element), PosterTypeChoseBean.class).getData();

                // Appends, for each category, a fragment holding its list URL and the shared
                // posterInfo, and its title. With three categories, fragments and titles both get
                // entries 0 to 2 in response order.
                for (int i = 0; i < posterTypes.size(); i++) {
                    String url = "https://www.youcku.com/Foreign1/PosterAPI/poster_list?uid=" + accessToken +
                            "&class_id=" + posterTypes.get(i).getId();
                    PosterTypeFragment fragment = PosterTypeFragment.newInstance(url, posterInfo);
                    fragments.add(fragment);
                    titles.add(posterTypes.get(i).getTitle());
                }

                // Runs after the loop so that the grid adapter receives the newly parsed
                // posterTypes.
                setupPopup();//设置弹窗

                // navigatorAdapter is null only until setupMagicIndicator first runs, so the tab
                // strip is created once and only refreshed after that.
                if (navigatorAdapter == null) {
                    setupMagicIndicator();
                } else {
                    navigatorAdapter.notifyDataSetChanged();
                }

                TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(
                        getSupportFragmentManager(), fragments
                );
                // Keeps up to two pages on each side of the current page alive, so moving to a
                // nearby tab reuses its fragment.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(tabFragmentPagerAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(PosterTypeActivity.this, e.getMessage());
        }
    }

    /**
     * Both error callbacks close the loading dialog opened in onCreate before showing the message.
     */
    @Override
    public void onPosterListError(String error) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showMessage(PosterTypeActivity.this, error);
    }

    @Override
    public void onPosterTypesError(String error) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showError(PosterTypeActivity.this, error);
    }
}
