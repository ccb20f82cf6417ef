/*
 * Builds a FutureMateInfo profile of a man's future wife from four pillar strings (year, month,
 * day, hour), each with a stem at character 0 and a branch at character 1. The long GetWifeInfo
 * overload runs a fixed sequence of rules using ReUtils and XKeyElement results. Each rule may
 * overwrite the Beauty, Skin and Gentle scores or append a tagged phrase to a list. GetDes then
 * removes duplicate phrases and turns the scores and phrases into Chinese text, joined to a
 * distance and direction sentence from GetDistanceDes. The small Is* and isShangShen helpers are
 * lookup tables over pillar or branch strings, and the Get*Des methods map scores onto bands.
 */
package fate.marriage;

import android.content.Context;

import fate.power.ElementType;
import fate.power.FateKeyInfo;
import fate.power.XKeyElement;
import fate.power.ReUtils;
import fate.power.ShiShengType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.fate.EightUtils;

public class MaleMarriage {

    /**
     * Converts the birthday into the four Chinese pillar strings through EightUtils and then
     * delegates. The numeric month and day values are only passed on to
     * FemaleMarriage.GetDirection at the end.
     */
    public static FutureMateInfo GetWifeInfo(Date birthday, Context context) {

        EightUtils.getYear(birthday, context);
        int monthvalue = EightUtils.getMonth(birthday, context);
        int dayvalue = EightUtils.getDay(birthday);
        EightUtils.getHour(birthday);

        String year = EightUtils.getChineseYear(birthday, context);
        String month = EightUtils.getChineseMonth(birthday, context);
        String day = EightUtils.getChineseDay(birthday);
        String hour = EightUtils.getChineseHour(birthday);

        return GetWifeInfo(year, month, day, hour, monthvalue, dayvalue);

    }

    /**
     * 获取男命的妻子信息
     */
    public static FutureMateInfo GetWifeInfo(String year, String month, String day, String hour, int monthvalue, int dayvalue) {

        // Every pillar argument must have at least two characters, because the rules read
        // charAt(0) and charAt(1) directly; a shorter string throws
        // StringIndexOutOfBoundsException. describeList keeps phrases in the order the rules add
        // them, duplicates included; GetDes removes the duplicates later.
        List<String> describeList = new ArrayList<String>();
        FutureMateInfo info = new FutureMateInfo();
        // All three scores start at 75, and each later rule assigns a score rather than adding to
        // it. The last rule that fires therefore decides each score. For example, a Gentle of 90
        // set early can be replaced by 85 from the wealth rule or by a value from the day-branch
        // tables near the end.
        info.Beauty = 75;
        info.Skin = 75;
        info.Gentle = 75;
        info.LiveDistance = FutureMateInfo.NEAR;
        info.LocationDistance = FutureMateInfo.NEAR;
        info.Des = "";

        // 日柱天干与地支的十神关系
        char stan1 = day.charAt(0);
        // Relation between the day stem and the day branch. The same relation is computed again
        // further down with String arguments and reused under other names.
        ShiShengType type = ReUtils.GetShiSheng(stan1, day.charAt(1));

        // 日干、日支，以及年月时天干与日干的关系
        String shiganorig = String.valueOf(day.charAt(0));
        String dizhiorig = String.valueOf(day.charAt(1));

        // Each of the year, month and hour stems is related to the day stem. Only the ZHENG_CAI
        // and PIAN_CAI results are used, by the three "#长寿" checks.
        ShiShengType yearstan = ReUtils.GetShiSheng(shiganorig, String.valueOf(year.charAt(0)));
        ShiShengType monthstan = ReUtils.GetShiSheng(shiganorig, String.valueOf(month.charAt(0)));
        ShiShengType hourstan = ReUtils.GetShiSheng(shiganorig, String.valueOf(hour.charAt(0)));

        // 找出比劫、官、财、印、食伤的个数
        int bijiancount = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.BI_JIAN,
                ShiShengType.JIE_CAI);
        // Each GetTypeCount call passes a pair of ShiShengType values that are counted together.
        // The counts feed fixed thresholds below: caicount equal to 0, at least 3 or at most 2,
        // guancount at least 3, bijiancount at least 4, and shangguan and yincount above 0.
        int guancount = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.PIAN_GUAN,
                ShiShengType.ZHENG_GUAN);
        int caicount = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.PIAN_CAI,
                ShiShengType.ZHENG_CAI);
        int yincount = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.PIAN_YIN,
                ShiShengType.ZHENG_YIN);
        int shangguan = XKeyElement.GetTypeCount(year, month, day, hour, ShiShengType.SHI_SHEN,
                ShiShengType.SHANG_GUAN);

        // The rules below use four parts of elementnum: VitalElement, the sign and size of Level,
        // and the PositiveElements and NegativeElements lists.
        FateKeyInfo elementnum = XKeyElement.GetFateKeyInfo(year, month, day, hour);

        // 日柱为财
        if (type == ShiShengType.PIAN_CAI || type == ShiShengType.ZHENG_CAI) {

            // A leading '#' sends the phrase into the wife sentence built by GetDes. A leading '@'
            // sends it into the sentence about the man himself. The prefix is removed when the
            // text is built.
            describeList.add("#因妻发财");
            info.Gentle = 90;
        }

        // 男命日柱为正印、偏印，或者日干五行与VitalElement相同
        if (type == ShiShengType.ZHENG_YIN || type == ShiShengType.PIAN_YIN || elementnum.VitalElement == ReUtils.GetElementType(shiganorig)) {

            info.Gentle = 90;
        }

        // Relates the branch to the stem. The next check passes the same two strings in the
        // opposite order, so it tests a different relation. Both checks can fire for the same day
        // pillar.
        if (ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.ZHENG_YIN
                || ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.PIAN_YIN) {

            describeList.add("@非常爱妻子");
        }

        if (ReUtils.GetShiSheng(dizhiorig, shiganorig) == ShiShengType.ZHENG_YIN
                || ReUtils.GetShiSheng(dizhiorig, shiganorig) == ShiShengType.PIAN_YIN) {

            describeList.add("#非常爱你");
        }

        // 驿马，或者日柱、时柱都是十干禄
        if (IsYiMa(year, month, day, hour) || (IsShiGanLu(day) && IsShiGanLu(hour))) {

            // Either year branch and travel-horse match, or both day and hour pillars in the
            // IsShiGanLu table, is enough to raise Gentle.
            info.Gentle = 90;
        }

        // 年、月、时天干为财，且该柱为伤神
        if ((yearstan == ShiShengType.ZHENG_CAI || yearstan == ShiShengType.PIAN_CAI) && isShangShen(year)) {

            // isShangShen matches the whole two-character pillar, not just the branch. The three
            // separate checks can add "#长寿" up to three times, and GetDes keeps a single copy.
            describeList.add("#长寿");
        }

        if ((monthstan == ShiShengType.ZHENG_CAI || monthstan == ShiShengType.PIAN_CAI) && isShangShen(month)) {

            describeList.add("#长寿");
        }

        if ((hourstan == ShiShengType.ZHENG_CAI || hourstan == ShiShengType.PIAN_CAI) && isShangShen(hour)) {

            describeList.add("#长寿");
        }

        // 有财星时，看财与VitalElement的十神关系
        if (caicount != 0) {

            // The wife-star element is the element that stands as ZHENG_CAI to the day stem. It is
            // then related to VitalElement, with the two boolean flags passed unchanged to
            // ReUtils.
            ElementType caitype = ReUtils.GetElementTypeByShiSheng(shiganorig, ShiShengType.ZHENG_CAI);
            ShiShengType caineitype = ReUtils.GetShiSheng(caitype, elementnum.VitalElement, true, false);
            if (caineitype != ShiShengType.ZHENG_GUAN && caineitype != ShiShengType.ZHENG_CAI) {
                // 贤惠
                describeList.add("#持家有方");
                info.Gentle = 85;

            }
        }

        // 财星多而身弱
        if (caicount >= 3) {
            // Only a negative Level adds the phrase; a Level of exactly 0 adds nothing.
            if (elementnum.Level < 0) {
                describeList.add("#不听丈夫话");
            }
        }

        // 阳刃日主
        int tag = 0;
        // The day stem and day branch form the two-character pillar compared in IsYangRen.
        if (IsYangRen(stan1 + "" + day.charAt(1))) {

            // A positive Level takes the harsh branch, and a Level of 0 or below takes the clever
            // one. tag records the outcome for later rules: 3 here, 1 in the else branch, and 2
            // when the day pillar is not in the IsYangRen table.
            if (elementnum.Level > 0) {

                describeList.add("#凶悍好斗");
                describeList.add("#使你破产伤身或者自身多病");
                info.Gentle = 60;
                tag = 3;
            } else {

                // 很聪明，有才华
                describeList.add("#机敏聪明");
                describeList.add("#使你婚姻美满");
                info.Gentle = 80;
                tag = 1;
            }

        } else {

            tag = 2;
        }

        // Only a Level of 4 or more is checked here. Gentle drops to 60 whenever the day branch is
        // BI_JIAN or JIE_CAI to the stem, but the phrase is added only while tag is 2 or 3.
        if (elementnum.Level >= 4) {

            // 劫财
            ShiShengType keyshisheng = ReUtils.GetShiSheng(String.valueOf(day.charAt(0)),
                    String.valueOf(day.charAt(1)));
            if (keyshisheng == ShiShengType.BI_JIAN || keyshisheng == ShiShengType.JIE_CAI) {

                if (tag == 3 || tag == 2) {
                    describeList.add("#轻则惹口舌纠纷，重则导致破产");
                }
                info.Gentle = 60;
            }
        }

        // 财少官多，又有食伤和印
        if (caicount <= 2 && guancount >= 3 && shangguan > 0 && yincount > 0) {

            // All four counts must hold at once, so a chart with no seal (yincount 0) never gets
            // this phrase however many officer stars it has.
            describeList.add("#体弱多病");

        }

        double key = elementnum.Level;
        // keyelement is the element of the day branch. Each loop scans the whole list without
        // stopping early. isvital and isnocare can both be true if the element appears in both
        // lists.
        ElementType keyelement = ReUtils.GetElementType(String.valueOf(day.charAt(1)));
        boolean isvital = false;
        for (int i = 0; i < elementnum.PositiveElements.size(); i++) {

            if (elementnum.PositiveElements.get(i) == keyelement) {

                isvital = true;
            }
        }
        if (isvital) {

            describeList.add("#贤淑对你有帮助");
            // Overwrites any Gentle value set by the earlier rules.
            info.Gentle = 80;
        }

        boolean isnocare = false;
        // 日支五行是否属于NegativeElements
        for (int i = 0; i < elementnum.NegativeElements.size(); i++) {
            if (elementnum.NegativeElements.get(i) == keyelement) {
                isnocare = true;
            }
        }

        if (isnocare) {
            describeList.add("#许多事情需要你帮助");
        }

        // With no wealth star and tag 2 or 3, the rule adds the phrase and pins tag to 3. After
        // that, the harmonious rule below, which needs tag 1 or 2, can no longer fire.
        if (caicount == 0) {

            if (tag == 3 || tag == 2) {
                describeList.add("@有大男子主义，并且异性缘较差，他日结婚，夫妻之间意见容易有分歧，遇事不易沟通");
                tag = 3;
            }
        }

        // ZHENG_CAI and PIAN_CAI are separate results of the same call, so at most one of these
        // two phrases is added.
        if (ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.ZHENG_CAI) {

            describeList.add("@以妻子为重，处处听取妻子意见");
        } else if (ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.PIAN_CAI) {

            describeList.add("@婚姻生活中要注意防止出现第三者");
        }

        // 日柱为印或比劫
        ShiShengType stantype = ReUtils.GetShiSheng(day.charAt(0), day.charAt(1));
        if (stantype == ShiShengType.ZHENG_YIN || stantype == ShiShengType.PIAN_YIN
                || stantype == ShiShengType.JIE_CAI || stantype == ShiShengType.BI_JIAN) {

            // Only fires while tag is 1 or 2, and sets it to 1. That then blocks the later
            // month-equals-day and month-equals-year phrases, which require tag 2 or 3.
            if (tag == 1 || tag == 2) {

                describeList.add("@夫妻关系和睦");
                tag = 1;
            }

        }

        // 月柱干支与日柱干支相同
        if (month.equals(day)) {

            // String equality compares both characters, so the stems and the branches of the month
            // and day pillars must both match.
            if (tag == 3 || tag == 2) {

                describeList.add("@婚姻大多有波折,婚期较迟,或者感情不和");
                tag = 3;
            }
        }

        // 统计庚、甲、丁的个数
        int gengcount = 0;
        int jiacount = 0;
        int dingcount = 0;
        // allele is the eight characters of the four pillars in year, month, day, hour order. The
        // counting loop scans branches as well as stems, but only the three listed stem characters
        // are counted.
        String allele = year + month + day + hour;
        for (int i = 0; i < allele.length(); i++) {

            if (allele.charAt(i) == '庚') {

                gengcount++;
            }

            if (allele.charAt(i) == '甲') {

                jiacount++;
            }

            if (allele.charAt(i) == '丁') {

                dingcount++;
            }
        }

        // These are exact equality tests. For example, year 庚午, month 庚辰, day 甲子 and hour 丁卯 give
        // gengcount 2, jiacount 1 and dingcount 1, which adds only this phrase. Three 庚 would skip
        // this rule and trigger the next one instead.
        if (gengcount == 2 || jiacount == 2) {

            describeList.add("#需要注意养生以保长寿");

        }

        if (gengcount == 3) {

            describeList.add("@夫妻缘不长");

        }

        if (dingcount == 3) {

            describeList.add("@必定再续娶");

        }

        // 日柱为沐浴
        if (IsMuYu(day)) {

            // IsMuYu compares the full day pillar with its table, so both characters must match an
            // entry.
            describeList.add("#易与他人有染");
        }

        // Like the month-equals-day rule, this needs tag 2 or 3. Unlike that rule, it leaves tag
        // unchanged.
        if (month.equals(year)) {

            if (tag == 3 || tag == 2) {

                describeList.add("@与妻子感情不和");
            }
        }

        // The day branch is compared with the month branch and then with the hour branch. The
        // IsCong and IsXing tables accept either order of the two branches.
        if (!IsCong(String.valueOf(day.charAt(1)), String.valueOf(month.charAt(1)))) {

            IsXing(String.valueOf(day.charAt(1)), String.valueOf(month.charAt(1)));
        }

        if (!IsCong(String.valueOf(day.charAt(1)), String.valueOf(hour.charAt(1)))) {

            IsXing(String.valueOf(day.charAt(1)), String.valueOf(hour.charAt(1)));
        }

        // 日支为伤官
        if (ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.SHANG_GUAN) {
            // Both phrases come from a single relation of the day branch to the day stem.
            describeList.add("#聪明");
            describeList.add("#心神不定");
        }

        // 日支为食神，且年月日时内有偏印
        if (ReUtils.GetShiSheng(shiganorig, dizhiorig) == ShiShengType.SHI_SHEN) {
            // Every character of the four pillars, branches included, is related to the day stem.
            // The loop stops at the first PIAN_YIN.
            boolean isbianyin = false;
            for (int i = 0; i < allele.length(); i++) {
                if (ReUtils.GetShiSheng(shiganorig, String.valueOf(allele.charAt(i))) == ShiShengType.PIAN_YIN) {
                    isbianyin = true;
                    break;
                }
            }

            // An indirect seal takes the eating god's plenty: the wife is slender with one, plump
            // without.
            if (isbianyin) {
                describeList.add("#体型瘦小");
            } else {
                describeList.add("#体型丰满");
            }
        }

        // 月支为日干的正财，看比劫的个数
        if (ReUtils.GetShiSheng(day.charAt(0), month.charAt(1)) == ShiShengType.ZHENG_CAI) {

            // Four or more BI_JIAN/JIE_CAI hits choose the negative set with Gentle 70; otherwise
            // the positive set sets Gentle to 85.
            if (bijiancount >= 4) {

                describeList.add("#孝敬公婆比较差");
                describeList.add("#服侍妻子比较差");
                describeList.add("#不是贤妻良母");
                info.Gentle = 70;
            } else {

                describeList.add("#孝敬公婆");
                describeList.add("#擅于照顾好妻子");
                describeList.add("#贤妻良母");
                info.Gentle = 85;

            }
        }

        // 妻星的五行
        ElementType examineType = null;

        // With any wealth star, the wife element is derived from the day stem. With none, it is
        // derived from VitalElement through the ElementType overload of GetElementTypeByShiSheng.
        if (caicount != 0) {

            examineType = ReUtils.GetElementTypeByShiSheng(shiganorig, ShiShengType.ZHENG_CAI);
        } else {

            examineType = ReUtils.GetElementTypeByShiSheng(elementnum.VitalElement, ShiShengType.ZHENG_CAI);
        }

        // The outer branch asks whether the day and month branches are equal. Inside it, the day
        // branch's group (子午卯酉, 寅申巳亥 or 辰戌丑未, which together cover all twelve branches) and
        // examineType pick the phrases and scores. Some cells leave Gentle unchanged. For example,
        // day branch 子, a different month branch and GOLDEN give Beauty 85 and Skin 90, which
        // GetDes renders as 漂亮出众 and 皮肤白嫩.
        if (day.charAt(1) != month.charAt(1)) {

            // 子午卯酉
            if (dizhiorig.equals("子") || dizhiorig.equals("午") || dizhiorig.equals("卯") || dizhiorig.equals("酉")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#亮丽面红润");
                    describeList.add("#端庄或者有能力");
                    info.Beauty = 80;
                    info.Skin = 80;
                    info.Gentle = 85;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#端庄或者有能力");
                    info.Beauty = 90;
                    info.Skin = 85;
                    info.Gentle = 80;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#圆活");
                    describeList.add("#机灵");
                    describeList.add("#可爱");
                    info.Beauty = 70;
                    info.Skin = 65;
                    info.Gentle = 75;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#敦厚");
                    describeList.add("#健康");
                    describeList.add("#个子不高");
                    info.Beauty = 75;
                    info.Skin = 70;
                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#白晰");
                    describeList.add("#漂亮");
                    describeList.add("#端庄");
                    info.Beauty = 85;
                    info.Skin = 90;
                }

            }
            // 寅申巳亥
            else if (dizhiorig.equals("寅") || dizhiorig.equals("申") || dizhiorig.equals("巳") || dizhiorig.equals("亥")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#为人精明");
                    info.Beauty = 80;
                    info.Skin = 75;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#为人精明");
                    info.Beauty = 80;
                    info.Skin = 75;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#圆活");
                    describeList.add("#机灵");
                    info.Beauty = 70;
                    info.Skin = 70;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#健康");
                    describeList.add("#个子不高");
                    info.Beauty = 70;
                    info.Skin = 70;
                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#漂亮");
                    describeList.add("#白晰");
                    describeList.add("#端庄");
                    describeList.add("#机灵");
                    info.Beauty = 80;
                    info.Skin = 85;
                }
            }
            // 辰戌丑未
            else if (dizhiorig.equals("辰") || dizhiorig.equals("戌") || dizhiorig.equals("丑") || dizhiorig.equals("未")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#朴素");
                    describeList.add("#敦厚");
                    describeList.add("#相貌端正");
                    info.Beauty = 70;
                    info.Skin = 70;
                    info.Gentle = 80;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#朴素");
                    info.Beauty = 65;
                    info.Skin = 70;
                    info.Gentle = 80;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#机灵");
                    info.Beauty = 60;
                    info.Skin = 60;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#敦厚");
                    describeList.add("#朴素");
                    describeList.add("#个子不高");
                    info.Beauty = 60;
                    info.Skin = 70;
                    info.Gentle = 85;
                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#朴素");
                    describeList.add("#敦厚");
                    info.Beauty = 70;
                    info.Skin = 75;
                    info.Gentle = 80;
                }
            }
        } else {
            // 子午卯酉
            if (dizhiorig.equals("子") || dizhiorig.equals("午") || dizhiorig.equals("卯") || dizhiorig.equals("酉")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#能干");
                    info.Beauty = 80;
                    info.Skin = 75;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#有能力");
                    info.Beauty = 90;
                    info.Skin = 75;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#圆活");
                    describeList.add("#机灵");
                    describeList.add("#可爱");
                    info.Beauty = 70;
                    info.Skin = 65;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#敦厚");
                    describeList.add("#健康");
                    describeList.add("#个子不高");
                    info.Beauty = 70;
                    info.Skin = 70;
                    info.Gentle = 80;

                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#白晰");
                    describeList.add("#端庄");
                    info.Beauty = 85;
                    info.Skin = 80;
                }
            }
            // 寅申巳亥
            else if (dizhiorig.equals("寅") || dizhiorig.equals("申") || dizhiorig.equals("巳") || dizhiorig.equals("亥")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#精明能干");
                    info.Beauty = 85;
                    info.Skin = 75;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#能干");
                    info.Beauty = 95;
                    info.Skin = 80;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#圆活");
                    describeList.add("#能干");
                    info.Beauty = 75;
                    info.Skin = 65;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#健康");
                    describeList.add("#个子不高");
                    info.Beauty = 70;
                    info.Skin = 70;
                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#白晰");
                    describeList.add("#端庄");
                    describeList.add("#能干");
                    info.Beauty = 85;
                    info.Skin = 85;
                }
            }
            // 辰戌丑未
            else if (dizhiorig.equals("辰") || dizhiorig.equals("戌") || dizhiorig.equals("丑") || dizhiorig.equals("未")) {

                if (examineType == ElementType.FIRE) {

                    describeList.add("#朴素");
                    describeList.add("#敦厚");
                    describeList.add("#相貌端正");
                    info.Beauty = 70;
                    info.Skin = 75;
                    info.Gentle = 80;
                } else if (examineType == ElementType.WOOD) {

                    describeList.add("#较高");
                    describeList.add("#发头秀丽");
                    describeList.add("#朴素");
                    info.Beauty = 75;
                    info.Skin = 80;
                    info.Gentle = 85;
                } else if (examineType == ElementType.WATER) {

                    describeList.add("#微胖");
                    describeList.add("#肤色较黑");
                    describeList.add("#机灵");
                    info.Beauty = 65;
                    info.Skin = 70;
                } else if (examineType == ElementType.EARTH) {

                    describeList.add("#敦厚");
                    describeList.add("#朴素");
                    describeList.add("#个子不高");
                    info.Beauty = 65;
                    info.Skin = 70;
                    info.Gentle = 85;
                } else if (examineType == ElementType.GOLDEN) {

                    describeList.add("#漂亮");
                    describeList.add("#白皙");
                    describeList.add("#端庄");
                    describeList.add("#能干");
                    info.Beauty = 85;
                    info.Skin = 90;
                    info.Gentle = 80;
                }
            }
        }

        // The return value is ignored. GetDes later reads LiveDistance and LocationDistance from
        // info, which stay NEAR from the defaults unless changed.
        FemaleMarriage.GetDistanceInfo(info, year, month, day, hour, false);
        // fmi and info refer to the same object.
        FutureMateInfo fmi = info;

        // GetDirection's result is split on '#' and must yield at least two parts, or indexing
        // directions[1] throws ArrayIndexOutOfBoundsException. Both directions must be stored
        // before GetDes runs, because GetDistanceDes reads them from the info object.
        String[] directions = FemaleMarriage.GetDirection(monthvalue, dayvalue).split("#");

        fmi.Direction1 = directions[0];
        fmi.Direction2 = directions[1];

        fmi.Des = GetDes(describeList, fmi);

        return fmi;

    }

    /**
     * Builds three clauses. A distance value other than TOO_NEAR, NEAR or FAR leaves its clause
     * empty, while the direction clause is always present. The result is the last part of the text
     * GetDes returns.
     */
    public static String GetDistanceDes(int liveDistance, int locationDistance, String direction1, String direction2) {

        String livedes = "";
        String locationdes = "";
        String directiondes = "";
        if (liveDistance == FutureMateInfo.TOO_NEAR) {

            livedes = "你的妻子是与你同事、同乡、同学等与你的生活比较密切相关之人，";
        } else if (liveDistance == FutureMateInfo.NEAR) {

            livedes = "你的妻子是与你同事、同乡、同学等与你的生活较为密切相关之人，";

        } else if (liveDistance == FutureMateInfo.FAR) {

            livedes = "你的妻子并不是来源于身边的人，而是通过人介绍或者是在偶尔的情况下认识，";
        }

        if (locationDistance == FutureMateInfo.TOO_NEAR) {

            locationdes = "与你的出生地并不远，属于同县或者同区，";
        } else if (locationDistance == FutureMateInfo.NEAR) {

            locationdes = "与你的出生地比较远，属于不同市，";
        } else if (locationDistance == FutureMateInfo.FAR) {

            locationdes = "与你的出生地比较远，属于不同市或者不同省，";
        }

        directiondes = "而且你未来的妻子在" + direction1 + "或者" + direction2
                + "的方向上，如果不是在这两个方向上，婚姻生活容易起波折。";

        if (liveDistance == FutureMateInfo.TOO_NEAR && locationDistance == FutureMateInfo.TOO_NEAR) {

        } else if (liveDistance == FutureMateInfo.NEAR && locationDistance == FutureMateInfo.NEAR) {

        } else if (liveDistance == FutureMateInfo.NEAR && locationDistance == FutureMateInfo.FAR) {

        } else if (liveDistance == FutureMateInfo.FAR && locationDistance == FutureMateInfo.NEAR) {

        }

        return livedes + locationdes + directiondes;

    }

    /**
     * marriagedes starts with the appearance, skin and gentleness adjectives, each followed by
     * '、'. It therefore always ends in '、', which is later replaced by "的人". normaldes is used
     * only if some phrase carries the '@' prefix.
     */
    public static String GetDes(List<String> features, FutureMateInfo info) {

        List<String> keyList = new ArrayList<>();
        String marriagedes = "你的妻子是一个";
        String normaldes = "";

        marriagedes += GetApperanceDes(info.Beauty) + "、" + GetSkinDes(info.Skin) + "、"
                + GetGentleDes(info.Gentle) + "、";
        String distancedes = GetDistanceDes(info.LiveDistance, info.LocationDistance, info.Direction1, info.Direction2);
        normaldes = "你在婚姻方面是一个";

        // Removes duplicates while keeping the first-occurrence order. Phrases without a '#' or
        // '@' prefix survive this step but are dropped in the next loop.
        for (int i = 0; i < features.size(); i++) {

            if (!keyList.contains(features.get(i))) {
                keyList.add(features.get(i));
            }
        }

        boolean isvital = false;
        for (int i = 0; i < keyList.size(); i++) {

            String item = keyList.get(i);
            if (item.startsWith("#")) {

                marriagedes = marriagedes + item.substring(1) + "、";
            } else if (item.startsWith("@")) {

                normaldes = normaldes + item.substring(1) + "、";
                isvital = true;
            }
        }

        // normaldes ends in '、' only when at least one '@' phrase was appended.
        if (normaldes.endsWith("、")) {

            normaldes = normaldes.substring(0, normaldes.length() - 1) + "的人";
        }

        if (marriagedes.endsWith("、")) {

            marriagedes = marriagedes.substring(0, marriagedes.length() - 1) + "的人";
        }

        // For example, features "#长寿", "#长寿" and "@夫妻关系和睦" with scores 75, 75 and 90 give
        // "你在婚姻方面是一个夫妻关系和睦的人。" then "你的妻子是一个相貌端正、皮肤较白、非常贤惠、长寿的人。", each followed by a newline and
        // indent, and then the distance text.
        if (isvital) {

            return normaldes + "。\n     " + marriagedes + "。\n     " + distancedes;

        } else {

            return marriagedes + "。\n     " + distancedes;
        }

    }

    /**
     * Takes a pillar string where character 0 is the stem and character 1 is the branch. Example:
     * "甲寅" returns true.
     */
    public static boolean IsShiGanLu(String str) {

        // Only the first two characters are read; anything after them is ignored. 丙 and 戊 both
        // pair with 巳, and 丁 and 己 both pair with 午, so ten stems map onto eight branches.
        String gan = String.valueOf(str.charAt(0));
        String zhi = String.valueOf(str.charAt(1));

        if (gan.equals("甲") && zhi.equals("寅")) {
            return true;
        }
        if (gan.equals("乙") && zhi.equals("卯")) {
            return true;
        }
        if (gan.equals("丙") && zhi.equals("巳")) {
            return true;
        }
        if (gan.equals("戊") && zhi.equals("巳")) {
            return true;
        }
        if (gan.equals("丁") && zhi.equals("午")) {
            return true;
        }
        if (gan.equals("己") && zhi.equals("午")) {
            return true;
        }
        if (gan.equals("庚") && zhi.equals("申")) {
            return true;
        }
        if (gan.equals("辛") && zhi.equals("酉")) {
            return true;
        }
        if (gan.equals("壬") && zhi.equals("亥")) {
            return true;
        }
        if (gan.equals("癸") && zhi.equals("子")) {
            return true;
        }

        return false;
    }

    /**
     * 年支对应的驿马是否出现在日柱或时柱中
     */
    public static boolean IsYiMa(String year, String month, String day, String hour) {

        // Only the year branch selects the group. contains searches the whole day and hour
        // strings, stem included, so a match at either position counts.
        String yearstr = String.valueOf(year.charAt(1));
        // 寅午戌看申
        if ((yearstr.equals("寅") || yearstr.equals("午") || yearstr.equals("戌"))
                && (day.contains("申") || hour.contains("申"))) {
            return true;
        }
        // 申子辰看寅
        if ((yearstr.equals("申") || yearstr.equals("子") || yearstr.equals("辰"))
                && (day.contains("寅") || hour.contains("寅"))) {
            return true;
        }
        // 巳酉丑人看亥
        if ((yearstr.equals("巳") || yearstr.equals("酉") || yearstr.equals("丑"))
                && (day.contains("亥") || hour.contains("亥"))) {
            return true;
        }
        // 亥卯未人看巳
        if ((yearstr.equals("亥") || yearstr.equals("卯") || yearstr.equals("未"))
                && (day.contains("巳") || hour.contains("巳"))) {
            return true;
        }

        return false;
    }

    /**
     * 阳刃日主
     */
    public static boolean IsYangRen(String dayfan) {

        // Exact match of a two-character stem-branch string; any other length or order returns
        // false. For example, "甲卯" returns true and "卯甲" returns false.
        String[] yangrenArr = {"甲卯", "乙寅", "丙午", "戊午", "丁巳", "己巳", "庚酉", "辛申", "壬子", "癸亥"};
        for (int i = 0; i < yangrenArr.length; i++) {

            if (yangrenArr[i].equals(dayfan)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShangShen(String fan) {

        // Compares the whole pillar string with each table entry. The caller applies it to the
        // year, month and hour pillars separately.
        String[] shangshenArr = {"甲亥", "丙寅", "戊寅", "庚巳", "壬申", "乙午", "丁酉", "己酉", "辛子", "癸卯"};

        for (int i = 0; i < shangshenArr.length; i++) {

            if (shangshenArr[i].equals(fan)) {
                return true;
            }
        }
        return false;
    }

    public static boolean IsMuYu(String day) {

        // Exact string match of the full day pillar against the ten entries; a pillar not in the
        // table returns false.
        String[] muyuArr = {"甲子", "丙卯", "戊卯", "庚午", "壬西", "乙巳", "丁申", "己酉", "辛亥", "癸寅"};

        for (int i = 0; i < muyuArr.length; i++) {

            if (muyuArr[i].equals(day)) {
                return true;
            }
        }

        return false;
    }

    public static boolean IsXing(String day, String month) {

        // Both orders of the two branches are tried, so the argument order does not matter. For
        // example, day 寅 with month 巳 matches "寅巳" directly, and day 巳 with month 寅 matches
        // through key1. Doubled entries such as "辰辰" match only when both branches are equal.
        String[] xingArr = {"寅巳", "巳申", "申寅", "未丑", "丑戌", "戌未", "子卯", "卯子", "辰辰", "午午", "酉酉", "亥亥"};
        String key = day + month;
        String key1 = month + day;
        for (int i = 0; i < xingArr.length; i++) {

            if (xingArr[i].equals(key) || xingArr[i].equals(key1)) {
                return true;
            }
        }
        return false;
    }

    public static boolean IsCong(String day, String month) {

        // Each opposing pair is listed once, and the reversed key covers the other order. For
        // example, day 午 with month 子 gives key "午子", which is not listed, and key1 "子午", which
        // matches.
        String[] congArr = {"子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥"};
        String key = day + month;
        String key1 = month + day;
        for (int i = 0; i < congArr.length; i++) {

            if (congArr[i].equals(key) || congArr[i].equals(key1)) {
                return true;
            }
        }
        return false;
    }

    public static String GetApperanceDes(int value) {

        // Bands are five points wide: below 70, 70–74, 75–79, 80–84, 85–89, and 90 or more. For
        // example, the default 75 gives 相貌端正 and 80 gives 漂亮.
        if (value < 70) {

            return "相貌平平";
        } else if (value < 75) {

            return "相貌普通";
        } else if (value < 80) {

            return "相貌端正";
        } else if (value < 85) {

            return "漂亮";
        } else if (value < 90) {

            return "漂亮出众";
        } else {

            return "貌美如花";
        }
    }

    public static String GetGentleDes(int value) {

        // There are only four bands, so every score of 80 or more gives the same word. For
        // example, 60 gives 不易相处 and 85 gives 非常贤惠.
        if (value < 70) {

            return "不易相处";
        } else if (value < 75) {

            return "易相处";
        } else if (value < 80) {

            return "贤惠";
        } else {

            return "非常贤惠";
        }
    }

    public static String GetSkinDes(int value) {

        // Scores from 75 to 84 fall into two bands that return the same text. For example, 65
        // gives 皮肤较黑 and 90 gives 皮肤白嫩.
        if (value < 70) {

            return "皮肤较黑";
        } else if (value < 75) {

            return "皮肤中等";
        } else if (value < 80) {

            return "皮肤较白";
        } else if (value < 85) {

            return "皮肤较白";
        } else if (value < 90) {

            return "皮肤白晰";
        } else {

            return "皮肤白嫩";
        }
    }
}
