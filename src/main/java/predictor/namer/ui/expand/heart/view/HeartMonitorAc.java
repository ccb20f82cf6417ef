/*
 * Preview frames from the camera are reduced to a mean red value and passed to onFrame, which
 * counts beats and updates the shown rate. The camera is opened in onResume and closed in onPause.
 * The surface callback attaches and starts the preview once the surface exists, and every resume
 * restarts the measurement. The dialogs report back through two listeners: one clears the
 * no-finger flag, the other restarts. Next shows the test-again dialog instead of moving on until
 * a rate has been found.
 */
package predictor.namer.ui.expand.heart.view;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.heart.control.CameraControlInterface;
import predictor.namer.ui.expand.heart.control.DialogClickInterface;
import predictor.namer.ui.expand.heart.utils.DialogUtil;
import predictor.namer.ui.expand.heart.utils.HeartAnimUtils;
import predictor.namer.ui.expand.heart.utils.HeartCameraUtils;
import predictor.namer.ui.expand.heart.utils.ImageProcessing;

/**
 * Measures the calm heart rate with a finger on the camera and torch (the brightness of the red
 * channel rises and falls with each beat), then opens the lie test (HeartLieAc) with it as
 * "value", e.g. "72次/分".
 */
public class HeartMonitorAc extends BaseActivity {
    /**
     * This is null when opening failed or after onPause; the surface callbacks then do nothing.
     */
    private Camera camera;
    private TextView bpmText;
    /**
     * This is the shown rate; 0 means none has been found yet, which both Next and the heart
     * animation check.
     */
    private int bpm;
    /**
     * Marks the start of the current 2 s counting window; restart and each finished window reset
     * it.
     */
    private long startTime;
    private int beats;
    /**
     * True while the red level is below its rolling mean; a beat is counted only on the change
     * into this state.
     */
    private boolean red;
    /**
     * A ring of the last four measured red values; zero slots are unfilled and left out of the
     * mean.
     */
    private final int[] averages = new int[4];
    private int averageIndex;
    /**
     * A ring of the last three accepted rates, which are averaged for display; zero slots are
     * unfilled.
     */
    private final int[] beatsArray = new int[3];
    private int beatsIndex;
    /** Counter of frames without a finger at index 20 (see HeartCameraUtils.updateStates). */
    private final int[] states = new int[21];
    /**
     * This is passed to HeartCameraUtils.updateStates on each frame and replaced by its return
     * value.
     */
    private boolean hasError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, because the measurement runs for a while with no touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.heart_monitor_view);
        ((TextView) findViewById(R.id.heart_title)).setText(R.string.heart_heart_current);
        findViewById(R.id.heart_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bpmText = (TextView) findViewById(R.id.heart_monitor_bpm);
        ((SurfaceView) findViewById(R.id.heart_monitor_surface)).getHolder().addCallback(surfaceCallback);
        DialogUtil.getInstance().setOnCameraListener(new CameraControlInterface() {
            @Override
            public void HasTouchCamera() {
                // Only the flag is cleared here; the current counting window carries on.
                hasError = false;
            }
        });
        DialogUtil.getInstance().setOnDialogClickListener(new DialogClickInterface() {
            @Override
            public void onDialogClicked() {
                restart();
            }
        });
        ((Button) findViewById(R.id.heart_monitor_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No accepted rate exists yet, so there is nothing to pass on.
                if (bpm == 0) {
                    DialogUtil.getInstance().showTestAgainDiaog(HeartMonitorAc.this);
                    return;
                }
                Intent intent = new Intent(HeartMonitorAc.this, HeartLieAc.class);
                // The rate goes on as text with the unit appended, not as a number.
                intent.putExtra("value", bpm + getString(R.string.heart_unit));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or permission is missing. camera then
            // stays null and no preview starts.
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
        // Each resume starts counting from scratch, but the red-value ring and the red flag keep
        // their old values.
        restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is handed to HeartCameraUtils to close, then the field is cleared so later
        // surface callbacks do nothing.
        HeartCameraUtils.getInstance().closeCamera(camera);
        camera = null;
    }

    private void restart() {
        bpm = 0;
        beats = 0;
        beatsIndex = 0;
        java.util.Arrays.fill(beatsArray, 0);
        startTime = System.currentTimeMillis();
        bpmText.setText("--" + getString(R.string.heart_unit));
    }

    /**
     * One preview frame: a beat is counted each time the red level drops below its recent mean;
     * every 2 s the beats give a rate, and the mean of the last three plausible rates is shown.
     */
    void onFrame(int redAvg) {
        // This runs for every frame, including frames rejected just below.
        hasError = HeartCameraUtils.getInstance().updateStates(this, 0, 0, 0, redAvg, states, hasError);
        // Only frames with a mean red from 200 to 254 are measured; any other frame leaves the
        // beats and the red-value ring untouched.
        if (redAvg < 200 || redAvg == 255) {
            return;
        }
        int sum = 0, count = 0;
        for (int a : averages) {
            if (a > 0) {
                sum += a;
                count++;
            }
        }
        // This is the mean of the filled slots. With none filled yet it is 0, so the first
        // measured frame sets red false and counts no beat.
        int rolling = count > 0 ? sum / count : 0;
        // For example, slots 230, 232, 228 and 230 give a mean of 230. A frame of 226 counts a
        // beat if the previous one was not below the mean, a frame of 230 changes nothing, and 234
        // re-arms the count.
        if (redAvg < rolling) {
            if (!red) {
                beats++;
            }
            red = true;
        } else if (redAvg > rolling) {
            red = false;
        }
        // The index only grows and % 4 picks the slot, so the fifth value overwrites the first.
        averages[averageIndex++ % averages.length] = redAvg;
        double seconds = (System.currentTimeMillis() - startTime) / 1000d;
        if (seconds >= 2) {
            // For example, 3 beats in 2.1 s give (int)(3 / 2.1 * 60) = 85.
            int rate = (int) (beats / seconds * 60);
            // The window restarts even when the rate is then rejected.
            startTime = System.currentTimeMillis();
            beats = 0;
            // Rates outside 30 to 180 are dropped and change neither the average nor the shown
            // value.
            if (rate < 30 || rate > 180) {
                return;
            }
            // In this ring of three, the fourth rate overwrites the first. A rate of at least 30
            // was just stored, so count below is at least 1 and the division can't be by zero.
            beatsArray[beatsIndex++ % beatsArray.length] = rate;
            sum = 0;
            count = 0;
            for (int b : beatsArray) {
                if (b > 0) {
                    sum += b;
                    count++;
                }
            }
            if (bpm == 0) {
                // the heart starts beating once a pulse is found
                HeartAnimUtils.getInstance().heartScaleAnim((ImageView) findViewById(R.id.heart_monitor_heart), true);
            }
            // For example, rates 72, 80 and 76 show 76; until three rates are in, only the filled
            // slots count.
            bpm = sum / count;
            bpmText.setText(bpm + getString(R.string.heart_unit));
        }
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                // Camera callbacks arrive on the thread that opened the camera (the main thread,
                // in onResume), so onFrame may update views.
                camera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera cam) {
                        Camera.Size size = cam.getParameters().getPreviewSize();
                        // The size is read on every frame, so it matches the one set in
                        // surfaceChanged; the decoder takes height before width.
                        onFrame(ImageProcessing.decodeYUV420SPtoRedAvg(data.clone(), size.height, size.width));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                // The torch lights the finger so the red level changes with each beat.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                // The smallest preview size keeps each decode cheap. When null is returned, the
                // camera keeps its default size.
                Camera.Size size = HeartCameraUtils.getInstance().getSmallestPreviewSize(width, height, parameters);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
                camera.setParameters(parameters);
                // The preview starts only here, after the display and parameters are set.
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };
}
