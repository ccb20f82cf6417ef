/*
 * Scores the sound of a name from its ending codes, adding the last digit of
 * Char2Unicode.getLastValue(str) when adjacent codes are equal, and caps the result at 100.
 */
package predictor.namer.util;

public class NameSounds {

    public static int getNameSounds(String str, int[] EndChar) {
        int temp = Char2Unicode.getLastValue(str) % 10;
        int f = 0;
        if (EndChar.length == 2) {
            f = (EndChar[0] == EndChar[1])?95+temp:100;
        } else {
            f = (EndChar[0] == EndChar[1])?
                    ((EndChar[1] == EndChar[2])?85+temp:95):
                    ((EndChar[1] == EndChar[2])?95+temp:100);
        }
        // For example, two equal codes with a last digit of 7 give 95 + 7 = 102, which is capped
        // to 100.
        return f<=100?f:100;
    }

}
