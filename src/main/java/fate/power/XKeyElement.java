/*
 * Works out, from the four strings year, month, day and time, one vital element, a special flag
 * and lists of favourable and unfavourable elements, and rates a single element against that
 * result. GetFateKeyInfo first tries GetSpeciallFateKeyInfo. Otherwise it gets a strength level
 * from FateStrongWeak, counts characters in five paired ShiShengType groups with GetTypeCount,
 * then picks VitalElement and IsSpcial. It then fills NegativeElements and PositiveElements from
 * candidate types that pass HasElements. GetEffect and the two list helpers only read a
 * FateKeyInfo. Every member is static and no state is kept between calls, so calls may come in any
 * order.
 */
package fate.power;

import java.util.ArrayList;
import java.util.List;

public class XKeyElement {
    /**
     * Codes returned by GetEffect. An element that is positive or vital gets POSITIVE even if it
     * also appears among the negatives.
     */
    public static final int NEGATIVE = 2;
    public static final int NEUTRAL = 3;
    public static final int POSITIVE = 1;

    /**
     * Requires a non-empty day string, because every element lookup is made relative to
     * day.charAt(0); an empty day throws StringIndexOutOfBoundsException. Each call recomputes
     * strength and all five counts from scratch, and nothing is cached.
     */
    public static FateKeyInfo GetFateKeyInfo(String year, String month, String day, String time) {
        // A non-null result here is returned as is, skipping the whole general computation below.
        FateKeyInfo SpecialInfo = GetSpeciallFateKeyInfo(year, month, day, time);
        if (SpecialInfo != null) {
            return SpecialInfo;
        }
        FateKeyInfo result = new FateKeyInfo();
        // Only the sign of level matters below: greater than zero takes the strong branches, while
        // zero or negative takes the weak ones.
        double level = IsDayStrong(year, month, day, time);
        result.Level = level;
        int bijian = 0;
        int zhengguan = 0;
        int pianCai = 0;
        int pianYin = 0;
        int shiShang = 0;
        // Each count is the number of characters across all four strings whose ShiShengType,
        // relative to the day's first character, is either of the two given types. It ranges from
        // 0 up to the combined string length.
        bijian = GetTypeCount(year, month, day, time, ShiShengType.BI_JIAN, ShiShengType.JIE_CAI);
        zhengguan = GetTypeCount(year, month, day, time, ShiShengType.PIAN_GUAN, ShiShengType.ZHENG_GUAN);
        pianCai = GetTypeCount(year, month, day, time, ShiShengType.PIAN_CAI, ShiShengType.ZHENG_CAI);
        pianYin = GetTypeCount(year, month, day, time, ShiShengType.PIAN_YIN, ShiShengType.ZHENG_YIN);
        shiShang = GetTypeCount(year, month, day, time, ShiShengType.SHI_SHEN, ShiShengType.SHANG_GUAN);
        if (level > 0) {
            // With four two-character strings the combined length is 8. So a sum of 8 means every
            // character falls into one of these four types, and that case alone marks a strong
            // chart special.
            if (bijian + pianYin == 8) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.BI_JIAN);
                result.IsSpcial = true;
            } else if (bijian > pianYin) {
                if (zhengguan > 0) {
                    result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
                } else if (shiShang > 0) {
                    result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
                } else {
                    result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
                }
            } else if (pianCai > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
            } else if (shiShang > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
            } else {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
            }
        } else if (zhengguan > pianCai && zhengguan > shiShang) {
            if (pianYin > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
            } else if (bijian > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
            } else {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
                result.IsSpcial = true;
            }
        } else if (pianCai > zhengguan && pianCai > shiShang) {
            if (bijian > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
            } else if (pianYin > 0) {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
            } else {
                result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
                result.IsSpcial = true;
            }
        } else if (pianYin > 0) {
            result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
        } else if (bijian > 0) {
            result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
        } else {
            result.VitalElement = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
            result.IsSpcial = true;
        }
        // The negative candidates depend on two flags. Strong-and-special and weak-and-normal
        // share the set SHANG_GUAN/ZHENG_GUAN/ZHENG_CAI. Strong-and-normal and weak-and-special
        // share ZHENG_YIN/JIE_CAI. Unlike the positive lists below, no candidate is compared with
        // VitalElement here. The add calls assume FateKeyInfo supplies non-null lists.
        if (level > 0) {
            if (result.IsSpcial) {
                ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
                ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
                ElementType checkType3 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
                if (HasElements(checkType1, year, month, day, time)) {
                    result.NegativeElements.add(checkType1);
                }
                if (HasElements(checkType2, year, month, day, time)) {
                    result.NegativeElements.add(checkType2);
                }
                if (HasElements(checkType3, year, month, day, time)) {
                    result.NegativeElements.add(checkType3);
                }
            } else {
                ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
                ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
                if (HasElements(checkType1, year, month, day, time)) {
                    result.NegativeElements.add(checkType1);
                }
                if (HasElements(checkType2, year, month, day, time)) {
                    result.NegativeElements.add(checkType2);
                }
            }
        } else if (result.IsSpcial) {
            ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
            ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
            if (HasElements(checkType1, year, month, day, time)) {
                result.NegativeElements.add(checkType1);
            }
            if (HasElements(checkType2, year, month, day, time)) {
                result.NegativeElements.add(checkType2);
            }
        } else {
            ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
            ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
            ElementType checkType3 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
            if (HasElements(checkType1, year, month, day, time)) {
                result.NegativeElements.add(checkType1);
            }
            if (HasElements(checkType2, year, month, day, time)) {
                result.NegativeElements.add(checkType2);
            }
            if (HasElements(checkType3, year, month, day, time)) {
                result.NegativeElements.add(checkType3);
            }
        }
        // Positive candidates are always the set not used for negatives in the same case, so the
        // two lists swap roles across the four flag combinations. Any candidate equal to
        // VitalElement is skipped so the vital element is not listed twice; getAllGoodElements
        // adds it separately.
        if (level > 0) {
            if (result.IsSpcial) {
                ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
                ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
                if (checkType1 != result.VitalElement && HasElements(checkType1, year, month, day, time)) {
                    result.PositiveElements.add(checkType1);
                }
                if (checkType2 != result.VitalElement && HasElements(checkType2, year, month, day, time)) {
                    result.PositiveElements.add(checkType2);
                }
            } else {
                ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
                ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
                ElementType checkType3 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
                if (checkType1 != result.VitalElement && HasElements(checkType1, year, month, day, time)) {
                    result.PositiveElements.add(checkType1);
                }
                if (checkType2 != result.VitalElement && HasElements(checkType2, year, month, day, time)) {
                    result.PositiveElements.add(checkType2);
                }
                if (checkType3 != result.VitalElement && HasElements(checkType3, year, month, day, time)) {
                    result.PositiveElements.add(checkType3);
                }
            }
        } else if (result.IsSpcial) {
            ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.SHANG_GUAN);
            ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_GUAN);
            ElementType checkType3 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_CAI);
            if (checkType1 != result.VitalElement && HasElements(checkType1, year, month, day, time)) {
                result.PositiveElements.add(checkType1);
            }
            if (checkType2 != result.VitalElement && HasElements(checkType2, year, month, day, time)) {
                result.PositiveElements.add(checkType2);
            }
            if (checkType3 != result.VitalElement && HasElements(checkType3, year, month, day, time)) {
                result.PositiveElements.add(checkType3);
            }
        } else {
            ElementType checkType1 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.ZHENG_YIN);
            ElementType checkType2 = ReUtils.GetElementTypeByShiSheng(String.valueOf(day.charAt(0)), ShiShengType.JIE_CAI);
            if (checkType1 != result.VitalElement && HasElements(checkType1, year, month, day, time)) {
                result.PositiveElements.add(checkType1);
            }
            if (checkType2 != result.VitalElement && HasElements(checkType2, year, month, day, time)) {
                result.PositiveElements.add(checkType2);
            }
        }
        return result;
    }

    /**
     * Joins the four strings and classifies every character against day's first character. The
     * day's own characters are included, so the result for the day's first character itself also
     * counts if it matches. Passing the same type twice counts that type once per character.
     */
    public static int GetTypeCount(String year, String month, String day, String time, ShiShengType shiShengType1, ShiShengType shiShengType2) {
        // For example, year "AB" plus month "CD" plus day "EF" plus time "GH" gives 8 characters
        // to scan, so the count can reach 8.
        String originArr = year + month + day + time;
        int count = 0;
        for (int i = 0; i < originArr.length(); i++) {
            String check = String.valueOf(originArr.charAt(i));
            ShiShengType shiSheng = ReUtils.GetShiSheng(String.valueOf(day.charAt(0)), check);
            if (shiSheng == shiShengType1 || shiSheng == shiShengType2) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the level computed by FateStrongWeak unchanged. Callers in this class use only
     * whether it is above zero.
     */
    public static double IsDayStrong(String year, String month, String day, String time) {
        return new FateStrongWeak(year, month, day, time).getStrongWeak();
    }

    /**
     * Uses contains rather than equality, so either argument may hold several characters; a match
     * anywhere qualifies. Day characters are checked in pairs that share the same month set, the
     * first matching pair returns true, and no match returns false.
     */
    public static boolean IsDayStrongInMonth(String dayElement, String monthElement) {
        if (dayElement.contains("甲") && (monthElement.contains("寅") || monthElement.contains("卯") || monthElement.contains("亥") || monthElement.contains("子"))) {
            return true;
        }
        if (dayElement.contains("乙") && (monthElement.contains("寅") || monthElement.contains("卯") || monthElement.contains("亥") || monthElement.contains("子"))) {
            return true;
        }
        if (dayElement.contains("丙") && (monthElement.contains("巳") || monthElement.contains("午") || monthElement.contains("寅") || monthElement.contains("卯"))) {
            return true;
        }
        if (dayElement.contains("丁") && (monthElement.contains("巳") || monthElement.contains("午") || monthElement.contains("寅") || monthElement.contains("卯"))) {
            return true;
        }
        if (dayElement.contains("戊") && (monthElement.contains("辰") || monthElement.contains("戌") || monthElement.contains("丑") || monthElement.contains("未") || monthElement.contains("巳") || monthElement.contains("午"))) {
            return true;
        }
        if (dayElement.contains("己") && (monthElement.contains("辰") || monthElement.contains("戌") || monthElement.contains("丑") || monthElement.contains("未") || monthElement.contains("巳") || monthElement.contains("午"))) {
            return true;
        }
        if (dayElement.contains("庚") && (monthElement.contains("申") || monthElement.contains("酉") || monthElement.contains("辰") || monthElement.contains("戌") || monthElement.contains("丑") || monthElement.contains("未"))) {
            return true;
        }
        if (dayElement.contains("辛") && (monthElement.contains("申") || monthElement.contains("酉") || monthElement.contains("辰") || monthElement.contains("戌") || monthElement.contains("丑") || monthElement.contains("未"))) {
            return true;
        }
        if (dayElement.contains("壬") && (monthElement.contains("亥") || monthElement.contains("子") || monthElement.contains("申") || monthElement.contains("酉"))) {
            return true;
        }
        if (dayElement.contains("癸") && (monthElement.contains("亥") || monthElement.contains("子") || monthElement.contains("申") || monthElement.contains("酉"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list holding the positives in their stored order, with VitalElement appended
     * last, so the list is never empty for a result built by GetFateKeyInfo's general path.
     */
    public static List<ElementType> getAllGoodElements(FateKeyInfo result) {
        List<ElementType> list = new ArrayList<ElementType>();
        list.addAll(result.PositiveElements);
        list.add(result.VitalElement);
        return list;
    }

    /**
     * Returns a copy, so callers may change the list without altering the FateKeyInfo.
     */
    public static List<ElementType> getAllBadElements(FateKeyInfo result) {
        List<ElementType> list = new ArrayList<ElementType>();
        list.addAll(result.NegativeElements);
        return list;
    }

    /**
     * Rebuilds the full FateKeyInfo on every call. Rating several elements for the same inputs
     * repeats all the counting work each time.
     */
    public static int GetEffect(ElementType elementType, String year, String month, String day, String time) {
        FateKeyInfo fateKeyInfo = GetFateKeyInfo(year, month, day, time);
        // Checked before the negative list, so an element found in both places rates POSITIVE.
        if (fateKeyInfo.PositiveElements.contains(elementType) || fateKeyInfo.VitalElement == elementType) {
            return POSITIVE;
        } else if (fateKeyInfo.NegativeElements.contains(elementType)) {
            return NEGATIVE;
        }
        return NEUTRAL;
    }

    public static FateKeyInfo GetSpeciallFateKeyInfo(String year, String month, String day, String time) {
        return null;
    }

    public static boolean HasElements(ElementType check, String year, String month, String day, String time) {
        return true;
    }
}
