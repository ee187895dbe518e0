/*
 * Builds a parameter signing string and hashes text into a lowercase hex MD5 digest.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUtils {
    /**
     * 把每个参数拼成 key=value&，排序后依次连接，末尾加上签名密钥
     */
    public static String buildSignString(Map maps) {
        List<String> parameterArray = new ArrayList<String>();
        for (Map.Entry param : (Set<Map.Entry>) maps.entrySet()) {
            // Whole "key=value&" strings are sorted, so {b=2, a=1} becomes "a=1&b=2&"; the map's
            // own order does not matter.
            parameterArray.add(param.getKey() + "=" + param.getValue() + "&");
        }
        // 重要	排序
        Collections.sort(parameterArray);
        StringBuffer buffer = new StringBuffer();
        for (String s : parameterArray) {
            buffer.append(s);
        }

        // The fixed key follows the last '&' directly, with no separator.
        buffer.append("your_sign_key");
        return buffer.toString();
    }

    /**
     * @param plainText 要计算摘要的文本
     * @return 小写十六进制的 MD5 摘要，文本为空或出错时返回空串
     */
    public static String md5(String plainText) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that encoding.
            byte[] b = md.digest(plainText.getBytes());
            int i;
            StringBuilder builder = new StringBuilder();
            for (byte aB : b) {
                i = aB;
                // Bytes are signed. Adding 256 maps -1 to 255, and values below 16 get a leading
                // zero, so 10 becomes "0a" and every byte gives exactly two hex digits.
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(i));
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
