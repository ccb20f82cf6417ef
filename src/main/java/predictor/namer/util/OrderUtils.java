/*
 * Keeps a map from keys to order numbers, serialized as JSON and encrypted with EncryptAES, in two
 * places: the "order" SharedPreferences file and Order.txt in a PredictorNamer folder on external
 * storage. writeOrder merges one entry into the map and rewrites both copies. readOrder and
 * getLastOrder read the preferences copy once the "isSync" flag is set; otherwise they first load
 * the file copy into preferences and set the flag. isPay looks up an order through readOrder, asks
 * a remote payment-check endpoint about it, and reports the answer through CallBack on the
 * activity's UI thread.
 */
package predictor.namer.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import predictor.namer.GetNameApp;

public class OrderUtils {
    /**
     * Used both as the SharedPreferences file name and as the key under which the encrypted order
     * map is stored.
     */
    private static final String ORDER = "order";

    /**
     * 判断内存中数据是否跟文件中的数据同步
     */
    public static boolean isSync() {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences(ORDER, Context.MODE_PRIVATE);
        // Defaults to false, so on a fresh install the first read loads from the external file
        // rather than from preferences.
        return sp.getBoolean("isSync", false);
    }

    /**
     * 设置数据同步的标志位
     */
    public static void setIsSync(boolean isSync) {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences(ORDER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSync", isSync);
        // apply() writes to disk in the background, but later reads through the same
        // SharedPreferences in this process see the new value at once.
        editor.apply();
    }


    /**
     * 存储订单号
     */
    public static void setOrder(String order) {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences(ORDER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Callers pass the whole JSON map, not a single order, and it is stored encrypted, so
        // getOrder must decode it.
        editor.putString(ORDER, EncryptAES.encode(order));
        editor.apply();
    }

    /**
     * 读取订单号从本地
     */
    public static String getOrder() {
        SharedPreferences sp = GetNameApp.getInstance().getSharedPreferences(ORDER, Context.MODE_PRIVATE);
        String order = sp.getString(ORDER, "");
        // A missing key yields "", which is returned without trying to decode it.
        if (!TextUtils.isEmpty(order)) {
            return EncryptAES.decode(order);
        } else {
            return "";
        }
    }

    /**
     * Creates the folder and an empty Order.txt when they are missing. Errors are only printed, so
     * the returned File may not exist, or may be null if the storage path lookup itself throws.
     */
    private static File getOrderFile() {
        File file = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/PredictorNamer";
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = path + "/" + "Order.txt";
            file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 文件转换为字符串
     */
    public static String fileToString(File file) {
        // Lines are joined without separators, which matches stringToFile writing a single encoded
        // string.
        String result = "";
        try {
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = "";
            while ((mimeTypeLine = br.readLine()) != null) {
                result = result + mimeTypeLine;
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or unreadable file gives "" instead of being passed to the decoder.
        if (result == null || result.equals("")) {
            return "";
        } else {
            return EncryptAES.decode(result);
        }
    }

    /**
     * 将字符串转为文件
     */
    public static boolean stringToFile(String strFilePath, File filePath) {
        try {
            // FileOutputStream truncates the file, so each call replaces the whole stored map.
            OutputStreamWriter osr = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8");
            BufferedWriter bw = new BufferedWriter(osr);
            bw.write(EncryptAES.encode(strFilePath));
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 写入订单号
     */
    public static void writeOrder(String key, String value) {
        // Merges into the map held in preferences; the file copy is not read here.
        String str = getOrder();
        LinkedHashMap<String, String> map;
        if (TextUtils.isEmpty(str)) {
            map = new LinkedHashMap<>();
        } else {
            map = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, String>>() {
            });
            // A null parse result is replaced by an empty map, so the put below always has a
            // target.
            if (map == null) {
                map = new LinkedHashMap<>();
            }
        }

        // An existing key is overwritten in place and keeps its original position in the
        // LinkedHashMap; a new key goes to the end, and getLastOrder relies on that order.
        map.put(key, value);
        setOrder(JSON.toJSONString(map));
        // Both copies get the same JSON, which keeps them identical while isSync stays true.
        stringToFile(JSON.toJSONString(map), getOrderFile());
    }

    /**
     * 读取订单号
     */
    public static String readOrder(String key) {
        String str = "";
        // Once the flag is set, only preferences are read, so the file is loaded at most once
        // until the flag is cleared.
        if (isSync()) {
            str = getOrder();
        } else {
            // The flag is set before the file is read, so even a failed read makes later calls use
            // preferences.
            setIsSync(true);
            try {
                str = fileToString(getOrderFile());
                // Copies the decoded file contents into preferences, where they are encrypted
                // again.
                setOrder(str);
            } catch (Exception e) {
                str = "";
            }
        }

        LinkedHashMap<String, String> map;
        if (TextUtils.isEmpty(str)) {
            map = new LinkedHashMap<>();
        } else {
            map = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, String>>() {
            });
            if (map == null) {
                map = new LinkedHashMap<>();
            }
        }

        String order;
        // A missing key and an empty value both end as "", e.g. readOrder("b") on {"a":"x"}
        // returns "".
        if (map.containsKey(key)) {
            order = map.get(key);
        } else {
            order = "";
        }

        if (TextUtils.isEmpty(order)) {
            return "";
        } else {
            return order;
        }
    }

    /**
     * 获取最后一个订单号
     */
    public static String getLastOrder() {
        String str;
        if (isSync()) {
            str = getOrder();
        } else {
            // Same one-time load from the file as in readOrder.
            setIsSync(true);
            try {
                str = fileToString(getOrderFile());
                setOrder(str);
            } catch (Exception e) {
                str = "";
            }
        }

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        LinkedHashMap<String, String> map = JSON.parseObject(str, new TypeReference<LinkedHashMap<String, String>>() {
        });
        if (map == null) {
            return "";
        }
        if (map.size() == 0) {
            return "";
        }

        String Lastorder = "";
        // Walks the entries in insertion order and keeps the last value that contains the
        // character "3", e.g. {"a":"13","b":"20","c":"31"} gives "31"; with no match the result is
        // "".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().contains("3")) {
                Lastorder = entry.getValue();
            }
        }

        if (TextUtils.isEmpty(Lastorder)) {
            return "";
        } else {
            return Lastorder;
        }
    }

    /**
     * 判断是否支付
     */
    public static void isPay(final Activity activity, String key, final CallBack callBack) {
        // An unknown key gives an empty orderId parameter, because readOrder returns "".
        String url = "http://api.payment-check.example/api/Pay/CheckPayState?orderId=" + OrderUtils.readOrder(key);
        OkHttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every outcome is moved to the activity's UI thread with runOnUiThread before
                // callBack runs, so listeners may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.isPay(false);
                        ToastUtil.makeText("网络连接异常", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String str = response.body().string();
                    JSONObject jb = new JSONObject(str);
                    // getString throws when ResultCode is absent or the body is not JSON, which
                    // leads to the catch below: false plus a maintenance toast.
                    final String resultCode = jb.getString("ResultCode");

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a ResultCode of "1" counts as paid; any other value reports
                            // false without a toast.
                            if ("1".equalsIgnoreCase(resultCode)) {
                                callBack.isPay(true);
                            } else {
                                callBack.isPay(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.isPay(false);
                            ToastUtil.makeText("服务器正在维护", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        });
    }

    /**
     * Gets one result for each isPay request, on the UI thread of the activity that was passed in.
     */
    public interface CallBack {
        void isPay(boolean result);
    }
}
