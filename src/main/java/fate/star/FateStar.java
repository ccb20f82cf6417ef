/*
 * Works out which symbolic stars appear in a four-pillar chart given as four stem-branch strings
 * and a lunar date. The constructor splits the pillars into a flat array of single characters and
 * derives calendar numbers through EightUtils. Each star getter picks a key (a stem or branch from
 * one pillar, or the month number), looks it up in parallel tables, and records each matching
 * character's index in that array as a FateStarInfo. getAllStar runs eighteen getters in a fixed
 * order and keeps the non-empty lists. getName separately maps a star type to a display name by
 * parsing a raw resource.
 */
package fate.star;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.fate.EightUtils;

/**
 * 四柱神煞类
 *         <p>说明：这里一共有18个神煞查询，查询时调用getAllStar()方法，返回值为已经存在的神煞
 *         <p>说明2：很多神煞在很多情况下没有拿到数据，所以要及时判空，只把有数据的list加入结果
 */
public class FateStar {
	/**
	 * Each pillar is read as two characters, stem first and branch second; the getters call
	 * charAt(0) and charAt(1) on these strings, so a shorter pillar throws
	 * StringIndexOutOfBoundsException.
	 */
	private String y; // 年
	private String m; // 月
	private String d; // 日
	private String h; // 时
	/**
	 * With two-character pillars, indexes 0/1 are the year stem/branch, 2/3 the month, 4/5 the day
	 * and 6/7 the hour; every reported position is one of these indexes.
	 */
	private String[] fates; // 所有字符数组，由四柱构成
	private int year; // 年
	/**
	 * Used as a 1-based index into the twelve-entry tables of getTDGR and getTYX, so it must lie
	 * in 1..12 or those lookups throw.
	 */
	private int month; // 月
	private int day; // 日
	private int hour; // 小时
	private Date lunar;          //农历日期
	private Context c;    //上下文

	/**
	 * @param lunar 农历日期
	 * @param y 年柱
	 * @param m 月柱
	 * @param d 日柱
	 * @param h 时柱
	 * @param c 上下文
	 */
	public FateStar(Date lunar, String y, String m, String d, String h, Context c) {
		this.lunar = lunar;
		this.c=c;
		this.y = y;
		this.m = m;
		this.d = d;
		this.h = h;
		// Concatenating before splitting keeps the pillar order, so the index of a character also
		// tells which pillar and which half it came from.
		char[] _fates = (y + m + d + h).toCharArray();
		fates = new String[_fates.length];
		for (int i = 0; i < _fates.length; i++) {
			fates[i] = String.valueOf(_fates[i]);
		}

		// The year and month lookups need the Context, while the day and hour lookups use only the
		// date.
		year = EightUtils.getYear(this.lunar,c);
		month = EightUtils.getMonth(this.lunar,c);
		day = EightUtils.getDay(this.lunar);
		hour = EightUtils.getHour(this.lunar);
	}

	/**
	 * 查询所有神煞，有结果的加入list
	 * 
	 * @return 每种存在的神煞各为一个list
	 */
	public List<List<FateStarInfo>> getAllStar() {
		// Lists are appended in call order and empty ones are skipped, so a list's index in the
		// result does not identify its star; callers should read starType from the entries.
		List<List<FateStarInfo>> ls = new ArrayList<>();

		List<FateStarInfo> gjs = getGJS();
		if (!gjs.isEmpty())
			ls.add(gjs);

		List<FateStarInfo> hgx = getHGX();
		if (!hgx.isEmpty())
			ls.add(hgx);

		List<FateStarInfo> hrtx = getHRTX();
		if (!hrtx.isEmpty())
			ls.add(hrtx);

		List<FateStarInfo> js = getJS();
		if (!js.isEmpty())
			ls.add(js);

		List<FateStarInfo> jx = getJX();
		if (!jx.isEmpty())
			ls.add(jx);

		List<FateStarInfo> jy = getJY();
		if (!jy.isEmpty())
			ls.add(jy);

		List<FateStarInfo> kggr = getKGGR();
		if (!kggr.isEmpty())
			ls.add(kggr);

		List<FateStarInfo> le = getLE();
		if (!le.isEmpty())
			ls.add(le);

		List<FateStarInfo> tdgr = getTDGR();
		if (!tdgr.isEmpty())
			ls.add(tdgr);

		List<FateStarInfo> qwth = getQWTH();
		if (!qwth.isEmpty())
			ls.add(qwth);

		List<FateStarInfo> qlth = getQLTH();
		if (!qlth.isEmpty())
			ls.add(qlth);

		List<FateStarInfo> tjgr = getTJGR();
		if (!tjgr.isEmpty())
			ls.add(tjgr);

		List<FateStarInfo> tygr = getTYGR();
		if (!tygr.isEmpty())
			ls.add(tygr);

		List<FateStarInfo> tyx = getTYX();
		if (!tyx.isEmpty())
			ls.add(tyx);

		List<FateStarInfo> wcgr = getWCGR();
		if (!wcgr.isEmpty())
			ls.add(wcgr);

		List<FateStarInfo> xtcg = getXTCG();
		if (!xtcg.isEmpty())
			ls.add(xtcg);

		List<FateStarInfo> ydgr = getYDGR();
		if (!ydgr.isEmpty())
			ls.add(ydgr);

		List<FateStarInfo> ymx = getYMX();
		if (!ymx.isEmpty())
			ls.add(ymx);

		return ls;
	}

	/**
	 * 获取名称
	 * 
	 * @param t 神煞类型
	 * @param resId 对应的资源数据类型的ID
	 * @return 找不到时返回"无"
	 */
	public String getName(FateStarType t, int resId) {
		// Opens and parses the resource again on every call, then returns the name of the first
		// entry whose type equals t.
		List<FateStarExplainInfo> list = new ParseFateStar(c.getResources().
				openRawResource(resId)).GetList();
		for (int i = 0; i < list.size(); i++) {
			if(t.equals(list.get(i).type)){
				return list.get(i).name;
			}
		}
		// Returned when no parsed entry has the given type, including when the list is empty.
		return "无";
	}

	/**
	 * 天德贵人 以月份查
	 * 
	 * @return 天德贵人
	 */
	public List<FateStarInfo> getTDGR() {
		List<FateStarInfo> ls = new ArrayList<>();

		String[] names = new String[] { "丁", "申", "壬", "辛", "亥", "甲", "癸", "寅",
				"丙", "乙", "巳", "庚" };// 按月份排列

		// The table is ordered by month, so for example month 3 selects "壬".
		String name = names[month - 1];

		// Every one of the eight characters is compared, stems and branches alike, so a character
		// that occurs twice yields two entries.
		for (int i = 0; i < fates.length; i++) {
			if (fates[i].equals(name)) {
				FateStarInfo info = new FateStarInfo();
				info.starType = FateStarType.TDGR;
				info.name = name;
				info.position = i;
				ls.add(info);
			}
		}

		return ls;
	}

	/**
	 * 月德贵人 以月支查
	 * 
	 * @return 月德贵人
	 */
	public List<FateStarInfo> getYDGR() {
		List<FateStarInfo> ls = new ArrayList<>();

		// The month branch is the second character of the month pillar.
		String yzgz = String.valueOf(m.charAt(1));// 月支

		String[] months = new String[] { "寅午戌", "申子辰", "亥卯未", "巳酉丑" };

		String[] dizhis = new String[] { "丙", "壬", "甲", "庚" };

		// Each branch occurs in only one of the four groups, so at most one group matches. For
		// example a month branch of 午 falls in group 0, and the stem 丙 is searched for.
		for (int i = 0; i < months.length; i++) {
			String monthName = months[i];
			if (monthName.contains(yzgz)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(dizhis[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.YDGR;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 文昌贵人 以年干、日干查
	 * 
	 * @return 文昌贵人
	 */
	public List<FateStarInfo> getWCGR() {
		List<FateStarInfo> ls = new ArrayList<>();
		String[] yrs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		String[] Branchs = new String[] { "巳", "午", "申", "酉", "申", "酉", "亥",
				"子", "寅", "卯" };

		// Both the year stem and the day stem act as keys. When they differ, two table rows can
		// contribute targets; when they are equal, the OR makes that row count once.
		String yearName = String.valueOf(y.charAt(0));
		String dayName = String.valueOf(d.charAt(0));

		for (int i = 0; i < yrs.length; i++) {
			// For example, a year stem of 甲 and a day stem of 庚 make the code search for both 巳
			// and 亥.
			if (yrs[i].equals(yearName) || yrs[i].equals(dayName)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(Branchs[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.WCGR;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 天乙贵人 以日干查
	 * 
	 * @return 天乙贵人
	 */
	public List<FateStarInfo> getTYGR() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Despite its name, this variable holds the day stem, which is the only key here.
		String yearName = String.valueOf(d.charAt(0));

		String[] yrs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		// Each entry lists two branches, and each one is searched for separately; for example a
		// day stem of 乙 searches for 子 and for 申.
		String[] zhis = new String[] { "丑未", "子申", "亥酉", "亥酉", "丑未",
				"子申", "丑未", "午寅", "卯巳", "卯巳" };

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].equals(yearName)) {
				char[] names = zhis[i].toCharArray();
				for (int j = 0; j < names.length; j++) {
					for (int k = 0; k < fates.length; k++) {
						if (fates[k].equals(String.valueOf(names[j]))) {
							FateStarInfo info = new FateStarInfo();
							info.position = k;
							info.starType = FateStarType.TYGR;
							info.name = fates[k];
							ls.add(info);
						}
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 太极贵人 以日干查时支，命中时固定记在时支位置
	 * 
	 * @return 太极贵人
	 */
	public List<FateStarInfo> getTJGR() {
		List<FateStarInfo> ls = new ArrayList<>();

		String[] yrs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		String[] zhis = new String[] { "子午", "子午", "酉卯", "酉卯", "辰戌丑未",
				"辰戌丑未", "寅亥", "寅亥", "巳申", "巳申" };

		// _month holds the day stem and _day holds the hour branch; only the hour branch is
		// tested, against the list chosen by the day stem.
		String _month = String.valueOf(d.charAt(0));
		String _day = String.valueOf(h.charAt(1)); // 时支

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].equals(_month)) {
				char[] chars = zhis[i].toCharArray();
				for (int j = 0; j < chars.length; j++) {
					if (_day.equals(String.valueOf(chars[j]))) {
						FateStarInfo info = new FateStarInfo();
						// The position is fixed at 7, the hour-branch index. Because each list
						// holds distinct branches and only one stem row matches, at most one entry
						// is produced.
						info.position = 7;
						info.starType = FateStarType.TJGR;
						info.name = _day;
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 金舆 以年干、日干查
	 * 
	 * @return 金舆
	 */
	public List<FateStarInfo> getJY() {
		List<FateStarInfo> ls = new ArrayList<>();

		String[] yrs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		String[] ziwus = new String[] { "辰", "巳", "未", "申", "未", "申", "戌",
				"亥", "丑", "寅" };

		// Keyed like getWCGR: the year stem and the day stem each select a branch from the
		// same-index table, and every occurrence of that branch is recorded.
		String yearName = String.valueOf(y.charAt(0));
		String dayName = String.valueOf(d.charAt(0));

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].equals(yearName) || yrs[i].equals(dayName)) {

				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(ziwus[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.JY;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 将星 以年支、日支查
	 * 
	 * @return 将星
	 */
	public List<FateStarInfo> getJX() {
		List<FateStarInfo> ls = new ArrayList<>();

		// The year branch and the day branch may fall in different groups, which yields two target
		// branches.
		String yearName = String.valueOf(y.charAt(1));
		String dayName = String.valueOf(d.charAt(1));
		String[] yrs = new String[] { "寅午戌", "申子辰", "巳酉丑", "亥卯未" };
		String[] id = new String[] { "午", "子", "酉", "卯" };

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].contains(yearName) || yrs[i].contains(dayName)) {
				for (int j = 0; j < fates.length; j++) {
					// Indexes 1 and 5 are the year branch and the day branch, which are the keys
					// themselves.
					if (fates[j].equals(id[i]) && j != 1 && j != 5)
						// 不计年支和日支本身
					{
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.JX;
						info.name = fates[j];
						ls.add(info);
					}

				}
			}
		}

		return ls;
	}

	/**
	 * 华盖星 以年支查，不计年支本身
	 * 
	 * @return 华盖星
	 */
	public List<FateStarInfo> getHGX() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Only the year branch is a key, and only index 1 is excluded, so a match in the day,
		// month or hour branch still counts.
		String yearName = String.valueOf(y.charAt(1));
		String[] yrs = new String[] { "寅午戌", "申子辰", "巳酉丑", "亥卯未" };
		String[] id = new String[] { "戌", "辰", "丑", "未" };
		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].contains(yearName)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(id[i]) && j != 1) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.HGX;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 驿马星 以年支、日支查
	 * 
	 * @return 驿马星
	 */
	public List<FateStarInfo> getYMX() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Nothing is excluded here; for example a year branch of 子 falls in 申子辰 and makes every 寅
		// in the chart a hit.
		String yearName = String.valueOf(y.charAt(1));
		String dayName = String.valueOf(d.charAt(1));
		String[] yrs = new String[] { "寅午戌", "申子辰", "巳酉丑", "亥卯未" };
		String[] id = new String[] { "申", "寅", "亥", "巳" };

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].contains(yearName) || yrs[i].contains(dayName)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(id[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.YMX;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 魁罡贵人 以日柱查，命中时记在日柱位置
	 * 
	 * @return 魁罡贵人
	 */
	public List<FateStarInfo> getKGGR() {
		List<FateStarInfo> ls = new ArrayList<>();

		// The whole day pillar is compared against four fixed pillars rather than single
		// characters.
		if (d.equals("戊戌") || d.equals("壬辰") || d.equals("庚戌")
				|| d.equals("庚辰")) {
			FateStarInfo info = new FateStarInfo();
			info.starType = FateStarType.KGGR;
			// Index 4 is the day stem, the start of the day pillar; the name stored is the full
			// two-character pillar.
			info.position = 4;
			info.name = d;
			ls.add(info);
		}

		return ls;
	}

	/**
	 * 天医星 以月份查
	 * 
	 * @return 天医星
	 */
	public List<FateStarInfo> getTYX() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Indexed by month - 1, so for example month 1 selects 丑 and month 12 selects 子.
		String[] ziwus = new String[] { "丑", "寅", "卯", "辰", "巳", "午", "未",
				"申", "酉", "戌", "亥", "子" };

		String _month = ziwus[month - 1];

		for (int i = 0; i < fates.length; i++) {
			if (fates[i].equals(_month)) {
				FateStarInfo info = new FateStarInfo();
				info.starType = FateStarType.TYX;
				info.name = fates[i];
				info.position = i;
				ls.add(info);
			}
		}
		return ls;
	}

	/**
	 * 学堂词馆 以日干查
	 * 
	 * @return 学堂词馆
	 */
	public List<FateStarInfo> getXTCG() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Each entry in xr is a stem followed by a branch, and both characters are searched across
		// all eight positions, stems included.
		String[] rzs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		String[] xr = new String[] { "己亥", "己亥", "丙寅", "丙寅", "戊申", "戊申",
				"辛巳", "辛巳", "甲申", "甲申" };

		String dayName = String.valueOf(d.charAt(0));

		for (int i = 0; i < rzs.length; i++) {
			if (rzs[i].equals(dayName)) {
				char[] zhis = xr[i].toCharArray();
				for (int j = 0; j < zhis.length; j++) {
					for (int k = 0; k < fates.length; k++) {
						if (fates[k].equals(String.valueOf(zhis[j]))) {
							FateStarInfo info = new FateStarInfo();
							info.position = k;
							info.starType = FateStarType.XTCG;
							info.name = fates[k];
							ls.add(info);
						}
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 红鸾天喜 以年支查
	 * 
	 * @return 红鸾天喜
	 */
	public List<FateStarInfo> getHRTX() {
		List<FateStarInfo> ls = new ArrayList<>();

		String[] yzs = new String[] { "子", "丑", "寅", "卯", "辰", "巳", "午",
				"未", "申", "酉", "戌", "亥" };

		String[] hrtx = new String[] { "卯酉", "寅申", "丑未", "子午", "亥巳",
				"戌辰", "酉卯", "申寅", "未丑", "午子", "巳亥", "辰戌" };

		// The year branch selects two branches to search for; for example 子 selects 卯 and 酉.
		String yearName = String.valueOf(y.charAt(1));

		for (int i = 0; i < yzs.length; i++) {
			if (yzs[i].equals(yearName)) {
				char[] chars = hrtx[i].toCharArray();
				for (int j = 0; j < chars.length; j++) {
					for (int k = 0; k < fates.length; k++) {
						if (fates[k].equals(String.valueOf(chars[j]))) {
							FateStarInfo info = new FateStarInfo();
							info.position = k;
							info.starType = FateStarType.HRTX;
							info.name = fates[k];

							ls.add(info);
						}
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 羊刃 以日干查
	 * 
	 * @return 羊刃
	 */
	public List<FateStarInfo> getYR() {
		// Uses the day stem as the only key; for example 甲 looks for 卯 and 癸 looks for 亥.
		List<FateStarInfo> ls = new ArrayList<>();

		String[] yrs = new String[] { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛",
				"壬", "癸" };
		String[] ziwus = new String[] { "卯", "寅", "午", "巳", "午", "巳", "酉",
				"申", "子", "亥" };

		String dayName = String.valueOf(d.charAt(0));

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].equals(dayName)) {

				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(ziwus[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.YR;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 劫煞 以年支、日支查
	 *
	 * @return 劫煞
	 */
	public List<FateStarInfo> getJS() {
		List<FateStarInfo> ls = new ArrayList<>();

		String yearName = String.valueOf(y.charAt(1));
		String dayName = String.valueOf(d.charAt(1));

		// The groups here are ordered differently from getJX and getHGX, so the target table
		// follows this order: a year branch of 寅 selects 亥.
		String[] yrs = new String[] { "寅午戌", "亥卯未", "申子辰", "巳酉丑" };
		String[] _times = new String[] { "亥", "申", "巳", "寅" };

		for (int i = 0; i < yrs.length; i++) {
			if (yrs[i].contains(yearName) || yrs[i].contains(dayName)) {
				String zwu = _times[i];
				for (int j = 0; j < fates.length; j++) {
					// Skips any character other than the target and also skips index 1, the year
					// branch.
					if (!fates[j].equals(zwu) || j == 1) // 这里再去掉年地支，这里为第二位
						continue;

					FateStarInfo info = new FateStarInfo();
					info.position = j;
					info.starType = FateStarType.JS;
					info.name = fates[j];
					ls.add(info);
				}

			}
		}

		return ls;
	}

	/**
	 * 墙里桃花 以日支查，不计时支
	 * 
	 * @return 墙里桃花
	 */
	public List<FateStarInfo> getQLTH() {
		List<FateStarInfo> ls = new ArrayList<>();

		// Only the day branch is a key, and index 7 (the hour branch) is never reported.
		String dayzhi = String.valueOf(d.charAt(1)); // 日支

		String[] yuezhus = new String[] { "寅午戌", "亥卯未", "申子辰", "巳酉丑" };
		String[] rzs = new String[] { "卯", "子", "酉", "午" };

		for (int i = 0; i < yuezhus.length; i++) {
			if (yuezhus[i].contains(dayzhi)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(rzs[i]) && j != 7) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.QLTH;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 墙外桃花 以年支、日支查，不计月支和时支
	 *
	 * @return 墙外桃花
	 */
	public List<FateStarInfo> getQWTH() {
		List<FateStarInfo> ls = new ArrayList<>();

		String yearzhi = String.valueOf(y.charAt(1));
		String dayzhi = String.valueOf(d.charAt(1));

		String[] yuezhus = new String[] { "寅午戌", "亥卯未", "申子辰", "巳酉丑" };
		String[] ots = new String[] { "卯", "子", "酉", "午" };

		for (int i = 0; i < yuezhus.length; i++) {
			if (yuezhus[i].contains(yearzhi) || yuezhus[i].contains(dayzhi)) {
				for (int j = 0; j < fates.length; j++) {
					// Indexes 3 and 7 are the month branch and the hour branch, which are not
					// counted for this star.
					if (fates[j].equals(ots[i]) && j != 7 && j != 3) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.QWTH;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	

	/**
	 * 以日支、时支查，取其后第二位地支
	 */
	public List<FateStarInfo> getGJS() {
		List<FateStarInfo> ls = new ArrayList<>();
		String[] yz = new String[] { "子", "丑", "寅", "卯", "辰", "巳", "午", "未",
				"申", "酉", "戌", "亥" };
		String[] gzz = new String[] { "寅", "卯", "辰", "巳", "午", "未", "申", "酉",
				"戌", "亥", "子", "丑" };

		// Each gzz entry is the branch two places after the yz entry at the same index: a day
		// branch of 子 targets 寅, and an hour branch of 亥 targets 丑.
		String _day = String.valueOf(d.charAt(1));
		String _hour = String.valueOf(h.charAt(1));

		for (int i = 0; i < yz.length; i++) {

			if (yz[i].equals(_day) || yz[i].equals(_hour)) {
				for (int j = 0; j < fates.length; j++) {
					if (fates[j].equals(gzz[i])) {
						FateStarInfo info = new FateStarInfo();
						info.position = j;
						info.starType = FateStarType.GJS;
						info.name = fates[j];
						ls.add(info);
					}
				}
			}
		}

		return ls;
	}

	/**
	 * 四柱中三合局三字俱全，且含对应地支时成立
	 * 
	 * @return 位置取该地支在四柱中首次出现处
	 */
	public List<FateStarInfo> getLE() {
		List<FateStarInfo> list = new ArrayList<>();

		String[] yd = new String[] { "寅午戌", "亥卯未", "申子辰", "巳酉丑" };
		String[] zhis = new String[] { "酉", "午", "卯", "子" };

		// contains works on the concatenated string, so a group matches only when all three of its
		// branches and the target branch appear somewhere in the eight characters.
		String fate = y + m + d + h;
		for (int i = 0; i < yd.length; i++) {
			char[] names = yd[i].toCharArray();
			if (fate.contains(String.valueOf(names[0]))
					&& fate.contains(String.valueOf(names[1]))
					&& fate.contains(String.valueOf(names[2]))
					&& fate.contains(zhis[i])) {
				FateStarInfo info = new FateStarInfo();
				// Since each character takes one slot, the string index equals the index in fates;
				// indexOf reports only the first occurrence even if the target appears twice. For
				// example, with 寅, 午 and 戌 present and 酉 at index 5, the position is 5.
				info.position = fate.indexOf(zhis[i]);
				info.starType = FateStarType.LE;
				info.name = zhis[i];
				list.add(info);
			}
		}
		return list;
	}

	public static boolean IsTianYiGuiRen(String yinli, String yueli,
			String riyue, String shichen) {
		return true;
	}

	/**
	 * One hit for one star: name is the matched character, or the whole day pillar for KGGR, and
	 * position is an index into the flat character array; power starts at 0.
	 */
	public static class FateStarInfo {
		public String name;
		public int position; // 在四柱八字中的位置
		public FateStarType starType;
		public int power = 0;
	}
}
