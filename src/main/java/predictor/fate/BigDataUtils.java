/*
 * Picks an explanation text by age and gender from a resource decoded by X.Decode, and raises
 * small ages for display.
 */
package predictor.fate;

import android.content.Context;

import java.io.InputStream;
import java.util.List;

import predictor.utilies.X;

public class BigDataUtils
{
	public final static int MINI_TOP=40;
	
	public static String getGongBigDataExplain(int age,boolean isMale,int bigDataResId,Context context){
		InputStream is=context.getResources().openRawResource(bigDataResId);
		ParseBigDataExplain p=new ParseBigDataExplain(X.Decode(is, context));
		List<ParseBigDataExplain.ExplainInfo> list = p.GetList();
		for(int i=0;i<list.size();i++){
			// The first entry wins whose inclusive range holds the age and whose gender is 2, or 0
			// for a male, or 1 for a female.
			if(age>=list.get(i).start&&age<= list.get(i).end){
				if(list.get(i).gender==2){
					return list.get(i).explain;
				}else if(list.get(i).gender==0&&isMale){
					return list.get(i).explain;
				}else if(list.get(i).gender==1&&!isMale){
					return list.get(i).explain;
				}
			}
		}
		return null;
	}
	
	/**
	 * Ages below MINI_TOP become 40, so 25 gives 40 and 55 gives 55.
	 */
	public static int getFriendlyTop(int age){

		if(age<MINI_TOP) return MINI_TOP;
		else return age;
	}
	
}
