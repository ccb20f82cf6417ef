/*
 * Turns characters into numbers taken from their UTF-16 values.
 */
package predictor.namer.util;

/**
 * Numbers taken from characters' Unicode code points (in decimal), used to spread the name scores.
 */
public class Char2Unicode {

    /** The code point in decimal, for example "26126" for 明. */
    public static String getCode(char c) {
        return String.valueOf((int) c);
    }

    /** The last two decimal digits of the code point, for example 26 for 明. */
    public static int getLastValue(char c) {
        return c % 100;
    }

    /** The sum of the last two digits of each character's code point. */
    public static int getLastValue(String s) {
        // Each char adds 0 to 99. An empty text gives 0, and "明明" gives 26 + 26 = 52.
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            sum += getLastValue(s.charAt(i));
        }
        return sum;
    }
}
