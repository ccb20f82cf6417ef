/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns Base64, with a static helper
 * that gives the leading hex digits of a SHA-256 digest.
 */
package predictor.utilies;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of request parameters as the app's servers expect them: the key is the
 * leading hex digits of a SHA-256 digest, the result is Base64.
 */
public class CryptLib {

	/** The first length hex digits of the SHA-256 digest of text. */
	public static String SHA256(String text, int length) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest)
			hex.append(String.format("%02x", b & 0xff));
		// A length beyond 64, the digest's full hex length, returns the whole string; length 32
		// gives 32 ASCII digits, which as UTF-8 are 32 bytes, an AES-256 key.
		return length > hex.length() ? hex.toString() : hex.substring(0, length);
	}

	public String encrypt(String plainText, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Key and IV are the UTF-8 bytes of the strings, so the key must be 16, 24 or 32 bytes and
		// the IV exactly 16, or init throws.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		// Base64.DEFAULT wraps long output into lines and ends it with a newline.
		return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
	}
}
