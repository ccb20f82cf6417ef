/*
 * Answers several birth-date lookups from XML raw resources. Each get method opens the given
 * resource, parses it into a list, derives a key from the stored birthday through a helper or
 * constant table, and returns the first entry whose key matches, or null if none does. The
 * constructor fixes the birthday, the context and the year key used by the year-based lookups.
 * Resources are re-read on every call, so nothing is cached between calls.
 */
package three.life;

import android.content.Context;

import java.util.Date;
import java.util.List;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.ConstantData;

public class ThreeLife {
	public Date birthday;
	public Context c;
	public String yearDizi;
	
	public ThreeLife(Date birthday, Context c) {
		super();
		this.birthday = birthday;
		this.c = c;
		// Second character of the string returned for the birth year; getLifeTimeInfo and
		// getAnimalInfo look up its position in ConstantData.DI_ZI.
		this.yearDizi = String.valueOf(XEightUtils.getChineseYear(new XDate(birthday), c).charAt(1));
	}
	
	/**
	 * Compares the gong string that CurrentLifeUtils computes from the birthday with each parsed
	 * row, and returns null when no row matches.
	 */
	public CurrentLifeInfo getCurrentLife(int gongTableResId, int currentLifeTableResId){
		List<CurrentLifeInfo> list = new ParseCurrentLifeTable(c.getResources().openRawResource(currentLifeTableResId)).GetList();
		String gong = CurrentLifeUtils.getGong(birthday, gongTableResId, c);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).gong.equals(gong)) {
				return list.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 返回对应的三生信息
	 * @param themeResId  本命主题表资源
	 * @param lifeTableResId 三生表资源
	 */
	public LifeTimeInfo getLifeTimeInfo(int themeResId, int lifeTableResId){
		List<LifeTimeInfo> list = new ParseLifeTime(c.getResources().openRawResource(lifeTableResId)).GetList();
		String type = LifeTimeUtils.getType(birthday, themeResId, c);
		
		int index = -1;
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if (ConstantData.DI_ZI[i].equals(yearDizi)) {
				index = i;
				break;
			}
		}
		// Even positions in DI_ZI count as yang: index 0 gives true and index 1 gives false. If
		// yearDizi is not found, index stays -1, and -1 % 2 is -1 in Java, so isYang is false.
		boolean isYang = (index % 2 == 0);
		
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).type.equals(type)) {
				// The flag is written onto the matched entry before it is returned, so callers
				// read it from the result.
				list.get(i).isYang = isYang;
				return list.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 返回三生动物
	 */
	public ThreeLifeAnimalInfo getAnimalInfo(int resId){
		List<ThreeLifeAnimalInfo> list = new ParseAnimal(c.getResources().openRawResource(resId)).GetList();
		String cn_animal = "";
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if (ConstantData.DI_ZI[i].equals(yearDizi)) {
				// The animal is taken from ANIMALS at the same position the year key holds in
				// DI_ZI. If the key is absent, cn_animal stays empty and the search below compares
				// against that empty value.
				cn_animal = ConstantData.ANIMALS[i];
				break;
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).currentAnimal.equals(cn_animal)) {
				return list.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 返回前世解释
	 */
	public PastLifeInfo getPastLife(int pastLifeTableResId, int themeResId){
		String type = PastLifeUtils.getType(birthday, themeResId, c);
		List<PastLifeInfo> list = new ParsePastLife(c.getResources().openRawResource(pastLifeTableResId)).GetList();
		for (int i = 0; i < list.size(); i++) {
			// Both the past-life and future-life lookups take the label from their helper and
			// return the first entry whose type is equal to it.
			if (list.get(i).type.equals(type)) {
				return list.get(i);
			}
		}
		return null;
	}
	/**
	 * 返回后世解释
	 */
	public FutureLifeInfo getFutureLife(int futureLifeTableResId, int themeResId){
		String type = FutureLifeUtils.getType(birthday, themeResId, c);
		List<FutureLifeInfo> list = new ParseFutureLife(c.getResources().openRawResource(futureLifeTableResId)).GetList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).type.equals(type)) {
				return list.get(i);
			}
		}
		return null;
	}
	
	public CareerInfo getCareer(int careerTableResId, int dateToGongTableResId){
		int gong = CareerUtils.getGong(birthday, dateToGongTableResId, c);
		List<CareerInfo> list = new ParseCareer(c.getResources().openRawResource(careerTableResId)).GetList();
		for (int i = 0; i < list.size(); i++) {
			// Here gong is an int compared with ==, unlike the string gong that getCurrentLife
			// compares with equals.
			if (list.get(i).gong == gong) {
				return list.get(i);
			}
		}
		return null;
	}
}
