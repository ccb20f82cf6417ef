/*
 * Scores how strong the day stem of a four-pillar chart is, returning a signed integer. The
 * constructor makes sure two static weight tables are filled and stores the four pillars, each
 * read as a stem character followed by a branch character. getStrongWeak weights every heavenly
 * stem by a month-dependent factor from TianGanData. It weights every hidden stem of each branch,
 * as listed by getCangGan, by a factor from CangGanData keyed on month, hidden stem and branch,
 * and sums all weights per element. The five totals are then split into the day stem's own side
 * and the opposing side, and the rounded difference is returned.
 */
package fate.power;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import predictor.utilies.ConstantData;

public class FateStrongWeak
{
	// 天干各个月份的Power值
	public static Map<String, Double> TianGanData = new HashMap<>();

	// 藏干各个月份的Power值
	public static Map<String, Double> CangGanData = new HashMap<>();

	// 年月日时
	public String chineseYear;
	public String chineseMonth;
	public String chineseDay;
	public String chineseHour;

	public FateStrongWeak(String chineseYear, String chineseMonth, String chineseDay, String chineseHour)
	{
		// Only touches the static maps, but it must run before any lookup, since getTianGanPower
		// cannot cope with an empty TianGanData.
		InitData();
		this.chineseYear = chineseYear;
		this.chineseMonth = chineseMonth;
		this.chineseDay = chineseDay;
		this.chineseHour = chineseHour;
	}

	/**
	 * 日主身弱身强
	 * 
	 * @return 自党与异党之差取整，正为身强，负为身弱
	 */
	public int getStrongWeak()
	{
		// Four stems in year, month, day, hour order; the day stem itself is also counted toward
		// its own element's total.
		String tianGan = String.valueOf(chineseYear.charAt(0)) + String.valueOf(chineseMonth.charAt(0))
				+ String.valueOf(chineseDay.charAt(0)) + String.valueOf(chineseHour.charAt(0));
		String diZhi = String.valueOf(chineseYear.charAt(1)) + String.valueOf(chineseMonth.charAt(1))
				+ String.valueOf(chineseDay.charAt(1)) + String.valueOf(chineseHour.charAt(1));

		// Running totals shared by both loops; a type matching none of the five cases adds
		// nothing.
		double ownWood = 0, ownWater = 0, ownGolden = 0, ownFire = 0, ownEarth = 0;
		for (int i = 0; i < tianGan.length(); i++)
		{
			// The weight depends on the month pillar's branch, not on which pillar the stem sits
			// in: with a month branch of 寅, a 丙 in any pillar adds 1.2 to whichever total
			// ReUtils.GetElementType assigns it.
			double power = getTianGanPower(String.valueOf(tianGan.charAt(i)));
			ElementType type = ReUtils.GetElementType(String.valueOf(tianGan.charAt(i)));
			switch (type)
			{
			case WOOD:
				ownWood += power;
				break;
			case WATER:
				ownWater += power;
				break;
			case GOLDEN:
				ownGolden += power;
				break;
			case FIRE:
				ownFire += power;
				break;
			case EARTH:
				ownEarth += power;
				break;
			default:
				break;
			}
		}

		// Branches contribute only through their hidden stems, so a branch listed with three
		// hidden stems adds three separately weighted amounts.
		for (int i = 0; i < diZhi.length(); i++)
		{
			// getCangGan returns null for a character not found in ConstantData.DI_ZI, and
			// cangGan.length() below then throws NullPointerException.
			String cangGan = getCangGan(String.valueOf(diZhi.charAt(i)));
			for (int j = 0; j < cangGan.length(); j++)
			{
				// Unlike the stem lookup, a missing key yields 0.0 here instead of failing.
				double power = getCangGanPower(String.valueOf(cangGan.charAt(j)), String.valueOf(diZhi.charAt(i)));
				ElementType type = ReUtils.GetElementType(String.valueOf(cangGan.charAt(j)));
				switch (type)
				{
				case WOOD:
					ownWood += power;
					break;
				case WATER:
					ownWater += power;
					break;
				case GOLDEN:
					ownGolden += power;
					break;
				case FIRE:
					ownFire += power;
					break;
				case EARTH:
					ownEarth += power;
					break;
				default:
					break;
				}
			}
		}

		// For each of the five day-stem elements, the two sums together take every total exactly
		// once, so friend plus enemy equals the sum of all five totals.
		double friendPower = getFriendPower(ownGolden, ownWood, ownWater, ownFire, ownEarth);
		double enemyPower = getEnemyPower(ownGolden, ownWood, ownWater, ownFire, ownEarth);
		// Diagnostic output written to standard output on every call.
		System.out.println("日主：" + chineseDay.charAt(0) + "-->"
				+ ReUtils.GetElementType(String.valueOf(chineseDay.charAt(0))));
		System.out.println("金：" + ownGolden);
		System.out.println("水：" + ownWater);
		System.out.println("木：" + ownWood);
		System.out.println("火：" + ownFire);
		System.out.println("土：" + ownEarth);
		System.out.println("自党：" + friendPower);
		System.out.println("异党：" + enemyPower);

		// Positive means the day stem's own side outweighs the rest.
		double strongWeak = friendPower - enemyPower;
		// GetInt rounds half away from zero, so any difference strictly between -0.5 and 0.5
		// rounds to 0.
		int result = GetInt(strongWeak);
		// Forces a nonzero difference away from 0: e.g. friend 5.3 and enemy 5.1 give 0.2, which
		// rounds to 0 and is then set to 1. Only an exact 0.0 difference returns 0.
		if (result == 0)
		{
			if (strongWeak > -1 && strongWeak < 0) result = -1;
			if (strongWeak > 0 && strongWeak < 1) result = 1;
		}
		return result;
	}

	/**
	 * 本党：日主五行与生日主的五行之和
	 * 
	 * @param ownGolden 金
	 * @param ownWood 木
	 * @param ownWater 水
	 * @param ownFire 火
	 * @param ownEarth 土
	 * @return 本党力量
	 */
	public double getFriendPower(double ownGolden, double ownWood, double ownWater, double ownFire, double ownEarth)
	{
		// The day stem's element picks the two totals forming the own side; e.g. WOOD sums wood
		// and water. If the type matches none of the five cases, 0.0 is returned.
		ElementType type = ReUtils.GetElementType(String.valueOf(chineseDay.charAt(0)));
		double result = 0.0;
		switch (type)
		{
		case WOOD:
			result = ownWood + ownWater;
			break;
		case WATER:
			result = ownGolden + ownWater;
			break;
		case GOLDEN:
			result = ownGolden + ownEarth;
			break;
		case FIRE:
			result = ownFire + ownWood;
			break;
		case EARTH:
			result = ownEarth + ownFire;
			break;
		}
		return result;
	}

	/**
	 * 异党：其余三种五行之和
	 * 
	 * @param ownGolden 金
	 * @param ownWood 木
	 * @param ownWater 水
	 * @param ownFire 火
	 * @param ownEarth 土
	 * @return 异党力量
	 */
	public double getEnemyPower(double ownGolden, double ownWood, double ownWater, double ownFire, double ownEarth)
	{
		// For each day-stem element this sums exactly the three totals that getFriendPower leaves
		// out; e.g. WOOD sums golden, fire and earth.
		ElementType type = ReUtils.GetElementType(String.valueOf(chineseDay.charAt(0)));
		double result = 0.0;
		switch (type)
		{
		case WOOD:
			result = ownGolden + ownFire + ownEarth;
			break;
		case WATER:
			result = ownWood + ownFire + ownEarth;
			break;
		case GOLDEN:
			result = ownWood + ownWater + ownFire;
			break;
		case FIRE:
			result = ownGolden + ownWater + ownEarth;
			break;
		case EARTH:
			result = ownGolden + ownWood + ownWater;
			break;

		}
		return result;
	}

	/**
	 * Builds the key from the month pillar's branch, e.g. month "x寅" and stem "乙" give "寅月乙" and
	 * 1.14. An absent key makes get return null, and unboxing it to double throws
	 * NullPointerException.
	 */
	public double getTianGanPower(String tianGan)
	{
		String key = String.valueOf(chineseMonth.charAt(1)) + "月" + tianGan;
		return TianGanData.get(key);
	}

	/**
	 * Key example: month branch 卯, hidden stem 乙, branch 卯 give "卯月乙卯" and 1.2. Absent keys give
	 * 0.0.
	 */
	public double getCangGanPower(String cangGan, String diZhi)
	{
		String key = String.valueOf(chineseMonth.charAt(1)) + "月" + cangGan + diZhi;
		if (CangGanData.containsKey(key)) return CangGanData.get(key);
		return 0.0;
	}

	/**
	 * Finds diZhi in ConstantData.DI_ZI and returns the string at the same index, so the twelve
	 * strings below must follow that array's order. Each string lists the hidden stems of one
	 * branch, and getStrongWeak weights them one character at a time.
	 */
	public static String getCangGan(String diZhi)
	{
		String[] cangGan =
		{ "癸", "癸辛己", "甲丙", "乙", "乙戊癸", "庚丙", "丁", "丁乙己", "庚壬", "辛", "辛丁戊", "甲壬" };
		for (int i = 0; i < ConstantData.DI_ZI.length; i++)
		{
			if (ConstantData.DI_ZI[i].equals(diZhi))
			{
				return cangGan[i];
			}
		}
		// No match returns null; the caller does not check for it.
		return null;
	}

	/**
	 * new BigDecimal(double) keeps the double's exact binary value, and ROUND_HALF_UP then rounds
	 * halves away from zero: 2.5 gives 3, -2.5 gives -3 and 0.4 gives 0.
	 */
	public int GetInt(double val)
	{
		BigDecimal bg = new BigDecimal(val);
		// A scale-0 BigDecimal prints as a plain integer string, which parseInt accepts; a value
		// outside int range makes parseInt throw NumberFormatException.
		return Integer.parseInt(bg.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
	}

	/**
	 * Fills each static map only while it is empty, so the first construction loads the data and
	 * later constructions skip every put.
	 */
	public void InitData()
	{
		// Checking the size means a map already holding any entry is left as is, even if it is
		// incomplete.
		if (TianGanData.size() == 0)
		{
			// 120 entries follow: the same ten stems for each of twelve month branches. A
			// month-pillar branch or a stem outside these makes getTianGanPower throw.
			TianGanData.put("寅月甲", 1.14);
			TianGanData.put("寅月乙", 1.14);
			TianGanData.put("寅月丙", 1.2);
			TianGanData.put("寅月丁", 1.2);
			TianGanData.put("寅月戊", 1.06);
			TianGanData.put("寅月己", 1.06);
			TianGanData.put("寅月庚", 1.0);
			TianGanData.put("寅月辛", 1.0);
			TianGanData.put("寅月壬", 1.0);
			TianGanData.put("寅月癸", 1.0);

			// Same ten stems as the 寅 block; only the weights change with the month branch.
			TianGanData.put("卯月甲", 1.2);
			TianGanData.put("卯月乙", 1.2);
			TianGanData.put("卯月丙", 1.2);
			TianGanData.put("卯月丁", 1.0);
			TianGanData.put("卯月戊", 1.0);
			TianGanData.put("卯月己", 1.0);
			TianGanData.put("卯月庚", 1.0);
			TianGanData.put("卯月辛", 1.0);
			TianGanData.put("卯月壬", 1.0);
			TianGanData.put("卯月癸", 1.0);

			TianGanData.put("辰月甲", 1.1);
			TianGanData.put("辰月乙", 1.1);
			TianGanData.put("辰月丙", 1.06);
			TianGanData.put("辰月丁", 1.06);
			TianGanData.put("辰月戊", 1.1);
			TianGanData.put("辰月己", 1.1);
			TianGanData.put("辰月庚", 1.1);
			TianGanData.put("辰月辛", 1.1);
			TianGanData.put("辰月壬", 1.04);
			TianGanData.put("辰月癸", 1.04);

			TianGanData.put("巳月甲", 1.0);
			TianGanData.put("巳月乙", 1.0);
			TianGanData.put("巳月丙", 1.14);
			TianGanData.put("巳月丁", 1.14);
			TianGanData.put("巳月戊", 1.14);
			TianGanData.put("巳月己", 1.14);
			TianGanData.put("巳月庚", 1.06);
			TianGanData.put("巳月辛", 1.06);
			TianGanData.put("巳月壬", 1.06);
			TianGanData.put("巳月癸", 1.06);

			TianGanData.put("午月甲", 1.0);
			TianGanData.put("午月乙", 1.0);
			TianGanData.put("午月丙", 1.2);
			TianGanData.put("午月丁", 1.2);
			TianGanData.put("午月戊", 1.2);
			TianGanData.put("午月己", 1.2);
			TianGanData.put("午月庚", 1.0);
			TianGanData.put("午月辛", 1.0);
			TianGanData.put("午月壬", 1.0);
			TianGanData.put("午月癸", 1.0);

			TianGanData.put("未月甲", 1.04);
			TianGanData.put("未月乙", 1.04);
			TianGanData.put("未月丙", 1.1);
			TianGanData.put("未月丁", 1.1);
			TianGanData.put("未月戊", 1.16);
			TianGanData.put("未月己", 1.16);
			TianGanData.put("未月庚", 1.1);
			TianGanData.put("未月辛", 1.1);
			TianGanData.put("未月壬", 1.0);
			TianGanData.put("未月癸", 1.0);

			TianGanData.put("申月甲", 1.06);
			TianGanData.put("申月乙", 1.06);
			TianGanData.put("申月丙", 1.0);
			TianGanData.put("申月丁", 1.0);
			TianGanData.put("申月戊", 1.0);
			TianGanData.put("申月己", 1.0);
			TianGanData.put("申月庚", 1.14);
			TianGanData.put("申月辛", 1.14);
			TianGanData.put("申月壬", 1.2);
			TianGanData.put("申月癸", 1.2);

			TianGanData.put("酉月甲", 1.0);
			TianGanData.put("酉月乙", 1.0);
			TianGanData.put("酉月丙", 1.0);
			TianGanData.put("酉月丁", 1.0);
			TianGanData.put("酉月戊", 1.0);
			TianGanData.put("酉月己", 1.0);
			TianGanData.put("酉月庚", 1.2);
			TianGanData.put("酉月辛", 1.2);
			TianGanData.put("酉月壬", 1.2);
			TianGanData.put("酉月癸", 1.2);

			TianGanData.put("戌月甲", 1.0);
			TianGanData.put("戌月乙", 1.0);
			TianGanData.put("戌月丙", 1.04);
			TianGanData.put("戌月丁", 1.04);
			TianGanData.put("戌月戊", 1.14);
			TianGanData.put("戌月己", 1.14);
			TianGanData.put("戌月庚", 1.16);
			TianGanData.put("戌月辛", 1.16);
			TianGanData.put("戌月壬", 1.06);
			TianGanData.put("戌月癸", 1.06);

			TianGanData.put("亥月甲", 1.2);
			TianGanData.put("亥月乙", 1.2);
			TianGanData.put("亥月丙", 1.0);
			TianGanData.put("亥月丁", 1.0);
			TianGanData.put("亥月戊", 1.0);
			TianGanData.put("亥月己", 1.0);
			TianGanData.put("亥月庚", 1.0);
			TianGanData.put("亥月辛", 1.0);
			TianGanData.put("亥月壬", 1.14);
			TianGanData.put("亥月癸", 1.14);

			// 子 and 丑 months follow the same pattern; their keys complete the twelve month
			// branches.
			TianGanData.put("子月甲", 1.2);
			TianGanData.put("子月乙", 1.2);
			TianGanData.put("子月丙", 1.0);
			TianGanData.put("子月丁", 1.0);
			TianGanData.put("子月戊", 1.0);
			TianGanData.put("子月己", 1.0);
			TianGanData.put("子月庚", 1.0);
			TianGanData.put("子月辛", 1.0);
			TianGanData.put("子月壬", 1.2);
			TianGanData.put("子月癸", 1.2);

			TianGanData.put("丑月甲", 1.06);
			TianGanData.put("丑月乙", 1.06);
			TianGanData.put("丑月丙", 1.0);
			TianGanData.put("丑月丁", 1.0);
			TianGanData.put("丑月戊", 1.1);
			TianGanData.put("丑月己", 1.0);
			TianGanData.put("丑月庚", 1.14);
			TianGanData.put("丑月辛", 1.14);
			TianGanData.put("丑月壬", 1.1);
			TianGanData.put("丑月癸", 1.1);
		}

		// Checked separately from TianGanData, so each table is loaded independently of the other.
		if (CangGanData.size() == 0)
		{
			// Each month block holds 24 keys, one for each (hidden stem, branch) pair that
			// getCangGan's strings produce. 子 holds only 癸, so it gets this single entry before
			// the other 23.
			CangGanData.put("寅月癸子", 1.0);

			CangGanData.put("寅月癸丑", 0.3);
			CangGanData.put("寅月辛丑", 0.2);
			CangGanData.put("寅月己丑", 0.53);
			CangGanData.put("寅月丙寅", 0.36);
			CangGanData.put("寅月甲寅", 0.798);
			CangGanData.put("寅月乙卯", 1.14);
			CangGanData.put("寅月乙辰", 0.342);
			CangGanData.put("寅月癸辰", 0.2);
			CangGanData.put("寅月戊辰", 0.53);
			CangGanData.put("寅月庚巳", 0.3);
			CangGanData.put("寅月丙巳", 0.84);
			CangGanData.put("寅月丁午", 1.2);
			CangGanData.put("寅月丁未", 0.36);
			CangGanData.put("寅月乙未", 0.228);
			CangGanData.put("寅月己未", 0.53);
			CangGanData.put("寅月壬申", 0.3);
			CangGanData.put("寅月庚申", 0.7);
			CangGanData.put("寅月辛酉", 1.0);
			CangGanData.put("寅月辛戌", 0.3);
			CangGanData.put("寅月丁戌", 0.24);
			CangGanData.put("寅月戊戌", 0.53);
			CangGanData.put("寅月甲亥", 0.342);
			CangGanData.put("寅月壬亥", 0.7);

			// Same 24 keys as the 寅 block; only the weights differ, since getCangGanPower varies
			// them by month branch.
			CangGanData.put("卯月癸子", 1.0);

			CangGanData.put("卯月癸丑", 0.3);
			CangGanData.put("卯月辛丑", 0.2);
			CangGanData.put("卯月己丑", 0.5);
			CangGanData.put("卯月丙寅", 0.36);
			CangGanData.put("卯月甲寅", 0.84);
			CangGanData.put("卯月乙卯", 1.2);
			CangGanData.put("卯月乙辰", 0.36);
			CangGanData.put("卯月癸辰", 0.2);
			CangGanData.put("卯月戊辰", 0.5);
			CangGanData.put("卯月庚巳", 0.3);
			CangGanData.put("卯月丙巳", 0.84);
			CangGanData.put("卯月丁午", 1.2);
			CangGanData.put("卯月丁未", 0.36);
			CangGanData.put("卯月乙未", 0.24);
			CangGanData.put("卯月己未", 0.5);
			CangGanData.put("卯月壬申", 0.3);
			CangGanData.put("卯月庚申", 0.7);
			CangGanData.put("卯月辛酉", 1.0);
			CangGanData.put("卯月辛戌", 0.3);
			CangGanData.put("卯月丁戌", 0.24);
			CangGanData.put("卯月戊戌", 0.5);
			CangGanData.put("卯月甲亥", 0.36);
			CangGanData.put("卯月壬亥", 0.7);

			// Keys not listed here would make getCangGanPower return 0.0 silently, so any new
			// hidden stem added to getCangGan needs an entry in every month block.
			CangGanData.put("辰月癸子", 1.04);

			CangGanData.put("辰月癸丑", 0.312);
			CangGanData.put("辰月辛丑", 0.23);
			CangGanData.put("辰月己丑", 0.55);
			CangGanData.put("辰月丙寅", 0.318);
			CangGanData.put("辰月甲寅", 0.77);
			CangGanData.put("辰月乙卯", 1.1);
			CangGanData.put("辰月乙辰", 0.33);
			CangGanData.put("辰月癸辰", 0.208);
			CangGanData.put("辰月戊辰", 0.55);
			CangGanData.put("辰月庚巳", 0.33);
			CangGanData.put("辰月丙巳", 0.742);
			CangGanData.put("辰月丁午", 1.06);
			CangGanData.put("辰月丁未", 0.318);
			CangGanData.put("辰月乙未", 0.22);
			CangGanData.put("辰月己未", 0.55);
			CangGanData.put("辰月壬申", 0.312);
			CangGanData.put("辰月庚申", 0.77);
			CangGanData.put("辰月辛酉", 1.1);
			CangGanData.put("辰月辛戌", 0.33);
			CangGanData.put("辰月丁戌", 0.212);
			CangGanData.put("辰月戊戌", 0.55);
			CangGanData.put("辰月甲亥", 0.33);
			CangGanData.put("辰月壬亥", 0.728);

			CangGanData.put("巳月癸子", 1.06);

			CangGanData.put("巳月癸丑", 0.318);
			CangGanData.put("巳月辛丑", 0.212);
			CangGanData.put("巳月己丑", 0.57);
			CangGanData.put("巳月丙寅", 0.342);
			CangGanData.put("巳月甲寅", 0.7);
			CangGanData.put("巳月乙卯", 1.0);
			CangGanData.put("巳月乙辰", 0.3);
			CangGanData.put("巳月癸辰", 0.2);
			CangGanData.put("巳月戊辰", 0.6);
			CangGanData.put("巳月庚巳", 0.3);
			CangGanData.put("巳月丙巳", 0.84);
			CangGanData.put("巳月丁午", 1.14);
			CangGanData.put("巳月丁未", 0.342);
			CangGanData.put("巳月乙未", 0.2);
			CangGanData.put("巳月己未", 0.57);
			CangGanData.put("巳月壬申", 0.318);
			CangGanData.put("巳月庚申", 0.742);
			CangGanData.put("巳月辛酉", 1.06);
			CangGanData.put("巳月辛戌", 0.318);
			CangGanData.put("巳月丁戌", 0.228);
			CangGanData.put("巳月戊戌", 0.5);
			CangGanData.put("巳月甲亥", 0.3);
			CangGanData.put("巳月壬亥", 0.742);

			CangGanData.put("午月癸子", 1.0);

			CangGanData.put("午月癸丑", 0.3);
			CangGanData.put("午月辛丑", 0.2);
			CangGanData.put("午月己丑", 0.6);
			CangGanData.put("午月丙寅", 0.36);
			CangGanData.put("午月甲寅", 0.7);
			CangGanData.put("午月乙卯", 1.0);
			CangGanData.put("午月乙辰", 0.3);
			CangGanData.put("午月癸辰", 0.2);
			CangGanData.put("午月戊辰", 0.6);
			CangGanData.put("午月庚巳", 0.3);
			CangGanData.put("午月丙巳", 0.84);
			CangGanData.put("午月丁午", 1.2);
			CangGanData.put("午月丁未", 0.36);
			CangGanData.put("午月乙未", 0.2);
			CangGanData.put("午月己未", 0.6);
			CangGanData.put("午月壬申", 0.3);
			CangGanData.put("午月庚申", 0.7);
			CangGanData.put("午月辛酉", 1.0);
			CangGanData.put("午月辛戌", 0.3);
			CangGanData.put("午月丁戌", 0.24);
			CangGanData.put("午月戊戌", 0.6);
			CangGanData.put("午月甲亥", 0.3);
			CangGanData.put("午月壬亥", 0.7);

			CangGanData.put("未月癸子", 1.0);

			CangGanData.put("未月癸丑", 0.3);
			CangGanData.put("未月辛丑", 0.22);
			CangGanData.put("未月己丑", 0.58);
			CangGanData.put("未月丙寅", 0.33);
			CangGanData.put("未月甲寅", 0.728);
			CangGanData.put("未月乙卯", 1.04);
			CangGanData.put("未月乙辰", 0.312);
			CangGanData.put("未月癸辰", 0.2);
			CangGanData.put("未月戊辰", 0.58);
			CangGanData.put("未月庚巳", 0.33);
			CangGanData.put("未月丙巳", 0.798);
			CangGanData.put("未月丁午", 1.1);
			CangGanData.put("未月丁未", 0.33);
			CangGanData.put("未月乙未", 0.208);
			CangGanData.put("未月己未", 0.58);
			CangGanData.put("未月壬申", 0.3);
			CangGanData.put("未月庚申", 0.77);
			CangGanData.put("未月辛酉", 1.1);
			CangGanData.put("未月辛戌", 0.33);
			CangGanData.put("未月丁戌", 0.22);
			CangGanData.put("未月戊戌", 0.58);
			CangGanData.put("未月甲亥", 0.312);
			CangGanData.put("未月壬亥", 0.7);

			// The 申 month block follows, with the same key layout.
			CangGanData.put("申月癸子", 1.2);

			CangGanData.put("申月癸丑", 0.36);
			CangGanData.put("申月辛丑", 0.228);
			CangGanData.put("申月己丑", 0.5);
			CangGanData.put("申月丙寅", 0.3);
			CangGanData.put("申月甲寅", 0.742);
			CangGanData.put("申月乙卯", 1.06);
			CangGanData.put("申月乙辰", 0.318);
			CangGanData.put("申月癸辰", 0.24);
			CangGanData.put("申月戊辰", 0.5);
			CangGanData.put("申月庚巳", 0.342);
			CangGanData.put("申月丙巳", 0.7);
			CangGanData.put("申月丁午", 1.0);
			CangGanData.put("申月丁未", 0.3);
			CangGanData.put("申月乙未", 0.212);
			CangGanData.put("申月己未", 0.5);
			CangGanData.put("申月壬申", 0.36);
			CangGanData.put("申月庚申", 0.798);
			CangGanData.put("申月辛酉", 1.14);
			CangGanData.put("申月辛戌", 0.342);
			CangGanData.put("申月丁戌", 0.2);
			CangGanData.put("申月戊戌", 0.5);
			CangGanData.put("申月甲亥", 0.318);
			CangGanData.put("申月壬亥", 0.84);

			CangGanData.put("酉月癸子", 1.2);

			CangGanData.put("酉月癸丑", 0.36);
			CangGanData.put("酉月辛丑", 0.248);
			CangGanData.put("酉月己丑", 0.5);
			CangGanData.put("酉月丙寅", 0.3);
			CangGanData.put("酉月甲寅", 0.7);
			CangGanData.put("酉月乙卯", 1.0);
			CangGanData.put("酉月乙辰", 0.3);
			CangGanData.put("酉月癸辰", 0.24);
			CangGanData.put("酉月戊辰", 0.5);
			CangGanData.put("酉月庚巳", 0.36);
			CangGanData.put("酉月丙巳", 0.7);
			CangGanData.put("酉月丁午", 1.0);
			CangGanData.put("酉月丁未", 0.3);
			CangGanData.put("酉月乙未", 0.2);
			CangGanData.put("酉月己未", 0.5);
			CangGanData.put("酉月壬申", 0.36);
			CangGanData.put("酉月庚申", 0.84);
			CangGanData.put("酉月辛酉", 1.2);
			CangGanData.put("酉月辛戌", 0.36);
			CangGanData.put("酉月丁戌", 0.2);
			CangGanData.put("酉月戊戌", 0.5);
			CangGanData.put("酉月甲亥", 0.3);
			CangGanData.put("酉月壬亥", 0.84);

			CangGanData.put("戌月癸子", 1.06);

			CangGanData.put("戌月癸丑", 0.318);
			CangGanData.put("戌月辛丑", 0.232);
			CangGanData.put("戌月己丑", 0.57);
			CangGanData.put("戌月丙寅", 0.342);
			CangGanData.put("戌月甲寅", 0.7);
			CangGanData.put("戌月乙卯", 1.0);
			CangGanData.put("戌月乙辰", 0.3);
			CangGanData.put("戌月癸辰", 0.212);
			CangGanData.put("戌月戊辰", 0.57);
			CangGanData.put("戌月庚巳", 0.348);
			CangGanData.put("戌月丙巳", 0.728);
			CangGanData.put("戌月丁午", 1.04);
			CangGanData.put("戌月丁未", 0.312);
			CangGanData.put("戌月乙未", 0.2);
			CangGanData.put("戌月己未", 0.57);
			CangGanData.put("戌月壬申", 0.318);
			CangGanData.put("戌月庚申", 0.812);
			CangGanData.put("戌月辛酉", 1.16);
			CangGanData.put("戌月辛戌", 0.348);
			CangGanData.put("戌月丁戌", 0.208);
			CangGanData.put("戌月戊戌", 0.57);
			CangGanData.put("戌月甲亥", 0.3);
			CangGanData.put("戌月壬亥", 0.724);

			CangGanData.put("亥月癸子", 1.14);

			CangGanData.put("亥月癸丑", 0.342);
			CangGanData.put("亥月辛丑", 0.2);
			CangGanData.put("亥月己丑", 0.5);
			CangGanData.put("亥月丙寅", 0.318);
			CangGanData.put("亥月甲寅", 0.84);
			CangGanData.put("亥月乙卯", 1.2);
			CangGanData.put("亥月乙辰", 0.36);
			CangGanData.put("亥月癸辰", 0.228);
			CangGanData.put("亥月戊辰", 0.5);
			CangGanData.put("亥月庚巳", 0.3);
			CangGanData.put("亥月丙巳", 0.742);
			CangGanData.put("亥月丁午", 1.06);
			CangGanData.put("亥月丁未", 0.318);
			CangGanData.put("亥月乙未", 0.24);
			CangGanData.put("亥月己未", 0.5);
			CangGanData.put("亥月壬申", 0.342);
			CangGanData.put("亥月庚申", 0.7);
			CangGanData.put("亥月辛酉", 1.0);
			CangGanData.put("亥月辛戌", 0.3);
			CangGanData.put("亥月丁戌", 0.212);
			CangGanData.put("亥月戊戌", 0.5);
			CangGanData.put("亥月甲亥", 0.36);
			CangGanData.put("亥月壬亥", 0.798);

			// The 子 month block follows; its month branch is the same character used as the branch
			// in "子月癸子".
			CangGanData.put("子月癸子", 1.2);

			CangGanData.put("子月癸丑", 0.36);
			CangGanData.put("子月辛丑", 0.2);
			CangGanData.put("子月己丑", 0.5);
			CangGanData.put("子月丙寅", 0.3);
			CangGanData.put("子月甲寅", 0.84);
			CangGanData.put("子月乙卯", 1.2);
			CangGanData.put("子月乙辰", 0.36);
			CangGanData.put("子月癸辰", 0.24);
			CangGanData.put("子月戊辰", 0.5);
			CangGanData.put("子月庚巳", 0.3);
			CangGanData.put("子月丙巳", 0.7);
			CangGanData.put("子月丁午", 1.0);
			CangGanData.put("子月丁未", 0.3);
			CangGanData.put("子月乙未", 0.24);
			CangGanData.put("子月己未", 0.5);
			CangGanData.put("子月壬申", 0.36);
			CangGanData.put("子月庚申", 0.7);
			CangGanData.put("子月辛酉", 1.0);
			CangGanData.put("子月辛戌", 0.3);
			CangGanData.put("子月丁戌", 0.2);
			CangGanData.put("子月戊戌", 0.5);
			CangGanData.put("子月甲亥", 0.36);
			CangGanData.put("子月壬亥", 0.84);

			// Last of twelve month blocks, bringing the table to 288 entries in all.
			CangGanData.put("丑月癸子", 1.1);

			CangGanData.put("丑月癸丑", 0.33);
			CangGanData.put("丑月辛丑", 0.228);
			CangGanData.put("丑月己丑", 0.55);
			CangGanData.put("丑月丙寅", 0.3);
			CangGanData.put("丑月甲寅", 0.742);
			CangGanData.put("丑月乙卯", 1.06);
			CangGanData.put("丑月乙辰", 0.318);
			CangGanData.put("丑月癸辰", 0.22);
			CangGanData.put("丑月戊辰", 0.55);
			CangGanData.put("丑月庚巳", 0.342);
			CangGanData.put("丑月丙巳", 0.7);
			CangGanData.put("丑月丁午", 1.0);
			CangGanData.put("丑月丁未", 0.3);
			CangGanData.put("丑月乙未", 0.212);
			CangGanData.put("丑月己未", 0.55);
			CangGanData.put("丑月壬申", 0.33);
			CangGanData.put("丑月庚申", 0.798);
			CangGanData.put("丑月辛酉", 1.14);
			CangGanData.put("丑月辛戌", 0.342);
			CangGanData.put("丑月丁戌", 0.2);
			CangGanData.put("丑月戊戌", 0.55);
			CangGanData.put("丑月甲亥", 0.318);
			CangGanData.put("丑月壬亥", 0.77);
		}
	}

}
