/*
 * Builds horoscope records for a sign by day, week, month or year. The public day path reads a
 * bundled record through ParseToday, then adds a lucky-color explanation from a color list that is
 * decoded from a raw resource and cached in colorList. The week, month and year paths download a
 * page from an address built by GetUrl and scrape it with plain string searches. GetCount1 turns a
 * section into a star count by counting image tags, and GetCount2 takes the first paragraph after
 * a label. Star counts on a five-point scale become percentages, and the download methods are
 * meant to run off the main thread.
 */
package predictor.dynamic;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.fate.CalUtils;
import predictor.utilies.Internet;
import predictor.utilies.X;

public class ParseDynamic {

	/**
	 * Shared by every caller and loaded lazily by getColorExplain; it is reloaded only while it is
	 * null or empty.
	 */
	public static List<ColorInfo> colorList;// 幸运色列表

	// 解析每日运势、每周运势、每月运势、每年运势
	public static final int DAY = 0;
	/**
	 * Type codes that GetUrl uses to pick the address path.
	 */
	public static final int WEEK = 1;
	public static final int MONTH = 2;
	public static final int YEAR = 3;

	/**
	 * Builds the day record from bundled data rather than the network: Star names both the raw XML
	 * resource and the Star attribute that ParseToday matches, and the formatted date must equal
	 * the record's Date attribute.
	 */
	public static DayInfo GetDayInfo(String Star, boolean IsFemale, Date date,
			int ColorListRawResourceID, Context c) {
		// The US locale keeps the yyyyMMdd digits plain ASCII, so the string compares equal to the
		// XML attribute text.
		String Date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
		ParseToday p = new ParseToday(Star, Date, c);
		DayInfo dayInfo = p.getDayInfo();
		int month=CalUtils.getMonth(date);
		dayInfo.colorExplain = getColorExplain(dayInfo.luckyColor, IsFemale,
				month, ColorListRawResourceID, c);// 解析幸运色
		return dayInfo;
	}

	/**
	 * 根据幸运色获得解释字符串
	 * 
	 * @param color
	 *            幸运色
	 * @param IsFemale
	 *            是否女性
	 * @param month
	 *            月份
	 * @param colorListResourceID
	 *            存储幸运色列表的原始资源ID[R.raw.xxx]
	 * @param context
	 *            上下文
	 * @return 解释字符串
	 */
	public static String getColorExplain(String color, boolean IsFemale,
			int month, int colorListResourceID, Context context) {
		// December sits with January and February, so the winter group spans the turn of the year.
		int[] Winter = { 1, 2, 12 };
		int[] Spring = { 3, 4, 5 };
		int[] Summer = { 6, 7, 8 };
		int[] Autumn = { 9, 10, 11 };
		// Winter is also the default, so a month outside 1 to 12 (for example 0 or 13) falls
		// through to winter.
		String season = "winter";
		// Each pass checks position i of all four groups, and because the groups are disjoint at
		// most one matches; for example, month 4 matches Spring[1] and gives spring.
		for (int i = 0; i < 3; i++) {
			if (month == Winter[i])
				season = "winter";
			if (month == Spring[i])
				season = "spring";
			if (month == Summer[i])
				season = "summer";
			if (month == Autumn[i])
				season = "autumn";
		}
		// The raw stream goes through X.Decode before ParseColorList reads it, and the result is
		// cached so later calls skip the decode.
		if (colorList == null || colorList.size() == 0) {
			ParseColorList pl = new ParseColorList(X.Decode(
					context.getResources()
							.openRawResource(colorListResourceID), context));
			colorList = pl.GetList();
		}
		// A linear search where the first entry matching both the color text and the season wins;
		// the sex flag only chooses which explanation of that entry is returned.
		for (int i = 0; i < colorList.size(); i++) {
			if (colorList.get(i).Color.equals(color)
					&& colorList.get(i).Season.equals(season)) {
				if (IsFemale)
					return colorList.get(i).Female;
				else
					return colorList.get(i).Male;
			}
		}
		// Fallback text when no entry has this color in this season.
		return "无";
	}

	// 获取星座每日运势,需要在子程序中执行
	@SuppressWarnings("unused")
	private static DayInfo GetDayInfo(String Star, Date date, Context context) {

		// Any failure, such as a missing label that makes indexOf return -1 and a substring throw,
		// is swallowed and gives null.
		try {
			String htmlCode = Internet.GetStringFromServer(
					GetUrl(Star, DAY, date), context);
			if (htmlCode == null)
				return null;

			// Only the first two characters of the paragraph are taken as the index, so text
			// starting "85" gives 85.
			int i_Health = Integer.parseInt(GetCount2(htmlCode, "健康指数")
					.substring(0, 2));
			int i_Bussiness = Integer.parseInt(GetCount2(htmlCode, "商谈指数")
					.substring(0, 2));

			String String_LuckyColor = GetCount2(htmlCode, "幸运颜色");
			int i_LuckyNumber = Integer.parseInt(GetCount2(htmlCode, "幸运数字"));
			String String_Lover = GetCount2(htmlCode, "速配星座");

			DayInfo d = new DayInfo();

			d.star = Star;
			d.date = date;
			d.conclusion = GetCount1(htmlCode, "</div>", "综合运势");
			// The double cast avoids integer division: 3 images give 3.0 / 5 * 100 = 60, where
			// integer math would give 0.
			d.conclusion = (int) ((double) d.conclusion / 5 * 100);

			d.love = GetCount1(htmlCode, "</div>", "爱情运势");
			d.love = (int) ((double) d.love / 5 * 100);

			d.job = GetCount1(htmlCode, "</div>", "工作状况");
			d.job = (int) ((double) d.job / 5 * 100);

			d.money = GetCount1(htmlCode, "</div>", "理财投资");
			d.money = (int) ((double) d.money / 5 * 100);

			d.health = i_Health;
			d.bussiness = i_Bussiness;
			d.luckyColor = String_LuckyColor;
			d.luckyNumber = i_LuckyNumber;
			d.lover = String_Lover;
			// Line breaks are stripped so the explanation is one continuous line.
			d.explain = GetDayExplain(htmlCode);
			d.explain = d.explain.replace("\n", "");
			d.explain = d.explain.replace("\r", "");
			return d;
		} catch (Exception e) {
		}
		return null;
	}

	// 获取星座每周运势,需要在子程序中执行
	@SuppressWarnings("unused")
	public static WeekInfo GetWeekInfo(String Star, Date date, Context context) {
		WeekInfo w = null;
		try {
			String htmlCode = Internet.GetStringFromServer(GetUrl(Star, WEEK,
					null), context);
			if (htmlCode == null)
				return null;

			w = new WeekInfo();

			w.star = Star;
			w.date = date;

			w.conclusion = new Item();
			w.conclusion.number = GetCount1(htmlCode, "</div>", "整体运势");
			w.conclusion.number = (int) ((double) w.conclusion.number / 5 * 100);
			w.conclusion.explain = GetCount2(htmlCode, "整体运势");

			w.goodLove = new Item();
			// Both love items count the images in the same section, so goodLove and badLove always
			// share one rating; only their paragraphs, found by different labels, differ.
			w.goodLove.number = GetCount1(htmlCode, "</em>", "爱情运势");
			w.goodLove.number = (int) ((double) w.goodLove.number / 5 * 100);
			w.goodLove.explain = GetCount2(htmlCode, "有对象");

			w.badLove = new Item();
			w.badLove.number = GetCount1(htmlCode, "</em>", "爱情运势");
			w.badLove.number = (int) ((double) w.badLove.number / 5 * 100);
			w.badLove.explain = GetCount2(htmlCode, "没对象").replace("<br />",
					"");

			w.health = new Item();
			w.health.number = GetCount1(htmlCode, "</div>", "健康运势");
			w.health.number = (int) ((double) w.health.number / 5 * 100);
			w.health.explain = GetCount2(htmlCode, "健康运势");

			w.job = new Item();
			w.job.number = GetCount1(htmlCode, "</div>", "工作学业运");
			w.job.number = (int) ((double) w.job.number / 5 * 100);
			w.job.explain = GetCount2(htmlCode, "工作学业运");

			w.sex = new Item();
			w.sex.number = GetCount1(htmlCode, "</div>", "性欲指数");
			w.sex.number = (int) ((double) w.sex.number / 5 * 100);
			w.sex.explain = GetCount2(htmlCode, "性欲指数");

			// Red-heart and black-plum days come back as a month-day number plus trailing text
			// (see GetWeekGoodBadDay).
			w.goodDay = GetWeekGoodBadDay(htmlCode, "红心日");
			w.badDay = GetWeekGoodBadDay(htmlCode, "黑梅日");
		} catch (Exception e) {
			System.out.println("获取周信息出错");
			e.printStackTrace();
			return null;
		}

		return w;
	}

	// 获取星座每月运势,需要在子程序中执行
	@SuppressWarnings("unused")
	public static MonthInfo GetMonthInfo(String Star, Date date, Context context) {

		try {
			String htmlCode = Internet.GetStringFromServer(GetUrl(Star, MONTH,
					null), context);
			if (htmlCode == null)
				return null;

			MonthInfo m = new MonthInfo();

			m.star = Star;
			m.date = date;

			m.conclusion = new Item();
			m.conclusion.number = GetCount1(htmlCode, "</div>", "整体运势");
			m.conclusion.number = (int) ((double) m.conclusion.number / 5 * 100);
			m.conclusion.explain = GetCount2(htmlCode, "整体运势");

			m.love = new Item();
			m.love.number = GetCount1(htmlCode, "</div>", "爱情运势");
			m.love.number = (int) ((double) m.love.number / 5 * 100);
			m.love.explain = GetCount2(htmlCode, "爱情运势");

			m.money = new Item();
			m.money.number = GetCount1(htmlCode, "</div>", "投资理财运");
			m.money.number = (int) ((double) m.money.number / 5 * 100);
			m.money.explain = GetCount2(htmlCode, "投资理财运");

			return m;
		} catch (Exception e) {
		}
		return null;
	}

	// 获取星座每年运势,需要在子程序中执行
	@SuppressWarnings("unused")
	public static YearInfo GetYearInfo(String Star, Date date, Context context) {

		try {
			String htmlCode = Internet.GetStringFromServer(GetUrl(Star, YEAR,
					null), context);

			YearInfo y = new YearInfo();

			y.conclusion = new Item();
			y.conclusion.number = GetCount1(htmlCode, "</div>", "整体概况");
			y.conclusion.number = (int) ((double) y.conclusion.number / 5 * 100);
			y.conclusion.explain = GetCount2(htmlCode, "整体概况");

			y.love = new Item();
			y.love.number = GetCount1(htmlCode, "</div>", "恋爱婚姻");
			y.love.number = (int) ((double) y.love.number / 5 * 100);
			y.love.explain = GetCount2(htmlCode, "恋爱婚姻");

			y.money = new Item();
			y.money.number = GetCount1(htmlCode, "</div>", "金钱理财");
			y.money.number = (int) ((double) y.money.number / 5 * 100);
			y.money.explain = GetCount2(htmlCode, "金钱理财");

			y.study = new Item();
			y.study.number = GetCount1(htmlCode, "</div>", "功课学业");
			y.study.number = (int) ((double) y.study.number / 5 * 100);
			y.study.explain = GetCount2(htmlCode, "功课学业");

			y.job = new Item();
			y.job.number = GetCount1(htmlCode, "</div>", "工作职场");
			y.job.number = (int) ((double) y.job.number / 5 * 100);
			y.job.explain = GetCount2(htmlCode, "工作职场");

			return y;
		} catch (Exception e) {
		}
		return null;
	}

	// 获取需要进入的url地址
	private static String GetUrl(String Star, int ty, Date date) {
		// Stays null for any type code other than the four constants.
		String Url = null;
		// Only the day type reads date; the other types are called with null.
		if (ty == DAY)
			Url = "http://vip.astro.sina.com.cn/astro/view/" + Star + "/day/"
					+ new SimpleDateFormat("yyyyMMdd").format(date);
		if (ty == WEEK)
			Url = "http://vip.astro.sina.com.cn/astro/view/" + Star + "/weekly/";

		if (ty == MONTH)
			Url = "http://vip.astro.sina.com.cn/astro/view/" + Star
					+ "/monthly/";

		if (ty == YEAR)
			Url = "http://vip.astro.sina.com.cn/astro/view/" + Star + "/year/";
		System.out.println("请求URL：" + Url);
		return Url;
	}

	// 统计区间[s, e]内出现的标签个数
	private static int GetTagCount(String html, String tag, int s, int e) {
		// Counts occurrences of tag that start at or after s and at or before e, without overlap.
		// For example, in "<img a><img b></div>" with s = 0 and e = 14, the matches at 0 and 7
		// count and the result is 2.
		int count = 0;
		int now = s;
		while (now <= e) {
			int index = html.indexOf(tag, now);
			if (index == -1) {
				break;
			}
			// The first match past e is not counted, and moving now beyond it ends the loop.
			if (index <= e) {
				count++;
			}
			now = index + tag.length();
		}
		return count;

	}

	private static int GetNearDivEndTag(String html, String head, int s) {
		return html.indexOf(head, s);
	}

	@SuppressWarnings("unused")
	public static int GetCount1(String src, String head, String mark) {
		// The region runs from the first occurrence of mark to the next head tag, so the rating is
		// the number of <img tags in that section; a repeated label earlier on the page would be
		// the one used.
		int headIndex = src.indexOf(mark);
		int s = headIndex;
		int e = GetNearDivEndTag(src, head, headIndex);
		int count = GetTagCount(src, "<img", s, e);
		return count;
	}

	// <p></p>之间的字段
	public static String GetCount2(String src, String mark) {
		// Returns the text between the first <p> after mark and the following </p>; the +3 skips
		// "<p>". When no closing tag follows, b is -1 and substring throws, which the callers'
		// catch blocks turn into null.
		int markIndex = src.indexOf(mark);
		int a = src.indexOf("<p>", markIndex);
		int b = src.indexOf("</p>", a);
		return src.substring(a + 3, b);
	}

	// 每日的解释
	public static String GetDayExplain(String src) {
		// 22 is the length of the opening div tag searched for here, so the substring starts just
		// after it.
		int a = src.indexOf("<div class=\"lotconts\">");
		int b = src.indexOf("</div>", a);
		return src.substring(a + 22, b);
	}

	// 周解析的红心日和黑梅日
	private static Item GetWeekGoodBadDay(String html, String mark) {
		Item item = new Item();

		// Removes line-break tags and CRLF pairs so the leading digits and the text join cleanly.
		String Md = GetCount2(html, mark).replace("<br />", "").replace(
				"\r\n", "");

		// 周红心、黑梅日
		try {
			// Tries the first four characters as a month-day number such as 1225. If that fails,
			// characters 1 to 3 are used instead, giving a three-digit value such as 315, which
			// WeekInfo.NumberToString shows as month 3, day 15.
			item.number = Integer.parseInt(Md.substring(0, 4));
		} catch (Exception e) {
			item.number = Integer.parseInt(Md.substring(1, 4));
		}
		// The explanation always starts at index 4, whichever parse succeeded.
		item.explain = Md.substring(4);
		return item;
	}
}
