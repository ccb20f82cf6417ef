/*
 * Process-wide helper built on the application context. It looks up resources by name, picks
 * random indexes into '#'-separated string resources, draws drawables into bitmaps, and reads and
 * writes typed values in one private SharedPreferences file. getInstance must be called first, and
 * every later call reuses the same instance.
 */
package predictor.namer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.Random;

public class MyDecisionUtil {
    public static final int MSG_TIME_SECONDS = 0X102;
    private static MyDecisionUtil utils;
    private String FILLNAME = "predictor_sp_21_9";
    private Context appContext;

    /**
     * Lazy singleton with double-checked creation: the lock is taken only while no instance
     * exists. The context passed by the first caller is the one kept, and contexts passed later
     * are ignored.
     */
    public static MyDecisionUtil getInstance(Context context) {
        if (utils == null) {
            // synchronized: 同一个时间, 只能一个线程访问
            synchronized (MyDecisionUtil.class) {
                if (utils == null) {
                    utils = new MyDecisionUtil(context);
                }
            }
        }
        return utils;
    }

    private MyDecisionUtil(Context context) {
        // Keeping the application context, rather than the caller's context, avoids holding an
        // Activity for the life of the static instance.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Reads the string resource "decision_result_" + doorOrResult and returns a random index from
     * 0 up to, but not including, the number of '#'-separated parts. For example, "a#b#c" gives 0,
     * 1 or 2. For "door" in any case the bound is fixed at 10, whatever the resource holds. If no
     * such resource exists, getIdentifier returns 0 and getString throws
     * Resources.NotFoundException.
     */
    public int getRdInt(String doorOrResult) {
        String result = appContext.getString(getStringResId(
                "decision_result_" + doorOrResult)
        );
        String[] results = result.split("#");
        int bound = doorOrResult.equalsIgnoreCase("door") ? 10 : results.length;
        Random rd = new Random();
        return rd.nextInt(bound);
    }

    private int getStringResId(String mString) {
        return appContext.getResources().getIdentifier(mString, "string",
                appContext.getPackageName());
    }

    private boolean isResultOnlyTwo(int n) {
        return n == 0 || n == 3 || n == 4 || n == 5 || n == 7 || n == 9;
    }

    public int getDrawableResId(String mString) {
        return appContext.getResources().getIdentifier(mString, "drawable", appContext.getPackageName());
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get the 16-bit RGB_565 config to save memory, while anything with
        // transparency needs ARGB_8888 to keep alpha. The intrinsic size must be positive, since
        // createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);// 创建图片
        Canvas canvas = new Canvas(bitmap); // 创建画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only String, Integer, Boolean, Float and Long are written. Any other type, or null, writes
     * nothing, but the empty edit is still committed. commit() writes synchronously on the calling
     * thread.
     */
    public void put(String key, Object object) {
        SharedPreferences mSharedPreferences = appContext
                .getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * The runtime type of defaultObject selects the getter. It must match the type the key was
     * stored with, or SharedPreferences throws ClassCastException. A null or unsupported default
     * returns null.
     */
    public Object get(String key, Object defaultObject) {
        SharedPreferences mSharedPreferences = appContext
                .getSharedPreferences(FILLNAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return mSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
