/*
 * Maps AlbumFileER link rows to the ALBUM_FILE_ER table for greenDAO, keeping the order id,
 * albumId, fileId in Properties, createTable, the 1-based binds and the cursor offsets. Each row
 * pairs one album id with one file id. Several rows with the same albumId put several files in one
 * album. Inserts bind only non-null fields, so a null id lets SQLite choose the key, and
 * updateKeyAfterInsert writes that key back into the link.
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
 * DAO for table "ALBUM_FILE_ER". ALBUM_ID and FILE_ID are plain columns with no foreign key
 * constraint.
 */
public class AlbumFileERDao extends AbstractDao<AlbumFileER, Long> {

    public static final String TABLENAME = "ALBUM_FILE_ER";

    /**
     * Properties of entity AlbumFileER. Used for QueryBuilder and for column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ALBUM_ID holds an Album's _id; a null albumId is written and read back as NULL, not as a
         * number.
         */
        public final static Property AlbumId = new Property(1, Long.class, "albumId", false, "ALBUM_ID");
        /**
         * FILE_ID holds a GuideFile's _id, with the same null handling as ALBUM_ID.
         */
        public final static Property FileId = new Property(2, Long.class, "fileId", false, "FILE_ID");
    }


    public AlbumFileERDao(DaoConfig config) {
        super(config);
    }

    public AlbumFileERDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_FILE_ER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALBUM_ID\" INTEGER," + // 1: albumId
                "\"FILE_ID\" INTEGER);"); // 2: fileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_FILE_ER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumFileER entity) {
        // Bindings from the last use of this reused statement are cleared, so any field skipped
        // below is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A link missing its album or file id keeps that column NULL rather than failing.
        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(2, albumId);
        }

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(3, fileId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumFileER entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(2, albumId);
        }

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(3, fileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's three columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlbumFileER readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL columns come back as null Long values,
        // not numbers.
        AlbumFileER entity = new AlbumFileER( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // fileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumFileER entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlbumFileER entity, long rowId) {
        // Copies the new row id into the link so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlbumFileER entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumFileER entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update() rewrite an existing link, for example to move a file to another
        // album.
        return true;
    }

}
