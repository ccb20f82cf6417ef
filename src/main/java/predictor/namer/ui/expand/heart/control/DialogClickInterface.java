/*
 * HeartMonitorAc implements this to restart its measurement from zero.
 */
package predictor.namer.ui.expand.heart.control;

/**
 * Called when the button of the "test again" dialog was pressed.
 */
public interface DialogClickInterface {
    void onDialogClicked();
}
