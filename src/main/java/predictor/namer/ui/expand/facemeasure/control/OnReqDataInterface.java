/*
 * Callback receiving the server's reply text once a request completes.
 */
package predictor.namer.ui.expand.facemeasure.control;

/**
 * Called when the analysis server answered (the reply text, null on failure).
 */
public interface OnReqDataInterface {
    void finish(String result);
}
