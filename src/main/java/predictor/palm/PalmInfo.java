/*
 * Holds one palm entry's title, id, explanation and Bitmap, plus four int category constants
 * numbered 1 to 4.
 */
package predictor.palm;

import android.graphics.Bitmap;

public class PalmInfo {
	public final static int PALM_MARRY = 1;
	public final static int PALM_LOVE = 2;
	public final static int PALM_LIFE = 3;
	public final static int PALM_WISE = 4;
	
	public String Title;
	public String Id;
	public Bitmap bmp;
	public String Explain;
}
