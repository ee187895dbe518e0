/*
 * Shows the list of pre-sale car types on a page of an AutoViewPaper, with the list, pager,
 * position and tab callback handed over by newInstance. Each row shows the type name, a price in
 * units of ten thousand drawn as HTML, and an image loaded from a trimmed URL. Tapping a row opens
 * PreSaleCarTypeDetailActivity for that entry. The adapter's empty row shows a placeholder, and
 * its last row switches to tab 0.
 */
package www.youcku.com.youcheku.fragment.index;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.NumberFormatUtil;
import unnamed.TabSwitchCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.adapter.index.IndexCarTypeAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.AutoViewPaper;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class IndexCarTypeFragment extends MVPBaseFragment {
	public AutoViewPaper viewPaper;
	public int position;
	public TabSwitchCallback callback;
	public List<CarList.PreSaleConfigData> preSaleConfigs;
	public XRecyclerView recyclerView;
	public int page = 1;
	
	public static IndexCarTypeFragment newInstance(int position, AutoViewPaper viewPaper,
													 List<CarList.PreSaleConfigData> preSaleConfigs,
													 TabSwitchCallback callback) {
		IndexCarTypeFragment instance = new IndexCarTypeFragment();
		Bundle args = new Bundle();
		// Kept in plain fields; the arguments Bundle stays empty.
		instance.viewPaper = viewPaper;
		instance.preSaleConfigs = preSaleConfigs;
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
		View view = inflater.inflate(R.layout.index_preview_layout, container, false);
		recyclerView = view.findViewById(R.id.refreshlayout_car_type);
		if (viewPaper != null) {
			// Registers the inflated view with the pager for this position; skipped when no pager
			// was given.
			viewPaper.setViewForPosition(view, position);
		}
		setupAdapter(preSaleConfigs);
		
		return view;
	}
	
	public final void setupAdapter(List<CarList.PreSaleConfigData> preSaleConfigs) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		final IndexCarTypeAdapter AuctionAdapter = new IndexCarTypeAdapter(getActivity(), new LinearLayoutHelper(), true,
				preSaleConfigs) {
			
			private void onMoreClick(View v) {
				if (IndexCarTypeFragment.this.callback != null) {
					IndexCarTypeFragment.this.callback.onTabSelected(0);
				}
			}
			
			// Passes the entry's id under the "info_id" key to the detail screen.
			private void openPreSaleDetail(CarList.PreSaleConfigData info, View v) {
				Intent intent = new Intent(IndexCarTypeFragment.this.getActivity(), PreSaleCarTypeDetailActivity.class);
				intent.putExtra("info_id", info.getId());
				IndexCarTypeFragment.this.startActivity(intent);
			}
			
			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
				// The empty row gets a fixed message and error image.
				if (holder instanceof EmptyViewHolder) {
					EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
					emptyHolder.message.setText("暂无预售车型");
					emptyHolder.icon.setImageResource(R.mipmap.default_error_img);
				} else if (holder instanceof LastViewHolder) {
					// Tapping the last row asks the callback to switch to tab 0; nothing happens
					// without a callback.
					LastViewHolder lastHolder = (LastViewHolder) holder;
					lastHolder.title.setText("查看更多");
					holder.itemView.setOnClickListener(v -> onMoreClick(v));
				} else if (holder instanceof LinearViewHolder) {
					// The adapter position indexes the list directly, so linear rows must sit at
					// positions 0 to size-1.
					CarList.PreSaleConfigData info = preSaleConfigs.get(position);
					LinearViewHolder linearHolder = (LinearViewHolder) holder;
					linearHolder.name.setText(info.getType_name());
					
					String text;
					try {
						// Converts to units of ten thousand with two decimals; e.g. "125000"
						// becomes 12.5, formatted as "12.50", then wrapped in HTML followed by the
						// 万 suffix.
						double amount = Double.parseDouble(info.getAmount());
						amount *= 0.0001;
						text = NumberFormatUtil.format(amount, "0.00");
						text = "<font  <b><big>" + text + "</big></b></font> <font> <small>万</small></font>";
					} catch (Exception e) {
						// A null or non-numeric amount throws above. A non-numeric one is shown
						// as the raw string and a null one as empty text.
						text = info.getAmount() != null ? info.getAmount() : "";
					}
					// The flagged fromHtml form is used from API 24 on, and the one-argument form
					// on older devices.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						linearHolder.price.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
					} else {
						linearHolder.price.setText(Html.fromHtml(text));
					}
					String icon = info.getImage_url();
					// Keeps only what precedes the first "?OSSAccessKeyId", e.g.
					// "a.jpg?OSSAccessKeyId=x" becomes "a.jpg"; the length check covers a URL that
					// is just the marker, where split returns an empty array.
					String[] splits = icon.split("\\?OSSAccessKeyId");
					if (splits.length > 0) {
						icon = splits[0];
					}
					RequestOptions options = new RequestOptions();
					// The placeholder is shown until the image finishes loading.
					options.placeholder(R.drawable.default_loading_img);
					ImageLoaderHelper.getInstance().load(IndexCarTypeFragment.this.getActivity(), icon, linearHolder.icon, options);
					
					linearHolder.itemView.setOnClickListener(v -> openPreSaleDetail(info, v));
				}
			}
		};
		recyclerView.setAdapter(AuctionAdapter);
	}
	
	@Override
	public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("page", page);
		}
	}
	
}
