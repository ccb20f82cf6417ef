/*
 * Scores how well two birth charts match. The first four strings (fy..fh) describe one chart and
 * the last four (my..mh) the other. GetDes checks four things in a fixed order: a zodiac clash,
 * element complementarity, yin-yang balance and identical elements. It returns a mark with a text.
 * Each test recomputes its inputs through XKeyElement, ReUtils or TDReUtils, and the object holds
 * no state other than the eight strings.
 */
package predictor.love;

import android.content.Context;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.TDReUtils;
import fate.power.TDRelationType;

import java.util.ArrayList;
import java.util.List;

public class LoveMatch 
{
	private Context c;
	/**
	 * Each string may hold several characters; GetYinYangPower reads every character, and IsCong
	 * requires fy and my to have at least two.
	 */
	private String fy,fm,fd,fh,my,mm,md,mh;
	public LoveMatch(String fy,String fm,String fd,String fh,String my,String mm,String md,String mh)
	{
		super();
		this.fy = fy;
		this.fm = fm;
		this.fd = fd;
		this.fh = fh;
		this.my=my;
		this.mm=mm;
		this.md=md;
		this.mh=mh;
		
	}
	
	/**
	 * GetDes uses MARK_FATE_MATCH (90) for the balanced, same-elements case, not for a fate match.
	 */
	public final int MARK_FATE_MATCH=90;
	public final int MARK_YIN_YANG=70;
	public final int MARK_SAME=80;
	
	private final int YIN_YANG_POWER=3;
	public int GetYinYangPower()
	{
		// All eight strings are joined so every character is classified once. Example: 16
		// characters with 10 positive and 6 negative give 10 - 6 = 4.
		String str=fy+fm+fd+fh+my+mm+md+mh;
		int friendPositiveCount=0,friendNagativeCount=0;
		for(int i=0;i<str.length();i++)
		{
			boolean friendIsPositive = ReUtils.IsPositive(String.valueOf(str.charAt(i)));
			if(friendIsPositive==true)friendPositiveCount++;
			else friendNagativeCount++;
		}
		return friendPositiveCount-friendNagativeCount;
	}
	/**
	 * Inclusive on both ends: a power of 3 or -3 passes, so the example total of 4 above fails.
	 */
	public boolean IsYingYangOK() //[-3,3]
	{
		return Math.abs(GetYinYangPower())<=YIN_YANG_POWER;
	}
	// 命理是否互补
	public boolean IsFateMatch()
	{
		// The second chart supplies the positive and vital elements, and the first supplies the
		// negative elements to check against them; the test is one-way, so swapping the charts can
		// change the result.
		FateKeyInfo my=XKeyElement.GetFateKeyInfo(this.my, mm, md, mh);
		FateKeyInfo fate=XKeyElement.GetFateKeyInfo(this.fy, fm, fd, fh);
		List<ElementType> selfElementList=new ArrayList<ElementType>();
		selfElementList.addAll(my.PositiveElements);
		selfElementList.add(my.VitalElement);
		for(int i=0;i<fate.NegativeElements.size();i++)
		{
			// An empty negative list passes, so the method returns true.
			if(selfElementList.contains(fate.NegativeElements.get(i))==false)return false;
		}
		return true;
	}

	public boolean IsCong()
	{
		// Only the second character of each year string is compared; the other six strings play no
		// part in the clash test.
		String fDiZhi= String.valueOf(fy.charAt(1));
		String mDiZhi= String.valueOf(my.charAt(1));
		return TDRelationType.ZCong==TDReUtils.GetDiziType(fDiZhi, mDiZhi);
	}  
	// 五行是否相同
	public boolean IsSame()
	{
		FateKeyInfo my=XKeyElement.GetFateKeyInfo(this.my, mm, md, mh);
		FateKeyInfo fate=XKeyElement.GetFateKeyInfo(this.fy, fm, fd, fh);
		List<ElementType> selfElementList=new ArrayList<ElementType>();
		selfElementList.addAll(my.PositiveElements);
		selfElementList.add(my.VitalElement);
		
		List<ElementType> fateElementList=new ArrayList<ElementType>();
		fateElementList.addAll(fate.PositiveElements);
		fateElementList.add(fate.VitalElement);
		// The sizes must match, and then each entry of the second chart must occur in the first;
		// containment is checked only in that direction.
		if(selfElementList.size()!=fateElementList.size())return false;
		for(int i=0;i<selfElementList.size();i++)
		{
			if(fateElementList.contains(selfElementList.get(i))==false)return false;
		}
		return true;
	}
	
	public static class ResultInfo
	{
		public int mark=0;
		public String des=null;
	}
	/**
	 * 
	 * @param isPlus 生肖相冲时是否判为0分
	 * @return
	 */
	public ResultInfo GetDes(boolean isPlus) 
	{
		ResultInfo info=new ResultInfo();
		// The clash test comes first and overrides everything else. With isPlus false, a clash
		// scores 70 with the neutral text instead of 0.
		if(IsCong()==true)
		{
			if(isPlus==true)
			{
				info.mark=0;
				info.des="生肖相冲，在一起并非最佳之选";
			}
			else
			{
				info.mark=70;
				info.des="从两人的命理上分析，虽然没有特别相互吸引之处，但也没有特别相克之处，因此两个人只要情投意合，则必定能够在一起长相厮守。总的来说，两人八字是比较相合的。";
			}
		}
		else if(IsFateMatch()==true)
 		{
			// A fate match scores 100 when balanced and 90 otherwise, whatever IsSame would
			// return.
			if(IsYingYangOK()==true)
			{
				info.des="从二人命理来看，二人的五行相补相互促进，而且阴阳调和得当，不偏不倚，生肖上也并无相冲，两人在一起能相互进步，彼此之间能相敬如宾，白头偕老，女方亦能帮助男方在事业上进步，财源不断，男方也能照顾谦让女方。二人在一起，是不可多得之良缘。";
				info.mark=100;
			}
			else
			{
				info.des="从二人命理来看，二人的五行相补相互促进，生肖上也并无相冲，两人在一起能相互进步，彼此之间能相敬如宾，白头偕老，女方亦能帮助男方在事业上进步，财源不断，男方也能照顾谦让女方。二人在一起，可成就一段良缘。";	
				info.mark=90;
			}
		} 
		else
 		{
			// Example: no clash, no fate match and a power of 5 make this test fail; if IsSame
			// holds, the mark is 80, otherwise 70.
			if(IsYingYangOK()==true)
			{
				if(IsSame()==true)
				{
					info.mark=MARK_FATE_MATCH;
					info.des="从二人命理来看，二人的阴阳调和得当，不偏不倚，生肖上也并无相冲，两人在一起能相敬如宾，白头偕老，双方在未来能有相同的兴趣爱好，可以有共同的奋斗目标，女方亦能帮助男方在事业上进步，有所成就，男方也能照顾谦让女方。二人在一起，可成就一段良缘。";	
				}
				else
				{
					info.mark=MARK_YIN_YANG;
					info.des="从二人命理来看，二人的阴阳调和得当，不偏不倚，生肖上也并无相冲，两人在一起能相敬如宾，白头偕老，女方亦能帮助男方在事业上进步，有所成就，男方也能照顾谦让女方。二人在一起，可成就一段良缘。";
				}
			}else 
			{
				if(IsSame()==true)
				{
					info.mark=MARK_SAME;
					info.des="从二人命理来看，双方在未来能有相同的喜好，能够互相扶持，互相理解，能够为共同的理想与事业奋斗，并最终有所成就。二人在一起，不仅仅有爱情，也会有共同奋斗。";				
				}else
				{
					info.mark=70;
					info.des="从两人的命理上分析，虽然没有特别相互吸引之处，但也没有特别相克之处，因此两个人只要情投意合，则必定能够在一起长相厮守。总的来说，两人八字是比较相合的。";				
				}
			}
		}
		return info;
	}
	/**
	 * The default treats a clash as 0 points.
	 */
	public ResultInfo GetDes()
	{
		return GetDes(true);
	}
}
