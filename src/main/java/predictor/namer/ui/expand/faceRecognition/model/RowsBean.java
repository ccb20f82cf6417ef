/*
 * Adds no members beyond a fixed serialVersionUID, which keeps its serialized form stable.
 */
package predictor.namer.ui.expand.faceRecognition.model;

/**
 * The faces found in one photo (see the face-measure RowsBean, whose fields it has).
 */
public class RowsBean extends predictor.namer.ui.expand.facemeasure.model.bean.RowsBean {
    private static final long serialVersionUID = 1L;
}
