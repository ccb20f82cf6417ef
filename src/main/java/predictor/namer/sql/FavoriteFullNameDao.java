/*
 * Wraps a SQLiteOpenHelper over one table. Adding deletes any row with the same fullName and
 * inserts a fresh one, removing deletes by fullName, and the list query reads the rows back into
 * models ordered by id. Dates are stored as epoch milliseconds and booleans as 1 or 0.
 */
package predictor.namer.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import predictor.namer.bean.DBFavoriteModel;

/**
 * The favourite full names, kept in the app's own database in the order they were added (one row a
 * name: adding a name again replaces its row).
 */
public class FavoriteFullNameDao {
    private static final String TABLE = "FavoriteFullName";
    private final SQLiteOpenHelper helper;

    public FavoriteFullNameDao(Context context) {
        // The application context keeps the helper from holding an activity. With version 1 and an
        // empty onUpgrade, the schema is created once and never migrated.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "favorite_full_name.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is AUTOINCREMENT, so ids only grow and ordering by id gives insertion order.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, fullName TEXT, isSince INTEGER,"
                        + " solar INTEGER, lunar INTEGER, gender INTEGER, dateText TEXT, fraction INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void addFavoriteFullName(DBFavoriteModel model) {
        // Deleting first keeps one row per name and gives a re-added name a new, higher id, which
        // moves it to the end of the list.
        removeFavoriteFullName(model);
        ContentValues values = new ContentValues();
        values.put("fullName", model.getFullName());
        values.put("isSince", model.isSince() ? 1 : 0);
        // A null date is stored as NULL, which the reader maps back to null; any other date is
        // stored as its getTime() milliseconds.
        values.put("solar", model.getSolar() == null ? null : model.getSolar().getTime());
        values.put("lunar", model.getLunar() == null ? null : model.getLunar().getTime());
        values.put("gender", model.getGender());
        values.put("dateText", model.getDateText());
        values.put("fraction", model.fraction);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void removeFavoriteFullName(DBFavoriteModel model) {
        // Matches fullName exactly through a bound argument; a name with no row deletes nothing.
        helper.getWritableDatabase().delete(TABLE, "fullName=?", new String[]{model.getFullName()});
    }

    public List<DBFavoriteModel> getFavoriteFullNameList() {
        List<DBFavoriteModel> list = new ArrayList<>();
        // No selection, so every row is read, sorted ascending by id.
        Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            DBFavoriteModel model = new DBFavoriteModel(c.getString(c.getColumnIndex("fullName")),
                    c.getInt(c.getColumnIndex("isSince")) == 1);
            int solar = c.getColumnIndex("solar");
            int lunar = c.getColumnIndex("lunar");
            // isNull is checked first because getLong would read a NULL as 0, which is the epoch.
            model.setSolar(c.isNull(solar) ? null : new Date(c.getLong(solar)));
            model.setLunar(c.isNull(lunar) ? null : new Date(c.getLong(lunar)));
            model.setGender(c.getInt(c.getColumnIndex("gender")));
            model.setDateText(c.getString(c.getColumnIndex("dateText")));
            model.fraction = c.getInt(c.getColumnIndex("fraction"));
            list.add(model);
        }
        // The cursor is closed only after every row has been copied into a model.
        c.close();
        return list;
    }
}
