/*
 * Serializable record of one item filled by ParsePaper, with text and image fields, an int id and
 * category, and two flags that are true only for the attribute value "1".
 */
package predictor.namer.ui.expand.paper.jarclass;

import java.io.Serializable;

public class PaperInfo implements Serializable{
	private static final long serialVersionUID=1L;
	public String title;//标题
	public String item_url;
	public String content;//正文
	public String method;//解签方法
	public String introduceImg;//简介图片
	public int id;
	public int category;//分类
	public boolean isNew;//是否是新签
	public String function;//签文作用
	public String explain;//详解
	public String styleImg;//样式图片
	public boolean isGood;
	public String sku;
	/**
	 * Seven int constants numbered 0 to 6 in order.
	 */
	public static final int ALL=0;
	public static final int LIVE=1;
	public static final int MONEY=2;
	public static final int LOVE=3;
	public static final int CAREER=4;
	public static final int FENG_SHUI=5;
	public static final int ISGOOD=6;
}
