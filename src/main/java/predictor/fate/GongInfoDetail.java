/*
 * Detail record parsed from a raw resource. GongUtils picks it when Gong, read as a number, equals
 * the rounded gong total. Each area has a weight, a top and a text.
 */
package predictor.fate;

public class GongInfoDetail {
	
	public String Gong;
	
	public int MoneyWeight;
	public int MoneyTop;
	public String Money;
	
	public int CareerWeight;
	public int CareerTop;
	public String Career;	
	
	public int StudyWeight;
	public int StudyTop;
	public String Study;
	
	public int LoveWeight;
	public int LoveTop;
	public String Love;
	
	public int ChildrenWeight;
	public int ChildrenTop;
	public String Children;
	
	public String Title;
	
	public String Poem;
	
	public String[] Decorations;	

}
