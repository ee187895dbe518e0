package unnamed;

import android.content.Context;

import www.youcku.com.youcheku.bean.CarInfoBean;

/** How a member of the given role promotes cars under the policy, and what that means. */
public class PromotionDialog extends CustomAlertDialog {

    public PromotionDialog(Context context, String role, CarInfoBean.PolicyDataBean.CommissionBean commission) {
        super(context);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.header = role;
        builder.setTitle(commission.getPromotion_way());
        builder.setMessage(commission.getPromotion_way_explain());
        builder.setPositiveButton("知道了", null);
        builder.buildInto(this);
    }
}
