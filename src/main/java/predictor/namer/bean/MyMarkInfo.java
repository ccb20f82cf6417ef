/*
 * Serializable record of one mark entry: a number, type, level, text fields and a list of
 * question-and-answer pairs.
 */
package predictor.namer.bean;

import java.io.Serializable;
import java.util.List;

public class MyMarkInfo implements Serializable {
	public int number;
	public String type;
	public String level;
	public String explain;
	public String name;
	public String story;
	public String poem;
	public String poemExplain;
	public List<MyQuestion> queList;
}
