/*
 * Computes one person's daily fortune figures from a birth date-hour and sex. The constructor
 * turns the birthday into four stem-branch pillar strings, and each query compares the birth day
 * stem with the stems of a given date. A category score ranks the ShiShengType relation of the
 * date's month and day stems within that category's array, adds a base and a date-and-hour offset,
 * and caps the total at 100. The lucky number and the colour both depend on getNeedElement, which
 * combines the birth pillars' Level with today's relation. Daily text is parsed once from a raw
 * resource chosen by the birth constellation and then served from a cache.
 */
package predictor.today;

import android.content.Context;
import android.content.res.Resources;

import fate.power.ElementType;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.fate.CalUtils;
import predictor.utilies.ConstantData;

/**
 * 运势指数
 */

public class TodayNumbers {
    /**
     * Indexed by the date's CalUtils.getDay value mod 12 in getLover; the two tables hold the same
     * twelve names in different orders.
     */
    private String[] starFemale ={"巨蟹座", "白羊座", "天秤座", "金牛座", "狮子座", "处女座", "双子座", "魔羯座", "射手座", "双鱼座", "水瓶座", "天蝎座"};
    private String[] starMale   ={"处女座" , "巨蟹座", "魔羯座", "金牛座", "天蝎座", "白羊座", "双子座", "天秤座", "射手座", "狮子座", "双鱼座", "水瓶座"};

    /**
     * Base that every category score starts from before the rank points and the offset are added.
     */
    private final int MINI_VALUE=45;
    /**
     * Per-sex offsets indexed by the date's day mod 10 in getRandomValue; the tables are fixed, so
     * the same inputs always give the same offset.
     */
    private final int[] FEMALE_RND={5,3,1,2,4,0,5,1,2,3};
    private final int[] MALE_RND={1,3,4,5,2,3,2,1,4,3};
    /**
     * Points for the position of the month stem's relation in a category array: position 0 earns
     * 10, down to 1 at position 9.
     */
    private final int[] MONTH_VALUE={10,9,8,7,6,5,4,3,2,1};
    /**
     * Points for the position of the day stem's relation: 45 at position 0, falling by 5 to 0 at
     * position 9.
     */
    private final int[] DAY_VALUE={45,40,35,30,25,20,15,10,5,0};
    /**
     * Each category array holds the ten detailed ShiShengType values in ranking order, and
     * getValue turns the position into points, with the first position scoring highest.
     */
    private final ShiShengType[] MONEY={ShiShengType.PIAN_CAI,ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,ShiShengType.PIAN_GUAN,ShiShengType.ZHENG_CAI,ShiShengType.ZHENG_GUAN,ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,ShiShengType.BI_JIAN,ShiShengType.JIE_CAI};
    private final ShiShengType[] STUDY={ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,ShiShengType.ZHENG_GUAN,ShiShengType.PIAN_GUAN,ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,ShiShengType.BI_JIAN,ShiShengType.JIE_CAI,ShiShengType.ZHENG_CAI,ShiShengType.PIAN_CAI};
    private final ShiShengType[] LOVE={ShiShengType.PIAN_CAI,ShiShengType.ZHENG_CAI,ShiShengType.PIAN_GUAN,ShiShengType.ZHENG_GUAN,ShiShengType.SHANG_GUAN,ShiShengType.SHI_SHEN,ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,ShiShengType.BI_JIAN,ShiShengType.JIE_CAI};
    private final ShiShengType[] CAREER={ShiShengType.PIAN_GUAN,ShiShengType.ZHENG_GUAN,ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,ShiShengType.SHANG_GUAN,ShiShengType.SHI_SHEN,ShiShengType.ZHENG_CAI,ShiShengType.PIAN_CAI,ShiShengType.BI_JIAN,ShiShengType.JIE_CAI};
    private final ShiShengType[] SEX={ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,ShiShengType.JIE_CAI,ShiShengType.PIAN_CAI,ShiShengType.ZHENG_CAI,ShiShengType.BI_JIAN,ShiShengType.PIAN_YIN,ShiShengType.ZHENG_YIN,ShiShengType.ZHENG_GUAN,ShiShengType.PIAN_GUAN};
    private final ShiShengType[] HEALTH={ShiShengType.BI_JIAN,ShiShengType.JIE_CAI,ShiShengType.ZHENG_YIN,ShiShengType.PIAN_YIN,ShiShengType.ZHENG_GUAN,ShiShengType.PIAN_GUAN,ShiShengType.ZHENG_CAI,ShiShengType.PIAN_CAI,ShiShengType.SHANG_GUAN,ShiShengType.SHI_SHEN};
    private final ShiShengType[] SAFE={ShiShengType.ZHENG_YIN,ShiShengType.ZHENG_CAI,ShiShengType.PIAN_CAI,ShiShengType.PIAN_YIN,ShiShengType.ZHENG_GUAN,ShiShengType.SHI_SHEN,ShiShengType.SHANG_GUAN,ShiShengType.BI_JIAN,ShiShengType.JIE_CAI,ShiShengType.PIAN_GUAN};

    private String year;//年柱
    private String month;//月柱
    private String day;//日柱
    private String hour;//时柱
    private boolean isFemale;
    private XDate xdate;
    private Context context;
    /**
     * Cache of parsed daily explanations, filled on the first getExplain call and reused by later
     * calls.
     */
    private List<ParseConstellationExplain.ConstellationExlainInfo> explainList=new ArrayList<>();

    /**
     * birthday must match yyyy-MM-dd HH, e.g. 1990-05-12 08; the pillars are derived once here,
     * and the first character of the day pillar serves as the birth day stem in every query.
     */
    public TodayNumbers(String birthday, boolean isFemale, Context context) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(birthday);
        } catch (Exception e) {
        }
        XDate indate = new XDate(d);
        year=XEightUtils.getChineseYear(indate,context);
        month=XEightUtils.getChineseMonth(indate,context);
        day=XEightUtils.getChineseDay(indate);
        hour=XEightUtils.getChineseHour(indate);
        this.context=context;
        this.isFemale=isFemale;
        xdate=indate;
    }

    /**
     * The female and male tables give different signs for the same day value.
     */
    public String getLover(Date date){
        int rd=CalUtils.getDay(date)%12;
        if (isFemale){
            return starFemale[rd];
        }else
        return starMale[rd];
    }

    /**
     * The ten stems in ConstantData.TIAN_GAN order map to directions two at a time; if the first
     * character of the date's day pillar matches none of them, the result is null.
     */
    public String getLocation(Date date){
        String ganzhi= XEightUtils.getChineseDay(new XDate(date));
        String dayGan=String.valueOf(ganzhi.charAt(0));
        String[] location={"东北","东北","正西","正西","正北","正北","正东","正东","正南","正南"};
        for (int i=0;i<10;i++){
            if (dayGan.equals(ConstantData.TIAN_GAN[i]))
                return location[i];
        }
        return null;
    }
    /**
     * 计算结论
     */
    public int getConlusion(int[] values){
        double result=0;
        int sum=0;
        for (int i=0;i<values.length;i++)
            sum+=values[i];
        result=sum/(values.length*1.0);
        return (int)Math.ceil(result);
    }

    /**
     * 获得每日颜色信息
     */
    public TodayColor.ColorInfo getColorInfo(Date date,int conclusion){
        int month= CalUtils.getMonth(date);
        int day=CalUtils.getDay(date);
        ElementType element=getNeedElement(date);
        return TodayColor.getColorInfo(isFemale,month,day,element,conclusion,context);
    }


    /**
     * 幸运数字
     */
    public int getLuckyNumber(Date date){
        int month=CalUtils.getMonth(date);
        int day=CalUtils.getDay(date);
        ElementType element=getNeedElement(date);
        return TodayLuckyNumber.getLuckyNumber(month,day,element);
    }

    /**
     * Looks up the index of type in sstype and returns the points for that index, from DAY_VALUE
     * when isDay is set and from MONTH_VALUE otherwise. A type that is absent from the array gives
     * 0.
     */
    private int getValue(ShiShengType[] sstype,ShiShengType type,boolean isDay){
        int value=0;
        for (int i=0;i<sstype.length;i++){
            if (sstype[i]==type){
                if (isDay){
                    value=DAY_VALUE[i];
                }else value=MONTH_VALUE[i];
                break;
            }
        }
        return value;
    }

    /**
     * The result is at least 45. Its maximum is 45 + 10 + 45 + 9 = 109, hence the cap: e.g. both
     * relations in first place plus an offset of 5 gives 105, which is stored as 100.
     */
    private int getDayValue(Date date,ShiShengType[] sstype){
        String month=XEightUtils.getChineseMonth(new XDate(date), context );
        String day=XEightUtils.getChineseDay(new XDate(date));
        // The false flag is used here, while getNeedElement passes true and switches on
        // YIN_XING-style values; the ranking arrays contain only ZHENG_/PIAN_-style values.
        ShiShengType ssType_m=ReUtils.GetShiSheng(String.valueOf(this.day.charAt(0)),String.valueOf(month.charAt(0)),false);
        ShiShengType ssType_d=ReUtils.GetShiSheng(String.valueOf(this.day.charAt(0)),String.valueOf(day.charAt(0)),false);
        int resultValue=MINI_VALUE+getValue(sstype,ssType_m,false)
                +getValue(sstype,ssType_d,true)+getRandomValue(date);
        if (resultValue>100){
            resultValue=100;
        }
        return resultValue;
    }

    /**
     * 随机值
     */
    public int getRandomValue(Date date){
        int day=CalUtils.getDay(date)%10;
        int hourValue=CalUtils.getHour(xdate.getSolarCalendar())*CalUtils.getHour(xdate.getSolarCalendar())%5;
        int result=isFemale?FEMALE_RND[day]:MALE_RND[day];
        result=result+hourValue;
        return result;
    }

    /**
     * The switch covers all seven ValueType constants, so sstypes is set for any non-null
     * valueType; switching on a null enum throws NullPointerException.
     */
    public int getTodayValue(Date date,ValueType valueType){
        ShiShengType[] sstypes=null;
        switch (valueType){
            case money:
                sstypes=MONEY;break;
            case study:
                sstypes=STUDY;break;
            case love:
                sstypes=LOVE;break;
            case career:
                sstypes=CAREER;break;
            case sex:
                sstypes=SEX;break;
            case health:
                sstypes=HEALTH;break;
            case safe:
                sstypes=SAFE;break;
        }
        return  getDayValue(date,sstypes);
    }


    /**
     * Compares the birth day stem with the date's day stem in grouped form, then picks a target
     * grouped type from that relation. One mapping is used when Level is negative and another
     * otherwise, and the target is turned into an element relative to the birth day stem's
     * element. E.g. a negative Level with a CAI_XING relation returns the element for BI_JIE.
     */
    public ElementType getNeedElement(Date date){
        ElementType result= null;
        String ganzhi=XEightUtils.getChineseDay(new XDate(date));
        String dayGan=String.valueOf(ganzhi.charAt(0));
        String dGan=String.valueOf(day.charAt(0));
        ElementType dayElement=ReUtils.GetElementType(dGan);
        ShiShengType eSSType=ReUtils.GetShiSheng(dGan,dayGan,true);
        // Level depends only on the birth pillars, so one instance uses the same mapping on every
        // date.
        double level=XKeyElement.GetFateKeyInfo(year,month,day,hour).Level;
        if (level<0){
            switch (eSSType){
                case YIN_XING:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.YIN_XING);
                    break;
                case SHI_SHANG:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.GUAN_SHA);
                    break;
                case GUAN_SHA:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.SHI_SHANG);
                    break;
                case BI_JIE:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.SHI_SHANG);
                    break;
                case CAI_XING:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.BI_JIE);
                    break;
            }
        }
        else {
            switch (eSSType){
                case YIN_XING:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.SHI_SHANG);
                    break;
                case SHI_SHANG:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.YIN_XING);
                    break;
                case GUAN_SHA:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.BI_JIE);
                    break;
                case BI_JIE:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.GUAN_SHA);
                    break;
                case CAI_XING:
                    result=ReUtils.GetElementTypeBySimpleShiSheng(dayElement,ShiShengType.CAI_XING);
                    break;
            }
        }
        // A relation outside the five handled cases leaves result null, and null is returned after
        // the console message.
        if (result==null){
            System.out.println("异常");
        }
        return result;
    }

    /**
     * 获得每天解释
     *
     */
    public String getExplain(Date date){
            // The constellation comes from the birth calendar, so one instance always reads the
            // same raw resource, named after the enum constant; the file is parsed only while the
            // cache is empty.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
            Constellation constellation=new Eight2Constellation(xdate.getSolarCalendar(),context).getConstellation();
            Resources resources=context.getResources();
            String packegName=context.getPackageName();
            int resID=resources.getIdentifier(constellation.name(),"raw",packegName);
            if (explainList.size()==0){
                InputStream inputStream=context.getResources().openRawResource(resID);
                explainList=new ParseConstellationExplain(inputStream).GetList();
                System.out.println("加载了");
            }

        // Entries match on constellation and on the calendar day formatted as yyyyMMdd, which
        // ignores the time of day; when nothing matches, an empty string is returned.
        for (int i=0;i<explainList.size();i++){
            String date1=sdf.format(explainList.get(i).date);
            String date2=sdf.format(date);
            if (explainList.get(i).c==constellation&&date1.equals(date2)){
                return explainList.get(i).explain;
            }
        }
        return "";
    }

    /**
     * 获得解释资源ID
     */
    public int getExplainResID(String constellation, int[] explainResID){
        // Returns the resource ID at the key's position in this fixed alphabetical list, so
        // explainResID must follow the same order; an unknown key falls back to position 0.
        String[] keys={"aquarius","aries","cancer","capricorn","gemini","leo","libra","pisces","sagittarius","scorpio","taurus","virgo"};
        int result=0;
        for (int i=0;i<keys.length;i++){
            if (keys[i].equals(constellation)){
                result=i;
                break;
            }
        }
        return explainResID[result];
    }


}
