/*
 * Shows vehicle inspection results as an expandable list of groups, each child row carrying a
 * position label, up to two picture icons and a description icon. newInstance10 puts the data into
 * the fragment arguments. onCreateView reads it back from saved state or from those arguments, and
 * onSaveInstanceState writes it again under the same two keys. onCreateView builds an anonymous
 * subclass of the expandable adapter that binds each child row, pre-expands the groups flagged as
 * chosen, then attaches the adapter and a vertical layout manager. Picture taps go through
 * openCarImage to CarImageActivity, and description taps show a popup anchored to the icon through
 * showTextPopup.
 */
package www.youcku.com.youcheku.fragment.carsource;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.adapter.DetectionType5ExpandAdapter;
import www.youcku.com.youcheku.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youcheku.bean.DetectionType5;
import www.youcku.com.youcheku.bean.DetectionType5Group;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.utils.ChildViewHolder;

public class DetectionType5Fragment extends MVPBaseFragment {
    /**
     * These bundle keys are shared by newInstance10 and onSaveInstanceState. The saved-state
     * branch of onCreateView reads the same keys as literal strings, so renaming a constant means
     * changing those literals too.
     */
    private static final String ARG_PARAM1 = "mobileOSes";
    private static final String ARG_PARAM2 = "car_id";

    /**
     * Page name reported to analytics in onResume and onPause.
     */
    public static String pageName = "DetectionInfoFragment";

    public RecyclerView recyclerView;

    public ArrayList<DetectionType5Group> groups;
    public String carId;

    /**
     * Stores the car id and group list both in the argument bundle and directly in the fields.
     * onCreateView reassigns the fields from the bundle or from saved state, so the bundle copy is
     * what survives recreation.
     */
    public static DetectionType5Fragment newInstance10(String carId, ArrayList<DetectionType5Group> datas) {
        DetectionType5Fragment fragment = new DetectionType5Fragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, datas);
        args.putString(ARG_PARAM2, carId);
        fragment.setArguments(args);
        fragment.carId = carId;
        fragment.groups = datas;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detection_type5, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.type5_recyclerView);

        // Layout helper handed to the adapter constructor, set to one item with a divider height
        // of 2.
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);

        // Saved state takes priority over arguments, so after recreation the data comes from
        // onSaveInstanceState rather than from the original bundle.
        if (savedInstanceState != null) {
            groups = savedInstanceState.getParcelableArrayList("mobileOSes");
            carId = savedInstanceState.getString("car_id");
        } else {
            if (getArguments() != null) {
                carId = getArguments().getString(ARG_PARAM2);
            }
            groups = getArguments().getParcelableArrayList(ARG_PARAM1);
        }

        // Without both a group list and a car id, no adapter is set and only an error toast is
        // shown, so the list stays empty.
        if (groups != null && carId != null) {
            final ExpandableRecyclerViewAdapter<DetectionType5ExpandAdapter.GroupContentViewHolder, ChildViewHolder>
                    mAdapter = new DetectionType5ExpandAdapter(getActivity(), groups, adapterConfig) {
                @Override
                public void onBindChildViewHolder(ChildViewHolder holder, int levelGroup, ExpandableGroup group, int position) {
                    super.onBindChildViewHolder(holder, levelGroup, group, position);

                    DetectionType5.DetectionBean.SonBeanX.SonBean item = ((DetectionType5Group) group).getItems().get(position);
                    if (holder instanceof DetectionType5ExpandAdapter.ChildContentViewHolder) {
                        bindChildItem((DetectionType5ExpandAdapter.ChildContentViewHolder) holder, item, group, position);
                    }
                }

                // Every branch sets the visibility of all five views explicitly because holders
                // are recycled. A branch that skipped a view could keep the state left by a
                // previous item.
                public void bindChildItem(final DetectionType5ExpandAdapter.ChildContentViewHolder holder, DetectionType5.DetectionBean.SonBeanX.SonBean item,
                                          ExpandableGroup group, int childPosition) {
                    List<DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean> picLists = item.getPic();
                    View.OnClickListener onClickListener = null;
                    // A row shows its icons only when it has at least two pictures; with zero or
                    // one picture only the title is set and every icon is hidden. Only the first
                    // two pictures are used.
                    if (picLists != null && picLists.size() > 1) {
                        final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean1 = picLists.get(0);
                        final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean2 = picLists.get(1);
                        // One listener serves both picture icons; onPicClick tells them apart by
                        // which view was clicked.
                        onClickListener = v -> onPicClick(holder, picBean1, picBean2, v);

                        String position = item.getPosition();
                        holder.titleText.setText(position);

                        // A position equal to this fixed text shows only the third icon, with the
                        // choice image, and clears its click listener. This stops a description
                        // listener from a recycled row from remaining.
                        if ("正常".equals(position)) {
                            holder.divider.setVisibility(View.GONE);
                            holder.firstIcon.setVisibility(View.GONE);
                            holder.bottomDivider.setVisibility(View.GONE);
                            holder.secondIcon.setVisibility(View.GONE);
                            holder.thirdIcon.setVisibility(View.VISIBLE);
                            holder.thirdIcon.setBackgroundResource(R.mipmap.icon_choice);
                            holder.thirdIcon.setOnClickListener(null);
                        } else {
                            // Each picture icon and its divider appear only when the matching
                            // picture has a non-empty value. A hidden icon keeps any earlier
                            // listener, but a gone view receives no taps.
                            if (StringUtil.isNotEmpty(picBean1.getValue())) {
                                holder.divider.setVisibility(View.VISIBLE);
                                holder.firstIcon.setVisibility(View.VISIBLE);
                                holder.firstIcon.setOnClickListener(onClickListener);
                            } else {
                                holder.divider.setVisibility(View.GONE);
                                holder.firstIcon.setVisibility(View.GONE);
                            }

                            if (StringUtil.isNotEmpty(picBean2.getValue())) {
                                holder.bottomDivider.setVisibility(View.VISIBLE);
                                holder.secondIcon.setVisibility(View.VISIBLE);
                                holder.secondIcon.setOnClickListener(onClickListener);
                            } else {
                                holder.bottomDivider.setVisibility(View.GONE);
                                holder.secondIcon.setVisibility(View.GONE);
                            }

                            // A non-empty description turns the third icon into the important
                            // marker, which opens the text popup; otherwise the icon is hidden.
                            if (StringUtil.isNotEmpty(item.getDesc())) {
                                holder.thirdIcon.setVisibility(View.VISIBLE);
                                holder.thirdIcon.setBackgroundResource(R.mipmap.important);
                                holder.thirdIcon.setOnClickListener(v -> onDescClick(holder, item, v));
                            } else {
                                holder.thirdIcon.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.titleText.setText(item.getPosition());
                        holder.divider.setVisibility(View.GONE);
                        holder.firstIcon.setVisibility(View.GONE);
                        holder.bottomDivider.setVisibility(View.GONE);
                        holder.secondIcon.setVisibility(View.GONE);
                        holder.thirdIcon.setVisibility(View.GONE);
                    }
                }

                // Compares the clicked view with the holder's two icons by identity, so a click
                // from any other view does nothing. An empty picture value shows a toast instead
                // of opening the viewer.
                private void onPicClick(final DetectionType5ExpandAdapter.ChildContentViewHolder holder, DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean1, DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean2, View v) {
                    if (v == holder.firstIcon) {
                        if (StringUtil.isNotEmpty(picBean1.getValue())) {
                            openCarImage(picBean1.getValue());
                        } else {
                            ToastUtil.show(getActivity(), "图片为空");
                        }
                    } else if (v == holder.secondIcon) {
                        if (StringUtil.isNotEmpty(picBean2.getValue())) {
                            openCarImage(picBean2.getValue());
                        } else {
                            ToastUtil.show(getActivity(), "图片为空");
                        }
                    }
                }

                private void onDescClick(final DetectionType5ExpandAdapter.ChildContentViewHolder holder, DetectionType5.DetectionBean.SonBeanX.SonBean item, View v) {
                    showTextPopup(holder.thirdIcon, item.getDesc());
                }
            };
            // Expand the chosen groups; each expansion shifts later group positions by its child count
            try {
                // For example, take groups A (chosen, 3 children), B (not chosen) and C (chosen).
                // A is toggled at 0 and the offset becomes 3, so C, at list index 2, is toggled at
                // 5.
                for (int i = 0, aIncrement = 0; i < groups.size(); i++) {
                    DetectionType5Group group = groups.get(i);
                    if (group.isChose()) {
                        mAdapter.toggleGroup(i + aIncrement);
                        aIncrement += group.getItemCount();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            ToastUtil.show(getActivity(), "数据有误");
        }

        return view;
    }

    /**
     * 加载查看大图界面
     */
    public final void openCarImage(String url) {
        // Returns early with a toast when isNotEmpty rejects the url, so the split below only runs
        // on accepted urls.
        if (!StringUtil.isNotEmpty(url)) {
            ToastUtil.show(getActivity(), "图片不存在");
            return;
        }

        // Keeps the part of the url before the first "?OSSAccessKeyId" marker; for example,
        // "a.jpg?OSSAccessKeyId=x" gives "a.jpg". Without the marker, split returns the whole url
        // as its only element. If split returns an empty array, the full url is used. The result
        // is sent as positionTitle, along with the car id and type "5".
        String[] split = url.split("\\?OSSAccessKeyId");
        String positionTitle = split.length > 0 ? split[0] : url;
        Intent intent = new Intent(getActivity(), CarImageActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("type", "5");
        intent.putExtra("positionTitle", positionTitle);
        startActivity(intent);
    }

    /**
     * Inflates the popup layout, fills its text view and shows a wrap-content window below the
     * anchor, shifted 50 pixels to the left. The window is touchable and outside-touchable. Any
     * exception is printed and no popup is shown.
     */
    public final void showTextPopup(View anchor, String text) {
        PopupWindow mCity;

        try {
            View view = View.inflate(getActivity(), R.layout.layout_text_popup, null);
            TextView textPopup = (TextView) view.findViewById(R.id.textPopup);
            textPopup.setText(text);

            mCity = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCity.setOutsideTouchable(true);
            mCity.setTouchable(true);
            mCity.setBackgroundDrawable(new BitmapDrawable());

            int offsetX = -50;
            mCity.showAsDropDown(anchor, offsetX, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume opened under the same name.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics tracking under pageName; onPause ends it with onPageEnd.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Writes the current fields back under the argument keys so the saved-state branch of
            // onCreateView can restore them.
            outState.putParcelableArrayList(ARG_PARAM1, groups);
            outState.putString(ARG_PARAM2, carId);
        }
    }
}
