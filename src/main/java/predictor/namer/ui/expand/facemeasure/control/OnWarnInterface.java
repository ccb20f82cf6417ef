/*
 * Callback run once the user has closed a warning dialog.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when the warning dialog was closed.
 */
public interface OnWarnInterface {
    void finish();
}
