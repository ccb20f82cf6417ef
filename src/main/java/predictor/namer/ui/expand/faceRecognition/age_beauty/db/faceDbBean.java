/*
 * Adds nothing to the face-measure bean; it passes the id, type and JSON straight to the
 * superclass constructor.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty.db;

/**
 * A saved face result: row id, type and the result as JSON (see the face-measure faceDbBean).
 */
public class faceDbBean extends predictor.namer.ui.expand.facemeasure.model.db.faceDbBean {
    public faceDbBean(String id, int type, String json) {
        super(id, type, json);
    }
}
