/*
 * Picks candidate days between startDate and endDate for the event called name, and scores each
 * day with MarkInfo entries read from a raw resource table. getChooseGoodDay chains the steps.
 * With people set, getAnimalCong drops days whose branch clashes with any person's year branch,
 * then getElement and the list overload of getDayHasYi tag the days that remain; without people,
 * only days whose yi result contains name are kept. getYellowBlack and getGod12 then append one
 * entry per day, and removeMiniMark keeps days whose summed mark reaches MINI_MARK.
 * getGoodDayWithPeople is a separate path that returns plain dates which qualify for every person.
 */
package predictor.chooseday;

import android.content.Context;

import fate.power.ElementType;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.TDReUtils;
import fate.power.TDRelationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import predictor.calendar.God12;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.calendar.YellowBlack;
import predictor.calendar.YiJi;

/**
 * 择日公共算法
 */
public class ChooseCommonDate implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each scoring step adds one MarkInfo under one of these IDs, which are matched against the
     * type column of standareData; the step also picks the row's first or second explanation and
     * mark.
     */
    public static final String TYPE_ELEMENT_ALL = "ELEMENT_ALL";
    public static final String TYPE_ELEMENT_HALF = "ELEMENT_HALF";
    public static final String TYPE_GOD12 = "GOD12";//十二神
    public static final String TYPE_ANIMAL = "ANIMAL";
    public static final String TYPE_YELLOW_BLACK = "YELLOW_BLACK";
    public static final String TYPE_YI = "YI";
    public static final String TYPE_ONLY_YI = "ONLY_YI";

    /**
     * MINI_MARK is the threshold removeMiniMark compares with ChooseDayInfo.getMark(): a day needs
     * a total of at least 70 to stay.
     */
    public static final int RECOMMEND_MARK = 80;
    public static final int MINI_MARK = 70;

    private Date startDate, endDate;
    /**
     * When people is null, getChooseGoodDay takes the yi-only path. getAnimalCong, getElement and
     * getGoodDayWithPeople iterate this list directly, so they need it non-null.
     */
    protected List<Date> people;//需要兼顾的人员
    private String name;
    /**
     * Rows parsed from the raw resource. getStandareInfo scans them by type and writes the
     * formatted explanations back into these same rows.
     */
    private List<ParseChooseCommonDayStandare.StandareInfo> standareData;

    /**
     * Parses the raw resource resID once; every MarkInfo this instance later builds comes from
     * that table. startDate and endDate bound a day range that is walked in one-day steps.
     */
    public ChooseCommonDate(Date startDate, Date endDate, List<Date> people, String name, int resID, Context context) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.people = people;
        this.name = name;
        standareData = new ParseChooseCommonDayStandare(
                context.getResources().openRawResource(resID)).GetList();
    }

    /**
     * 获取最佳择期
     *
     * @param godType12        十二神类型
     * @param yellowBlackType  黄道黑道的类型
     * @param yiJiParam1       宜忌参数1
     * @param yiJiParam2       宜忌参数2
     */
    public List<ChooseDayInfo> getChooseGoodDay(int godType12, int yellowBlackType,
                                                int yiJiParam1, int yiJiParam2, Context context) {
        // The two branches keep different days. The people path tags every day that survives the
        // clash filter, while getDayHasYi(int,int,Context) keeps only days whose yi result
        // contains name.
        List<ChooseDayInfo> calendar;
        if (people == null) {
            calendar = getDayHasYi(yiJiParam1, yiJiParam2, context);
        } else {
            List<ChooseDayInfo> animal = getAnimalCong(context);
            List<ChooseDayInfo> element = getElement(animal, context);
            calendar = getDayHasYi(element, yiJiParam1, yiJiParam2, context);
        }

        // These two steps tag every day and drop none. A day therefore ends with three entries
        // (ONLY_YI, YELLOW_BLACK, GOD12) or five (ANIMAL, ELEMENT_*, YI, YELLOW_BLACK, GOD12).
        List<ChooseDayInfo> yellowBlack = getYellowBlack(calendar,yellowBlackType, context);
        List<ChooseDayInfo> god12 = getGod12(yellowBlack,godType12, context);

        return removeMiniMark(god12);
    }

    /**
     * 删除不合格的日子
     */
    public List<ChooseDayInfo> removeMiniMark(List<ChooseDayInfo> list) {
        // Builds a new list in input order and leaves the argument unchanged.
        List<ChooseDayInfo> miniList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Example: entries of 30, 20 and 25 sum to 75 and the day stays, while 30, 20 and 15
            // sum to 65 and it is dropped.
            if (list.get(i).getMark() >= MINI_MARK) {
                miniList.add(list.get(i));
            }
        }

        return miniList;
    }

    /**
     * 获取标准信息
     *
     * @param isOne  是否是第一种说法
     */
    public MarkInfo getStandareInfo(String typeID, boolean isOne) {
        // If no row has typeID, the result has a null explain and a mark of 0. If several rows
        // match, the last one wins because the loop never stops early.
        MarkInfo mark = new MarkInfo();
        mark.type = typeID;
        for (int i = 0; i < standareData.size(); i++) {
            // Substitution runs on every row, not only the matching one, and is written into
            // standareData. After the first call all rows already carry name.
            if (standareData.get(i).explain1.contains("%s")) {
                standareData.get(i).explain1 = String.format(standareData.get(i).explain1, name);
            }
            if (standareData.get(i).explain2.contains("%s")) {
                standareData.get(i).explain2 = String.format(standareData.get(i).explain2, name);
            }
            if (standareData.get(i).type.equals(typeID)) {
                if (isOne) {
                    mark.explain = standareData.get(i).explain1;
                    mark.mark = standareData.get(i).mark1;
                } else {
                    mark.explain = standareData.get(i).explain2;
                    mark.mark = standareData.get(i).mark2;
                }
            }
        }
        return mark;
    }

    /**
     * 生肖择期：去除与任何人年支相冲的日子
     */
    public List<ChooseDayInfo> getAnimalCong(Context context) {
        // Builds a fresh ChooseDayInfo only for days that clash with nobody; each starts with the
        // first ANIMAL variant.
        List<ChooseDayInfo> allList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // The bound compares full timestamps, so the last day is included only when its time of
        // day is not later than endDate's. For example, a start at 09:00 and an end at 08:00 two
        // days later yield two days, not three.
        while (calendar.getTime().getTime() <= endDate.getTime()) {

            boolean noneClash = true;

            Date solarDate = calendar.getTime();
            XDate date = new XDate(solarDate);
            String chineseDay = XEightUtils.getChineseDay(date);
            // The second character of the day's stem-branch string is its branch. The clash test
            // compares each person's year branch against it.
            String zhiDay = String.valueOf(chineseDay.charAt(1));//日支

            for (int j = 0; j < people.size(); j++) {
                XDate yangCaleStr = new XDate(people.get(j));
                String personal = XEightUtils.getChineseYear(yangCaleStr, context);//人的年干支
                String perZhiYear = String.valueOf(personal.charAt(1));//人的年支
                // A single person whose year branch clashes with the day branch excludes the day.
                if (isCong(perZhiYear, zhiDay)) {
                    noneClash = false;
                    break;
                }
            }

            if (noneClash) {
                ChooseDayInfo info = new ChooseDayInfo();
                info.date = solarDate;
                info.standareList.add(getStandareInfo(TYPE_ANIMAL, true));
                allList.add(info);
            }

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return allList;
    }

    /**
     * 五行择期
     */
    public List<ChooseDayInfo> getElement(List<ChooseDayInfo> dayList, Context context) {
        // Every input day is kept. This step only appends one ELEMENT entry, whose variant depends
        // on how all people fare.
        List<ChooseDayInfo> goodFatherDay = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            Date solarDate = dayList.get(i).date;

            XDate date = new XDate(solarDate);
            String chineseDay = XEightUtils.getChineseDay(date);

            // markAll counts people for whom both the stem and the branch element are POSITIVE;
            // markHalf counts those for whom exactly one is.
            int markAll = 0;
            int markHalf = 0;
            for (int j = 0; j < people.size(); j++) {
                XDate yangCaleStr = new XDate(people.get(j));
                String perYear = XEightUtils.getChineseYear(yangCaleStr, context);
                String perMonth = XEightUtils.getChineseMonth(yangCaleStr, context);
                String perDay = XEightUtils.getChineseDay(yangCaleStr);
                String perHour = XEightUtils.getChineseHour(yangCaleStr);

                // Both the day stem and the day branch are turned into elements and checked
                // against each person's four pillars. A POSITIVE effect counts as a benefit.
                ElementType eDayD = ReUtils.GetElementType(String.valueOf(chineseDay.charAt(0)));
                ElementType eDayZ = ReUtils.GetElementType(String.valueOf(chineseDay.charAt(1)));
                int dEffectD = XKeyElement.GetEffect(eDayD, perYear, perMonth, perDay, perHour);
                int dEffectZ = XKeyElement.GetEffect(eDayZ, perYear, perMonth, perDay, perHour);
                if (dEffectD == XKeyElement.POSITIVE && dEffectZ == XKeyElement.POSITIVE) {//干支都是受益
                    markAll++;
                } else if ((dEffectD != XKeyElement.POSITIVE && dEffectZ == XKeyElement.POSITIVE) || (dEffectD == XKeyElement.POSITIVE && dEffectZ != XKeyElement.POSITIVE)) {//有一个受益就算一半
                    markHalf++;
                }
            }
            // Either tier needs every person. With two people, one full and one half benefit give
            // markAll 1 and markHalf 1; neither equals 2, so the day gets the second ELEMENT_HALF
            // variant. An empty people list makes markAll equal size at 0, so ELEMENT_ALL is
            // chosen.
            if (markAll == people.size()) {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_ELEMENT_ALL, true));
                goodFatherDay.add(dayList.get(i));
            } else if (markHalf == people.size()) {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_ELEMENT_HALF, true));
                goodFatherDay.add(dayList.get(i));
            } else {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_ELEMENT_HALF, false));
                goodFatherDay.add(dayList.get(i));
            }
        }
        return goodFatherDay;
    }

    /**
     * 十二神择期
     *
     * @param godType 十二神神煞类型
     */
    public List<ChooseDayInfo> getGod12(List<ChooseDayInfo> dayList,int godType, Context context) {
        // The month and day pillars of each date, together with godType, select a twelve-god name.
        // A good name picks the first GOD12 variant and any other name the second; the day is kept
        // either way.
        List<ChooseDayInfo> goodGodDay = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            Date solarDate = dayList.get(i).date;
            XDate date = new XDate(solarDate);
            String chineseMonth = XEightUtils.getChineseMonth(date, context);
            String chineseDay = XEightUtils.getChineseDay(date);

            String gogd12 = God12.getDayGod12(chineseMonth, chineseDay, context,godType);
            if (God12.IsGoodGod12(gogd12)) {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_GOD12, true));
                goodGodDay.add(dayList.get(i));
            } else {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_GOD12, false));
                goodGodDay.add(dayList.get(i));
            }
        }
        return goodGodDay;
    }

    /**
     * 黄道黑道
     *
     * @param type 黄道种类
     */
    public List<ChooseDayInfo> getYellowBlack(List<ChooseDayInfo> dayList, int type, Context context) {
        // Follows the same pattern as getGod12, using the yellow/black classification of the given
        // type.
        List<ChooseDayInfo> goodDay = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            Date solarDate = dayList.get(i).date;
            XDate date = new XDate(solarDate);
            String chineseMonth = XEightUtils.getChineseMonth(date, context);
            String chineseDay = XEightUtils.getChineseDay(date);

            String yellowBlack = YellowBlack.getDayYellowBlack(chineseMonth, chineseDay, context,type);
            if (YellowBlack.IsGoodYellowBlack(yellowBlack)) {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_YELLOW_BLACK, true));
                goodDay.add(dayList.get(i));
            } else {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_YELLOW_BLACK, false));
                goodDay.add(dayList.get(i));
            }
        }
        return goodDay;
    }

    /**
     * 宜忌迭择：当日宜事件中含有本事件则加分
     */
    public List<ChooseDayInfo> getDayHasYi(List<ChooseDayInfo> dayList, int leftType, int rightType, Context context) {
        // Keeps every input day and only tags it: the first YI variant when the day's yi result
        // contains name, otherwise the second.
        List<ChooseDayInfo> goodDay = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            Date solarDate = dayList.get(i).date;
            XDate date = new XDate(solarDate);
            String chineseDay = XEightUtils.getChineseDay(date);
            // Only the month pillar's branch is passed to YiJi.getYiSimple, together with the full
            // day pillar.
            String dayZhi = String.valueOf(XEightUtils.getChineseMonth(date, context).charAt(1));// 日的月支

            if (YiJi.getYiSimple(dayZhi, chineseDay, leftType, rightType, context).contains(name)) {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_YI, true));
                goodDay.add(dayList.get(i));
            } else {
                dayList.get(i).standareList.add(getStandareInfo(TYPE_YI, false));
                goodDay.add(dayList.get(i));
            }
        }
        return goodDay;
    }

    /**
     * 获得有宜事件的日子
     */
    public List<ChooseDayInfo> getDayHasYi(int leftType, int rightType, Context context) {
        // Unlike the list overload, this one walks the date range itself and filters it. It
        // creates ChooseDayInfo objects, tagged ONLY_YI, only for days whose yi result contains
        // name.
        List<ChooseDayInfo> goodDay = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        while (calendar.getTime().getTime() <= endDate.getTime()) {
            Date solarDate = calendar.getTime();
            XDate date = new XDate(solarDate);
            String chineseDay = XEightUtils.getChineseDay(date);
            String dayZhi = String.valueOf(XEightUtils.getChineseMonth(date, context).charAt(1));// 日的月支

            if (YiJi.getYiSimple(dayZhi, chineseDay, leftType, rightType, context).contains(name)) {
                ChooseDayInfo info = new ChooseDayInfo();
                info.date = solarDate;
                info.standareList.add(getStandareInfo(TYPE_ONLY_YI, true));
                goodDay.add(info);
            }

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return goodDay;
    }


    /**
     * 获取对所有人都合格的日子
     */
    public List<Date> getGoodDayWithPeople(int leftType, int rightType, Context context) {
        // Builds one qualifying-date list per person, then keeps the dates found in all of them.
        // Matching uses Date.equals, which lines up because every list is generated by stepping
        // from the same startDate. With an empty people list the result is empty.
        List<List<Date>> afterRemoveList = new ArrayList<>();
        List<Date> goodDay = new ArrayList<>();

        for (int i = 0; i < this.people.size(); i++) {
            List<Date> oneList = getDateWithoutCongHai(this.people.get(i), leftType, rightType, context);
            afterRemoveList.add(oneList);
        }

        // Every shared date is added only once, even though it appears in each person's list.
        // For example, with 3 people a date common to all three is returned once.
        for (int i = 0; i < afterRemoveList.size(); i++) {
            List<Date> cur = afterRemoveList.get(i);
            for (int j = 0; j < cur.size(); j++) {
                boolean isOnly = true;

                // A miss only clears isOnly; the scan over the other lists continues to the end.
                for (int k = 0; k < afterRemoveList.size(); k++) {
                    if (!afterRemoveList.get(k).contains(cur.get(j))) {
                        isOnly = false;
                    }
                }

                if (isOnly && !goodDay.contains(cur.get(j))) {
                    goodDay.add(cur.get(j));
                }
            }
        }

        return goodDay;
    }

    //除去与本人日支相冲相害的日子，保留有宜事件的日子
    private List<Date> getDateWithoutCongHai(Date people, int leftType, int rightType, Context context) {
        boolean isCongPeople;

        XDate yangCaleStr1 = new XDate(people);
        String personalDay = XEightUtils.getChineseDay(yangCaleStr1);
        String personalZhi = String.valueOf(personalDay.charAt(1));

        List<Date> goodOne = new ArrayList<>();//除与自己相冲相害日外的合格日子

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        while (calendar.getTime().getTime() <= endDate.getTime()) {
            isCongPeople = false;//不是相冲日（默认不是）

            Date solarDate = calendar.getTime();
            XDate date = new XDate(solarDate);
            String monthCale = XEightUtils.getChineseMonth(date, context);//日子的月干支
            String chineseDay = XEightUtils.getChineseDay(date);//日子的日干支
            String dayZhi = String.valueOf(chineseDay.charAt(1));//日支
            String monthZhi = String.valueOf(monthCale.charAt(1));//月支

            //日支与本人日支相冲或相害
            if (TDReUtils.GetDiziType(dayZhi, personalZhi) == TDRelationType.ZCong ||
                    TDReUtils.GetDiziType(dayZhi, personalZhi) == TDRelationType.Zhai) {
                isCongPeople = true;
            }

            if (!isCongPeople) {
                if (YiJi.getYiSimple(monthZhi, chineseDay, leftType, rightType, context).contains(name)) {
                    goodOne.add(solarDate);
                }
            }

            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return goodOne;
    }

    /**
     * 生肖相冲
     */
    public boolean isCong(String perAnimal, String auspiciousChar) {

        // Returns true only for the six opposite branch pairs, in either order, so swapping the
        // arguments gives the same answer. Equal branches or any other strings give false.
        if (perAnimal.equals("子") && auspiciousChar.equals("午"))
            return true;
        if (perAnimal.equals("丑") && auspiciousChar.equals("未"))
            return true;
        if (perAnimal.equals("寅") && auspiciousChar.equals("申"))
            return true;
        if (perAnimal.equals("卯") && auspiciousChar.equals("酉"))
            return true;
        if (perAnimal.equals("辰") && auspiciousChar.equals("戌"))
            return true;
        if (perAnimal.equals("巳") && auspiciousChar.equals("亥"))
            return true;

        if (perAnimal.equals("午") && auspiciousChar.equals("子"))
            return true;
        if (perAnimal.equals("未") && auspiciousChar.equals("丑"))
            return true;
        if (perAnimal.equals("申") && auspiciousChar.equals("寅"))
            return true;
        if (perAnimal.equals("酉") && auspiciousChar.equals("卯"))
            return true;
        if (perAnimal.equals("戌") && auspiciousChar.equals("辰"))
            return true;
        if (perAnimal.equals("亥") && auspiciousChar.equals("巳"))
            return true;

        return false;
    }

    /**
     * One scoring entry: the type ID, the explanation chosen from the table, and the mark it adds
     * to a day's total.
     */
    public class MarkInfo implements Serializable {
        public String type;
        public String explain;
        public int mark;
    }

    /**
     * A candidate date plus the MarkInfo entries that the scoring steps append in the order they
     * are called.
     */
    public class ChooseDayInfo implements Serializable,Comparable<ChooseDayInfo>{
        public Date date;
        public List<MarkInfo> standareList = new ArrayList<>();

        @Override
        public int compareTo(ChooseDayInfo another) {

            // Orders ascending by total mark, so a plain sort puts the lowest-scoring day first.
            return this.getMark()-another.getMark();
        }

        /**
         * Sums every entry. An entry whose type is missing from the table adds 0.
         */
        public int getMark(){
            int allMark = 0;
            for (int i = 0; i < standareList.size(); i++) {
                allMark = allMark + standareList.get(i).mark;
            }
            return allMark;
        }
    }
}
