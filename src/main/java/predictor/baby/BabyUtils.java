package predictor.baby;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fate.power.ReUtils;
import fate.power.ShiShengType;
import predictor.fate.CalUtils;
import predictor.fate.EightUtils;
import predictor.times.FateTimeInfo;
import predictor.times.YearInfo;

/**
 * Baby planning from the parents' charts. Dates are birth times as lunar dates (see
 * predictor.LZCalendar.Lunar). A man's children star is the officer (七杀 for sons, 正官 for
 * daughters), a woman's the output star (伤官 for sons, 食神 for daughters).
 */
public class BabyUtils {

	public static class BabyYearInfo {
		public List<Integer> boyYears = new ArrayList<Integer>();
		public List<Integer> girlYears = new ArrayList<Integer>();
	}

	public static class GenderInfo {
		/** 1 for a boy, 0 for a girl. */
		public int gender;
	}

	/**
	 * Whether a child conceived in that lunar month is a boy: the mother's age in the Chinese way
	 * (one at birth) in that year and the month are both odd or both even. gap is the mother's birth
	 * year minus the current year.
	 */
	public static boolean IsBoy(int month, int year, int gap) {
		int age = year - CalUtils.getYear(new Date()) - gap + 1;
		return (age + month) % 2 == 0;
	}

	/** The lunar months of the year in which a boy (isBoy) or a girl is conceived. */
	public static List<Integer> getMonths(int year, int gap, boolean isBoy) {
		List<Integer> months = new ArrayList<Integer>();
		for (int m = 1; m <= 12; m++) {
			if (IsBoy(m, year, gap) == isBoy)
				months.add(m);
		}
		return months;
	}

	/**
	 * The years from startYear to endYear whose luck brings out a parent's son star (boy years)
	 * or daughter star (girl years). Either parent may be null.
	 */
	public static BabyYearInfo getBoyGirlYears(FateTimeInfo male, FateTimeInfo female, int startYear, int endYear) {
		BabyYearInfo ret = new BabyYearInfo();
		addYears(ret, male, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN, startYear, endYear);
		addYears(ret, female, ShiShengType.SHANG_GUAN, ShiShengType.SHI_SHEN, startYear, endYear);
		return ret;
	}

	private static void addYears(BabyYearInfo ret, FateTimeInfo info, ShiShengType boy, ShiShengType girl, int startYear, int endYear) {
		if (info == null || info.yearInfo == null)
			return;
		for (YearInfo y : info.yearInfo) {
			if (y == null || y.year < startYear || y.year > endYear)
				continue;
			if (y.eventList.contains(boy) && !ret.boyYears.contains(y.year))
				ret.boyYears.add(y.year);
			if (y.eventList.contains(girl) && !ret.girlYears.contains(y.year))
				ret.girlYears.add(y.year);
		}
	}

	public static GenderInfo getMaleFirstBabyGender(Date lunar) {
		return firstGender(lunar, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN);
	}

	public static GenderInfo getFemaleFirstBabyGender(Date lunar) {
		return firstGender(lunar, ShiShengType.SHANG_GUAN, ShiShengType.SHI_SHEN);
	}

	/**
	 * The hour pillar is the children's palace: its stem as the son or daughter star decides;
	 * otherwise a yang hour branch gives a boy.
	 */
	private static GenderInfo firstGender(Date lunar, ShiShengType boy, ShiShengType girl) {
		String day = EightUtils.getChineseDay(lunar);
		String hour = EightUtils.getChineseHour(lunar);
		ShiShengType type = ReUtils.GetShiSheng(day.substring(0, 1), hour.substring(0, 1));
		GenderInfo info = new GenderInfo();
		if (type == boy)
			info.gender = 1;
		else if (type == girl)
			info.gender = 0;
		else
			info.gender = ReUtils.IsPositive(hour.substring(1, 2)) ? 1 : 0;
		return info;
	}

	/** The mother's reading when her birth time is known, else the father's; 1 for a boy. */
	public static int getFirstBabyGender(Date male, Date female) {
		if (female != null)
			return getFemaleFirstBabyGender(female).gender;
		return male == null ? 0 : getMaleFirstBabyGender(male).gender;
	}

	/**
	 * The number of sons of a chart: the stage (长生十二宫) of the son star's stem at the hour
	 * branch, looked up in the stage table gong12Id, gives the count in the table countId.
	 */
	public static int getChildren(Date lunar, boolean isMale, int gong12Id, int countId, Context context) {
		String day = EightUtils.getChineseDay(lunar);
		String hour = EightUtils.getChineseHour(lunar);
		String star = ReUtils.GetTianGanDiZhi(day.substring(0, 1), isMale ? ShiShengType.PIAN_GUAN : ShiShengType.SHANG_GUAN);
		String name = star + hour.substring(1, 2);
		String stage = null;
		for (Gong12Info info : read(gong12Id, context)) {
			if (name.equals(info.Name))
				stage = info.Type;
		}
		for (Gong12Info info : read(countId, context)) {
			if (info.Type != null && info.Type.equals(stage))
				return info.Count;
		}
		return 0;
	}

	/** For a couple, the larger count of the two; either birth time may be null. */
	public static int getChildren(Date male, Date female, int gong12Id, int countId, Context context) {
		int m = male == null ? 0 : getChildren(male, true, gong12Id, countId, context);
		int f = female == null ? 0 : getChildren(female, false, gong12Id, countId, context);
		return Math.max(m, f);
	}

	private static List<Gong12Info> read(int resId, Context context) {
		try {
			InputStream is = context.getResources().openRawResource(resId);
			List<Gong12Info> list = new ParseGong12(is).GetList();
			is.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Gong12Info>();
		}
	}
}
