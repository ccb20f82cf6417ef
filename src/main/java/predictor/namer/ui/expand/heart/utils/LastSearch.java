/*
 * Saves and restores the last name-search form in the private "last_search_page" preferences file.
 * putLastInfo writes the form fields and putPageNum the page number. getLastInfo returns the
 * fields as a map under the same keys, with defaults when nothing is stored, and getLastPage
 * returns the page. Dates are stored as epoch milliseconds, with 0 meaning no date.
 */
package predictor.namer.ui.expand.heart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;

import predictor.namer.GetNameApp;
import predictor.namer.R;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

/**
 * 取出和保存上次查询
 */

public class LastSearch {

    private static final String FILE_NAME = "last_search_page";
    /**
     * SINGLE/DOUBLE and MALE/FEMALE serve as stored codes and as the defaults getLastInfo falls
     * back to.
     */
    public static final int SINGLE = 1;
    public static final int DOUBLE = 2;

    public static final int MALE = 1;
    public static final int FEMALE = 0;

    public static void putLastInfo(Context ctx, String firstName, String birth, Date lunal,
                                   int gender, int length, int isBorn, Date solar, int isAllChooseImpression,
                                   String sltDia, String animalName) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("gender", gender);
        edit.putInt("length", length);
        edit.putInt("isBorn", isBorn);
        edit.putInt("isAllChooseImpression", isAllChooseImpression);
        edit.putString("sltDia", sltDia);


        // The birth text passes through fanyi before saving. It is therefore stored already
        // converted when CommonData.isTrandition() is true, and getLastInfo returns it as stored.
        edit.putString("birthStr", fanyi(birth));
        edit.putString("firstName", firstName);

        // A null date is saved as 0, so a reader gets Long 0 and must treat it as "no date", not
        // as the epoch.
        if (lunal != null)
            edit.putLong("lunal", lunal.getTime());
        else
            edit.putLong("lunal", 0);
        if (solar != null)
            edit.putLong("solar", solar.getTime());
        else
            edit.putLong("solar", 0);
        edit.putString("animal", animalName);
        // commit() writes synchronously before returning.
        edit.commit();
    }

    public static void putPageNum(Context ctx, int page) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("page", page);
        edit.commit();
    }

    /**
     * 获取上次查询条件
     */
    public static HashMap<String, Object> getLastInfo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        HashMap<String, Object> info = new HashMap<String, Object>();
        // Values come back boxed: Integer for the int keys, Long for lunal and solar, and String
        // otherwise, so callers cast by key. With nothing stored, gender is MALE (1), length
        // DOUBLE (2) and isBorn SINGLE (1).
        info.put("firstName", sp.getString("firstName", ""));
        info.put("gender", sp.getInt("gender", MALE));
        info.put("length", sp.getInt("length", DOUBLE));
        info.put("lunal", sp.getLong("lunal", 0));
        info.put("solar", sp.getLong("solar", 0));
        info.put("isBorn", sp.getInt("isBorn", SINGLE));
        info.put("birthStr", sp.getString("birthStr", ""));
        // In this class only getLastInfo uses the needName and sltImp keys. When unset, sltImp
        // falls back to the all_select string.
        info.put("needName", sp.getString("needName", ""));
        info.put("sltImp", sp.getString("sltImp", GetNameApp.getInstance().getString(R.string.all_select)));
        info.put("isAllChooseImpression", sp.getInt("isAllChooseImpression", SINGLE));
        info.put("sltDia", sp.getString("sltDia", GetNameApp.getInstance().getString(R.string.without_consideration_dialect)));
        info.put("animal", sp.getString("animal", ""));
        return info;
    }

    public static int getLastPage(Context ctx) {
        SharedPreferences sp = ctx.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // Reads from the same file as the other methods via the application context; it returns 1
        // when no page has been saved.
        int lastPage = sp.getInt("page", 1);
        return lastPage;
    }

    /**
     * Converts to traditional script only when CommonData.isTrandition() is true; otherwise it
     * returns the input unchanged.
     */
    private static String fanyi(String s) {
        if (CommonData.isTrandition())
            s = Translation.ToTradition(s);
        return s;
    }

}
