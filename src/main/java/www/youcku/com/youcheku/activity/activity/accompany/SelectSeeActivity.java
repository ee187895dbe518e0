/*
 * Requests the colour list, then builds a two-section list: a single heading row followed by a
 * three-column grid of colour tiles. The selection is held in three places that must agree: the
 * isSelect flag on each CarColor, the selectedColor reference and the 1-based selectedIndex. The
 * tile click handler updates all three together. The confirm button acts only when both
 * selectedIndex and selectedColor are set.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.SelectSeePresenter;
import unnamed.SelectSeeView;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.ScreenColorGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.VLinearLayoutAdapter;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivitySelectSeeBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Lets the user pick one body colour from the screen_cars list. On confirm the chosen CarColor is
 * handed to EventBus.getDefault().l and the screen closes.
 */
public class SelectSeeActivity extends MVPBaseActivity<SelectSeeView, SelectSeePresenter> implements SelectSeeView {
    public ActivitySelectSeeBinding binding;
    /**
     * The CarColor last tapped; this same object is posted on confirm.
     */
    public HttpResponse.CarColor selectedColor;
    // 1-based position of the selected color, 0 when nothing is selected
    public int selectedIndex = 0;

    @Override
    public void onColorListResult(HttpResponse lm) {
        DialogUtils.dismissLoadingDialog();
        if (lm.status != 200) {
            ToastUtil.showToast(getContext(), lm.msg);
            return;
        }
        // The list is built only after a 200; on failure the grid is never set up and only the
        // message is shown.
        showColorList(((HttpResponse.SelectSee) lm).appearance_color_list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectSeeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopWhiteLayout.titleText.setText("选择车身颜色");

        DialogUtils.showLoadingDialog(SelectSeeActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        presenter.loadColorList("https://www.carapp.example/Foreign1/PersonalAPI/screen_cars", map);
        binding.textView.setOnClickListener((view -> onConfirmClick(view)));
    }

    private void onConfirmClick(View view) {
        // Both values are set together on the first tap, so the colour prompt appears only when no
        // tile has been tapped yet.
        if (selectedIndex != 0 && selectedColor != null) {
            EventBus.getDefault().post(selectedColor);
            finish();
        } else {
            ToastUtil.showToast(getContext(), "请选择颜色");
        }
    }

    public final void showColorList(List<HttpResponse.CarColor> colorList) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(SelectSeeActivity.this);
        binding.recyclerView.setLayoutManager(layoutManager);
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(17);
        // Header section of one row with a fixed title; its layout params are read and set back
        // unchanged.
        VLinearLayoutAdapter headerAdapter = new VLinearLayoutAdapter(SelectSeeActivity.this, config, 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder viewHolder, int i) {
                super.onBindViewHolder(viewHolder, i);
                viewHolder.titleView.setText("车身颜色");
                VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) viewHolder.container.getLayoutParams();
                viewHolder.container.setLayoutParams(layoutParams);
            }
        };

        // Grid of three columns with auto-expand off, so tiles in a short last row are not widened
        // to fill it.
        GridLayoutHelper layoutConfig = new GridLayoutHelper(3);
        layoutConfig.setItemCount(1);
        layoutConfig.setMargin(12, 16, 12, 84);
        layoutConfig.setBgColor(Color.WHITE);
        layoutConfig.setVGap(20);
        layoutConfig.setHGap(17);
        layoutConfig.setAutoExpand(false);
        layoutConfig.setSpanCount(3);

        // A null list gives a grid of zero items; the same null check guards onBindViewHolder.
        int count = 0;
        if (colorList != null) {
            count = colorList.size();
        }

        ScreenColorGridLayoutAdapter colorAdapter = new ScreenColorGridLayoutAdapter(SelectSeeActivity.this, layoutConfig, count) {
            private void onColorClicked(List<HttpResponse.CarColor> colorList, int position, View view) {
                HttpResponse.CarColor carColor = colorList.get(position);
                selectedColor = carColor;
                // The old tile is cleared through selectedIndex - 1 before the new one is marked.
                // After tapping position 0, selectedIndex is 1; tapping position 2 then clears
                // entry 0, sets selectedIndex to 3 and flags entry 2. notifyDataSetChanged rebinds
                // every tile so both backgrounds repaint.
                if (selectedIndex != 0) {
                    colorList.get(selectedIndex - 1).isSelect = false;
                }
                selectedIndex = position + 1;
                carColor.isSelect = true;
                notifyDataSetChanged();
            }

            @Override
            public void onBindViewHolder(MainViewHolder holderMain, int position) {
                super.onBindViewHolder(holderMain, position);
                // Positions outside the list and null entries are skipped, leaving the tile as the
                // base adapter bound it.
                if (colorList == null || colorList.size() == 0 || colorList.size() <= position || position < 0) {
                    return;
                }
                HttpResponse.CarColor carColor = colorList.get(position);
                if (carColor == null) {
                    return;
                }
                String code = carColor.color_code;
                // A missing or blank colour code hides the swatch but keeps its space, since
                // INVISIBLE still takes up layout.
                if (code == null || "".equals(code.trim())) {
                    holderMain.colorImage.setVisibility(View.INVISIBLE);
                } else {
                    holderMain.colorImage.setVisibility(View.VISIBLE);
                    holderMain.colorImage.setBackgroundColor(Color.parseColor(code));
                }
                holderMain.nameText.setText(carColor.name);

                // The tile's look follows only the isSelect flag, so the old tile's flag must be
                // cleared for it to return to normal.
                if (carColor.isSelect) {
                    holderMain.container.setBackgroundResource(R.drawable.shape_select_screen_item);
                    holderMain.nameText.setTextColor(Color.parseColor("#F0961C"));
                } else {
                    holderMain.container.setBackgroundResource(R.drawable.shape_select_screen_item_normal);
                    holderMain.nameText.setTextColor(Color.parseColor("#999999"));
                }
                holderMain.container.setOnClickListener((v -> onColorClicked(colorList, position, v)));
            }
        };
        // Sections appear in the order they are added: heading first, then the grid.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(headerAdapter);
        adapters.add(colorAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }
}
