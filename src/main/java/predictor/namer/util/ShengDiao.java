/*
 * Looks up the pinyin and tone of single characters in the bundled SQLite dictionary. Each answer
 * is cached in a static map, so a character reaches the database once per process. The word-level
 * methods either split a word into characters or take its last one, and all go through the same
 * cached lookup.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import predictor.utilies.Utilities;

/**
 * Pinyin and tones (1 to 4, 0 when unknown) of characters, from the Dictionary table of the
 * bundled database (first reading of a character with several).
 */
public class ShengDiao {
    /**
     * The cache holds misses too, so a character absent from the table, or a failed query, is not
     * retried until the process restarts. Access is guarded by lookUp's class lock.
     */
    private static final Map<String, String[]> cache = new HashMap<>();

    /** {pinyin with tone marks, tone} of one character; {"", "0"} when the table lacks it. */
    private static synchronized String[] lookUp(Context context, String word) {
        String[] info = cache.get(word);
        if (info != null) {
            return info;
        }
        info = new String[]{"", "0"};
        try {
            // The database is opened and closed around every uncached lookup, so no handle
            // outlives the call.
            SQLiteDatabase db = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor c = db.rawQuery("select pinyin,shengdiao from Dictionary where zi=?", new String[]{word});
            if (c.moveToFirst()) {
                // Only the first comma-separated reading is kept, so "zhòng,chóng" gives "zhòng".
                info = new String[]{c.getString(0).split(",")[0], c.getString(1)};
            }
            c.close();
            Utilities.close(db, Utilities.GetDBFullName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cache.put(word, info);
        return info;
    }

    /** The pinyin with tone marks of each character, joined by spaces. */
    public static String getPinyin2(Context context, String word) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            if (pinyin.length() > 0) {
                pinyin.append(' ');
            }
            // An unknown character adds an empty reading, so the text can hold two spaces in a
            // row; trim clears only the ends.
            pinyin.append(lookUp(context, String.valueOf(word.charAt(i)))[0]);
        }
        return pinyin.toString().trim();
    }

    /** The tone of the last character (for a surname, the one next to the given name). */
    public static int getShengDiao(Context context, String word) {
        if (word == null || word.length() == 0) {
            return 0;
        }
        // The tone column must hold an integer; otherwise parseInt throws NumberFormatException to
        // the caller.
        return Integer.parseInt(lookUp(context, word.substring(word.length() - 1))[1]);
    }

    /** Whether both characters are known and have the same tone. */
    public static boolean isTongShengDiao(Context context, String word1, String word2) {
        int tone = getShengDiao(context, word1);
        // Only the last characters are compared, so 欧阳 against 明 compares 阳 with 明. An unknown
        // tone, 0, never counts as a match.
        return tone != 0 && tone == getShengDiao(context, word2);
    }
}
