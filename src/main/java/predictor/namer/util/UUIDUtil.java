/*
 * Provides a persistent identifier kept in the "uuid" SharedPreferences. On the first call, while
 * the isSync flag is unset, getUUID reads the id from a hidden file under external storage or
 * writes a new random one there, copies it into preferences and sets the flag; later calls only
 * read preferences. getUUID2 creates and stores a fresh random id whenever the stored value is
 * empty.
 */
package predictor.namer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

import predictor.namer.GetNameApp;

public class UUIDUtil {
    private static final String UUID_CONFIG = "uuid";

    public static String getUUID(){
        if (!isSync()){
            try{
                String rootPath = Environment.getExternalStorageDirectory().getPath()+"/PredictorNamer";
                File file = new File(rootPath);
                if (!file.exists()){
                    file.mkdirs();
                }
                String uuid = null;
                File uuid_file = new File(rootPath+"/.uuid.txt");
                // A missing or empty file gets a new random id, so the file and preferences end up
                // holding the same value.
                if (!uuid_file.exists()){
                    uuid_file.createNewFile();
                    uuid = UUID.randomUUID().toString();
                    IOUtils.saveStringToFile(uuid,uuid_file);
                }else {
                    uuid = IOUtils.inputStreamToString(new FileInputStream(uuid_file));
                    if (TextUtils.isEmpty(uuid)){
                        uuid = UUID.randomUUID().toString();
                        IOUtils.saveStringToFile(uuid,uuid_file);
                    }
                }
                setUUID(uuid);
            }catch (Exception e){

            }
            // The flag is set even when the file step threw, so the file is not consulted again
            // and getUUID2 then supplies a random id kept only in preferences.
            setIsSync(true);
        }
        return getUUID2();
    }

    public static boolean isSync(){
        SharedPreferences prefs = GetNameApp.getInstance().getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE);
        return prefs.getBoolean("isSync",false);
    }

    public static void setIsSync(boolean isSync){
        SharedPreferences.Editor prefsEditor = GetNameApp.getInstance().getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean("isSync",isSync);
        // apply() writes to disk asynchronously, but the in-memory preferences already return the
        // new value to the next read.
        prefsEditor.apply();
    }

    public static void setUUID(String uuid){
        SharedPreferences.Editor prefsEditor = GetNameApp.getInstance().getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE).edit();
        // UUID_CONFIG serves as both the preferences file name and the entry key.
        prefsEditor.putString(UUID_CONFIG,uuid);
        prefsEditor.apply();
    }

    public static String getUUID2(){
        SharedPreferences prefs = GetNameApp.getInstance().getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE);
        String uuid = prefs.getString(UUID_CONFIG,"");
        if (TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            setUUID(uuid);
        }
        return uuid;
    }
}
