/*
 * Maps GuideFile rows to the GUIDE_FILE table for greenDAO, keeping the order id, path, date in
 * Properties, createTable, the 1-based binds and the cursor offsets. The date is written as
 * Date.getTime() milliseconds into an INTEGER column and read back with new Date(long). It
 * therefore round-trips to the millisecond, and a null date stays null. A null id on insert lets
 * SQLite choose the key, which updateKeyAfterInsert writes back.
 */
package com.valvatec.targetir.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GUIDE_FILE". DATE is stored as INTEGER epoch millis, so ordering by it is
 * chronological.
 */
public class GuideFileDao extends AbstractDao<GuideFile, Long> {

    public static final String TABLENAME = "GUIDE_FILE";

    /**
     * Properties of entity GuideFile. Used for QueryBuilder and for column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * A Date property on an INTEGER column; bindValues and readEntity convert between the two.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
    }


    public GuideFileDao(DaoConfig config) {
        super(config);
    }

    public GuideFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUIDE_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"DATE\" INTEGER);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUIDE_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideFile entity) {
        // The statement is reused, so old values are cleared first; a null path or date is then
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Example: a Date 1.5 s after the epoch is stored as 1500.
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuideFile readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL date becomes null rather than a Date
        // at time 0.
        GuideFile entity = new GuideFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuideFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refills an existing object in place, converting the stored millis back into a Date.
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuideFile entity, long rowId) {
        // Copies the new row id into the entity so album links can refer to it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuideFile entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update() rewrite an existing row, such as a changed path or date.
        return true;
    }

}
