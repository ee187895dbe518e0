/*
 * City picker that turns a grouped address list from the intent into one flat list with section
 * headers and a side letter bar, and returns the tapped city by posting it on EventBus and
 * closing. initViews reads the address type and groups, and populateAddressList runs 200 ms later
 * to flatten each group's cities into rows tagged with the group's mark. The section decoration,
 * the side bar and scrollToIndexTag all work from selectedList, so a tapped letter scrolls to the
 * first row carrying that tag.
 */
package www.youcku.com.youcheku.activity.activity.logistics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.adapter.CarAddressLogisticsParentAdapter;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.bean.SelectCarLogicticsBean;
import www.youcku.com.youcheku.databinding.ActivitySelectLogisticsAddressBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.SectionDecoration;

public class SelectLogisticsAddressActivity extends MVPBaseActivity {

	private ActivitySelectLogisticsAddressBinding binding;
	private LinearLayoutManager layoutManager;
	private ArrayList<HttpResponse.PlaceOriginIdDetail> detailList = new ArrayList<>();
	private ArrayList<SelectCarLogicticsBean> selectedList = new ArrayList<>();    //城市列表
	/**
	 * Read from the "ADDRESS" extra, defaulting to 1, then stamped on every row and passed to the
	 * adapter.
	 */
	private int addressType = 1;
	private ArrayList<HttpResponse.PlaceOriginId> addressList = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySelectLogisticsAddressBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		initViews();
	}

	private void initViews() {
		binding.appTopWhiteLayout.titleText.setText("选择城市");
		layoutManager = new LinearLayoutManager(this);
		binding.recyclerView.setLayoutManager(layoutManager);
		addressType = getIntent().getIntExtra("ADDRESS", 1);
		addressList = (ArrayList<HttpResponse.PlaceOriginId>) getIntent().getSerializableExtra("ADDRESS_ARRAY_DETAIL");
		// The Thread serves only as a Runnable: postDelayed calls its run on the main thread, so
		// no new thread starts.
		binding.recyclerView.postDelayed(new Thread(() -> loadAddressList()), 200);
	}

	private void loadAddressList() {
		populateAddressList(addressList);
	}

	public void populateAddressList(ArrayList<HttpResponse.PlaceOriginId> city_list) {
		// A null or empty group list sets up nothing and leaves the list empty.
		if (city_list != null && city_list.size() != 0) {
			// Concatenates each group's mark in order for the side bar, so marks "A" and "B" give
			// "AB".
			StringBuilder indexStr = new StringBuilder();
			for (int i = 0; i < city_list.size(); i++) {
				String mark = city_list.get(i).mark;
				indexStr.append(mark);

				ArrayList<HttpResponse.PlaceOriginIdDetail> info = city_list.get(i).info;
				// Each city becomes a row carrying the address type, its id and name, and the
				// group mark as index tag.
				for (int j = 0; j < info.size(); j++) {
					SelectCarLogicticsBean cityBean = new SelectCarLogicticsBean();
					HttpResponse.PlaceOriginIdDetail originDetail = info.get(j);
					cityBean.setType(addressType);
					cityBean.setId(originDetail.id);
					cityBean.setIndexTag(mark);
					cityBean.setCityName(originDetail.name);
					selectedList.add(cityBean);
				}
			}
			getContext();
			CarAddressLogisticsParentAdapter adapter = new CarAddressLogisticsParentAdapter(this, addressType,
					selectedList, bean -> onCitySelected(bean));

			if (detailList != null) {
				List<MarkBean> marks = toMarkBeans(selectedList);
				binding.recyclerView.addItemDecoration(new SectionDecoration(this, marks, binding.sideBar, new SectionDecoration.SectionDataProvider() {
					@Override
					public String getSectionTag(int position) {
						// A row with no tag gets "-1" as section tag and an empty title.
						if (marks.get(position).getMark() != null)
							return marks.get(position).getMark();
						else
							return "-1";
					}

					@Override
					public String getSectionTitle(int position) {
						if (marks.get(position).getMark() != null)
							return marks.get(position).getMark();
						else
							return "";
					}
				}));
				bindSideBarListener();
			}
			binding.recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(binding.recyclerView));
			binding.recyclerView.setAdapter(adapter);
			String indexText = indexStr.toString();
			binding.sideBar.setIndexStr(indexText);
		}
	}

	public void bindSideBarListener() {
		// 点击右侧字母，列表滚动到对应的item
		binding.sideBar.setIndexChangeListener(tag -> scrollToIndexTag(tag));
	}

	//取每个城市的索引字母，生成分组标记
	private List<MarkBean> toMarkBeans(List<SelectCarLogicticsBean> cityBeans) {
		List<MarkBean> markBeans = new ArrayList<>();
		for (int i = 0; i < cityBeans.size(); i++) {
			MarkBean markBean = new MarkBean();
			markBean.setMark(cityBeans.get(i).getIndexTag());
			markBeans.add(markBean);
		}
		return markBeans;
	}

	/**
	 * Posts the chosen row on EventBus and closes this screen.
	 */
	private void onCitySelected(SelectCarLogicticsBean bean) {
		EventBus.getDefault().post(bean);
		finish();
	}

	/**
	 * Linear scan that scrolls to the first row with the tag at offset 0; an empty tag or no match
	 * leaves the list where it is.
	 */
	private void scrollToIndexTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			if (selectedList.size() > 0) {
				for (int i = 0; i < selectedList.size(); i++) {
					if (tag.equals(selectedList.get(i).getIndexTag())) {
						layoutManager.scrollToPositionWithOffset(i, 0);
						break;
					}
				}
			}
		}
	}
}
