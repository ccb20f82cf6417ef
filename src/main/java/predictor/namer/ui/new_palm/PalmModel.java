/*
 * Serializable holder for a palm reading: order code, detection and share strings, one Palmistry
 * entry, and Finger and Palmprint lists of the nested Model type.
 */
package predictor.namer.ui.new_palm;

import java.io.Serializable;
import java.util.ArrayList;

public class PalmModel implements Serializable {

    public class Model implements Serializable {
        public String Title, ImageUrl, Name;
        public int Score;
        public String[] Contents;
    }

    public String OrderCode, DetectData, ShareInfo;
    public Model Palmistry;
    public ArrayList<Model> Finger, Palmprint;


}
