/*
 * Stores XtEntry objects in the XT_ENTRY table for greenDAO's AbstractDao, which calls these
 * methods whenever it inserts, updates, loads or queries. Properties ordinals define the column
 * order used by createTable, by both bindValues overloads (slot = ordinal + 1) and by both
 * readEntity methods (column = offset + ordinal). value is a nullable String in a TEXT column,
 * while timeInMillis and type are primitives in NOT NULL columns. The database assigns _id on
 * insert, and updateKeyAfterInsert writes it back.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.XtEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "XT_ENTRY".
*/
public class XtEntryDao extends AbstractDao<XtEntry, Long> {

    public static final String TABLENAME = "XT_ENTRY";

    /**
     * Properties of entity XtEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(2, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        /**
         * Held as String and TEXT, so the database does no numeric handling of it.
         */
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        /**
         * A primitive int; an unset type is stored as 0.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }

    public XtEntryDao(DaoConfig config) {
        super(config);
    }
    
    public XtEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the ordinals; TYPE is fifth, so it is read at offset + 4.
        db.execSQL("CREATE TABLE " + constraint + "\"XT_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeInMillis
                "\"VALUE\" TEXT," + // 3: value
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XT_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 5; the SQLiteStatement overload below must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, XtEntry entity) {
        // Clearing first keeps a previous entity's value from leaking into slot 4 when value is
        // null.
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

        // Null value leaves slot 4 unbound and stores NULL; an empty string is bound as text.
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        // Always bound, since type is an int.
        stmt.bindLong(5, entity.getType());
    }

    /**
     * Same bindings as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XtEntry entity) {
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

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        stmt.bindLong(5, entity.getType());
    }

    /**
     * Returns the key at offset, or null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public XtEntry readEntity(Cursor cursor, int offset) {
        // Arguments follow the XtEntry constructor order; only _id, macAddress and value are
        // null-checked.
        XtEntry entity = new XtEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // timeInMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    /**
     * Overwrites all five fields of an existing instance from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, XtEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeInMillis(cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    /**
     * Copies the assigned rowId into _id so the object can later be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(XtEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity or one never inserted.
     */
    @Override
    public Long getKey(XtEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity.
     */
    @Override
    public boolean hasKey(XtEntry entity) {
        return entity.get_id() != null;
    }

    /**
     * True lets AbstractDao set keys on and refill existing XtEntry objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
