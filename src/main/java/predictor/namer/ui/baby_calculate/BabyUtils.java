/*
 * Stores the baby-calculation feature's state in two private SharedPreferences files, opened
 * through the app-wide GetNameApp context. "baby_config" holds a check-failure JSON string and
 * three tip or first-run flags. "baby_result" holds one Gson-serialized BaByResultModel per key
 * that the caller chooses. saveResult, getResult, getAllResult and deleteResult all share that key
 * space, so a key written by saveResult later appears in getAllResult and can be removed by
 * deleteResult. Every write uses commit(), which persists synchronously before it returns.
 * parseLevel does no storage: it maps a score to a label and colors and can style a TextView.
 */
package predictor.namer.ui.baby_calculate;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import predictor.namer.GetNameApp;

public class BabyUtils {
    /**
     * Preferences file for the flags and the check-failure JSON, kept apart from BABY_RESULT so
     * that getAllResult reads only result entries.
     */
    private static final String CONFIG = "baby_config";

    private static final String BABY_RESULT = "baby_result";
    /**
     * Overwrites the single "check_fail" entry with the string as given, without parsing it;
     * getCheckFail returns it unchanged.
     */
    public static void saveCheckFail(String json){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = checkPreferences.edit();
        editor.putString("check_fail",json);
        editor.commit();

    }

    public static String getCheckFail(){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was ever saved, so callers should test for
        // emptiness rather than null.
        String check_fail = checkPreferences.getString("check_fail", "");
        return  check_fail;

    }

    /**
     * Defaults to true until setNeedTipsSelectImage(false) is committed, so the tip counts as
     * needed on first use.
     */
    public static boolean isNeedTipsSelectImage(){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return checkPreferences.getBoolean("isNeedTipsSelectImage",true);

    }

    public static void setNeedTipsSelectImage(boolean isNeedTipsSelectImage){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = checkPreferences.edit();
        editor.putBoolean("isNeedTipsSelectImage",isNeedTipsSelectImage);
        editor.commit();

    }

    /**
     * Same default-true rule as the image tip, under its own key.
     */
    public static boolean isNeedTipsSelectBaby(){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return checkPreferences.getBoolean("isNeedTipsSelectBaby",true);

    }

    public static void setNeedTipsSelectBaby(boolean isNeedTipsSelectBaby){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = checkPreferences.edit();
        editor.putBoolean("isNeedTipsSelectBaby",isNeedTipsSelectBaby);
        editor.commit();

    }

    /**
     * Reads true until setFirstExample(false) is committed.
     */
    public static boolean isFirstExample(){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return checkPreferences.getBoolean("isFirstExample",true);

    }

    public static void setFirstExample(boolean isFirstExample){

        SharedPreferences checkPreferences = GetNameApp.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = checkPreferences.edit();
        editor.putBoolean("isFirstExample",isFirstExample);
        editor.commit();

    }

    /**
     * Serializes the model with Gson and replaces any existing entry under the same key; that key
     * is the handle later passed to getResult and deleteResult.
     */
    public static void saveResult(String key, BaByResultModel ResultModel){
        SharedPreferences babyPreferences = GetNameApp.getInstance().getSharedPreferences(BABY_RESULT, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = babyPreferences.edit();
        editor.putString(key, new Gson().toJson(ResultModel));
        editor.commit();
    }

    public static BaByResultModel getResult(String key){

        SharedPreferences babyPreferences = GetNameApp.getInstance().getSharedPreferences(BABY_RESULT, Context.MODE_PRIVATE);

        String strJson = babyPreferences.getString(key, "");

        // A missing key yields the empty default, so the method returns null without calling Gson.
        if (TextUtils.isEmpty(strJson))
            return null;

        // Malformed JSON also returns null, so callers cannot tell a bad entry from a missing one.
        try {
            BaByResultModel resultModel = new Gson().fromJson(strJson, BaByResultModel.class);
            return resultModel;
        }catch (Exception e){
            return null;
        }

    }

    public static List<BaByResultModel> getAllResult(){

        SharedPreferences babyPreferences = GetNameApp.getInstance().getSharedPreferences(BABY_RESULT, Context.MODE_PRIVATE);
        Map<String, ?> allMap = babyPreferences.getAll();
        List<BaByResultModel> baByResultModels = new ArrayList<>();
        for (Map.Entry<String, ?> entry : allMap.entrySet()) {
            // Each value is cast to String, so this relies on the file holding only entries
            // written by saveResult; a new Gson is created for each entry.
            BaByResultModel resultModelTemp = (new Gson()).fromJson((String) entry.getValue(), BaByResultModel.class);
            baByResultModels.add(resultModelTemp);
        }
        // Sorts by descending orderTime: values 100, 300, 200 become 300, 200, 100. Equal values
        // compare as 0, and because Collections.sort is stable they keep the map's iteration
        // order.
        Collections.sort(baByResultModels, new Comparator<BaByResultModel>() {
            @Override
            public int compare(BaByResultModel o1, BaByResultModel o2) {
                if (o1.orderTime > o2.orderTime) {
                    return -1;
                } else if (o1.orderTime < o2.orderTime) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return baByResultModels;

    }

    /**
     * Removes every given key through one editor and one commit. Keys with no entry are ignored,
     * and an empty list commits no change.
     */
    public static void deleteResult(List<String> keys){

        SharedPreferences babyPreferences = GetNameApp.getInstance().getSharedPreferences(BABY_RESULT, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = babyPreferences.edit();

        for (String key : keys){
            editor.remove(key);
        }

        editor.commit();
    }

    /**
     * Maps the score bands 0–25, 26–50, 51–75 and 76–100 to a label, an opaque text color and a
     * translucent background color. For example, score 60 fails the first two range tests and
     * lands in the 51–75 band.
     */
    public static String parseLevel(int score, TextView textView) {

        // This default label is kept when the score is below 0 or above 100; in that case both
        // colors stay 0.
        String level = "鸿运";
        int textColor = 0;
        int levelColor = 0;

        if (0 <= score && score <= 25) {
            level = "普通";
            textColor = Color.parseColor("#FF657D98");
            levelColor = Color.parseColor("#1A6D5274");
        } else if (26 <= score && score <= 50) {
            level = "一般";
            textColor = Color.parseColor("#FF0091FF");
            levelColor = Color.parseColor("#1A0091FF");
        } else if (51 <= score && score <= 75) {
            level = "好运";
            textColor = Color.parseColor("#FF6236FF");
            levelColor = Color.parseColor("#1A6236FF");
        } else if (76 <= score && score <= 100) {
            level = "鸿运";
            textColor = Color.parseColor("#FFFF3B2F");
            levelColor = Color.parseColor("#1AFF2C55");
        }

        // A null textView lets callers get only the label; otherwise the text, the color and a
        // newly built rounded background (radius 6 px) are applied.
        if (null != textView){
            textView.setText(level);
            textView.setTextColor(textColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(6);
            gradientDrawable.setColor(levelColor);
            textView.setBackground(gradientDrawable);
        }

        return level;

    }

}
