/*
 * Turns a TransferDetailBean into one text message and shows it through the shared alert builder,
 * which is built into this dialog itself.
 */
package unnamed;

import android.content.Context;

import www.youcku.com.youcheku.bean.TransferDetailBean;

/**
 * The transfer deposit of a member's role: for each group of conditions its title, then each
 * condition with its money and how it is returned.
 */
public class TransferMoneyDialog extends CustomAlertDialog {

    public TransferMoneyDialog(Context context, TransferDetailBean detail) {
        super(context);
        StringBuilder text = new StringBuilder();
        for (TransferDetailBean.ConditionNameDataBean group : detail.getCondition_name_data()) {
            // A blank line separates groups, with none before the first group.
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(group.getCondition_name_title()).append("\n");
            if (group.getCondition_data() == null) {
                // A group without conditions keeps only its title.
                continue;
            }
            for (TransferDetailBean.ConditionNameDataBean.ConditionDataBean condition : group.getCondition_data()) {
                // A condition named x with money 500 adds "x：500元", then its return note if it has
                // one.
                text.append(condition.getCondition_name()).append("：").append(condition.getMoney()).append("元\n");
                if (condition.getReturn_instructions() != null) {
                    text.append(condition.getReturn_instructions()).append("\n");
                }
            }
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle("过户保证金");
        // trim drops the final newline: group A (x, 500) followed by group B (no conditions) gives
        // "A\nx：500元\n\nB".
        builder.setMessage(text.toString().trim());
        // Start-aligned, since the text is a list over several lines.
        builder.messageGravity = android.view.Gravity.START;
        builder.setPositiveButton("知道了", null);
        // Fills this instance rather than making a new dialog.
        builder.buildInto(this);
    }
}
