/*
 * Stores SleepOriginalEntry objects as rows of SLEEP_ORIGINAL_ENTRY: an auto-increment _id key, a
 * MAC address, a required millisecond timestamp and five nullable text columns (measureTime,
 * sleepQualitys, state, nextMeasureTime and nextState). greenDAO's AbstractDao drives the methods
 * here. bindValues fills insert and update statements, readKey and readEntity turn cursor rows
 * into entities, and updateKeyAfterInsert copies the generated key back. Positions are tied
 * together: column n in createTable is property ordinal n, cursor offset + n and bind index n + 1.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "SLEEP_ORIGINAL_ENTRY".
*/
public class SleepOriginalEntryDao extends AbstractDao<SleepOriginalEntry, Long> {

    public static final String TABLENAME = "SLEEP_ORIGINAL_ENTRY";

    /**
     * Properties of entity SleepOriginalEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the cursor offsets used by readEntity; the last argument of each
         * Property is the quoted column name in createTable.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(2, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(3, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property SleepQualitys = new Property(4, String.class, "sleepQualitys", false, "SLEEP_QUALITYS");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property NextMeasureTime = new Property(6, String.class, "nextMeasureTime", false, "NEXT_MEASURE_TIME");
        public final static Property NextState = new Property(7, String.class, "nextState", false, "NEXT_STATE");
    }

    public SleepOriginalEntryDao(DaoConfig config) {
        super(config);
    }
    
    public SleepOriginalEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_ORIGINAL_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 2: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 3: measureTime
                "\"SLEEP_QUALITYS\" TEXT," + // 4: sleepQualitys
                "\"STATE\" TEXT," + // 5: state
                "\"NEXT_MEASURE_TIME\" TEXT," + // 6: nextMeasureTime
                "\"NEXT_STATE\" TEXT);"); // 7: nextState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_ORIGINAL_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepOriginalEntry entity) {
        // Clearing first makes each null field skipped below bind as NULL, instead of a value left
        // from the previous entity this reused statement handled.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        // The bind index is the column ordinal plus one: timeInMillis is ordinal 2 and goes to
        // index 3. It is bound unconditionally because the field is a primitive long and the
        // column is NOT NULL.
        stmt.bindLong(3, entity.getTimeInMillis());

        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(4, measureTime);
        }

        // Each text field from here on is stored as given; a null string is left unbound and so
        // stored as NULL.
        String sleepQualitys = entity.getSleepQualitys();
        if (sleepQualitys != null) {
            stmt.bindString(5, sleepQualitys);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }

        String nextMeasureTime = entity.getNextMeasureTime();
        if (nextMeasureTime != null) {
            stmt.bindString(7, nextMeasureTime);
        }

        String nextState = entity.getNextState();
        if (nextState != null) {
            stmt.bindString(8, nextState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepOriginalEntry entity) {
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

        String sleepQualitys = entity.getSleepQualitys();
        if (sleepQualitys != null) {
            stmt.bindString(5, sleepQualitys);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }

        String nextMeasureTime = entity.getNextMeasureTime();
        if (nextMeasureTime != null) {
            stmt.bindString(7, nextMeasureTime);
        }

        String nextState = entity.getNextState();
        if (nextState != null) {
            stmt.bindString(8, nextState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, so the key can be had without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SleepOriginalEntry readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Every text column is null-checked so NULL
        // stays null, while timeInMillis at offset + 2 is read directly; for example, a stored
        // 5000 becomes 5000L.
        SleepOriginalEntry entity = new SleepOriginalEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getLong(offset + 2), // timeInMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // measureTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sleepQualitys
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nextMeasureTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // nextState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepOriginalEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeInMillis(cursor.getLong(offset + 2));
        entity.setMeasureTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSleepQualitys(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNextMeasureTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNextState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepOriginalEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepOriginalEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepOriginalEntry entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
