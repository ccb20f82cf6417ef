/*
 * One chat message: Who is ROBOT or ME, State is a loading, OK or fail value, and id is its saved
 * order.
 */
package predictor.dream;

import android.graphics.Bitmap;

public class ChatInfo {
	public static final int ROBOT = 1;
	public static final int ME = 2;
	public static final int LOADING = 3;
	public static final int OK = 5;
	public static final int FAIL = 6;
	public int Who;
	public String Text;
	public Bitmap Picture = null;
	public int State;
	public int id;
}
