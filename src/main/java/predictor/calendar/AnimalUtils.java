/*
 * Maps Chinese zodiac animals to years, ages and earthly branches, and finds each animal's
 * partners in the three-harmony, six-harmony, clash and harm groupings. The grouping methods
 * convert the animal to its branch with getDizi, search a fixed table of branch strings, strip the
 * animal's own branch from the matching entry and turn what is left back into animals with
 * getAnimal(String).
 */
package predictor.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.utilies.ConstantData;

public class AnimalUtils {


	// 1900年为鼠年
	public static List<Integer[]> getAges(String animal){
		List<Integer[]> result=new ArrayList<Integer[]>();
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(new Date());
		int nowBirthYear=calendar.get(Calendar.YEAR);
		int year;
		for(int age=0;age<120;age++)
		{
			year=nowBirthYear-age;
			
			if(animal.equals(getAnimal(year)))
			{
				result.add(new Integer[]{year,age});
				age+=11;
			}
		}
		return result;
	}
	
	public static String getAnimal(Integer year) {
		if(year<1900)
		{
			return "未知";
		}

		String[] animals=new String[]{"鼠","牛","虎","兔","龙","蛇","马","羊","猴","鸡","狗","猪"};
		Integer startYear=1900;
		// Counts the cycle with 1900 as the first animal: for example 1913 gives (1913-1900)%12 =
		// 1, the second entry.
		return animals[(year-startYear)%12];
	}
	
	public static List<String> getSanHe(String animal)
	{
		List<String> result=new ArrayList<String>();
		String dizi=getDizi(animal);
		String[] sanhe={"申子辰","亥卯未","寅午戌","巳酉丑"};
		for(int i=0;i<4;i++)
		{
			if(sanhe[i].contains(dizi))
			{
				// Removing the animal's own branch leaves the other two branches of its triad; the
				// list stays empty if no triad contains it.
				String ss=sanhe[i].replace(dizi, "");
				String s1=getAnimal(String.valueOf(ss.charAt(0)));
				String s2=getAnimal(String.valueOf(ss.charAt(1)));
				result.add(s1);
				result.add(s2);
				break;
			}
		}
		return result;
	}
	
	public static String getLiuHe(String animal)
	{
		String dizi=getDizi(animal);
		String[] liuhe={"子丑","寅亥","卯戌","辰酉","巳申","午未"};
		for(int i=0;i<liuhe.length;i++)
		{
			if(liuhe[i].contains(dizi))
			{
				String ss=liuhe[i].replace(dizi, "");
				String s1=getAnimal(ss);
				return s1;
			}
		}
		return null;
	}
	
	public static String getCong(String animal)
	{
		String dizi=getDizi(animal);
		String[] cong={"子午","丑未","寅申","卯酉","辰戌","巳亥"};
		for(int i=0;i<cong.length;i++)
		{
			if(cong[i].contains(dizi))
			{
				String ss=cong[i].replace(dizi, "");
				String s1=getAnimal(ss);
				return s1;
			}
		}
		return null;
	}
	
	public static String getHai(String animal)
	{
		String dizi=getDizi(animal);
		String[] hai={"子未","丑午","寅巳","申亥","卯辰","酉戌"};
		for(int i=0;i<hai.length;i++)
		{
			if(hai[i].contains(dizi))
			{
				String ss=hai[i].replace(dizi, "");
				String s1=getAnimal(ss);
				return s1;
			}
		}
		return null;
	}
	
	/**
	 * Relies on ConstantData.ANIMALS and DI_ZI sharing indexes; returns null for an unknown
	 * animal.
	 */
	public static String getDizi(String animal)
	{
		for(int i=0;i<ConstantData.ANIMALS.length;i++)
		{
			if(ConstantData.ANIMALS[i].equals(animal))
			{
				return ConstantData.DI_ZI[i];
			}
		}
		return null;
	}
	
	public static String getAnimal(String dizi)
	{
		for(int i=0;i<ConstantData.DI_ZI.length;i++)
		{
			if(ConstantData.DI_ZI[i].equals(dizi))
			{
				return ConstantData.ANIMALS[i];
			}
		}
		return null;
	}
}
