/*
 * Holds the inputs shared by all question types: a date, a sex flag and several numeric fate
 * indices. From them the constructor derives the Chinese year, month, day and hour strings and the
 * fate time info for the current year. Subclasses read these protected fields. Everything is
 * computed once, so the values reflect the year current when the object was built.
 */
package predictor.questions;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import predictor.fate.CalUtils;
import predictor.fate.EightUtils;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;
import predictor.times.YearInfo;

public abstract class QuestionBase {
	protected Date lunar;
	protected boolean isFemale;
	protected int fate_star_explain;
	protected int time_character;
	protected int time_money;
	protected int time_career;
	protected int time_position;
	protected int time_female_love;
	protected int time_male_love;
	protected int success_character;
	protected Context c;
	
	protected String y;
	protected String m;
	protected String d;
	protected String h;
	protected Date yearStart;
	protected FateTimeInfo fateTimeInfo;
	protected YearInfo yearInfo;
	
	public QuestionBase(Date date, boolean isFemale, int fate_star_explain, int time_character, int time_money,
			int time_career, int time_position, int time_female_love, int time_male_love, int success_character,
			Context c) {
		this.lunar=date;
		this.isFemale=isFemale;
		this.fate_star_explain=fate_star_explain;
		this.time_character=time_character;
		this.time_money=time_money;
		this.time_career=time_career;
		this.time_position=time_position;
		this.time_female_love=time_female_love;
		this.time_male_love=time_male_love;
		this.success_character=success_character;
		this.c = c;
		
		y=EightUtils.getChineseYear(lunar,c);
		m=EightUtils.getChineseMonth(lunar, c);
		d=EightUtils.getChineseDay(lunar);
		h=EightUtils.getChineseHour(lunar);
		
		// Builds 10:00 on the first day of the current year; only its year is used afterwards.
		String yearStartText = CalUtils.getYear(new Date())+"-01-01 10";
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
		try {
			yearStart=sf.parse(yearStartText);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		fateTimeInfo = TimeUtils.GetFateTimeInfo(lunar, isFemale,CalUtils.getYear(yearStart),fate_star_explain, time_character, time_money, time_career, time_position, time_female_love, time_male_love,c);
		// Keeps the entry whose year equals the current year. If several match, the last one wins;
		// if none match, yearInfo stays null.
		for(int i=0;i<fateTimeInfo.yearInfo.length;i++){
			if(fateTimeInfo.yearInfo[i].year==CalUtils.getYear(yearStart)){
				yearInfo=fateTimeInfo.yearInfo[i];
			}
		}
	}
	
	/**
	 * Picks a string by the day of pdtDate modulo the array length; e.g. day 17 with 5 strings
	 * gives index 2. An empty array throws ArithmeticException.
	 */
	public String getDesByOrder(String[] strs, Date pdtDate) {
		return strs[CalUtils.getDay(pdtDate) % strs.length];
	}
}
