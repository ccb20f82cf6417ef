/*
 * Maps a lowercase key such as "beijing" to a fixed pair of integers written as "first#second",
 * e.g. "510#212". Any key not in the table returns "0#0". Callers split the result on '#' to get
 * the two numbers back. The table holds no state and needs no call order.
 */
package predictor.namer.util;

public class MapPoint {
    public static String GetMapPoint(String province) {
        StringBuffer sb = new StringBuffer();
        // The switch compares with String.equals, so the match is case-sensitive: "Beijing" or "
        // beijing" falls to the default. A null province makes the switch throw
        // NullPointerException before any case is tested. Keys must be spelled exactly as listed,
        // including "shanxixi" beside "shanxi" and "zhongqing".
        switch (province) {
            case "xicang":
                sb.append("157#356");
                break;
            case "xinjiang":
                sb.append("137#192");
                break;
            case "qinghai":
                sb.append("254#286");
                break;
            case "neimenggu":
                sb.append("412#216");
                break;
            case "shanxixi":
                sb.append("415#320");
                break;
            case "yunnan":
                sb.append("321#467");
                break;
            case "sichuan":
                sb.append("340#373");
                break;
            case "gansu":
                sb.append("368#305");
                break;
            case "ningxia":
                sb.append("385#267");
                break;
            case "shanxi":
                sb.append("461#268");
                break;
            case "hebei":
                sb.append("499#241");
                break;
            case "zhongqing":
                sb.append("410#382");
                break;
            case "hunan":
                sb.append("465#412");
                break;
            case "hubei":
                sb.append("471#362");
                break;
            case "henan":
                sb.append("483#316");
                break;
            case "shandong":
                sb.append("531#275");
                break;
            case "anhui":
                sb.append("534#347");
                break;
            case "jiangsu":
                sb.append("569#319");
                break;
            case "shanghai":
                sb.append("601#346");
                break;
            case "tianjin":
                sb.append("522#223");
                break;
            case "beijing":
                sb.append("510#212");
                break;
            case "zhejiang":
                sb.append("577#384");
                break;
            case "fujian":
                sb.append("559#435");
                break;
            case "jiangxi":
                sb.append("517#416");
                break;
            case "guangdong":
                sb.append("491#474");
                break;
            case "aomen":
                sb.append("496#502");
                break;
            case "xianggang":
                sb.append("500#496");
                break;
            case "guangxi":
                sb.append("427#479");
                break;
            case "taiwan":
                sb.append("600#465");
                break;
            case "hainan":
                sb.append("441#550");
                break;
            case "guizhou":
                sb.append("398#432");
                break;
            case "liaoning":
                sb.append("585#180");
                break;
            case "jilin":
                sb.append("610#147");
                break;
            case "heilongjiang":
                sb.append("618#90");
                break;
            // An unknown key still yields a well-formed two-part string, so a split on '#' always
            // gives two numbers. "0#0" is the only result whose parts are both zero.
            default:
                sb.append("0#0");
                break;
        }
        // Exactly one append runs per call, so the buffer holds a single pair with only its own
        // separator.
        return sb.toString();
    }
}
