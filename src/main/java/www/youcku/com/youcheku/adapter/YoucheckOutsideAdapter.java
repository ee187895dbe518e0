/*
 * Lists appointment records, one row per record showing a type icon, title and submit time, and in
 * mode 2 only a cancel reason. Each row nests the record's inner rows in a second list. Every bind
 * builds a fresh YoucheckInsideAdapter for the record with the outer mode, subclassed to attach
 * click handlers after the base bind. Those handlers either start an activity to edit, cancel or
 * view a report, or, after a confirmation dialog, pass delete parameters to the
 * OnItemActionListener.
 */
package www.youcku.com.youcheku.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.youcheck.AddCheckActivity;
import www.youcku.com.youcheku.activity.activity.youcheck.CancelAppointmentActivity;
import www.youcku.com.youcheku.activity.activity.youcheck.CancelCheckActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CheckBean;
import www.youcku.com.youcheku.databinding.YoucheckOutsideItemBinding;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

public class YoucheckOutsideAdapter extends RecyclerView.Adapter<YoucheckOutsideAdapter.ViewHolder> {


    public final Context context;
    /**
     * Kept by reference. setData replaces it and appendData adds to it, so appendData needs a
     * non-null list from the constructor or from setData.
     */
    public List<CheckBean.DataBean.ListBean> data;
    /**
     * 1、2 展示预约信息，3~6 按车辆列表展示
     */
    public final int mode;
    /**
     * Optional; confirmed deletes are dropped while it is null.
     */
    public OnItemActionListener listener;

    public YoucheckOutsideAdapter(Context context,int mode, List<CheckBean.DataBean.ListBean> data) {
        this.context = context;
        this.mode = mode;
        this.data = data;
    }

    // 供内部列表适配器读取外部状态
    public static int getMode(YoucheckOutsideAdapter adapter) {
        return adapter.mode;
    }

    public static Context getContext(YoucheckOutsideAdapter adapter) {
        return adapter.context;
    }

    public static OnItemActionListener getListener(YoucheckOutsideAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(YoucheckOutsideItemBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty list or an out-of-range position returns before the row is touched.
        if (data == null || data.size() == 0){
            return;
        }

        if (position < 0 || position >= data.size()){
            return;
        }

        CheckBean.DataBean.ListBean bean = data.get(position);

        // Types 1, 2 and 3 each pick their own icon and any other non-empty type keeps the
        // default; an empty type loads no image at all.
        if (StringUtil.isNotEmpty(bean.getType())){
            String type = bean.getType();
            // 按类型选择图标
            int res = R.mipmap.mipmap_014b;
            switch (type){
                case "3":
                    res = R.mipmap.mipmap_014c;
                    break;
                case "1":
                    res = R.mipmap.mipmap_014d;
                    break;
                case "2":
                    res = R.mipmap.mipmap_014e;
                    break;
            }

            RequestBuilder<Drawable> drawableImageRequestBuilder = Glide.with(context).load(res);
            drawableImageRequestBuilder.apply(new RequestOptions().transform(new RoundedCorners(10)));

            drawableImageRequestBuilder.into(holder.binding.iconImage);
        }

        holder.binding.titleText.setText(bean.getTitle());


        holder.binding.subtitleText.setText("提交时间："+DateUtil.formatDate(bean.getCreate_time()));

        // Setting the visibility in both branches also resets a recycled row.
        if (mode == 2){
            holder.binding.detailText.setVisibility(View.VISIBLE);
            holder.binding.detailText.setText("取消原因："+bean.getCancel_reason());
        }else {
            holder.binding.detailText.setVisibility(View.GONE);
        }

        // Inside this subclass, data, mode and context mean the inner adapter's fields: data is
        // the single record. Outer values are therefore read through the static accessors.
        YoucheckInsideAdapter adapter = new YoucheckInsideAdapter(context,bean,mode){

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The base bind fills the row first; the same early-exit checks follow, so
                // listeners go only on rows the base bind would fill.
                super.onBindViewHolder(holder, position);
                if (data == null){
                    return;
                }

                if (position < 0){
                    return;
                }
                List<CheckBean.DataBean.ListBean.CarListBean> car_list = data.getCar_list();
                if (getMode(YoucheckOutsideAdapter.this) == 3 || getMode(YoucheckOutsideAdapter.this) == 4 || getMode(YoucheckOutsideAdapter.this) == 5 || getMode(YoucheckOutsideAdapter.this) == 6){

                    if (car_list == null || car_list.size() == 0 || car_list.size() <= position){
                        return;
                    }
                }

                // Listeners are replaced on each bind and capture this row's position.
                holder.binding.amountText.setOnClickListener(v -> onEditClick(v));

                holder.binding.addressText.setOnClickListener( v -> onDeleteClick(position,v));

                holder.binding.detailText.setOnClickListener( v -> onCancelClick(position,v));

                holder.binding.phoneText.setOnClickListener( v -> onReportClick(position,v));
            }

            // Mode 1 opens the appointment-cancel screen with the appointment id. Any other mode,
            // such as the re-book button of mode 2, opens the add-check screen with the whole
            // record as an extra.
            private void onEditClick(View v) {

                if (getMode(YoucheckOutsideAdapter.this) == 1){
                    Intent intent = new Intent(getContext(YoucheckOutsideAdapter.this),CancelAppointmentActivity.class);
                    intent.putExtra("appoint_id",data.getAppoint_id());
                    getContext(YoucheckOutsideAdapter.this).startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(YoucheckOutsideAdapter.this),AddCheckActivity.class);

                    intent.putExtra("listBean", data);

                    getContext(YoucheckOutsideAdapter.this).startActivity(intent);

                }

            }

            // Acts only after the user confirms. Mode 2 deletes the whole appointment (listener
            // type 1, del_type 1). Modes 5 and 6 delete one car (del_type 2 plus car_id). Other
            // modes do nothing on confirm.
            private void onDeleteClick(int position, View v) {

                DialogUtils.showStyledDialog(getContext(YoucheckOutsideAdapter.this), Color.parseColor("#2791FF"), Color.parseColor("#2791FF"),
                        Color.parseColor("#000000"), "提示", "确认删除此信息吗？ 删除后将无法再进行查看。", "取消", "确定", true, true, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                if (getMode(YoucheckOutsideAdapter.this) == 2){
                                    HashMap<String,String> params = new HashMap<>();
                                    params.put("appoint_id",data.getAppoint_id());
                                    params.put("del_type","1");
                                    if (getListener(YoucheckOutsideAdapter.this) != null){
                                        getListener(YoucheckOutsideAdapter.this).onAction(v,1,params);
                                    }
                                }else if (getMode(YoucheckOutsideAdapter.this) == 6 || getMode(YoucheckOutsideAdapter.this) == 5){

                                    // A missing car list or car shows a toast, and nothing is
                                    // sent.
                                    if (data.getCar_list() == null || data.getCar_list().size() == 0 || data.getCar_list().get(position) == null){
                                        ToastUtil.showToast(YouCheKuApplication.getAppContext(),"车辆信息获取失败");
                                        return;
                                    }

                                    HashMap<String,String> params = new HashMap<>();
                                    params.put("del_type","2");
                                    params.put("appoint_id",data.getAppoint_id());
                                    params.put("car_id",data.getCar_list().get(position).getCar_id());


                                    // Mode 6 reports type 2 and mode 5 reports type 3.
                                    if (getListener(YoucheckOutsideAdapter.this) != null)
                                    getListener(YoucheckOutsideAdapter.this).onAction(v,getMode(YoucheckOutsideAdapter.this) != 6 ? 3 : 2,params);
                                }
                            }

                            @Override
                            public void onNegative() {

                            }
                        });

            }

            // Opens the check-cancel screen for this row's car with its car id and the appointment
            // id; without car data it only shows a toast.
            private void onCancelClick(int position, View v) {
                if (data.getCar_list() == null || data.getCar_list().size() == 0 || data.getCar_list().get(position) == null){
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(),"车辆信息获取失败");
                    return;
                }

                Intent intent = new Intent(getContext(YoucheckOutsideAdapter.this),CancelCheckActivity.class);
                intent.putExtra("car_id",data.getCar_list().get(position).getCar_id());
                intent.putExtra("appoint_id", data.getAppoint_id());
                getContext(YoucheckOutsideAdapter.this).startActivity(intent);
            }

            // Type 3 uses one report page and types 1 and 2 use another, each with the user id,
            // this car's VIN and the appointment id. Any other type leaves url null, so a toast is
            // shown instead of the web view.
            private void onReportClick(int position, View v) {


                String url = null;

                switch (data.getType()){

                    case "3":
                        url = "https://www.vehicle-check.example/Foreign1/Detection/detectionQuotationReport?uid=" + YouCheKuApplication.getInstance().getUid() + "&vin=" + data.getCar_list().get(position).getVin() + "&appoint_id=" + data.getAppoint_id();
                        break;
                    case "1":
                    case "2":
                        url = "https://www.vehicle-check.example/Foreign1/Detection/detectionReport?uid=" + YouCheKuApplication.getInstance().getUid() + "&vin=" + data.getCar_list().get(position).getVin() + "&appoint_id=" + data.getAppoint_id();
                        break;

                }

                if (StringUtil.isEmpty(url)){
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(),"报告路径获取失败");
                    return;
                }

                Intent intent = new Intent(getContext(YoucheckOutsideAdapter.this), WebViewActivity.class);
                intent.putExtra("title", "检测报告");
                intent.putExtra("url", url);
                getContext(YoucheckOutsideAdapter.this).startActivity(intent);

            }
        };

        // A new layout manager and adapter are set on every bind, replacing those left by the
        // holder's previous record.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setCanScroll(false);
        holder.binding.recyclerView.setLayoutManager(layoutManager);
        holder.binding.recyclerView.setHasFixedSize(true);

        holder.binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return data!=null ? data.size() : 0;
    }

    public void setData(List<CheckBean.DataBean.ListBean> data){
        this.data = data;

        // Full refresh: every row binds again, which also rebuilds each nested adapter.
        notifyDataSetChanged();
    }

    public void appendData(List<CheckBean.DataBean.ListBean> data){
        // Adds to the list currently held, which is the same object the caller passed to the
        // constructor or to setData.
        this.data.addAll(data);

        notifyDataSetChanged();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public YoucheckOutsideItemBinding binding;
        public ViewHolder(YoucheckOutsideItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Receives delete requests from the inner rows; the adapter builds the request parameters and
     * leaves sending them to the implementer.
     */
    public interface OnItemActionListener{
        /**
         * @param v view
         * @param type 1 按预约删除，2、3 按车辆删除
         * @param params 删除请求参数
         */
        void onAction(View v ,int type , HashMap<String,String> params);
    }
}
