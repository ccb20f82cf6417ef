/*
 * Callback receiving the list position of the gender the user picked.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when a gender was picked (index into the offered list).
 */
public interface OnSexCheckInterface {
    void OnSex(int which);
}
