/*
 * Shows a list of new cars with a divider between rows and a last row that switches to tab 2
 * through the callback. The list and callback are public fields that must be assigned before
 * onCreateView runs, which passes the list to setupAdapter. page is carried across instance-state
 * saves.
 */
package www.youcku.com.youcheku.fragment.index;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.TabSwitchCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.IndexNewCarLayoutAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class NewCarFragment extends MVPBaseFragment {
	/**
	 * Must be set before onCreateView; nothing in this class assigns it.
	 */
	public List<CarList.NewCarListBean> newCars;
	public XRecyclerView recyclerView;
	/**
	 * May stay null, in which case the last row does nothing when tapped.
	 */
	public TabSwitchCallback callback;
	public int page = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			page = savedInstanceState.getInt("page");
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.s_index_newcar_fragment, container, false);
		
		recyclerView = view.findViewById(R.id.refreshlayout_new_car);
		setupAdapter(newCars);
		
		return view;
	}
	
	/**
	 * Uses the parameter, not the field; onCreateView passes newCars.
	 */
	public final void setupAdapter(List<CarList.NewCarListBean> NewCarList) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		/* 设置列表样式*/
		RecyclerView.ItemDecoration itemDecoration = new RecyclerViewDivider(getActivity(),
				0, 1, Color.parseColor("#E5E5E5"));
		recyclerView.addItemDecoration(itemDecoration);
		IndexNewCarLayoutAdapter mNewCarAdapter = new IndexNewCarLayoutAdapter(getActivity(), new LinearLayoutHelper(), true,
				NewCarList) {
			private void onMoreClick(View v) {
				if (NewCarFragment.this.callback != null) {
					NewCarFragment.this.callback.onTabSelected(2);
				}
			}
			
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
				if (holder instanceof LastViewHolder) {
					/* 最后一个item独立处理 */
					LastViewHolder lastHolder = (LastViewHolder) holder;
					// Tapping the last row asks the callback to switch to tab 2.
					lastHolder.title.setText("查看全部车源 >");
					holder.itemView.setOnClickListener(v -> onMoreClick(v));
				}
			}
		};
		recyclerView.setAdapter(mNewCarAdapter);
	}
	
	@Override
	public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can restore it from the same "page" key.
		if (outState != null) {
			outState.putInt("page", page);
		}
	}
}
