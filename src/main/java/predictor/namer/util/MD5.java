/*
 * Hashes the UTF-8 bytes of a text with MessageDigest and writes the 16 digest bytes as hex.
 */
package predictor.namer.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digest of a text as 32 lower-case hex digits (AdUtil names its cached ad images by it).
 */
public class MD5 {
    public static String getMD5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending, and %02x pads to two digits,
                // so 0x0a prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5, so a failure here is rethrown as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
