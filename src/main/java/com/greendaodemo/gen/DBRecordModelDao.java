/*
 * Maps DBRecordModel entities to rows of the DBRECORD_MODEL table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * prepared insert or update statement, and readKey and the readEntity methods build or refill
 * entities from cursor columns starting at a given offset. The column order is id then path
 * everywhere: Properties ordinals 0 and 1, the CREATE statement, the 1-based statement indexes 1
 * and 2, and cursor offsets +0 and +1. Changing the order in one place means changing it in all of
 * them.
 */
package com.greendaodemo.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import predictor.namer.ui.expand.heart.model.DBRecordModel;

/**
 * DAO for table "DBRECORD_MODEL" (heart-test recordings), in the form greenDAO generates.
 */
public class DBRecordModelDao extends AbstractDao<DBRecordModel, Long> {

    public static final String TABLENAME = "DBRECORD_MODEL";

    /**
     * Properties of entity DBRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match cursor column offset + 0 and statement index 1; the true flag marks
         * it as the primary key _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
    }

    public DBRecordModelDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets an insert with an unbound id get a fresh row id, which
        // updateKeyAfterInsert then writes back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DBRECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT);"); // 1: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBRECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBRecordModel entity) {
        // A null field is left unbound rather than bound, so clearing first makes it NULL instead
        // of keeping a value from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBRecordModel entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // keep the two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL _id reads as null rather than whatever getLong gives
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBRecordModel readEntity(Cursor cursor, int offset) {
        DBRecordModel entity = new DBRecordModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBRecordModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBRecordModel entity, long rowId) {
        // The new row id becomes the entity's key, so later updates and deletes address the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBRecordModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBRecordModel entity) {
        // An entity without an id counts as not yet stored; unlike getKey, this does not accept a
        // null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
