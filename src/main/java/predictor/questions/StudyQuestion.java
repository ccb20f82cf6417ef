/*
 * Builds fixed Chinese text answers to study questions from state that QuestionBase sets up. Two
 * answers read the year's career luck level and pick one of three replies, with Lucky_4 and
 * Lucky_5 sharing the best one. Two others take the current lunar month or day, run each of its
 * two characters through ReUtils.GetShiSheng, and pick one of four replies by which characters
 * give YIN_XING. The last answer is a constant.
 */
package predictor.questions;

import android.content.Context;

import fate.power.LuckyLevelType;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.Date;

import predictor.LZCalendar.Lunar;
import predictor.fate.EightUtils;

public class StudyQuestion extends QuestionBase {
    public StudyQuestion(Date dt, boolean male, int y1, int m1, int d1, int h1,
			int mm, int s1, int checkFatelDs, int checkFatelYs,
			Context applicationContext) {
		// Every argument goes unchanged to QuestionBase, so yearInfo and the other inherited state
		// must be ready there before any method below reads them.
		super(dt, male, y1, m1, d1, h1, mm, s1, checkFatelDs, checkFatelYs, applicationContext);
	}

	public String AboutCollege() {
        String result = "";
        // Any level other than Lucky_3, Lucky_4 or Lucky_5 falls through to the final, least
        // favourable reply.
        if (yearInfo.desInfo.career.level == LuckyLevelType.Lucky_4 || yearInfo.desInfo.career.level == LuckyLevelType.Lucky_5) {
            result = "考上大学应该是没什么问题，重点在于考取的大学质量如何，就今年的学业运分析，你今年可以考到比较理想的大学，学校也会相对不错";
          }
        else if (yearInfo.desInfo.career.level == LuckyLevelType.Lucky_3) {
        result = "今年考上大学应该是没什么问题，不过如果想考上的学校更加理想，需要多一点努力，注意千万不能松懈，这样必定能考到理想的学校";
          }
          else
            result = "今年考上大学应该没什么问题，但是要考上理想的学校会困难一些，因为自身的学习状态不是太好，所以在这最后阶段需要调整好状态，学习上要更加努力，不然考到的学校会比较差";
        return result;
    }

    public String StudyMore() {
        String result = "";
        // Uses the same level split as AboutCollege, so both answers always agree in tier.
        if (yearInfo.desInfo.career.level == LuckyLevelType.Lucky_4 || yearInfo.desInfo.career.level == LuckyLevelType.Lucky_5) {
            result = "今年适合再继续深造，因为今年学习状态不错，继续深造能事半功倍的提高自身的学识";
          }
        else if (yearInfo.desInfo.career.level == LuckyLevelType.Lucky_3) {
        result = "今年适合再继续深造，虽然今年学习状态一般，但是只要有一颗学习的心，循序渐进也能提高自身的学识";
          }
          else
            result = "今年的状态继续深造可能会遇上困难，因此除非自己有非常强烈的欲望想坚持深造，不然的话退一步出来社会工作反而是不错的选择";
        return result;
    }
    public String MothMark()
    {
    	// Reads the current system date rather than the dt given to the constructor, so the answer
    	// changes with the day it is called.
    	Lunar lunar = new Lunar(new Date());
        String yue1 = EightUtils.getChineseMonth(lunar.getChineseCalendar(), c);
        // YIN_XING on the first character favours the first half of the month, on the second the second half
        ShiShengType type = ReUtils.GetShiSheng(String.valueOf(d.charAt(0)), yue1.charAt(0) + "", true);
        ShiShengType type2 = ReUtils.GetShiSheng(String.valueOf(d.charAt(0)), yue1.charAt(1) + "", true);

        String re = "";
       
        // The two results form four cases, for example YIN_XING only on the first character
        // selects the first-half-of-month reply.
        if (type == ShiShengType.YIN_XING && type2 == ShiShengType.YIN_XING)
          re = "这个月将会取得不错的成绩，不过不要骄傲哦";
        else if (type == ShiShengType.YIN_XING && type2 != ShiShengType.YIN_XING)
            re = "这个月容易取得不错的成绩，尤其是在上半月";
        else if (type != ShiShengType.YIN_XING && type2 == ShiShengType.YIN_XING)
            re = "这个月容易取得不错的成绩，尤其是在下半月";
        else
          re = "这个月的成绩可能不是那么理想，所以需要多加努力";
        
        return re;
    }
    public String TodayStudy()
    {
    	Lunar lunar = new Lunar(new Date());
        // Unlike the month lookup, getChineseDay takes only the calendar.
        String yue1 = EightUtils.getChineseDay(lunar.getChineseCalendar());
        ShiShengType type = ReUtils.GetShiSheng(String.valueOf(d.charAt(0)), yue1.charAt(0) + "", true);
        ShiShengType type2 = ReUtils.GetShiSheng(String.valueOf(d.charAt(0)), yue1.charAt(1) + "", true);
        String re = "";
        // For example, YIN_XING only on the second character gives the afternoon reply.
        if (type == ShiShengType.YIN_XING && type2 == ShiShengType.YIN_XING)
          re = "今天一整天学习状态都不错，所以今天要争取时间多学习";
        else if (type == ShiShengType.YIN_XING && type2 != ShiShengType.YIN_XING)
            re = "今天学习状态不错，尤其是早上更加有状态，一天之计在于晨呢";
        else if (type != ShiShengType.YIN_XING && type2 == ShiShengType.YIN_XING)
            re = "今天学习状态不错，尤其是在下午，多花时间学习哦";
        else
          re = "今天学习状态不是很好，需要好好调整状态，让自己的心静下来好好学习";
        return re;
    }
    public String StudyAdvice()
    {
    	// Ignores all inherited state and returns the same text every time.
    	return "提升学业运可在桌子放置文昌塔或者请《考试符》，这两者对提升学业运都非常有帮助，都可以到示例淘宝店请";
    }
}
