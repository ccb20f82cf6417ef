/*
 * The framework creates the Application and runs onCreate before any activity, and onCreate stores
 * the static instance. The static helpers read that instance, so they need onCreate to have run.
 * needAgreeInit is kept apart so that its set-up runs only when the splash calls it.
 */
package predictor.namer;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import predictor.namer.util.UUIDUtil;
import predictor.namer.util.VodieUtil;

/**
 * The application: keeps itself as the process-wide context that utilities reach through
 * getInstance().
 */
public class GetNameApp extends Application {
    private static GetNameApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public static GetNameApp getInstance() {
        return instance;
    }

    /**
     * The installed version code, or 0 when the package cannot be read.
     */
    public static int getVerCode() {
        try {
            // Flag 0 asks for no extra package data; only versionCode is read.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The install id kept by UUIDUtil.
     */
    public static String getUUID(Context context) {
        return UUIDUtil.getUUID();
    }

    /**
     * Set-up that may run only after the user has agreed to the terms (called by the splash): the
     * speech synthesizer that reads names aloud.
     */
    public void needAgreeInit() {
        VodieUtil.initVodie(this);
    }
}
