/*
 * Copies the string array into a list and drops one entry when lingfu is hidden.
 */
package predictor.namer.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import predictor.namer.R;

/**
 * The items of the tools grid, in the order FateFragment's click handler expects; without the
 * lingfu entry (index 3) the later items move up by one.
 */
public class ContentProvider {

    public static List<String> getToollist(Context context, boolean isShowLingfu) {
        // Arrays.asList has a fixed size, so copying into an ArrayList is what lets remove work.
        List<String> tools = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.start_tools)));
        // remove(int) removes by index, so the array must hold at least four entries.
        if (!isShowLingfu) tools.remove(3);
        return tools;
    }
}
