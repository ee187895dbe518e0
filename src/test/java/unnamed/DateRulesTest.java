package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * The display rules of DateUtil as the screens use them: server times (seconds, milliseconds or
 * written dates) in the screens' patterns, the masks of phone, id and card numbers, the car
 * filter's badge count, and the checks of passwords and expiry dates.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverTimesInTheScreensPatterns() {
        // the announcement's time (seconds) with no pattern, a bill's month, an auction start in ms
        assertEquals("2024-02-01 10:00:00", DateUtil.formatTime("1706752800", null));
        assertEquals("2024年02月", DateUtil.formatTime("1706752800", "yyyy年MM月"));
        assertEquals("02-01 10:00", DateUtil.formatTimestamp("1706752800000", "MM-dd HH:mm"));
        assertEquals("2024-02", DateUtil.formatDate("2024-02-01 10:00:00", "yyyy-MM"));
        assertEquals("2019-03-05", DateUtil.formatRegisterDate("20190305"));
        // what is no time is shown as sent
        assertEquals("--", DateUtil.formatDate("--", "yyyy-MM-dd"));
    }

    @Test
    public void validUntilTodayOrLater() {
        assertTrue(DateUtil.isAfter("2025-06-01", "2025-05-31"));
        assertTrue(DateUtil.isAfter("2025-05-31", "2025-05-31"));
        assertFalse(DateUtil.isAfter("2025-05-30", "2025-05-31"));
        assertFalse(DateUtil.isAfter("--", "2025-05-31"));
    }

    @Test
    public void numbersShownMaskedOrGrouped() {
        assertEquals("138****5678", DateUtil.maskPhone("13812345678"));
        assertEquals("1101**********1234", DateUtil.maskIdCard("110101199001011234"));
        assertNull(DateUtil.formatCardId(""));
        assertEquals("**** **** **** 3445", DateUtil.maskBankAccount("6222020200112233445"));
        // the full card number on request, in groups of four
        assertEquals("6222 0202 0011 2233 445", DateUtil.formatBankAccount("6222020200112233445", 4));
        assertEquals("12,345", DateUtil.formatNumber("12345"));
        assertEquals("", DateUtil.formatAmount("0.00"));
        assertEquals("1200.50", DateUtil.formatAmount("1200.5"));
    }

    @Test
    public void filterBadgeCountsChosenConditions() throws Exception {
        String filter = DateUtil.getDefaultFilterJson();
        assertEquals(0, DateUtil.countFilters(filter));
        JSONObject chosen = new JSONObject(filter);
        // the region and brand the list was opened with are no filter choice
        chosen.put("brand", "大众").put("city_id", new JSONArray().put("440300"));
        chosen.put("car_age", "0-3").put("plate_number", new JSONArray().put("粤"));
        assertEquals(2, DateUtil.getFilterCount(chosen.toString()));
    }

    @Test
    public void passwordsAndDigests() {
        assertTrue(DateUtil.isValidPassword("abc12345"));
        assertFalse(DateUtil.isValidPassword("abcdefgh"));
        assertFalse(DateUtil.isValidPassword("a1"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", DateUtil.md5("123456"));
    }
}
