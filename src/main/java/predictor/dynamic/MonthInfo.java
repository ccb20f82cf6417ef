/*
 * Holds one sign's month forecast as three scored items; the constructor creates each item so that
 * toString and the month writer can read their fields directly.
 */
package predictor.dynamic;

import java.util.Date;

public class MonthInfo {

	/**
	 * 星座
	 */
	public String star;
	/**
	 * 日期
	 */
	public Date date;
	/**
	 * 整体指数及解说
	 */
	public Item conclusion = null;
	/**
	 * 爱情指数及解说
	 */
	public Item love = null;
	/**
	 * 投资理财及解说
	 */
	public Item money = null;
	
	public MonthInfo(){
		conclusion = new Item();
		love = new Item();
		money = new Item();
	}
	
	/**
	 * Prints each score as a percent, followed by its indented explanation.
	 */
	public String toString(){
		String str ="整体运势：" + conclusion.number+"%\n";
		str+="   "+conclusion.explain+"\n\n";
		str+="爱情运势："+love.number+"%\n";
		str+="   "+love.explain+"\n\n";
		str+="投资理财："+money.number+"%\n";
		str+="   "+money.explain+"\n\n";
		return str;
	}
}
