/*
 * Shows appointment records: time, type, city, price, contact status and a car picture. When a
 * follow-up adviser is set, it also shows the adviser's name and phone with a call action. setData
 * replaces the list and addData appends to it, and both refresh every row. Tapping the call view
 * opens a confirm dialog. Confirming checks the CALL_PHONE permission through PermissionHelper and
 * starts the call intent only when that check passes. That path casts the context to Activity, so
 * the adapter must be built with an Activity.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.AppointmentRecord;

public class AppointmentRecordAdapter extends RecyclerView.Adapter<AppointmentRecordAdapter.ViewHolder> {

    public final Context context;
    public List<AppointmentRecord.DataBean> dataList;



    public AppointmentRecordAdapter(Context context, List<AppointmentRecord.DataBean> dataList) {

        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<AppointmentRecord.DataBean> data) {

        this.dataList = data;
        notifyDataSetChanged();
    }

    public void addData(List<AppointmentRecord.DataBean> data) {

        // Appends into the current list object, so the constructor or setData must have supplied a
        // non-null, mutable list.
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (dataList == null || dataList.size() == 0) return;
        if (position < 0 || position >= dataList.size()) return;

        AppointmentRecord.DataBean dataBean = dataList.get(position);
        String show_sale_price = dataBean.getShow_sale_price();

        // 预约时间
        holder.addTimeView.setText(dataBean.getAdd_time());
        // 车辆类型
        holder.typeView.setText(dataBean.getType_name());
        // 预约城市
        holder.cityView.setText("预约城市：" + dataBean.getCity_name());

        // Only a null follow name hides the block; an empty name still shows it. The click
        // listener captures followBuffer, so the dialog shows the same text as the row.
        if (dataBean.getFollow_name() == null) {
            holder.followLayout.setVisibility(View.GONE);
        } else {
            holder.followLayout.setVisibility(View.VISIBLE);
            StringBuffer followBuffer = new StringBuffer();
            followBuffer.append("销售顾问：").append(dataBean.getFollow_name())
                    .append("-").append(dataBean.getFollow_tel());
            holder.followNameView.setText(followBuffer.toString());
            holder.callView.setOnClickListener(v -> showCallDialog(followBuffer, dataBean, v));
        }

        // 价格
        if (show_sale_price == null || "0.00".equals(show_sale_price)) {
            // Only null or exactly "0.00" shows "-". Strings such as "0" or "0.0" are shown as a
            // price.
            holder.priceView.setText("-");
        } else {
            // Renders the number large and bold, followed by a small 万 unit. For example, "12.50"
            // shows as a big 12.50 with a small 万.
            String priceString ="<font><b><big>" + show_sale_price + "</big></b><small>万</small></font>";
            // The two-argument fromHtml exists from API 24 (N). Older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.priceView.setText(Html.fromHtml(priceString, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.priceView.setText(Html.fromHtml(priceString));
            }
        }
        holder.numDescView.setText(dataBean.getIs_num_desc());
        String is_contact = dataBean.getIs_contact();
        // Only "2" and "1" set a colour. For "0" and any other value the view returns to the colour
        // it had in the layout.
        switch (is_contact == null ? "" : is_contact) {
            case "0":
            default:
                // contactStatusColors is the colour list read from the layout when the holder was
                // created, so recycled rows go back to it.
                holder.contactStatusView.setTextColor(holder.contactStatusColors);
                break;
            case "2":
                holder.contactStatusView.setTextColor(Color.parseColor("#999999"));
                break;
            case "1":
                holder.contactStatusView.setTextColor(Color.parseColor("#F83330"));
                break;
        }
        holder.contactStatusView.setText(dataBean.getIs_contact_desc());
        // 图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_pic);

        String picPath = dataBean.getPic();
        // Cuts off everything from "?OSSAccessKeyId" onward; the ? is escaped because split takes
        // a regex. For example, "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". A path without that
        // marker splits into one element and stays whole.
        String[] picPathSplit = picPath == null ? new String[0] : picPath.split("\\?OSSAccessKeyId");
        if (picPathSplit.length > 0) {
            picPath = picPathSplit[0];
        }

        // The no_pic placeholder from options shows while the picture loads.
        RequestManager builder = Glide.with(context);
        builder.setDefaultRequestOptions(options);
        builder.load(picPath).into(holder.picView);
    }

    private void showCallDialog(StringBuffer telBuffer, AppointmentRecord.DataBean dataBean, View v) {

        DialogUtils.showConfirmDialog(context, "是否拨打", telBuffer.toString(), "取消", "拨打", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {

                // When this returns false, no call is made on this tap.
                boolean isAllow = PermissionHelper.checkAndRequestPermission((Activity) context, Manifest.permission.CALL_PHONE, 1);
                if (!isAllow) return;

                // Dials getFollow_tel(), the same number shown in the dialog text.
                Intent callPhoneIntent = DateUtil.getCallIntent(dataBean.getFollow_tel());
                context.startActivity(callPhoneIntent);
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the row gets its layout params from the LayoutManager when
        // the RecyclerView adds it.
        View inflate = View.inflate(context, R.layout.fragment_appointment_record_item_layout, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {

        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView, addTimeView, typeView, cityView, followNameView, contactStatusView, callView, numDescView;
        public ImageView picView;
        public RelativeLayout followLayout;
        public ColorStateList contactStatusColors;

        public ViewHolder(View itemView) {
            super(itemView);

            addTimeView = itemView.findViewById(R.id.add_time);
            contactStatusView = itemView.findViewById(R.id.is_contact_desc);
            // Captured before any bind changes the colour, so it holds the layout's original
            // colours for the default case in onBindViewHolder.
            contactStatusColors = contactStatusView.getTextColors();
            typeView = itemView.findViewById(R.id.type_name);
            priceView = itemView.findViewById(R.id.show_sale_price);
            numDescView = itemView.findViewById(R.id.is_num_desc);
            picView = itemView.findViewById(R.id.pic);
            cityView = itemView.findViewById(R.id.city_name);
            followNameView = itemView.findViewById(R.id.follow_name);
            followLayout = itemView.findViewById(R.id.follow_layout);
            callView = itemView.findViewById(R.id.call_layout);
        }
    }

}
