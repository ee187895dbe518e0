/*
 * Shows each detection center of a city as a row with its name, address, phone and working hours,
 * and turns two of the row's text views into actions. Tapping textView3 asks for fine location
 * permission. Once it is granted, the handler gathers the non-empty coordinates of every center in
 * the current list and opens MapViewActivity with them. Tapping the phone number opens a confirm
 * dialog, then asks for call permission and starts a call intent. setCenterList swaps the list and
 * redraws every row; the map action reads the field inside its permission callback, so it sees
 * whichever list is current at that moment.
 */
package www.youcku.com.youcheku.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.activity.activity.youcheck.MapViewActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.ServiceCity;
import www.youcku.com.youcheku.databinding.ServiceCityRightItemBinding;

public class SeviceCityRightItemAdapter extends RecyclerView.Adapter<SeviceCityRightItemAdapter.ViewHolder> {
    public final FragmentActivity activity;
    public List<ServiceCity.DataBean.ListBean.CenterListBean> centerList;

    public SeviceCityRightItemAdapter(FragmentActivity activity, List<ServiceCity.DataBean.ListBean.CenterListBean> centerList) {
        this.activity = activity;
        this.centerList = centerList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ServiceCity.DataBean.ListBean.CenterListBean bean = centerList.get(position);
        holder.binding.textView1.setText(bean.getDetect_center());
        holder.binding.textView2.setText(bean.getAddress());
        holder.binding.textView4.setText(bean.getTel());
        // Spaces are removed and full-width colons become ASCII colons, so the hours read
        // uniformly after the prefix.
        holder.binding.textView5.setText("服务时间:" +
                bean.getWork_time().replace(" ","").replace("：",":"));
        // The map action uses the whole list rather than this row's center, so every row opens the
        // same map.
        holder.binding.textView3.setOnClickListener(this::showCityOnMap);

        holder.binding.textView4.setOnClickListener((view)-> callCenter(bean,view));
    }
    private void showCityOnMap(View view){
        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                ArrayList<String> list = new ArrayList<>();
                // Blank coordinates are skipped; if none remain, a toast is shown and no activity
                // starts.
                for (int i = 0; i < centerList.size(); i++) {
                    if (StringUtil.isNotEmpty(centerList.get(i).getCoordinate())) {
                        list.add(centerList.get(i).getCoordinate());
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(),"城市坐标获取失败");
                    return;
                }
                Intent intent = new Intent(activity, MapViewActivity.class);
                // The coordinates go in as an ArrayList<String> extra under "list_city", so the
                // receiving activity must read that same key.
                intent.putExtra("list_city", list);
                activity.startActivity(intent);
            }

            @Override
            public void onDenied() {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(),"您拒绝了定位权限,请先同意权限");
            }
        });
    }
    private void callCenter(ServiceCity.DataBean.ListBean.CenterListBean bean,View view){
        // An empty number stops here, before the dialog, so no permission request is made.
        if (StringUtil.isEmpty(bean.getTel())) {
            ToastUtil.showToast(YouCheKuApplication.getAppContext(),"手机号码获取失败");
            return;
        }
        DialogUtils.showAlertDialog(activity, Color.parseColor("#2791FF"), "提示", "确定呼叫：" + bean.getTel(), "取消", "确定", true, true, new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                // Call permission is requested only after the user confirms, so choosing cancel
                // never triggers a prompt.
                PermissionHelper.requestPermission(activity, Manifest.permission.CALL_PHONE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = DateUtil.getCallIntent(bean.getTel());
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(YouCheKuApplication.getAppContext(),"您拒绝了手机拨号权限,请先同意权限");
                    }
                });
            }

            @Override
            public void onNegative() {
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ServiceCityRightItemBinding binding=ServiceCityRightItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound until setCenterList or the
        // constructor supplies data.
        return centerList == null ? 0 : centerList.size();
    }

    public void setCenterList(List<ServiceCity.DataBean.ListBean.CenterListBean> centerList) {
        this.centerList = centerList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ServiceCityRightItemBinding binding;
        public ViewHolder(ServiceCityRightItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
