/*
 * Turns the stored date and sex from the base class into fixed Chinese answers about children: the
 * first child's sex, the number of sons, and which months favour a boy or a girl. Each method
 * reads the inherited lunar date and isFemale, consults BabyUtils, CalUtils and TimeUtils, and
 * picks one of a few fixed texts. No method changes shared state, so they can be called in any
 * order after construction.
 */
package predictor.questions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.LZCalendar.Lunar;
import predictor.baby.BabyUtils;
import predictor.fate.CalUtils;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;

public class BabyQuestion extends QuestionBase{
	
	public BabyQuestion(Date date, boolean isFemale, int fate_star_explain, int time_character, int time_money,
			int time_career, int time_position, int time_female_love, int time_male_love, int success_character,
			Context c) {
		super(date, isFemale, fate_star_explain, time_character, time_money, time_career, time_position, time_female_love,
				time_male_love, success_character, c);
	}
	
	/**
	 * Chooses the female or male first-child rule by isFemale and treats gender 1 as a boy. The
	 * four returned texts differ by the result and by which partner the text names.
	 */
	public String FirstBabyGenderDes(){
		boolean isBoy=false;
		if(isFemale){
			isBoy = BabyUtils.getFemaleFirstBabyGender(lunar).gender==1?true:false;
		}else{
			isBoy = BabyUtils.getMaleFirstBabyGender(lunar).gender==1?true:false;
		}
		 if(isBoy){
			 if(isFemale){
				 return "根据你自身的命运自身发展态势来说，首胎的性别为男，不过性别由于受运势男方影响还有时运影响也会有所变动";
			 }else{
				 return "根据你自身的命运自身发展态势来说，首胎的性别为男，不过性别由于受运势女方影响还有时运影响也会有所变动";
			 }
		 }else{
			 if(isFemale){
				 return "根据你命运自身发展态势来说，首胎的性别为女，不过性别由于受运势男方影响还有时运影响也会有所变动，因此不必多虑";
			 }else{
				 return "根据你命运自身发展态势来说，首胎的性别为女，不过性别由于受运势女方影响还有时运影响也会有所变动，因此不必多虑";
			 }
		 }
	 }
	 
	 /**
	  * count comes from BabyUtils.getChildren, called with the sex flag inverted and the caller's
	  * age range. A nonzero count is reported as that many sons. A zero count falls back on the
	  * first-child rule, so with gender 1 the text still says one son.
	  */
	 public String BoyCountDes( int minAge,int maxAge){
		 int count=0;
		 boolean isBoy=false;
		 count=BabyUtils.getChildren(lunar, !isFemale, minAge, maxAge, c);
		 if(isFemale){
			 isBoy = BabyUtils.getFemaleFirstBabyGender(lunar).gender==1;
		 }else{
			 isBoy = BabyUtils.getMaleFirstBabyGender(lunar).gender==1;
		 }
		 if(count==0){
			 if(isBoy){
				 return "你命中得有儿子1个";
			 }else{
				 return "你命中不容易得到儿子，不过性别由于受运势女方影响还有时运影响也会有所变动，所以也不必多虑";
			 }
		 }else{
			 return "你命中得有儿子"+count+"个，所以生男孩的机会是比较大的";
		 }
	}
	 
	 /**
	  * Converts the current time to the lunar calendar and passes the current lunar month and year
	  * to BabyUtils.IsBoy; only its boolean result chooses the text.
	  */
	 public String BabyThisMonthGenderDes(){
		 Lunar curLunar=new Lunar(new Date());
		 Date curDate=curLunar.getChineseCalendar();
		 // The third argument is the stored date's year minus the current lunar year, so a past
		 // date gives a negative value, e.g. 1990 against 2024 gives -34.
		 if(BabyUtils.IsBoy(CalUtils.getMonth(curDate), CalUtils.getYear(curDate), CalUtils.getYear(lunar)-CalUtils.getYear(curDate))){
			 return "这个月怀孕的话，生男孩子的机率会比较大一点";
		 }else{
			 return "这个月怀孕的话，生女孩子的机率会比较大一点";
		 }
	 }
	 
	 /**
	  * Builds fate time info with -1 where the base class passes the current year. It then asks
	  * for boy and girl years over the current year and the next two, and checks only whether the
	  * current year is a boy year.
	  */
	 public String HaveBoyMonthDes(){
		 Lunar curLunar=new Lunar(new Date());
		 Date curDate=curLunar.getChineseCalendar();
		 List<Integer> fxMonths=new ArrayList<Integer>();
		 int curYear=CalUtils.getYear(new Date());
		 FateTimeInfo des = TimeUtils.GetFateTimeInfo(lunar, isFemale,-1,fate_star_explain, time_character, time_money, time_career, time_position, time_female_love, time_male_love,c);
		 BabyUtils.BabyYearInfo babyYearInfo=new BabyUtils.BabyYearInfo();
		 babyYearInfo=BabyUtils.getBoyGirlYears(des, null, curYear, curYear+2);
		 String ouOfJi;
		 // Month parity comes from IsBoy for month 1: a boy result recommends odd months,
		 // otherwise even months. curYear here is the Gregorian year, while the offset uses the
		 // lunar year.
		 if(BabyUtils.IsBoy(1, curYear, CalUtils.getYear(lunar)-CalUtils.getYear(curDate))){
			 ouOfJi="奇数";
		 }else{
			 ouOfJi="偶数";
		 }
		 if(babyYearInfo.boyYears.contains(curYear)){
			 return "今年怀上男孩的机会比较大，在"+ouOfJi+"月份怀孕最佳";
		 }else{
			 if(fxMonths.size()==0){
				 return "今年怀上男孩的机会并不大，但是如果坚持要怀孕的话，在"+ouOfJi+"月分最合适";
			 }else{
				 return "今年怀上男孩的机会并不大，但是如果坚持要怀孕的话，在"+ouOfJi+"月分最合适,如果条件请允许，在"+fxMonths.get(0)+"年怀上男孩的机会会大很多，不妨考虑一下";
			 }
		}
	}
	 
	 /**
	  * Mirrors HaveBoyMonthDes with the IsBoy test negated and girlYears checked, so for the same
	  * inputs the two methods recommend opposite month parity.
	  */
	 public String HaveGirlMonthDes(){
		 Lunar curLunar=new Lunar(new Date());
			 Date curDate=curLunar.getChineseCalendar();
			 List<Integer> fxMonths=new ArrayList<Integer>();
			 int curYear=CalUtils.getYear(new Date());
			 FateTimeInfo des = TimeUtils.GetFateTimeInfo(lunar, isFemale,-1,fate_star_explain, time_character, time_money, time_career, time_position, time_female_love, time_male_love,c);
			 BabyUtils.BabyYearInfo babyYearInfo=new BabyUtils.BabyYearInfo();
			 babyYearInfo=BabyUtils.getBoyGirlYears(des, null, curYear, curYear+2);
			 String ouOfJi;
			 if(!BabyUtils.IsBoy(1, curYear, CalUtils.getYear(lunar)-CalUtils.getYear(curDate))){
				 ouOfJi="奇数";
			 }else{
				 ouOfJi="偶数";
			 }
			 if(babyYearInfo.girlYears.contains(curYear)){
				 return "今年怀上女孩的机会比较大，在"+ouOfJi+"月份怀孕最佳";
			 }else{
				 if(fxMonths.size()==0){
					 return "今年怀上女孩的机会并不大，但是如果坚持要怀孕的话，在"+ouOfJi+"月分最合适";
				 }else{
					 return "今年怀上女孩的机会并不大，但是如果坚持要怀孕的话，在"+ouOfJi+"月分最合适,如果条件请允许，在"+fxMonths.get(0)+"年怀上女孩的机会会大很多，不妨考虑一下";
				 }
			}
	}
	 
	 /**
	  * Returns a fixed text that does not depend on any field.
	  */
	 public String getAdviceDes(){
		 return "如果想怀孕则可以使用灵占符阁中的观音求子符以求得早日得子，";
	 }
	
}
