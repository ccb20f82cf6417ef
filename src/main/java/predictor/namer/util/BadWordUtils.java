/*
 * Checks a text against a fixed list of characters that are unwanted in a name.
 */
package predictor.namer.util;

import android.content.Context;

/**
 * Characters whose meaning is unfit for a name (death, illness, evil, filth, misfortune ...).
 */
public class BadWordUtils {
    private static final String BAD_WORDS = "死亡病疾瘟灾祸凶恶毒鬼魔妖尸坟墓丧哀悲愁苦贫穷贱奴婢丑臭屎尿粪脏污秽呆傻笨痴蠢骗盗贼偷抢杀害残暴狠奸淫娼妓乞丐败衰惨痛伤疤瘤癌疯癫狂囚罪刑狱";

    public static boolean isBadWord(String word, Context context) {
        // contains matches the whole text as a substring. A single listed character, or a run of
        // adjacent listed ones, gives true; null or empty gives false.
        return word != null && word.length() > 0 && BAD_WORDS.contains(word);
    }
}
