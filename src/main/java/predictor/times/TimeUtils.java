/*
 * Works out when a chart's ten-year periods begin, then builds a timeline of decade entries and
 * 100 yearly entries, each year scored with a lucky level and a list of events. GetStartTime takes
 * the hours between the birth time and a bounding solar term, picked by IsReverse, and scales them
 * by 5. GetDetailStartTime splits that figure into units of 360 and 30, which GetSimpleFateTime
 * rounds into a starting age. GetFateTimeInfo uses that age to lay out decade ages, years and
 * names, then calls GetYearsDes for the selected years. GetYearsDes resets and fills the static
 * tg, dz, canUse, fateDay and dayType before calling CalulateTianGan, CheckThree, CheckFour and
 * CalulateDizi, which all read that shared state, so it must run first for each year.
 */
package predictor.times;

import android.content.Context;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;
import fate.power.TDRePower;
import fate.power.TDReUtils;
import fate.power.TDRelationType;
import fate.star.FateStar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.LZCalendar.Lunar;
import predictor.fate.CalUtils;
import predictor.fate.EightUtils;
import predictor.fate.SolarTermsInfo;
import predictor.utilies.ConstantData;

public class TimeUtils {
	// Slots 0-3 mark used heavenly stems, slots 4-7 used earthly branches.
	private static boolean[] canUse = new boolean[8];
	/**
	 * First character of the day string, set by GetYearsDes and passed to ReUtils.GetShiSheng by
	 * CalulateDizi and CalulateTianGan.
	 */
	private static String fateDay;
	/**
	 * Element of that same day character, used when events are named from a combined element
	 * rather than from a single character.
	 */
	private static ElementType dayType;
	/**
	 * Passing this as the year argument of GetFateTimeInfo scores all 100 yearly entries; any
	 * other value scores only the entry whose calendar year equals it.
	 */
	public static final int ALL_YEARS = -1;

	/**
	 * Scans the sorted terms of the birth year from the second entry to the one before last,
	 * skipping entries IsMiddleSolarTerms accepts, and takes the first entry whose converted date
	 * is later than time. When isUp is true it returns the list entry just before that one
	 * instead. If no entry qualifies, solarTerms stays null and the minute lookup below throws.
	 */
	public static SolarTermsInfo GetSolarTerms(Date time, boolean isUp, Context context) {

		List<SolarTermsInfo> list = EightUtils.getSortedList(CalUtils.getYear(time), context);
		SolarTermsInfo solarTerms = null;
		for (int i = 1; i < list.size() - 1; i++) {
			if (EightUtils.IsMiddleSolarTerms(list.get(i).name)) {
				continue;
			} else {
				if (time.compareTo(new Lunar(list.get(i).timeDate).getChineseCalendar()) < 0) {
					solarTerms = isUp ? list.get(i - 1) : list.get(i);
					break;
				}
			}
		}
		// Moves the term time back to the start of its hour, so 14:37 becomes 14:00. Seconds are
		// left as they are, and the entry taken from the list is changed in place.
		int begMinute = CalUtils.getMinute(solarTerms.timeDate);
		Calendar tempCa = Calendar.getInstance();
		tempCa.setTime(solarTerms.timeDate);
		tempCa.add(Calendar.MINUTE, -begMinute);
		solarTerms.timeDate = tempCa.getTime();
		// Recomputed from the adjusted time so that lunarDate and timeDate describe the same
		// moment.
		solarTerms.lunarDate = new Lunar(solarTerms.timeDate).getChineseCalendar();
		return solarTerms;
	}

	/**
	 * Finds the first year character in TIAN_GAN and returns isBoy for an even index and !isBoy
	 * for an odd one. For example, index 0 gives true for a boy and index 3 gives true for a girl.
	 * A character that is not found gives false.
	 */
	public static boolean IsReverse(Date time, boolean isBoy, Context context) {
		String year = EightUtils.getChineseYear(time, context).substring(0, 1);
		for (int i = 0; i < ConstantData.TIAN_GAN.length; i++) {
			if (year.equals(ConstantData.TIAN_GAN[i])) {
				int yuSu = i % 2;
				if (yuSu == 0) {
					if (isBoy) {
						return true;
					} else {
						return false;
					}
				} else {
					if (isBoy) {
						return false;
					} else {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The reverse flag decides whether the term before or after the birth time is measured, and
	 * the absolute difference makes the direction irrelevant to the sign. For example, 72 hours
	 * becomes 360, which GetDetailStartTime turns into {1, 0, 0}. The cast truncates any fraction.
	 */
	public static int GetStartTime(Date begTime, boolean isBoy, Context context) {
		
		boolean isReverse = TimeUtils.IsReverse(begTime, isBoy, context);
		SolarTermsInfo info = TimeUtils.GetSolarTerms(begTime, isReverse, context);
		Lunar.getWesternCalendar(begTime);

		double mTimes = Math.abs(info.timeDate.getTime() - Lunar.getWesternCalendar(begTime).getTime()) / (3600 * 1000.0) * 5.0;
		
		return (int) mTimes;
	}

	/**
	 * Splits the count into whole 360s, then whole 30s of the remainder, then what is left. For
	 * example, 1000 gives 1000/360 = 2, with 280 left, which is 9 thirties and 10 over, so the
	 * result is {2, 9, 10}.
	 */
	public static int[] GetDetailStartTime(int times) {
		int[] result = new int[3];
		result[0] = times / 360;
		result[1] = times % 360 / 30;
		result[2] = times % 360 % 30;
		return result;
	}

	/**
	 * Rounds the first component up when the second is 6 or more. {2, 9, 10} gives 3, and {4, 5,
	 * 29} gives 4.
	 */
	public static int GetSimpleFateTime(Date time, boolean isBoy, Context context) {
		
		int[] results = GetDetailFateTime(time, isBoy, context);
		if (results[1] >= 6) {
			return results[0] + 1;
		} else {
			return results[0];
		}
	}

	public static int[] GetDetailFateTime(Date cal, boolean isBoy, Context context) {
		int time = GetStartTime(cal, isBoy, context);

		return GetDetailStartTime(time);
	}

	/**
	 * The year argument selects which yearly entries are scored, and the last seven ints are
	 * passed on unchanged to the description and star steps.
	 */
	public static FateTimeInfo GetFateTimeInfo(Date cal, boolean isBoy, int year, int sex, int health, int period, int lucky, int money, int marry, int work, Context context) {
		FateTimeInfo fateTimeInfo = new FateTimeInfo();

		String nianStr = EightUtils.getChineseYear(cal, context);
		String yueStr = EightUtils.getChineseMonth(cal, context);
		String riStr = EightUtils.getChineseDay(cal);
		String shiStr = EightUtils.getChineseHour(cal);

		boolean isReverse = TimeUtils.IsReverse(cal, isBoy, context);
		int fTime = TimeUtils.GetSimpleFateTime(cal, isBoy, context);
		// Finds the first count whose end passes age 110. With fTime 3 the loop stops at 11,
		// because 3 + 110 = 113, and with fTime 0 it stops at 12.
		int tempLen = 1;
		while (tempLen <= 12) {
			if (fTime + tempLen * 10 > 110) {
				break;
			}
			tempLen++;
		}

		if (tempLen > 12) {
			tempLen = 9;
		}
		// Decade ages start at fTime and rise by 10. Decade years start at the birth year itself
		// and also rise by 10.
		fateTimeInfo.decadeAges = new int[tempLen];
		fateTimeInfo.decadeAges[0] = fTime;
		fateTimeInfo.decadeYears = new int[tempLen];
		fateTimeInfo.decadeYears[0] = CalUtils.getYear(cal);
		fateTimeInfo.decadeNames = new String[tempLen];
		fateTimeInfo.decadeDes = new String[tempLen];
		for (int i = 1; i < tempLen; i++) {
			fateTimeInfo.decadeAges[i] = fateTimeInfo.decadeAges[i - 1] + 10;
			fateTimeInfo.decadeYears[i] = fateTimeInfo.decadeYears[i - 1] + 10;
		}
		String monthStr = EightUtils.getChineseMonth(cal, context);

		// Position of the month string in ChineseEra; it stays 0 when the month is not found.
		int IndexInEra = 0;
		for (int i = 0; i < ConstantData.ChineseEra.length; i++) {
			if (ConstantData.ChineseEra[i].equals(monthStr)) {
				IndexInEra = i;
				break;
			}
		}
		// In the reverse case decade k gets the entry k+1 places before the month, written from
		// the end of the array backwards. For example, with IndexInEra 2 and tempLen 4, i runs
		// from -2 to 1, so names[0] = era[1], names[1] = era[0], and names[2] and names[3] wrap to
		// the last two entries. Adding the length before the modulo keeps negative i in range.
		if (isReverse) {
			int j = 0;
			for (int i = IndexInEra - tempLen; i < IndexInEra; i++) {
				int temp = (ConstantData.ChineseEra.length + i)
								% ConstantData.ChineseEra.length;
				fateTimeInfo.decadeNames[tempLen - j - 1] = ConstantData.ChineseEra[temp];
				j++;
			}
		} else {
			int j = 0;
			// In the forward case decade j gets the entry j+1 places after the month, wrapping
			// past the end of ChineseEra.
			for (int i = IndexInEra + 1; i < IndexInEra + tempLen + 1; i++) {
				int temp = i % ConstantData.ChineseEra.length;
				fateTimeInfo.decadeNames[j] = ConstantData.ChineseEra[temp];
				j++;
			}
		}

		for (int i = 0; i < tempLen; i++) {
			fateTimeInfo.decadeDes[i] = TimeUtils.GetDecadeDes(nianStr, yueStr, riStr, shiStr, fateTimeInfo.decadeNames[i], context);
		}

		// Entry i stands for age i and calendar year birth year + i. Entries that are not selected
		// get only these two fields from this method.
		fateTimeInfo.yearInfo = new YearInfo[100];
		Calendar yearCal = Calendar.getInstance();
		yearCal.setTime(cal);

		for (int i = 0; i < 100; i++) {
			fateTimeInfo.yearInfo[i] = new YearInfo();

			fateTimeInfo.yearInfo[i].age = i;
			fateTimeInfo.yearInfo[i].year = CalUtils.getYear(cal) + i;

			if (year == ALL_YEARS || fateTimeInfo.yearInfo[i].year == year) {
				fateTimeInfo.yearInfo[i].yearName = EightUtils.getChineseYearNormal(yearCal.getTime(), context);

				// The decade name is looked up by age, so each scored year is judged against the
				// decade that contains it.
				String decadeName = TimeUtils.GetDecadeName(fateTimeInfo.yearInfo[i].age, fateTimeInfo.decadeAges, fateTimeInfo.decadeNames);
				TimeUtils.GetYearsDes(cal, decadeName, fateTimeInfo.yearInfo[i], nianStr, yueStr, riStr, shiStr, isBoy, sex, health, period, lucky, money, marry, work, context);
			}
			// The calendar moves on for every entry, so it stays in step with the year.
			yearCal.add(Calendar.YEAR, 1);
		}

		return fateTimeInfo;
	}

	/**
	 * Returns the name before the first decade start that is greater than age, which is the decade
	 * the age falls in. With starts {3, 13, 23}, age 15 gives names[1] and age 1 gives names[0]
	 * because it comes before the first start. An age at or after the last start gives "NO".
	 */
	public static String GetDecadeName(int age, int[] decadeAges, String[] names) {
		for (int i = 0; i < decadeAges.length; i++) {
			if (age < decadeAges[i]) {
				if (i != 0) {
					return names[i - 1];
				} else {
					return names[i];
				}
			}
		}
		return "NO";
	}

	/**
	 * Expects pillar strings of at least two characters and an info whose yearName is already set,
	 * since the character lookups below read index 0 and 1.
	 */
	public static void GetYearsDes(Date cal, String decadeName, YearInfo info, String nianStr, String yueStr, String riStr, String shiStr, boolean isBoy, int sex, int health, int period, int lucky, int money, int marry, int work, Context context) {

		fateDay = String.valueOf(riStr.charAt(0));
		dayType = ReUtils.GetElementType(String.valueOf(riStr.charAt(0)));
		// Cleared for every year so that marks left by the previous year's combinations do not
		// hide branches or stems now.
		for (int i = 0; i < TimeUtils.canUse.length; i++) {
			TimeUtils.canUse[i] = false;
		}
		// Index 0 to 3 of tg and dz hold the first and second characters of the year, month, day
		// and hour strings, in that order, matching the four slots of each half of canUse.
		tg = new String[]{String.valueOf(nianStr.charAt(0)),
				String.valueOf(yueStr.charAt(0)),
				String.valueOf(riStr.charAt(0)), String.valueOf(shiStr.charAt(0))};
		dz = new String[]{String.valueOf(nianStr.charAt(1)),
				String.valueOf(yueStr.charAt(1)),
				String.valueOf(riStr.charAt(1)), String.valueOf(shiStr.charAt(1))};

		// Stems are scored against the year's stem before any branch check, and they only mark
		// slots 0 to 3, so they never block a branch.
		TimeUtils.CalulateTianGan(info, String.valueOf(info.yearName.charAt(0)), nianStr, yueStr, riStr, shiStr);

		boolean isUse = false;

		// The || chain stops at the first check that returns true, so later three- and four-way
		// checks run only while every earlier one has failed.
		isUse = TimeUtils.CheckThree(1, true, decadeName, info, nianStr, yueStr, riStr, shiStr);
		isUse = isUse || TimeUtils.CheckThree(2, true, decadeName, info, nianStr, yueStr, riStr, shiStr);
		isUse = isUse || TimeUtils.CheckThree(2, false, decadeName, info, nianStr, yueStr, riStr, shiStr);
		isUse = isUse || TimeUtils.CheckFour(2, true, decadeName, info, nianStr, yueStr, riStr, shiStr);
		isUse = isUse || TimeUtils.CheckFour(3, true, decadeName, info, nianStr, yueStr, riStr, shiStr);
		isUse = isUse || TimeUtils.CheckFour(3, false, decadeName, info, nianStr, yueStr, riStr, shiStr);

		// The single-branch scoring runs only when no group check succeeded. The second call skips
		// branches that the first one bound by a six or half three combination.
		if (!isUse) {
			TimeUtils.CalulateDizi(info, String.valueOf(info.yearName.charAt(1)),
					nianStr, yueStr, riStr, shiStr);

			TimeUtils.CalulateDizi(info, String.valueOf(decadeName.charAt(1)),
					nianStr, yueStr, riStr, shiStr);
		}

		// Summary text and level type are derived from the final luckyLevel, so they must come
		// after all scoring.
		info.simpleDes = YearInfoUtils.GetSimpleDes(info.luckyLevel);
		info.type = YearInfoUtils.GetLuckyLevelType(info.luckyLevel);

		info.desInfo = YearInfoUtils.getDetailDes(info.eventList, info.eventPowerList, isBoy, info.age, health, period, lucky, money, marry, work, context);
		
		YearInfoUtils.ModifyYearInfoByFateStar(info.desInfo, info.age, decadeName, info.yearName, isBoy, cal, nianStr, yueStr, riStr, shiStr, sex, marry, work, lucky, context);

	}

	/**
	 * Four stem and four branch characters for the year being scored, filled by GetYearsDes and
	 * read by every scoring method.
	 */
	private static String[] tg;
	private static String[] dz;

	/**
	 * TDReUtils.Combine(dz, kind) supplies groups of natal branches. With kind 1, each single
	 * branch is tested together with the decade and year branches. Otherwise, each pair is tested
	 * with the year branch when isUseDaYun is true, or with the decade branch when it is false.
	 * The result is the value left by the last matching group.
	 */
	public static boolean CheckThree(int kind, boolean isUseDaYun, String decadeName, YearInfo info, String nianStr, String yueStr, String riStr, String shiStr) {
		List<TDReUtils.CombineInfo> cinfos = TDReUtils.Combine(dz, kind);
		String des = "";
		boolean result = false;
		for (int i = 0; i < cinfos.size(); i++) {
			TDRelationType type;
			if (kind == 1) {
				type = TDReUtils.GetDiziType(String.valueOf(decadeName.charAt(1)), String.valueOf(info.yearName.charAt(1)), cinfos.get(i).elements.get(0));
			} else if (isUseDaYun) {
				type = TDReUtils.GetDiziType(cinfos.get(i).elements.get(0), cinfos.get(i).elements.get(1), String.valueOf(info.yearName.charAt(1)));
			} else {
				type = TDReUtils.GetDiziType(cinfos.get(i).elements.get(0), cinfos.get(i).elements.get(1), String.valueOf(decadeName.charAt(1)));
			}
			if (TimeUtils.IsThreeHui(type)) {
				if (kind == 1) {
					TimeUtils.Use(cinfos.get(i).indexs.get(0), true);
				} else {
					TimeUtils.Use(cinfos.get(i).indexs.get(0), true);
					TimeUtils.Use(cinfos.get(i).indexs.get(1), true);

					// After a pair completes the group, the outside branch that was not part of it
					// (the decade's if the year's was used, and the reverse) is still scored
					// against the free natal branches.
					if (isUseDaYun) {
						TimeUtils.CalulateDizi(info, String.valueOf(decadeName.charAt(1)), nianStr, yueStr, riStr, shiStr);
					} else {
						TimeUtils.CalulateDizi(info, String.valueOf(info.yearName.charAt(1)), nianStr, yueStr, riStr, shiStr);
					}
				}
				// A POSITIVE effect adds the power and a NEGATIVE one subtracts it. Any other
				// effect changes nothing.
				int effect = XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr);
				if (effect == XKeyElement.POSITIVE) {
					info.luckyLevel += TDRePower.GetPower(type);
					info.eventPowerList.add(TDRePower.GetPower(type));
					info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
				} else if (effect == XKeyElement.NEGATIVE) {
					info.luckyLevel += (-TDRePower.GetPower(type));
					info.eventPowerList.add((-TDRePower.GetPower(type)));
					info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
				}
				des = "三会成功";
				result = true;
			} else if (TimeUtils.IsThreeHe(type)) {

				// A single index is tested with no partners. For a pair, each index is tested with
				// the other passed as partner, so a clash inside the pair itself does not block
				// the group.
				boolean isSatisfy = true;
				if (kind == 1) {
					isSatisfy = TimeUtils.isNotCong(cinfos.get(i).indexs.get(0), -1, -1);
				} else {
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(0), cinfos.get(i).indexs.get(1), -1);
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(1), cinfos.get(i).indexs.get(0), -1);
				}

				if (isSatisfy) {
					if (kind == 1) {

						TimeUtils.Use(cinfos.get(i).indexs.get(0), true);

					} else {

						TimeUtils.Use(cinfos.get(i).indexs.get(0), true);
						TimeUtils.Use(cinfos.get(i).indexs.get(1), true);

						if (isUseDaYun) {
							TimeUtils.CalulateDizi(info, String.valueOf(decadeName.charAt(1)), nianStr, yueStr, riStr, shiStr);
						} else {
							TimeUtils.CalulateDizi(info, String.valueOf(info.yearName.charAt(1)), nianStr, yueStr, riStr, shiStr);
						}
					}
					int effect = XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr);
					if (effect == XKeyElement.POSITIVE) {
						info.luckyLevel += TDRePower.GetPower(type);
						info.eventPowerList.add(TDRePower.GetPower(type));
						info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					} else if (effect == XKeyElement.NEGATIVE) {
						info.luckyLevel += (-TDRePower.GetPower(type));
						info.eventPowerList.add((-TDRePower.GetPower(type)));
						info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					}
					des = "三合成功";
					result = true;
				} else {
					des = "三合不成功";
				}

			} else if (TimeUtils.IsThreeXing(type)) {

				// For this type the sign of the power depends only on FateStar.IsTianYiGuiRen, not
				// on the element's effect.
				if (FateStar.IsTianYiGuiRen(nianStr, yueStr, riStr, shiStr)
) {

					info.luckyLevel += TDRePower.GetPower(type);
					info.eventPowerList.add(TDRePower.GetPower(type));
					info.eventList.add(ShiShengType.ShanXing);
				} else {

					info.luckyLevel += (-TDRePower.GetPower(type));
					info.eventPowerList.add((-TDRePower.GetPower(type)));
					info.eventList.add(ShiShengType.ShanXing);
				}
				if (kind == 2) {
					if (isUseDaYun) {
						TimeUtils.CalulateDizi(info, String.valueOf(decadeName.charAt(1)), nianStr, yueStr, riStr, shiStr);
					} else {
						TimeUtils.CalulateDizi(info, String.valueOf(info.yearName.charAt(1)), nianStr, yueStr, riStr, shiStr);
					}
				}
				des = "三刑成功";
				// This does not count as a success, and it also clears a true left by an earlier
				// group in this loop.
				result = false;
			}

			if (TimeUtils.IsThreeHe(type) || TimeUtils.IsThreeHui(type)) {
			} else if (TimeUtils.IsThreeXing(type)) {
			}

		}

		return result;
	}

	/**
	 * Works like CheckThree one size up. With kind 2, each natal pair is tested with both the
	 * decade and year branches. With kind 3, each natal triple is tested with the year branch or
	 * the decade branch. Only a result of ZShanhe_Earth is scored.
	 */
	public static boolean CheckFour(int kind, boolean isUseDaYun, String decadeName, YearInfo info, String nianStr, String yueStr, String riStr, String shiStr) {
		List<TDReUtils.CombineInfo> cinfos = TDReUtils.Combine(dz, kind);
		boolean result = false;

		for (int i = 0; i < cinfos.size(); i++) {
			TDRelationType type;
			if (kind == 2) {
				type = TDReUtils.GetDiziType(String.valueOf(decadeName.charAt(1)), String
						.valueOf(info.yearName.charAt(1)), cinfos.get(i).elements.get(0),
						cinfos.get(i).elements.get(1));
			} else if (isUseDaYun) {
				type = TDReUtils.GetDiziType(cinfos.get(i).elements.get(0), cinfos.get(i).elements.get(1),
						cinfos.get(i).elements.get(2), String.valueOf(info.yearName.charAt(1)));
			} else {
				type = TDReUtils.GetDiziType(cinfos.get(i).elements.get(0), cinfos.get(i).elements.get(1),
						cinfos.get(i).elements.get(2), String.valueOf(decadeName.charAt(1)));
			}
			if (type == TDRelationType.ZShanhe_Earth) {

				boolean isSatisfy = true;
				// For a pair, only the first index is checked against its neighbour. For a triple,
				// each index is checked with the other two as partners.
				if (kind == 2) {
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(0), cinfos.get(i).indexs.get(1), -1);
				} else {
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(0), cinfos.get(i).indexs.get(1),
									cinfos.get(i).indexs.get(2));
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(1), cinfos.get(i).indexs.get(0),
									cinfos.get(i).indexs.get(2));
					isSatisfy = isSatisfy
							&& TimeUtils.isNotCong(cinfos.get(i).indexs.get(2), cinfos.get(i).indexs.get(0),
									cinfos.get(i).indexs.get(1));
				}

				if (isSatisfy) {
					if (kind == 2) {

						TimeUtils.Use(cinfos.get(i).indexs.get(0), true);
						TimeUtils.Use(cinfos.get(i).indexs.get(1), true);

					} else {

						TimeUtils.Use(cinfos.get(i).indexs.get(0), true);
						TimeUtils.Use(cinfos.get(i).indexs.get(1), true);
						TimeUtils.Use(cinfos.get(i).indexs.get(2), true);
						if (isUseDaYun) {
							TimeUtils.CalulateDizi(info, String.valueOf(decadeName.charAt(1)), nianStr, yueStr, riStr, shiStr);
						} else {
							TimeUtils.CalulateDizi(info, String.valueOf(info.yearName.charAt(1)), nianStr, yueStr, riStr, shiStr);
						}
					}
					// The power is read once and reused with either sign, depending on the
					// element's effect.
					int power = TDRePower.GetPower(type);
					int effect = XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr);
					if (effect == XKeyElement.POSITIVE) {
						info.luckyLevel += power;
						info.eventPowerList.add(power);
						info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					} else if (effect == XKeyElement.NEGATIVE) {
						info.luckyLevel += (-power);
						info.eventPowerList.add((-power));
						info.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					}
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Checks a branch only against the next pillar (0 against 1, 1 against 2, 2 against 3) and
	 * returns false when they clash and that neighbour is not one of the partner indices. Index 3
	 * and out-of-range indices always give true, and -1 fills an unused partner. For example,
	 * index 1 with partners 2 and -1 ignores a clash with dz[2].
	 */
	public static boolean isNotCong(int index, int index1, int index2) {
		boolean is = true;
		if (index == 0) {
			if (TDReUtils.GetDiziType(dz[index], dz[1]) == TDRelationType.ZCong
					&& (index1 != 1 && index2 != 1)) {
				is = false;
			}
		} else if (index == 1) {
			if (TDReUtils.GetDiziType(dz[index], dz[2]) == TDRelationType.ZCong
					&& (index1 != 2 && index2 != 2)) {
				is = false;
			}
		} else if (index == 2) {
			if (TDReUtils.GetDiziType(dz[index], dz[3]) == TDRelationType.ZCong
					&& (index1 != 3 && index2 != 3)) {
				is = false;
			}
		}
		return is;
	}


	/**
	 * Branch indices are shifted by 4 into the second half of canUse, so stem and branch marks
	 * never collide.
	 */
	private static boolean IsUse(int index, boolean isDizi) {
		int indexTrue = 0;
		if (isDizi) {
			indexTrue = index + 4;
		} else {
			indexTrue = index;
		}
		return TimeUtils.canUse[indexTrue];
	}

	private static void Use(int index, boolean isDizi) {
		int indexTrue = 0;
		if (isDizi) {
			indexTrue = index + 4;
		} else {
			indexTrue = index;
		}
		TimeUtils.canUse[indexTrue] = true;
	}

	private static boolean IsThreeHe(TDRelationType type) {
		return (type == TDRelationType.ZShanhe_Golden
				|| type == TDRelationType.ZShanhe_Wood
				|| type == TDRelationType.ZShanhe_Water
				|| type == TDRelationType.ZShanhe_Fire || type == TDRelationType.ZShanhe_Earth);
	}

	private static boolean IsThreeHui(TDRelationType type) {
		return (type == TDRelationType.ZShanhui_Golden
				|| type == TDRelationType.ZShanhui_Wood
				|| type == TDRelationType.ZShanhui_Water
				|| type == TDRelationType.ZShanhui_Fire || type == TDRelationType.ZShanhui_Earth);
	}

	private static boolean IsThreeXing(TDRelationType type) {
		return (type == TDRelationType.ZShanXing);
	}

	/**
	 * Scores each natal branch that is not yet marked against rePre. If the relation from rePre to
	 * the branch is NONE, it retries the reverse direction and records that swap. Harm,
	 * punishment, clash and control relations score against the branch's effect: power 3 with a
	 * POSITIVE effect subtracts 3. Same-element and producing relations score with the effect, but
	 * flip sign after a swap. Six and half three combinations mark the branch as used and score by
	 * the combined element's effect. In every case nothing changes when the effect is neither
	 * POSITIVE nor NEGATIVE.
	 */
	private static void CalulateDizi(YearInfo into, String rePre, String nianStr, String yueStr, String riStr, String shiStr) {
		for (int i = 0; i < dz.length; i++) {
			if (!IsUse(i, true)) {
				TDRelationType type = TDReUtils.GetType(rePre, dz[i], null);
				boolean isExchange = false;
				if (type == TDRelationType.NONE) {
					isExchange = true;
					type = TDReUtils.GetType(dz[i], rePre, null);
				}
				int power = TDRePower.GetPower(type);
				int effect = XKeyElement.GetEffect(ReUtils.GetElementType(dz[i]), nianStr, yueStr, riStr, shiStr);
				if ((type == TDRelationType.Zhai) || (type == TDRelationType.ZXing) || (type == TDRelationType.ZCong) || (type == TDRelationType.ZKe)) {
					if (effect == XKeyElement.POSITIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					} else if (effect == XKeyElement.NEGATIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					}
				} else if ((type == TDRelationType.SAME_ELEMENT)
						|| (type == TDRelationType.ZSheng)) {
					if (isExchange) {
						power = power * (-1);
					}
					if (effect == XKeyElement.POSITIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					} else if (effect == XKeyElement.NEGATIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					}
				} else if (type == TDRelationType.ZLiuhe_Golden
						|| type == TDRelationType.ZLiuhe_Wood
						|| type == TDRelationType.ZLiuhe_Water
						|| type == TDRelationType.ZLiuhe_Fire
						|| type == TDRelationType.ZLiuhe_Earth) {

					// Marking here only affects later calls, because this loop has already passed
					// index i.
					Use(i, true);
					if (XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr) == XKeyElement.POSITIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(dayType, ReUtils.GetElementType(rePre)));
					} else if (XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr) == XKeyElement.NEGATIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(dayType, ReUtils.GetElementType(rePre)));
					}
				} else if (type == TDRelationType.ZShanhe_Half_Golden || type == TDRelationType.ZShanhe_Half_Wood || type == TDRelationType.ZShanhe_Half_Water || type == TDRelationType.ZShanhe_Half_Fire || type == TDRelationType.ZShanhe_Half_Earth) {

					Use(i, true);
					if (XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr) == XKeyElement.POSITIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(dayType, ReUtils.GetElementType(rePre)));
					} else if (XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr) == XKeyElement.NEGATIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(dayType, ReUtils.GetElementType(rePre)));
					}
				}
			}
		}
	}

	/**
	 * Works like CalulateDizi on the four stems, passing the month string as the third argument to
	 * TDReUtils.GetType. A combination marks the stem and scores by the combined element.
	 * Producing or same-element relations follow the stem's effect, with the sign flipped after a
	 * swap. Control or clash relations score against that effect.
	 */
	private static void CalulateTianGan(YearInfo into, String rePre, String nianStr, String yueStr, String riStr, String shiStr) {
		for (int i = 0; i < tg.length; i++) {
			if (!IsUse(i, false)) {
				TDRelationType type = TDReUtils.GetType(rePre, tg[i], yueStr);

				boolean isExchange = false;
				if (type == TDRelationType.NONE) {
					isExchange = true;
					type = TDReUtils.GetType(tg[i], rePre, yueStr);
				}
				int power = TDRePower.GetPower(type);
				int effect = XKeyElement.GetEffect(ReUtils.GetElementType(tg[i]), nianStr, yueStr, riStr, shiStr);
				if (type == TDRelationType.GHe_Golden || type == TDRelationType.GHe_Wood || type == TDRelationType.GHe_Water || type == TDRelationType.GHe_Fire || type == TDRelationType.GHe_Earth) {
					Use(i, false);
					int temp = XKeyElement.GetEffect(TDReUtils.GetElementType(type), nianStr, yueStr, riStr, shiStr);
					if (temp == XKeyElement.POSITIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					} else if (temp == XKeyElement.NEGATIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(dayType, TDReUtils.GetElementType(type)));
					}
				} else if ((type == TDRelationType.GSheng) || type == TDRelationType.SAME_ELEMENT) {
					if (isExchange) {
						power = -power;
					}
					if (effect == XKeyElement.POSITIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					} else if (effect == XKeyElement.NEGATIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					}
				} else if ((type == TDRelationType.GKe) || (type == TDRelationType.GCong)) {
					if (effect == XKeyElement.POSITIVE) {
						into.luckyLevel += (-power);
						into.eventPowerList.add((-power));
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					} else if (effect == XKeyElement.NEGATIVE) {
						into.luckyLevel += power;
						into.eventPowerList.add(power);
						into.eventList.add(ReUtils.GetShiSheng(fateDay, rePre));
					}
				}
			}
		}
	}

	/**
	 * Splits the decade name into its first two characters and checks each character's element
	 * against VitalElement and PositiveElements. It returns one of four fixed texts, depending on
	 * whether both, only the first, only the second or neither element matches. The local tg and
	 * dz here shadow the static fields, so this method neither reads nor changes them.
	 */
	private static String GetDecadeDes(String nianStr, String yueStr, String riStr, String shiStr, String DecadeName, Context context) {
		FateKeyInfo key = XKeyElement.GetFateKeyInfo(nianStr, yueStr, riStr, shiStr);
		String tg = DecadeName.substring(0, 1);
		String dz = DecadeName.substring(1, 2);

		ElementType tge = ReUtils.GetElementType(tg);
		ElementType dze = ReUtils.GetElementType(dz);

		boolean tgB = false, dzB = false;

		if (key.VitalElement == tge) {
			tgB = true;
		}

		if (key.VitalElement == dze) {
			dzB = true;
		}

		for (int i = 0; i < key.PositiveElements.size(); i++) {
			if (tge == key.PositiveElements.get(i)) {
				tgB = true;
				break;
			}
		}

		for (int i = 0; i < key.PositiveElements.size(); i++) {
			if (dze == key.PositiveElements.get(i)) {
				dzB = true;
				break;
			}
		}

		if (tgB && dzB) {
			return "大运运势主吉，诸事顺利";
		} else if (tgB && dzB == false) {
			return "大运运势主先高后低";
		} else if (tgB == false && dzB) {
			return "大运运势主先低后高";
		} else if (tgB == false && dzB == false) {
			return "大运运势偏低，诸事需谨慎";
		} else {
			return "大运运势平平，不吉不凶";
		}
	}

}
