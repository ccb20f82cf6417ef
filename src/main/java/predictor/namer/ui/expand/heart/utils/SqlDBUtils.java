/*
 * A shared instance opens heart_record.db once, creating the recordings table only when the file
 * is new, and caches the DAO. query and delete take that DAO as an argument, so callers get it
 * from createDB first. Version 1 has no upgrade steps.
 */
package predictor.namer.ui.expand.heart.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.greendaodemo.gen.DBRecordModelDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import predictor.namer.ui.expand.heart.model.DBRecordModel;

/**
 * The database of saved heart-test recordings (heart_record.db), through greenDAO.
 */
public class SqlDBUtils {
    private static SqlDBUtils utils;
    private DBRecordModelDao dao;

    public static synchronized SqlDBUtils getInstance() {
        if (utils == null) {
            utils = new SqlDBUtils();
        }
        return utils;
    }

    /** The DAO of the recordings table, made on first use. */
    public synchronized DBRecordModelDao createDB(Context context) {
        // Only the first call builds the helper and the DAO; later calls return the same DAO
        // whatever context they pass.
        if (dao == null) {
            // The application context is used so the cached helper doesn't keep an activity alive.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "heart_record.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The false means the table is created without IF NOT EXISTS; onCreate runs
                    // only for a newly made database file.
                    DBRecordModelDao.createTable(new StandardDatabase(db), false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            dao = new DBRecordModelDao(new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), DBRecordModelDao.class));
        }
        return dao;
    }

    /** Every saved recording, oldest first. */
    public List<DBRecordModel> query(DBRecordModelDao dao) {
        return dao.queryBuilder().orderAsc(DBRecordModelDao.Properties.Id).list();
    }

    public void delete(DBRecordModelDao dao, String path) {
        // One statement removes every row whose path equals this one exactly, duplicates included.
        // Objects already loaded stay in the DAO's identity scope, and the file on disk is not
        // touched.
        dao.queryBuilder().where(DBRecordModelDao.Properties.Path.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
