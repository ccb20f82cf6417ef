/*
 * An Android activity that works as a console harness for the app's calculators. onCreate inflates
 * a layout, keeps a TextView for Println, calls Utilities.CopyDB with an array of int resource ids
 * and the activity, then runs TestE. Each other public method drives one calculator from the
 * calendar, fate, naming, matching, number, today, three-life or user packages with fixed dates,
 * strings or codes, and prints the results to standard output; a few also show lines on screen
 * through Println. Most date tests parse a "yyyy-MM-dd HH" string, step a Calendar by days, months
 * or years in a loop, and rebuild the calculator for each step, passing the activity as Context
 * and forwarding int resource ids unchanged. In most methods one try block wraps the whole loop,
 * so the first exception ends that method's run.
 */
package predictor.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.FateStrongWeak;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import past.love.IdentityUtils;
import past.love.MixCharacter;
import past.love.Relationship;

import predictor.LZCalendar.Lunar;
import predictor.calendar.AnimalUtils;
import predictor.calendar.HourUtils;
import predictor.calendar.JinFuJing;
import predictor.calendar.LuckyGodDirection;
import predictor.calendar.Moon;
import predictor.calendar.NameExplainUtils;
import predictor.calendar.PengZu;
import predictor.calendar.RiLu;
import predictor.calendar.ShareCard;
import predictor.calendar.Star9;
import predictor.calendar.SuperDay;
import predictor.calendar.WuHou72;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.calendar.YellowBlack;
import predictor.chooseday.ChooseCommonHour;
import predictor.dream.ParseBaidu;
import predictor.fate.BigDataUtils;
import predictor.fate.FateWeight;
import predictor.fate.GongInfoDetail;
import predictor.fate.GongUtils;
import predictor.fate.HouseUtils;
import predictor.fate.IllUtils;
import predictor.fate.ParseIllList;
import predictor.love.LoveMatch;
import predictor.love.LoveMatchInfo;
import predictor.love.LoveMatchServer;
import predictor.match.AnimalInfo;
import predictor.match.BloodInfo;
import predictor.match.Matcher;
import predictor.match.NameInfo;
import predictor.match.StarInfo;
import predictor.match.SuperLoveMatch;
import predictor.namer.R;
import predictor.nick.name.NickName;
import predictor.questions.AnswerUtils;
import predictor.questions.XQuestion;
import predictor.supernumber.CultureNumber;
import predictor.supernumber.NumberElement;
import predictor.supernumber.NumberLife;
import predictor.supernumber.NumberMarkUtils;
import predictor.today.MinuteNumbers;
import predictor.today.ModernYiJi;
import predictor.today.TodayColor;
import predictor.today.TodayNumbers;
import predictor.today.ValueType;
import predictor.user.UserInfo;
import predictor.user.UserLocal;
import predictor.user.UserUtils;
import predictor.utilies.ConstantData;
import predictor.utilies.CryptLib;
import predictor.utilies.Utilities;
import predictor.web.EightCareer;
import predictor.web.EightCharacter;
import predictor.web.EightCharacterGoodBad;
import predictor.web.EightData;
import predictor.web.EightElementAdvice;
import predictor.web.EightFuture;
import predictor.web.EightLove;
import predictor.web.EightMoney;

import three.life.CareerInfo;
import three.life.CurrentLifeInfo;
import three.life.FutureLifeInfo;
import three.life.LifeTimeInfo;
import three.life.PastLifeInfo;
import three.life.ThreeLife;
import three.life.ThreeLifeAnimalInfo;

/**
 * The only state shared across methods is tv, which onCreate fills and Println reads. Every test
 * builds its own calculators from local dates and strings, so tests share no fields besides tv.
 */
public class AcTest extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The Activity contract requires this super call, and it stays ahead of the layout and
		// view setup below.
		super.onCreate(savedInstanceState);
		setContentView(R.array.ac_marry_animal);
		// tv is looked up in the layout set on the line above, so setContentView must come first.
		// Println later uses tv with no null check, so a failed lookup shows up only when Println
		// runs.
		tv = (TextView) findViewById(com.mobile.auth.R.bool.abc_action_bar_embed_tabs);
		// The int ids in this array are passed through unchanged, together with the activity as
		// context. CopyDB is called once per onCreate, before TestE runs.
		Utilities.CopyDB(new int[]{com.mobile.auth.R.attr.backgroundSplit, R.attr.barrierMargin,
				R.attr.behavior_autoShrink, R.attr.behavior_draggable, R.attr.behavior_expandedOffset,
				com.mobile.auth.R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio,
				com.mobile.auth.R.attr.behavior_hideable, com.mobile.auth.R.attr.behavior_overlapTop,
				com.mobile.auth.R.attr.backgroundStacked, com.mobile.auth.R.attr.backgroundTint,
				com.mobile.auth.R.attr.backgroundTintMode, R.attr.background_line_color, R.attr.badgeGravity,
				R.attr.badgeStyle, R.attr.badgeTextColor, com.mobile.auth.R.attr.barLength,
				com.mobile.auth.R.attr.barrierAllowsGoneWidgets, com.mobile.auth.R.attr.barrierDirection,
				com.mobile.auth.R.attr.behavior_autoHide},this);
		// onCreate calls only this test. Every other method in the class runs only when something
		// calls it.
		TestE();
	}
	
	/**
	 * Parses one fixed timestamp, wraps it in an XDate, and prints XDate.toString(true) and the
	 * Chinese year string for that date. Any exception, including a ParseException from the
	 * format, is swallowed with no output at all.
	 */
	public void TestE()
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh");
			Date date = format.parse("2008-12-31 00");
			XDate xd = new XDate(date);
			System.out.println(xd.toString(true));
			System.out.println(XEightUtils.getChineseYear(xd, this));
		}
		catch (Exception ex)
		{
			
		}
	}
	
	/**
	 * For each of seven fixed nickname strings, builds a NickName from the same birth date and
	 * prints its element result and two marks. The output labels the marks as not crying and
	 * clever.
	 */
	public void TestNickName()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			// DateFormat.parse(String) needs only a prefix of the text to match the pattern. The
			// trailing " 00" is ignored, so the date is 2019-01-21 02:00 in the default time zone.
			Date date=format.parse("2019-01-21 02 00");
			String[] arr = {"小明","贝贝","小番茄","风儿","小芒果","小热狗","笑笑"};
			for (int i=0;i<arr.length;i++)
			{
				// A new NickName is built for each name, so nothing carries over from one name to
				// the next. The two int resource ids go straight to the constructor.
				NickName nickName = new NickName(date,arr[i],com.mobile.auth.R.attr.actionModeWebSearchDrawable,R.attr.applyMotionScene,this);
				System.out.println(arr[i]+"--->"+nickName.getNickNameElement());
				System.out.println(arr[i]+"--->(不哭闹)"+nickName.getCalmMark());
				System.out.println(arr[i]+"--->(聪明)"+nickName.getCleverMark());
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Calls getQuestionNumber twice in a row and prints both results on one line in the form
	 * "N=first,second". The output shows whether consecutive calls give the same number.
	 */
	public void TestQuestions()
	{
		Date date = new Date();
		int n = XQuestion.getQuestionNumber();
		
		int n2 = XQuestion.getQuestionNumber();
		
		System.out.println("N="+n+","+n2);
	}
	
	/**
	 * Turns one birth time into four Chinese pillar strings and builds a FateKeyInfo from them. It
	 * prints the good and bad element lists, the vital element and each positive element.
	 */
	public void TestXkeyElement()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2019-01-21 02 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			// With the bound at 1 the body runs once. The two-hour step at the end matters only if
			// the bound is raised; each further pass would then move the birth time forward two
			// hours.
			for (int i=0;i<1;i++)
			{
				Date time=cal.getTime();
				System.out.println("-----"+format.format(time)+"------");


                XDate d = new XDate(time);
                // Year and month take the activity as context, while day and hour come from the
                // XDate alone. All four strings feed GetFateKeyInfo in year, month, day, hour
                // order.
                String year = XEightUtils.getChineseYear(d,this);
                String month = XEightUtils.getChineseMonth(d,this);
                String day = XEightUtils.getChineseDay(d);
                String hour = XEightUtils.getChineseHour(d);

                System.out.println("年："+year);
                System.out.println("月："+month);
                System.out.println("日："+day);
                System.out.println("时："+hour);

                FateKeyInfo bzInfo = XKeyElement.GetFateKeyInfo(year,month,day,hour);

				// The raw List variable is reused for the bad elements below. Items are printed
				// through string concatenation, so each element's toString decides the text.
				List elements = XKeyElement.getAllGoodElements(bzInfo);
				for (int k=0;k<elements.size();k++)
				{
					System.out.println("全部好："+elements.get(k));
				}

				elements = XKeyElement.getAllBadElements(bzInfo);
				for (int k=0;k<elements.size();k++)
				{
					System.out.println("全部坏："+elements.get(k));
				}

				// VitalElement is dereferenced directly. A null value throws, and the catch below
				// then ends the method.
				System.out.println("用神："+bzInfo.VitalElement.toString());

				for (int k=0;k<bzInfo.PositiveElements.size();k++)
				{
					System.out.println("喜神："+bzInfo.PositiveElements.get(k));
				}


				cal.add(Calendar.HOUR_OF_DAY,2);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Uses the same pillar conversion as TestXkeyElement, but the four strings go to
	 * FateStrongWeak and only the integer it returns is printed. The loop runs once, as above.
	 */
	public void TestStrongWeak()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2019-01-21 02 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1;i++)
			{
				Date time=cal.getTime();
				System.out.println("-----"+format.format(time)+"------");


                XDate d = new XDate(time);
                String year = XEightUtils.getChineseYear(d,this);
                String month = XEightUtils.getChineseMonth(d,this);
                String day = XEightUtils.getChineseDay(d);
                String hour = XEightUtils.getChineseHour(d);

                System.out.println("年："+year);
                System.out.println("月："+month);
                System.out.println("日："+day);
                System.out.println("时："+hour);

                FateStrongWeak strongWeak=new FateStrongWeak(year,month,day,hour);
                int s=strongWeak.getStrongWeak();
                System.out.println(s);

				cal.add(Calendar.HOUR_OF_DAY,2);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Looks up one fixed dream phrase with the activity as context. The returned value is not
	 * printed, so any visible effect comes from getExplain itself.
	 */
	public void TestDream()
	{
		ParseBaidu.getExplain("梦见杨幂",this);
	}

	/**
	 * Scores each sample code three ways: cultural meaning, element balance and life influence. It
	 * prints the details of each, combines the three marks with NumberMarkUtils.getTotalMark, and
	 * prints numberLife's one-line conclusion. The samples range from 2 to 15 characters and mix
	 * plain digits with letter-digit codes. The method has no try block, so an exception from any
	 * scorer leaves the method at once.
	 */
	public void NumberTestAll()
	{
		String arr[] ={"13800000001","1111111111","999999999999999","88888888","A686EJ","B74110","L88999","ETF521","88","6690868","41","81234","8123","675338312","15000000002"};
		// One timestamp is taken before the loop and shared by every NumberElement. NumberLife
		// below gets a fresh new Date() for each code.
		Date date = new Date();
		for (int i=0;i<arr.length;i++)
		{

			//1、文化数理得分
			String phone=arr[i];

			System.out.println("------------以下为"+phone+"的详细分析--------------");
			System.out.println("--------民俗寓意-------");
			// The instance supplies getExplainList, while the mark comes from the static
			// getCodesMark called with the same code and resource id. Both therefore describe the
			// same string.
			CultureNumber cultureNumber=new CultureNumber(phone);
			int cultureNumberMark=CultureNumber.getCodesMark(phone,R.attr.backgroundInsetTop ,this);
			System.out.println("得分："+cultureNumberMark);
			List<CultureNumber.NumberInfo> cultureList=cultureNumber.getExplainList(R.attr.backgroundInsetTop,this);
			for (int j=0;j<cultureList.size();j++)
			{
				CultureNumber.NumberInfo numberInfo=cultureList.get(j);
				System.out.println(numberInfo.code+"-->次数："+numberInfo.count+" 解释："+numberInfo.explain);
			}

			//2、五行统计
			System.out.println("--------五行分析-------");
			NumberElement numberElement = new NumberElement(date,phone,R.attr.backgroundInsetStart ,this);
			List<NumberElement.ElementInfo> nelist=numberElement.getElementList();
			// The mark is read before the element list is printed. Both come from the same
			// NumberElement instance built on the line above.
			int numberElementMark=numberElement.getCodesMark();
			for (int j=0;j<nelist.size();j++)
			{
				NumberElement.ElementInfo ei=nelist.get(j);
				System.out.println(ei.type.toString()+"个数："+ei.count);
			}
			System.out.println("阳的个数："+numberElement.getYangCount());
			System.out.println("阴的个数："+numberElement.getYinCount());
			System.out.println("五行的解释："+numberElement.getExplain());
			System.out.println("得分："+numberElementMark);

			//4、人生影响
			System.out.println("--------人生影响-------");
			NumberLife numberLife = new NumberLife(new Date(),phone,R.attr.backgroundOverlayColorAlpha,this);
			int numberLifeMark=numberLife.getCodesMark();
			System.out.println("得分："+numberLifeMark);
			List<NumberLife.LifeInfo> lifeList=numberLife.getLifeInfoList();
			for (int j=0;j<lifeList.size();j++)
			{
				NumberLife.LifeInfo info=lifeList.get(j);
				System.out.println("类型:"+info.life.toString()+"-->得分："+info.per+"分--->解释："+info.explain);
			}


				//6、总得分
				int total = NumberMarkUtils.getTotalMark(cultureNumberMark,numberElementMark,numberLifeMark);
				// total is whatever getTotalMark makes of the culture, element and life marks,
				// passed in that order.
				System.out.println(phone+"总的得分为："+total);

				//8、一句话
				System.out.println(phone+"这个号码的一句点评是："+numberLife.getConclusion());
		}
	}
	
	/**
	 * Runs only the element scorer over the same fifteen codes as NumberTestAll, each with its own
	 * new Date(). It prints the count for each element type, then the explanation and the mark.
	 */
	public void NumberElementTest()
	{
		String arr[] ={"13800000001","1111111111","999999999999999","88888888","A686EJ","B74110","L88999","ETF521","88","6690868","41","81234","8123","675338312","15000000002"};
		for (int i=0;i<arr.length;i++)
		{
			String phone=arr[i];
			NumberElement numberElement = new NumberElement(new Date(),phone,R.attr.backgroundInsetStart ,this);
			List<NumberElement.ElementInfo> nelist=numberElement.getElementList();
			System.out.println("------"+phone+"-------");
			for (int j=0;j<nelist.size();j++)
			{
				NumberElement.ElementInfo ei=nelist.get(j);
				System.out.println(ei.type.toString()+"--->"+ei.count);
			}
			System.out.println("五行的解释："+numberElement.getExplain());
			System.out.println("总分："+numberElement.getCodesMark());
		}
	}
	
	
	
	/**
	 * Runs only the life-influence scorer over the same fifteen codes. It prints the mark and
	 * conclusion before the list of life types with their percentages and explanations.
	 */
	public void NumberLifeTest()
	{
		String arr[] ={"13800000001","1111111111","999999999999999","88888888","A686EJ","B74110","L88999","ETF521","88","6690868","41","81234","8123","675338312","15000000002"};
		for (int i=0;i<arr.length;i++)
		{
			String phone=arr[i];
			//4、人生影响

			NumberLife numberLife = new NumberLife(new Date(),phone,R.attr.backgroundOverlayColorAlpha,this);
			System.out.println("------"+phone+"-------");
			System.out.println("得分："+numberLife.getCodesMark());
			System.out.println("结论："+numberLife.getConclusion());
			List<NumberLife.LifeInfo> lifeList=numberLife.getLifeInfoList();
			for (int j=0;j<lifeList.size();j++)
			{
				NumberLife.LifeInfo info=lifeList.get(j);
				System.out.println(info.life+"-->"+info.per+"--->"+info.explain);
			}
		}
	}
	
	
	/**
	 * Runs the culture-meaning scorer over a shorter list of ten codes. For each code it prints
	 * the static mark, then every NumberInfo with its code, occurrence count and explanation.
	 */
	public void NumberTest()
	{
		String arr[] ={"88888888","13800000001","11111","88","6690868","41","81234","8123","675338312","15000000002"};
		for (int i=0;i<arr.length;i++)
		{
			String phone=arr[i];
			CultureNumber cultureNumber=new CultureNumber(phone);
			System.out.println(phone+"  总分："+CultureNumber.getCodesMark(phone,R.attr.backgroundInsetTop ,this));
			List<CultureNumber.NumberInfo> list=cultureNumber.getExplainList(R.attr.backgroundInsetTop,this);
			for (int j=0;j<list.size();j++)
			{
				CultureNumber.NumberInfo numberInfo=list.get(j);
				System.out.println(numberInfo.code+"-->次数："+numberInfo.count+" 解释："+numberInfo.explain);
			}
		}
	}
	
	/**
	 * Prints money, career and love values plus the yi and ji lists for 1000 consecutive minutes,
	 * starting at the current time. All minutes use one fixed birthday with the second flag false.
	 */
	public void MinuteTest()
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date now = new Date();
			Date birthday = format.parse("1987-12-15 10");
			Calendar cal = Calendar.getInstance();
			cal.setTime(now);
			for (int i=0;i<1000;i++)
			{
				// MinuteNumbers is rebuilt every minute from the same birthday and flag, so every
				// iteration pays for construction again. Only t changes between iterations.
				MinuteNumbers values=new MinuteNumbers(birthday,false,this);
				System.out.println("--------"+cal.getTime()+"-----------");
				Date t=cal.getTime();
				System.out.println("财运："+values.getNowValue(t,ValueType.money));
				System.out.println("事业："+values.getNowValue(t,ValueType.career));
				System.out.println("桃花："+values.getNowValue(t,ValueType.love));
				
				// getYiJi gets the birthday, flag and current minute. Its yi and ji lists are each
				// printed on one line, with 、 after every item, including the last.
				ModernYiJi.YiJiInfo yiJi=ModernYiJi.getYiJi(birthday,false,t,com.mobile.auth.R.attr.autoSizeStepGranularity ,this);
				System.out.println("----宜----");
				for (int j=0;j<yiJi.yi.size();j++)
				{
					System.out.print(yiJi.yi.get(j)+"、");
				}
				System.out.println();
				System.out.println("----忌----");
				for (int j=0;j<yiJi.ji.size();j++)
				{
					System.out.print(yiJi.ji.get(j)+"、");
				}
				System.out.println();
				cal.add(Calendar.MINUTE,1);
			}
		}
		catch (Exception ex)
		{
			// Only the message is printed, not the stack trace, and the first failure skips all
			// remaining minutes.
			System.out.println(ex.getMessage());
		}
	}
	
	
	/**
	 * For three consecutive days from 1988-04-04 10:00, prints the EightData pillars and counts
	 * the five elements across the joined pillar string. It then reports which elements the chart
	 * needs, using the strength level and vital element from XKeyElement.
	 */
	public void NameEightTest()
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date = format.parse("1988-04-04 10");
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<3;i++)
			{
				// Each EightData exposes years, months, days and hours as arrays read at indexes 0
				// to 6, one slot for each printed label. The false flag and the two resource ids
				// are passed as given.
				EightData eightData=new EightData(cal.getTime(),false,R.attr.backgroundColor, R.attr.actionModeCloseContentDescription,this);
				
				System.out.println("农历："+eightData.lunar.getYear()+"年"+eightData.lunar.getMonth()+(eightData.lunar.isLeapMonth()?"闰":"")+"月"+eightData.lunar.getDay()+"日"+eightData.lunar.getHour()+"时");
				
				System.out.println("------年份------");
				System.out.println("十神："+eightData.years[0]);
				System.out.println("天干："+eightData.years[1]);
				System.out.println("地支："+eightData.years[2]);
				System.out.println("藏干："+eightData.years[3]);
				System.out.println("支神："+eightData.years[4]);
				System.out.println("纳音："+eightData.years[5]);
				System.out.println("地势："+eightData.years[6]);
				
				System.out.println("------月份------");
				System.out.println("十神："+eightData.months[0]);
				System.out.println("天干："+eightData.months[1]);
				System.out.println("地支："+eightData.months[2]);
				System.out.println("藏干："+eightData.months[3]);
				System.out.println("支神："+eightData.months[4]);
				System.out.println("纳音："+eightData.months[5]);
				System.out.println("地势："+eightData.months[6]);
				
				System.out.println("------日------");
				System.out.println("十神："+eightData.days[0]);
				System.out.println("天干："+eightData.days[1]);
				System.out.println("地支："+eightData.days[2]);
				System.out.println("藏干："+eightData.days[3]);
				System.out.println("支神："+eightData.days[4]);
				System.out.println("纳音："+eightData.days[5]);
				System.out.println("地势："+eightData.days[6]);
				
				System.out.println("------时------");
				System.out.println("十神："+eightData.hours[0]);
				System.out.println("天干："+eightData.hours[1]);
				System.out.println("地支："+eightData.hours[2]);
				System.out.println("藏干："+eightData.hours[3]);
				System.out.println("支神："+eightData.hours[4]);
				System.out.println("纳音："+eightData.hours[5]);
				System.out.println("地势："+eightData.hours[6]);
				System.out.println("喜用神："+eightData.keyElement);
				
				XDate d = new XDate(cal.getTime());
				String year = XEightUtils.getChineseYear(d,this);
				String month = XEightUtils.getChineseMonth(d,this);
				String day = XEightUtils.getChineseDay(d);
				String hour = XEightUtils.getChineseHour(d);
				// The four pillar strings are joined into one string so that NameGetElementCount
				// can classify every character in a single pass.
				String name = year+month+day+hour;
				
				int goldCount = NameGetElementCount(name,ElementType.GOLDEN);
				int woodCount = NameGetElementCount(name,ElementType.WOOD);
				int waterCount = NameGetElementCount(name,ElementType.WATER);
				int fireCount = NameGetElementCount(name,ElementType.FIRE);
				int earthCount = NameGetElementCount(name,ElementType.EARTH);
				
				// The percentage divides by eight characters: 2 golden characters give (2/8.0)*100
				// = 25.0%. Because 8.0 is a double, the division is not truncated to an integer.
				System.out.println("金所占比例："+(goldCount/8.0)*100+"%");
				System.out.println(String.format("五行统计：%s金，%s木,%s水,%s火,%s土",goldCount,woodCount,waterCount,fireCount,earthCount));
				FateKeyInfo k = XKeyElement.GetFateKeyInfo(year,month,day,hour);

				String need = "";
				// A Level of 0 counts as strong. Only negative levels take the weak branch, both
				// in NameGetNeedElement and in the message below.
				boolean isStrong = k.Level >= 0;
				// The returned elements follow the fixed GOLDEN, WOOD, WATER, FIRE, EARTH order.
				// An empty list leaves need as an empty string inside the message.
				List<ElementType> elements = NameGetNeedElement(isStrong,k.VitalElement);
				for (int i1 =0;i1<elements.size();i1++)
				{
					need += elements.get(i1).toString();
				}
				
				if (isStrong)
					System.out.println(String.format("此命五行%s强，缺少%s",k.VitalElement.toString(),need));
				else
					System.out.println(String.format("此命五行%s弱，缺少%s",k.VitalElement.toString(),need));

				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Tests each of the five elements against vitual with ReUtils.GetShiSheng and keeps those
	 * whose relation is in the set for the given strength. A strong chart keeps SHI_SHANG,
	 * GUAN_SHA and CAI_XING relations; a weak one keeps YIN_XING and BI_JIE. Each element is
	 * tested once, so the list holds zero to five entries with no repeats.
	 */
	public List<ElementType> NameGetNeedElement(boolean isStrong,ElementType vitual)
	{
		// This array fixes both which elements are tested and the order in which they appear in
		// the result.
		ElementType[] targets = new ElementType[5];
		targets[0] = ElementType.GOLDEN;
		targets[1] = ElementType.WOOD;
		targets[2] = ElementType.WATER;
		targets[3] = ElementType.FIRE;
		targets[4] = ElementType.EARTH;
		
		List<ElementType> result = new ArrayList<ElementType>();
		for (int i=0;i<targets.length;i++)
		{
			// Enum values are compared with ==, so a null relation from GetShiSheng matches
			// neither set and the element is skipped.
			ShiShengType shengType = ReUtils.GetShiSheng(vitual,targets[i]);
			if (isStrong)
			{
				if (shengType == ShiShengType.SHI_SHANG || shengType == ShiShengType.GUAN_SHA || shengType == ShiShengType.CAI_XING)
					result.add(targets[i]);
			}
			else
			{
				if (shengType == ShiShengType.YIN_XING || shengType == ShiShengType.BI_JIE)
					result.add(targets[i]);
			}
		}
		
		return result;
	}
	
	
	/*
	 *获取每个五行的个数
	 * */
	public int NameGetElementCount(String name,ElementType elementType)
	{
		// Each char becomes a one-character String classified by ReUtils.GetElementType, and the
		// method counts the characters whose type equals elementType. A four-character name with
		// two WOOD characters returns 2 when asked for WOOD. An empty name returns 0, and a null
		// name throws on toCharArray.
		char[] charList = name.toCharArray();
		int result = 0;
		
		for (int i=0;i<charList.length;i++)
		{
			String item = String.valueOf(charList[i]);
			ElementType el = ReUtils.GetElementType(item);

			if (el == elementType)
				result++;
		}

		return result;
	}

	/**
	 * Prints the FaceAge explanation for every age from 1 to 100 inclusive, with the first
	 * argument true and the same resource id each time.
	 */
	public void TestFaceAge()
	{
		for (int age=1;age<=100;age++)
		{
			FaceAge.FaceAgeInfo info =FaceAge.getFaceAgeInfo(true,age,R.attr.actionModeTheme ,this);
			System.out.println(info.age+"-->"+info.explain);
		}
	}
	
	/**
	 * 测试加密
	 */
	public void TestEncrypt()
	{
		// enPassword starts empty, so the print after the try always has a value. On failure it
		// prints an empty line after the error message; on success the ciphertext appears twice.
		String enPassword = "";
		try
		{
			CryptLib cryptLib = new CryptLib();
			String originPass ="世界和平";
			String key = "KEY_PLACEHOLDER";
			String iv = "IV_PLACEHOLDER";
			
			// encrypt receives the plaintext, key and iv strings in that order. Any exception is
			// reported with its stack trace and message.
			enPassword = cryptLib.encrypt(originPass,key, iv);
			System.out.println(enPassword);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("出错："+e.getMessage());
		}

		System.out.println(enPassword);
	}
	
	/**
	 * 生肖夫妻匹配度
	 */
	public void AnimalMatchTest()
	{
		// The two arguments are gendered zodiac labels, male side first and female side second.
		// The result's two targets, attraction and explanation are printed on one line.
		AnimalInfo info = Matcher.GetAnimalResult("男羊","女猪",R.attr.HorizontalProgresTextOffset,this);
		System.out.println(info.target1+" "+info.target2+"  "+info.attraction+"  "+info.explain);
	}
	/**
	 * 打印文字
	 */
	private TextView tv;
	/**
	 * Appends txt to the on-screen TextView on a new line and echoes it to standard output. It
	 * reads the current text, treats null as empty, and writes back the old text, a newline and
	 * txt, so the screen starts with a blank line and grows with each call. It needs tv from
	 * onCreate. Android views may only be changed on the UI thread, so callers must be on it.
	 */
	public void Println(String txt)
	{
		String c = "";
		if (tv.getText()!=null)
		{
			c = tv.getText().toString();
		}
		
		tv.setText(c+"\n"+txt);
		System.out.println(txt);
	}
	
	/**
	 * Samples ten dates five days apart from 2017-08-07, so the last is 2017-09-21. For each it
	 * prints the solar term and index, then the explanation NameExplainUtils gives for the hou
	 * name.
	 */
	public void TestWuHou72()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2017-08-07 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<10;i++)
			{
				Date time=cal.getTime();
				WuHou72.WuHouInfo wuHou72=WuHou72.getWuHou72(time,com.mobile.auth.R.attr.checkedIconEnabled,this);
				System.out.println(format.format(time)+":"+wuHou72.solarTerm+"--->"+wuHou72.index);
				// The result of getTermExplain is dereferenced for explain. A null result throws
				// and ends the loop through the catch below.
				System.out.println(wuHou72.hou+"--->"+NameExplainUtils.getTermExplain(wuHou72.hou,this).explain);
				cal.add(Calendar.DAY_OF_MONTH,5);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Matches two fixed name strings and prints attraction, conclusion and explanation. The three
	 * int resource ids go straight to Matcher.
	 */
	public void TestNameMatch()
	{
		NameInfo info = Matcher.GetNameResult("林书","测试",com.mobile.auth.R.attr.actionModeWebSearchDrawable,R.attr.applyMotionScene,R.attr.backgroundInsetBottom,this);
		System.out.println(info.attraction);
		System.out.println(info.conclustion);
		System.out.println(info.explain);
	}
	
	/**
	 * Builds a three-part reading for one fixed pair of birth times. Under the first heading,
	 * identities and the relationship use a third IdentityUtils argument of true; the middle
	 * heading uses MixCharacter; under the last heading the same calls use false.
	 * getPastRelationshipDes takes the woman's identity before the man's, and getMixCharacter
	 * takes the woman's date before the man's.
	 */
	public void TestPastLove()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-08-01 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			// The loop body runs once, and every calculation inside uses the fixed man and woman
			// dates parsed below.
			for (int i=0;i<1;i++)
			{
				System.out.println("-----------前世---------------");
				Date time=cal.getTime();
			
				Date man = format.parse("1990-01-10 10");
				Date woman = format.parse("1990-11-10 10");

				String manIdentity = IdentityUtils.getIdentityType(man,false,true,this);
				String manInfo = IdentityUtils.getIdentityDes(man,false,true,com.mobile.auth.R.attr.boxBackgroundMode,this);
				
				System.out.println("男身份："+manIdentity);
				System.out.println("男身份介绍："+manInfo);
				
				// The identity type and the description here are both computed from woman with the
				// female flag set.
				String womanIdentity = IdentityUtils.getIdentityType(woman,true,true,this);
				String womanInfo = IdentityUtils.getIdentityDes(woman,true,true,com.mobile.auth.R.attr.boxBackgroundMode,this);
				System.out.println("女身份："+womanIdentity);
				System.out.println("女身份介绍："+womanInfo);
				
				// The man's date comes first and the woman's second, with the same true flag that
				// the identity calls above received.
				String relation = Relationship.getRelationshipType(man,woman,true,this);
				System.out.println("关系："+relation);
				
				String past = Relationship.getPastRelationshipDes(womanIdentity,manIdentity,relation,com.mobile.auth.R.attr.boxCollapsedPaddingTop,true,this);
				System.out.println("前世姻缘描述："+past);
				
				System.out.println("-----------今生---------------");
				String mix = MixCharacter.getMixCharacter(woman,man,com.mobile.auth.R.attr.bottomSheetStyle,this);
				System.out.println("今生缘份："+mix);
				
				
				
				System.out.println("-----------来世---------------");

				manIdentity = IdentityUtils.getIdentityType(man,false,false,this);
				System.out.println("男身份："+manIdentity);
				
				// This description passes false for the gender flag on man, as the type call
				// above does.
				manInfo = IdentityUtils.getIdentityDes(man,false,false,com.mobile.auth.R.attr.boxBackgroundMode,this);
				System.out.println("男身份介绍："+manInfo);
				
				womanIdentity= IdentityUtils.getIdentityType(woman,true,false,this);
				System.out.println("女身份："+womanIdentity);
				 womanInfo = IdentityUtils.getIdentityDes(woman,true,false,com.mobile.auth.R.attr.boxBackgroundMode,this);
				
				System.out.println("女身份介绍："+womanInfo);
				
				// relation is recomputed with false, so the next-life description uses that
				// relationship rather than the one printed earlier.
				relation = Relationship.getRelationshipType(man,woman,false,this);
				System.out.println("关系："+relation);
				
				// Unlike the past description, the future description takes only the relationship
				// string and a resource id, not either identity.
				String nextLife = Relationship.getFutureRelationshipDes(relation,com.mobile.auth.R.attr.boxBackgroundColor,this);
				System.out.println("来世姻缘描述："+nextLife);

				
				cal.add(Calendar.MONTH,1);
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds ThreeLife for three birth dates 13 months apart: 1988-08-01, 1989-09-01 and
	 * 1990-10-01. For each it prints the past, current and future poems, the careers, the
	 * lifetimes and the animal reading. Each getter takes its own pair of resource ids.
	 */
	public void TestThreeLifeGong()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1988-08-01 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<3;i++)
			{
				ThreeLife life = new ThreeLife(cal.getTime(),this);
				
				System.out.println("------------前世------------");
				PastLifeInfo past = life.getPastLife(com.mobile.auth.R.attr.cardCornerRadius, com.mobile.auth.R.attr.cardElevation);
				System.out.println("诗："+past.poem+"\n"+"解释："+past.explain);
				System.out.println("------------今生------------");
				CurrentLifeInfo current =life.getCurrentLife(com.mobile.auth.R.attr.buttonPanelSideLayout,com.mobile.auth.R.attr.buttonIconDimen);
				System.out.println("诗："+current.poem+"\n"+"解释："+current.explain);
				System.out.println("------------来世------------");
				FutureLifeInfo future = life.getFutureLife(com.mobile.auth.R.attr.buttonStyle,com.mobile.auth.R.attr.buttonStyleSmall);
				System.out.println("诗："+future.poem+"\n"+"解释："+future.explain);
				System.out.println("------------前世职业------------");
				CareerInfo career = life.getCareer(R.attr.buttonCompat, com.mobile.auth.R.attr.buttonGravity);
				System.out.println("前世职业："+career.pastPoem+"\n"+"解释："+career.pastExplain);
				System.out.println("------------今生职业------------");
				System.out.println("今生职业："+career.currentPoem+"\n"+"解释："+career.currentExplain);
				System.out.println("------------前世寿命------------");
				LifeTimeInfo lifeTime = life.getLifeTimeInfo(com.mobile.auth.R.attr.cardBackgroundColor,com.mobile.auth.R.attr.buttonTintMode);
				// Only one of pastYang and pastYin is shown; isYang decides which.
				System.out.println("前世寿命："+(lifeTime.isYang?lifeTime.pastYang:lifeTime.pastYin));
				System.out.println("------------前世寿命------------");
				System.out.println("今生寿命："+lifeTime.current);
				System.out.println("------------生肖托化------------");
				ThreeLifeAnimalInfo threeLifeAnimalInfo = life.getAnimalInfo(com.mobile.auth.R.attr.buttonBarStyle);
				System.out.println("诗："+threeLifeAnimalInfo.poem+"\n"+"解释："+threeLifeAnimalInfo.explain);
				
				
				// The month is added before the year, so 1988-08-01 becomes 1988-09-01 and then
				// 1989-09-01.
				cal.add(Calendar.MONTH,1);
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Round-trips a nickname change: reads the user from the server, sets NickName, calls
	 * ModifyUser, reads the user again, then writes that copy to local storage and reads it back.
	 * There is no try block, so a failing call or a null userInfo ends the method with the
	 * exception.
	 */
	public void TestUserNickName()
	{
		//用户相关操作
		UserInfo userInfo = UserUtils.GetUserInfo("demo_user", "PASSWORD_PLACEHOLDER",this).userInfo;
		System.out.println(userInfo.User+" | "+userInfo.NickName);

		userInfo.NickName = "张三";
		UserUtils.ModifyUser(null, userInfo, this);

		UserInfo userInfo1 = UserUtils.GetUserInfo("demo_user", "PASSWORD_PLACEHOLDER",this).userInfo;
		// This prints the nickname from userInfo1, so it shows the value read back from the
		// server.
		System.out.println(userInfo1.User+" | "+userInfo1.NickName);

		// The local write stores the re-read server copy, so the last print shows the nickname
		// that survived both the server update and local storage.
		UserLocal.WriteUser(userInfo1,this);
		UserInfo info = UserLocal.ReadUser(this);
		System.out.println("写入的昵称："+info.NickName);
	}
	
	/**
	 * Sends two lists of the same length, display names and numeric strings, with a count of 5 to
	 * getMatchListPower. Only the number of LoveMatchInfo entries returned is printed; a null list
	 * would throw here.
	 */
	public void TestServerLoveMatch()
	{
		List<String> personList = new ArrayList<String>();
		personList.add("测试用户一");
		personList.add("测试用户二");
		
		List<String> taobaoList = new ArrayList<String>();
		taobaoList.add("340");
		taobaoList.add("257");
		
		List<LoveMatchInfo> result = LoveMatchServer.getMatchListPower("demo_user",5,personList,taobaoList,this);
		
		System.out.println(result.size());
	}
	
	/**
	 * Sets birthday, address and mobile on the server copy, saves it, reads it back and prints it.
	 * It then stores that copy locally and prints the local copy, so the two printouts can be
	 * compared field by field.
	 */
	public void TestUser()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
		//测试修改用户的地址和手机
		UserInfo user = UserUtils.GetUserInfo("demo_user","PASSWORD_PLACEHOLDER",this).userInfo;
		
		// A parse failure is swallowed. solarBirthday then keeps the value the server returned,
		// and the update goes ahead anyway.
		try
		{
			user.solarBirthday = dateFormat.parse("1987-08-08 00");
		}
		catch (Exception ex)
		{
			
		}
		user.Address = "某市某区";
		user.Mobile = "13800000001";
		
		UserUtils.ModifyUser(null,user,this);
		
		 // Reading again replaces user, so PrintUserInfo shows the server's stored values rather
		 // than the edited object.
		 user = UserUtils.GetUserInfo("demo_user","PASSWORD_PLACEHOLDER",this).userInfo;
		PrintUserInfo(user);
		
		//写入和读取本地用户
		UserLocal.WriteUser(user,this);
		user = UserLocal.ReadUser(this);
		PrintUserInfo(user);
	}
	
	/**
	 * Prints each field beside a Chinese label; the password line is fixed asterisks, never the
	 * real value. Gender 0 prints female and any other value male; Marriage 1 prints single and
	 * any other value not single. Both dates go through format, which throws on a null Date, and
	 * with no try here that exception reaches the caller.
	 */
	public void PrintUserInfo(UserInfo user)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
		System.out.println("用户名："+user.User);
		System.out.println("密码：******");
		System.out.println("真名："+user.RealName);
		System.out.println("性别："+(user.Gender==0?"女":"男"));
		System.out.println("农历生日："+dateFormat.format(user.Birthday));
		System.out.println("阳历生日："+dateFormat.format(user.solarBirthday));
		System.out.println("感情："+(user.Marriage==1?"单身":"非单身"));
		System.out.println("QQ:"+user.QQ);
		System.out.println("邮箱："+user.Email);
		System.out.println("地址："+user.Address);
		System.out.println("手机："+user.Mobile);
		
	}
	
	/**
	 * Computes GongInfoDetail for one fixed birth time and prints its Gong value. This is the same
	 * call as TestGong, and any exception is dropped with no output.
	 */
	public void TestIOS()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1987-08-18 10");
			GongInfoDetail gong=GongUtils.getGongInfoDetail(date,com.mobile.auth.R.attr.alertDialogTheme,this);
			System.out.println("宫度："+gong.Gong);
		}
		catch (Exception ex)
		{
			
		}
	}
	
	/**
	 * For 40 consecutive days from 2018-02-01 00:00, prints XDate's traditional description, the
	 * solar date and the four pillar strings separated by two spaces.
	 */
	public void TestChineseMonth()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2018-02-01 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<40;i++)
			{
				XDate c=new XDate(cal.getTime());
				
				String chinese = "";
				chinese+=XEightUtils.getChineseYear(c,this)+"  ";
				chinese+=XEightUtils.getChineseMonth(c,this)+"  ";
				chinese+=XEightUtils.getChineseDay(c)+"  ";
				// Only days are added to cal, so every hour pillar here is taken at 00:00.
				chinese+=XEightUtils.getChineseHour(c);
				String s = c.getTraditionalDes();
				System.out.println(s+"("+format.format(cal.getTime())+")"+"--->"+chinese);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Uses the same fixed birth time and call as TestIOS, and any exception is dropped with no
	 * output.
	 */
	public void TestGong()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1987-08-18 10");
			GongInfoDetail gong=GongUtils.getGongInfoDetail(date,com.mobile.auth.R.attr.alertDialogTheme,this);
			System.out.println("宫度："+gong.Gong);
		}
		catch (Exception ex)
		{
			
		}
	}
	
	
	/**
	 * Builds one ShareCard for fixed man, woman and ask dates with an empty hour list. It prints
	 * the engagement, gift and wedding dates and hours, the animals to avoid, and the carriage
	 * direction from getMarryCardInfo.
	 */
	public void TestCard()
	{
		try
		{

			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			
			// day prints dates as year, month and day with Chinese suffixes and no leading zeros,
			// such as 2016年12月29日.
			SimpleDateFormat day = new SimpleDateFormat("yyyy年M月d日",Locale.US);
			Date man=format.parse("1990-12-03 22");
			Date woman=format.parse("1989-03-09 12");
			Date ask=format.parse("2016-12-29 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(ask);
			
			// The hour list handed to ShareCard is empty.
			ArrayList<ChooseCommonHour.ChooseHourInfo> hourList = new ArrayList<ChooseCommonHour.ChooseHourInfo>();
			ShareCard card = new ShareCard(man,woman,ask,
			                               hourList,com.mobile.auth.R.attr.actionModeCutDrawable,
										R.attr.checkedIconTint,
										R.attr.backgroundInsetEnd,
										com.mobile.auth.R.attr.activityChooserViewStyle,
										R.attr.checkedIconMargin,
										com.mobile.auth.R.attr.actionModeFindDrawable,
										R.attr.checkedIconSize,
										R.attr.backgroundColor,
										R.attr.boxStrokeWidthFocused,
										butterknife.R.attr.alpha,
										R.attr.appBarLayoutStyle,
										this);

			List<Date> dates = new ArrayList<Date>();
			// Each pass records cal, then adds i days. The recorded offsets from ask are 0, 0, 1,
			// 3, 6, 10, 15, 21, 28 and 36 days, and cal ends 45 days after ask. The card was built
			// from ask above, not from cal.
			for (int i=0;i<10;i++)
			{
				dates.add(cal.getTime());
				cal.add(Calendar.DAY_OF_MONTH,i);
			}
			for (int i=0;i<1;i++)
			{
				// getMarryCardInfo takes no arguments. With the bound at 1 it runs once, and the
				// random shift after it moves only cal.
				ShareCard.MarryCardInfo info = card.getMarryCardInfo();
				
				System.out.println("纳采时间(订婚)：" + day.format(info.askDate) + info.askHour + "时，属相" + info.askAnimal + "回避");
				System.out.println("纳征时间(送聘)：" + day.format(info.giftDate) + info.giftHour + "时，属相" + info.giftAnimal + "回避");
				System.out.println("亲迎时间(迎亲)：" + day.format(info.marryDate) + info.marryHour + "时，车轿方向:" + info.carDirection + ",生肖" + info.marryAnimal + "勿挡轿前。");
				
				Random random = new Random();
				cal.add(Calendar.DAY_OF_MONTH,random.nextInt(100));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println(ex.getMessage());
		}
	}
	
	/**
	 * Runs SuperLoveMatch 120 times with fixed names and blood types A and UNKNOW. Each pass
	 * prints the combined mark, then each component mark with the weight SuperLoveMatch reports
	 * for it.
	 */
	public void TestAllLoveMatch()
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date initMan = format.parse("1990-12-27 10");
			Date initWoman = format.parse("1989-01-22 20");
			
			Calendar manCal = Calendar.getInstance();
			manCal.setTime(initMan);
			
			Calendar womanCal = Calendar.getInstance();
			womanCal.setTime(initMan);
			
			for (int i=0; i<120; i++)
			{
				Date man = manCal.getTime();
				Date woman = womanCal.getTime();
				SuperLoveMatch superLoveMatch = new SuperLoveMatch(man,woman, "张海王", "李芬红", SuperLoveMatch.BloodType.A, SuperLoveMatch.BloodType.UNKNOW);
				
				// The conclusion is requested before any component getter in this method. Its
				// resource ids are forwarded unchanged.
				SuperLoveMatch.ConclusionInfo conclusionInfo =superLoveMatch.getConclusionInfo(com.mobile.auth.R.attr.autoSizeMinTextSize,com.mobile.auth.R.attr.actionButtonStyle ,com.mobile.auth.R.attr.buttonBarButtonStyle,R.attr.HorizontalProgresTextOffset,com.mobile.auth.R.attr.actionModeWebSearchDrawable ,R.attr.applyMotionScene,R.attr.backgroundInsetBottom, this);
				
				LoveMatch.ResultInfo eightInfo= superLoveMatch.getEightInfo();
				AnimalInfo animalInfo = superLoveMatch.getAnimalInfo();
				NameInfo nameInfo = superLoveMatch.getNameInfo();
				StarInfo starInfo = superLoveMatch.getStarInfo();
				BloodInfo bloodInfo = superLoveMatch.getBloodInfo();
				
				System.out.println("-------综合得分："+conclusionInfo.mark+"--------\n"+conclusionInfo.explain);
				System.out.println("-------八字得分："+eightInfo.mark+"(占综合分数比重"+superLoveMatch.eightPer+"%)--------\n"+eightInfo.des);
				System.out.println("-------生肖得分："+animalInfo.attraction+"(占综合分数比重"+superLoveMatch.animalPer+"%)--------\n"+animalInfo.explain);
				System.out.println("-------名字得分："+nameInfo.attraction+"(占综合分数比重"+superLoveMatch.namePer+"%)--------\n"+nameInfo.explain);
				System.out.println("-------星座得分："+starInfo.attraction+"(占综合分数比重"+superLoveMatch.starPer+"%)--------\n"+starInfo.explain);
			
				// The blood line is printed only when the bloodInfo field is non-null. The values
				// printed come from the local returned by getBloodInfo.
				if (superLoveMatch.bloodInfo!=null)
				System.out.println("-------血型得分："+bloodInfo.attraction+"(比重"+superLoveMatch.bloodPer+"%)--------\n"+bloodInfo.explain);
				else
					System.out.println("没有血型检测这一项");
				
				// nextInt(1000) returns 0 to 999, so each pass moves the two calendars
				// independently by up to 999 days, and the pairs differ from run to run.
				Random random = new Random();
				manCal.add(Calendar.DAY_OF_MONTH,random.nextInt(1000));
				womanCal.add(Calendar.DAY_OF_MONTH,random.nextInt(1000));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	
	/**
	 * Initialises fate data once, then on each of 120 passes computes GongInfoDetail, a FateWeight
	 * result, the illness reading and the house reading for the date in c. It prints health and
	 * house sections, each followed by a running pass counter.
	 */
	public void TestBigData()
	{
		try
		{
			// InitFateData runs with the activity before any of the calculations in the loop.
			ConstantData.InitFateData(com.mobile.auth.R.attr.actionOverflowMenuStyle ,this);

			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1910-10-10 10");
			Calendar c=Calendar.getInstance();
			c.setTime(date);
			for(int i=0;i<120;i++)
			{
				Date d=c.getTime();
				Lunar lunar=new Lunar(d);
				// GongUtils receives the Lunar's Chinese calendar form of d, while IllUtils and
				// HouseUtils take d itself.
				GongInfoDetail gong= GongUtils.getGongInfoDetail(lunar.getChineseCalendar(),com.mobile.auth.R.attr.alertDialogTheme,this);
				XDate t=new XDate(d);
				int hour=t.getHour();
				int year=t.getYear();
				int month=t.getMonth();
				int day=t.getDay();
				// FateWeight gets XDate's year, month, day and hour. GetResult is called for its
				// work only; its return value is not kept.
				FateWeight fate=new FateWeight(year,month,day,hour);
				fate.GetResult(false,com.mobile.auth.R.attr.actionOverflowMenuStyle,this);		
				ParseIllList.IllInfo info= IllUtils.getIllInfo(d,R.attr.animate_relativeTo,R.attr.HorizontalProgresReachColor,R.attr.HorizontalProgresReachHeight,this);
				
				System.out.println("-------------------健康----------------");
				System.out.println("发病概率："+info.top+"%");
				System.out.println(info.ill);
				System.out.println("具体疾病："+info.detail);
				System.out.println("大数据分析："+IllUtils.getTopDes(d,R.attr.animate_relativeTo ,this));
				
				System.out.println("-------------------房屋----------------");
				HouseUtils.HouseInfo houseInfo= HouseUtils.getHouseInfo(d,com.mobile.auth.R.attr.alphabeticModifiers,R.attr.altSrc,this);
				// The house description and the national percentage both come from gong.MoneyTop,
				// so they depend on the GongInfoDetail computed above.
				String houseDes= HouseUtils.getTopDes(gong.MoneyTop,com.mobile.auth.R.attr.actionBarTabStyle,this);
				System.out.println("高于全国："+HouseUtils.getTop(gong.MoneyTop));
				System.out.println("大数据分析："+houseDes);
				System.out.println("内容描述："+houseInfo.explain);
				
				System.out.println("运行到第"+(i+1)+"条");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Prints one big-data section: the friendly percentage from getFriendlyTop beside the real top
	 * value, then the explanation for top and the raw origastro text. type only labels the
	 * heading. With top 73, the line shows getFriendlyTop(73) followed by "真实数据是73%".
	 */
	public void ShowBigData(String type,int top,String origastro,boolean isMain,int styleAttrs,Context context)
	{
		String friendlyDes=BigDataUtils.getFriendlyTop(top);
		System.out.println("-------------------"+type+"----------------");
		System.out.println("高于全国："+friendlyDes+"%(真实数据是"+top+"%)");
		System.out.println("大数据分析："+BigDataUtils.getGongBigDataExplain(top, isMain, styleAttrs, context));
		System.out.println(origastro);
	}
	
	/**
	 * Pairs 500 birth strings with 500 consecutive days from 2019-01-10 13:00; each birth string
	 * is one month, one day and one hour after the previous one. At the end it reports the total
	 * elapsed seconds.
	 */
	public void TestToday2()
	{
		long before=new Date().getTime();
		
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date = format.parse("2019-01-10 13");
			String dateTime = "1990-01-01 00";
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<500;i++)
			{
				// todayNumbers is built from dateTime just before dateTime is advanced, so the
				// header printed below already shows the following birth string.
				TodayNumbers todayNumbers = new TodayNumbers(dateTime,false,this);
				Calendar calDate = Calendar.getInstance();
				calDate.setTime(format.parse(dateTime));
				// Adding a day, an hour, then a month turns 1990-01-01 00 into 1990-01-02 00, then
				// 1990-01-02 01, then 1990-02-02 01.
				calDate.add(Calendar.DAY_OF_MONTH,1);
				calDate.add(Calendar.HOUR_OF_DAY,1);
				calDate.add(Calendar.MONTH,1);
				dateTime = format.format(calDate.getTime());
				
				Date curtime = cal.getTime();
				System.out.println("-------------"+dateTime+"--->"+format.format(curtime)+"------------");
				
				// The seven type values are computed but not kept; only getExplain's text is
				// checked below.
				todayNumbers.getTodayValue(curtime,ValueType.money);
				todayNumbers.getTodayValue(curtime,ValueType.career);
				todayNumbers.getTodayValue(curtime,ValueType.health);
				todayNumbers.getTodayValue(curtime,ValueType.love);
				todayNumbers.getTodayValue(curtime,ValueType.safe);
				todayNumbers.getTodayValue(curtime,ValueType.sex);
				todayNumbers.getTodayValue(curtime,ValueType.study);
				
				
				String val= todayNumbers.getExplain(curtime);
				
				// only report days whose analysis is missing
				if (val ==null||val.equals(""))
				System.out.println(format.format(curtime)+"每日运势分析："+val);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
			
			Date after=new Date();
			// before*1.0 makes the subtraction a double, so 2500 ms prints 2.5 seconds. before is
			// taken outside the try, so setup time is included.
			System.out.println("总共花费时间："+((after.getTime()-before*1.0)/1000)+"秒");
		}
		catch (Exception ex)
		{
			System.out.println("出错"+ex.getMessage());
		}
		
		
	}
	
	/**
	 * Builds one TodayNumbers for a fixed birth string. For ten days from 2019-01-10 13:00 it
	 * prints seven scores, the conclusion derived from them, the matching star sign, lucky colour
	 * and clothes, lucky number, money direction and the day's explanation.
	 */
	public void TestToday()
	{
		long before=new Date().getTime();
		
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date = format.parse("2019-01-10 13");
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// The object is built once, before the loop, so all ten days share one instance and
			// only curtime changes.
			TodayNumbers numbers = new TodayNumbers("1980-02-05 17",false,this);
			
			for (int i=0;i<10;i++)
			{
				Date curtime = cal.getTime();
				System.out.println("-------------"+format.format(curtime)+"------------");
				
				int money = numbers.getTodayValue(curtime,ValueType.money);
				int career = numbers.getTodayValue(curtime,ValueType.career);
				int health = numbers.getTodayValue(curtime,ValueType.health);
				int love = numbers.getTodayValue(curtime,ValueType.love);
				int safe = numbers.getTodayValue(curtime,ValueType.safe);
				int sex = numbers.getTodayValue(curtime,ValueType.sex);
				int study = numbers.getTodayValue(curtime,ValueType.study);
				
				// getConlusion receives the scores in the fixed order money, career, health, love,
				// safe, sex, study.
				int[] values=new int[]{money,career,health,love,safe,sex,study};
				
				System.out.println("综合："+numbers.getConlusion(values));
				System.out.println("财运："+money);
				System.out.println("事业："+career);
				System.out.println("健康："+health);
				System.out.println("桃花："+love);
				System.out.println("安全："+safe);
				System.out.println("情欲："+sex);
				System.out.println("学业："+study);
				System.out.println("速配星座："+numbers.getLover(curtime));
				TodayColor.ColorInfo info=numbers.getColorInfo(curtime,R.attr.checkedButton);
				System.out.println("幸运颜色："+info.color);
				System.out.println("幸运衣着："+info.clothes);
				System.out.println("幸运数字："+numbers.getLuckyNumber(curtime));
				System.out.println("财运方位："+numbers.getLocation(curtime));
				
				
				String val= numbers.getExplain(curtime);
				
				System.out.println(format.format(curtime)+"每日运势分析："+val);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
			
			Date after=new Date();
			// The time covers construction and all ten days, computed the same way as in
			// TestToday2.
			System.out.println("总共花费时间："+((after.getTime()-before*1.0)/1000)+"秒");
		}
		catch (Exception ex)
		{
			// A failure prints only its message and skips the timing line.
			System.out.println(ex.getMessage());
		}
		
		
	}
	
	/**
	 * Prints the four pillar strings for 2016-12-29 00:00, separated by two spaces. The loop runs
	 * once.
	 */
	public void TestEight()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2016-12-29 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1;i++)
			{
				Date curtime = cal.getTime();
				XDate d = new XDate(curtime);
				String year = XEightUtils.getChineseYear(d,this);
				String month = XEightUtils.getChineseMonth(d,this);
				String day = XEightUtils.getChineseDay(d);
				String hour = XEightUtils.getChineseHour(d);
				System.out.println(year+"  "+month+"  "+day+"  "+hour);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("出错啦");
		}
	}
	
	/**
	 * For 1000 days from 1990-01-13 10:00, looks up PengZu texts for three keys: the twelve-god
	 * name from getGod12, the first character of the day pillar, and the second character of the
	 * hour pillar.
	 */
	public void TestPengZu()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1000;i++)
			{
				SuperDay superDay = new SuperDay(cal.getTime(),R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength, this);
				
				
				String god12 = superDay.getGod12(this);
				String day = superDay.getChineseDay();
				String hour = superDay.getChineseHour();
				String pengzu12 =PengZu.getPengZu(god12,com.mobile.auth.R.attr.boxCornerRadiusBottomEnd, this);
				// The printed labels call charAt(0) of the day string the day stem and charAt(1)
				// of the hour string the hour branch. An empty day string or a one-character hour
				// string throws and ends the loop.
				String pengzu10day =PengZu.getPengZu(String.valueOf(day.charAt(0)),com.mobile.auth.R.attr.boxCornerRadiusBottomEnd, this);
				String pengzu10hour =PengZu.getPengZu(String.valueOf(hour.charAt(1)),com.mobile.auth.R.attr.boxCornerRadiusBottomEnd, this);
				
				System.out.println("建除十二神中的彭祖百忌："+pengzu12);
				System.out.println("日天干中的彭祖百忌："+pengzu10day);
				System.out.println("时地支中的彭祖百忌："+pengzu10hour);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("出错啦");
		}
	}
	
	/**
	 * Prints a full reading for one birth time, 1960-02-04 07:00, with the flag true. First come
	 * the pillars, the luck start and the decade list from EightData. Then come the character,
	 * money, love, career, element-advice and monthly-future texts, each from a class built from
	 * the same date.
	 */
	public void EightAllTest()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1960-02-04 07");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1;i++)
			{
				EightData eightData=new EightData(cal.getTime(),true,R.attr.backgroundColor, R.attr.actionModeCloseContentDescription,this);
				
				System.out.println("农历："+eightData.lunar.getYear()+"年"+eightData.lunar.getMonth()+(eightData.lunar.isLeapMonth()?"闰":"")+"月"+eightData.lunar.getDay()+"日"+eightData.lunar.getHour()+"时");
				
				System.out.println("------年份------");
				System.out.println("十神："+eightData.years[0]);
				System.out.println("天干："+eightData.years[1]);
				System.out.println("地支："+eightData.years[2]);
				System.out.println("藏干："+eightData.years[3]);
				System.out.println("支神："+eightData.years[4]);
				System.out.println("纳音："+eightData.years[5]);
				System.out.println("地势："+eightData.years[6]);
				
				System.out.println("------月份------");
				System.out.println("十神："+eightData.months[0]);
				System.out.println("天干："+eightData.months[1]);
				System.out.println("地支："+eightData.months[2]);
				System.out.println("藏干："+eightData.months[3]);
				System.out.println("支神："+eightData.months[4]);
				System.out.println("纳音："+eightData.months[5]);
				System.out.println("地势："+eightData.months[6]);
				
				System.out.println("------日------");
				System.out.println("十神："+eightData.days[0]);
				System.out.println("天干："+eightData.days[1]);
				System.out.println("地支："+eightData.days[2]);
				System.out.println("藏干："+eightData.days[3]);
				System.out.println("支神："+eightData.days[4]);
				System.out.println("纳音："+eightData.days[5]);
				System.out.println("地势："+eightData.days[6]);
				
				System.out.println("------时------");
				System.out.println("十神："+eightData.hours[0]);
				System.out.println("天干："+eightData.hours[1]);
				System.out.println("地支："+eightData.hours[2]);
				System.out.println("藏干："+eightData.hours[3]);
				System.out.println("支神："+eightData.hours[4]);
				System.out.println("纳音："+eightData.hours[5]);
				System.out.println("地势："+eightData.hours[6]);
				System.out.println("喜用神："+eightData.keyElement);
				
				int[] start=eightData.startTime;
				
				int age=eightData.simpleStartTime;
				// start holds years, months and days after birth at indexes 0, 1 and 2, and
				// simpleStartTime holds the age printed beside them.
				System.out.println("命主从出生后"+start[0]+"年"+start[1]+"月"+start[2]+"日开始起大运,即"+age+"岁开始走大运");
				
				EightData.DecadeInfo decadeInfo=eightData.decadeInfo;
				// The decade arrays are read in parallel by index, so decadeNames and decadeYears
				// need at least as many entries as decadeAges.
				for (int n = 0; n < decadeInfo.decadeAges.length; n++)
				{
					System.out.println("年龄："+decadeInfo.decadeAges[n]+",大运名字："+decadeInfo.decadeNames[n]+",年份（农历）："+decadeInfo.decadeYears[n]);
				}
				
				
				//测试性格优点缺点
				
				EightCharacter character = new EightCharacter(cal.getTime(),this);
				//主要性格
				String mainCCharacter = character.getMainCharacter(com.mobile.auth.R.attr.actionModeCopyDrawable ,this);
				
				System.out.println(mainCCharacter);
				
				//性格优点缺点
				EightCharacterGoodBad.CharacterGoodBadInfo goodBadInfo=character.getGoodBadCharacter(com.mobile.auth.R.attr.actionModeCloseDrawable ,this);
				System.out.println("优点："+goodBadInfo.good);
				System.out.println("缺点："+goodBadInfo.bad);
				
				//财运
				
				//概念
				EightMoney money = new EightMoney(cal.getTime(),this);
				System.out.println(money.getAnimalMoneyConceptInfo(com.mobile.auth.R.attr.autoSizeTextType).concept);
				//今年
				System.out.println(money.getAnimalMoneyCurrentInfo(R.attr.autoTransition).current);
				//建议
				System.out.println(money.getMoneyAdvice());
				
				
				//爱情
				EightLove love = new EightLove(cal.getTime(),true,this);
				System.out.println(love.getLoveConcetp(com.mobile.auth.R.attr.autoCompleteTextViewStyle));
				System.out.println(love.getLoveCurrent(com.mobile.auth.R.attr.autoSizeMaxTextSize));
				System.out.println(love.getLoveAdvice());
				
				//事业
				EightCareer career = new EightCareer(cal.getTime(),this);
				
				System.out.println("今年事业运分析:"+career.getAnimalCareerInfo(com.mobile.auth.R.attr.actionModeCloseButtonStyle).career);
				System.out.println("建议从事行业:"+career.getGoodJob());
				System.out.println("建议从事行业:"+career.getWorkDirection());
				System.out.println("建议从事行业:"+career.getHelper());
				
				// getCareerQuestionInfo takes the date again with true and a run of resource ids,
				// and returns question and answer pairs printed one per line.
				List<EightCareer.CareerQuestionInfo> questions = career.getCareerQuestionInfo(cal.getTime(),true,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,com.mobile.auth.R.attr.actionModeSplitBackground,this);
				for (int k=0;k<questions.size();k++)
				{
					System.out.println(questions.get(k).question+"---->"+questions.get(k).answer);
				}
				
				//五行补充方法
				EightElementAdvice advice = new EightElementAdvice(cal.getTime(),this);
				System.out.println("命理中五行重要性"+advice.getElementImportance());
				System.out.println("补其所缺五行的方法:"+advice.getAdvice(com.mobile.auth.R.attr.actionModeStyle));
				
				//流年，流月
				EightFuture future = new EightFuture(cal.getTime(),this);
				List<EightFuture.AnimalFutureInfo> futureInfoList=future.getAnimalFutureInfo(R.attr.HorizontalProgresTextColor);
				for (int k=0;k<futureInfoList.size();k++)
				{
					System.out.println(futureInfoList.get(k).month+":"+futureInfoList.get(k).des);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Prints element advice for ten birth dates a year apart, from 1990-01-13 to 1999-01-13, at
	 * 10:00.
	 */
	public void TestAdvice()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<10;i++)
			{
				EightElementAdvice advice = new EightElementAdvice(cal.getTime(),this);
				System.out.println(advice.getAdvice(com.mobile.auth.R.attr.actionModeStyle));
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Prints this year's money text for ten birth dates a year apart, from 1990-01-13 10:00.
	 */
	public void TestMoney()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<10;i++)
			{
				EightMoney money = new EightMoney(cal.getTime(),this);
				System.out.println(money.getAnimalMoneyCurrentInfo(R.attr.autoTransition).current);
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Prints getHelper for ten birth dates a year apart, from 1990-01-13 10:00.
	 */
	public void TestCareer()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<10;i++)
			{
				EightCareer career = new EightCareer(cal.getTime(),this);
				System.out.println(career.getHelper());
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * For 100 yearly birth dates from 1990 to 2089, prints every AnimalFutureInfo entry's animal,
	 * month and description.
	 */
	public void TestFuture()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<100;i++)
			{
				EightFuture future = new EightFuture(cal.getTime(),this);
				List<EightFuture.AnimalFutureInfo> info =future.getAnimalFutureInfo(R.attr.HorizontalProgresTextColor);
				for (int k=0;k<info.size();k++)
				{
				System.out.println("生肖："+info.get(k).animal);
				System.out.println("月份："+info.get(k).month);
				System.out.println("描述："+info.get(k).des);
				}
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * For 100 yearly birth dates with the flag false, prints the main love concept and this year's
	 * love outlook.
	 */
	public void TestLoveConcept()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<100;i++)
			{
				EightLove love = new EightLove(cal.getTime(),false,this);
				System.out.println("主要爱情观："+love.getLoveConcetp(com.mobile.auth.R.attr.autoCompleteTextViewStyle));
				System.out.println("今年爱情运势："+love.getLoveCurrent(com.mobile.auth.R.attr.autoSizeMaxTextSize));
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Takes today's day pillar and uses its second character as the key for AnimalUtils.getAnimal.
	 * It then prints that animal's getSanHe, getLiuHe, getCong and getHai partners and its age
	 * pairs. There is no try, so any failure leaves the method.
	 */
	public void TestAnimal()
	{
		Date now=new Date();
		XDate d=new XDate(now);
		String c=XEightUtils.getChineseDay(d);
		String s=String.valueOf(c.charAt(1));
		String animal=AnimalUtils.getAnimal(s);
		System.out.println("今日生肖："+animal);
		
		List<String> list = AnimalUtils.getSanHe(animal);
		
		// Reads two entries from getSanHe's list; a list with fewer than two entries throws here.
		System.out.println("三合生肖:"+animal+"VS"+list.get(0)+list.get(1));
		System.out.println("六合生肖:"+animal+"VS"+AnimalUtils.getLiuHe(animal));
		System.out.println("生肖相冲:"+animal+"VS"+AnimalUtils.getCong(animal));
		System.out.println("生肖相害:"+animal+"VS"+AnimalUtils.getHai(animal));
		List<Integer[]> ages =AnimalUtils.getAges(animal);
		
		System.out.println("属"+animal+"的生肖岁数（周岁）：");
		// Each Integer[] pair prints its two values separated by two spaces. Nothing separates one
		// pair from the next, and a single newline follows the loop.
		for (int i=0;i<ages.size();i++)
		{
			System.out.print(ages.get(i)[0]+"  "+ages.get(i)[1]);
		}
		System.out.println("");
	}
	
	/**
	 * Builds one ChooseCommonHour for 2016-05-12 with a single birthday and a fixed activity
	 * label. It then prints each hour from getAllHours with its list of type, mark and explanation
	 * entries.
	 */
	public void TestHour()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date man=format.parse("1987-10-01 00");
			List<Date> manList = new ArrayList<>();
			manList.add(man);
			
			Date date=format.parse("2016-05-12 00");
			ChooseCommonHour chooseCommonHour= new ChooseCommonHour(date,manList,"剪发", com.mobile.auth.R.attr.actionModeFindDrawable ,R.attr.checkedIconSize,R.attr.backgroundColor,R.attr.boxStrokeWidthFocused,butterknife.R.attr.alpha,this);
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1;i++)
			{
				// The chooser was built before the loop from date, so advancing cal at the end of
				// the pass does not change which day getAllHours covers.
				List<ChooseCommonHour.ChooseHourInfo>  hours =chooseCommonHour.getAllHours(this);
				for (int k=0;k<hours.size();k++)
				{
					ChooseCommonHour.ChooseHourInfo info = hours.get(k);
					System.out.println(info.hour);
					for (int p=0;p<info.standareList.size();p++)
					{
						System.out.println(info.standareList.get(p).type+"  "+info.standareList.get(p).mark+"  "+info.standareList.get(p).explain);
					}
				}
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * For 100 days from 1991-03-13 10:00, asks AnswerUtils six questions, question_success_001 to
	 * 006, with the same flag, count 8 and resource ids. Each answer is printed on its own line.
	 */
	public void TestSuccess()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1991-03-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<100;i++)
			{
				// Only the question id differs between these six calls, and each result is
				// indented by four spaces.
				String money= "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_001",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				String macro = "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_002",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				String praise = "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_003",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				String direction = "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_004",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				String noLoss = "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_005",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				String successDirection = "    "+AnswerUtils.getAnswer(cal.getTime(),true,"question_success_006",8,com.mobile.auth.R.attr.alertDialogCenterButtons ,com.mobile.auth.R.attr.alertDialogStyle,com.mobile.auth.R.attr.actionOverflowButtonStyle ,com.mobile.auth.R.attr.cardPreventCornerOverlap ,com.mobile.auth.R.attr.chainUseRtl,com.mobile.auth.R.attr.cardMaxElevation ,com.mobile.auth.R.attr.checkboxStyle ,com.mobile.auth.R.attr.cardUseCompatPadding ,com.mobile.auth.R.attr.cardViewStyle ,com.mobile.auth.R.attr.buttonBarNegativeButtonStyle,this);
				
				System.out.println(money);
				System.out.println(macro);
				System.out.println(praise);
				System.out.println(direction);
				System.out.println(noLoss);
				System.out.println(successDirection);
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * For 1000 days from 1990-01-13 10:00, prints the main character text. When getShiShengType
	 * returns a type, it also prints the good and bad traits from EightCharacterGoodBad; a null
	 * type prints a marker line with the date instead.
	 */
	public void TestCharacter()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<1000;i++)
			{
				XDate d = new XDate(cal.getTime());
				EightCharacter character = new EightCharacter(cal.getTime(),this);
				String mainCharacter=character.getMainCharacter(com.mobile.auth.R.attr.actionModeCopyDrawable,this);
				System.out.println("主要性格："+mainCharacter);
				
				ShiShengType shiShengType = character.getShiShengType();
				if (shiShengType!=null)
				{
					EightCharacterGoodBad.CharacterGoodBadInfo goodBadInfo=EightCharacterGoodBad.getCharacterGoodBadInfo(shiShengType,this,com.mobile.auth.R.attr.actionModeCloseDrawable);
					System.out.println("优点："+goodBadInfo.good);
					System.out.println("缺点："+goodBadInfo.bad);
				}
				else
					System.out.println("不正常"+cal.getTime());
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Prints the same EightData report as EightAllTest for 2016-03-02 03:00. The lunar line here
	 * comes from an XDate built from the same date rather than from eightData.lunar.
	 */
	public void TestEightData()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2016-03-02 03");
			XDate xd = new XDate(date);
			EightData eightData=new EightData(date,true,R.attr.backgroundColor, R.attr.actionModeCloseContentDescription, this);

			System.out.println("农历："+xd.getYear()+"年"+xd.getMonth()+(xd.isLeapMonth()?"闰":"")+"月"+xd.getDay()+"日"+xd.getHour()+"时");

			System.out.println("------年份------");
			System.out.println("十神："+eightData.years[0]);
			System.out.println("天干："+eightData.years[1]);
			System.out.println("地支："+eightData.years[2]);
			System.out.println("藏干："+eightData.years[3]);
			System.out.println("支神："+eightData.years[4]);
			System.out.println("纳音："+eightData.years[5]);
			System.out.println("地势："+eightData.years[6]);

			System.out.println("------月份------");
			System.out.println("十神："+eightData.months[0]);
			System.out.println("天干："+eightData.months[1]);
			System.out.println("地支："+eightData.months[2]);
			System.out.println("藏干："+eightData.months[3]);
			System.out.println("支神："+eightData.months[4]);
			System.out.println("纳音："+eightData.months[5]);
			System.out.println("地势："+eightData.months[6]);

			System.out.println("------日------");
			System.out.println("十神："+eightData.days[0]);
			System.out.println("天干："+eightData.days[1]);
			System.out.println("地支："+eightData.days[2]);
			System.out.println("藏干："+eightData.days[3]);
			System.out.println("支神："+eightData.days[4]);
			System.out.println("纳音："+eightData.days[5]);
			System.out.println("地势："+eightData.days[6]);

			System.out.println("------时------");
			System.out.println("十神："+eightData.hours[0]);
			System.out.println("天干："+eightData.hours[1]);
			System.out.println("地支："+eightData.hours[2]);
			System.out.println("藏干："+eightData.hours[3]);
			System.out.println("支神："+eightData.hours[4]);
			System.out.println("纳音："+eightData.hours[5]);
			System.out.println("地势："+eightData.hours[6]);
			System.out.println("喜用神："+eightData.keyElement);

			int[] start=eightData.startTime;

			int age=eightData.simpleStartTime;
			System.out.println("命主从出生后"+start[0]+"年"+start[1]+"月"+start[2]+"日开始起大运,即"+age+"岁开始走大运");

			EightData.DecadeInfo decadeInfo=eightData.decadeInfo;
			for (int i = 0; i < decadeInfo.decadeAges.length; i++)
			{
				System.out.println("年龄："+decadeInfo.decadeAges[i]+",大运名字："+decadeInfo.decadeNames[i]+",年份（农历）："+decadeInfo.decadeYears[i]);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Times SuperDay construction plus getHours for three consecutive days from 1990-01-13 10:00.
	 * It shows each duration on screen, then the average.
	 */
	public void TestSuperDayTime()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1990-01-13 10");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			List<Long> times = new ArrayList<Long>();
			
			for (int i=0;i<3;i++)
			{
				// Each measurement covers the constructor and getHours together, in wall-clock
				// milliseconds from new Date().
				long before = new Date().getTime();
				Date day = cal.getTime();
				SuperDay superDay = new SuperDay(day,R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength, this);
				superDay.getHours(this);
				long end = new Date().getTime();
				
				long spend = end-before;
				times.add(spend);
				
				Println("单个时间： "+spend);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
			
			long sumTime = 0;
			for (int i=0;i<times.size();i++)
			{
				sumTime+=times.get(i);
			}
			// The divisor 3 matches the loop bound, and the two must change together. Durations of
			// 120, 80 and 100 ms sum to 300 and average 100.0.
			double avgTime =(sumTime*1.0)/(3*1.0);
			
			Println("平均每个初始化消耗时间:"+avgTime);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Takes twenty samples from 2017-10-14, each one day and one month after the last, so the next
	 * two are 2017-11-15 and 2017-12-16. Each passes XDate's month and the day pillar to
	 * getJinFuJing and shows the result on screen.
	 */
	public void TestJinFuJing()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2017-10-14 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			for (int i=0;i<20;i++)
			{
				Date now = cal.getTime();
				
				XDate xDate = new XDate(now);
				String chineseDay =XEightUtils.getChineseDay(xDate);
				
				int month = xDate.getMonth();
				// month comes from XDate, whose getMonth other tests here print as the lunar
				// month, not from the Calendar.
				String jinfu= JinFuJing.getJinFuJing(month,chineseDay,com.mobile.auth.R.attr.arrowHeadLength ,this);
				
				Println(month+"-->"+chineseDay+"--->"+jinfu);
				
				cal.add(Calendar.DAY_OF_MONTH,1);
				cal.add(Calendar.MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * For 20 days from 2017-09-24, shows on screen every RiLuInfo name and explanation for that
	 * day's pillar.
	 */
	public void TestRiLu()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2017-09-24 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			for (int i=0;i<20;i++)
			{
				Date now = cal.getTime();
				
				XDate xDate = new XDate(now);
				String chineseDay =XEightUtils.getChineseDay(xDate);
				List<RiLu.RiLuInfo> rilu = RiLu.getRiLuInfo(chineseDay,com.mobile.auth.R.attr.alertDialogCenterButtons,this);
				Println("====="+format.format(now)+"======");
				for (int k=0;k<rilu.size();k++)
				{
					Println(rilu.get(k).name+"--->"+rilu.get(k).explain);
				}
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Prints getMoon for each value from 1 to 30 inclusive, with the same resource id each time.
	 */
	public void TestMoon()
	{
		for (int i=1;i<=30;i++)
		{
			String moon = Moon.getMoon(i,com.mobile.auth.R.attr.background ,this);
			System.out.println(moon);
		}
	}
	
	
	/**
	 * Shows getLiuYao on screen for ten dates a year apart from 2017-01-01.
	 */
	public void TestLiuYao()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2017-01-01 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			for (int i=0;i<10;i++)
			{
				Date now = cal.getTime();
				SuperDay superDay = new SuperDay(now,R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength,this);
				String liuyao = superDay.getLiuYao();
				Println(format.format(now)+"今日六曜："+liuyao);
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Shows the zhencong text followed by the sha ages for 100 dates a year apart from 1950-01-01.
	 */
	public void TestCongAge()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("1950-01-01 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			for (int i=0;i<100;i++)
			{
				Date now = cal.getTime();
				SuperDay superDay = new SuperDay(now,R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength,this);
				
				int[] ages = superDay.getShaAge();
				String shaAges = "";
				for (int k=0;k<ages.length;k++)
				{
					shaAges += ages[k]+"虚岁与";
				}
				
				// Each age gets the suffix 虚岁与, and the substring drops the final character, so
				// ages {3,15} become 3虚岁与15虚岁. An empty array leaves an empty string, and
				// substring(0,-1) then throws and ends the loop.
				shaAges = shaAges.substring(0,shaAges.length()-1);
				Println(format.format(now)+"今日正冲："+superDay.getZhenCong()+shaAges);
				cal.add(Calendar.YEAR,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Starts four threads numbered 0 to 3, each running TestSuperDayDB. The method does not wait
	 * for them, so it returns while they may still be running, and their output interleaves.
	 */
	public void TestSuperDayDBThread()
	{
		for (int i=0;i<4;i++)
		{
			System.out.println("线程" + i + "开始了……");
			new MySuperDayThread(i).start();
		}
	}
	
	/**
	 * An inner class, so each thread holds a reference to this activity, which TestSuperDayDB
	 * passes on as context.
	 */
	class MySuperDayThread extends Thread
	{
		/**
		 * x only labels this thread's output lines.
		 */
		public int x;
		public MySuperDayThread(int _x)
		{
			x=_x;
		}
		
		@Override
		public void run()
		{
			TestSuperDayDB(x);
		}
	}
	
	/**
	 * Builds SuperDay for ten days starting now and prints the thread label with the size of the
	 * yi list. The try sits inside the loop, so a failure on one day prints its trace and the next
	 * day still runs. Several threads may run this at once with the same activity as context.
	 */
	public void TestSuperDayDB(int x)
	{
		Date d = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		for (int i=0;i<10;i++)
		{
			try
			{
				Date now = cal.getTime();
				SuperDay superDay = new SuperDay(now,R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength,this);
				List<String> yiList = superDay.getYiList();
				
				System.out.println(x+"-------------今日宜"+yiList.size()+"----------------");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			
			cal.add(Calendar.DAY_OF_MONTH,1);
		}
	}
	
	
	/**
	 * Runs the detailed SuperDay report for 100 days from 2017-12-13. The overload catches its own
	 * exceptions, so one failing day does not stop the rest, and this catch sees only a parse
	 * failure.
	 */
	public void TestSuperDay()
	{
		try
		{
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			Date date=format.parse("2017-12-13 00");
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			for (int i=0;i<100;i++)
			{
				TestSuperDay(cal.getTime());
				cal.add(Calendar.DAY_OF_MONTH,1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void TestSuperDay(Date date)
	{
		try
		{
			// Converts lunar 2014, month 9, day 7, hour 0 to a solar date twice, once with the
			// leap flag true and once false, so both readings of that month can be compared.
			Date solarWithLeap = XDate.getSolarDate(2014,9,7,0,true);
			Date solarNoLeap = XDate.getSolarDate(2014,9,7,0,false);
			
			System.out.println("有闰月转换后阳历："+solarWithLeap.toLocaleString());
			System.out.println("没闰月转换后阳历："+solarNoLeap.toLocaleString());
			
			// The is30 label below treats 30 days as the longest lunar month. Nothing is printed
			// for this check unless getSolarDate returns null.
			Date testNotExists= XDate.getSolarDate(2014,9,31,0,false);
			if (testNotExists == null)
				System.out.println("这一天的农历不存在");
			
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH",Locale.US);
			System.out.println("#================"+format.format(date)+"===============");
			XDate xd = new XDate(date);
			System.out.println("阳历："+xd.getSolarCalendar().toGMTString());
			
			System.out.println("农历："+xd.getYear()+"年"+(xd.isLeapMonth()?"闰":"")+xd.getMonth()+"月"+xd.getDay()+"日"+xd.getHour()+"时");
			
			boolean is30 = XDate.isLunarMonth30(2015,6,false);
			System.out.println("是否农历大月份(月份30天算大，其他算小)："+is30);
			
			SuperDay superDay = new SuperDay(date,R.attr.checkedIconTint ,R.attr.backgroundInsetEnd,com.mobile.auth.R.attr.actionBarPopupTheme,com.mobile.auth.R.attr.actionBarSize,R.attr.appBarLayoutStyle,R.attr.backgroundColor,R.attr.checkedIconMargin ,com.mobile.auth.R.attr.activityChooserViewStyle,R.attr.brightness,butterknife.R.attr.alpha,com.mobile.auth.R.attr.checkedIconEnabled,com.mobile.auth.R.attr.background,com.mobile.auth.R.attr.alertDialogCenterButtons,com.mobile.auth.R.attr.arrowHeadLength, this);
			
			// putExtra compiles only because SuperDay is Serializable or Parcelable. The Intent is
			// never started.
			Intent i = new Intent();
			i.putExtra("superDay",superDay);
			
			//闰月
			int leapMonth =XDate.getLeapMonth(xd.getYear());
			// getLeapMonth returns 0 for a year with no leap month, which is printed as 无.
			System.out.println(xd.getYear()+"闰月："+(leapMonth==0?"无":leapMonth));
			
			System.out.println("今日幸运生肖:"+superDay.getLuckyAnimal6()+"(六合),"+superDay.getLuckyAnimal3()[0]+superDay.getLuckyAnimal3()[1]+"(后两个是三合)");
			
			//时辰
			System.out.println("当前时辰："+ superDay.getCurrentHour());
			//今日八字
			System.out.println("今日八字："+superDay.getChineseYear()+" "+superDay.getChineseMonth()+" "+superDay.getChineseDay()+" "+superDay.getChineseHour());
			//岁
			int[] ages = superDay.getShaAge();
			String shaAges = "";
			for (int k=0;k<ages.length;k++)
			{
				shaAges += ages[k]+"虚岁与";
			}
			
			// Trims the trailing 与 as in TestCongAge; an empty ages array throws here and the
			// day's report stops.
			shaAges = shaAges.substring(0,shaAges.length()-1);
			System.out.println("今日正冲："+superDay.getZhenCong()+shaAges);
			System.out.println("今日煞方向："+superDay.getShaDirection());
			System.out.println("今日："+superDay.getCongAnimal1()+"冲"+superDay.getCongAnimal2());
			//建除十二神
			System.out.println("今日建除十二神："+superDay.getGod12(this));
			
			//廿八宿
			System.out.println("廿八宿："+superDay.getAnimal28());
			
			String yellowBlackType = superDay.getDayYellowBlack(this);
			// IsGoodYellowBlack decides whether the type returned by getDayYellowBlack is marked 吉
			// or 凶.
			System.out.println("今日黄黑道(今日星神)："+yellowBlackType+"("+(YellowBlack.IsGoodYellowBlack(yellowBlackType)?"吉":"凶")+")");
			
			System.out.println("今日胎神位置："+superDay.getBabyGodLocation(this));
			System.out.println("今日胎神方向："+superDay.getBabyGodDirection(this));
			System.out.println("今日胎神描述："+superDay.getBabyGodDes(com.mobile.auth.R.attr.actionBarSize,this));

			System.out.println("今日纳音五行："+superDay.getNaYin(this));
			
			System.out.println("九宫飞星图如下：");
			// The star grid is printed row by row. Each row's own length is used, so rows need not
			// match in length.
			Star9.StarInfo[][] starInfo = superDay.getStar9(this);
			for (int k=0;k<starInfo.length;k++)
			{
				for (int l=0;l<starInfo[k].length;l++)
				{
					System.out.print(starInfo[k][l].name+"("+starInfo[k][l].value+")【"+(starInfo[k][l].isGood?"吉":"凶")+"】，");
				}
				System.out.println();
			}
			
			System.out.println("今日吉神方位:");
			LuckyGodDirection.GoodGodExplainInfo[] info = superDay.getLuckyGodInfo(this);
			for (int l=0;l<info.length;l++)
			{
				System.out.println(info[l].name+":"+info[l].direction);
			}
			
			//时辰列表
			List<HourUtils.HourInfo> hourExplainInfos=HourUtils.getHours(date,R.attr.checkedIconSize,R.attr.backgroundColor,butterknife.R.attr.alpha,this);
			// Each HourInfo prints its hour and good or bad mark, then its yi, ji, good-god and
			// bad-god lists, each on one line after its heading.
			for (int j=0;j<hourExplainInfos.size();j++)
			{
				HourUtils.HourInfo hourExplainInfo=hourExplainInfos.get(j);
				
				System.out.println("***"+hourExplainInfo.chineseHour+":"+(hourExplainInfo.isGoodTime?"吉":"凶")+"***");
				System.out.println("\n时辰吉如下：");
				for (int o=0;o<hourExplainInfo.yiList.size();o++)
					System.out.print(hourExplainInfo.yiList.get(o)+" ");

				System.out.println("\n时辰忌如下：");
				for (int o=0;o<hourExplainInfo.jiList.size();o++)
					System.out.print(hourExplainInfo.jiList.get(o)+" ");
				
				System.out.println("\n时辰吉神如下：");
				for (int o=0;o<hourExplainInfo.goodGodList.size();o++)
					System.out.print(hourExplainInfo.goodGodList.get(o)+" ");
				
				System.out.println("\n时辰凶神如下：");
				for (int o=0;o<hourExplainInfo.badGodList.size();o++)
					System.out.print(hourExplainInfo.badGodList.get(o)+" ");
				
				System.out.println();
			}
			
			System.out.println();
			
			System.out.println("今日宜：");
			// getYiList is called again for every loop test and every item; the ji and god loops
			// below do the same.
			for (int j=0;j<superDay.getYiList().size();j++)
			{
				System.out.print(superDay.getYiList().get(j)+"  ");
			}
			
			System.out.println();
			System.out.println("今日忌：");
			for (int j=0;j<superDay.getJiList().size();j++)
			{
				System.out.print(superDay.getJiList().get(j)+"  ");
			}

			System.out.println();
			System.out.println("吉神：");
			for (int j=0;j<superDay.getGoodGodList().size();j++)
			{
				System.out.print(superDay.getGoodGodList().get(j)+"  ");
			}
			
			System.out.println();
			System.out.println("凶神：");
			for (int j=0;j<superDay.getBadGodList().size();j++)
			{
				System.out.print(superDay.getBadGodList().get(j)+"  ");
			}
			
			System.out.println();
			
			// Each term name goes to NameExplainUtils for its explanation, and a null result ends
			// this day's report through the catch.
			System.out.println("#月相："+superDay.getMoon()+"-->"+NameExplainUtils.getTermExplain(superDay.getMoon(),this).explain);
			System.out.println("#72物候："+superDay.getWuHou72()+"-->"+NameExplainUtils.getTermExplain(superDay.getWuHou72(),this).explain);
			System.out.println("#金符经："+superDay.getJinFuJing()+"-->"+NameExplainUtils.getTermExplain(superDay.getJinFuJing(),this).explain);
			
			List<RiLu.RiLuInfo> rilu = superDay.getRiLuList();
			for (int j=0;j<rilu.size();j++)
				System.out.println("#日禄1："+rilu.get(j).name+"-->"+rilu.get(j).explain);
			
		}
		catch (Exception ex)
		{
			// Errors print both the message and the stack trace, and the calling loop moves on to
			// the next day.
			System.out.println("出错了："+ex.getMessage());
			ex.printStackTrace();
		}
	}
}
