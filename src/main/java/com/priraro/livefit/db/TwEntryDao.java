/*
 * Stores TwEntry objects in the TW_ENTRY table through greenDAO's AbstractDao, which calls these
 * methods for inserts, updates, loads and queries. Each Properties ordinal is the column's
 * position in createTable, its bind slot minus one, and the offset readEntity adds. value is a
 * nullable Float held in a REAL column, so it is written as a double and read back as a float. The
 * database assigns _id on insert, and updateKeyAfterInsert copies it onto the entity.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.TwEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "TW_ENTRY".
*/
public class TwEntryDao extends AbstractDao<TwEntry, Long> {

    public static final String TABLENAME = "TW_ENTRY";

    /**
     * Properties of entity TwEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(2, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        /**
         * Float rather than float makes this the one nullable data column, unlike TimeInMillis.
         */
        public final static Property Value = new Property(3, Float.class, "value", false, "VALUE");
    }

    public TwEntryDao(DaoConfig config) {
        super(config);
    }
    
    public TwEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VALUE has no NOT NULL, matching the nullable Float; TIME_IN_MILLIS is NOT NULL for the
        // primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"TW_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeInMillis
                "\"VALUE\" REAL);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TW_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 4; the SQLiteStatement overload below must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TwEntry entity) {
        // Clearing first means a null value leaves slot 4 as NULL rather than the previous
        // entity's number.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        stmt.bindLong(3, entity.getTimeInMillis());

        // The Float unboxes and widens to double for bindDouble; 1.1f is stored as the double
        // nearest that float, not as exactly 1.1.
        Float value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TwEntry entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        stmt.bindLong(3, entity.getTimeInMillis());

        Float value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(4, value);
        }
    }

    /**
     * Returns the key column at offset, or null if it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TwEntry readEntity(Cursor cursor, int offset) {
        // getFloat narrows the stored REAL back to float, so a value written from a Float returns
        // as the same float.
        TwEntry entity = new TwEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // timeInMillis
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3) // value
        );
        return entity;
    }
     
    /**
     * Refreshes all four fields of an existing instance from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, TwEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeInMillis(cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
     }
    
    /**
     * Copies the assigned rowId into _id so later updates target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(TwEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity or for one never inserted.
     */
    @Override
    public Long getKey(TwEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(TwEntry entity) {
        return entity.get_id() != null;
    }

    /**
     * True lets AbstractDao set keys on and refill existing TwEntry instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
