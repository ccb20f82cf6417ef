/*
 * Saves collected face results in the face_collect table of face_db.db through FaceOpenHelper.
 * Each row holds an id, an integer type and a JSON string. Every method asks the helper for the
 * writable database, and the first such call creates the table.
 */
package predictor.namer.ui.expand.facemeasure.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FaceDao {
	private Context context;
	private FaceOpenHelper faceOpenHelper;
	public FaceDao(Context context){
		this.context = context;
		//创建数据库，第二个参数是数据库的名字，第三个参数是数据库的版本号
		faceOpenHelper = new FaceOpenHelper(context, "face_db.db", 7);
	}
	public void addFace(faceDbBean face){
		SQLiteDatabase db = faceOpenHelper.getWritableDatabase();
		// The caller supplies _id, so reusing an id violates the primary key and execSQL throws an
		// SQLException.
		db.execSQL("insert into face_collect(_id,type,json) values(?,?,?)", new Object[]{face.getId(),face.getType(),face.getJson()});
	}
	public void deleteFace(faceDbBean face){
		SQLiteDatabase db = faceOpenHelper.getWritableDatabase();
		db.execSQL("delete from face_collect where _id=?", new Object[]{face.getId()});
	}
	public void updateFace(faceDbBean face){
		SQLiteDatabase db = faceOpenHelper.getWritableDatabase();
		// Changes nothing if no row has that id.
		db.execSQL("update face_collect set type=?,json=? where _id=?", new Object[]{face.getType(),face.getJson(),face.getId()});
	}
	public List<faceDbBean> getAllFaces(){
		List<faceDbBean> list = new ArrayList<faceDbBean>();
		SQLiteDatabase db = faceOpenHelper.getWritableDatabase();
		// The query has no ORDER BY, so rows come back in no guaranteed order; columns are read by
		// name, not position.
		Cursor cursor = db.rawQuery("select * from face_collect", null);
		while (cursor.moveToNext()) {
			String json = cursor.getString(cursor.getColumnIndex("json"));
			int type = cursor.getInt(cursor.getColumnIndex("type"));
			// The integer _id column is read back as a string to match faceDbBean's constructor.
			String Id = cursor.getString(cursor.getColumnIndex("_id"));
			faceDbBean faceFav = new faceDbBean(Id, type, json);
			list.add(faceFav);
		}
		cursor.close();
		return list;
	}
}
