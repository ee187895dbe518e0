package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 价格工具：prices come from the server as strings (car prices in 万元, amounts in 元); these
 * check, show and reckon with them as BigDecimal, so 0.1 + 0.2 stays 0.3.
 */
public final class PriceFormatUtils {

    /** A price as a user types it: digits with at most two decimals, e.g. "12" or "12.5". */
    private static final Pattern PRICE = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    private PriceFormatUtils() {
    }

    /** Any decimal number, e.g. "12", "-3", "0.50". */
    public static boolean isNumber(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        try {
            new BigDecimal(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A whole number of digits only, e.g. the tab index "2". */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("\\d+");
    }

    /** A car's price is usable when it is a number. */
    public static boolean isValid(String price) {
        return isNumber(price);
    }

    /** What a user typed as a price: digits with at most two decimals. */
    public static boolean isValidNumber(String price) {
        return price != null && PRICE.matcher(price.trim()).matches();
    }

    /** A typed price: at most two decimals and more than zero. */
    public static boolean isValidPrice(String price) {
        return isValidNumber(price) && new BigDecimal(price.trim()).signum() > 0;
    }

    /** A price with two decimals, "12.5" gives "12.50"; what is not a number ("-") stays as it is. */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        if (!isNumber(price)) {
            return price;
        }
        return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** As {@link #formatPrice(String)}, showing {@code empty} when there is no price. */
    public static CharSequence formatPrice(String price, String empty) {
        if (price == null || price.trim().isEmpty()) {
            return empty;
        }
        return formatPrice(price);
    }

    public static CharSequence format(String price, String empty) {
        return formatPrice(price, empty);
    }

    public static String orDefault(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static BigDecimal add(String a, String b) {
        return new BigDecimal(a.trim()).add(new BigDecimal(b.trim()));
    }

    /** e.g. seconds times "1000" gives milliseconds. */
    public static BigDecimal multiply(String a, String b) {
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim()));
    }

    /** The product rounded half up to {@code scale} decimals, e.g. ("1.5", "10000", 2) gives "15000.00". */
    public static String multiply(String a, String b, int scale) {
        return multiply(a, b).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The quotient rounded half up to {@code scale} decimals, e.g. yuan to 万: ("125000", "10000", 2) gives "12.50". */
    public static String divide(String a, String b, int scale) {
        return new BigDecimal(a.trim()).divide(new BigDecimal(b.trim()), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** true when a is more than b. */
    public static boolean isGreaterThan(String a, String b) {
        return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) > 0;
    }

    /** true when a is more than b. */
    public static boolean compare(String a, String b) {
        return isGreaterThan(a, b);
    }
}
