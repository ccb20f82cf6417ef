/*
 * Serializable holder for one drawn slip's explanation, name, number, level, poem, story, type and
 * question list, so the whole object with its MyQuestion list can be serialized.
 */
package predictor.namer.ui.expand.prophecy;

import java.io.Serializable;
import java.util.List;

public class MyMarkInfo implements Serializable{
	public String explain;
	public String name;
	public int number;
	public String level;
	public String poem;
	public String poemExplain;
	public String story;
	public String type;
	public List<MyQuestion> queList;
}
