/*
 * Scores each hour period of one solarDate for the event called name, using MarkInfo entries from
 * a raw resource table. The constructor parses the table and asks HourUtils for the day's hours.
 * getAllHours or getJiHour then turn each hour into a ChooseHourInfo with one entry per test:
 * clash with people's year branches plus lucky time when people is set (only lucky time
 * otherwise), whether name is in the hour's ji list, sky gate, and four lucky times.
 * removeMiniMark and isRecommend compare the summed marks with MINI_MARK, and standareData is
 * filled with name in place on first lookup.
 */
package predictor.chooseday;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.calendar.FourLuckyTime;
import predictor.calendar.HourUtils;
import predictor.calendar.SkyGate;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.calendar.YellowBlack;

public class ChooseCommonHour implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With people set an hour gets ANIMAL and LUCKY_TIME entries, otherwise ONLY_LUCKY_TIME. JI,
     * SKY_GATE and FOUR follow, giving four or five entries in all.
     */
    public static final String TYPE_LUCKY_TIME = "LUCKY_TIME";
    public static final String TYPE_ONLY_LUCKY_TIME = "ONLY_LUCKY_TIME";
    public static final String TYPE_ANIMAL = "ANIMAL";
    public static final String TYPE_JI = "JI";
    public static final String TYPE_SKY_GATE = "SKY_GATE";
    public static final String TYPE_FOUR = "FOUR";

    public static final int RECOMMEND_MARK = 80;
    public static final int MINI_MARK = 70;

    /**
     * Filled in the constructor by HourUtils.getHours. Each item carries the hour's stem-branch
     * string and the ji list used for scoring.
     */
    public List<HourUtils.HourInfo> hourList = new ArrayList<>();

    private Date solarDate;
    protected List<Date> people;//需要兼顾的人员
    private String name;

    private List<ParseChooseCommonDayStandare.StandareInfo> standareData;

    /**
     * Type selectors handed to YellowBlack.isGoodTime and SkyGate.isSkyGate for every hour.
     */
    public int yellow_black_hour;
    public int sky_gate;

    /**
     * leftType and gate_slepe are used only to build hourList. The table is parsed once per
     * instance.
     */
    public ChooseCommonHour(Date solarDate, List<Date> people, String name, int resID, int yellow_black_hour, int leftType, int sky_gate, int gate_slepe, Context context) {
        this.solarDate = solarDate;
        this.people = people;
        this.name = name;
        this.yellow_black_hour = yellow_black_hour;
        this.sky_gate = sky_gate;
        standareData = new ParseChooseCommonDayStandare(
                context.getResources().openRawResource(resID)).GetList();
        hourList = HourUtils.getHours(solarDate, yellow_black_hour, leftType, gate_slepe, context);
    }

    /**
     * 是否是推荐时辰（总分达到 MINI_MARK）
     */
    public boolean isRecommend(ChooseHourInfo info) {
        // Computes the same sum as getMark and compares it with MINI_MARK rather than
        // RECOMMEND_MARK. For example, entries of 20, 20, 10, 10 and 15 total 75 and qualify.
        int allMark = 0;
        for (int i = 0; i < info.standareList.size(); i++) {
            allMark = allMark + info.standareList.get(i).mark;
        }
        return allMark >= MINI_MARK;
    }


    /**
     * 获取时辰总分
     */
    public int getMark(ChooseHourInfo info) {
        int allMark = 0;
        for (int i = 0; i < info.standareList.size(); i++) {
            allMark = allMark + info.standareList.get(i).mark;
        }
        return allMark;
    }



    /**
     * 计算所有时辰的评分
     */
    public List<ChooseHourInfo> getAllHours(Context context) {
        // Returns one ChooseHourInfo per hour, in hourList order, and drops none; filtering is
        // left to removeMiniMark.
        List<ChooseHourInfo> goodTimeList = new ArrayList<>();
        for (int i = 0; i < hourList.size(); i++) {

            ChooseHourInfo info = new ChooseHourInfo();
            info.hour = hourList.get(i).chineseHour;
            info.standareList = new ArrayList<>();

            // The day pillar of solarDate is the same for every hour, so only the hour pillar
            // changes between iterations.
            boolean isLuckyHour = YellowBlack.isGoodTime(XEightUtils.getChineseDay(
                    new XDate(solarDate)), hourList.get(i).chineseHour, context, yellow_black_hour);

            if (this.people != null) {
                if (isCongPeople(hourList.get(i).chineseHour, context)) {
                    info.standareList.add(getMarkInfo(TYPE_ANIMAL, false));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_ANIMAL, true));
                }

                if (isLuckyHour) {
                    info.standareList.add(getMarkInfo(TYPE_LUCKY_TIME, true));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_LUCKY_TIME, false));
                }
            } else {
                if (isLuckyHour) {
                    info.standareList.add(getMarkInfo(TYPE_ONLY_LUCKY_TIME, true));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_ONLY_LUCKY_TIME, false));
                }
            }

            // This test is inverted: when name appears among the hour's ji items, the second JI
            // variant is chosen.
            if (hourList.get(i).jiList.contains(name)) {
                info.standareList.add(getMarkInfo(TYPE_JI, false));
            } else {
                info.standareList.add(getMarkInfo(TYPE_JI, true));
            }

            if (SkyGate.isSkyGate(solarDate, hourList.get(i).chineseHour, sky_gate, context)) {
                info.standareList.add(getMarkInfo(TYPE_SKY_GATE, true));
            } else {
                info.standareList.add(getMarkInfo(TYPE_SKY_GATE, false));
            }

            if (FourLuckyTime.isFourLuckyTime(solarDate, hourList.get(i).chineseHour, context)) {
                info.standareList.add(getMarkInfo(TYPE_FOUR, true));
            } else {
                info.standareList.add(getMarkInfo(TYPE_FOUR, false));
            }

            goodTimeList.add(info);
        }

        return goodTimeList;
    }

    /**
     * 删除不合格的时辰
     */
    public List<ChooseHourInfo> removeMiniMark(List<ChooseHourInfo> list) {
        List<ChooseHourInfo> miniList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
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
    public MarkInfo getMarkInfo(String typeID, boolean isOne) {
        // An unknown typeID yields a null explain and a mark of 0; if several rows match, the last
        // one wins. Placeholder substitution is written into standareData for every row, so later
        // calls see the filled text.
        MarkInfo mark = new MarkInfo();
        mark.type = typeID;
        for (int i = 0; i < standareData.size(); i++) {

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
     * 为每个时辰打分
     */
    public List<ChooseHourInfo> getJiHour(Context context) {
        // Builds the same per-hour entries, in the same order, as getAllHours and returns every
        // hour.
        List<ChooseHourInfo> jiHourList = new ArrayList<>();
        for (int i = 0; i < hourList.size(); i++) {

            ChooseHourInfo info = new ChooseHourInfo();
            info.hour = hourList.get(i).chineseHour;
            info.standareList = new ArrayList<>();

            boolean isLuckyHour = YellowBlack.isGoodTime(XEightUtils.getChineseDay(
                    new XDate(solarDate)), hourList.get(i).chineseHour, context,yellow_black_hour);

            if (this.people != null) {
                if (isCongPeople(hourList.get(i).chineseHour, context)) {
                    info.standareList.add(getMarkInfo(TYPE_ANIMAL, false));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_ANIMAL, true));
                }

                if (isLuckyHour) {
                    info.standareList.add(getMarkInfo(TYPE_LUCKY_TIME, true));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_LUCKY_TIME, false));
                }
            } else {
                if (isLuckyHour) {
                    info.standareList.add(getMarkInfo(TYPE_ONLY_LUCKY_TIME, true));
                } else {
                    info.standareList.add(getMarkInfo(TYPE_ONLY_LUCKY_TIME, false));
                }
            }

            if (hourList.get(i).jiList.contains(name)) {
                info.standareList.add(getMarkInfo(TYPE_JI, false));
            } else {
                info.standareList.add(getMarkInfo(TYPE_JI, true));
            }

            if (SkyGate.isSkyGate(solarDate, hourList.get(i).chineseHour, sky_gate, context)) {
                info.standareList.add(getMarkInfo(TYPE_SKY_GATE, true));
            } else {
                info.standareList.add(getMarkInfo(TYPE_SKY_GATE, false));
            }

            if (FourLuckyTime.isFourLuckyTime(solarDate, hourList.get(i).chineseHour, context)) {
                info.standareList.add(getMarkInfo(TYPE_FOUR, true));
            } else {
                info.standareList.add(getMarkInfo(TYPE_FOUR, false));
            }

            jiHourList.add(info);
        }
        return jiHourList;
    }

    /**
     * 时辰是否与任何人的生肖相冲
     */
    public boolean isCongPeople(String curHour, Context context) {
        // The negated value is returned, so true means at least one person's year branch clashes
        // with the hour branch.
        boolean noneClash = true;
        // people must be non-null. The loop stops at the first clashing person, and an empty list
        // returns false.
        for (int i = 0; i < people.size(); i++) {
            XDate yangCaleStr = new XDate(people.get(i));
            String chineseYear = XEightUtils.getChineseYear(yangCaleStr, context);//人的年干支
            String chineseYearZhi = String.valueOf(chineseYear.charAt(1));//人的年支
            // The second character of curHour is taken as the hour branch, so curHour needs at
            // least two characters.
            String currentHourZhi = String.valueOf(curHour.charAt(1));
            if (isCong(chineseYearZhi, currentHourZhi)) {
                noneClash = false;
                break;
            }
        }
        return !noneClash;
    }


    /**
     * 生肖相冲（子午冲，丑未冲）
     */
    public static boolean isCong(String perAnimal, String auspiciousChar) {

        // Returns true only for the six opposite branch pairs, in either order; equal or unknown
        // strings give false. Being static, it can be called without an instance.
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
     * One scoring entry: the type ID, the chosen explanation, and the mark it adds to an hour's
     * total.
     */
    public class MarkInfo implements Serializable {
        public String type;
        public String explain;
        public int mark;
    }

    /**
     * An hour's stem-branch string plus its MarkInfo entries in the order the tests ran.
     */
    public class ChooseHourInfo implements Serializable,Comparable<ChooseHourInfo> {
        public String hour;
        public List<MarkInfo> standareList = new ArrayList<>();

        public int getMark() {
            int allMark = 0;
            for (int i = 0; i < standareList.size(); i++) {
                allMark = allMark + standareList.get(i).mark;
            }
            return allMark;
        }

        @Override
        public int compareTo(ChooseHourInfo another) {
            // Orders ascending by total mark, so a plain sort puts the lowest-scoring hour first.
            return this.getMark()-another.getMark();
        }
    }


}
