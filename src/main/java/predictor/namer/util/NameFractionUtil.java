/*
 * Scores a name from 0 to 100 on several criteria, using dictionary helpers that need a Context.
 * The criteria look at the first one or two chars of the given name fName, and some also use the
 * surname, the full name or a birthday. totalFraction loads Translation's dictionary before
 * scoring, and fanyi uses it to convert text to traditional script whenever CommonData asks for
 * that.
 */
package predictor.namer.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.XKeyElement;

import java.util.Calendar;
import java.util.List;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.calendar.XEightUtils;
import predictor.five.FiveGeInfo;
import predictor.five.ThreeInfo;
import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.namer.ui.fraction.FiveUtils;
import predictor.namer.ui.fraction.ThreeUtils;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class NameFractionUtil {


    public static int totalFraction(Context c, Calendar birthday, String fullname, String fName){
        Translation.InitDictionary(R.raw.fan, R.raw.jian, c);
        int sancaiwuge = 0;
        int zodiac = 0;
        sancaiwuge = sanCaiWuGe(c,fullname,fName);
        if (birthday == null)
            zodiac = 100;
        else
            zodiac = zodiac(c,birthday,fName);
        // Three of the weights are applied to a fixed 100, so the result is 80 plus a tenth of
        // each subscore, truncated by the cast. For example, sancaiwuge 100 and zodiac 70 give 10
        // + 30 + 30 + 7 + 20 = 97. The lowest possible result is 80.
        int total =  (int) ( sancaiwuge*0.1 + 100*0.3 + 100*0.3
                + zodiac*0.1+ 100*0.2
                );
        return (total<=100)?total:100;
    }

    public static int wuXingFraction(Context c, Calendar birthday, String fName){
        XDate date = new XDate(birthday.getTime());
        FateKeyInfo fateKeyInfo = XKeyElement.GetFateKeyInfo(XEightUtils.getChineseYear(date, c),
                XEightUtils.getChineseMonth(date, c), XEightUtils.getChineseDay(date), XEightUtils.getChineseHour(date));
        double v = fateKeyInfo.Level;
        List<ElementType> ls = XKeyElement.getAllGoodElements(fateKeyInfo);
        String goodSs = "";
        for (int i = 0; i < ls.size(); i++) {
            goodSs+=ls.get(i).toString();
        }
        // The empty-name check comes after the birthday work, so a null birthday throws even when
        // fName is empty.
        if(fName == null || fName.trim().length()<1)
            return -1;
        KanxiDict d = new KanxiDict(c);
        String word0="",word1="",element0="",element1="";
        word0 = String.valueOf(fName.charAt(0));
        if(fName.length()>1) {
            word1 = String.valueOf(fName.charAt(1));
            element0 = d.getWordInfo(fanyi(word0)).element;
            element1 = d.getWordInfo(fanyi(word1)).element;
            // goodSs is the element names joined together, so these tests are substring matches.
            // Both chars' elements found gives 100, one gives 80, none gives 70. A single-char
            // name gets 100 or 70.
            if(goodSs.contains(element0) && goodSs.contains(element1))
                return 100;
            if(goodSs.contains(element0) || goodSs.contains(element1))
                return 80;
            return 70;
        }
        element0 = d.getWordInfo(fanyi(word0)).element;
        if(goodSs.contains(element0))
            return 100;
        return 70;
    }

    public static int yuYiFraction(Context c,String fName){
        if(fName == null || fName.trim().length()<1)
            return -1;
        String word0,word1;
        word0 = String.valueOf(fName.charAt(0));
        if(fName.length()>1){
            word1 = String.valueOf(fName.charAt(1));
            // Only the first two chars are checked: both flagged by BadWordUtils gives 60, one
            // gives 70, neither gives 100.
            if(BadWordUtils.isBadWord(word0,c) && BadWordUtils.isBadWord(word1,c))
                return 60;
            if(BadWordUtils.isBadWord(word0,c) || BadWordUtils.isBadWord(word1,c))
                return 70;
            return 100;
        }
        if(BadWordUtils.isBadWord(word0,c))
            return 60;
        return 100;
    }

    public static int ziXingYinLvFraction(Context c,String fSurname,String fName){
        int yinlv,sougeFraction,shundaoxing;
        yinlv=sougeFraction=30;
        shundaoxing=15;
        String word0,word1,lastWord;
        // fName and fSurname must be non-empty, or charAt throws StringIndexOutOfBoundsException.
        // The starting values 30, 30 and 15 are replaced in both branches.
        word0 = String.valueOf(fName.charAt(0));
        lastWord = String.valueOf(fSurname.charAt(fSurname.length()-1));
        if(fName.length()>1){
            word1 = String.valueOf(fName.charAt(1));
            // The tone score compares two adjacent pairs: the surname's last char with the first
            // given char, and the two given chars. Both pairs in the same tone gives 20, neither
            // gives 35, and exactly one gives 30.
            yinlv = (ShengDiao.isTongShengDiao(c,word0,word1)&&
                    ShengDiao.isTongShengDiao(c,lastWord,word0))?20:(
                    (!ShengDiao.isTongShengDiao(c,word0,word1)&&
                            !ShengDiao.isTongShengDiao(c,lastWord,word0))?35:30);
            // A stroke total of 26 or less gives 35, otherwise 25. Common words: both chars common
            // gives 35, one gives 20, none gives 10. The highest total is 35 + 35 + 35 = 105,
            // which the cap at the end brings down to 100.
            sougeFraction = (WordDictionary.GetWordInfo(word0,c).Stroke+
                    WordDictionary.GetWordInfo(word1,c).Stroke)<=26?35:25;
            shundaoxing = (UsuallyWordUtil.isUsuallyWord(word0,c) || UsuallyWordUtil.isUsuallyWord(word1,c))?
                    ((UsuallyWordUtil.isUsuallyWord(word0,c) && UsuallyWordUtil.isUsuallyWord(word1,c))?35:20):10;
        }else {
            yinlv = ShengDiao.isTongShengDiao(c, lastWord, word0) ? 20 : 35;
            sougeFraction = WordDictionary.GetWordInfo(word0, c).Stroke <= 26 ? 35 : 25;
            shundaoxing = UsuallyWordUtil.isUsuallyWord(word0, c) ? 35 : 10;
        }
        int total = yinlv+sougeFraction+shundaoxing;
        return (total>100)?100:total;
    }

    public static int sanCaiWuGe(Context c,String name,String fName){
        ThreeInfo info = null;
        try {
            // Any failure in the three-talent lookup is swallowed and leaves info null, which
            // scores 0 for that part. ThreeUtils receives the converted names, while FiveUtils
            // receives them as passed.
            info = ThreeUtils.getResult(fanyi(name), fanyi(fName), R.raw.three_detail_list, c);
        } catch (Exception e) {
        }

        int d1Type = FiveUtils.getRenGe(name, fName, c);
        FiveGeInfo renge = FiveUtils.getFiveResultInfo(d1Type, R.raw.five_detail_list, c);
        int d2Type = FiveUtils.getDiGe(name, fName, c);
        FiveGeInfo dige = FiveUtils.getFiveResultInfo(d2Type, R.raw.five_detail_list, c);
        // A part counts only when its Type text contains 吉. The parts 50 + 50 + 30 can reach 130,
        // so the cap keeps the result at 100.
        int total =  ((info != null && info.Type.contains("吉"))?50:0)+
                ((renge.Type.contains("吉"))?50:0)+((dige.Type.contains("吉"))?30:0);
        return (total>100)?100:total;
    }
    public static int zodiac(Context c,Calendar birthday,String xm){
        // f starts at 100 and is lowered to 70 only at the end of the paths below. Any exception
        // before that point is reported to MobclickAgent, and 100 is returned.
        int f = 100;
        try {
            String short_animal = AnimalUtils.getAnimal(Integer.valueOf(new XDate(birthday.getTime()).getYear()));
            String allBushou = ZodiacBushouUtil.zodiacAllBuShou(c, short_animal);
            if (allBushou == null)
                allBushou = "";
            String buShou1 = WordDictionary.GetWordInfoForFraction(String.valueOf(xm.charAt(0)), c);
            // A match on the first char's radical returns 100 at once. Otherwise the second char
            // decides, and a single-char name gets 70.
            if (allBushou != null && allBushou.contains(buShou1)){
                f = 100;
                return f;
            }
            if (xm.length() > 1) {
                String buShou2 = WordDictionary.GetWordInfoForFraction(String.valueOf(xm.charAt(1)), c);
                if (allBushou != null && allBushou.contains(buShou2))
                    f = 100;
                else
                    f = 70;
            } else {
                f = 70;
            }
        } catch (Exception e) {
            MobclickAgent.reportError(GetNameApp.getInstance(),"zodiac错误");
            MobclickAgent.reportError(GetNameApp.getInstance(),e);
        }
        return f;
    }
    private static String fanyi(String str){
        if (CommonData.isTrandition())
            return Translation.ToTradition(str);
        else
            return str;
    }
}
