/*
 * Maps DBEntry objects to rows of the DBENTRY table, using hooks that greenDAO's AbstractDao calls
 * during inserts, loads and updates. A row holds nullable macAddress and measureTime text, a long
 * timeInMillis and five int readings, and every numeric column is NOT NULL. The Properties
 * ordinals, CREATE TABLE column order, bind indices (ordinal plus one) and cursor positions
 * (offset plus ordinal) form one shared layout that every method relies on. A null Long key is
 * filled by SQLite on insert and written back by updateKeyAfterInsert.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.DBEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "DBENTRY".
*/
public class DBEntryDao extends AbstractDao<DBEntry, Long> {

    /**
     * Unlike the other entry tables here, this table name has no underscore, so hand-written SQL
     * must use DBENTRY.
     */
    public static final String TABLENAME = "DBENTRY";

    /**
     * Properties of entity DBEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * timeInMillis is a long and measureTime is separate text; this DAO stores both as given
         * and does not derive one from the other.
         */
        public final static Property TimeInMillis = new Property(2, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(3, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property HeartRate = new Property(4, int.class, "heartRate", false, "HEART_RATE");
        public final static Property HeartRateType = new Property(5, int.class, "heartRateType", false, "HEART_RATE_TYPE");
        public final static Property Systolic = new Property(6, int.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(7, int.class, "diastolic", false, "DIASTOLIC");
        public final static Property BloodOxygen = new Property(8, int.class, "bloodOxygen", false, "BLOOD_OXYGEN");
    }

    public DBEntryDao(DaoConfig config) {
        super(config);
    }
    
    public DBEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The numeric columns are NOT NULL, so every int and long field is always written; only
        // the two text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 3: measureTime
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 4: heartRate
                "\"HEART_RATE_TYPE\" INTEGER NOT NULL ," + // 5: heartRateType
                "\"SYSTOLIC\" INTEGER NOT NULL ," + // 6: systolic
                "\"DIASTOLIC\" INTEGER NOT NULL ," + // 7: diastolic
                "\"BLOOD_OXYGEN\" INTEGER NOT NULL );"); // 8: bloodOxygen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEntry entity) {
        // Statements are reused, so clearing first makes an unbound nullable column NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
        // A null _id stays unbound, which lets the AUTOINCREMENT column assign the next id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        // timeInMillis is bound as a full long at index 3, which is ordinal 2 plus one.
        stmt.bindLong(3, entity.getTimeInMillis());

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(4, measureTime);
        }

        stmt.bindLong(5, entity.getHeartRate());

        stmt.bindLong(6, entity.getHeartRateType());

        stmt.bindLong(7, entity.getSystolic());

        stmt.bindLong(8, entity.getDiastolic());

        stmt.bindLong(9, entity.getBloodOxygen());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEntry entity) {
        // Mirrors the bindings above for a raw Android statement; both overloads must change
        // together.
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

        stmt.bindLong(5, entity.getHeartRate());

        stmt.bindLong(6, entity.getHeartRateType());

        stmt.bindLong(7, entity.getSystolic());

        stmt.bindLong(8, entity.getDiastolic());

        stmt.bindLong(9, entity.getBloodOxygen());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base DAO can get a row's key without creating an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBEntry readEntity(Cursor cursor, int offset) {
        // At offset 0, heartRate is column 4 and bloodOxygen is column 8; a row layout with three
        // extra columns in front passes offset 3, which moves them to columns 7 and 11.
        DBEntry entity = new DBEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // timeInMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // measureTime
            cursor.getInt(offset + 4), // heartRate
            cursor.getInt(offset + 5), // heartRateType
            cursor.getInt(offset + 6), // systolic
            cursor.getInt(offset + 7), // diastolic
            cursor.getInt(offset + 8) // bloodOxygen
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBEntry entity, int offset) {
        // Refills an existing instance from the same column positions as the constructor call
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeInMillis(cursor.getLong(offset + 2));
        entity.setMeasureTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeartRate(cursor.getInt(offset + 4));
        entity.setHeartRateType(cursor.getInt(offset + 5));
        entity.setSystolic(cursor.getInt(offset + 6));
        entity.setDiastolic(cursor.getInt(offset + 7));
        entity.setBloodOxygen(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBEntry entity, long rowId) {
        // Stores the id SQLite just assigned, so the entity can be found, updated or deleted by
        // key afterward.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEntry entity) {
        // A null key marks an entity that has not been inserted yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, which the key write-back and the in-place readEntity depend
        // on.
        return true;
    }
    
}
