/*
 * Assembles the bundled SQLite database by concatenating raw resources into the app's database
 * path and wraps opening and closing it. It also offers two pure helpers: the sixty-year cycle
 * name of a year, and a score for how much of a key a text contains. CopyDB reads every part
 * twice, first to total their size and then to copy, so a database already current costs only a
 * read.
 */
package predictor.utilies;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled database (assembled from raw parts on first start) and small shared helpers.
 */
public class Utilities {
	private static final String DB_NAME = "one_name_super.db";

	/**
	 * The path Android uses for a database of this name; its folder may not exist yet, which
	 * CopyDB handles.
	 */
	public static String GetDBFullName(Context context) {
		return context.getDatabasePath(DB_NAME).getPath();
	}

	/**
	 * Joins the raw parts, in order, into the database file. An existing file of the same size is
	 * kept; the file is written to a temporary name first so a broken copy is never opened.
	 */
	public static synchronized void CopyDB(int[] resIds, Context context) {
		File db = new File(GetDBFullName(context));
		try {
			long size = 0;
			// The total comes from reading every part through, so any change in a part's size
			// triggers a new copy; a change that keeps the total size does not.
			for (int id : resIds) {
				InputStream in = context.getResources().openRawResource(id);
				size += skipAll(in);
				in.close();
			}
			if (db.exists() && db.length() == size)
				return;
			// The parent is never null here, since a database path is absolute.
			db.getParentFile().mkdirs();
			// A .tmp file left by an earlier failed run is truncated and rewritten.
			File tmp = new File(db.getPath() + ".tmp");
			OutputStream out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			for (int id : resIds) {
				InputStream in = context.getResources().openRawResource(id);
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				in.close();
			}
			out.close();
			// If the rename fails, the exception is only logged; any old database stays in place
			// and the .tmp file remains.
			if (!tmp.renameTo(db))
				throw new IllegalStateException("cannot write " + db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the stream at its end, which is why CopyDB opens each part again to copy it.
	 */
	private static long skipAll(InputStream in) throws java.io.IOException {
		long total = 0;
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			total += n;
		return total;
	}

	public static SQLiteDatabase openDatabase(String path, SQLiteDatabase.CursorFactory factory, int flags) {
		return SQLiteDatabase.openDatabase(path, factory, flags);
	}

	/**
	 * Ignores null and already closed databases, so a second call does nothing.
	 */
	public static void close(SQLiteDatabase db, String path) {
		if (db != null && db.isOpen())
			db.close();
	}

	/** The name of a year in the sixty-year cycle, for example 甲子 for 1984. */
	public static String GetChineseEra(int year) {
		// Year 4 maps to index 0 (甲子); adding 60 before the second modulo keeps earlier years in
		// range, e.g. 1984 gives 1980 % 60 = 0, 甲子, and year 1 gives (-3 % 60 + 60) % 60 = 57, 辛酉.
		return ConstantData.ChineseEra[((year - 4) % 60 + 60) % 60];
	}

	/**
	 * How much of key is found in text: 1 when text holds all of key, else the share of key's
	 * characters that text holds; 0 when none, or when either is empty.
	 */
	public static double Match(String key, String text) {
		if (key == null || text == null || key.length() == 0 || text.length() == 0)
			return 0;
		// Containment of the whole key wins outright, before any per-character counting.
		if (text.contains(key))
			return 1;
		int found = 0;
		for (int i = 0; i < key.length(); i++) {
			// Each position of key is counted, so a repeated character counts twice; e.g. key 思涵
			// against text 涵 finds 1 of 2, giving 0.5.
			if (text.indexOf(key.charAt(i)) >= 0)
				found++;
		}
		return (double) found / key.length();
	}
}
