/*
 * Serializable record of a saved name with gender, dates, selection and server flags, and two
 * character counts. A serialVersionUID fixed at 1 keeps stored instances readable across
 * compatible field changes.
 */
package predictor.namer.bean;

import java.io.Serializable;
import java.util.Date;

public class FavNameInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = null;
    public int gender = 0;
    public Date favoriteDate = null;

    public Date solar;
    public Date lunar;
    public boolean isSelected;

    public String firstName;


    public boolean isOnserver;

    public int simpleCount;
    public int traditionCount;

}
