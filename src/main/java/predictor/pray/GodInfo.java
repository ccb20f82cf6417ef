/*
 * Serializable record of one god entry: key, name, introduction, drawable resource id and keyword
 * list.
 */
package predictor.pray;

import java.io.Serializable;
import java.util.List;

public class GodInfo implements Serializable  {
	private static final long serialVersionUID = 1L;
	
	public String Id = "";
	public String name;
	public String introduce;
	public int image;
	public List<String> keywords;
	
}
