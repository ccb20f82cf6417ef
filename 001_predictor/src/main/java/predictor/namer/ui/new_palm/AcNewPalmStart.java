package predictor.namer.ui.new_palm;

import predictor.namer.ui.expand.BaseActivity;

/**
 * The palm capture screen. For now it holds only the name of the palm model asset, which the
 * splash copies into the app's data folder.
 */
public class AcNewPalmStart extends BaseActivity {
    public static final String TF_OD_API_MODEL_FILE = "detect.tflite";
}
