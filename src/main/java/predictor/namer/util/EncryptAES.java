/*
 * Encrypts and decrypts short texts with AES under a fixed built-in key. The cipher bytes are
 * carried as single-line Base64 so they fit in a preferences string or a text file. encode and
 * decode are exact inverses, and neither throws: any failure is printed and becomes an empty
 * string.
 */
package predictor.namer.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The form of the app's purchase and vote records in preferences and files: AES of the UTF-8 text,
 * in Base64. A text that does not decode gives "".
 */
public class EncryptAES {
    private static final byte[] KEY = "PredictorNamer16".getBytes(StandardCharsets.UTF_8);

    public static String encode(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the Base64 on one line, and decode must use the same flag to read it
            // back.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decode(String text) {
        try {
            // A new Cipher is made on each call, so no cipher instance is shared between threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
