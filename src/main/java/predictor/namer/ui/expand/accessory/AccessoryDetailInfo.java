/*
 * Plain serializable holder for one accessory entry, filled by ParseAccessoryList from an Item
 * element's attributes; its list fields start empty so the parser can append to them directly.
 */
package predictor.namer.ui.expand.accessory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccessoryDetailInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public List<String> Keys=new ArrayList<String>();
	public String Name="";
	public String Attribute;
	public int Icon;
	public String Introduce;
	public String Function;
	public String Method;
	public List<Integer> Images=new ArrayList<Integer>();
	public List<String> ImageName=new ArrayList<String>();
}
