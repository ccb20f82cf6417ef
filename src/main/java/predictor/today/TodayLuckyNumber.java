/*
 * Gives a daily lucky number by looking up the number pair tied to an element and choosing one
 * number of the pair from the parity of the month and the day.
 */
package predictor.today;

import fate.power.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日幸运数字
 */

public class TodayLuckyNumber {
    /**
     * Builds a fresh five-entry table on each call, pairing n with n+5 for one ElementType each.
     */
    public static List<LuckyNumberInfo> getList(){
        List<LuckyNumberInfo> list=new ArrayList<>();
        list.add(new LuckyNumberInfo(1,6, ElementType.WATER));
        list.add(new LuckyNumberInfo(2,7, ElementType.FIRE));
        list.add(new LuckyNumberInfo(3,8, ElementType.WOOD));
        list.add(new LuckyNumberInfo(4,9, ElementType.GOLDEN));
        list.add(new LuckyNumberInfo(5,10, ElementType.EARTH));
        return list;
    }

    public static class LuckyNumberInfo{
        public ElementType e;
        public int n1;
        public int n2;
        public LuckyNumberInfo(int n1,int n2,ElementType e){
            this.n1=n1;
            this.n2=n2;
            this.e=e;
        }
    }

    /**
     * Returns n1 when month and day have the same parity and n2 otherwise; e.g. FIRE with month 3
     * and day 8 gives 7. An element not in the table, including null, returns 0.
     */
    public static int getLuckyNumber(int month,int day,ElementType element){
        List<LuckyNumberInfo> list =getList();
        int result=0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).e==element){
                if (month%2==0){
                    if (day%2==0)
                        return list.get(i).n1;
                    else return list.get(i).n2;
                }else {
                    if (day%2==0)
                        return list.get(i).n2;
                    else return list.get(i).n1;
                }
            }
        }
        return result;
    }
}
