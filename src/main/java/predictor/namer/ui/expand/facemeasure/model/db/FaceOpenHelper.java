/*
 * An SQLiteOpenHelper that creates the face_collect table the first time the database file is
 * opened.
 */
package predictor.namer.ui.expand.facemeasure.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FaceOpenHelper extends SQLiteOpenHelper {

	//创建面相收藏表
	String create_TABLE_sql_face = "create table face_collect(_id INTEGER PRIMARY KEY AUTOINCREMENT,type integer,json TEXT)";
	//清空person表的数据
	String delete_Sql = "delete from person";
	Context context;
	String dataBase_name;
	
	public FaceOpenHelper(Context context, String dataBase_name,
			int dataBase_version) {
		super(context, dataBase_name, null, dataBase_version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(create_TABLE_sql_face);
	}

	/**
	 * Does nothing, so after a version increase an existing table keeps its old schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
