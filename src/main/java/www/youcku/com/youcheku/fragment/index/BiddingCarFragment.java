/*
 * Shows one block of auction data as a divided list on a page of an AutoViewPaper. newInstance
 * hands over the data, pager, page position and tab callback. onCreateView registers the inflated
 * view with the pager for that position and binds the data. The adapter's last row switches to tab
 * 3, and page is carried across instance-state saves.
 */
package www.youcku.com.youcheku.fragment.index;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.TabSwitchCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.IndexBidCarAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.AutoViewPaper;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class BiddingCarFragment extends MVPBaseFragment {
	public AutoViewPaper viewPaper;
	public int position;
	public TabSwitchCallback callback;
	public CarList.AuctionDataBean auctionData;
	public XRecyclerView recyclerView;
	public int page = 1;
	
	public static BiddingCarFragment newInstance(int position, AutoViewPaper viewPaper,
												   CarList.AuctionDataBean auctionData,
												   TabSwitchCallback callback) {
		BiddingCarFragment instance = new BiddingCarFragment();
		Bundle args = new Bundle();
		// These are plain fields; the arguments Bundle stays empty.
		instance.auctionData = auctionData;
		instance.viewPaper = viewPaper;
		instance.position = position;
		instance.callback = callback;
		instance.setArguments(args);
		return instance;
	}
	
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
		View view = inflater.inflate(R.layout.s_index_bidcar_fragment, container, false);
		
		recyclerView = view.findViewById(R.id.recyclerview);
		if (viewPaper != null) {
			// Hands the page view to the pager for this position; skipped when no pager was given.
			viewPaper.setViewForPosition(view, position);
		}
		setupAdapter(auctionData);
		
		return view;
	}
	
	/**
	 * Uses the parameter, not the field; onCreateView passes auctionData.
	 */
	public final void setupAdapter(CarList.AuctionDataBean AuctionData) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		/* 设置列表样式*/
		RecyclerView.ItemDecoration itemDecoration = new RecyclerViewDivider(getActivity(), 0, 2, Color.parseColor("#EEEEEE")) {
			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}
		};
		recyclerView.addItemDecoration(itemDecoration);
		IndexBidCarAdapter carAdapter = new IndexBidCarAdapter(getActivity(), AuctionData) {
			private void onMoreClick(View v) {
				if (BiddingCarFragment.this.callback != null) {
					BiddingCarFragment.this.callback.onTabSelected(3);
				}
			}
			
			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
				// Tapping the last row asks the callback to switch to tab 3, and does nothing when
				// no callback was passed.
				if (holder instanceof LastViewHolder) {
					/* 最后一个item独立处理 */
					LastViewHolder lastHolder = (LastViewHolder) holder;
					lastHolder.label.setText("查看更多");
					holder.itemView.setOnClickListener(v -> onMoreClick(v));
				}
			}
		};
		recyclerView.setAdapter(carAdapter);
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
