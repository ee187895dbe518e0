/*
 * Shows the centers of the city picked in ServiceCityLeftFragment, which finds this fragment by
 * its container id and calls setCenterList. A list can arrive before the view exists. It is kept
 * in centerList, and initRecyclerView builds the adapter from whatever that field holds at that
 * point.
 */
package www.youcku.com.youcheku.fragment.index.youcheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.SeviceCityRightItemAdapter;
import www.youcku.com.youcheku.bean.ServiceCity;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public class ServiceCityRightFragment extends MVPBaseFragment {


    public RecyclerView recyclerView;

    public SeviceCityRightItemAdapter adapter;

    public List<ServiceCity.DataBean.ListBean.CenterListBean> centerList;

    public ServiceCityRightFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view=inflater.inflate(R.layout.fragment_service_city_right,container,false);
         recyclerView=view.findViewById(R.id.rv_service_city);



         initRecyclerView();
        return   view;
    }

    /**
     * Runs from onCreateView after recyclerView is found, so it must not be called earlier.
     */
    public final void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts from the current centerList, which is null if no city was pushed
        // before the view was created.
        adapter=new SeviceCityRightItemAdapter(getActivity(),centerList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Called by the left pane on the first bind of its row 0 and on every row click.
     */
    public void setCenterList(List<ServiceCity.DataBean.ListBean.CenterListBean> centerList) {
        this.centerList = centerList;
        // A null list clears the centers shown by the adapter; before the
        // view exists only the field changes.
        if(adapter!=null){
            adapter.setCenterList(centerList!=null?centerList:new ArrayList<ServiceCity.DataBean.ListBean.CenterListBean>());
            adapter.notifyDataSetChanged();
        }
    }
}
