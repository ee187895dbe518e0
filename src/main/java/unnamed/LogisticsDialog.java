/*
 * A dialog that shows one commission's logistics way as its title and the way's explanation as its
 * message, closed by one button.
 */
package unnamed;

import android.content.Context;

import www.youcku.com.youcheku.bean.CarInfoBean;

/** How cars are shipped under the policy, and what that means. */
public class LogisticsDialog extends CustomAlertDialog {

    /**
     * commission must not be null, because both of its texts are read at once.
     */
    public LogisticsDialog(Context context, CarInfoBean.PolicyDataBean.CommissionBean commission) {
        super(context);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(commission.getLogistics_way());
        builder.setMessage(commission.getLogistics_way_explain());
        builder.setPositiveButton("知道了", null);
        builder.buildInto(this);
    }
}
