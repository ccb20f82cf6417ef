/*
 * Tests words against a list that is loaded once from the raw resource usually_word into a static
 * string and kept for the life of the process. The test is plain substring containment, so any
 * contiguous run of the list's text matches, and an empty word always matches.
 */
package predictor.namer.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import predictor.namer.R;

public class UsuallyWordUtil {
    private static String usuallyWords;
    public static boolean isUsuallyWord(String word,Context context){
       // A failed load leaves an empty string, so the next call tries to load again.
       if (usuallyWords == null || TextUtils.isEmpty(usuallyWords)){
           usuallyWords = InputStreamTOString(context.getResources().openRawResource(R.raw.usually_word));
       }
       return usuallyWords.contains(word);
    }

    static final int BUFFER_SIZE = 4096;
    public static String InputStreamTOString(InputStream fis) {
        {
            ByteArrayOutputStream outStream = null;
            try {
                outStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                int len = 0;
                // All bytes are collected before decoding, so a multibyte UTF-8 character split
                // across two 4096-byte reads still decodes correctly.
                while ((len = fis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                byte[] data = outStream.toByteArray();
                return new String(data, "UTF-8");
            } catch (Exception e) {
            } finally {
                if (outStream != null)
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // Any read or decoding error yields this empty string.
            return "";
        }
    }

}
