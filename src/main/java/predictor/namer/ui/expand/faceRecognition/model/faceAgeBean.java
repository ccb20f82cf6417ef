/*
 * Adds nothing; the constructor passes the bytes, sex, score and explanation unchanged to the
 * face-measure superclass.
 */
package predictor.namer.ui.expand.faceRecognition.model;

/**
 * One face of a multi-face age or beauty result (see the face-measure faceAgeBean).
 */
public class faceAgeBean extends predictor.namer.ui.expand.facemeasure.model.bean.faceAgeBean {
    public faceAgeBean(byte[] b, int sex, int score, String explain) {
        super(b, sex, score, explain);
    }
}
