/*
 * Shows the service-city list in the left pane of ServiceCityActivity and drives the right pane
 * from it. onCreateView builds the RecyclerView and an anonymous adapter subclass. The subclass
 * binds each city name and tints the selected row. On a click it records the selection through the
 * adapter's listener and pushes that city's center list to ServiceCityRightFragment via
 * showCenterList. setCityList can supply the cities before or after the view exists.
 */
package www.youcku.com.youcheku.fragment.index.youcheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.youcheck.ServiceCityActivity;
import www.youcku.com.youcheku.adapter.SeviceCityLeftItemAdapter;
import www.youcku.com.youcheku.bean.ServiceCity;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public class ServiceCityLeftFragment extends MVPBaseFragment {





    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public SeviceCityLeftItemAdapter adapter;
    /**
     * Shared by the row binding and showCenterList, so a position taken from the adapter must
     * index into this same list.
     */
    public List<ServiceCity.DataBean.ListBean> cityList;

    //指定第一个是否选中了
    public boolean firstSelected=false;

    public ServiceCityLeftFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_service_city_left,container,false);
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView=view.findViewById(R.id.rv_service_city);
        initAdapter();

        return view;
    }

    /**
     * Needs recyclerView and layoutManager from onCreateView. cityList may still be null here; it
     * is filled later through setCityList.
     */
    public final void initAdapter() {
        recyclerView.setLayoutManager(layoutManager);
        (adapter=new SeviceCityLeftItemAdapter(getActivity(),cityList){
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder,position);
                holder.binding.textView.setText(cityList.get(position).getCity());

                //这个 是指定第一个是选中的。
                if(position==0&&!firstSelected){
                    firstSelected=true;
                    showCenterList(0);
                }
                //第几个点击了
                if(position==getSelectedPosition()){
                    holder. binding.textView.setBackgroundColor(Color.parseColor("#F9F9F9"));

                }else{
                    holder. binding.textView.setBackgroundColor(Color.WHITE);
                }


                // The listener calls setSelectedPosition before the centers are pushed. The
                // position used is the one captured when this row was bound.
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemSelected(position);
                    notifyDataSetChanged();

                    //点击了哪一个item 之后，指定哪一个要显示信息。
                    showCenterList(position);


                });

            }
        }).setListener(new SeviceCityLeftItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {

                setSelectedPosition(position);

            }
        });
        //给rv载入 适配器。
        recyclerView.setAdapter(adapter);
    }


    /**
     * 指向选中项
     * @param position
     */
    private void setSelectedPosition(int position){
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击了左列表项 之后，现在应要指定右边那里要显示哪个列表。
     * @param position
     */
    public final void showCenterList(int position) {
        //打开activity后获取Fragment
        ServiceCityActivity activity=(ServiceCityActivity) getActivity();
        // getActivity() is null once the fragment is detached. The cast assumes the host is
        // ServiceCityActivity.
        if(activity==null){
            return;
        }
        // Finds the right pane by its container id and returns quietly if it isn't attached yet.
        // Position must be within cityList.
        ServiceCityRightFragment rightFragment=(ServiceCityRightFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_service_city_right);
        if(rightFragment==null){
            return;
        }
        rightFragment.setCenterList(cityList.get(position).getCenter_list());

    }

    public void setCityList(List<ServiceCity.DataBean.ListBean> cityList) {
        this.cityList = cityList;

        // Before onCreateView the adapter is null, so only the field changes and initAdapter picks
        // the list up later.
        if(adapter!=null){
            adapter.setCities(cityList);
            adapter.notifyDataSetChanged();
        }

    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
