/*
 * Loads a PEM certificate from the test resources and installs its DER bytes as the app's only
 * signature in Robolectric's package manager. It then builds SignatureVerifier with different
 * expected fingerprints. One test passes what EncryptionLibUtil.getSign returns for the current
 * time and expects a refusal. The other computes the certificate's SHA-1 fingerprint itself and
 * shows that the verifier trims the expected value and compares it case-sensitively.
 */
package www.youcku.com.youcheku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.util.Base64;

import com.youcku.encryption.EncryptionLibUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SignatureVerifier;

/**
 * The tamper check that WelcomeActivity runs on every launch after the first: the fingerprint of
 * the installed app's signing certificate against the one EncryptionLibUtil.getSign gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchSignatureTest {
    private Application app;
    private byte[] certificate;

    @Before
    public void installSigningCertificate() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try (InputStream in = getClass().getResourceAsStream("/device-signing-cert.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            // The regex removes the BEGIN/END lines and all whitespace, leaving only the Base64
            // body, which decodes to the DER bytes.
            certificate = Base64.decode(pem.replaceAll("-----[A-Z ]+-----|\\s", ""), Base64.DEFAULT);
        }
        // what the phone holds for an installed app: its signing certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
    }

    @Test
    public void laterLaunchCheckRefusesTheAppsSignature() {
        assertFalse(new SignatureVerifier(app, EncryptionLibUtil.getSign(System.currentTimeMillis())).verifySignature());
    }

    @Test
    public void checkComparesTheCertificatesSha1AsColonSeparatedUpperCaseHex() throws Exception {
        // Each digest byte becomes two upper-case hex digits, joined by colons. With & 0xff, a
        // byte of -1 becomes 255 and prints as "FF", so the 20 bytes give "0A:FF:..." with 59
        // characters.
        byte[] sha1 = MessageDigest.getInstance("SHA1").digest(certificate);
        StringBuilder fingerprint = new StringBuilder();
        for (byte b : sha1) {
            fingerprint.append(fingerprint.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
        }
        // Because of the added spaces, the passing check shows that surrounding whitespace is
        // trimmed. The lower-case case below shows that letter case still has to match.
        SignatureVerifier verifier = new SignatureVerifier(app, " " + fingerprint + " ");
        assertEquals(fingerprint.toString(), verifier.appSignature);
        assertTrue(verifier.verifySignature());
        assertFalse(new SignatureVerifier(app, fingerprint.toString().toLowerCase()).verifySignature());
    }
}
