/*
 * Callback fired when the package-opening animation has finished.
 */
package predictor.namer.ui.silkbag.control;

public interface OpenPkgInterface {
    void  opened();
}
