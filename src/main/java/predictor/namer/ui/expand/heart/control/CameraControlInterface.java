/*
 * HeartMonitorAc implements this to clear its no-finger error flag.
 */
package predictor.namer.ui.expand.heart.control;

/**
 * Called when the user confirmed the "put your finger on the camera" dialog.
 */
public interface CameraControlInterface {
    void HasTouchCamera();
}
