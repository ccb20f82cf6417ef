/*
 * Callback reporting which detected face the user tapped on the picture.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when a face on the picture was touched (its offset in the face box list).
 */
public interface OnTouchInterface {
    void onTouch(int status);
}
