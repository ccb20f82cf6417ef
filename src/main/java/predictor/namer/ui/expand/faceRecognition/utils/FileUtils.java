/*
 * Keeps one instance holding the application context, and turns folders, paths and picked Uris
 * into files and bitmaps for the face screens. getInstance creates the instance on its first call
 * and keeps that caller's application context; only getRealFilePath uses it, to query the content
 * resolver. CreateFile and getLocalBitmap work on plain paths and share no state.
 */
package predictor.namer.ui.expand.faceRecognition.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files of the face tests: creating a photo file, reading a picture, the path behind a picked Uri.
 */
public class FileUtils {
    private static FileUtils utils;
    private Context context;

    private FileUtils(Context context) {
        // Keeping the application context, not the passed one, keeps the shared instance from
        // holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized FileUtils getInstance(Context context) {
        if (utils == null) {
            utils = new FileUtils(context);
        }
        return utils;
    }

    /** The file name in folder path; the folder is made when missing. */
    public File CreateFile(String path, String name) {
        File dir = new File(path);
        // Only the folder is made here; the returned File is not created on disk, so the caller
        // writes it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public Bitmap getLocalBitmap(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /** The file path of a file: or content: Uri, null when it has none. */
    public String getRealFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is taken as a bare path, so its path is returned as it stands.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is asked for; path stays null when the cursor is null or has no
        // row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
