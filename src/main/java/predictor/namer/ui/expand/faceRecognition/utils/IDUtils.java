/*
 * Single lazily created instance that builds photo paths under the app's external files folder and
 * request URLs for each face test. The path getters join IDClass file names to getFilePath. The
 * URL getters pass a fixed test code to FaceHttpUtils.faceMeasureUrl, so the server address is
 * kept in one place.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.content.Context;
import android.os.Environment;

import predictor.namer.ui.expand.facemeasure.utils.FaceHttpUtils;

/**
 * Where the face tests keep their photos, and the analysis request of each test (the face-measure
 * server, FaceHttpUtils).
 */
public class IDUtils {
    private static IDUtils utils;

    public static synchronized IDUtils getInstance() {
        if (utils == null) {
            utils = new IDUtils();
        }
        return utils;
    }

    /** True when external storage can be written. */
    public boolean getSD() {
        // Compares the storage state string, so any other state, such as read-only, gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The photo folder, ending in "/". */
    public String getFilePath(Context context) {
        // The folder is not created here; callers make it, for example through
        // FileUtils.CreateFile.
        return context.getExternalFilesDir(null) + "/face/";
    }

    /**
     * The FuQi paths are the husband's photos (no suffix) and the wife's photos (_W), each in full
     * and Min size.
     */
    public String getFuQiPathLarge(Context context) {
        return getFilePath(context) + IDClass.FaceHusbandImgName;
    }

    public String getFuQiPathMin(Context context) {
        return getFilePath(context) + IDClass.FaceHusbandImgNameMin;
    }

    public String getFuQiPathLarge_W(Context context) {
        return getFilePath(context) + IDClass.FaceWifeImgName;
    }

    public String getFuQiPathMin_W(Context context) {
        return getFilePath(context) + IDClass.FaceWifeImgNameMin;
    }

    /**
     * The _Marr, _Mea and _Hus URLs take extra fields built by the caller, for example a
     * String.format of IDClass.MarriageUrlMore; age and beauty send none.
     */
    public String getMd5Url_Marr(Context context, String more) {
        return FaceHttpUtils.getInstance().faceMeasureUrl("DXYC", more);
    }

    public String getMd5Url_Mea(Context context, String more) {
        return FaceHttpUtils.getInstance().faceMeasureUrl("MLYC", more);
    }

    public String getMd5Url_Hus(Context context, String more) {
        return FaceHttpUtils.getInstance().faceMeasureUrl("FQXYC", more);
    }

    public String getMd5Url_Age(Context context) {
        return FaceHttpUtils.getInstance().faceMeasureUrl("AGEYC", "");
    }

    public String getMd5Url_Beauty(Context context) {
        return FaceHttpUtils.getInstance().faceMeasureUrl("SCOREYC", "");
    }
}
