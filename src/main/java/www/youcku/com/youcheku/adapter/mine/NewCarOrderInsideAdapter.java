/*
 * Lists the individual cars inside one new-car order, inflating each row through a view binding
 * and filling it from a NewCarsBean. A bind writes the model name, deal price, quantity and
 * colour. It shows the delivery, plate-deposit and other fees only when they are non-zero. It then
 * loads the picture after cutting the signature query off its URL. The list is held as given, so a
 * caller that changes its contents has to notify the adapter itself.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.bean.NewCarOrder;
import www.youcku.com.youcheku.databinding.NewCarOrderOutsideCarItemBinding;

public class NewCarOrderInsideAdapter extends RecyclerView.Adapter<NewCarOrderInsideAdapter.ViewHolder> {


    public List<NewCarOrder.DataBean.NewCarsBean> cars;
    public final Context context;

    public NewCarOrderInsideAdapter(Context context, List<NewCarOrder.DataBean.NewCarsBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewCarOrder.DataBean.NewCarsBean car = cars.get(position);
        holder.binding.layoutCar.textSixth.setText(car.getType_name());
        holder.binding.layoutCar.textTwelfth.setText("¥" + car.getDeal_price());

        holder.binding.layoutCar.layoutThird.setVisibility(View.VISIBLE);
        String delivery_fee = car.getDelivery_fee();
        // A fee counts as absent when it is empty, "0" or "0.00"; other zero spellings such as
        // "0.0" are still shown.
        if (StringUtil.isEmpty(delivery_fee) ||
                "0.00".equals(delivery_fee) ||
                "0".equals(delivery_fee)) {

            // Delivery and plate fee share feeLayout: it is hidden here, shown again below when the
            // car has a plate deposit, and made visible again at the start of each bind.
            holder.binding.layoutCar.layoutThird.setVisibility(View.GONE);
        } else {
            holder.binding.layoutCar.textEighth.setText("物流费 ¥" + delivery_fee);
        }

        String on_plate_fee = car.getOn_plate_fee();
        if (StringUtil.isEmpty(on_plate_fee) ||
                "0.00".equals(on_plate_fee) ||
                "0".equals(on_plate_fee)) {
            // A zero deposit clears its text but leaves the shared layout's visibility as the
            // delivery check set it.
            holder.binding.layoutCar.textNinth.setText("");
        } else {
            holder.binding.layoutCar.layoutThird.setVisibility(View.VISIBLE);
            holder.binding.layoutCar.textNinth.setText("上牌押金 ¥" + on_plate_fee);
        }

        String other_fee = car.getOther_fee();
        if (StringUtil.isEmpty(other_fee) ||
                "0.00".equals(other_fee) ||
                "0".equals(other_fee)) {
            // Other fees have their own view, which is hidden or shown independently of the shared
            // fee layout.
            holder.binding.layoutCar.textEleventh.setVisibility(View.GONE);
        } else {
            holder.binding.layoutCar.textEleventh.setVisibility(View.VISIBLE);
            holder.binding.layoutCar.textEleventh.setText("其他费用 ¥" + other_fee);
        }
        // The quantity label: an order line of 3 cars shows "x3台".
        holder.binding.layoutCar.textSecond.setText("x" + car.getCar_num() + "台");

        holder.binding.layoutCar.textThird.setText(car.getColor());
        holder.binding.layoutCar.textThird.setVisibility(View.VISIBLE);

        //去掉图片地址中的签名参数
        String picUrl = car.getPic();
        // Splits off the signature query, so "img/a.jpg?OSSAccessKeyId=k&Signature=s" loads
        // "img/a.jpg". A URL without the marker splits into one element and is used unchanged.
        String[] temp = picUrl.split("\\?OSSAccessKeyId");
        String wholePicSrc = picUrl;
        // split drops trailing empty strings, so a URL made only of the marker gives an empty
        // array, and the full string is kept.
        if (temp.length > 0) {
            wholePicSrc = temp[0];
        }
        ImageLoaderHelper.getInstance().load(context, wholePicSrc, holder.binding.layoutCar.radiusImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(NewCarOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return cars != null ? cars.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public NewCarOrderOutsideCarItemBinding binding;

        public ViewHolder(NewCarOrderOutsideCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
