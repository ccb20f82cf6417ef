/*
 * Entry from the decoded event resource: match key, enabled flag, replacement text.
 */
package predictor.LZCalendar;

public class EasyInfo
{
	public String key;
	public boolean isUse;
	public String des;
	
	public EasyInfo()
	{
		key=null;
		isUse=false;
		des=null;
	}
}
