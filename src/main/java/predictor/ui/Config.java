package predictor.ui;

import android.os.Environment;

/**
 * Fixed file locations.
 */
public class Config {
	/** Where a portrait taken with the camera is stored. */
	public static final String PORTAIT_FILE_NAME = Environment.getExternalStorageDirectory().getPath() + "/Predictor/portrait.jpg";
}
