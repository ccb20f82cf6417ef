/*
 * Holds one sign's daily forecast: six percentage indices, a lucky color and number, a matched
 * sign and two text explanations. It is serializable, and every field starts as an empty string,
 * zero or the current time.
 */
package predictor.dynamic;

import java.io.Serializable;
import java.util.Date;

public class DayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 星座
	 */
	public String star = "";
	/**
	 * 日期
	 */
	public Date date = new Date();
	/**
	 * 综合指数
	 */
	public int conclusion=0;
	/**
	 * 恋爱指数
	 */
	public int love=0;
	/**
	 * 工作指数
	 */
	public int job=0;
	/**
	 * 理财指数
	 */
	public int money=0;
	/**
	 * 健康指数
	 */
	public int health=0;
	/**
	 * 谈判指数
	 */
	public int bussiness = 0;
	/**
	 * 幸运颜色
	 */
	public String luckyColor = "";
	/**
	 * 幸运数字
	 */
	public int luckyNumber = 0;
	/**
	 * 速配星座
	 */
	public String lover = "";

	/**
	 * 衣着建议
	 */
	public String colorExplain = "";
	
	/**
	 * 综合解说
	 */
	public String explain = "";

	/**
	 * Builds a labelled multi-line report with one field per line and a percent sign after each of
	 * the six indices, then a blank line and the indented explanation.
	 */
	public String toString() {
		String str = "日期：" + date.toLocaleString() + "\n";
		str += "星座：" + star + "\n";
		str += "综合指数：" + conclusion + "%\n";
		str += "恋爱指数：" + love + "%\n";
		str += "工作指数：" + job + "%\n";
		str += "理财指数：" + money + "%\n";
		str += "健康指数：" + health + "%\n";
		str += "谈判指数：" + bussiness + "%\n";
		str += "幸运颜色：" + luckyColor + "\n";
		str += "幸运数字：" + luckyNumber + "\n";
		str += "速配星座：" + lover + "\n";
		str += "衣着建议：" + colorExplain + "\n";
		str += "\n";
		str +="     "+explain;
		return str;
	}
}
