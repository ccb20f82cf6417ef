/*
 * Holds one week's horoscope ratings and texts, filled by ParseDynamic.GetWeekInfo, and formats
 * them as display text with percentages and month-day labels.
 */
package predictor.dynamic;

import java.util.Date;

public class WeekInfo {
	public Date date;
	public String star;
	public Item conclusion = null;// 整体运势
	public Item goodLove = null;// 有对象
	public Item badLove = null;// 无对象
	public Item health = null;// 健康运势
	public Item job = null;// 工作运势
	public Item sex = null;// 性欲指数
	public Item goodDay = null;// 红心日
	public Item badDay = null;// 黑梅日

	/**
	 * Every item starts non-null, so toString works on a record that was never filled.
	 */
	public WeekInfo() {
		conclusion = new Item();
		goodLove = new Item();
		badLove = new Item();
		health = new Item();
		job = new Item();
		sex = new Item();
		goodDay = new Item();
		badDay = new Item();
	}

	@Override
	public String toString() {
		String re = "";
		re += "整体运势：" + conclusion.number + "%\n";
		re += "   " + conclusion.explain + "\n\n";
		re += "爱情运势：\n";
		re += "   " + "有对象：" + goodLove.number + "%\n";
		re += "   " + goodLove.explain + "\n\n";
		re += "   " + "没对象：" + badLove.number + "%\n";
		re += "   " + badLove.explain + "\n\n";
		re += "工作学业：" + job.number + "%\n";
		re += "   " + job.explain + "\n\n";
		re += "性欲指数：" + sex.number + "%\n";
		re += "   " + sex.explain + "\n\n";
		// The day items hold a month-day number, not a percentage, so they go through
		// NumberToString.
		re += "红心日：" + NumberToString(goodDay.number) + "\n";
		re += "   " + goodDay.explain + "\n\n";
		re += "黑梅日：" + NumberToString(badDay.number) + "\n";
		re += "   " + badDay.explain + "\n\n";
		return re;
	}

	/**
	 * Splits a 3-digit value 1+2 (315 gives "3月15日") and a 4-digit value 2+2 (1225 gives
	 * "12月25日"); any other length, such as the default 0, is returned as plain digits.
	 */
	public String NumberToString(int number) {
		String n = String.valueOf(number);

		if (n.length() == 3) {
			n = n.substring(0, 1) + "月" + n.substring(1) + "日";
		} else if (n.length() == 4) {
			n = n.substring(0, 2) + "月" + n.substring(2) + "日";
		}
		return n;
	}
}
