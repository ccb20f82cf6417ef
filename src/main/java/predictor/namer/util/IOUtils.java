/*
 * Static helpers that move bytes between streams, byte arrays, strings, bitmaps, files, HTTP URLs
 * and the system media store. The composite helpers chain the simpler ones: saveBitmap encodes
 * with bitmapToBytes and writes with byteOutput, and getWebFile(path, file) downloads with
 * getWebFile(path) and writes with byteOutput. Apart from addBitmapToAlbum, which declares
 * IOException, the methods catch exceptions and only print them. Callers must therefore check for
 * null, partial or missing results.
 */
package predictor.namer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class IOUtils {

	/**
	 * Copies one byte per read call up to end of stream and decodes with the platform default
	 * charset. A read error is only logged, and the bytes read so far are returned. The stream is
	 * not closed here.
	 */
	public static String inputStreamToString(InputStream inputStream) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int i = -1;
			while ((i = inputStream.read()) != -1) {
				baos.write(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baos.toString();
	}

	/**
	 * Reads in 1024-byte chunks; unlike inputStreamToString, a read error returns null instead of
	 * the partial data. The caller still owns the stream and must close it.
	 */
	public static byte[] inputStreamToByteArray(InputStream inputStream) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] bs = new byte[1024];
			int i = -1;
			while ((i = inputStream.read(bs)) != -1) {
				baos.write(bs, 0, i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}

	public static InputStream stringToInputStream(String string) {
		// getBytes() encodes with the platform default charset, matching the decoding in
		// inputStreamToString.
		InputStream in = new ByteArrayInputStream(string.getBytes());
		return in;
	}

	// Bitmap --> byte[]
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		try {
			output.flush();
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output.toByteArray();
	}

	public static void saveBitmap(Bitmap bitmap, File file) {
		byte[] body = IOUtils.bitmapToBytes(bitmap);
		IOUtils.byteOutput(body, file);

	}

	public static void byteOutput(byte[] body, File file) {
		try {
			// A null or empty body writes nothing and leaves any existing file untouched; a
			// non-empty body replaces the file's contents.
			if (body != null && body.length > 0) {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(body, 0, body.length);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void copyFile(File srcFile, File descFile) {
		try {
			if (descFile.exists()) {
				// An existing target is deleted before it is opened, so the copy always starts
				// from an empty file.
				descFile.delete();
			} else {
				descFile.createNewFile();
			}
			FileInputStream fis = new FileInputStream(srcFile);
			FileOutputStream fos = new FileOutputStream(descFile);

			byte[] bs = new byte[1024];

			int i = -1;

			// Exceptions are only logged, so a failure mid-copy leaves a partial target file.
			while ((i = fis.read(bs)) != -1) {
				fos.write(bs, 0, i);
			}
			fis.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// 获取网络图片文件
	public static byte[] getWebFile(String path) {
		byte[] photo = null;
		try {

			URL url = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Plain GET with 10-second connect and read timeouts; any failure, including an error
			// status that makes getInputStream throw, returns null.
			connection.setRequestMethod("GET");
			connection.setDoOutput(false);
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.connect();
			InputStream inputStream = connection.getInputStream();

			byte[] bs = inputStreamToByteArray(inputStream);
			photo = bs;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return photo;
	}

	// 获取网络图片文件
	public static File getWebFile(String path, File saveFile) {
		byte[] photo = getWebFile(path);
		byteOutput(photo, saveFile);
		// saveFile is returned even when the download failed and byteOutput wrote nothing, so
		// check the file's existence or length.
		return saveFile;

	}

	// 将字符串保存到文件
	public static void saveStringToFile(String string, File file) {
		try {
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			BufferedWriter bw = new BufferedWriter(writer);
			bw.write(string);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 从文件读入字符串
	public static String getStringForFile(File file) {

		String base64Str = "";

		try {
			InputStreamReader fis;
			fis = new InputStreamReader(new FileInputStream(file), "UTF-8");

			BufferedReader br = new BufferedReader(fis);

			String line = "";
			// readLine drops line terminators, so a multi-line file comes back joined into one
			// line; on a read error the lines read so far are returned.
			while ((line = br.readLine()) != null) {
				base64Str += line;
			}

			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (base64Str == null || base64Str.equals(""))
			base64Str = "";

		return base64Str;
	}

	// 保存图片到相册
	public static void addBitmapToAlbum(Context context, Bitmap bitmap) throws IOException {
		// The millisecond timestamp gives each save its own display name in DCIM/Camera. From
		// Android Q the location goes in RELATIVE_PATH; before that it goes as an absolute path in
		// DATA.
		String imageName = System.currentTimeMillis() + ".jpg";
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera/");
		} else {
			values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + Environment.DIRECTORY_DCIM + "/Camera/" + imageName);
		}

		ContentResolver cr = context.getContentResolver();
		Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// When insert returns null, nothing is written and no error is raised.
		if (uri != null) {
			OutputStream fos = cr.openOutputStream(uri);
			bitmap.compress(format, 100, fos);
			fos.close();
		}
	}
}
