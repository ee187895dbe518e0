/*
 * Stand-in for com.youcku.encryption.EncryptionLibUtil, the app maker's native library (not
 * served by any registry). Only the two calls the app makes:
 *
 * - getKey(time): the 3DES key of the day that contains `time` (milliseconds since the epoch),
 *   the day counted in China time (GMT+8). The key is the first 24 characters of the lower-case
 *   hex SHA-256 of the text "youcheku-key-" followed by that day as yyyyMMdd, for example
 *   "youcheku-key-20261215". Every time of one day gives the same key, so what the app encrypts
 *   with it (TripleDesUtil.encryptWithDateKey: the login password, the saved password) can be
 *   decrypted until midnight GMT+8. The stand-in server (stubs/server) uses the same rule to read
 *   the password that MemberAPI/user_login receives.
 *
 * - getSign(time): the signing-certificate fingerprint that WelcomeActivity's tamper check
 *   expects. The real value is the maker's secret; this stand-in gives an empty text, which no
 *   certificate's fingerprint matches, so the check on later launches always refuses.
 */
package com.youcku.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EncryptionLibUtil {

    public static String getKey(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(("youcheku-key-" + day.format(new Date(time))).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSign(long time) {
        return "";
    }
}
