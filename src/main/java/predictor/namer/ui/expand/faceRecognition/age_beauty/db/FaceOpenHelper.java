/*
 * Creates the face_collect table when the database file is first made: an autoincrementing integer
 * _id, an integer type and a TEXT json column. FaceDao opens the database only through this
 * helper, passing the file name and version.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FaceOpenHelper extends SQLiteOpenHelper {
    String create_TABLE_sql_face="create table face_collect(_id INTEGER PRIMARY KEY AUTOINCREMENT,type integer,json TEXT)";

    String delete_Sql="delete from person";
    Context context;
    String dataBase_name;
    public FaceOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create_TABLE_sql_face);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
