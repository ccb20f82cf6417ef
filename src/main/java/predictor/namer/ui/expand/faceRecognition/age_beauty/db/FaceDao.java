/*
 * Stores and reads face records in the face_collect table of the SQLite file face_db.db, opened at
 * version 7 through FaceOpenHelper. Each write method takes the database from the helper and runs
 * one SQL statement with bound parameters, so values are never spliced into the SQL text.
 * getAllFaces turns every row into a new faceDbBean.
 */
package predictor.namer.ui.expand.faceRecognition.age_beauty.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FaceDao {
    Context context;
    FaceOpenHelper faceOpenHelper;
    public FaceDao(Context context) {
        this.context=context;
        // Raising this version number makes SQLiteOpenHelper call FaceOpenHelper.onUpgrade on
        // devices that already have the file, and onCreate is not run again there.
        faceOpenHelper=new FaceOpenHelper(context,"face_db.db",7);
    }

    /**
     * 添加
     * @param personBean
     */
    public void addFace(faceDbBean personBean){
        SQLiteDatabase writableDatabase=faceOpenHelper.getWritableDatabase();
        String sql="insert into face_collect(_id,type,json) values(?,?,?)";
        // Because _id is an INTEGER PRIMARY KEY, inserting an id that is already stored violates
        // the key and execSQL throws an SQLException.
        writableDatabase.execSQL(sql,new Object[]{personBean.getId(),personBean.getType(),personBean.getJson()});
    }

    public void deleteFace(faceDbBean personBean){
        SQLiteDatabase writableDatabase=faceOpenHelper.getWritableDatabase();
        String sql="delete from face_collect where _id=?";
        // A missing _id matches no row and deletes nothing, without any error.
        writableDatabase.execSQL(sql,new Object[]{personBean.getId()});
    }
    /**
     * 更新
     */
    public void updateFace(faceDbBean faceDbBean){
        SQLiteDatabase writableDatabase=faceOpenHelper.getWritableDatabase();
        String sql="update face_collect set type=?,json=? where _id=?";
        // Only the row whose _id matches is changed, and a missing id leaves the table untouched.
        writableDatabase.execSQL(sql,new Object[]{faceDbBean.getType(),faceDbBean.getJson(),faceDbBean.getId()});
    }
    /**
     * 查询
     */
    public List<faceDbBean> getAllFaces(){
        List<faceDbBean> faceDbBeans=new ArrayList<>();
        SQLiteDatabase writableDatabase=faceOpenHelper.getWritableDatabase();
        Cursor cursor = writableDatabase.rawQuery("select * from face_collect", null);
        while (cursor.moveToNext()){
            // Columns are looked up by name, so the order that select * returns them in does not
            // matter.
            String json = cursor.getString(cursor.getColumnIndex("json"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            // The INTEGER key is read back as a String, so callers get an id like "5" rather than
            // 5.
            String _id = cursor.getString(cursor.getColumnIndex("_id"));
            faceDbBean faceDbBean=new faceDbBean(_id,type,json);
            faceDbBeans.add(faceDbBean);
        }
        cursor.close();
        return faceDbBeans;
    }
}
