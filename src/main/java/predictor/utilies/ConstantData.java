/*
 * Holds the fixed tables of the Chinese calendar and the bone-weight reading as static arrays and,
 * once when the class loads, builds from them the sixty-year cycle names and two lists that pair
 * each cycle year and each double hour with its weight. Callers read the arrays and lists by
 * index, so the order of every table is part of its meaning. The weight-reading result lists start
 * empty and are filled only by InitFateData from a raw XML resource.
 */
package predictor.utilies;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.constellation.ConstellationResultInfo;
import predictor.dream.DreamResultInfo;
import predictor.fate.ChineseEraInfo;
import predictor.fate.ChineseHourInfo;
import predictor.fate.ParseFateList;
import predictor.fate.QuestionInfo;
import predictor.fate.WeightFateResultInfo;

/**
 * Fixed tables of the Chinese calendar (stems, branches, the sixty-year cycle, solar terms,
 * elements) and the bone-weight tables of the weight reading.
 */
public class ConstantData {

	/**
	 * Ten stems; cycle year i takes stem i % 10.
	 */
	public static final String[] TIAN_GAN = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	/**
	 * Twelve branches; cycle year i takes branch i % 12, and index 0 (子) is also the first double
	 * hour.
	 */
	public static final String[] DI_ZI = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	/**
	 * Aligned with DI_ZI by index.
	 */
	public static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };
	/** Branches in month order: month 1 is the 寅 month. */
	public static final String[] MONTH_DI_ZI = { "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑" };
	/** Hidden stems of each branch, main stem first, aligned with DI_ZI. */
	public static final String[] CANG_GAN = { "癸", "己癸辛", "甲丙戊", "乙", "戊乙癸", "丙庚戊", "丁己", "己丁乙", "庚壬戊", "辛", "戊辛丁", "壬甲" };
	/**
	 * The same array object as CANG_GAN under a second name, so a change made through either shows
	 * in both.
	 */
	public static final String[] DI_ZI_CANG_GAN = CANG_GAN;
	/** The twelve month-opening terms: SOLAR_TERMS[i] opens month i + 1. */
	public static final String[] SOLAR_TERMS = { "立春", "惊蛰", "清明", "立夏", "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪", "小寒" };
	/** The twelve middle terms: MIDDLE_SOLAR_TERMS[i] falls in month i + 1. */
	public static final String[] MIDDLE_SOLAR_TERMS = { "雨水", "春分", "谷雨", "小满", "夏至", "大暑", "处暑", "秋分", "霜降", "小雪", "冬至", "大寒" };
	/** Stems and branches of each element; within each table, even index is yang, odd is yin. */
	public static final String[] WOOD = { "甲", "乙", "寅", "卯" };
	/**
	 * Listed as 午 then 巳 rather than in branch order, so the even-yang, odd-yin rule above holds.
	 */
	public static final String[] FIRE = { "丙", "丁", "午", "巳" };
	public static final String[] EARTH = { "戊", "己", "辰", "丑", "戌", "未" };
	public static final String[] GOLDEN = { "庚", "辛", "申", "酉" };
	public static final String[] WATER = { "壬", "癸", "子", "亥" };
	/**
	 * Filled by the static block: element i is TIAN_GAN[i % 10] + DI_ZI[i % 12], e.g. index 0 is
	 * 甲子 and index 10 is 甲戌.
	 */
	public static final String[] ChineseEra = new String[60];

	/** Bone weight (in qian) of each year of the cycle, aligned with ChineseEra. */
	private static final int[] ERA_WEIGHT = { 12, 9, 6, 7, 12, 5, 9, 8, 7, 8, 15, 9, 16, 8, 8, 19, 12, 6, 8, 7, 5, 15, 6, 16,
			15, 7, 9, 12, 10, 7, 15, 6, 5, 14, 14, 9, 7, 7, 9, 12, 8, 7, 13, 5, 14, 5, 9, 17, 5, 7, 12, 8, 8, 6, 19, 6, 8, 16,
			10, 6 };
	/** Bone weight of each lunar month. */
	public static final int[] MonthWeight = { 6, 7, 18, 9, 5, 16, 9, 15, 18, 8, 9, 5 };
	/** Bone weight of each lunar day. */
	public static final int[] DayWeight = { 5, 10, 8, 15, 16, 15, 8, 16, 8, 16, 9, 17, 8, 17, 10, 8, 9, 18, 5, 15, 10, 9, 8,
			9, 15, 18, 7, 8, 16, 6 };
	/**
	 * Aligned with DI_ZI and HourInfoList, so index 0 is the 子 hour.
	 */
	private static final int[] HOUR_WEIGHT = { 16, 6, 7, 10, 9, 16, 10, 8, 8, 9, 6, 6 };

	/**
	 * Sixty entries in cycle order, index matching ChineseEra, each holding the name and its
	 * ERA_WEIGHT value.
	 */
	public static final List<ChineseEraInfo> EraInfoList = new ArrayList<ChineseEraInfo>();
	/** The twelve double hours; 子 starts at 0 here, its part from 23:00 is left to the callers. */
	public static final List<ChineseHourInfo> HourInfoList = new ArrayList<ChineseHourInfo>();
	/**
	 * Not final: InitFateData replaces both lists whole, so a caller holding an earlier reference
	 * keeps the earlier contents.
	 */
	public static List<WeightFateResultInfo> MaleFateResultList = new ArrayList<WeightFateResultInfo>();
	public static List<WeightFateResultInfo> FemaleFateResultList = new ArrayList<WeightFateResultInfo>();
	public static final List<ConstellationResultInfo> ConstellationResultList = new ArrayList<ConstellationResultInfo>();
	public static final List<DreamResultInfo> DreamResultList = new ArrayList<DreamResultInfo>();
	public static final List<QuestionInfo> QuestionList = new ArrayList<QuestionInfo>();

	/**
	 * Resource id of the last successful load; 0 before any load.
	 */
	private static int fateDataId = 0;

	static {
		// Sixty is the least common multiple of 10 and 12, so i % 10 and i % 12 give each pairing
		// of the cycle exactly once.
		for (int i = 0; i < 60; i++) {
			ChineseEra[i] = TIAN_GAN[i % 10] + DI_ZI[i % 12];
			ChineseEraInfo era = new ChineseEraInfo();
			era.TypeName = ChineseEra[i];
			era.Weight = ERA_WEIGHT[i];
			EraInfoList.add(era);
		}
		for (int i = 0; i < 12; i++) {
			ChineseHourInfo hour = new ChineseHourInfo();
			hour.TypeName = DI_ZI[i] + "时";
			// Every hour i after 子 covers 2i - 1 to 2i + 1, e.g. i = 1 (丑) is 1 to 3 and i = 11
			// (亥) is 21 to 23; 子 itself is 0 to 1.
			hour.Start = i == 0 ? 0 : 2 * i - 1;
			hour.End = 2 * i + 1;
			hour.Weight = HOUR_WEIGHT[i];
			HourInfoList.add(hour);
		}
	}

	/**
	 * Loads the weight-reading results from the given raw XML resource (once per resource).
	 */
	public static synchronized void InitFateData(int resId, Context context) {
		// Skips only when the same resource was loaded before and gave male results; an empty male
		// list forces a reload even for the same id.
		if (fateDataId == resId && MaleFateResultList.size() > 0)
			return;
		try {
			InputStream is = context.getResources().openRawResource(resId);
			ParseFateList parse = new ParseFateList(is);
			is.close();
			MaleFateResultList = parse.GetMaleList();
			FemaleFateResultList = parse.GetFemaleList();
			// Set last, so an exception thrown earlier leaves the id unchanged.
			fateDataId = resId;
		} catch (Exception e) {
			// Failures are only logged; the caller gets no signal and the lists stay as they were
			// before the failing step.
			e.printStackTrace();
		}
	}
}
