/*
 * Shows toasts through a single shared Toast that is created on first use and then reused, so a
 * new message replaces the text and duration of the current one. Every message passes through
 * MyUtil.TranslateChar; the shorter overloads translate it and then delegate, so the main overload
 * translates it a second time.
 */
package predictor.namer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import predictor.namer.GetNameApp;

public class ToastUtil {
    private static Toast toast = null;

    public static void makeText(Context cx, String text, int duration) {
       try {
           if (toast == null) {
               toast = Toast.makeText(cx, MyUtil.TranslateChar(text,GetNameApp.getInstance()),
                       duration);
           } else {
               toast.setDuration(duration);
               toast.setText(MyUtil.TranslateChar(text,GetNameApp.getInstance()));
           }
           toast.show();
       }catch (Exception e){
           // Fallback for calls from a thread without a Looper: the main thread shows the toast.
           new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public void run() {
                   // The fallback builds a separate toast that is always LENGTH_SHORT, ignoring
                   // the requested duration and leaving the shared toast untouched.
                   Toast.makeText(cx, MyUtil.TranslateChar(text,GetNameApp.getInstance()),Toast.LENGTH_SHORT).show();
               }
           });
       }
    }
    public static void makeText(Context cx, String text) {
        makeText(cx, MyUtil.TranslateChar(text,GetNameApp.getInstance()), Toast.LENGTH_SHORT);
    }

    public static void makeText(String text, int duration) {
        makeText(GetNameApp.getInstance().getApplicationContext(), MyUtil.TranslateChar(text,GetNameApp.getInstance()), duration);
    }

    public static void makeText(String text) {
        makeText(GetNameApp.getInstance().getApplicationContext(), MyUtil.TranslateChar(text,GetNameApp.getInstance()), Toast.LENGTH_SHORT);
    }
}
