/*
 * Plans the dates of a wedding sequence for two people and packs them into a MarryCardInfo. The
 * constructor fixes the wedding hour from the caller's candidate hours and stores the setting ints
 * passed on to ChooseCommonDate, ChooseCommonHour and LuckyGodDirection. getMarryCardInfo then
 * works backwards: it picks a 收送聘金 day in the 100-day window ending the day before the wedding,
 * then a 提亲订婚 day in the window ending the day before that gift day. Each of these goes through
 * getGoodDay and getHour. For every chosen date and hour it lists the clashing zodiac animals, and
 * it takes the wedding car direction from the 喜神 entry.
 */
package predictor.calendar;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import predictor.chooseday.ChooseCommonDate;
import predictor.chooseday.ChooseCommonDate.ChooseDayInfo;
import predictor.chooseday.ChooseCommonHour;
import predictor.chooseday.ChooseCommonHour.ChooseHourInfo;
import predictor.utilies.ConstantData;

/**
 * create an instance of this class
 * call getMarryCardInfo() to get the result
 */
public class ShareCard {
    private Date female;
    private Date male;
    private Date marryDate;
    private String marryHour;
    /**
     * These ints are forwarded unchanged to the day and hour choosers; this class never reads them
     * itself.
     */
    private int choose_common_day_standare;
    private int choose_common_hour_standare;
    private int god12;
    private int yi_ji_content;
    private int new_yi_ji;
    private int yellow_black_day;
    private int yellow_black_hour;
    private int na_yin;
    private int sky_gate;
    private int hour_yi_ji;
    private int ji_shen_direction;
    /**
     * Female first, then male; these are the birth dates given to ChooseCommonHour in getHour.
     */
    private List<Date> people;
    private Context c;

    /**
     * @param female                    女方生辰
     * @param male                      男方生辰
     * @param marryDate                 结婚日期
     * @param list                      婚期当天的候选时辰，取最佳者作为婚期时辰
     * @param choose_common_day_standare 选日标准
     * @param yi_ji_content             日宜忌
     * @param new_yi_ji                 用新版宜忌
     * @param god12                     12神煞，宜，吉，凶
     * @param yellow_black_day          日对应的黄黑日
     * @param choose_common_hour_standare 选时标准
     * @param yellow_black_hour         时对应的黄黑日
     * @param na_yin                    纳音五行
     * @param sky_gate                  天门
     * @param hour_yi_ji                时Yi ji
     * @param ji_shen_direction         吉神方位，新版
     */
    public ShareCard(Date female, Date male, Date marryDate, List<ChooseHourInfo> list, int choose_common_day_standare, int yi_ji_content, int new_yi_ji, int god12, int yellow_black_day
    , int choose_common_hour_standare, int yellow_black_hour, int na_yin, int sky_gate, int hour_yi_ji, int ji_shen_direction, Context c) {
        this.female = female;
        this.male = male;
        this.marryDate = marryDate;
        // Sorts the caller's list in place as a side effect.
        this.marryHour = getBestChooseHour(list);
        this.choose_common_day_standare = choose_common_day_standare;
        this.choose_common_hour_standare = choose_common_hour_standare;
        this.god12 = god12;
        this.yi_ji_content = yi_ji_content;
        this.new_yi_ji = new_yi_ji;
        this.yellow_black_day = yellow_black_day;
        this.yellow_black_hour = yellow_black_hour;
        this.na_yin = na_yin;
        this.sky_gate = sky_gate;
        this.hour_yi_ji = hour_yi_ji;
        this.ji_shen_direction = ji_shen_direction;
        this.c = c;
        people = new ArrayList<>();
        people.add(female);
        people.add(male);
    }

    public MarryCardInfo getMarryCardInfo() {
        MarryCardInfo marryCardInfo = new MarryCardInfo();
        marryCardInfo.marryDate = marryDate;
        Calendar calendar = Calendar.getInstance();

        //具体婚期
        marryCardInfo.marryDate = marryDate;
        marryCardInfo.marryHour = marryHour;
        marryCardInfo.marryAnimal = getAdvoidAnimal(marryCardInfo.marryDate, marryCardInfo.marryHour);

        //准备双方八字
        marryCardInfo.male = male;
        marryCardInfo.female = female;

        //收聘金：在婚期前一天往前100天内选日
        calendar.setTime(marryDate);
        // Example: a wedding on day D gives a window from D-101 to D-1, because the second add
        // starts from the calendar already moved back one day.
        calendar.add(Calendar.DATE, -1);
        //上限为：婚期前一天
        Date maxDateStr = calendar.getTime();

        calendar.add(Calendar.DATE, -100);
        Date minDateStr = calendar.getTime();

        ResultInfo result = getGoodDay(minDateStr, maxDateStr, "收送聘金");
        marryCardInfo.giftDate = result.date;
        marryCardInfo.giftHour = result.hour;
        marryCardInfo.giftAnimal = getAdvoidAnimal(marryCardInfo.giftDate, marryCardInfo.giftHour);

        //提亲：在上面结果前一天往前100天内选日
        calendar.setTime(marryCardInfo.giftDate);
        calendar.add(Calendar.DATE, -1);
        //上限为：上面结果前一天
        maxDateStr = calendar.getTime();

        calendar.add(Calendar.DATE, -100);
        minDateStr = calendar.getTime();

        result = getGoodDay(minDateStr, maxDateStr, "提亲订婚");
        marryCardInfo.askDate = result.date;
        marryCardInfo.askHour = result.hour;
        marryCardInfo.askAnimal = getAdvoidAnimal(marryCardInfo.askDate, marryCardInfo.askHour);

        //车嫁方向
        marryCardInfo.carDirection = getCarDirection(marryDate);

        return marryCardInfo;
    }

    /**
     * 获得选日结果
     */
    public ResultInfo getGoodDay(Date minDate, Date maxDate, String choose_type) {
        List<Date> birthDays = new ArrayList<>();
        birthDays.add(female);
        birthDays.add(male);
        ChooseCommonDate chooseCommonDate = new ChooseCommonDate(minDate, maxDate, birthDays, choose_type, choose_common_day_standare, c);
        List<ChooseDayInfo> list = chooseCommonDate.getChooseGoodDay(god12, yellow_black_day, yi_ji_content, new_yi_ji, c);
        // Sorted by ChooseDayInfo's own ordering. getHour takes days in this order and uses the
        // first that passes, falling back to the last one.
        Collections.sort(list);

        List<Date> passDays = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            passDays.add(list.get(i).date);
        }

        // An empty candidate list makes getHour's fallback call get(-1), which throws
        // IndexOutOfBoundsException.
        return getHour(passDays, choose_type);
    }

    /**
     * 获得选时结果：依次检查候选日期，当天有推荐时辰且最佳时辰在辰至亥之间时采用该日
     */
    public ResultInfo getHour(List<Date> passDays, String choose_type) {
        // Branches from 辰 to 亥; a day is accepted only when its top-sorted hour falls on one of
        // these.
        String[] dizi = {"辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
        ResultInfo result = new ResultInfo();
        String hour = null;
        for (int i = 0; i < passDays.size(); i++) {
            Date date = passDays.get(i);
            ChooseCommonHour chooseCommonHour = new ChooseCommonHour(date, people, choose_type, choose_common_hour_standare, yellow_black_hour, na_yin, sky_gate, hour_yi_ji, c);
            List<ChooseHourInfo> list = chooseCommonHour.getAllHours(c);
            Collections.sort(list);
            // Scans from the highest-sorted hour down. The day is accepted once any hour is
            // recommended and the top-sorted hour's branch, taken as the second character of its
            // hour string, is in dizi.
            for (int j = list.size() - 1; j >= 0; j--) {
                ChooseHourInfo info = list.get(j);
                if (chooseCommonHour.isRecommend(info)) {
                    String tempHour = String.valueOf(list.get(list.size() - 1).hour.charAt(1));
                    for (int k = 0; k < dizi.length; k++) {
                        if (tempHour.equals(dizi[k])) {
                            result.hour = tempHour;
                            result.date = date;
                            return result;
                        }
                    }

                }
            }
            // Keeps the top hour of each rejected day, so the fallback reports the last day's. A
            // day with no hours makes get(-1) throw.
            hour = String.valueOf(list.get(list.size() - 1).hour.charAt(1));
        }
        //如果全部满足不了就传递最后一天
        result.hour = hour;
        // When no day passes, the last candidate in sorted order is used together with its top
        // hour.
        result.date = passDays.get(passDays.size() - 1);
        System.out.println("###没有找合适的时间###");
        return result;
    }

    public String getAdvoidAnimal(Date date, String hour) {
        // The second character of the day 干支 is the day branch.
        String day = String.valueOf(XEightUtils.getChineseDay(new XDate(date)).charAt(1));
        String conflict = "";
        for (int k = 0; k < ConstantData.DI_ZI.length; k++) {
            // isCong is tested in both argument orders against both the day branch and the hour
            // branch. DI_ZI and ANIMALS are read with the same index, so animal k goes with branch
            // k. Matches are concatenated in DI_ZI order, giving an empty string when none clash.
            if (ChooseCommonHour.isCong(ConstantData.DI_ZI[k], day) || ChooseCommonHour.isCong(day, ConstantData.DI_ZI[k])
                    || ChooseCommonHour.isCong(ConstantData.DI_ZI[k], hour) || ChooseCommonHour.isCong(hour, ConstantData.DI_ZI[k])) {
                conflict += ConstantData.ANIMALS[k];
            }
        }
        return conflict;
    }

    public String getCarDirection(Date date) {
        // Passes the day 干支, the stored direction setting and 1 to getLuckyGodInfo, and reads its
        // goodGods array.
        LuckyGodDirection.GoodGodExplainInfo[] goodGodInfo = LuckyGodDirection.
                getLuckyGodInfo(XEightUtils.getChineseDay(new XDate(date)), c, ji_shen_direction, 1).goodGods;
        for (int i = 0; i < goodGodInfo.length; i++) {
            if (goodGodInfo[i].name.equals("喜神")) {
                return goodGodInfo[i].direction;
            }
        }
        // "XX" is returned when no entry named 喜神 is present.
        return "XX";
    }

    public String getBestChooseHour(List<ChooseHourInfo> list) {
        // An empty candidate list defaults the hour to 子.
        if (list.size() == 0) {
            return "子";
        }
        Collections.sort(list);
        // After sorting, the last element counts as best, and the second character of its hour
        // string is kept as the branch.
        return String.valueOf(list.get(list.size() - 1).hour.charAt(1));
    }

    public static class MarryCardInfo {
        public Date female, male, marryDate, giftDate, askDate;
        public String marryAnimal, marryHour, giftHour, giftAnimal, askHour, askAnimal, carDirection;
    }

    public static class ResultInfo {
        public Date date;
        public String hour;
    }
}
