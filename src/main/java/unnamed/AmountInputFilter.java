package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：an amount field takes digits and one decimal point with at most two decimals,
 * e.g. "1250.5"; a third decimal or a second point is refused. With grouping on, the thousands
 * commas of a prefilled bid ("50,500") are let through and left out of the check.
 */
public class AmountInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    private boolean groupingEnabled;

    public void setGroupingEnabled(boolean groupingEnabled) {
        this.groupingEnabled = groupingEnabled;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        if (groupingEnabled) {
            result = result.replace(",", "");
        }
        if (AMOUNT.matcher(result).matches()) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
