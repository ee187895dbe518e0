package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The money rules the order, bid and account screens rest on: how a price is shown, what an
 * amount field lets through, and when an amount counts as nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyRulesTest {

    /** What the field shows after the user types {@code typed} at its end. */
    private static String type(InputFilter filter, String start, String typed) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{filter});
        edit.setText(start);
        edit.getText().append(typed);
        return edit.getText().toString();
    }

    @Test
    public void amountFieldTakesTwoDecimalsAndOnePoint() {
        AmountInputFilter filter = new AmountInputFilter();
        assertEquals("1250.5", type(filter, "1250", ".5"));
        assertEquals("12.34", type(filter, "12.34", "5"));
        assertEquals("12.3", type(filter, "12.3", "."));
        assertEquals("12", type(filter, "12", "a"));
        // a bid prefilled with thousands commas stays editable only with grouping on
        AmountInputFilter grouped = new AmountInputFilter();
        grouped.setGroupingEnabled(true);
        assertEquals("50,5001", type(grouped, "50,500", "1"));
        assertNull(filter.filter("5", 0, 1, new SpannableStringBuilder("1"), 1, 1));
        assertEquals("", type(filter, "", "50,500"));
    }

    @Test
    public void pricesShowTwoDecimalsAndKeepMarks() {
        assertEquals("12.50", PriceFormatUtils.formatPrice("12.5"));
        assertEquals("8.00", PriceFormatUtils.formatPrice("8", "").toString());
        assertEquals("-", PriceFormatUtils.formatPrice("-"));
        assertEquals("", PriceFormatUtils.format(null, "").toString());
        // the reserve price in yuan shown in 万, and a server stamp in seconds made milliseconds
        assertEquals("12.50", PriceFormatUtils.divide("125000", "10000", 2));
        assertEquals("1700000000000", PriceFormatUtils.multiply("1700000000", "1000").toString());
        assertEquals("15000.00", PriceFormatUtils.multiply("1.5", "10000", 2));
    }

    @Test
    public void typedPricesAndTotals() {
        assertTrue(PriceFormatUtils.isValidPrice("12.5"));
        assertFalse(PriceFormatUtils.isValidPrice("0"));
        assertFalse(PriceFormatUtils.isValidPrice("12.345"));
        assertFalse(PriceFormatUtils.isValidNumber("1.2.3"));
        assertEquals("0.3", PriceFormatUtils.add("0.1", "0.2").toString());
        // an order is paid from the balance only when the total is not more than it
        assertFalse(PriceFormatUtils.isGreaterThan("100.00", "100"));
        assertTrue(PriceFormatUtils.isGreaterThan("100.01", "100"));
    }

    @Test
    public void zeroAmountsCountAsNothing() {
        assertTrue(BlankUtils.isEmpty("0.00"));
        assertTrue(BlankUtils.isEmpty(null));
        assertFalse(BlankUtils.isEmpty("2000"));
        assertTrue(BlankUtils.isBlank("  "));
        assertFalse(BlankUtils.isBlank("0"));
        assertTrue(StringUtil.isEmptyOrZero("0"));
        assertFalse(StringUtil.isEmptyOrZero("abc"));
    }
}
