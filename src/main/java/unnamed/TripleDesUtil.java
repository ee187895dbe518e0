/*
 * Performs Triple DES (DESede) encryption and decryption over Base64 text. The key comes either
 * from a caller's string or from EncryptionLibUtil.getKey applied to the current time.
 * toKey24Bytes first cuts or pads every key string to exactly 24 bytes. Encryption uses ECB with
 * PKCS7 padding and returns Base64, while decryption goes through decryptBytes with the provider's
 * default DESede transformation.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.youcku.encryption.EncryptionLibUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {

	/**
	 * Pads with zero bytes or truncates: a 10-byte UTF-8 key fills bytes 0–9 and leaves 10–23
	 * zero, while a 30-byte key keeps only its first 24 bytes.
	 */
	public static byte[] toKey24Bytes(String encryptKey) throws UnsupportedEncodingException {
		byte [] key = new byte[24];
		byte [] temp = encryptKey.getBytes("utf-8");
		if(key.length > temp.length ){  
			//如果temp不够长度，后面部分就会补0
			System.arraycopy(temp, 0, key, 0, temp.length);  
		}else{  
			System.arraycopy(temp, 0, key, 0, key.length);  
		}  
		return key;  
	}

	/**
	 * Any failure, e.g. a wrong key causing bad padding, prints the stack trace and returns null,
	 * so callers must test the result.
	 */
	public static byte[] decryptBytes( String deCryptKey, byte[] secrets) {
		byte[] result = null;
		try {
			SecretKeySpec key = new SecretKeySpec(toKey24Bytes(deCryptKey), "DESede");
			Cipher cipher = Cipher.getInstance("DESede");// algorithm
			cipher.init(Cipher.DECRYPT_MODE, key);
			result = cipher.doFinal(secrets);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String encryptWithKey( String encryptKey, String Str) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawData = Str.getBytes();
		SecretKey key = null;

		DESedeKeySpec dks = new DESedeKeySpec(toKey24Bytes(encryptKey));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		key = keyFactory.generateSecret(dks);

		// ECB encrypts each 8-byte block on its own, and padding grows a 13-byte input to 16
		// bytes.
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		// Base64.DEFAULT inserts line breaks, so the result can contain newlines.
		return Base64.encodeToString(cipher.doFinal(rawData), Base64.DEFAULT);
	}


	public static String encryptWithDateKey(String Str) {
		byte[] rawData = Str.getBytes();
		SecretKey key = null;
		// getTime returns the same epoch milliseconds whatever the zone, so only the current
		// instant reaches getKey.
		Calendar calendar = Calendar.getInstance();
		TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
		calendar.setTimeZone(timeZone);
		Date date1 = calendar.getTime();
		String encryptKey = EncryptionLibUtil.getKey(date1.getTime());
		DESedeKeySpec dks;
		try {
			dks = new DESedeKeySpec(toKey24Bytes(encryptKey));

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		key = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);

			return Base64.encodeToString(cipher.doFinal(rawData), Base64.DEFAULT);

		} catch (Throwable e) {
			// Checked exceptions are rethrown unchanged without being declared.
			throw sneakyThrow(e);
		}
	}


	public static String decryptWithDateKey(String content) throws UnsupportedEncodingException {
		// Null or empty input returns null.
		if (!TextUtils.isEmpty(content)) {
			Calendar calendar = Calendar.getInstance();
			TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
			calendar.setTimeZone(timeZone);
			Date date1 = calendar.getTime();
			String encryptKey = EncryptionLibUtil.getKey(date1.getTime());
			byte[] secrets = Base64.decode(content, Base64.DEFAULT);
			// The key bytes become a String and are cut or padded again inside decryptBytes; for
			// an ASCII key under a UTF-8 default charset, both passes give the same 24 bytes.
			byte[] tempBytes = decryptBytes(new String(toKey24Bytes(encryptKey)), secrets);
			if(tempBytes == null){
				return null;
			}
			return new String(tempBytes);
		}
		return null;
	}

	// 不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is; the
		// RuntimeException return type only lets callers write "throw".
		throw (T) thrown;
	}
}
