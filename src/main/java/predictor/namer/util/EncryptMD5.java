/*
 * Upper-cases the lower-case hex from MD5.getMD5, so the two results differ only in letter case.
 */
package predictor.namer.util;

/**
 * MD5 digest of a text as 32 upper-case hex digits (AcCheckFirstName compares restore codes with it).
 */
public class EncryptMD5 {
    public static String MD5(String source) {
        return predictor.namer.util.MD5.getMD5(source).toUpperCase();
    }
}
