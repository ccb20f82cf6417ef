/*
 * Builds a FutureMateInfo for a woman's husband from the four pillars of her chart. The Date entry
 * point turns a lunar date into pillar strings plus month and day numbers. The string entry point
 * scores wealth, looks and temper from star counts, the husband's element and the marriage palace,
 * and collects tagged feature phrases as it goes. GetDistanceInfo and GetDirection then fill the
 * distance and direction fields. GetDes must run last because it reads every score, both distances
 * and both directions. Features starting with # describe the husband, and those starting with @
 * describe the woman herself.
 */
package fate.marriage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.ReUtils;
import fate.power.ShiShengType;
import fate.power.XKeyElement;
import predictor.fate.EightUtils;
import predictor.utilies.ConstantData;

/**
 * The husband read from a woman's chart: the officer stars (正官, 七杀) of the day stem stand for
 * the husband, the day branch for the marriage palace. The distance and direction rules are
 * shared with MaleMarriage.
 */
public class FemaleMarriage {
	/** Direction of each branch, aligned with ConstantData.DI_ZI. */
	private static final String[] BRANCH_DIRECTION = { "北", "东北", "东北", "东", "东南", "东南", "南", "西南", "西南", "西", "西北", "西北" };
	/**
	 * The eight directions clockwise from north; GetDirection picks its second direction here, and
	 * the direction four steps on is the opposite one.
	 */
	private static final String[] DIRECTIONS = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };

	/** lunar: the birth time as a lunar date (see predictor.LZCalendar.Lunar). */
	public static FutureMateInfo GetHusbandInfo(Date lunar, Context context) {
		int monthValue = EightUtils.getMonth(lunar, context);
		int dayValue = EightUtils.getDay(lunar);
		String year = EightUtils.getChineseYear(lunar, context);
		String month = EightUtils.getChineseMonth(lunar, context);
		String day = EightUtils.getChineseDay(lunar);
		String hour = EightUtils.getChineseHour(lunar);
		return GetHusbandInfo(year, month, day, hour, monthValue, dayValue);
	}

	public static FutureMateInfo GetHusbandInfo(String year, String month, String day, String hour, int monthValue, int dayValue) {
		FutureMateInfo info = new FutureMateInfo();
		List<String> features = new ArrayList<String>();
		// Each pillar string is read as its stem at index 0 and its branch at index 1;
		// GetDistanceInfo reads month and year the same way.
		String dayGan = String.valueOf(day.charAt(0));
		String dayZhi = String.valueOf(day.charAt(1));
		FateKeyInfo key = XKeyElement.GetFateKeyInfo(year, month, day, hour);
		// guan counts the 七杀 and 正官 stars, cai the wealth stars and shang the 食神 and 伤官 stars, as
		// counted by XKeyElement over the given pillars.
		int guan = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN);
		int cai = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.PIAN_CAI, ShiShengType.ZHENG_CAI);
		int shang = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.SHI_SHEN, ShiShengType.SHANG_GUAN);
		// The husband's element is the one that stands as 正官 to the day stem.
		ElementType husband = ReUtils.GetElementTypeByShiSheng(dayGan, ShiShengType.ZHENG_GUAN);

		// Wealth grows with the wealth stars that feed the officer, and when the husband's element is favourable.
		info.Money = 70 + 5 * Math.min(cai, 4);
		// Example: cai = 6 is capped at 4 and gives 70 + 20 = 90; a vital or favourable husband
		// element then raises it to 100.
		if (husband == key.VitalElement || key.PositiveElements.contains(husband)) {
			info.Money += 10;
			features.add("#事业有成");
		}
		// EARTH takes the default branch and scores 70.
		switch (husband) {
		case GOLDEN: info.Beauty = 85; features.add("#仪表堂堂"); break;
		case WOOD: info.Beauty = 80; features.add("#身材修长"); break;
		case FIRE: info.Beauty = 80; features.add("#热情开朗"); break;
		case WATER: info.Beauty = 75; features.add("#聪明机智"); break;
		default: info.Beauty = 70; features.add("#稳重踏实"); break;
		}
		// Skin has no rule of its own and always equals Beauty.
		info.Skin = info.Beauty;
		ShiShengType palace = ReUtils.GetShiSheng(dayGan, dayZhi);
		// The palace is the star the day branch forms with the day stem. The first matching rule
		// wins, so a 正官 palace scores 90 even when there are three or more 伤官 stars.
		if (palace == ShiShengType.ZHENG_GUAN || palace == ShiShengType.ZHENG_YIN || palace == ShiShengType.PIAN_YIN) {
			info.Gentle = 90;
			features.add("@夫妻恩爱");
		} else if (palace == ShiShengType.SHANG_GUAN || shang >= 3) {
			info.Gentle = 65;
			features.add("@容易与丈夫争执");
		} else {
			info.Gentle = 75;
		}
		// guan values of 1 and 2 add no feature.
		if (guan >= 3)
			features.add("@异性缘好");
		else if (guan == 0)
			features.add("@晚婚为宜");

		GetDistanceInfo(info, year, month, day, hour, true);
		// GetDirection always returns two parts joined by #, so both indexes exist.
		String[] directions = GetDirection(monthValue, dayValue).split("#");
		info.Direction1 = directions[0];
		info.Direction2 = directions[1];
		info.Des = GetDes(features, info);
		return info;
	}

	/**
	 * How near the spouse is: a travelling star (驿马) or a clash of the marriage palace with the
	 * month branch sends the spouse far; a palace in harmony (六合) with the month branch keeps
	 * the spouse among those close by.
	 */
	public static void GetDistanceInfo(FutureMateInfo info, String year, String month, String day, String hour, boolean isFemale) {
		String dayZhi = String.valueOf(day.charAt(1));
		String monthZhi = String.valueOf(month.charAt(1));
		String yearZhi = String.valueOf(year.charAt(1));
		// Both distances start at NEAR and change only when a rule below fires. LiveDistance
		// depends on the travelling star and the month branch; LocationDistance depends on the
		// month and year branches.
		info.LiveDistance = FutureMateInfo.NEAR;
		info.LocationDistance = FutureMateInfo.NEAR;
		// The travelling-star test is checked first, so a chart that also has a harmonising month
		// branch still gets FAR.
		if (MaleMarriage.IsYiMa(year, month, day, hour))
			info.LiveDistance = FutureMateInfo.FAR;
		else if (isHe(dayZhi, monthZhi))
			info.LiveDistance = FutureMateInfo.TOO_NEAR;
		// A clash with either the month or the year branch takes precedence over a year branch
		// that is the same or in harmony.
		if (MaleMarriage.IsCong(dayZhi, monthZhi) || MaleMarriage.IsCong(dayZhi, yearZhi))
			info.LocationDistance = FutureMateInfo.FAR;
		else if (dayZhi.equals(yearZhi) || isHe(dayZhi, yearZhi))
			info.LocationDistance = FutureMateInfo.TOO_NEAR;
	}

	/** 六合: 子丑, 寅亥, 卯戌, 辰酉, 巳申, 午未. */
	private static boolean isHe(String a, String b) {
		int i = indexOf(a), j = indexOf(b);
		// With DI_ZI ordered 子 to 亥, the six harmonies are exactly the pairs whose indexes sum to
		// 1 or 13: 子 (0) and 丑 (1) give 1, 午 (6) and 未 (7) give 13, and 寅 (2) and 亥 (11) give 13.
		// An unknown branch gives -1 and never matches.
		return i >= 0 && j >= 0 && (i + j) % 12 == 1;
	}

	private static int indexOf(String zhi) {
		for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
			if (ConstantData.DI_ZI[i].equals(zhi))
				return i;
		}
		return -1;
	}

	/**
	 * Two favourable directions joined by #: that of the birth month's branch (month 1 is 寅) and
	 * one of the eight directions counted by the birth day; a different one when both are the same.
	 */
	public static String GetDirection(int monthValue, int dayValue) {
		// Month 1 maps to index 2 (东北), month 11 to index 0 (北) and month 12 to index 1; the month
		// values expected are 1 to 12.
		String first = BRANCH_DIRECTION[(monthValue + 1) % 12];
		// Day 1 gives 北 and day 9 wraps back to 北. abs keeps a day of 0 from giving a negative
		// index; it gives 东北.
		int i = Math.abs(dayValue - 1) % DIRECTIONS.length;
		String second = DIRECTIONS[i];
		if (second.equals(first))
			second = DIRECTIONS[(i + 4) % DIRECTIONS.length];
		return first + "#" + second;
	}

	private static String GetDes(List<String> features, FutureMateInfo info) {
		StringBuilder husband = new StringBuilder("你的丈夫是一个");
		husband.append(GetApperanceDes(info.Beauty)).append("、").append(GetGentleDes(info.Gentle)).append("、")
				.append(GetMoneyDes(info.Money));
		StringBuilder self = new StringBuilder();
		// # features extend the husband's list. @ features go into a separate sentence about the
		// woman, and text already in that sentence is skipped, so a repeated @ feature appears
		// once.
		for (String f : features) {
			if (f.startsWith("#"))
				husband.append("、").append(f.substring(1));
			else if (self.indexOf(f.substring(1)) < 0)
				self.append(self.length() == 0 ? "你在婚姻方面" : "，").append(f.substring(1));
		}
		husband.append("的人");
		// The distance text comes from MaleMarriage and speaks of a wife, so 妻子 is swapped for 丈夫.
		// The sentence about the woman comes first, and only when there is one.
		String distance = MaleMarriage.GetDistanceDes(info.LiveDistance, info.LocationDistance, info.Direction1, info.Direction2)
				.replace("妻子", "丈夫");
		return (self.length() > 0 ? self + "。\n     " : "") + husband + "。\n     " + distance;
	}

	/**
	 * Example: the scores set above give 70 and 75 收入稳定, 80 to 85 比较富裕, and 90 to 100 非常富有.
	 */
	public static String GetMoneyDes(float value) {
		if (value < 70)
			return "收入一般";
		if (value < 80)
			return "收入稳定";
		if (value < 90)
			return "比较富裕";
		return "非常富有";
	}

	/**
	 * The four Beauty scores set above (70, 75, 80, 85) each land on a different phrase.
	 */
	public static String GetApperanceDes(int value) {
		if (value < 75)
			return "相貌端正";
		if (value < 80)
			return "五官清秀";
		if (value < 85)
			return "英俊";
		return "英俊潇洒";
	}

	/**
	 * The three Gentle scores set above (65, 75, 90) each land on a different phrase.
	 */
	public static String GetGentleDes(int value) {
		if (value < 70)
			return "脾气急躁";
		if (value < 80)
			return "脾气温和";
		return "非常体贴";
	}
}
