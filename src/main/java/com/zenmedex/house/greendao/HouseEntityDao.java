package com.zenmedex.house.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenmedex.house.db.entity.HouseEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOUSE_ENTITY".
*/
public class HouseEntityDao extends AbstractDao<HouseEntity, String> {

    public static final String TABLENAME = "HOUSE_ENTITY";

    /**
     * Properties of entity HouseEntity, referencing its column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal plus one is the bind index used below, and
         * the ordinal is the cursor offset, e.g. data is ordinal 1, bind index 2, offset+1.
         */
        public final static Property uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property data = new Property(1, String.class, "data", false, "DATA");
    }


    public HouseEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix guards the index as well, so a call with true creates neither the table
        // nor the index twice.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE_ENTITY\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"DATA\" TEXT);"); // 1: data
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HOUSE_ENTITY_UUID ON \"HOUSE_ENTITY\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE_ENTITY\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HouseEntity entity) {
        // Bindings are cleared first so a null field stays unbound, which SQLite treats as NULL.
        // Otherwise a value left from the previously bound entity would be used.
        stmt.clearBindings();
 
        // A null UUID leaves parameter 1 as NULL, which the NOT NULL primary key rejects on
        // insert.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HouseEntity entity) {
        // Cleared first for the same reason as the SQLiteStatement variant, so a null field is
        // stored as NULL.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
    }

    /** Reads the key at the given cursor offset. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The UUID is at offset+0. A SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads the entity at the given cursor offset. */
    @Override
    public HouseEntity readEntity(Cursor cursor, int offset) {
        // The argument order uuid, data must follow the column order in createTable.
        HouseEntity entity = new HouseEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HouseEntity entity, int offset) {
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** Returns the key after an insert; the key is not derived from the row id. */
    @Override
    protected final String updateKeyAfterInsert(HouseEntity entity, long rowId) {
        return entity.getUuid();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override    
    public String getKey(HouseEntity entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HouseEntity entity) {
        return entity.getUuid() != null;
    }

    /** Entities of this DAO are updateable. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
