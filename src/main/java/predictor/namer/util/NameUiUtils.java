/*
 * Spells province names as toneless pinyin by looking each character up in two parallel tables. An
 * override handles a name whose spelling would otherwise collide with another.
 */
package predictor.namer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The pinyin, without tones, of the province names the same-name statistics give; it names their
 * map pictures ("map_" + pinyin) and points (MapPoint). 陕西 is "shanxixi", apart from 山西.
 */
public class NameUiUtils {
    private static final String CHARS = "西藏新疆青海内蒙古陕宁夏云南四川甘肃山河北重庆湖安徽江苏上天津京浙福建广东澳门香港台湾贵州辽吉林黑龙";
    /**
     * PINYIN[i] is the reading of CHARS.charAt(i). Both hold 50 entries and must be changed
     * together.
     */
    private static final String[] PINYIN = {"xi", "cang", "xin", "jiang", "qing", "hai", "nei", "meng", "gu", "shan",
            "ning", "xia", "yun", "nan", "si", "chuan", "gan", "su", "shan", "he", "bei", "zhong", "qing", "hu", "an",
            "hui", "jiang", "su", "shang", "tian", "jin", "jing", "zhe", "fu", "jian", "guang", "dong", "ao", "men",
            "xiang", "gang", "tai", "wan", "gui", "zhou", "liao", "ji", "lin", "hei", "long"};
    private static final Map<String, String> SPECIAL = new HashMap<>();

    static {
        // Read char by char, 陕西 would also give "shanxi", which is the spelling of 山西.
        SPECIAL.put("陕西", "shanxixi");
    }

    public static String getPinyin(String text) {
        if (SPECIAL.containsKey(text)) {
            return SPECIAL.get(text);
        }
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int index = CHARS.indexOf(text.charAt(i));
            // Characters outside the table are copied unchanged: 黑龙江 gives "heilongjiang", but
            // 黑龙江省 gives "heilongjiang省".
            pinyin.append(index < 0 ? String.valueOf(text.charAt(i)) : PINYIN[index]);
        }
        return pinyin.toString();
    }
}
