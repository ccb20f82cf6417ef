/*
 * Holds a name plus time and lunar values, each as text and as a Date.
 */
package predictor.fate;

import java.util.Date;

public class SolarTermsInfo {
	public String name;
	public String time;
	public Date timeDate;
	public String lunar;
	public Date lunarDate;
}
