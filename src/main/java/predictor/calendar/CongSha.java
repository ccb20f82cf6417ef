/*
 * Works out clash data for a date: the day's branch and its opposite animal, a direction that
 * cycles every four days, the clashing year's stem-branch, and the ages of people born in such a
 * year. getShaAge depends on getZhenCong, which builds on the day pillar from XEightUtils and on
 * getCongInfo.
 */
package predictor.calendar;

import android.content.Context;

import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import predictor.fate.CalUtils;
import predictor.utilies.ConstantData;

public class CongSha {

	public static class CongInfo{
		
	   public String animal1;
	   public String animal2;
	}
	
	public static CongInfo getCongInfo(String dateGanZhi){
		CongInfo result=new CongInfo();
		String dizi=String.valueOf(dateGanZhi.charAt(1));
		
		int index=0;
		for(int i=0;i<ConstantData.DI_ZI.length;i++){
			if(ConstantData.DI_ZI[i].equals(dizi)){
				index=i;
				break;
			}
		}
		// The opposite branch sits six places away in the twelve-branch cycle; for example index 2
		// clashes with index 8. If the branch is not found, index stays 0.
		String dizi2=ConstantData.DI_ZI[(index+6)%12];
		result.animal1=getAnimal(dizi);
		result.animal2=getAnimal(dizi2);
		
		return result;
	}
	
	public static String getShaDirection(Date date){
		String[] dir={"南","东","北","西"};
		try{
			Date d=new SimpleDateFormat("yyyy-MM-dd",Locale.US).parse("1905-01-01");
			long days=(date.getTime()-d.getTime())/(1000*60*60*24);
			// Whole days since the parsed reference day, modulo 4, pick the direction. With 南 at
			// index 0, the result advances 南, 东, 北, 西, one step per day.
			int tem=(int)days%4;
			
			int inital=0;
			for(int i=0;i<dir.length;i++){
				if(dir[i].equals("南")){
					inital=i;
					break;
				}
			}
			int temIndex=(inital+tem)%4;
			return dir[temIndex];
		}
		catch(Exception ex){
			return null;
		}
	}
	
	public static int[] getShaAge(Date date,Context c){
		int[] ages=new int[1];
		
		String yearGanZhi=getZhenCong(date);
		
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd",Locale.US);
		
		Date d=null;
		try{
			d=format.parse("1800-06-01");
		}catch(Exception ex){
			
		}
		
		int age=-1;
		Calendar cal=Calendar.getInstance();
		cal.setTime(d);
		for(int i=0;i<100;i++){
			Date temDate=cal.getTime();
			if(getChineseYear(CalUtils.getYear(temDate), c).equals(yearGanZhi)){
				
				// Scans 1800 to 1899 for the first year with the clashing stem-branch and takes
				// the year difference modulo 60.
				age=new XDate(date).getYear()-CalUtils.getYear(temDate);
				age%=60;
				if(age>=0){
					break;
				}
			}
			cal.add(Calendar.YEAR, 1);
		}
		if(age==-1){
			System.out.println("计算正冲岁数出错！");

		}
		else{
			// Adds the next 60-year cycle only while it stays within 99: 23 gives {23, 83}, while
			// 45 gives {45}. Every age is then raised by one, so {23, 83} is returned as {24, 84}.
			Integer age2=age+60;
			if(age2<=99){
				ages= new int[]{ age,age2};
			}
			else{
				ages= new int[]{ age};
			}
		}
		
		for(int i=0;i<ages.length;i++){
			ages[i]++;
		}
		return ages;
	}
	
	public static String getZhenCong(Date date)
	{
		XDate xd=new XDate(date);
		String dayGanZhi=XEightUtils.getChineseDay(xd);
		
		CongInfo congInfo=getCongInfo(dayGanZhi);
		String dizi3="";
		for(int i=0;i<ConstantData.ANIMALS.length;i++)
		{
			if(ConstantData.ANIMALS[i].equals(congInfo.animal2))
			{
				dizi3=ConstantData.DI_ZI[i];
				break;
			}
		}
		
		String tiangan3="";
		for(int i=0;i<ConstantData.TIAN_GAN.length;i++)
		{
			// The stem is the day stem's PIAN_CAI partner; if several match, the last one in
			// TIAN_GAN wins.
			ShiShengType shisheng=ReUtils.GetShiSheng(String.valueOf(dayGanZhi.charAt(0)), ConstantData.TIAN_GAN[i], false);
			if(shisheng==ShiShengType.PIAN_CAI)
			{
				tiangan3=ConstantData.TIAN_GAN[i];
			}
		}
		return tiangan3+dizi3;
	}
	
	public static String getAnimal(String dizi)
	{
		int index=0;
		for(int i=0;i<ConstantData.DI_ZI.length;i++)
		{
			if(ConstantData.DI_ZI[i].equals(dizi))
			{
				index=i;
			}
		}
		return ConstantData.ANIMALS[index];
	}
	
	public static String getChineseYear(int year,Context c){
		int index=0;
		int initial=1800;
		int start=0;
		for(int i=0;i<ConstantData.ChineseEra.length;i++){
			if(ConstantData.ChineseEra[i].equals("庚申")){
				start=i;
				break;
			}
		}
		int count=year-initial;
		// Treats 1800 as 庚申 and counts forward, wrapping around ChineseEra; for example 1802 lands
		// two places after 庚申.
		index=(start+count)%(ConstantData.ChineseEra.length);
		
		return ConstantData.ChineseEra[index];
		
	
	}

}
