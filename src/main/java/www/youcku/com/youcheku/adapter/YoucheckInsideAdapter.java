/*
 * Builds the inner rows for one appointment record, shown nested inside a row of an outer list. A
 * mode fixed at construction chooses the layout: modes 1 and 2 give a single row for the
 * appointment itself, and modes 3 to 6 give one row per car in the record's car list. Each of the
 * six modes sets the visibility of the top-area views and the action views through two helpers,
 * then fills texts and badge styles. bindPlate supplies the plate badge and buildSubtitle the
 * date, mileage and colour summary shared by several modes. No click handlers are set here, so a
 * subclass can add them after calling the base bind.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ViewStyleUtils;

import www.youcku.com.youcheku.bean.CheckBean;
import www.youcku.com.youcheku.databinding.YoucheckInsideItemBinding;

public class YoucheckInsideAdapter extends RecyclerView.Adapter<YoucheckInsideAdapter.ViewHolder> {


    public final Context context;
    /**
     * One appointment record; when it is null every bind returns at once, and modes other than 1
     * and 2 report zero rows.
     */
    public CheckBean.DataBean.ListBean data;
    /**
     * 1、2 展示预约信息，3~6 按车辆列表展示
     */
    public final int mode;

    public YoucheckInsideAdapter(Context context, CheckBean.DataBean.ListBean data,int mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(YoucheckInsideItemBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data == null){
            return;
        }

        if (position < 0){
            return;
        }
        List<CheckBean.DataBean.ListBean.CarListBean> car_list = data.getCar_list();
        CheckBean.DataBean.ListBean.CarListBean carListBean = null;
        // Only the car-list modes need a car for this position; an empty list or a position past
        // its end returns before any view is touched.
        if (mode == 3 || mode == 4 || mode == 5 || mode == 6){

            if (car_list == null || car_list.size() == 0 || car_list.size() <= position){
                return;
            }
            carListBean = car_list.get(position);
        }
        // A mode outside 1 to 6 matches no case, so the row keeps the layout's defaults.
        switch (mode){
            case 1:
                holder.binding.titleText.setText(data.getCar_model());
                // Modes 1 and 2 show only the appointment date in the top area. Mode 1 shows just
                // amountText, labelled to cancel the appointment; mode 2 adds addressText and
                // labels amountText to book again.
                setTopVisibility(holder.binding,true,false,false,false,false,false);
                setActionVisibility(holder.binding,false,true,false,false);
                holder.binding.timeText.setText("预约时间："+data.getAppoint_date());

                ViewStyleUtils.setRoundBackground(holder.binding.timeText, 8, "#EFEFEF");

                holder.binding.amountText.setText("取消预约");

                break;
            case 2:
                holder.binding.titleText.setText(data.getCar_model());
                setTopVisibility(holder.binding,true,false,false,false,false,false);
                setActionVisibility(holder.binding,true,true,false,false);
                holder.binding.timeText.setText("预约时间："+data.getAppoint_date());

                ViewStyleUtils.setRoundBackground(holder.binding.timeText, 8, "#EFEFEF");

                holder.binding.amountText.setText("重新预约");

                break;
            case 3:
                if (carListBean == null){
                    return;
                }

                // Mode 3 shows the plate and VIN with detailText as its only action; a missing VIN
                // still prints the bare label.
                setTopVisibility(holder.binding,false,true,true,false,false,false);
                setActionVisibility(holder.binding,false,false,true,false);

                holder.binding.titleText.setText(carListBean.getType_name());
                bindPlate(holder,carListBean);
                holder.binding.countText.setText(StringUtil.isNotEmpty(carListBean.getVin()) ? "VIN:"+carListBean.getVin() : "VIN:");
                ViewStyleUtils.setRoundBackground(holder.binding.countText, 8, "#EFEFEF");


                break;
            case 4:

                if (carListBean == null){
                    return;
                }

                // Mode 4 shows the plate and the summary line, and has no action views.
                setTopVisibility(holder.binding,false,true,false,true,false,false);
                setActionVisibility(holder.binding,false,false,false,false);

                holder.binding.titleText.setText(carListBean.getType_name());
                bindPlate(holder,carListBean);
                holder.binding.actionText.setText(buildSubtitle(carListBean).toString());

                // Only mode 4 hides containerLayout; because the mode is fixed per adapter, no
                // holder here ever needs it shown again.
                holder.binding.containerLayout.setVisibility(View.GONE);

                break;
            case 5:

                if (carListBean == null){
                    return;
                }

                // Mode 5 shows the plate, the summary and the report validity line.
                setTopVisibility(holder.binding,false,true,false,true,true,false);

                holder.binding.titleText.setText(carListBean.getType_name());
                bindPlate(holder,carListBean);
                holder.binding.actionText.setText(buildSubtitle(carListBean).toString());

                holder.binding.subtitleText.setText("报告有效期："+carListBean.getExpire_time());
                holder.binding.subtitleText.setTextColor(Color.parseColor("#999999"));
                ViewStyleUtils.setRoundBackground(holder.binding.subtitleText, 8, "#EFEFEF");

                if ("1".equals(carListBean.getShow_report())){
                    holder.binding.phoneText.setVisibility(View.VISIBLE);
                }else {
                    holder.binding.phoneText.setVisibility(View.GONE);
                }

                // An expired report ("1") shows addressText and the icon, greys the summary and
                // hides the validity line. Otherwise phoneText is the only action shown, and the
                // summary uses the darker grey.
                if (StringUtil.isNotEmpty(carListBean.getIs_expire()) && "1".equals(carListBean.getIs_expire())){

                    setActionVisibility(holder.binding,true,false,false,false);
                    // setTopVisibility always hides the icon, so it must be shown after that call,
                    // as here.
                    holder.binding.iconImage.setVisibility(View.VISIBLE);
                    holder.binding.actionText.setTextColor(Color.parseColor("#999999"));

                    holder.binding.subtitleText.setVisibility(View.GONE);
                } else {
                    setActionVisibility(holder.binding,false,false,false,true);
                    holder.binding.actionText.setTextColor(Color.parseColor("#666666"));
                    holder.binding.iconImage.setVisibility(View.GONE);
                }

                break;
            case 6:

                if (carListBean == null){
                    return;
                }

                // Mode 6 shows the plate, VIN and status line, with addressText as its only
                // action.
                setTopVisibility(holder.binding,false,true,true,false,false,true);
                setActionVisibility(holder.binding,true,false,false,false);

                holder.binding.titleText.setText(carListBean.getType_name());
                bindPlate(holder,carListBean);
                holder.binding.countText.setText(StringUtil.isNotEmpty(carListBean.getVin()) ? "VIN:"+carListBean.getVin() : "VIN:");
                ViewStyleUtils.setRoundBackground(holder.binding.countText, 8, "#EFEFEF");

                // With no cancel reason, the status line that setTopVisibility just made visible
                // is hidden again.
                if (StringUtil.isNotEmpty(carListBean.getCancel_reason())){
                    holder.binding.statusText.setText("取消原因："+carListBean.getCancel_reason());
                }else {
                    holder.binding.statusText.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * @param isShowAddressView 是否显示删除按钮
     * @param isShowMyView 是否显示预约操作按钮
     * @param isShowDetailView 是否显示取消看车按钮
     * @param isShowContactView 是否显示查看报告按钮
     */
    public final void setActionVisibility(YoucheckInsideItemBinding binding,boolean isShowAddressView, boolean isShowMyView, boolean isShowDetailView, boolean isShowContactView){

        // Sets all four action views on every call, so a recycled row never keeps a visibility
        // from an earlier bind.
        binding.addressText.setVisibility( isShowAddressView ? View.VISIBLE : View.GONE);
        binding.amountText.setVisibility( isShowMyView ? View.VISIBLE : View.GONE);
        binding.detailText.setVisibility( isShowDetailView ? View.VISIBLE : View.GONE);
        binding.phoneText.setVisibility(isShowContactView == false ? View.GONE : View.VISIBLE );
    }

    public final void setTopVisibility(YoucheckInsideItemBinding binding,boolean isShowDateView, boolean isShowNoteView, boolean isShowNumView, boolean isShowActionView, boolean isShowDistenceView, boolean isShowRefusingView){

        // Sets every top-area view on each call, mapping the flags in order to timeText, noteText,
        // countText, actionText, subtitleText and statusText. iconImage is always hidden here.
        binding.timeText.setVisibility( isShowDateView ? View.VISIBLE : View.GONE);
        binding.noteText.setVisibility( isShowNoteView ? View.VISIBLE : View.GONE);
        binding.countText.setVisibility( isShowNumView ? View.VISIBLE : View.GONE);
        binding.actionText.setVisibility( isShowActionView ? View.VISIBLE : View.GONE);
        binding.subtitleText.setVisibility( isShowDistenceView ? View.VISIBLE : View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.statusText.setVisibility( isShowRefusingView == false ? View.GONE : View.VISIBLE );
    }

    @Override
    public int getItemCount() {
        // Modes 1 and 2 always have one row; other modes have one row per car, and zero when data
        // or its car list is null.
        return (mode == 1 || mode == 2)? 1 : data!= null && data.getCar_list() != null ? data.getCar_list().size() : 0 ;
    }

    public final void bindPlate(@NonNull ViewHolder holder, CheckBean.DataBean.ListBean.CarListBean bean) {
        // A non-empty plate gets dark text on a yellow badge; an empty or null one shows the
        // no-plate label in white on grey.
        if (StringUtil.isNotEmpty(bean.getPlate_number())){
            holder.binding.noteText.setText(bean.getPlate_number());
            holder.binding.noteText.setTextColor(Color.parseColor("#333333"));
            ViewStyleUtils.setRoundBackground(holder.binding.noteText, 8, "#FBEA1F");
        }else if (StringUtil.isEmpty(bean.getPlate_number())){
            holder.binding.noteText.setText("无车牌号");
            holder.binding.noteText.setTextColor(Color.parseColor("#ffffff"));
            ViewStyleUtils.setRoundBackground(holder.binding.noteText, 8, "#C9C9C9");
        }else if (StringUtil.isNotEmpty(bean.getIs_expire()) && "1".equals(bean.getIs_expire())){
            holder.binding.noteText.setText(bean.getPlate_number());
            holder.binding.noteText.setTextColor(Color.parseColor("#ffffff"));
            ViewStyleUtils.setRoundBackground(holder.binding.noteText, 8, "#DFDFDF");

        }
    }

    /**
     * Joins registration date, mileage and colour with " | ", leaving out a date or colour that is
     * empty or "-". Mileage is converted to units of ten thousand kilometres: "123456" becomes
     * 12.3456, is rounded half-up to 12.35 and gets the 万公里 suffix. With no date, mileage "50000"
     * and colour "white", the result is "5.0万公里 | white".
     */
    public final StringBuffer buildSubtitle(CheckBean.DataBean.ListBean.CarListBean carListBean) {

        StringBuffer subtitleStrBuffer = new StringBuffer();
        String reg = carListBean.getLicense_reg_date();
        if (StringUtil.isNotEmpty(reg) && !"-".equals(reg)){
            subtitleStrBuffer.append(reg);
            subtitleStrBuffer.append(" | ");
        }

        String kilometre = carListBean.getKilometre();
        String formatedKilometre = "";

        // A null, decimal such as "12.5", or out-of-int-range mileage makes parseInt throw, and
        // then no mileage text is added.
        try {
            double v = Integer.parseInt(kilometre) * 0.0001;
            formatedKilometre = BigDecimal.valueOf(v).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
        }catch (Exception e){
            formatedKilometre = "";
        }
        subtitleStrBuffer.append(formatedKilometre);
        String color = carListBean.getAppearance_color_offical();
        if (StringUtil.isNotEmpty(color) && !"-".equals(color)){
            subtitleStrBuffer.append(" | ");
            subtitleStrBuffer.append(color);
        }

        return subtitleStrBuffer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public YoucheckInsideItemBinding binding;
        /**
         * Keeps the generated binding so bind code reaches child views without lookups.
         */
        public ViewHolder(YoucheckInsideItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
