package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every reply passes JsonUtil before the screens parse it: it must stay the same JSON with its
 * escaped Chinese readable; and the checks screens make on typed text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyTextTest {

    @Test
    public void repliesStayJsonWithReadableText() throws Exception {
        String reply = "{\"status\":200,\"msg\":\"\\u83b7\\u53d6\\u6210\\u529f\",\"data\":{\"title\":\"a \\\"b\\\"\",\"price\":12.50}}";
        JSONObject formatted = new JSONObject(JsonUtil.format(reply));
        assertEquals(200, formatted.getInt("status"));
        assertEquals("获取成功", formatted.getString("msg"));
        assertEquals("a \"b\"", formatted.getJSONObject("data").getString("title"));
        assertTrue(JsonUtil.format(reply).contains("获取成功"));
        // the decoder keeps quotes escaped, so its output parses to the same values
        JSONObject decoded = new JSONObject(JsonUtil.decode(reply));
        assertEquals("获取成功", decoded.getString("msg"));
        assertEquals("a \"b\"", decoded.getJSONObject("data").getString("title"));
        // a reply that is no JSON (an error page) is handed on as it came
        assertEquals("<html>502</html>", JsonUtil.format("<html>502</html>"));
    }

    @Test
    public void anIgnoredCharacterInOneTextIsSkippedInThatText() {
        java.util.Set<Character> spaces = java.util.Collections.singleton(' ');
        // 0: both texts go on, 1: the second only, 2: the first only
        assertEquals("[0, 2, 0]", java.util.Arrays.toString(CharDiff.diffIgnoring("a b".toCharArray(), "ab".toCharArray(), spaces)));
        assertEquals("[0, 1, 0]", java.util.Arrays.toString(CharDiff.diffIgnoring("ab".toCharArray(), "a b".toCharArray(), spaces)));
    }

    @Test
    public void typedTextChecks() {
        assertTrue(StringUtil.isMobileNumber("13812345678"));
        assertFalse(StringUtil.isMobileNumber("1381234567"));
        assertFalse(StringUtil.isMobileNumber("23812345678"));
        assertTrue(StringUtil.isNetworkUrl("https://a.example/v.mp4"));
        assertFalse(StringUtil.isNetworkUrl("/sdcard/DCIM/v.mp4"));
        assertTrue(StringUtil.isVideo("a/v.mp4?OSSAccessKeyId=k"));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
    }
}
