/*
 * Holds one dream entry as a Serializable bean; the JSONField names map fastjson keys such as
 * keyWord, title and related onto the fields, while gushi, xinli and anli keep their own names.
 */
package predictor.namer.ui.expand.dream;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DreamDetail implements Serializable {
	@JSONField(name = "keyWord")
	public String keyword;
	@JSONField(name = "title")
	public String tag;
	@JSONField(name = "vernacular")
	public String baihua;
	@JSONField(name = "original")
	public String yuanban;
	@JSONField(name = "zhouYi")
	public String zhouyi;
	public String gushi;
	public String xinli;
	public String anli;
	@JSONField(name = "related")
	public String[] xiangguan;
	/**
	 * These private constants give names to the numbers 1 to 10 within this class.
	 */
	private static final int PERSON = 1;
	private static final int ANIMAL = 2;
	private static final int PLANT = 3;
	private static final int GOODS = 4;
	private static final int EVENT = 5;
	private static final int LIFE = 6;
	private static final int NATURE = 7;
	private static final int GHOST = 8;
	private static final int BUILDING = 9;
	private static final int ELSE = 10;
	public int kind;

}
