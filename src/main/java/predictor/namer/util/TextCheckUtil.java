/*
 * Checks whether characters fall in the code range 0x4E00 to 0x9FBB of the CJK Unified Ideographs.
 */
package predictor.namer.util;

public class TextCheckUtil {
    /**是否所有是中文字符*/
    public static boolean isAllChineseWords(String text){
        // An empty string has no failing character and returns true.
        for(int i=0;i< text.length();i++){
            if (!isChineseWord(text.charAt(i))){
                return false;
            }
        }
        return true;
    }

    public static boolean isChineseWord(char c){
        return c >= 0x4E00 &&  c <= 0x9FBB;
    }
}
