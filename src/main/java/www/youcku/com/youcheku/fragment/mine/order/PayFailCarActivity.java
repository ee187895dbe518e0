/*
 * Shows a read-only list of orders that start passes in as a Serializable intent extra: one row
 * per order, each with a nested list of its cars. Paging is switched off, so initView builds the
 * list once over the data read in onCreate. The anonymous adapter subclasses reach that data
 * through accessOrderList and override each bind to fill in and trim the rows.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import unnamed.LoadMoreFooterCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.ChoseCarAdapter;
import www.youcku.com.youcheku.adapter.mine.ChoseCarInsideAdapter;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PayFailCarActivity extends MVPBaseActivity {
    public XRecyclerView recyclerView;
    public ChoseCarAdapter adapter;
    /**
     * Read once from the "finalOrderList" extra in onCreate and not changed afterwards; rows are
     * bound from it by position.
     */
    public List<OrderBean.OrderDataBean> orderList;

    public static List accessOrderList(PayFailCarActivity payFailCarActivity) {
        return payFailCarActivity.orderList;
    }

    /**
     * The list is cast to Serializable to go into the extra, so a list that is not Serializable at
     * runtime fails here with ClassCastException.
     */
    public static void start(Context context, List<OrderBean.OrderDataBean> list) {
        Intent intent = new Intent(context, PayFailCarActivity.class);
        intent.putExtra("finalOrderList", (Serializable) list);
        context.startActivity(intent);
    }

    public void initView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more are both turned off, so the footer and its callback below are set
        // up but no paging request is ever started from this screen.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingMoreEnabled(false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_car_management_footer_view, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_00ac)));
        this.recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("已加载完毕");
                    return;
                }
                view.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("正在加载");
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top with a vertical, non-reversed one.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built only once; a second initView call keeps the existing one.
        if (this.adapter == null) {
            ChoseCarAdapter choseCarAdapter = new ChoseCarAdapter(this, this.orderList, 10) {
                @Override
                public void onBindViewHolder(@NonNull ChoseCarAdapter.ViewHolder viewHolder, int i) {
                    super.onBindViewHolder(viewHolder, i);
                    // Binds only positions inside orderList with non-null items. The message
                    // section shows only when the order has a non-empty msg. The title takes the
                    // order type, the price line takes the add time, and the car image is hidden.
                    if (PayFailCarActivity.accessOrderList(PayFailCarActivity.this) != null && PayFailCarActivity.accessOrderList(PayFailCarActivity.this).size() != 0 && i >= 0 && i < PayFailCarActivity.accessOrderList(PayFailCarActivity.this).size()) {
                        OrderBean.OrderDataBean orderDataBean = (OrderBean.OrderDataBean) PayFailCarActivity.accessOrderList(PayFailCarActivity.this).get(i);
                        if (orderDataBean == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(orderDataBean.getMsg())) {
                            viewHolder.expandLayout.setVisibility(View.VISIBLE);
                            viewHolder.statusText.setText(orderDataBean.getMsg());
                        } else {
                            viewHolder.expandLayout.setVisibility(View.GONE);
                        }
                        viewHolder.carTitle.setText(orderDataBean.getOrder_type());
                        viewHolder.priceText.setText(orderDataBean.getAdd_time());
                        viewHolder.carImage.setVisibility(View.GONE);
                        // Each bind creates a fresh inner adapter over this order's cars. It hides
                        // their images and gives each car row a click handler that does nothing.
                        List carInfo = orderDataBean.getCar_info();
                        MVPBaseActivity mVPBaseActivity = PayFailCarActivity.this;
                        mVPBaseActivity.getContext();
                        ChoseCarInsideAdapter choseCarInsideAdapter = new ChoseCarInsideAdapter(mVPBaseActivity, carInfo) {
                            @Override
                            public void onBindViewHolder(@NonNull ChoseCarInsideAdapter.ViewHolder innerHolder, int position) {
                                super.onBindViewHolder(innerHolder, position);
                                innerHolder.imageView.setVisibility(View.GONE);
                                innerHolder.itemView.setOnClickListener(view -> {
                                });
                            }
                        };
                        MVPBaseActivity activity = PayFailCarActivity.this;
                        activity.getContext();
                        // Scrolling is turned off on the inner layout manager so the nested car
                        // list does not scroll on its own inside the outer row.
                        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(activity);
                        customLinearLayoutManager.setCanScroll(false);
                        viewHolder.innerList.setLayoutManager(customLinearLayoutManager);
                        viewHolder.innerList.setHasFixedSize(true);
                        viewHolder.innerList.setAdapter(choseCarInsideAdapter);
                    }
                }
            };
            this.adapter = choseCarAdapter;
            this.recyclerView.setAdapter(choseCarAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_fail_car);
        this.recyclerView = (XRecyclerView) findViewById(R.id.recycler_view_26);
        this.orderList = (List) getIntent().getSerializableExtra("finalOrderList");
        // A missing or empty extra returns before initView, leaving the list without an adapter.
        if (this.orderList == null || this.orderList.size() == 0) {
            return;
        }
        initView();
    }
}
