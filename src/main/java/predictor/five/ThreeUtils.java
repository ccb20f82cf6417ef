/*
 * Finds the text entry for a name's score combination. TianGe, RenGe and DiGe are each reduced to
 * an element character through getStuff and GetStuffDes, and the three characters are joined into
 * a lookup key.
 */
package predictor.five;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.utilies.X;

public class ThreeUtils {
	public static List<ThreeInfo> ThreeList = new ArrayList<ThreeInfo>();
	public static ThreeInfo getResult(String surname,String name, int resId, Context context) 
	{
		// Loads and caches the list on first use; if parsing yields nothing, the size stays 0 and
		// the resource is parsed again on the next call.
		if(ThreeList.size() == 0)
		{
			InputStream is = X.Decode(context.getResources().openRawResource(resId), context);
			ParseThreeList fp = new ParseThreeList(is);
			ThreeList = fp.GetList();
		}
		
		int tiange = FiveUtils.getTianGe(surname, name, context);
		int renge = FiveUtils.getRenGe(surname, name, context);
		int dige = FiveUtils.getDiGe(surname, name, context);
		
		String tiange_s = FiveUtils.GetStuffDes(FiveUtils.getStuff(tiange), context);
		String renge_s = FiveUtils.GetStuffDes(FiveUtils.getStuff(renge), context);
		String dige_s = FiveUtils.GetStuffDes(FiveUtils.getStuff(dige), context);

		// Example: TianGe 8, RenGe 12 and DiGe 14 leave last digits 8, 2 and 4, so the key is 金木火.
		String elements = tiange_s+renge_s+dige_s;
		for(int i=0; i<ThreeList.size(); i++)
		{
			if(ThreeList.get(i).Elements.equals(elements))
			{
				return ThreeList.get(i);
			}
		}
		
		// When no entry's key matches, the entry at index 2 is returned.
		return ThreeList.get(2);
	}
}
