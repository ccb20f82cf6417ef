/*
 * Holds one solar term: its name and a date text that is parsed into a Date only on first use,
 * with the matching XDate cached the same way.
 */
package predictor.calendar;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XSolarTermsInfo {
	
	public String name; //节气名
	private String strSolarDate;
	private Date solarDate;
	private XDate lunarDate;
	
	public XSolarTermsInfo() {
		solarDate = null;
		lunarDate = null;
	}
	
	public XSolarTermsInfo(String strSolarDate, String name) {
		solarDate = null;
		lunarDate = null;
		this.name = name;
		this.strSolarDate = strSolarDate;
	}
	
	public void setSolarDate(Date date){
		solarDate = date;
	}

	@SuppressLint("SimpleDateFormat")
	public Date getSolarDate(boolean bRemoveDetail) {
		
		try {
			if(solarDate == null) {
				// If parsing fails, null is returned and solarDate stays null, so the next call
				// tries again.
				SimpleDateFormat sf = new SimpleDateFormat("yyyy年M月d日H时m分", Locale.US);
				solarDate = sf.parse(strSolarDate);
			}
			
			// The cached Date keeps the time; bRemoveDetail strips it only from the returned
			// value.
			return bRemoveDetail ? SolarTermsUtils.RemoveDetail(solarDate) : solarDate;
		} catch (Exception e) {
			return null;
		}
	}
	
	public XDate getLunarDate() {
		if(lunarDate == null) {
			// Built from the full timestamp, not the date with time removed.
			lunarDate = new XDate(getSolarDate(false));
		}
		return lunarDate;
	}
}
