/*
 * Stateless helper that builds a string of random lowercase letters and digits, broken into lines
 * of 40.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import java.util.Random;

/**
 * Random text for the scrolling "analysis" lines of the face scan.
 */
public class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";

    /** length random letters and digits, a line break after every 40. */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Counting from 1 lets i % 40 mark every 40th character: length 85 gives breaks after
        // characters 40 and 80, and a length of zero or less gives an empty string.
        for (int i = 1; i <= length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            if (i % 40 == 0) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
