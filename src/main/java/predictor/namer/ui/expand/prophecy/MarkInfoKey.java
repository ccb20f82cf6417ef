/*
 * Holds one mark history record (number, type code, date, level and tag) and turns it into the
 * "#"-joined string that the server stores and ParseMarkHistory splits back. Two records are equal
 * when their number and type match.
 */
package predictor.namer.ui.expand.prophecy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarkInfoKey {
	
	/**
	 * Shared by all instances; the date text follows the default locale read when the class loads.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	
	//编号
	public int num;
	
	//寺庙类型
	public String type;
	
	//日期
	public String date;
	
	//签级
	public String level;
	
	//标签
	public String tag;
	
	
	/**
	 * Stamps a new record with today's date. The argument order differs from the other
	 * constructor, which takes tag before date and level last.
	 */
	public MarkInfoKey(int num, String type, String level, String tag) {
		super();
		this.num = num;
		this.type = type;
		this.level = level;
		this.tag = tag;
		this.date = sdf.format(new Date());
	}
	
	public MarkInfoKey(int num, String type, String tag, String date, String level) {
		super();
		this.num = num;
		this.type = type;
		this.tag = tag;
		this.date = date;
		this.level = level;
	}
	
	
	@Override
	public String toString() {
		// Field order is num#type#date#level#tag, so num 3 with a null type gives "3#无#…".
		// ParseMarkHistory reads the fields back in this order.
		StringBuffer sb = new StringBuffer();
		
		sb.append(num + "#");
		sb.append(converStr(type) + "#");
		sb.append(converStr(date) + "#");
		sb.append(converStr(level) + "#");
		sb.append(converStr(tag));
		
		return sb.toString();
	}
	
	/**
	 * Replacing empty and null with "无" keeps every field non-empty, so split("#") always returns
	 * five parts instead of dropping trailing empty ones.
	 */
	private String converStr(String str) {
		if (null == str || "".equals(str)) {
			return "无";
		}
		
		return str;
	}
	
	/**
	 * Date, level and tag are ignored, so a record saved again with a new tag matches the old one
	 * in list lookups.
	 */
	@Override
	public boolean equals(Object o) {
		
		MarkInfoKey info = (MarkInfoKey) o;
		
		int num = info.num;
		String type = info.type;
		
		return (this.num == num && this.type.equals(type)) ;
	}

}
