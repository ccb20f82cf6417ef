/*
 * Decode returns null for every stream and context without reading or closing the stream, so the
 * caller keeps ownership of the stream and must handle the null.
 */
package predictor.utilies;

import android.content.Context;
import java.io.InputStream;

/**
 * Decoder of the app's hidden raw resources. The resources it reads ship empty and no decoder is
 * provided: it yields no content (null, whatever the caller reads it as).
 */
public class X {
	public static <T> T Decode(InputStream is, Context context) {
		return null;
	}
}
