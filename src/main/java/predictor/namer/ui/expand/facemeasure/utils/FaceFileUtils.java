/*
 * Keeps the application context and provides the folder, files, bitmaps and Uri paths for stored
 * photos. Because getInstance replaces the cached instance whenever the application context
 * differs, getFilePath and getRealFilePath use the current one. Callers take the folder from
 * getFilePath, create a file there with CreateFile, and later read it back with getLocalBitmap.
 */
package predictor.namer.ui.expand.facemeasure.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Where the face and baby screens keep their photos: one folder under the app's files, whose path
 * ends with a separator so that callers can append a file name.
 */
public class FaceFileUtils {
    /**
     * Fixed names that callers join to getFilePath; each photo name has a _big counterpart.
     */
    public static final String FaceMeasureImgName = "face_measure.jpg";
    public static final String FaceMeasureImgBigName = "face_measure_big.jpg";
    public static final String FaceWifeImgName = "face_wife.jpg";
    public static final String FaceWifeImgBigName = "face_wife_big.jpg";
    private static FaceFileUtils utils;
    private final Context context;

    private FaceFileUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One instance per application (a new application, as in a new test, gets its own). */
    public static synchronized FaceFileUtils getInstance(Context context) {
        if (utils == null || utils.context != context.getApplicationContext()) {
            utils = new FaceFileUtils(context);
        }
        return utils;
    }

    public String getFilePath() {
        // getFilesDir is the app's internal storage, unlike the external folder of IDUtils, so
        // files here go away with the app.
        return new File(context.getFilesDir(), "face").getAbsolutePath() + File.separator;
    }

    /**
     * Makes the folder when missing and returns the file in it, created empty if it did not exist.
     */
    public File CreateFile(String dir, String name) {
        File folder = new File(dir);
        // mkdirs does nothing when the folder already exists, so it can be called every time.
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            // createNewFile leaves an existing file and its content untouched; an IOException is
            // logged and the File is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** The picture at path, or null when it is missing or no picture. */
    public Bitmap getLocalBitmap(String path) {
        // try-with-resources closes the stream on every path; decodeStream gives null for data
        // that is not a picture, and a missing file throws FileNotFoundException, which also ends
        // in null.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file path of a file or media-store uri, or null when it has none. */
    public String getRealFilePath(Uri uri) {
        if (uri == null) return null;
        // With no scheme the Uri is a bare path, and file: Uris carry the path directly, so
        // neither needs a query.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any error from the provider, such as a Uri without a DATA column, is logged and null is
        // returned; try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
