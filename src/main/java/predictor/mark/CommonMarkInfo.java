/*
 * Serializable holder for one reading's number, level, title, poem and explanation, filled by the
 * XML mark parsers.
 */
package predictor.mark;

import java.io.Serializable;

/** 灵签、观音、媚珠灵签、樱兰灵签*/
public class CommonMarkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String Number;
	public String Level;
	public String Title;
	public String Poem;
	public String Explain;

}
