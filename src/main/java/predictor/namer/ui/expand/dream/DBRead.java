/*
 * Reads dream entries from the Dream table of the app's SQLite database. Each method opens the
 * database through Utilities, runs one query, closes the cursor and then the database, and returns
 * DreamDetail objects or a string, so no connection is kept between calls.
 */
package predictor.namer.ui.expand.dream;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import predictor.utilies.Utilities;

public class DBRead {
	private Context myContext;
	public DBRead(Context myContext){
		this.myContext=myContext;
	}
	/**
	 * Returns one entry for each row whose kind equals the argument, with tag and keyword both
	 * taken from the tag column; no match gives an empty list.
	 */
	public List<DreamDetail> getCurDreamList(String kind){
		SQLiteDatabase  db = Utilities.openDatabase(Utilities.GetDBFullName(myContext), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		List<DreamDetail> list = new ArrayList<DreamDetail>();
		Cursor c = null;
		c = db.query("Dream", null, "kind=?", new String[] { kind }, null, null, null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				DreamDetail dreamDetail = new DreamDetail();
				dreamDetail.tag = c.getString(c.getColumnIndex("tag"));
				dreamDetail.keyword = c.getString(c.getColumnIndex("tag"));
				list.add(dreamDetail);
				c.moveToNext();
			}
		}
		if (db != null)
		{
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(myContext));
		}
		return list;
	}
	/**
	 * Exact tag match, and only the first row is read; null comes back when none matches. The tag
	 * field is left unset while keyword carries the tag.
	 */
	public DreamDetail getDreamByTag(String tag){
		SQLiteDatabase  db = Utilities.openDatabase(Utilities.GetDBFullName(myContext), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		DreamDetail dreamDetail = null;
		Cursor c = null;
		c = db.query("Dream", null, "tag=?", new String[] { tag }, null, null, null);
		if (c.moveToFirst()) {
			dreamDetail = new DreamDetail();
			dreamDetail.keyword = c.getString(c.getColumnIndex("tag"));
			dreamDetail.baihua = c.getString(c.getColumnIndex("baihua"));
			dreamDetail.yuanban=c.getString(c.getColumnIndex("yuanban"));
			dreamDetail.zhouyi=c.getString(c.getColumnIndex("zhouyi"));
			dreamDetail.gushi=c.getString(c.getColumnIndex("gushi"));
			dreamDetail.xinli=c.getString(c.getColumnIndex("xinli"));
			dreamDetail.anli=c.getString(c.getColumnIndex("anli"));
			String xiangguan=c.getString(c.getColumnIndex("xiangguan"));
			// Related entries are stored as one string joined by '#', e.g. "a#b" becomes {"a",
			// "b"}; a null column leaves xiangguan null.
			if(xiangguan!=null)
				dreamDetail.xiangguan=xiangguan.split("#");		
		}
		if (db != null)
		{
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(myContext));
		}
		return dreamDetail;
	}
	public String getExplain(String str){
		SQLiteDatabase  db = Utilities.openDatabase(Utilities.GetDBFullName(myContext), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor c = null;
		String result=null;
		// str is wrapped in % for LIKE, so it matches anywhere in the tag, a % or _ inside it acts
		// as a wildcard, and the first matching row wins.
		c = db.query("Dream",null, "tag like ?", new String[]{"%"+str+"%"}, null, null, null);
		if(c.moveToFirst()){
			result=c.getString(c.getColumnIndex("baihua"));
		}
		if(result!=null&&result.length()>0)
		result=result.replaceAll("#", "\n");
		if (db != null)
		{
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(myContext));
		}
		return result;
	}
	/**
	 * Reads only the tag column of every row. If opening the database throws, null is returned; if
	 * a later step throws, the entries gathered so far are returned.
	 */
	public List<DreamDetail> getAllDreamList(){
		SQLiteDatabase  db=null;
		List<DreamDetail> list =null;
		try{
		 db = Utilities.openDatabase(Utilities.GetDBFullName(myContext), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		
		list = new ArrayList<DreamDetail>();
		Cursor c = null;
		c = db.query("Dream", new String[]{"tag"}, null, null, null, null, null);
		if(c.moveToFirst()){
			while (!c.isAfterLast()) {
				DreamDetail dreamDetail = new DreamDetail();
				dreamDetail.tag = c.getString(c.getColumnIndex("tag"));
				dreamDetail.keyword = c.getString(c.getColumnIndex("tag"));
				list.add(dreamDetail);
				c.moveToNext();
			}
		}
		if (db != null)
		{
			c.close();
			Utilities.close(db, Utilities.GetDBFullName(myContext));
		}
		}catch(Exception e){
			if (db != null)
			{
				Utilities.close(db, Utilities.GetDBFullName(myContext));
			}
		}
		return list;
	}
}
