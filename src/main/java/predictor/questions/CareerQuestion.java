/*
 * Builds Chinese-language career forecast texts for the year that begins at the inherited
 * yearStart. Most methods scan fateTimeInfo.yearInfo for the entry whose year equals the year of
 * yearStart. They read one of that entry's career, position or character luck levels and pick one
 * of three fixed texts: one for Lucky_4 or Lucky_5, one for Lucky_3, and one for anything else.
 * The month-based methods first walk eleven months from yearStart and keep the lunar month numbers
 * that stand in a chosen ShiShengType relation to the first character of d. They then name the
 * earliest and latest of those months in the text. Every method except ImproveCareerDes prints its
 * text to standard output before returning it.
 */
package predictor.questions;

import android.content.Context;

import fate.power.LuckyLevelType;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.LZCalendar.Lunar;
import predictor.fate.CalUtils;
import predictor.fate.EightUtils;

// 事业预测
public class CareerQuestion extends QuestionBase {

	/**
	 * Passes every argument unchanged to QuestionBase; the methods below keep no state of their
	 * own and read only the inherited fields fateTimeInfo, yearStart, d and c.
	 */
	public CareerQuestion(Date date, boolean sex, int y, int m, int d, int h,
			int mi, int ww, int yw, int mw, Context c) {
		super(date, sex, y, m, d, h, mi, ww, yw, mw, c);
	}

	/**
	 * Start-up advice that combines the month list from CareerStrongMonth with the career level of
	 * the matching year.
	 */
	public String ThisYearCreate() {
		// 先对月份进行合适的分析
		List<Integer> months = CareerStrongMonth();
		// 再对年运势进行分析
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		// When no yearInfo entry has a matching year, level keeps its Lucky_5 default, so the most
		// favourable text is chosen.
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.career.level;
				break;
			}
		}

		String des = "";
		// Lunar month numbers restart after 12, so a month found later in the scan can have a
		// smaller number; for example months [11, 3] give last 3 below first 11, so nextYear stays
		// 明年 and the text reads 明年3月.
		String nextYear = "明年";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			if (months.size() == 1) {
				des = "今年总体上看，对创业非常有帮助，在" + months.get(0)
						+ "月是最佳创业时机，对创业成功有很大帮助";
			} else {
				// With two or more months, only the first and last in scan order are named; any
				// months in between are left out of the text.
				int temp = months.get(months.size() - 1);
				if (temp >= months.get(0))
					nextYear = "";
				des = "今年总体上看，对创业非常有帮助，在你早一点的话在" + months.get(0)
						+ "月左右便可以创业，晚一点的话在" + nextYear
						+ months.get(months.size() - 1) + "月,"
						+ "所以时间其实不少，所对你创业而言非常有利";
			}
		} else if (level == LuckyLevelType.Lucky_3) {
			if (months.size() == 1) {
				des = "今年总体上看，创业也是一个不错的选择，在" + months.get(0)
						+ "月很适合创业，把握住机会，这样创业有很大机会成功";
			} else {
				int temp = months.get(months.size() - 1);
				if (temp >= months.get(0))
					nextYear = "";
				des = "今年总体上看，创业也是一个不错的选择，你早一点的话在" + months.get(0)
						+ "月左右便可以出来创业，晚一点的话在" + nextYear
						+ months.get(months.size() - 1) + "月,"
						+ "所以时间其实不少，创业成功机会还是不小的";
			}
		} else {
			if (months.size() == 1) {
				des = "今年总体上看，对创业还帮助不大，不建议创业，但是如果非要创业的话，在"
						+ months.get(0) + "月左右是最佳的，因此记得多把握好机会";
			} else {
				int temp = months.get(months.size() - 1);
				if (temp >= months.get(0))
					nextYear = "";
				des = "今年总体上看，对创业还帮助不大，不建议创业，但是如果非要创业的话，" + "早一点在"
						+ months.get(0) + "月便可以进行，晚一点的话在" + nextYear
						+ months.get(months.size() - 1) + "月,不要错失良机";
			}
		}
		System.out.println(des);
		return des;
	}

	// 合适发展事业、创业的月份
	public List<Integer> CareerStrongMonth() {
		// Months are collected in scan order, not sorted, which is what lets the callers compare
		// the first and last entries to detect a wrap into the next year.
		List<Integer> months = new ArrayList<Integer>();
		// 先从具体的月份上看
		Calendar cal = Calendar.getInstance();
		// The scan starts at yearStart, the same date whose year the callers use to look up the
		// level.
		cal.setTime(yearStart);
		// Eleven steps, so eleven consecutive calendar months from yearStart are checked.
		for (int i = 0; i < 11; i++) {
			Lunar lunar = new Lunar(cal.getTime());
			String month = EightUtils.getChineseMonth(
					lunar.getChineseCalendar(), c);
			// The result is decided by the first character of the month string alone; the
			// following call on the second character has its result discarded.
			ShiShengType type = ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(0) + "", true);
			ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(1) + "", true);
			// Only months in the YIN_XING relation to the first character of d are kept, and the
			// number stored is the lunar month, not the calendar month of cal.
			if(type == ShiShengType.YIN_XING){
				months.add(CalUtils.getMonth(lunar.getChineseCalendar()));
			}
			// Steps by one Gregorian month, so each lunar month number is taken from whatever
			// lunar date falls on that step.
			cal.add(Calendar.MONTH, 1);
		}
		System.out.println("事业运势强的月份：");
		for (int i = 0; i < months.size(); i++) {
			System.out.println(months.get(i) + "月");
		}
		return months;
	}

	/**
	 * Promotion advice that follows the same flow as ThisYearCreate but uses PositionStrongMonth
	 * and the position level of the matching year.
	 */
	public String ThisYearPosition() {
		// 先对月份进行合适的分析
		List<Integer> months = PositionStrongMonth();
		// 再对年运势进行分析
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.position.level;
				break;
			}
		}

		String des = "";
		String nextYear = "明年";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			if (months.size() == 1) {
				des = "今年总体上看，有很大的机会升迁，在" + months.get(0)
						+ "机会最大，记得要好好表现自己";
			} else {
				int temp = months.get(months.size() - 1);
				if (temp >= months.get(0))
					nextYear = "";
				des = "今年总体上看，有很大的机会升迁，早一点的话在" + months.get(0)
						+ "月左右便可以升迁，晚一点的话在" + nextYear
						+ months.get(months.size() - 1) + "月,所以时间其实不少，"
						+ "记得要好好工作表现自己";
			}
		} else if (level == LuckyLevelType.Lucky_3) {
			if (months.size() == 1) {
				des = "今年总体上看，升迁的机会还是有的，但是很大程度取决于自身的努力，在" + months.get(0)
						+ "月升迁的机会比较大，要好好把握";
			} else {
				int temp = months.get(months.size() - 1);
				if (temp >= months.get(0))
					nextYear = "";
				des = "今年总体上看，升迁的机会还是有的，但是很大程度取决于自身的努力，你早一点的话在"
						+ months.get(0) + "月有机会升迁，晚一点在" + nextYear
						+ months.get(months.size() - 1) + "月,所以时间其实不少，"
						+ "要好好表现自己";
			}

		} else {
			if (months.size() == 1) {
				des = "今年总体上看，升迁的机会并不大，尽管如此，在" + months.get(0)
						+ "月左右也存在升迁的机会，多多留心";
			} else {
				// In this low-level branch the 明年 prefix is never added, even when the last month
				// number is smaller than the first.
				des = "今年总体上看，升迁的机会并不大，尽管如此，早一点在" + months.get(0)
						+ "月有一些机会，晚一点的话在" + months.get(months.size() - 1)
						+ "月,不要错失良机";
			}
		}
		System.out.println(des);
		return des;
	}

	// 升迁月份
	public List<Integer> PositionStrongMonth() {
		// Same eleven-month scan as CareerStrongMonth, but it keeps the months whose relation is
		// GUAN_SHA instead of YIN_XING.
		List<Integer> months = new ArrayList<Integer>();
		// 先从具体的月份上看
		Calendar cal = Calendar.getInstance();
		cal.setTime(yearStart);
		for (int i = 0; i < 11; i++) {
			Lunar lunar = new Lunar(cal.getTime());
			String month = EightUtils.getChineseMonth(
					lunar.getChineseCalendar(), c);
			ShiShengType type = ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(0) + "", true);
			ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(1) + "", true);
			if(type == ShiShengType.GUAN_SHA){
				months.add(CalUtils.getMonth(lunar.getChineseCalendar()));
			}
			cal.add(Calendar.MONTH, 1);
		}
		System.out.println("升迁运势强的月份：");
		for (int i = 0; i < months.size(); i++) {
			System.out.println(months.get(i) + "月");
		}
		return months;
	}

	/**
	 * Cooperation advice chosen from the character level of the matching year alone.
	 */
	public String WorkWithOtherDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.character.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年与他人合作也是不错的选择，一般来说都能合作愉快，所以不要再犹豫，靠自己单打独斗的时代毕竟已经远去，合作是主流";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年与他人合作也是不错的选择，只要双方都有意愿合作互相宽容，总是能合作的，合作中要注意沟通";
		} else {
			des = "今年与他人合作可能会比较困难点，人际之间的关系不容易处理好，所以如果在选择合作的时候，一定要注意沟通好，也注意互相体谅";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Job-hunting outlook chosen from the career level of the matching year alone, with no month
	 * scan.
	 */
	public String ThisYearFindGoodJobDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.career.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年还是比较容易找到合适的工作的，因此找工作的时候应该充满信心，定能找到合适的";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年还是有机会找到合适的工作，不过这个过程中需要自己主动一点，多花一些心思";
		} else {
			des = "今年受运势影响，在找合适的工作的时候会遇到一些麻烦与障碍，因此要多花一些时间与精力，对工作的要求也可以适当低一些";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Repeats the YIN_XING scan of CareerStrongMonth inline without printing the month list, so
	 * both give the same months for the same inputs.
	 */
	public String ThisMonthFindGoodJob() {
		List<Integer> months = new ArrayList<Integer>();
		// 先从具体的月份上看
		Calendar cal = Calendar.getInstance();
		cal.setTime(yearStart);
		for (int i = 0; i < 11; i++) {
			Lunar lunar = new Lunar(cal.getTime());
			String month = EightUtils.getChineseMonth(
					lunar.getChineseCalendar(), c);
			ShiShengType type = ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(0) + "", true);
			ReUtils.GetShiSheng(d.charAt(0) + "",
					month.charAt(1) + "", true);
			if(type == ShiShengType.YIN_XING){
				months.add(CalUtils.getMonth(lunar.getChineseCalendar()));
			}
			cal.add(Calendar.MONTH, 1);
		}
		String des = "";
		if (months.size() == 1) {
			des = "今年找工作最佳的月份是" + months.get(0) + "月，因此争取在这个月份找到最合适的工作，勿错过良机";
		} else {
			String nextYear = "";
			int temp = months.get(months.size() - 1);
			// The same wrap test as in ThisYearCreate, written the other way round: 明年 is added
			// only when the last month is smaller than the first, e.g. [12, 2] gives 明年2月.
			if (temp < months.get(0))
				nextYear = "明年";
			des = "今年找工作最佳的月份早一点的话，是在" + months.get(0) + "月，晚一点的话是在"
					+ nextYear + months.get(months.size() - 1) + "月，因此时间不算少，要多加努力争取";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Text about meeting helpful people, chosen from the character level of the matching year.
	 */
	public String MeetLuckyPeopleDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.character.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年还是有机会遇上贵人的，特别需要注意自身脾气好一点，则碰上的机会更大";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年不容易遇上贵人，不过也不必灰心，贵人可遇不可求";
		} else {
			des = "今年不容易遇上贵人，因此做事情也需要自己多努力去争取哦";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Combines two levels from the same yearInfo entry, so a year with no match leaves both at
	 * Lucky_5 and yields the smoothest text.
	 */
	public String WorkSmoothlyDes() {
		LuckyLevelType level2 = LuckyLevelType.Lucky_5;// 心理级别
		LuckyLevelType level = LuckyLevelType.Lucky_5;// 工作级别
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level2 = fateTimeInfo.yearInfo[i].desInfo.character.level;
				level = fateTimeInfo.yearInfo[i].desInfo.career.level;
				break;
			}
		}
		String des = "";
		// Unlike the single-level methods, Lucky_3 counts as good here; e.g. character Lucky_3
		// with career Lucky_4 gives the fully smooth text, while character Lucky_3 with a career
		// level outside Lucky_3 to Lucky_5 gives the work-problems-but-good-mood text.
		if ((level2 == LuckyLevelType.Lucky_5
				|| level2 == LuckyLevelType.Lucky_4 || level2 == LuckyLevelType.Lucky_3)) {
			if ((level == LuckyLevelType.Lucky_5
					|| level == LuckyLevelType.Lucky_4 || level == LuckyLevelType.Lucky_3)) {
				des = "今年工作会非常顺利，工作上容易做出成绩，自己心情也比较愉快，很少有烦恼，"
						+ "是工作非常顺利的一年";
			} else {
				des = "今年的工作上虽然有时候会遇到一些问题，所幸你并不在意这些问题，因此心情也是保持愉快的";
			}
		} else {
			if ((level == LuckyLevelType.Lucky_5
					|| level == LuckyLevelType.Lucky_4 || level == LuckyLevelType.Lucky_3)) {
				des = "今年的工作其实还是比较顺利的，但是你心态问题，在一些事情上有时候会感觉到不是太开心，容易主观上夸张工作的不顺利";
			} else {
				des = "今年的工作容易遇上一些麻烦，因此你的心情也容易受影响，"
						+ "整个工作运势上呈现不顺利的态势，需要多加注意";
			}
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Civil-service exam outlook chosen from the career level of the matching year.
	 */
	public String BeOfficerDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.career.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年运势不错，考上公务员还是很有希望的，因此考试需要多加油";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年运势走向一般，如果考公务员，需要多加努力，不能掉以轻心";
		} else {
			des = "今年要考上公务员有一些难度，需要你平常学习更努力一些，这样希望才大一点";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Expansion or investment advice chosen from the position level of the matching year.
	 */
	public String ExtendCompanyDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.position.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年运势非常有利于扩大公司的规模或者投资，因此在有机会的时候不要犹豫，果断出手";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年运势走向一般，对于扩大投资或者扩大事业规模还是谨慎保守一些，不宜动作过大";
		} else {
			des = "今天对于扩大投资或者事业规模而言会比较困难，所以不如多采取一些保守的政策为佳，避免盲目的扩大";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Text about running into scheming people, chosen from the character level of the matching
	 * year.
	 */
	public String MeetBadPeopleDes() {
		LuckyLevelType level = LuckyLevelType.Lucky_5;
		for (int i = 0; i < fateTimeInfo.yearInfo.length; i++) {
			if (fateTimeInfo.yearInfo[i].year == CalUtils.getYear(yearStart)) {
				level = fateTimeInfo.yearInfo[i].desInfo.character.level;
				break;
			}
		}
		String des = "";
		if (level == LuckyLevelType.Lucky_4
				|| level == LuckyLevelType.Lucky_5) {
			des = "今年人缘运势会不错，不至于遇上小人，所以可以放心";
		} else if (level == LuckyLevelType.Lucky_3) {
			des = "今年一般只要与他人和平相处是不会遇上小人的，所以你不必担心";
		} else {
			des = "今年注意与他人相处的时候多考虑他人感受，和睦相处，自然不会惹上小人，否则容易遇上小人";
		}
		System.out.println(des);
		return des;
	}

	/**
	 * Returns one fixed text with no year lookup and, unlike the other methods, prints nothing.
	 */
	public String ImproveCareerDes() {
		String des = "";
		des = "当然工作要顺利事业有成，首先需要要有良好的心态及上进的人生态度，从改运的角度看，工作顺利可以求灵符中的《提升业务符》或者《心愿达成符》，如果是做生意的，其实《生意兴隆符》也是不错的选择，都可以让工作运势更顺利更有成就";
		return des;
	}
}
