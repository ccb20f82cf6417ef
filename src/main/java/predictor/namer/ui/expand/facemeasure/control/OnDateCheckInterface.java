/*
 * Callback handing back the date the user picked in the dialog.
 */
package predictor.namer.ui.expand.facemeasure.control;

import java.util.Date;

/**
 * Called when a date was picked.
 */
public interface OnDateCheckInterface {
    void OnDate(Date date);
}
