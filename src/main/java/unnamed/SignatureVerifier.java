/*
 * Computes, at construction, the SHA-1 digest of the app's first signing certificate as
 * colon-separated uppercase hex, and verifySignature compares it with the expected string given to
 * the constructor. The constructor sets context before calling computeSignatureHash, which needs
 * it to reach the PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureVerifier
{

  public Context context;
  public String appSignature = null;
  public String expectedSignature = null;

  public SignatureVerifier(Context context, String sign)
  {
    this.context = context;
    this.expectedSignature = sign;
    appSignature = computeSignatureHash();
  }

  public final String bytesToHex(byte[] bytes)
  {
    StringBuilder hexString = new StringBuilder(bytes.length * 2);

    int bytec = bytes.length;
    for (int i = 0; i < bytec; i++)
    {
      // toHexString sign-extends negative bytes: -97 gives ffffff9f, cut to its last two
      // characters 9f, while 5 gives 5, padded to 05, so bytes 5 and -97 become "05:9F".
      String hex = Integer.toHexString(bytes[i]);
      int hexLength = hex.length();

      if (hexLength == 1)
      {
        hex = '0' + hex;
      }
      if (hexLength > 2)
      {
        hex = hex.substring(hexLength - 2, hexLength);
      }

      hexString.append(hex.toUpperCase());
      if (i < (bytec - 1)) hexString.append(':');
    }
    return hexString.toString();
  }

  /**
   * 校验签名是否合法
   *
   * @return boolean
   */
  public boolean verifySignature()
  {
    if (expectedSignature != null)
    {
      // A null expected value gives false; the match after trimming is exact and case-sensitive,
      // so the expected value must use the same uppercase colon form.
      appSignature = appSignature.trim();
      expectedSignature = expectedSignature.trim();

      if (appSignature.equals(expectedSignature))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * 计算签名证书的SHA1值
   *
   * @return String
   */
  public String computeSignatureHash()
  {
    PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    int flags = PackageManager.GET_SIGNATURES;
    PackageInfo packageInfo = null;

    try
    {
      packageInfo = pm.getPackageInfo(packageName, flags);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    Signature[] signatures = packageInfo.signatures;
    // Only the first signature is hashed, after the certificate is parsed and re-encoded with
    // getEncoded. Exceptions are printed rather than thrown, and a digest failure returns null.
    byte[] cert = signatures[0].toByteArray();

    InputStream input = new ByteArrayInputStream(cert);

    CertificateFactory cf = null;
    try
    {
      cf = CertificateFactory.getInstance("X509");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    X509Certificate c = null;
    try
    {
      c = (X509Certificate) cf.generateCertificate(input);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    String hexString = null;
    try
    {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      byte[] publicKey = md.digest(c.getEncoded());

      hexString = bytesToHex(publicKey);
    }
    catch (NoSuchAlgorithmException e1)
    {
      e1.printStackTrace();
    }
    catch (CertificateEncodingException e)
    {
      e.printStackTrace();
    }
    return hexString;
  }
}
