/*
 * Enumerates the relation kinds. There are five coarse groups (YIN_XING to CAI_XING) returned by
 * the element-only table in ReUtils, ten detailed kinds (PIAN_GUAN to BI_JIAN), and ShanXing,
 * which no ReUtils table produces. getDes turns each into a display label.
 */
package fate.power;

public enum ShiShengType {
     ShanXing,
     YIN_XING,
     SHI_SHANG,
     GUAN_SHA,
     BI_JIE,
     CAI_XING,
     PIAN_GUAN, //偏官
     ZHENG_GUAN, //正官
     ZHENG_YIN,    //正印
     PIAN_YIN,    //偏印
     ZHENG_CAI,    //正财
     PIAN_CAI,    //偏财
     SHANG_GUAN,    //伤官
     SHI_SHEN,    //食神
     JIE_CAI,    //劫财
     BI_JIAN,    //比肩

    ;
    /**
     * Starts from the BI_JIAN label; BI_JIAN has no case of its own, so it keeps that label
     * through default, and every other constant overwrites it. A null type makes the switch throw
     * NullPointerException.
     */
    public static String getDes(ShiShengType type){
         String s = "比肩";
        switch (type){
            case JIE_CAI:
                s =  "劫财";
                break;
            case SHI_SHEN:
                s =  "食神";
                break;
            case SHANG_GUAN:
                s =  "伤官";
                break;
            case PIAN_CAI:
                s =  "偏财";
                break;
            case ZHENG_CAI:
                s =  "正财";
                break;
            case PIAN_YIN:
                s =  "偏印";
                break;
            case ZHENG_YIN:
                s =  "正印";
                break;
            case ZHENG_GUAN:
                s =  "正官";
                break;
            case PIAN_GUAN:
                s =  "偏官";
                break;
            case GUAN_SHA:
                s =  "官煞";
                break;
            case SHI_SHANG:
                s =  "食伤";
                break;
            case YIN_XING:
                s =  "印星";
                break;
            case BI_JIE:
                s =  "比劫";
                break;
            case CAI_XING:
                s =  "财星";
                break;
            case ShanXing:
                s =  "三刑";
                break;
            default:
                break;
        }

         return s;
    }
}
