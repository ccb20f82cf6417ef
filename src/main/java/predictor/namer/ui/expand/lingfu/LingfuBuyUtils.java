/*
 * Records which lingfu categories have been paid for, as an encrypted JSON map from category id to
 * true kept in the lingfu_buy preferences. checkPay answers whether a category is bought. On its
 * first run it copies the record from a buyLingFu.txt file into preferences and sets isSync, so
 * later calls read only preferences. paySuccess adds a category to the preferences record.
 */
package predictor.namer.ui.expand.lingfu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import predictor.namer.GetNameApp;
import predictor.namer.util.EncryptAES;
import predictor.namer.util.IOUtils;

public class LingfuBuyUtils {
    private static final String LINGFU_BUY = "lingfu_buy";

    /**
     * Set to true once the file copy has been attempted; it reads false until then.
     */
    public static boolean isSync() {
        return GetNameApp.getInstance().getSharedPreferences(LINGFU_BUY, Context.MODE_PRIVATE).getBoolean("isSync", false);
    }

    public static void setIsSync(boolean isSync) {
        SharedPreferences.Editor edit = GetNameApp.getInstance().getSharedPreferences(LINGFU_BUY, Context.MODE_PRIVATE).edit();
        edit.putBoolean("isSync", isSync);
        edit.apply();
    }

    public static void setOrder(String order) {
        SharedPreferences.Editor edit = GetNameApp.getInstance().getSharedPreferences(LINGFU_BUY, Context.MODE_PRIVATE).edit();
        edit.putString("order", EncryptAES.encode(order));
        edit.apply();
    }

    /**
     * Returns the decrypted record, or an empty string when nothing is stored.
     */
    public static String getOrder() {
        String order = GetNameApp.getInstance().getSharedPreferences(LINGFU_BUY, Context.MODE_PRIVATE).getString("order", "");
        if (!TextUtils.isEmpty(order)) {
            return EncryptAES.decode(order);
        } else {
            return "";
        }
    }

    /**
     * Example: with a stored record {"3":true}, checkPay("3") gives true, while checkPay("5")
     * finds no entry and gives false; an absent or empty record also gives false.
     */
    public static boolean checkPay(String categoryId) {
        String buy = null;
        if (isSync()) {
            buy = LingfuBuyUtils.getOrder();
        } else {
            // First call copies the purchase record from the file into preferences
            setIsSync(true);
            try {
                buy = IOUtils.getStringForFile(getFile());
                if (!TextUtils.isEmpty(buy)) {
                    buy = EncryptAES.decode(buy);
                }
                setOrder(buy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isBuy = false;
        if (!TextUtils.isEmpty(buy)) {
            HashMap<String, Boolean> map = JSON.parseObject(buy, new TypeReference<HashMap<String, Boolean>>() {
            });
            // get returns null for an id that is not in the map; the null check keeps unboxing
            // from throwing.
            Boolean aBoolean = map.get(categoryId);
            isBuy = aBoolean != null && aBoolean;
        }
        return isBuy;
    }

    /**
     * Prefers PredictorNamer/buyLingFu.txt on external storage, creating the folder and the file
     * if needed. If that file still does not exist, it falls back to the same name in the app's
     * internal files directory and creates that file empty if it is absent.
     */
    private static File getFile() {
        File file = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer";
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(path + "/buyLingFu.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(GetNameApp.getInstance(), "创建外部存储buyLingFu.txt文件失败");
            MobclickAgent.reportError(GetNameApp.getInstance(), e);
        }
        if (!file.exists()) {
            file = new File(GetNameApp.getInstance().getFilesDir().getPath() + "/" + "buyLingFu.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Reads the record from preferences only, never from the file, sets categoryId to true and
     * writes the record back. Repeated calls for the same id leave the map unchanged. Any
     * exception is printed, and the stored record stays as it was.
     */
    public static void paySuccess(String categoryId) {
        try {
            HashMap<String, Boolean> map;
            String buy = LingfuBuyUtils.getOrder();
            if (!TextUtils.isEmpty(buy)) {
                map = JSON.parseObject(buy, new TypeReference<HashMap<String, Boolean>>() {
                });
            } else {
                map = new HashMap<>();
            }
            map.put(categoryId, true);
            LingfuBuyUtils.setOrder(JSON.toJSONString(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
