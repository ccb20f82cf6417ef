/*
 * Checks and arranges palm detection results, each PalmCheckModel having a title and a location.
 * isCheckSuccess counts results per known title and accepts only a full set. getResult maps
 * results by title, then renames the five fingers by their left-to-right order so that f1 stays at
 * the end where it was detected.
 */
package predictor.namer.ui.new_palm;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import predictor.namer.ui.new_palm.model.PalmCheckModel;

public class PalmUtils {


    /**
     * Indexes 0 to 4 are fingers, 5 is the palm and 6 to 8 are the three lines; ints[i] counts the
     * titles equal to strings[i].
     */
    private static String[] strings = {
            "f1",
            "f2",
            "f3",
            "f4",
            "f5",
            "palm",
            "life_line",
            "wisdom_line",
            "love_line"};

    private static int[] ints = new int[9];

    public static boolean isCheckSuccess(List<PalmCheckModel> list) {
        // The static counters are reset here, or counts from the previous call would add up.
        ints = new int[9];
        for (PalmCheckModel palmCheckModel : list) {
            for (int i = 0; i < strings.length; i++) {
                String model = strings[i];
                if (palmCheckModel.title.equals(model)) {
                    ints[i]++;
                    break;
                }
            }
        }
        int num = 0;
        // Fingers are checked only as a total: f1 twice, f2 to f4 once and f5 missing gives
        // 2+1+1+1+0 = 5 and still passes.
        for (int i = 0; i < 5; i++) {
            num += ints[i];
        }


        if (num == 5 && ints[5] == 1 && ints[6] == 1 && ints[7] == 1 && ints[8] == 1) {
            return true;
        } else {
            return false;
        }
    }

    private static String[] fs = {
            "f1",
            "f2",
            "f3",
            "f4",
            "f5"};

    public static HashMap<String, PalmCheckModel> getResult(List<PalmCheckModel> list) {
        HashMap<String, PalmCheckModel> map = new HashMap<>();
        List<PalmCheckModel> fingers = new ArrayList<>();
        for (PalmCheckModel model : list) {
            if (model.title.equals("f1") ||
                    model.title.equals("f2") ||
                    model.title.equals("f3") ||
                    model.title.equals("f4") ||
                    model.title.equals("f5")) {
                fingers.add(model);
            }
            // Every result, fingers included, is keyed by its detected title; for a repeated
            // title, the last one wins.
            map.put(model.title, model);
        }
        Collections.sort(fingers, new Comparator<PalmCheckModel>() {
            @Override
            public int compare(PalmCheckModel o1, PalmCheckModel o2) {
                return (int) (o1.location.left - o2.location.left);
            }
        });


        // 判断是左手还是右手
        // 按 x 坐标从左到右排序后，f1 在最左是左手，f1 在最右是右手，并按位置重新命名手指
        if (fingers.get(0).title.equals("f1")){
            Log.e("PalmUtils", "是左手");
            // With f1 leftmost, the sorted fingers are renamed f1 to f5 from left to right,
            // mutating the input models and overwriting their map keys.
            for (int i = 0; i < fs.length; i++) {
                PalmCheckModel model = fingers.get(i);
                model.title = fs[i];
                map.put(model.title, model);
            }
        } else if (fingers.get(4).title.equals("f1")){
            Log.e("PalmUtils", "是右手");
            for (int i = fs.length - 1; i >= 0; i--) {
                PalmCheckModel model = fingers.get(i);
                // 4-4 = 0
                // 4-3 = 1
                // 4-2 = 2
                // 4-1=3
                // 4-0=4
                model.title = fs[fs.length - 1 - i];
                map.put(model.title, model);
            }
        }


        return map;
    }
}
