/*
 * Maps StepEntry objects to rows of the STEP_ENTRY SQLite table for greenDAO's AbstractDao, which
 * calls these hooks during inserts, updates, loads and queries. Each Properties ordinal is the
 * column's position in createTable, one less than its slot in bindValues, and the amount
 * readEntity adds to the cursor offset. createTable must run before any insert or query. On insert
 * the database assigns _id, and updateKeyAfterInsert copies it back onto the entity. Nullable
 * object fields use nullable columns, and primitive fields use NOT NULL columns.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.StepEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "STEP_ENTRY".
*/
public class StepEntryDao extends AbstractDao<StepEntry, Long> {

    public static final String TABLENAME = "STEP_ENTRY";

    /**
     * Properties of entity StepEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key property; the Long type lets an
         * unsaved entity carry null here.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(2, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(3, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property Step = new Property(4, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(5, int.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(6, int.class, "cal", false, "CAL");
    }

    public StepEntryDao(DaoConfig config) {
        super(config);
    }
    
    public StepEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS, so running it again on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new _id a value larger than any used before, even
        // after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 3: measureTime
                "\"STEP\" INTEGER NOT NULL ," + // 4: step
                "\"DISTANCE\" INTEGER NOT NULL ," + // 5: distance
                "\"CAL\" INTEGER NOT NULL );"); // 6: cal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; the SQLiteStatement
     * overload below must bind the same slots in the same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntry entity) {
        // Statements are reused between entities, so old bindings are cleared first; any slot
        // skipped below then reaches the database as NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves slot 1 unbound, so SQLite assigns the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        // Primitive fields are bound unconditionally; a count of 0 is stored as 0, never as NULL.
        stmt.bindLong(3, entity.getTimeInMillis());

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(4, measureTime);
        }

        stmt.bindLong(5, entity.getStep());

        stmt.bindLong(6, entity.getDistance());

        stmt.bindLong(7, entity.getCal());
    }

    /**
     * Binds slot for slot like the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntry entity) {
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

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(4, measureTime);
        }

        stmt.bindLong(5, entity.getStep());

        stmt.bindLong(6, entity.getDistance());

        stmt.bindLong(7, entity.getCal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor index of this entity's first column, which lets joined rows hold
     * several entities; with offset 3, _id is column 3 and cal is column 9.
     */
    @Override
    public StepEntry readEntity(Cursor cursor, int offset) {
        // Arguments follow the StepEntry constructor order; NOT NULL columns are read without a
        // null check.
        StepEntry entity = new StepEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // timeInMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // measureTime
            cursor.getInt(offset + 4), // step
            cursor.getInt(offset + 5), // distance
            cursor.getInt(offset + 6) // cal
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, StepEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeInMillis(cursor.getLong(offset + 2));
        entity.setMeasureTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getInt(offset + 5));
        entity.setCal(cursor.getInt(offset + 6));
     }
    
    /**
     * rowId is the key SQLite assigned; storing it makes hasKey true for later updates and deletes
     * of this object.
     */
    @Override
    protected final Long updateKeyAfterInsert(StepEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(StepEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the argument must be non-null.
     */
    @Override
    public boolean hasKey(StepEntry entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells AbstractDao that fields can be set after construction, which
     * updateKeyAfterInsert and the in-place readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
