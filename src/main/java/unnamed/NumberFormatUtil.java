/*
 * Number formatting helpers: grouped, rounded output from DecimalFormat in the default locale,
 * exact subtraction on decimal strings, and pattern-based formatting.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 四舍五入，并且自动根据长度加逗号
 */
public class NumberFormatUtil {


    public static String formatWithDefaultGrouping(int maxnumberfractiondigits, double value, boolean roundup) {
        return formatWithGrouping(maxnumberfractiondigits,3, value, roundup);
    }

    /**
     * Keeps at most maxnumberfractiondigits decimals. roundup selects HALF_UP; otherwise FLOOR
     * rounds toward negative infinity, so with 1 digit -1.25 gives -1.3 and 1.25 gives 1.2. A
     * grouping size of 3 turns 1234567.5 into 1,234,567.5, using the locale's separators.
     */
    public static String formatWithGrouping(int maxnumberfractiondigits, int groupingsize, double value, boolean roundup) {
        DecimalFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(maxnumberfractiondigits);
        nf.setGroupingSize(groupingsize);
        nf.setRoundingMode(roundup ? RoundingMode.HALF_UP : RoundingMode.FLOOR);

        return nf.format(value);
    }


    /**
     * BigDecimal avoids binary rounding, so 1.1 minus 0.2 gives 0.9; non-numeric input throws
     * NumberFormatException.
     */
    public static String subtractDecimal(String minuend, String subtrahend) {
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend)).toString();
    }

    /** The value in a DecimalFormat pattern, e.g. 12.5 with "0.00" gives "12.50". */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

}
