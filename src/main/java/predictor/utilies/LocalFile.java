/*
 * Reads a whole file into memory or writes a byte array as a whole file, reporting failure as null
 * or false instead of throwing.
 */
package predictor.utilies;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes.
 */
public class LocalFile {
	/** The file's bytes, or null when it cannot be read. */
	public static byte[] ReadFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// Reads 8 KB at a time until read returns -1; the whole file ends up in one array.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/** Writes the file, making its folder first; false when it cannot be written. */
	public static boolean WriteFile(String path, byte[] data) {
		try {
			File file = new File(path);
			// A bare file name has no parent, so the check avoids a null dereference; if mkdirs
			// fails, the open below throws and false is returned.
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			// An existing file is truncated and replaced.
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
