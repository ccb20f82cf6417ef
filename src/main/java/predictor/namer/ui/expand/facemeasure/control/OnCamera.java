/*
 * Callback reporting which photo source the user picked in the dialog.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when the user chose the camera (true) or the gallery (false).
 */
public interface OnCamera {
    void onCamera(boolean b);
}
