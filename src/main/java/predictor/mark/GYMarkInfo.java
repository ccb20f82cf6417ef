/*
 * Serializable holder for one reading loaded by ParseGYMark, with one string field per database
 * column.
 */
package predictor.mark;

import java.io.Serializable;

/** 观音灵签*/
public class GYMarkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String number;
	public String level;
	public String title;
	public String content;
	public String explain;
	public String conclusion;
	public String chance;
	public String story;

}
