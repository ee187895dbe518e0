/*
 * Shows car configuration entries as one flat vertical list, with a tab strip of group titles
 * above it. Groups arrive in the CONFIG_DATA intent extra, and their children are joined in group
 * order. The adapter position of a group's first item is therefore the sum of the sizes of the
 * groups before it. That sum is used to scroll to the group given by the "position" extra on
 * opening, and again when a tab is tapped. findSectionInfo does the reverse mapping for
 * SectionDecoration, turning an adapter position back into a group and an offset. Without the
 * extra, the list and tabs stay empty.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.GroupInfo;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.CarConfigDetailAdapter;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.databinding.ActivityCarConfigDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.utils.SectionDecoration;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class CarConfigDetailActivity extends MVPBaseActivity {

    public ArrayList<ExpandableGroup<ChildText>> configGroups;
    public ActivityCarConfigDetailBinding binding;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCarConfigDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.layoutTopBar.titleText.setText("配置详情");

        // Null when the extra is absent, and the block below is then skipped.
        configGroups = getIntent().getParcelableArrayListExtra("CONFIG_DATA");
        // Index of the group to open at, 0 by default. It must be smaller than the group count, or
        // the sum below reads past the end of the list.
        int position = getIntent().getIntExtra("position", 0);

        CarConfigDetailAdapter adapter = new CarConfigDetailAdapter();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The decoration calls findSectionInfo with adapter positions to learn each row's group
        // and its place in that group.
        binding.recyclerView.addItemDecoration(new SectionDecoration(this, this::findSectionInfo));

        if (configGroups != null) {
            List<String> titles = new ArrayList<>();
            List<ChildText> children = new ArrayList<>();
            for (int i = 0; i < configGroups.size(); i++) {
                titles.add(configGroups.get(i).getTitle());
                children.addAll(configGroups.get(i).getItems());
            }
            adapter.setItems(children);
            setupTabs(titles);

            // Sums the sizes of the groups before the requested one. With sizes 3, 5, 2 and
            // position 2, the result is 3 + 5 = 8.
            int scrollPosition = 0;
            for (int i = 0; i < position; i++) {
                scrollPosition += configGroups.get(i).getItemCount();
            }
            // No ViewPager drives the indicator, so the tab is selected by hand to match the
            // initial scroll.
            binding.magicindicator.onPageSelected(position);
            binding.recyclerView.scrollToPosition(scrollPosition);
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void setupTabs(List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.car_detail_indicator_padding_horizontal));
        commonNavigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.car_detail_indicator_padding_horizontal));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(3.0f);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#FBEA1F"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                // Normal and selected colours are the same, so colour alone does not mark the
                // chosen tab.
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setTextSize(16f);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> scrollToGroup(index, v));
                return colorTransitionPagerTitleView;
            }

            // scrollToPositionWithOffset with offset 0 puts the group's first item at the top of
            // the list, unlike scrollToPosition, which only brings it into view. The two indicator
            // calls then move the tab highlight to the tapped group.
            private void scrollToGroup(int groupPosition, View v) {
                int scrollPosition = 0;
                for (int i = 0; i < groupPosition; i++) {
                    scrollPosition += configGroups.get(i).getItems().size();
                }
                layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                binding.magicindicator.onPageSelected(groupPosition);
                binding.magicindicator.onPageScrolled(groupPosition, 0, 0);
            }
        });
        binding.magicindicator.setNavigator(commonNavigator);
    }

    // Maps an adapter position to its group index, group title and position inside that group
    private GroupInfo findSectionInfo(int position) {
        // Adds group sizes until the running total passes the position. With sizes 3, 5, 2 and
        // position 6, the total is 3 and then 8. That gives group 1 and an in-group position of 6
        // − 8 + 5 = 3. Positions in group 0 are already relative and are left as they are.
        int groupPosition = 0;
        String title = "";
        int flagPosition = 0;
        int i = 0;
        for (; i < configGroups.size(); i++) {
            ExpandableGroup<ChildText> group = configGroups.get(i);
            int itemCount = group.getItemCount();
            flagPosition += itemCount;
            if (position < flagPosition) {
                groupPosition = i;
                title = group.getTitle();
                if (i > 0) {
                    position = position - flagPosition + group.getItemCount();
                }
                break;
            }
        }
        // This branch is also taken when configGroups is empty; the result is then group 0 with an
        // empty title and position 0.
        if (i >= configGroups.size()) {
            // position lies beyond every group
            position = 0;
        }
        // The in-group position is set separately from the group index and title given to the
        // constructor.
        GroupInfo groupInfo = new GroupInfo(groupPosition, title);
        groupInfo.setPosition(position);
        return groupInfo;
    }
}
