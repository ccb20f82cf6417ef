/*
 * Classifies strings against the TIAN_GAN, DI_ZI and element tables in ConstantData and derives
 * relation types between them. A string is reduced to an element (GetElementType) and a polarity
 * (IsPositive, from an even table index). The coarse GetShiSheng(ElementType, ElementType) table
 * uses only elements, while the four-argument table also checks whether both polarities match;
 * each detailed result is a same- or mixed-polarity variant of the coarse type for the same pair.
 * The reverse lookups scan candidates in a fixed order and return the first match, so table order
 * decides ties. No state is kept and every method is static.
 */
package fate.power;

import predictor.utilies.ConstantData;

public class ReUtils {

    /**
     * Linear scan with exact String.equals; a null or unlisted s gives false.
     */
    public static boolean IsTianGan(String s){
        for (int i = 0; i < ConstantData.TIAN_GAN.length; i++) {
            if(ConstantData.TIAN_GAN[i].equals(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan over DI_ZI; it returns true only when s exactly equals an entry.
     */
    public static boolean IsDizi(String s){
        for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
            if(ConstantData.DI_ZI[i].equals(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * Polarity comes from the table index: an even index (0, 2, ...) is positive and an odd one is
     * negative. DI_ZI is checked first, so a string present in both tables takes its DI_ZI index.
     * A string in neither table is treated as not positive.
     */
    public static boolean IsPositive(String s){
        if(IsDizi(s)){
            for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
                if(ConstantData.DI_ZI[i].equals(s)){
                    // Example: the entry at index 4 gives true and the one at index 5 gives false.
                    return i % 2 == 0;
                }
            }
            return false;
        }

        // Reached only when s is not in DI_ZI.
        for (int i = 0; i < ConstantData.TIAN_GAN.length; i++) {
            if(ConstantData.TIAN_GAN[i].equals(s)){
                return i % 2 == 0;
            }
        }
        return false;
    }


    /**
     * Returns the element whose ConstantData array contains s, checking WOOD, WATER, EARTH, FIRE,
     * GOLDEN in that order, so a string listed in two arrays gets the earlier element.
     */
    public static ElementType GetElementType(String s) {
        for (int i = 0; i < ConstantData.WOOD.length; i++) {
            if(ConstantData.WOOD[i].equals(s)){
                return ElementType.WOOD;
            }
        }
        for (int i = 0; i < ConstantData.WATER.length; i++) {
            if(ConstantData.WATER[i].equals(s)){
                return ElementType.WATER;
            }
        }
        for (int i = 0; i < ConstantData.EARTH.length; i++) {
            if(ConstantData.EARTH[i].equals(s)){
                return ElementType.EARTH;
            }
        }
        for (int i = 0; i < ConstantData.FIRE.length; i++) {
            if(ConstantData.FIRE[i].equals(s)){
                return ElementType.FIRE;
            }
        }
        for (int i = 0; i < ConstantData.GOLDEN.length; i++) {
            if(ConstantData.GOLDEN[i].equals(s)){
                return ElementType.GOLDEN;
            }
        }
        // Fallback for null or unlisted input. Such a string can't be told apart from a real
        // GOLDEN match, and every method here that builds relations from strings gets the same
        // result for it.
        return ElementType.GOLDEN;
    }

    /**
     * Each char becomes a one-character string, so it only matches table entries of length one.
     */
    public static ShiShengType GetShiSheng(char mainChar, char otherChar){
        return GetShiSheng(String.valueOf(mainChar), String.valueOf(otherChar));
    }

    /**
     * Inverse of the four-argument GetShiSheng: for each candidate in the fixed order EARTH, FIRE,
     * GOLDEN, WATER, WOOD it tries all four polarity pairs and returns the first element that
     * yields shiShengType. That table only produces the ten detailed types, so a coarse type such
     * as CAI_XING, or ShanXing, never matches and falls through to WATER. Example: GOLDEN with
     * PIAN_CAI misses EARTH, FIRE, GOLDEN and WATER, then WOOD with equal polarities gives
     * PIAN_CAI, so WOOD is returned.
     */
    public static ElementType GetElementTypeByShiSheng(ElementType mainElement, ShiShengType shiShengType){
        ElementType[] elementTypes = new ElementType[]{ElementType.EARTH, ElementType.FIRE, ElementType.GOLDEN, ElementType.WATER, ElementType.WOOD};
        for (int i = 0; i < 5; i++) {
            if(GetShiSheng(mainElement, elementTypes[i], true, true) == shiShengType){
                return elementTypes[i];
            }
            if(GetShiSheng(mainElement, elementTypes[i], true, false) == shiShengType){
                return elementTypes[i];
            }
            if(GetShiSheng(mainElement, elementTypes[i], false, true) == shiShengType){
                return elementTypes[i];
            }
            if(GetShiSheng(mainElement, elementTypes[i], false, false) == shiShengType){
                return elementTypes[i];
            }
        }
        // Fallback when no candidate matches. WATER is also a valid element, so callers cannot
        // tell a miss from a real WATER result.
        return ElementType.WATER;
    }

    /**
     * Reduces s to its element first, so the polarity of s plays no part in the result.
     */
    public static ElementType GetElementTypeByShiSheng(String s, ShiShengType shiShengType){
        return GetElementTypeByShiSheng(GetElementType(s), shiShengType);
    }
    /**
     * With mianYin false the result is a detailed type that uses both polarities. With true only
     * the elements are compared, and one of the five coarse types comes back.
     */
    public static ShiShengType GetShiSheng(String mainElement, String other, boolean mianYin){
        if(!mianYin){
            return GetShiSheng(mainElement, other);
        }else{
            return GetShiSheng(ReUtils.GetElementType(mainElement), ReUtils.GetElementType(other));
        }
    }

    /**
     * Coarse counterpart of GetElementTypeByShiSheng. Each row of the two-argument table assigns
     * each of the five coarse types exactly once, so a coarse type finds exactly one element for
     * any non-null mainElement.
     */
    public static ElementType GetElementTypeBySimpleShiSheng(ElementType mainElement, ShiShengType shiShengType){
        ElementType[] elementTypes = new ElementType[]{ElementType.EARTH, ElementType.FIRE, ElementType.GOLDEN, ElementType.WATER, ElementType.WOOD};
        for (int i = 0; i < 5; i++) {
            if(GetShiSheng(mainElement, elementTypes[i]) == shiShengType){
                return elementTypes[i];
            }
        }
        // Reached for detailed types, ShanXing, or a null mainElement, since no row then matches.
        return null;
    }

    /**
     * Coarse table keyed only by elements. Each self row hands out BI_JIE, CAI_XING, SHI_SHANG,
     * GUAN_SHA and YIN_XING once each, with BI_JIE for the same element. Example: GOLDEN against
     * WOOD gives CAI_XING, while WOOD against GOLDEN gives GUAN_SHA.
     */
    public static ShiShengType GetShiSheng(ElementType self, ElementType other){
        if(self == ElementType.GOLDEN){
            if(other == ElementType.GOLDEN){
                return ShiShengType.BI_JIE;
            }else if(other == ElementType.WOOD){
                return ShiShengType.CAI_XING;
            }else if(other == ElementType.WATER){
                return ShiShengType.SHI_SHANG;
            }else if(other == ElementType.FIRE){
                return ShiShengType.GUAN_SHA;
            }else if(other == ElementType.EARTH){
                return ShiShengType.YIN_XING;
            }
        }else if(self == ElementType.WOOD){
            if(other == ElementType.GOLDEN){
                return ShiShengType.GUAN_SHA;
            }else if(other == ElementType.WOOD){
                return ShiShengType.BI_JIE;
            }else if(other == ElementType.WATER){
                return ShiShengType.YIN_XING;
            }else if(other == ElementType.FIRE){
                return ShiShengType.SHI_SHANG;
            }else if(other == ElementType.EARTH){
                return ShiShengType.CAI_XING;
            }
        }else if(self == ElementType.WATER){
            if(other == ElementType.GOLDEN){
                return ShiShengType.YIN_XING;
            }else if(other == ElementType.WOOD){
                return ShiShengType.SHI_SHANG;
            }else if(other == ElementType.WATER){
                return ShiShengType.BI_JIE;
            }else if(other == ElementType.FIRE){
                return ShiShengType.CAI_XING;
            }else if(other == ElementType.EARTH){
                return ShiShengType.GUAN_SHA;
            }
        }else if(self == ElementType.FIRE){
            if(other == ElementType.GOLDEN){
                return ShiShengType.CAI_XING;
            }else if(other == ElementType.WOOD){
                return ShiShengType.YIN_XING;
            }else if(other == ElementType.WATER){
                return ShiShengType.GUAN_SHA;
            }else if(other == ElementType.FIRE){
                return ShiShengType.BI_JIE;
            }else if(other == ElementType.EARTH){
                return ShiShengType.SHI_SHANG;
            }
        }else if(self == ElementType.EARTH){
            if(other == ElementType.GOLDEN){
                return ShiShengType.SHI_SHANG;
            }else if(other == ElementType.WOOD){
                return ShiShengType.GUAN_SHA;
            }else if(other == ElementType.WATER){
                return ShiShengType.CAI_XING;
            }else if(other == ElementType.FIRE){
                return ShiShengType.YIN_XING;
            }else if(other == ElementType.EARTH){
                return ShiShengType.BI_JIE;
            }
        }
        // Reached only when self or other is null or is not one of the five elements.
        return ShiShengType.BI_JIE;
    }

    /**
     * Detailed table. When s is true (both polarities match) it selects PIAN_CAI, PIAN_GUAN,
     * PIAN_YIN, SHI_SHEN or BI_JIAN; when s is false it selects ZHENG_CAI, ZHENG_GUAN, ZHENG_YIN,
     * SHANG_GUAN or JIE_CAI. Each cell refines the coarse type that the two-argument table gives
     * for the same elements. Example: GOLDEN against FIRE is GUAN_SHA there, and here it is
     * PIAN_GUAN with equal polarity or ZHENG_GUAN with differing polarity. Only whether the two
     * flags are equal matters, not their values.
     */
    public static ShiShengType GetShiSheng(ElementType selfType, ElementType sub, boolean isSelfPostive, boolean isOtherPostive){
        //相同
        boolean s = isSelfPostive == isOtherPostive;
        if(selfType == ElementType.GOLDEN){
            if(s){
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.BI_JIAN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.PIAN_CAI;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.SHI_SHEN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.PIAN_GUAN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.PIAN_YIN;
                }
            }else{
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.JIE_CAI;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.ZHENG_CAI;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.SHANG_GUAN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.ZHENG_GUAN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.ZHENG_YIN;
                }
            }
        }else if(selfType == ElementType.WOOD){
            if(s){
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.PIAN_GUAN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.BI_JIAN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.PIAN_YIN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.SHI_SHEN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.PIAN_CAI;
                }
            }else{
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.ZHENG_GUAN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.JIE_CAI;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.ZHENG_YIN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.SHANG_GUAN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.ZHENG_CAI;
                }
            }
        }else if(selfType == ElementType.WATER){
            if(s){
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.PIAN_YIN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.SHI_SHEN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.BI_JIAN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.PIAN_CAI;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.PIAN_GUAN;
                }
            }else{
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.ZHENG_YIN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.SHANG_GUAN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.JIE_CAI;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.ZHENG_CAI;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.ZHENG_GUAN;
                }
            }
        }else if(selfType == ElementType.FIRE){
            if(s){
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.PIAN_CAI;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.PIAN_YIN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.PIAN_GUAN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.BI_JIAN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.SHI_SHEN;
                }
            }else{
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.ZHENG_CAI;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.ZHENG_YIN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.ZHENG_GUAN;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.JIE_CAI;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.SHANG_GUAN;
                }
            }
        }else if(selfType == ElementType.EARTH){
            if(s){
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.SHI_SHEN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.PIAN_GUAN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.PIAN_CAI;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.PIAN_YIN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.BI_JIAN;
                }
            }else{
                if(sub == ElementType.GOLDEN){
                    return ShiShengType.SHANG_GUAN;
                }else if(sub == ElementType.WOOD){
                    return ShiShengType.ZHENG_GUAN;
                }else if(sub == ElementType.WATER){
                    return ShiShengType.ZHENG_CAI;
                }else if(sub == ElementType.FIRE){
                    return ShiShengType.ZHENG_YIN;
                }else if(sub == ElementType.EARTH){
                    return ShiShengType.JIE_CAI;
                }
            }
        }
        // Fallback for null or unknown element types.
        return ShiShengType.BI_JIAN;
    }


    /**
     * Unlisted strings resolve to GOLDEN and non-positive, so they still produce a result rather
     * than failing. Example: two strings that are both in the WOOD array and both at even indices
     * give BI_JIAN; if one index is odd the result is JIE_CAI.
     */
    public static ShiShengType GetShiSheng(String mainElement, String other){
        ElementType selfType = GetElementType(mainElement);
        ElementType subType = GetElementType(other);
        boolean isSelfPostive = IsPositive(mainElement);
        boolean isOtherPostive = IsPositive(other);
        return GetShiSheng(selfType, subType, isSelfPostive, isOtherPostive);
    }

    /**
     * Finds the first entry, in the table that zi itself belongs to, whose detailed relation from
     * zi equals shiShengType.
     */
    public static String GetTianGanDiZhi(String zi, ShiShengType shiShengType){
        String[] tg = null;
        // Any zi not in TIAN_GAN, including unlisted strings, is searched against DI_ZI.
        if(IsTianGan(zi)){
            tg = ConstantData.TIAN_GAN;
        }else{
            tg = ConstantData.DI_ZI;
        }
        for (int i = 0; i < tg.length; i++) {
            if(GetShiSheng(zi, tg[i]) == shiShengType){
                return tg[i];
            }
        }
        // Null when nothing matches, which is always the case for a coarse type or ShanXing, since
        // this GetShiSheng only yields detailed types.
        return null;
    }

    /**
     * DI_ZI and DI_ZI_CANG_GAN are read at the same index, so the two arrays must list their
     * entries in the same order.
     */
    public static String getCangGan(String s){
        for (int i = 0; i < ConstantData.DI_ZI.length; i++) {
            if(ConstantData.DI_ZI[i].equals(s)){
                return ConstantData.DI_ZI_CANG_GAN[i];
            }
        }
        // Null for null or unlisted input.
        return null;
    }
}
