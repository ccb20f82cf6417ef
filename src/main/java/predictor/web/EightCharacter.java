/*
 * Derives the four pillars of a birth date once, in the constructor, and uses them to pick a
 * dominant ten-god type and look up personality texts. getShiShengType asks XKeyElement for the
 * vital element and turns it into a ten-god category relative to the day stem. It then counts
 * which member of that category appears most often among the eight characters. getGoodBadCharacter
 * passes that type to EightCharacterGoodBad, while getMainCharacter uses only the year pillar.
 */
package predictor.web;

import android.content.Context;

import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;

/**
 * 性格类
 * 
 */
public class EightCharacter {
	/** 算八字的时候需要的生辰八字 */
	private String chineseYear;
	private String chineseMonth;
	private String chineseDay;
	private String chineseHour;

	/**
	 * Kept for the log message printed when no ten-god matches.
	 */
	private XDate lunar;

	public EightCharacter(Date date,Context context) {
		lunar = new XDate(date);

		chineseYear = XEightUtils.getChineseYear(lunar,context);
		chineseMonth = XEightUtils.getChineseMonth(lunar,context);
		chineseDay = XEightUtils.getChineseDay(lunar);
		chineseHour = XEightUtils.getChineseHour(lunar);
	}
	public String getMainCharacter(int rawId,Context context){
		return EightCharacterMain.getCharacterMainInfo(chineseYear,context,rawId).character;
	}
	public EightCharacterGoodBad.CharacterGoodBadInfo getGoodBadCharacter(int rawId,Context context){
		return EightCharacterGoodBad.getCharacterGoodBadInfo(getShiShengType(),context,rawId);
	}

	/**
	 * 按喜用神对应的十神类别，在八字的八个字中找出出现次数最多的十神；
	 * 一个都没有时返回null
	 */
	public ShiShengType getShiShengType(){
		FateKeyInfo fFateKeyInfo = XKeyElement.GetFateKeyInfo(chineseYear, chineseMonth, chineseDay, chineseHour);
		// Stem and branch of year, month, day and hour, in that order; each pillar needs at least
		// two characters.
		String[] lunarArgs = new String[] { String.valueOf(chineseYear.charAt(0)),String.valueOf(chineseYear.charAt(1)), String.valueOf(chineseMonth.charAt(0)), String.valueOf(chineseMonth.charAt(1)),String.valueOf(chineseDay.charAt(0)), String.valueOf(chineseDay.charAt(1)), String.valueOf(chineseHour.charAt(0)), String.valueOf(chineseHour.charAt(1)) };
		List<ElementInfo> shishengs = new ArrayList<ElementInfo>();
		// The category implied by the vital element's relation to the day stem's element, such as
		// YIN_XING covering ZHENG_YIN and PIAN_YIN.
		ShiShengType shousengType = ReUtils.GetShiSheng(
				ReUtils
				.GetElementType(String.valueOf(chineseDay.charAt(0))),
				fFateKeyInfo.VitalElement);

			ShiShengType shishengType = null;
			// All eight characters are checked, the day stem included. If the category is YIN_XING
			// and the characters give ZHENG_YIN twice and PIAN_YIN once, the counts become 2 and 1
			// and ZHENG_YIN is returned.
			for (int k = 0; k < 8; k++) {
				
				shishengType = ReUtils.GetShiSheng(
						String.valueOf(chineseDay.charAt(0)), lunarArgs[k]);
				
				
				if (isSame(shousengType, shishengType)) {
					addElement(shishengs, shishengType);
				}
			}
			
			ShiShengType shouseng;
			// No character fell in the category, so null is returned after the solar date is
			// printed.
			if (shishengs.size() == 0) {
				System.out.println(lunar.getSolarCalendar() + " 不正常");
				shouseng = null;
			} else {
				shouseng = getMaxShiShengType(shishengs);
			}
			return shouseng;
	}
	
	/**
	 * 获取数量最多的十神类型
	 */
	private ShiShengType getMaxShiShengType(List<ElementInfo> list) {
		ElementInfo maxInfo = list.get(0);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).count > maxInfo.count) {
				maxInfo = list.get(i);
			}
		}
		return maxInfo.t;
	}

	/**
	 * Increments the existing entry for this type, or appends a new one with count 1.
	 */
	private void addElement(List<ElementInfo> shishengs,
			ShiShengType shishengType) {
		boolean isExists = false;
		for (int i = 0; i < shishengs.size(); i++) {
			if (shishengs.get(i).t == shishengType) {
				shishengs.get(i).count++;
				isExists = true;
				break;
			}
		}
		if (!isExists) {
			ElementInfo info = new ElementInfo();
			info.t = shishengType;
			info.count++;
			shishengs.add(info);
		}
	}

	/**
	 * True only when shishengType is one of the two members of the category shousengType;
	 * categories other than these five never match.
	 */
	private boolean isSame(ShiShengType shousengType,
			ShiShengType shishengType) {
		if (shousengType == ShiShengType.YIN_XING
				&& (shishengType == ShiShengType.ZHENG_YIN || shishengType == ShiShengType.PIAN_YIN)) {
			return true;
		}
		if (shousengType == ShiShengType.SHI_SHANG
				&& (shishengType == ShiShengType.SHI_SHEN || shishengType == ShiShengType.SHANG_GUAN)) {
			return true;
		}
		if (shousengType == ShiShengType.GUAN_SHA
				&& (shishengType == ShiShengType.ZHENG_GUAN || shishengType == ShiShengType.PIAN_GUAN)) {
			return true;
		}
		if (shousengType == ShiShengType.BI_JIE
				&& (shishengType == ShiShengType.BI_JIAN || shishengType == ShiShengType.JIE_CAI)) {
			return true;
		}
		if (shousengType == ShiShengType.CAI_XING
				&& (shishengType == ShiShengType.ZHENG_CAI || shishengType == ShiShengType.PIAN_CAI)) {
			return true;
		}
		return false;
	}

	class ElementInfo {
		ShiShengType t = null;
		int count = 0;
	}

}
