/*
 * Shows the palm start layout with the status bar coloured from a fixed hex value and a back
 * control that leaves the screen. Nothing in this class captures or detects a palm.
 */
package predictor.namer.ui.new_palm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;

/**
 * The palm capture screen, a plain stand-in: the camera preview and the on-device detector (the
 * TensorFlow model TF_OD_API_MODEL_FILE, which the splash copies into the app's data folder) are
 * not rebuilt, so the screen says that no palm can be captured here and goes back.
 */
public class AcNewPalmStart extends BaseActivity implements View.OnClickListener {
    /**
     * Holds only the model's file name; nothing in this class opens the file.
     */
    public static final String TF_OD_API_MODEL_FILE = "detect.tflite";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.palmbaby_palm_start);
        setWindowStatusBarColor(Color.parseColor("#0689FF"));
        findViewById(R.id.palmbaby_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click routed here goes back, because the back view is the only view registered.
        onBackPressed();
    }
}
