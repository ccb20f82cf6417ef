/*
 * A Serializable result record passed between screens in Intent extras and filled by Gson, which
 * matches fields by name, so the capitalized fields must keep the reply's key names; AcBabyParse
 * sets order, the photo paths and orderTime after parsing.
 */
package predictor.namer.ui.baby_calculate;

import java.io.Serializable;
import java.util.List;

public class BaByResultModel implements Serializable {

    public class Detail implements Serializable {
        public int Age;
        public String AgeImageUrl;
        public String LuckTitle;
        public String Content;
    }
    public boolean isExample;
    public String order;
    public int Gender;
    public int Age;
    public String ImageUrl;
    public String Body;
    public String malePath;
    public String femalePath;
    public String Content;
    public List<Detail> Details;
    public List<Detail> Lines;
    public long orderTime;
}
