/*
 * Callback that a scan animation calls once, when it ends.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when the scan-button animation has finished.
 */
public interface OnAnimInterface {
    void buttonFinish();
}
