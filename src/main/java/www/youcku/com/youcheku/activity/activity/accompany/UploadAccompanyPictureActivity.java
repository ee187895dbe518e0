/*
 * Hosts three photo-upload tabs in a pager with a top indicator, for the car named by the
 * launching intent. onCreate reads the car id, video URL, audit status and three serializable
 * photo lists from the intent. initViewPager then builds or reuses one fragment per list and wires
 * up the indicator. The top-bar save action asks each fragment to publish its results before the
 * screen closes. Activity results and permission results arrive here and go to the fragment whose
 * tab is showing, so both forwarding methods rely on the fragment order 0, 1, 2 in the pager.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.ActivityUploadAccompanyPictureBinding;
import www.youcku.com.youcheku.fragment.mine.accompany.UploadAcPicFragment;
import www.youcku.com.youcheku.fragment.mine.accompany.UploadPhotoIdFragment;
import www.youcku.com.youcheku.fragment.mine.accompany.UploadPicAndVideoFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class UploadAccompanyPictureActivity extends MVPBaseActivity {

    /**
     * Tab labels. The indicator takes its tab count from this list, so the list has to line up
     * with the three fragments placed in the pager.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.photoCategories);
    /**
     * Each key names the intent extra that holds that category's photo list, and it is also handed
     * to the matching fragment as its category.
     */
    public static enum PictureType {
        CAR("CAR"), PAPER("PAPER"), OTHER("OTHER");
        public String key;

        PictureType(String key) {
            this.key = key;
        }
    }

    /**
     * Set only by initViewPager; these stay null if onCreate returns early because there is no
     * network.
     */
    public UploadPicAndVideoFragment picAndVideoFragment;
    public UploadPhotoIdFragment photoIdFragment;
    public UploadAcPicFragment acPicFragment;

    public ActivityUploadAccompanyPictureBinding binding;

    public String carId;

    public String videoUrl;

    public String auditStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUploadAccompanyPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.topBar.titleText.setText("照片管理");
        binding.topBar.subtitleText.setText("保存");
        binding.topBar.subtitleText.setVisibility(View.VISIBLE);

        // Without a connection the method returns before the extras are read and before the pager
        // is built, which leaves the fragment fields null.
        if(!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(this,"似乎与互联网断开了连接");
            return;
        }

        carId = getIntent().getStringExtra("id");
        videoUrl = getIntent().getStringExtra("video");
        auditStatus = getIntent().getStringExtra("audit_status");

        // The extra "positin" picks the tab to open on; when it is absent it defaults to 0, the
        // first tab.
        initViewPager(getIntent().getIntExtra("positin", 0));

        binding.topBar.subtitleText.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Fragments publish their results first, while they are still attached, and only then is the
     * activity closed.
     */
    private void onSaveClicked(View view) {
        saveFragments();
        finish();
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // the titles scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2 dp high and inset 1 dp at each side, drawn in the
                // selected-title color.
                indicator.setLineHeight(DensityUtil.dip2px(UploadAccompanyPictureActivity.this, 2));
                indicator.setXOffset(DensityUtil.dip2px(UploadAccompanyPictureActivity.this, 1));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // The title view is wrapped in a badge container so that a badge can be attached
                // to a tab.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                colorTransitionPagerTitleView.setPadding(1,1,1,1);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(view -> onTabClick(index, view));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            private void onTabClick(int index, View view) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        // Binding makes the underline follow pager swipes, while the tab click listener above
        // moves the pager in the other direction.
        binding.indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }

    public final void initViewPager(int index) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each list is read under its PictureType key; an absent extra gives null, which is passed
        // to the fragment as it is.
        ArrayList carSheets = (ArrayList) getIntent().getSerializableExtra(PictureType.CAR.key);
        ArrayList paperSheets = (ArrayList) getIntent().getSerializableExtra(PictureType.PAPER.key);
        ArrayList otherSheets = (ArrayList) getIntent().getSerializableExtra(PictureType.OTHER.key);
        // After the activity is recreated, the fragment manager already holds restored fragments,
        // so these are reused instead of adding a second instance of each.
        picAndVideoFragment = findRestored(UploadPicAndVideoFragment.class);
        if (picAndVideoFragment == null) {
            picAndVideoFragment = UploadPicAndVideoFragment.newInstance(PictureType.CAR.key, auditStatus, carId, videoUrl, carSheets);
        }
        photoIdFragment = findRestored(UploadPhotoIdFragment.class);
        if (photoIdFragment == null) {
            photoIdFragment = UploadPhotoIdFragment.newInstance(PictureType.PAPER.key, paperSheets, carId, auditStatus);
        }
        acPicFragment = findRestored(UploadAcPicFragment.class);
        if (acPicFragment == null) {
            acPicFragment = UploadAcPicFragment.newInstance(PictureType.OTHER.key, otherSheets, carId, auditStatus);
        }
        // The add order fixes the tab positions: 0 is photos and video, 1 is documents, 2 is
        // other. This matches the switch cases in the two forwarding methods.
        fragmentList.add(picAndVideoFragment);
        fragmentList.add(photoIdFragment);
        fragmentList.add(acPicFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // The indicator is set up after the adapter, so the bind call works on a pager that
        // already has pages; the starting tab is selected last.
        initIndicator();
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * Returns the first fragment in the manager that is an instance of the given type, or null
     * when there is none. If two fragments share a type, only the first is found.
     */
    private <T extends Fragment> T findRestored(Class<T> type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Each fragment is checked for null because onCreate can exit before initViewPager runs.
     */
    public void saveFragments() {
        if (picAndVideoFragment != null) {
            picAndVideoFragment.saveUploadResult();
        }
        if (photoIdFragment != null) {
            photoIdFragment.postPhotosEvent();
        }
        if (acPicFragment != null) {
            acPicFragment.postUploadedPics();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 are forwarded, and only to the fragment whose tab is
        // currently shown; any other code stops at the base class.
        if (requestCode == 1 || requestCode == 2) {
            int currentIndex = binding.viewPager.getCurrentItem();
            switch (currentIndex) {
                case 0:
                    picAndVideoFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 1:
                    photoIdFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 2:
                    acPicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results go to the fragment on the visible tab, using the same
        // index-to-fragment mapping as onActivityResult.
        int currentIndex = binding.viewPager.getCurrentItem();
        switch (currentIndex) {
            case 0:
                picAndVideoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 1:
                photoIdFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 2:
                acPicFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
