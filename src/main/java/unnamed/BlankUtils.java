package unnamed;

/**
 * 空值判断 for the amounts and ids the server sends as strings.
 */
public final class BlankUtils {

    private BlankUtils() {
    }

    /** null, "" or only spaces. */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * Blank, or an amount or count equal to zero ("0", "0.00"): nothing to show or add, e.g. no
     * transfer deposit when the deposit is "0.00".
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || StringUtil.isEmptyOrZero(value.toString());
    }
}
