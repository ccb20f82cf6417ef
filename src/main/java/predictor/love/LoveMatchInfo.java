/*
 * Holds one matched person's record and makes copies of it. Copy duplicates the advantages array
 * so the copy has its own array, and it asks UserInfo for its own copy, passing needPortrait
 * through.
 */
package predictor.love;

import java.io.Serializable;
import java.util.Date;

import predictor.user.UserInfo;

public class LoveMatchInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public UserInfo userInfo;
	public String reason;// 缘由
	public String[] advantages = null;
	public int mark;
	public Date addTime;
	public String cityID;
	public String advantage;
	
	public LoveMatchInfo Copy(boolean needPortrait)
	{
		LoveMatchInfo newObj=new LoveMatchInfo(); 
		
		// userInfo must be non-null, or this line throws a NullPointerException.
		newObj.userInfo=userInfo.Copy(needPortrait);
		newObj.reason=reason;
		if(advantages!=null)
        {
        	// A fresh array lets either object's array change without affecting the other; the
        	// String elements themselves are shared.
        	newObj.advantages=new String[advantages.length];
			for(int i=0;i<advantages.length;i++)
			{
				newObj.advantages[i]=advantages[i];
			}
        } 
        newObj.mark=mark;
        newObj.addTime=addTime;
		newObj.cityID=cityID;
		return newObj;
		
 	}
	

}
