/*
 * Persists UaEntry objects in the UA_ENTRY table for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, updates, loads or queries. The Properties ordinals fix the column order
 * shared by createTable, both bindValues overloads (slot = ordinal + 1) and both readEntity
 * methods (column = offset + ordinal). Unlike most tables here, timeInMillis is a nullable Long in
 * a column without NOT NULL, so it is null-checked when bound and when read. uricAcid is the only
 * primitive field, and its column alone is declared NOT NULL.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.UaEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "UA_ENTRY".
*/
public class UaEntryDao extends AbstractDao<UaEntry, Long> {

    public static final String TABLENAME = "UA_ENTRY";

    /**
     * Properties of entity UaEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * Long.class instead of long.class is what makes this column nullable; changing it means
         * changing createTable, both bindValues overloads and both readEntity methods.
         */
        public final static Property TimeInMillis = new Property(3, Long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(4, String.class, "measureTime", false, "MEASURE_TIME");
        /**
         * The one primitive property, so an unset value is stored as 0 rather than NULL.
         */
        public final static Property UricAcid = new Property(5, int.class, "uricAcid", false, "URIC_ACID");
    }

    public UaEntryDao(DaoConfig config) {
        super(config);
    }
    
    public UaEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order; URIC_ACID is sixth, so readEntity reads it at offset +
        // 5.
        db.execSQL("CREATE TABLE " + constraint + "\"UA_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC_ADDRESS\" TEXT," + // 2: macAddress
                "\"TIME_IN_MILLIS\" INTEGER," + // 3: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 4: measureTime
                "\"URIC_ACID\" INTEGER NOT NULL );"); // 5: uricAcid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UA_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 6 in Properties order; the SQLiteStatement overload below must match it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UaEntry entity) {
        // Clears leftovers from the previous entity so unbound slots become NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }

        // A null time is left unbound and stored as NULL; passing it straight to bindLong would
        // unbox it and throw.
        Long timeInMillis = entity.getTimeInMillis();
        if (timeInMillis != null) {
            stmt.bindLong(4, timeInMillis);
        }

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(5, measureTime);
        }

        // Always bound because the field is an int.
        stmt.bindLong(6, entity.getUricAcid());
    }

    /**
     * Same slots and null checks as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UaEntry entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }

        Long timeInMillis = entity.getTimeInMillis();
        if (timeInMillis != null) {
            stmt.bindLong(4, timeInMillis);
        }

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(5, measureTime);
        }

        stmt.bindLong(6, entity.getUricAcid());
    }

    /**
     * Reads the key at offset, or null if that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UaEntry readEntity(Cursor cursor, int offset) {
        // Arguments follow the UaEntry constructor order; swapping the two leading String columns
        // would still compile but would fill the wrong fields.
        UaEntry entity = new UaEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeInMillis
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // measureTime
            cursor.getInt(offset + 5) // uricAcid
        );
        return entity;
    }
     
    /**
     * Refills an existing instance; with offset 0, timeInMillis comes from column 3 and stays null
     * when that column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UaEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeInMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMeasureTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUricAcid(cursor.getInt(offset + 5));
     }
    
    /**
     * Writes the assigned rowId into _id so hasKey turns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(UaEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or an unsaved one.
     */
    @Override
    public Long getKey(UaEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so null is not accepted here.
     */
    @Override
    public boolean hasKey(UaEntry entity) {
        return entity.get_id() != null;
    }

    /**
     * True allows AbstractDao to set fields on existing UaEntry instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
