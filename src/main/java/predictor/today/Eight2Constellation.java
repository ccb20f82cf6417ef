/*
 * Maps a date to a zodiac sign. The constructor turns the date into year, month, day and hour
 * strings via XEightUtils and builds a sign-to-element table. getConstellation counts element
 * types over every character of those strings, keeps the signs of the most frequent element, and
 * picks one by matching even/odd positions in lookup arrays. All inputs are fixed at construction,
 * so repeated calls give the same sign.
 */
package predictor.today;

import android.content.Context;

import fate.power.ElementType;
import fate.power.ReUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.utilies.ConstantData;

public class Eight2Constellation
{
	public Eight2Constellation(Date date,Context context)
	{
		this.xdate = new XDate(date);
		
		this.year = XEightUtils.getChineseYear(xdate, context);
		this.month = XEightUtils.getChineseMonth(xdate, context);
		this.day=XEightUtils.getChineseDay(xdate);
		this.hour=XEightUtils.getChineseHour(xdate);
		
		InitConstellation();
	}
	
	public Constellation getConstellation()
	{
		String pillars=year+month+day+hour;
		
		int golden=getCount(pillars, ElementType.GOLDEN);
		
		int wood=getCount(pillars, ElementType.WOOD);
		
		int water=getCount(pillars, ElementType.WATER);
		
		int fire=getCount(pillars, ElementType.FIRE);
		
		int earth=getCount(pillars, ElementType.EARTH);
		
		List<ConstellationInfo> singleList=new ArrayList<ConstellationInfo>();
		
		// Ties go to the element earliest in getMax's order. Every element appears at least twice
		// in list, so singleList is never empty.
		ElementType et=getMax(golden, wood, water, fire, earth);
		
		for(int i=0;i<list.size();i++)
		{
			if(list.get(i).e==et)
			{
				singleList.add(list.get(i));
			}
		}
		
		// The first sign of the element is the fallback when no sign's polarity matches the day.
		Constellation con=singleList.get(0).c;
		
		// A matching sign replaces con. When the year test is true the first match is kept;
		// otherwise the loop runs on and the last match wins. Example: WATER gives aquarius (even)
		// then pisces (odd); with the day test true, aquarius is chosen.
		for(int i=0;i<singleList.size();i++)
		{
			if(isConstellationPositive(singleList.get(i).c)==isDayTianGanPositive())
			{
				con=singleList.get(i).c;
				if(isYearDiziPositive())
					break;				
			}
		}
		
		return con;
	}
	/**
	 * True when the day string's first character sits at an even index of ConstantData.TIAN_GAN;
	 * false when it is at an odd index or absent.
	 */
	private boolean isDayTianGanPositive()
	{
		String tg=String.valueOf(day.charAt(0));
		for(int i=0;i<ConstantData.TIAN_GAN.length;i++)
		{
			if(ConstantData.TIAN_GAN[i].equals(tg))
			{
				if(i%2==0)
				{
					return true;
				}					
				else
				{
					return false;
				}
			}
		}		
		return false;
	}
	/**
	 * Same test on the year string's second character against ConstantData.DI_ZI, so year must
	 * hold at least two characters.
	 */
	private boolean isYearDiziPositive()
	{
		String dz=String.valueOf(year.charAt(1));
		for(int i=0;i<ConstantData.DI_ZI.length;i++)
		{
			if(ConstantData.DI_ZI[i].equals(dz))
			{
				if(i%2==0)
				{
					return true;
				}					
				else
				{
					return false;
				}
			}			
		}
		return false;
	}
	/**
	 * Even positions (aries, gemini, leo, ...) count as positive. The array lists every enum name,
	 * so the trailing return is not reached for a non-null sign.
	 */
	private boolean isConstellationPositive(Constellation scon)
	{
		String[] cons=new String[]{"aries","taurus","gemini","cancer","leo","virgo","libra",
				                   "scorpio","sagittarius","capricorn","aquarius","pisces"};
		for(int i=0;i<12;i++)
		{
			if(cons[i].equals(scon.toString()))
			{
				if(i%2==0)				
					return true;
				else
					return false;
			}
		}
		return true;
	}
	
	/**
	 * WATER, GOLDEN, FIRE and WOOD have two signs each; EARTH has four.
	 */
	private void InitConstellation()
	{
		list=new ArrayList<ConstellationInfo>();
		
		list.add(new ConstellationInfo(Constellation.aquarius,ElementType.WATER));
		list.add(new ConstellationInfo(Constellation.pisces,ElementType.WATER));
		list.add(new ConstellationInfo(Constellation.aries,ElementType.EARTH));
		list.add(new ConstellationInfo(Constellation.taurus,ElementType.GOLDEN));
		list.add(new ConstellationInfo(Constellation.gemini,ElementType.GOLDEN));
		list.add(new ConstellationInfo(Constellation.cancer,ElementType.EARTH));
		list.add(new ConstellationInfo(Constellation.leo,ElementType.FIRE));
		list.add(new ConstellationInfo(Constellation.virgo,ElementType.FIRE));
		list.add(new ConstellationInfo(Constellation.libra,ElementType.EARTH));
		list.add(new ConstellationInfo(Constellation.scorpio,ElementType.WOOD));
		list.add(new ConstellationInfo(Constellation.sagittarius,ElementType.WOOD));
		list.add(new ConstellationInfo(Constellation.capricorn,ElementType.EARTH));
	}
	private int getCount(String str,ElementType et)
	{
		int count=0;
		for(int i=0;i<str.length();i++)
		{
			if(ReUtils.GetElementType(String.valueOf(str.charAt(i)))==et)
			{
				count++;
			}
		}
		return count;
	}
	/**
	 * Strict > keeps the first of equal counts. Example: golden 3, wood 3, fire 2 returns GOLDEN;
	 * golden 1, fire 4 returns FIRE.
	 */
	private ElementType getMax(int golden,int wood,int water,int fire,int earth)
	{
		int[] ets=new int[5];
		
		ets[0]=golden;
		ets[1]=wood;
		ets[2]=water;
		ets[3]=fire;
		ets[4]=earth;
		
		ElementType[] ett=new ElementType[]
		{ 
		  ElementType.GOLDEN,ElementType.WOOD,ElementType.WATER,
		  ElementType.FIRE,ElementType.EARTH
		};
		
		int max=ets[0];
		int index=0;
		for(int i=0;i<5;i++)
		{
			if(ets[i]>max)
			{
				max=ets[i];
				index=i;
			}
		}
		return ett[index];
	}
	
	private List<ConstellationInfo> list;
	
	private XDate xdate;
	private String year;
	private String month;
	private String day;
	private String hour;
	
	public class ConstellationInfo
	{
		public ConstellationInfo(Constellation c,ElementType e) 
		{		
			this.e=e;
			this.c=c;
		}		
		public ElementType e;
		public Constellation c;
	}
}
