/*
 * Maps BfEntry objects to rows of the BF_ENTRY table and back, using hooks that greenDAO's
 * AbstractDao calls during inserts, loads and updates. Four places share one column layout and
 * must agree: the Properties ordinals, the CREATE TABLE column order, the bind indices in both
 * bindValues overloads (ordinal plus one) and the cursor positions in readEntity (offset plus
 * ordinal). The key is a nullable Long. When it is absent, SQLite assigns the id on insert and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.BfEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "BF_ENTRY".
*/
public class BfEntryDao extends AbstractDao<BfEntry, Long> {

    public static final String TABLENAME = "BF_ENTRY";

    /**
     * Properties of entity BfEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, a primary-key flag and the
         * column name; the ordinal is the column position that readEntity and bindValues use.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(3, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(4, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property Tc = new Property(5, float.class, "tc", false, "TC");
        public final static Property Tg = new Property(6, float.class, "tg", false, "TG");
        public final static Property Hdl_c = new Property(7, float.class, "hdl_c", false, "HDL_C");
        /**
         * Ldl_c is typed double while Tc, Tg and Hdl_c are float, yet all four map to REAL
         * columns, so readEntity reads this one with getDouble and the others with getFloat.
         */
        public final static Property Ldl_c = new Property(8, double.class, "ldl_c", false, "LDL_C");
    }

    public BfEntryDao(DaoConfig config) {
        super(config);
    }
    
    public BfEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // creating over an existing table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BF_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC_ADDRESS\" TEXT," + // 2: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 3: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 4: measureTime
                "\"TC\" REAL NOT NULL ," + // 5: tc
                "\"TG\" REAL NOT NULL ," + // 6: tg
                "\"HDL_C\" REAL NOT NULL ," + // 7: hdl_c
                "\"LDL_C\" REAL NOT NULL );"); // 8: ldl_c
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BF_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BfEntry entity) {
        // Statements are reused, so clearing first makes a skipped nullable field end up NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        // A null _id leaves parameter 1 NULL, so the AUTOINCREMENT column gets a new id from
        // SQLite.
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

        // Primitive fields back NOT NULL columns and are bound with no check; only the
        // object-typed fields are tested for null.
        stmt.bindLong(4, entity.getTimeInMillis());

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(5, measureTime);
        }

        // The float getter widens to double for bindDouble, and getFloat narrows it back, so 5.2f
        // stored here loads as 5.2f again.
        stmt.bindDouble(6, entity.getTc());

        stmt.bindDouble(7, entity.getTg());

        stmt.bindDouble(8, entity.getHdl_c());

        stmt.bindDouble(9, entity.getLdl_c());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BfEntry entity) {
        // Same bindings as the overload above, for a raw Android statement; any column change must
        // be made in both.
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

        stmt.bindLong(4, entity.getTimeInMillis());

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(5, measureTime);
        }

        stmt.bindDouble(6, entity.getTc());

        stmt.bindDouble(7, entity.getTg());

        stmt.bindDouble(8, entity.getHdl_c());

        stmt.bindDouble(9, entity.getLdl_c());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base DAO can get a row's key without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BfEntry readEntity(Cursor cursor, int offset) {
        // Builds a new entity from a row whose first column sits at offset: at offset 0, TC is
        // cursor column 5, and at offset 3 it is column 8. The isNull checks turn a NULL key or
        // text column into Java null, and the NOT NULL numeric columns are read directly.
        BfEntry entity = new BfEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
            cursor.getLong(offset + 3), // timeInMillis
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // measureTime
            cursor.getFloat(offset + 5), // tc
            cursor.getFloat(offset + 6), // tg
            cursor.getFloat(offset + 7), // hdl_c
            cursor.getDouble(offset + 8) // ldl_c
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BfEntry entity, int offset) {
        // Overwrites every field of an existing instance, reading the same column positions as the
        // constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeInMillis(cursor.getLong(offset + 3));
        entity.setMeasureTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTc(cursor.getFloat(offset + 5));
        entity.setTg(cursor.getFloat(offset + 6));
        entity.setHdl_c(cursor.getFloat(offset + 7));
        entity.setLdl_c(cursor.getDouble(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BfEntry entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes the entity keyed, so later
        // updates and deletes can find its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BfEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BfEntry entity) {
        // A null key marks an entity that has not been inserted yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, which the base DAO needs in order to write keys and row
        // values into existing objects, as the methods above do.
        return true;
    }
    
}
