/*
 * Serializable record of a favorited name with its since flag, gender, solar and lunar dates, and
 * a display date text. getDateText builds that text lazily from the solar date through
 * ParsingNameFragment.GetDesDate. It caches a non-empty result in dateText, so later calls reuse
 * it until setDateText replaces it.
 */
package predictor.namer.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import predictor.calendar.XDate;
import predictor.namer.ui.main.frgs.ParsingNameFragment;

public class DBFavoriteModel implements Serializable {
    public int fraction;
    private boolean isSince;
    private String fullName;
    private Date solar;
    private Date lunar;
    /**
     * Defaults to 1 when never set.
     */
    private int gender = 1;
    private String dateText;

    public DBFavoriteModel(String fullName, boolean isSince) {
        super();
        this.fullName = fullName;
        this.isSince = isSince;
    }

    public boolean isSince() {
        return isSince;
    }

    public void setSince(boolean isSince) {
        this.isSince = isSince;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Reads the same field as isSince; setSince and setIsSince also write one field.
     */
    public boolean getIsSince() {
        return this.isSince;
    }

    public void setIsSince(boolean isSince) {
        this.isSince = isSince;
    }

    public Date getSolar() {
        return solar;
    }

    public void setSolar(Date solar) {
        this.solar = solar;
    }

    public Date getLunar() {
        return lunar;
    }

    public void setLunar(Date lunar) {
        this.lunar = lunar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDateText() {
        // A null or empty dateText triggers the build; with no solar date nothing is built, and
        // the current null or empty value is returned.
        if (TextUtils.isEmpty(dateText)) {
            if (solar != null) {
                XDate xDate = new XDate(solar);
                // Stored so later calls return this text without converting the date again.
                dateText = ParsingNameFragment.GetDesDate(solar, xDate, true);
            }
        }
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    /** The full name: a list of models reads as the names it holds (the vote records keep that text). */
    @Override
    public String toString() {
        return fullName;
    }
}
