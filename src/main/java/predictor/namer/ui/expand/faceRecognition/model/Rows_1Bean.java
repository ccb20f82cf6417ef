/*
 * Declares only a fixed serialVersionUID and inherits everything else from the face-measure class.
 */
package predictor.namer.ui.expand.faceRecognition.model;

/**
 * A part of the analysis reply that the screens carry along but do not read.
 */
public class Rows_1Bean extends predictor.namer.ui.expand.facemeasure.model.bean.Rows_1Bean {
    private static final long serialVersionUID = 1L;
}
