/*
 * Trims leading and trailing half-width whitespace, meaning any char up to ' ', and the full-width
 * space U+3000.
 */
package predictor.namer.util;

import android.text.TextUtils;

public class TrimUtil {
    /**
     *  同时去掉半角和全角空格的函数,去掉字符串两端的任意多个半角\全角空格
     * @param str 要处理的字符串
     * @return
     */
    public static String trim(String str )
    {
        if (TextUtils.isEmpty(str)) return str;

        int st = 0;
        char[] val = str.toCharArray();    /** 获得字符串的字符数组 **/
        int len = val.length;
        /** 去掉字符串开头半角空格 **/
        while (st < len && val[st] <= ' ')
            st++;
        /** 去掉字符串结尾半角空格 **/
        while ((st < len) && (val[len - 1] <= ' '))
            len--;
        /** 去掉字符串开头全角空格 **/
        while (st < len && val[st] == '　')
            st++;
        /** 去掉字符串结尾全角空格 **/
        while ((st < len) && (val[len - 1] == '　'))
            len--;

        // null and empty input, and strings with nothing to trim, are returned as the same
        // instance.
        return ((st > 0) || (len < str.length())) ? str.substring(st, len) : str;
    }
}
