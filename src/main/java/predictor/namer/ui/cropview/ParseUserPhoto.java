/*
 * Writes photo files to storage. savePhoto downloads bytes from a URL with
 * Internet.GetDataFromServer into PHOTO_PATH/parent/name, creating the folders first and skipping
 * the download when the file already exists. SavePortrait encodes a bitmap as a quality-100 JPEG
 * in memory and writes it over the target path.
 */
package predictor.namer.ui.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import predictor.utilies.Internet;

public class ParseUserPhoto {
	private String userName = "";
	private Context context;
	/**
	 * Built once when the class loads, from the external storage root.
	 */
	public final static String PHOTO_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ "/Predictor/Photo/";
	
	public static void savePhoto(String netPath, String parent, String name,
			Context context) {
		// Returns PHOTO_PATH/parent, created if needed.
		File folder = makeRootDirectory(PHOTO_PATH, parent);
		File parseFil = new File(folder, name);

		// 从网络捕获头像
		if (!parseFil.exists()) {
			byte[] portrait = Internet.GetDataFromServer(netPath, context);
			// A null or empty response writes nothing, and errors while writing are printed and
			// swallowed.
			if (portrait != null && portrait.length != 0) {
				FileOutputStream file;
				try {
					file = new FileOutputStream(parseFil);
					
					file.write(portrait);
					file.flush();
					file.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Overwrites targetPath with a quality-100 JPEG; write errors are printed and passed on.
	 */
	public static void SavePortrait(Bitmap bitmap, String targetPath) throws IOException {

		File parseFil = new File(targetPath);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] portrait=bos.toByteArray();
		// Encoding into memory first means the file is opened only when there are bytes to write.
		if (portrait != null && portrait.length != 0) {
			FileOutputStream file;
			try {
				file = new FileOutputStream(parseFil);
				file.write(portrait);

				file.flush();
				file.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

	}
	
	/**
	 * Makes PHOTO_PATH with mkdirs, including missing parents, and one child with mkdir.
	 */
	private static File makeRootDirectory(String filePath, String file2Path) {
		File file = null;
		File file2 = null;
		file = makeRootDirectory2(filePath);
		try {
			file2 = new File(file, file2Path);
			if (!file2.exists()) {
				// The result of mkdir is not checked, so the returned File may name a folder that
				// does not exist.
				file2.mkdir();
			}

		} catch (Exception e) {

		}
		return file2;
	}
	
	private static File makeRootDirectory2(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {

		}
		return file;
	}
}
