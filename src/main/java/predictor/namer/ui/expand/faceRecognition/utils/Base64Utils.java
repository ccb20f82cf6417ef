/*
 * Converts text to and from Base64 through UTF-8 bytes, using NO_WRAP so the encoded output
 * contains no line breaks. A null input returns an empty string. Invalid Base64 input makes
 * android.util.Base64 throw IllegalArgumentException, which is not caught here.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
	
	public static String getBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				result = new String(Base64.encode(str.getBytes("utf-8"),
						Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String getFromBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				result = new String(Base64.decode(str, Base64.NO_WRAP),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
