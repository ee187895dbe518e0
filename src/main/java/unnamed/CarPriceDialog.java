package unnamed;

import android.content.Context;

/**
 * The estimated price of a logistics order and the car insurance, with a call to the hotline and
 * a confirm that starts the query.
 */
public class CarPriceDialog extends CustomAlertDialog {

    public interface OnCallListener {
        void onCall();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnCallListener callListener;
    private OnConfirmListener confirmListener;
    private String estimatedPrice;
    private String carInsurance;

    public CarPriceDialog(Context context) {
        super(context);
    }

    public void setOnCallListener(OnCallListener listener) {
        callListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setEstimatedPrice(String price) {
        estimatedPrice = price;
    }

    public void setCarInsurance(String insurance) {
        carInsurance = insurance;
    }

    @Override
    public void show() {
        AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        builder.setTitle("预估运费：" + estimatedPrice + "元");
        builder.setMessage("车辆保险：" + carInsurance);
        builder.setNegativeButton("电话咨询", (dialog, which) -> {
            dialog.dismiss();
            if (callListener != null) {
                callListener.onCall();
            }
        });
        builder.setPositiveButton("确认查询", (dialog, which) -> {
            dialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        builder.buildInto(this);
        super.show();
    }
}
