/*
 * Keeps a per-application copy of remote settings. getOnLineData downloads the settings XML,
 * parses it with ParseOnline and writes every key and value into its own preferences file. The
 * getters read only that file. Settings therefore survive restarts and missing network, and each
 * getter returns the last stored value until the next successful fetch.
 */
package predictor.namer.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

import predictor.namer.ui.ad.ConfigId;
import predictor.namer.ui.ad.ParseOnline;
import predictor.namer.ui.ad.PreferenceUtils;

/**
 * The app's online settings: fetched from the config server (ConfigId.GetOnlineUrl, the XML that
 * ParseOnline reads) and kept in SharedPreferences, so the last fetched values stay in force offline.
 */
public class OnLineUtils {
    private static OnLineUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private OnLineUtils(Context context) {
        // Holding the application context keeps any activity from being held alive through the
        // static instance.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
    }

    /** One instance per application (a test's new application gets its own). */
    public static synchronized OnLineUtils getInstance(Context context) {
        // Compares application contexts by identity, so a new application replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new OnLineUtils(context);
        }
        return instance;
    }

    /** Fetches the settings on the caller's thread and stores each one; on failure the stored ones stay. */
    public void getOnLineData() {
        // Must run off the main thread. On the main thread Android rejects network access with an
        // exception, which the catch below swallows, and the stored values stay as they were.
        try (InputStream in = new URL(ConfigId.GetOnlineUrl).openStream()) {
            List<Map<String, String>> list = new ParseOnline(in).getList();
            SharedPreferences.Editor editor = preferences.edit();
            // Entries from all maps go into one flat key space. A key that repeats later in the
            // list overwrites the earlier value, and keys the server no longer sends are never
            // removed.
            for (Map<String, String> item : list) {
                for (Map.Entry<String, String> setting : item.entrySet()) {
                    editor.putString(setting.getKey(), setting.getValue());
                }
            }
            // commit writes synchronously in one batch, so the getters see all the new values once
            // this returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored setting, "" when none was fetched. */
    public String getStringValueByKey(String key) {
        return preferences.getString(key, "");
    }

    /** The stored setting as a number, 0 when none was fetched or it is no number. */
    public int getValueByKey(String key) {
        try {
            // trim lets " 3 " read as 3; an empty or non-numeric value gives 0.
            return Integer.parseInt(getStringValueByKey(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Notes now as the Taobao ad's latest time. */
    public void setTaobaoTime() {
        PreferenceUtils.getInstance(context).setTaobaoTime(new Date());
    }

    /** Refreshes the Taobao ad's switch and address from the online settings. */
    public void GetTaobaoAd() {
        // Blocks on the network like getOnLineData, then copies the two ad settings into
        // PreferenceUtils.
        getOnLineData();
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(context);
        // The contains check stops a setting that was never fetched from overwriting
        // PreferenceUtils with an empty string.
        if (preferences.contains("OpenTaoBaoAD")) {
            preferenceUtils.setOpenTaoBaoAD(getStringValueByKey("OpenTaoBaoAD"));
        }
        if (preferences.contains("TaoBaoADUrl")) {
            preferenceUtils.setTaoBaoADUrl(getStringValueByKey("TaoBaoADUrl"));
        }
    }
}
