/*
 * Builds Chinese love-fortune answers from chart values inherited from QuestionBase. Daily answers
 * call IsLoveStrong on today and, if it fails, on each following day until one passes. Monthly
 * answers step a Calendar forward from yearStart and compare the first character of d with each
 * month's stem and branch through ReUtils.GetShiSheng. Yearly answers read the love level for the
 * year of yearStart from fateTimeInfo.yearInfo. Female charts test for GUAN_SHA and male charts
 * for CAI_XING, and most methods print their result to standard output before returning it.
 */
package predictor.questions;

import android.content.Context;

import fate.power.ElementType;
import fate.power.XKeyElement;
import fate.power.LuckyLevelType;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.LZCalendar.Lunar;
import predictor.fate.CalUtils;
import predictor.fate.EightUtils;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;

/**
 * 感情技能类
 */
public class LoveQuestion extends QuestionBase {

	/**
	 * Passes every argument unchanged to QuestionBase; the question methods then read only
	 * inherited fields such as d, c, y, m, h, yearStart, lunar and fateTimeInfo.
	 */
	public LoveQuestion(Date date, boolean isFemale, int year, int month,
			int day, int hour, int gYear, int gMonth, int gDay, int gHour,
			Context context) {
		super(date, isFemale, year, month, day, hour, gYear, gMonth, gDay,
				gHour, context);
	}

	/**
	 * 当日桃花运是否足够
	 * 
	 * @param date
	 * @return
	 */
	public boolean IsLoveStrong(Date date) {
		// Converts the date to its Chinese calendar form so that EightUtils.getChineseDay can give
		// the day's two-character ganzhi; index 0 is used as the stem and index 1 as the branch.
		Lunar calendar = new Lunar(date);
		String dayGanZhi = EightUtils.getChineseDay(calendar
				.getChineseCalendar());
		char yearGan = d.charAt(0);
		// Both relations are taken from the first character of d, once against the day stem and
		// once against the day branch, so a single match is not enough.
		ShiShengType ganShiSheng = ReUtils.GetShiSheng(
				String.valueOf(yearGan), String.valueOf(dayGanZhi.charAt(0)),
				true);
		ShiShengType zhiShiSheng = ReUtils.GetShiSheng(
				String.valueOf(yearGan), String.valueOf(dayGanZhi.charAt(1)),
				true);

		// Female charts need GUAN_SHA on both sides and male charts need CAI_XING on both; any
		// other pair falls through to false.
		if (isFemale) {
			if (ganShiSheng == ShiShengType.GUAN_SHA
					&& zhiShiSheng == ShiShengType.GUAN_SHA) {
				return true;
			}
		} else {
			if (ganShiSheng == ShiShengType.CAI_XING
					&& zhiShiSheng == ShiShengType.CAI_XING) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否适合表白
	 * 
	 * @return
	 */
	public String IsTodaySpeakingOutDes() {
		// Ten sentences for a favourable day; getDesByOrder receives this array together with
		// today's date and supplies the text returned.
		String[] effectDes = new String[] {
			"今天桃花运不错，适合表白或者求婚，千万别错过好时机",
				"今天是个好日子，因为你在今天表白或者求婚的话，十有八九能成功哦，把握好机会",
				"如果你是要在今天表白或者求婚的话，那么恭喜你，今天，便是表白求婚的最佳日子，赶紧行动吧",
				"在今天表白或者求婚，成功机会很大，不要错失良机，就在今天行动吧",
				"如果你是要选择在今天表白或者求婚的话，那么恭喜你，你选择了一个非常好的日子，在今天有很大的机会能成功哦",
				"今天你旺桃花，求婚、表白都易成功",
				"今天你撞到了一个好日子，有心仪对象可以表白；正在谈着的可以求婚，因为今天你犯桃花了",
				"当你看到这个答案的时候，你可以立马向你的对象表达你的心意了，今天你的桃花运可以打满星星",
				"你今天的桃花开得非常灿烂，表白能觅得良缘，不要错过了",
				"今天你是不是特别想和对象表明心意，有种怦然心动的感觉？没错，今天就是天赐良机，勇敢表白吧"
		};

		// Each template holds exactly one %s, which is filled with the suggested date in the
		// month-and-day format below.
		String[] challengeDes = new String[] {
				"今天的桃花运并没有那么理想，也就是说如果想在今天表白或者求婚的话，那么得改一下日子啦，在%s的桃花运会更好一点，这一天表白成功的概率很大哦",
				"如果是打算在今天表白或者求婚的话，那么今天可能难以如你所意，可以选择在%s表白求婚，这一天成功的机会很大。不要急，要多一点耐心，那一天会到来的",
				"今天表白或者求婚并非是一个好的主意，因为整天桃花运走低，强行表白或者求婚的话，可能会得到失望的答案，其实在%s这一天你的桃花运会强一些，因此，建议你在这一天表白求婚，这样成功的机会很大",
				"今天并非表白或者求婚的好时机，真正好的时间是在%s，这一天你的桃花运势会走强，成功的机会非常大，不要错失良机哦",
				"如果想要让求婚或者表白的成功机会更好的话，建议选择%s这一天，因为在这一天成功的机会非常大，远远比今天贸然求婚或者表白强哦",
				"%s是近几天中比较适合表白的日子，因为这天你会犯桃花",
				"今天你犯烂桃花不适合表白、求婚，易受到阻碍，%s桃花才好，这天再表白吧",
				"今天你的桃花不强，不适合表白，耐心等待%s这一天吧，这天比较合适",
				"表白求婚是大事要选好日子，%s这天你桃花旺盛，乃天赐良机",
				"今天你再冲动也要按耐住，今天表白不利于你们的长久，耐心等待%s，你的桃花既旺盛，又是表白的好日子"
		};

		// 默认一个可表白的时间
		Date suitSpeakDate = new Date();
		// 在今天之后找最近的一个可表白的时间
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// Month and day without leading zeros and without a year, so the fifth of March is written
		// 3月5日.
		SimpleDateFormat dateDescriptionformat = new SimpleDateFormat(
				"M月d日", Locale.US);
		String result;
		// Scans at most 300 following days and uses the first strong one. If none is strong,
		// suitSpeakDate keeps the current time it was given when declared, so the message names
		// today's date.
		if (!IsLoveStrong(today)) {
			// Because add runs before each test, the first day checked is tomorrow, never today.
			calendar.setTime(today);
			for (int i = 0; i < 300; i++) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				if (IsLoveStrong(calendar.getTime())) {
					suitSpeakDate = calendar.getTime();
					break;
				}
			}
			// The template is chosen with today's date, while its %s receives the date found by
			// the scan.
			result = String.format(getDesByOrder(challengeDes, today),
					dateDescriptionformat.format(suitSpeakDate));
		} else {
			result = getDesByOrder(effectDes, today);
		}
		System.out.println(today.toString() + "##" + result);
		return result;
	}

	/**
	 * 今天是否适合相亲
	 * 
	 * @return
	 */
	public String IsTodayBlindDateDes() {
		// Same structure as the confession answer: ten fixed sentences for a favourable day and
		// ten templates with one %s each for an unfavourable one.
		String[] effectDes = new String[] {
				"如果你选择在今天去相亲的话，那么恭喜你，你选了一个超级好的日子，在这一天成功的机会十有八九，把握机会脱离单身哦",
				"今天去相亲可是个好日子哦，你一定能遇到你的真命天子，不要犹豫了，准备好出门迎接爱情吧",
				"今天去相亲是一个特别特别好的日子，你将会遇到一个合适的人，或许她/他能陪伴你的终身，不过别紧张，勇敢地去面对爱情吧",
				"在今天相亲的话，成功的机会很大，因为今天是一个对你桃花运特别强的日子，所以别浪费时机，今天有空赶紧相亲去",
				"脱离单身的机会终于要来了！今天就是相亲的好时机，在今天你或许要遇到一个陪伴你终身的人，是不是很期待呢？赶紧准备好去迎接爱情的敲门吧",
				"今天是个相亲的好日子，你的桃花旺盛，易觅良缘",
				"今天是个浪漫的日子，特别适合相亲，成功率较高",
				"不要再等，不要再犹豫了，今天非常适合相亲，牵线容易遇到成功",
				"今天是个脱单的好日子，挑个浪漫的地方相亲去吧",
				"机会不是天天有，但是你今天却撞上了好日子，打算脱单的赶紧去相亲",
		};

		String[] challengeDes = new String[] {
				"今天并非相亲的一个好日子，如果想要让相亲时机最佳，那么可以选在%s这一天来遇见合适的人，让你从此脱离单身",
				"今天不建议你去相亲哦，因为遇到的对象可能你自己并不喜欢从而浪费时间，不妨选在%s这一天更好，这一天桃花运强劲，你能遇到真正适合于你，并且也能喜欢的人",
				"如果你选择在今天去相亲的话，可能会无功而返哦。今天桃花运势并不强，要遇上合适的人恐怕有些难度，不妨待到%s这一天再去相亲，到时成功的机会非常大哦",
				"今天可不是一个相亲的好日子哦，如果你想相亲成功的话，选在%s才是一个正确的选择，到了那一天桃花运特别旺，一定能帮你遇上心上人，耐心多等待",
				"与其在今天去相亲，不如另择时间，因为今天桃花运势不强劲，而桃花运势比较好的是在%s,选择在这一天相亲，有很大机会遇上合适的对象哦",
				"两个人相伴是件大事，日子不挑好，极易出问题，%s这天比较适合相亲，成功的易长久",
				"今天并不适合，%s这天你桃花极旺，参加相亲易找到命中的那一半",
				"如果今天你打算去相信，劝你还是放弃为好，%s这天才是最佳的日子，易擦出火花",
				"%s这天相亲找到的那一半会长久，请耐心等到这一天再相亲",
				"今天相亲成功机会不大，不妨等到%s这天再相亲，会有天赐良缘哦",
		};

		// 默认一个可相亲的时间
		Date suitSpeakDate = new Date();
		// 在今天之后找最近的一个可相亲的时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// Unlike the confession answer this format includes the year before the month and day.
		SimpleDateFormat dateDescriptionformat = new SimpleDateFormat(
				"yyyy年M月d日", Locale.US);
		String result;
		// The Calendar already holds the current time, so the 300-day scan again starts with
		// tomorrow. Each new Date() reads the clock separately, for the test and for choosing the
		// template.
		if (!IsLoveStrong(new Date())) {
			for (int i = 0; i < 300; i++) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				if (IsLoveStrong(calendar.getTime())) {
					suitSpeakDate = calendar.getTime();
					break;
				}
			}
			result = String.format(getDesByOrder(challengeDes, new Date()),
					dateDescriptionformat.format(suitSpeakDate));
		} else {
			result = getDesByOrder(effectDes, new Date());
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 月是否适合表白、求婚
	 */
	public List<Integer> LoveStrongMonth(boolean isAllMonth) {
		List<Integer> strongMonthList = new ArrayList<Integer>();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(yearStart);
		// Walks 11 consecutive months starting at yearStart, adding one month to the Calendar at
		// the end of each pass.
		for (int i = 0; i < 11; i++) {
			Lunar lunar = new Lunar(calendar.getTime());
			Date monthDate = lunar.getChineseCalendar();
			// getChineseMonth derives the month ganzhi from the lunar-converted date and c; its
			// first character is read as the stem, the second as the branch.
			String monthGanZhi = EightUtils.getChineseMonth(monthDate, c);

			char yearGan = d.charAt(0);

			// 月干支和日主的十神关系
			ShiShengType ganShiSheng = ReUtils.GetShiSheng(
					String.valueOf(yearGan),
					String.valueOf(monthGanZhi.charAt(0)), true);
			ShiShengType zhiShiSheng = ReUtils.GetShiSheng(
					String.valueOf(yearGan),
					String.valueOf(monthGanZhi.charAt(1)), true);

			// With isAllMonth true, stem and branch must both have the target type; with false the
			// stem alone decides, so the false list holds every month of the true list and
			// possibly more.
			if (isAllMonth) {
				if (isFemale) {
					if (ganShiSheng == ShiShengType.GUAN_SHA
							&& zhiShiSheng == ShiShengType.GUAN_SHA) {
						// Stores CalUtils.getMonth of the converted date rather than the
						// Calendar's own month field.
						strongMonthList.add(CalUtils.getMonth(monthDate));
					}
				} else {
					if (ganShiSheng == ShiShengType.CAI_XING
							&& zhiShiSheng == ShiShengType.CAI_XING) {
						strongMonthList.add(CalUtils.getMonth(monthDate));
					}
				}
			} else {
				if (isFemale) {
					if (ganShiSheng == ShiShengType.GUAN_SHA) {
						strongMonthList.add(CalUtils.getMonth(monthDate));
					}
				} else {
					if (ganShiSheng == ShiShengType.CAI_XING) {
						strongMonthList.add(CalUtils.getMonth(monthDate));
					}
				}
			}
			calendar.add(Calendar.MONTH, 1);
		}

		System.out.println("恋爱运势强的月份：");
		for (int j = 0; j < strongMonthList.size(); j++) {
			System.out.println(strongMonthList.get(j) + "月");
		}
		return strongMonthList;
	}

	/**
	 * 是否脱离单身 汇总型
	 * 
	 * @return
	 */
	public String IsEndSingleDes() {
		// Uses the looser stem-only month list from LoveStrongMonth(false).
		List<Integer> strongMonthList = LoveStrongMonth(false);
		LuckyLevelType loveLuckLevel = LuckyLevelType.Lucky_5;
		// Lucky_5 stays as the default when no yearInfo entry has the year of yearStart; the loop
		// stops at the first entry with that year.
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				loveLuckLevel = fateTimeInfo.yearInfo[i].desInfo.love.level;
				break;
			}
		}
		String nextYearString = "明年";
		String result;
		// The level picks one of three wordings (Lucky_4 or Lucky_5, Lucky_3, anything else); all
		// three share the same month logic.
		if (loveLuckLevel == LuckyLevelType.Lucky_4
				|| loveLuckLevel == LuckyLevelType.Lucky_5) {
			// A one-element list gives a single-month sentence; otherwise only the first and last
			// entries of the list are named.
			if (strongMonthList.size() == 1) {
				result = "今年总体上看，你的桃花运非常不错，在"
						+ strongMonthList.get(0)
						+ "月左右便有很大的机会结束单身,记得抓住机会";
			} else {
				String afterString;
				// A last month smaller than the first is worded as next year: [10, 2] gives 明年
				// before 2, while [3, 8] adds nothing and reads 3 then 8.
				if (strongMonthList.get(strongMonthList.size() - 1) >= strongMonthList
						.get(0)) {
					afterString = "";
				} else {
					afterString = nextYearString;
				}
				result = "今年总体上看，你的桃花运非常不错，你早一点的话在"
						+ strongMonthList.get(0)
						+ "月左右便可以摆脱单身，晚一点的话在"
						+ afterString
						+ strongMonthList.get(strongMonthList.size() - 1)
						+ "月,所以时间其实不少，多一点耐心";
			}
		} else if (loveLuckLevel == LuckyLevelType.Lucky_3) {
			if (strongMonthList.size() == 1) {
				result = "今年总体上看，你的桃花运不错，在"
						+ strongMonthList.get(0)
						+ "月左右便有很大的机会结束单身,记得抓住机会";
			} else {
				String afterString;
				if (strongMonthList.get(strongMonthList.size() - 1) >= strongMonthList
						.get(0)) {
					afterString = "";
				} else {
					afterString = nextYearString;
				}
				result = "今年总体上看，你的桃花运不错，你早一点的话在"
						+ strongMonthList.get(0)
						+ "月左右便可以摆脱单身，晚一点的话在"
						+ afterString
						+ strongMonthList.get(strongMonthList.size() - 1)
						+ "月,所以时间其实不少，多一点耐心";
			}
		} else {
			if (strongMonthList.size() == 1) {
				result = "今年总体上看，你的桃花运不是很强，尽管如此，在"
						+ strongMonthList.get(0)
						+ "月左右还是有机会结束单身的，因此记得多把握好机会";
			} else {
				String afterString;
				if (strongMonthList.get(strongMonthList.size() - 1) >= strongMonthList
						.get(0)) {
					afterString = "";
				} else {
					afterString = nextYearString;
				}
				result = "今年总体上看，你的桃花运不是很强，尽管如此，你在"
						+ strongMonthList.get(0)
						+ "月有机会结束单身，晚一点的话在"
						+ afterString
						+ strongMonthList.get(strongMonthList.size() - 1)
						+ "月,所以时间其实不少，一定要多一点耐心，多一份主动";
			}
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 哪几个月会失恋?
	 * 
	 * @return
	 */
	public List<Integer> GetLovelorMonth() {
		List<Integer> lovelornMonthList = new ArrayList<Integer>();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(yearStart);
		for (int i = 0; i < 11; i++) {
			Lunar lunar = new Lunar(calendar.getTime());
			Date monthDate = lunar.getChineseCalendar();
			String monthGanZhi = EightUtils.getChineseMonth(monthDate, c);

			char yearGan = d.charAt(0);

			// 月干支和日主的十神关系
			ShiShengType ganShiSheng = ReUtils.GetShiSheng(
					String.valueOf(yearGan),
					String.valueOf(monthGanZhi.charAt(0)), true);
			ShiShengType zhiShiSheng = ReUtils.GetShiSheng(
					String.valueOf(yearGan),
					String.valueOf(monthGanZhi.charAt(1)), true);
			// The target type follows the same sex rule as IsLoveStrong.
			ShiShengType trueShiSheng = isFemale ? ShiShengType.GUAN_SHA
					: ShiShengType.CAI_XING;

			// A month is listed only when neither stem nor branch has the target type. A month
			// with a non-matching stem but a matching branch therefore appears neither here nor in
			// LoveStrongMonth(false).
			if (ganShiSheng != trueShiSheng && zhiShiSheng != trueShiSheng) {
				lovelornMonthList.add(CalUtils.getMonth(monthDate));
			}
			calendar.add(Calendar.MONTH, 1);
		}
		return lovelornMonthList;
	}

	/**
	 * 是否会失恋 属性 综合型
	 * 
	 * @return
	 */
	public String IsLovelornDes() {
		LuckyLevelType loveLuckLevel = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				loveLuckLevel = fateTimeInfo.yearInfo[i].desInfo.love.level;
				break;
			}
		}
		String result;
		// Only levels other than Lucky_3, Lucky_4 and Lucky_5 compute the month list; the first
		// two branches return fixed texts.
		if (loveLuckLevel == LuckyLevelType.Lucky_4
				|| loveLuckLevel == LuckyLevelType.Lucky_5) {
			result = "今年一般不会出现失恋的情况，所以完全不必要担心，但是也不能因此就疏忽大意，对于爱情，彼此的维护还是很重要的";
		} else if (loveLuckLevel == LuckyLevelType.Lucky_3) {
			result = "今年一般不会出现失恋的情况，尽管如此，也不能疏忽大意，在爱情的世界里还是要多给彼此一点爱和空间";
		} else {
			List<Integer> lovelornMonthList = GetLovelorMonth();
			String elseString = "";
			// Each month is followed by 月 and a full-width comma, so [2, 5] builds 2月，5月，.
			for (int j = 0; j < lovelornMonthList.size(); j++) {
				elseString += lovelornMonthList.get(j) + "月，";
			}
			// For text longer than two characters the trailing full-width comma is dropped, giving
			// 2月，5月; an empty list leaves an empty string inside the sentence.
			result = "今年的运势走向对恋爱而言并不利，因此失恋的情况也是可能出现，所以需要多花一点时间在这份感情上面，不能大意地认为感情万无一失。容易出现失恋的月份为："
					+ (elseString.length() > 2 ? elseString.substring(0,
							elseString.length() - 1) : elseString)
					+ ",遇到这些月份需要特别注意";
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 是否会成为第三者
	 * 
	 * @return
	 */
	public String IsThirdDes() {
		LuckyLevelType loveLuckLevel = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				loveLuckLevel = fateTimeInfo.yearInfo[i].desInfo.love.level;
				break;
			}
		}

		boolean willBeThird = false;
		// The month scan runs only for Lucky_1 or Lucky_2; every other level, including the
		// Lucky_5 default, gets the not-a-third-party text.
		if (loveLuckLevel == LuckyLevelType.Lucky_1
				|| loveLuckLevel == LuckyLevelType.Lucky_2) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(yearStart);
			for (int i = 0; i < 11; i++) {
				Lunar lunar = new Lunar(calendar.getTime());
				Date monthDate = lunar.getChineseCalendar();
				String monthGanZhi = EightUtils.getChineseMonth(monthDate, c);

				char yearGan = d.charAt(0);

				// 月干支和日主的十神关系
				ShiShengType ganShiSheng = ReUtils.GetShiSheng(
						String.valueOf(yearGan),
						String.valueOf(monthGanZhi.charAt(0)), true);
				ShiShengType zhiShiSheng = ReUtils.GetShiSheng(
						String.valueOf(yearGan),
						String.valueOf(monthGanZhi.charAt(1)), true);
				ShiShengType trueShiSheng = isFemale ? ShiShengType.GUAN_SHA
						: ShiShengType.CAI_XING;

				// ganElement, zhiElement and both effects depend only on d, y, m and h, so they
				// have the same values in every pass; only the two month relations change from
				// month to month.
				ElementType ganElement = ReUtils
						.GetElementType(String.valueOf(d.charAt(0)));// 十干
				ElementType zhiElement = ReUtils
						.GetElementType(String.valueOf(d.charAt(1)));// 十二支

				int ganEffect = XKeyElement.GetEffect(ganElement, y, m, d, h);
				int zhiEffect = XKeyElement.GetEffect(zhiElement, y, m, d, h);
				// All four conditions must hold in the same month; the first such month sets
				// willBeThird and ends the scan.
				if (ganShiSheng == trueShiSheng && zhiShiSheng == trueShiSheng
						&& ganEffect == XKeyElement.NEGATIVE && zhiEffect == XKeyElement.NEGATIVE) {
					willBeThird = true;
					break;
				}
				calendar.add(Calendar.MONTH, 1);
			}
		}

		String result;
		if (willBeThird) {
			if (isFemale) {
				result = "今年的感情上需要多加防范，如果有认识新的男朋友，需要多加考察注意，防止对方已经有对象，而自己不小心成为第三者";
			} else {
				result = "今年的感情上需要多加防范，如果有认识新的女朋友，需要多加考察注意确认对方是否单身，避免自己卷入感情纠纷成为第三者，添惹麻烦";
			}
		} else {
			result = "今年一般不会成为第三者，因此遇到合适的感情，大胆勇敢地去爱，当然凡事无绝对，对对方也需要略加考察确认其单身为佳";
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 是否是烂桃花
	 * 
	 * @return
	 */
	public String IsBadLoveDes() {
		LuckyLevelType loveLuckLevel = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				loveLuckLevel = fateTimeInfo.yearInfo[i].desInfo.love.level;
				break;
			}
		}

		String result;
		// Only Lucky_1 or Lucky_2 give the warning, worded by sex; any other level, including the
		// Lucky_5 default, gives the reassuring text.
		if (loveLuckLevel == LuckyLevelType.Lucky_1
				|| loveLuckLevel == LuckyLevelType.Lucky_2) {
			if (isFemale) {
				result = "今年容易遇上烂桃花，追求的人可能不少但是合适的人实在少，所以决定要与他在一起的时候，请多三思而后行";
			} else {
				result = "今年容易碰上烂桃花，不过不必担心，对于不合适的人，你只要拒绝就可避免遇上烂桃花了";
			}
		} else {
			result = "今年一般不会碰上烂桃花的，所以不必担心，爱情到来的时候，勇敢地去拥抱它吧";
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 旧情复燃的几率
	 * 
	 * @return
	 */
	public String TogetherAgain() {
		LuckyLevelType loveLuckLevel = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				loveLuckLevel = fateTimeInfo.yearInfo[i].desInfo.love.level;
				break;
			}
		}

		String result;
		// Only Lucky_4 or Lucky_5 give the hopeful answer, worded by sex; any other level shares
		// one discouraging text.
		if (loveLuckLevel == LuckyLevelType.Lucky_4
				|| loveLuckLevel == LuckyLevelType.Lucky_5) {
			if (isFemale) {
				result = "旧情复燃往往是比较困难的，好在今年运势不错，倘若想复合，则多加联系前男友还是有机会，态度上亦要谦虚，也可考虑用灵占符阁中的《回心转意符》挽回感情";
			} else {
				result = "旧情复燃往往是比较困难的，好在今年运势不错，倘若想复合，则多加联系前女友还是有机会，但是要有足够的耐心，不应轻易言弃，也可考虑用灵占符阁中的《回心转意符》挽回感情";
			}

		} else {
			result = "其实感情过去了某种程度上说明了他不适合你，重新找回旧日的感情是比较困难，因此不建议你对复合抱有太大的希望";
		}
		System.out.println(result);
		return result;
	}

	/**
	 * 人生第一次何时能实现？
	 * 
	 * @return
	 */
	public String FirstTimeDes() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(yearStart);
		// 未来10年内桃花运等级为Lucky_5或Lucky_1的年份
		int firstTime = -1;
		// Builds a FateTimeInfo for each of the next ten years starting at yearStart. Lucky_5 and
		// Lucky_1 both qualify, and firstTime keeps the earliest match because the outer loop
		// stops at it.
		for (int i = 0; i < 10 && firstTime == -1; i++) {
			// Passes the calendar's current year together with the inherited lunar, text tables
			// and c; only the yearInfo entry with that same year is examined.
			FateTimeInfo _fateTimeInfo = TimeUtils.GetFateTimeInfo(lunar,
					isFemale, CalUtils.getYear(calendar.getTime()),
					fate_star_explain, time_character, time_money, time_career,
					time_position, time_female_love, time_male_love, c);

			// This break ends only the inner search; the outer loop then stops through its
			// firstTime == -1 condition.
			for (int j = 0; j < _fateTimeInfo.yearInfo.length; j++) {
				if (_fateTimeInfo.yearInfo[j].year == CalUtils
						.getYear(calendar.getTime())) {
					if (_fateTimeInfo.yearInfo[j].desInfo.love.level == LuckyLevelType.Lucky_5
							|| _fateTimeInfo.yearInfo[j].desInfo.love.level == LuckyLevelType.Lucky_1) {
						firstTime = _fateTimeInfo.yearInfo[j].year;
						break;
					}
				}
			}
			calendar.add(Calendar.YEAR, 1);
		}

		String result;
		// Subtracts the year taken from lunar. When nothing matched, firstTime is -1 and the
		// fallback below is used; for example, a birth year of
		// 2000 with a match in 2016 gives 16, which is under 18.
		if (firstTime != -1 && firstTime - CalUtils.getYear(lunar) < 18) {
			result = "你年经尚小，关于这方面时间会比较长久，所以多一点耐心，顺其自然";
		} else {
			// Reached with a real year, or with -1 when nothing matched.
			if (firstTime == -1) {
				// 10年内没有找到符合的年份
				firstTime = 1;
			}
			// Both wordings insert the same firstTime, which is either a matched year or 1; the
			// female text puts it after 未来 and the male text before 年.
			if (isFemale) {
				result = "关于人生第一次，将会在未来" + firstTime + "年发生，所以其实不必太担心，一切顺其自然最好";
			} else {
				result = "关于人生第一次，将会在" + firstTime
						+ "年发生，而在这期间，许多事情能否发生的主动权也主要在于你，所以多加努力";
			}
		}

		System.out.println(result);
		return result;
	}

	/**
	 * Returns one fixed piece of advice, reads no chart data and, unlike the other text methods,
	 * prints nothing.
	 */
	public String ChageLoveLevelDes() {
		return "对于提升桃花运，从个人角度来看，一者是在感情方面多主动一些，二者是对待他人多一份宽容，从开运角度来看，则可以考虑佩戴灵占饰阁中的水晶，或者是使用桃花符，这两样都能快速提升桃花运";
	}
}
