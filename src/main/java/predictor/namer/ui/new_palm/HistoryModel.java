/*
 * Holds five public string fields as a Serializable value object.
 */
package predictor.namer.ui.new_palm;

import java.io.Serializable;

public class HistoryModel implements Serializable {
    public String OrderCode;
    public String OrderTime;
    public String ImageUrl;
    public String Content;
    public String Title;
}
