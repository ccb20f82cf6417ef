/*
 * Loads pairing tables from raw resources on first use and looks up compatibility entries for
 * blood types, star signs, animals and names. Each Init method fills its static list only while
 * that list is empty, so the first ResId passed for a table is the one used for the life of the
 * process, and later calls reuse the cached entries. Each Get method calls its Init first, then
 * scans the cached list for the first matching entry; the name lookup derives its key from stroke
 * counts instead of comparing targets.
 */
package predictor.match;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import predictor.constellation.ConstellationResultInfo;
import predictor.constellation.ParseConstellationList;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.utilies.X;

public class Matcher {
	public static List<ConstellationResultInfo> ConstellationResultList=new ArrayList<ConstellationResultInfo>();
	public static List<AnimalInfo> AnimalResultList=new ArrayList<AnimalInfo>();
	public static List<BloodInfo> BloodResultList=new ArrayList<BloodInfo>();
	public static List<StarInfo> StarResultList=new ArrayList<StarInfo>();
	public static List<NameInfo> NameResultList=new ArrayList<NameInfo>();
	
	public static AnimalInfo GetAnimalResult(String animal1,String animal2,int ResId,Context context)
	{
		AnimalInfo result=null;
		
		InitAnimalData(ResId, context);
		for(int i=0;i<AnimalResultList.size();i++)
		{		
			AnimalInfo temp=AnimalResultList.get(i);
			if(temp.target1.equals(animal1)&&temp.target2.equals(animal2))
			{
				// The cached object itself is returned, so any change a caller makes to it
				// persists in the shared list.
				result=temp;
				break;
			}
		}
		
		// When no pair matches, the entry at index 1 is returned instead of null, so a list with
		// fewer than two entries throws here.
		if(result ==null) result = AnimalResultList.get(1);
		
		return result;
	}
	
	public static BloodInfo GetBloodResult(String blood1,String blood2,int ResId,Context context)
	{
		BloodInfo result=null;
		
		InitBloodData( ResId, context);
		for(int i=0;i<BloodResultList.size();i++)
		{
			boolean flag1=false;
			boolean flag2=false;
			
			BloodInfo temp=BloodResultList.get(i);
			
			// Both orderings are checked, so a pair stored as (A,B) also answers a query for
			// (B,A); unlike the animal lookup, this returns null when nothing matches.
			if(temp.target1.equals(blood1)&&temp.target2.equals(blood2))
			{
				flag1=true;
			}
			if(temp.target1.equals(blood2)&&temp.target2.equals(blood1))
			{
				flag2=true;
			}
			
			if(flag1||flag2) 
			{
				result=temp;
				break;
			}
		}
		
		return result;
	}
	
	public static StarInfo GetStarResult(String star1,String star2,int ResId,Context context)
	{
		StarInfo result=null;
		
		InitStarData(ResId, context);
		for(int i=0;i<StarResultList.size();i++)
		{		
			StarInfo temp=StarResultList.get(i);
			if(temp.target1.equals(star1)&&temp.target2.equals(star2))
			{
				result=temp;
				break;
			}
		}
		
		return result;
	}
	
	public static NameInfo GetNameResult(String name1,String name2,int DefaultDivision, int DefaultType,int ResId,Context context)
	{
		NameInfo result=null;
		
		InitNameData( ResId, context);
		
		int sub=0;
		int temp1=0;
		int temp2=0;
		
		for(int i=0;i<name1.length();i++)
		{
			temp1 += ChineseStroke.getStroke(name1.charAt(i),DefaultDivision, DefaultType, context);
		}
		
		for(int i=0;i<name2.length();i++)
		{
			temp2 += ChineseStroke.getStroke(name2.charAt(i),DefaultDivision, DefaultType, context);
		}
		
		// Stroke totals of the two names are differenced and reduced modulo the table size; e.g.
		// totals 20 and 33 with 10 entries give |20-33| % 10 = 3, selecting the entry whose sub is
		// 3.
		sub = Math.abs(temp1-temp2) % NameResultList.size();
		
		for(int i=0;i< NameResultList.size();i++)
		{
			NameInfo temp = NameResultList.get(i);
			if(temp.sub == sub)
			{
				result = temp;
				break;
			}
		}
		
		return result;
	}
	
	public static void InitStarData(int ResId,Context context)
	{
		// Loading happens only while the list is empty, so a parse that produced no items is
		// retried on the next call.
		if(StarResultList.size()==0)
		{
			ParseStarList parse=new ParseStarList(X.Decode(context.getResources().openRawResource(ResId),context));
			StarResultList=parse.GetList();				
		}
	}
	
	public static void InitBloodData(int ResId,Context context)
	{
		if(BloodResultList.size()==0)
		{
			ParseBloodList parse=new ParseBloodList(X.Decode(context.getResources().openRawResource(ResId),context));
			BloodResultList=parse.GetList();						
		}
	}
	
	public static void InitAnimalData(int ResId,Context context)
	{
		if(AnimalResultList.size()==0)
		{
			ParseAnimalList parse=new ParseAnimalList(X.Decode(context.getResources().openRawResource(ResId),context));
			AnimalResultList=parse.GetList();
		}
	}
	
	public static void InitNameData(int ResId,Context context)
	{
		if(NameResultList.size()==0)
		{
			ParseNameList parse=new ParseNameList(X.Decode(context.getResources().openRawResource(ResId),context));
			NameResultList=parse.GetList();
		}
	}
		
	public static void InitConstellationData(int ResId,Context context)
	{
		if(ConstellationResultList.size()==0)
		{
			ParseConstellationList parse=new ParseConstellationList(X.Decode(context.getResources().openRawResource(ResId),context));
			ConstellationResultList=parse.GetList();
		}
	}

}
