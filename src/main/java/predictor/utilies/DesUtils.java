/*
 * Builds one DES encrypt cipher and one decrypt cipher from a fixed key in the constructor, then
 * converts between plain text and lower-case hex of the ciphertext.
 */
package predictor.utilies;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of short texts into hex, the format of the app's local record files.
 */
public class DesUtils {
	/**
	 * DESKeySpec takes only the first 8 bytes of this string as the key.
	 */
	private static final String FILE_KEY = "predictor";
	/**
	 * A Cipher keeps state between calls, so one DesUtils is not meant to be used by two threads
	 * at once.
	 */
	private final Cipher encryptCipher;
	private final Cipher decryptCipher;

	public DesUtils() throws Exception {
		javax.crypto.SecretKey key = SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(FILE_KEY.getBytes(StandardCharsets.UTF_8)));
		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * Two lower-case hex digits per byte; ECB with PKCS5 padding rounds up to whole 8-byte blocks,
	 * e.g. 5 bytes of text give 8 bytes, 16 digits.
	 */
	public String encrypt(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}

	public String decrypt(String hex) throws Exception {
		// Trimmed so a trailing newline from a file is not read as hex; the length is then halved,
		// which drops an odd last digit.
		hex = hex.trim();
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return new String(decryptCipher.doFinal(data), StandardCharsets.UTF_8);
	}
}
