/*
 * Judges whether the day stem is strong by turning each character of the four pillars from
 * EightUtils into an element. Characters of the day stem's own element, or of the element that
 * generates it, are counted as help and all others as not help. A tie is broken by whether the
 * month branch supports the day stem. GetPositiveElements builds on that verdict: for a strong day
 * it returns the elements that do not help, and for a weak day the ones that do.
 * IsPositiveElementsRight tests two characters of a given string against such an element list.
 */
package predictor.fate;

import android.content.Context;

import java.util.Date;

import predictor.utilies.ConstantData;

public class FateDayUtils {
	public static boolean IsDayStrong(Date beijingtime, Context context) {
		String year = EightUtils.getChineseYear(beijingtime, context);
		String month = EightUtils.getChineseMonth(beijingtime, context);
		String day = EightUtils.getChineseDay(beijingtime);
		String hour = EightUtils.getChineseHour(beijingtime);

		// The first character of the day pillar is the day stem, whose element is the reference
		// for every count.
		String dayElement = GetElement(day.substring(0, 1));

		// The four two-character pillars make eight characters, and the day stem itself is among
		// those counted.
		String mingpan = year + month + day + hour;
		System.out.println(mingpan);
		
		int help = 0, notHelp = 0;
		for (int i = 0; i < mingpan.length(); i++) {
			String element = String.valueOf(mingpan.charAt(i));
			
			// A character that maps to no element gives "", for which IsHelp is false, so it is
			// counted as not help.
			String e = GetElement(element);
			if (IsHelp(dayElement, e))
				help++;
			else
				notHelp++;
		}

		System.out.println("自党:" + help + "  异党:" + notHelp);
		
		// With eight characters, a 4-to-4 split is the tie that falls through to the month check.
		if (help > notHelp)
			return true;
		else if (help < notHelp)
			return false;
		else {
			boolean result = IsDayStrongInMonth(day, month);
			if (result)
				System.out.println("得令");
			else
				System.out.println("不得令");

			return result;
		}
	}

	public static boolean IsDayStrongInMonth(String day1, String month1) {
		// Each stem pair is strong when the month branch has the stem's own element or the element
		// that generates it; for example, 甲 is strong in the wood branches 寅 and 卯 and the water
		// branches 亥 and 子.
		if (day1.contains("甲")) {
			if (month1.contains("寅")
					|| month1.contains("卯")
					|| month1.contains("亥")
					|| month1.contains("子"))

				return true;
		}
		if (day1.contains("乙")) {
			if (month1.contains("寅")
					|| month1.contains("卯")
					|| month1.contains("亥")
					|| month1.contains("子"))
				return true;
		}
		if (day1.contains("丙")) {
			if (month1.contains("巳")
					|| month1.contains("午")
					|| month1.contains("寅")
					|| month1.contains("卯"))
				return true;
		}
		if (day1.contains("丁")) {
			if (month1.contains("巳")
					|| month1.contains("午")
					|| month1.contains("寅")
					|| month1.contains("卯"))
				return true;
		}
		if (day1.contains("戊")) {
			if (month1.contains("辰")
					|| month1.contains("戌")
					|| month1.contains("丑")
					|| month1.contains("未")
					|| month1.contains("巳")
					|| month1.contains("午"))
				return true;
		}
		if (day1.contains("己")) {
			if (month1.contains("辰")
					|| month1.contains("戌")
					|| month1.contains("丑")
					|| month1.contains("未")
					|| month1.contains("巳")
					|| month1.contains("午"))
				return true;
		}
		if (day1.contains("庚")) {
			if (month1.contains("申")
					|| month1.contains("酉")
					|| month1.contains("辰")
					|| month1.contains("戌")
					|| month1.contains("丑")
					|| month1.contains("未"))
				return true;
		}
		if (day1.contains("辛")) {
			if (month1.contains("申")
					|| month1.contains("酉")
					|| month1.contains("辰")
					|| month1.contains("戌")
					|| month1.contains("丑")
					|| month1.contains("未"))
				return true;
		}
		if (day1.contains("壬")) {
			if (month1.contains("亥")
					|| month1.contains("子")
					|| month1.contains("申")
					|| month1.contains("酉"))
				return true;
		}
		if (day1.contains("癸")) {
			if (month1.contains("亥")
					|| month1.contains("子")
					|| month1.contains("申")
					|| month1.contains("酉"))
				return true;
		}

		return false;
	}

	public static boolean IsHelp(String dayElement, String e) {
		// True when e equals dayElement or is the element that generates it (金→水, 水→木, 木→火, 火→土,
		// 土→金); an empty element never helps.
		if (dayElement.equals("水") && (e.equals("金") || e.equals("水")))
			return true;
		else if (dayElement.equals("木") && (e.equals("水") || e.equals("木")))
			return true;
		else if (dayElement.equals("火") && (e.equals("木") || e.equals("火")))
			return true;
		else if (dayElement.equals("土") && (e.equals("火") || e.equals("土")))
			return true;
		else if (dayElement.equals("金") && (e.equals("土") || e.equals("金")))
			return true;

		return false;
	}

	public static String GetElement(String element) {
		// The tables are checked in the order wood, water, earth, metal, fire, and the first match
		// wins; an unmatched character gives "".
		for (int i = 0; i < ConstantData.WOOD.length; i++) {
			if (ConstantData.WOOD[i].equals(element))
				return "木";
		}

		for (int i = 0; i < ConstantData.WATER.length; i++) {
			if (ConstantData.WATER[i].equals(element))
				return "水";
		}

		for (int i = 0; i < ConstantData.EARTH.length; i++) {
			if (ConstantData.EARTH[i].equals(element))
				return "土";
		}

		for (int i = 0; i < ConstantData.GOLDEN.length; i++) {
			if (ConstantData.GOLDEN[i].equals(element))
				return "金";
		}

		for (int i = 0; i < ConstantData.FIRE.length; i++) {
			if (ConstantData.FIRE[i].equals(element))
				return "火";
		}

		return "";
	}

	public static String GetPositiveElements(Date beijingtime, Context context) {
		boolean result = IsDayStrong(beijingtime, context);

		String day = EightUtils.getChineseDay(beijingtime);

		// The double substring still yields only the first character, the day stem.
		String dayElement = GetElement(day.substring(0, 1).substring(0, 1));

		String elements[] = new String[] { "金", "木", "水", "土", "火" };

		String r = "";
		// The output keeps the order 金木水土火: a strong 水 day gives "木土火" and a weak one gives "金水".
		for (int i = 0; i < elements.length; i++) {
			if (result) {
				if (!IsHelp(dayElement, elements[i]))
					r += elements[i];
			} else {
				if (IsHelp(dayElement, elements[i]))
					r += elements[i];
			}
		}
		return r;
	}

	public static boolean IsPositiveElementsRight(String positionList, String energy) {
		// positionList needs at least three characters; when the second and third are 火 and 木 and
		// energy contains 火, the first test fails only if 木 is missing, and IsHelp("火","木") then
		// makes the result true.
		String energy1 = String.valueOf(positionList.charAt(1));
		String energy2 = String.valueOf(positionList.charAt(2));

		if (energy.contains(energy1) && energy.contains(energy2))
			return true;
		else if (energy.contains(energy1) && IsHelp(energy1, energy2))
			return true;
		else if (energy.contains(energy2) && IsHelp(energy2, energy1))
			return true;

		return false;
	}
}
