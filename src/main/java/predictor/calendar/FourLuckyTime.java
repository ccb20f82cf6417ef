/*
 * Tells whether an hour's branch is one of the good hours for the month of a date. The month
 * branch's index in MONTH_DI_ZI picks the row of GOOD_HOURS, which repeats three patterns in turn.
 * The hour branch is read from the second character of ganzhi.
 */
package predictor.calendar;

import android.content.Context;

import java.util.Date;

import predictor.utilies.ConstantData;

public class FourLuckyTime {
	private static final String[] GOOD_HOURS=new String[]{"卯#酉#午#子","寅#巳#申#亥","辰#未#戌#丑","卯#酉#午#子","寅#巳#申#亥","辰#未#戌#丑"
		,"卯#酉#午#子","寅#巳#申#亥","辰#未#戌#丑","卯#酉#午#子","寅#巳#申#亥","辰#未#戌#丑"};
	public static boolean isFourLuckyTime(Date date,String ganzhi,Context c){
		XDate xd=new XDate(date);
		String monthGanZhi=XEightUtils.getChineseMonth(xd,c);
		
		for(int i=0;i<ConstantData.MONTH_DI_ZI.length;i++){
			if(ConstantData.MONTH_DI_ZI[i].equals(String.valueOf(monthGanZhi.charAt(1)))){
				String[] hours=GOOD_HOURS[i].split("#");
				for(int j=0;j<hours.length;j++){
					if(hours[j].equals(String.valueOf(ganzhi.charAt(1)))){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
}
