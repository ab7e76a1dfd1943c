/*
 * Maps CurrentDataEntry objects to CURRENT_DATA_ENTRY rows and back, using hooks that greenDAO's
 * AbstractDao calls for inserts, loads and updates. Each row pairs two nullable text values,
 * macAddress and date, with five int counters whose columns never hold NULL. The column order is
 * shared by the Properties, the CREATE TABLE statement, the bindValues indices (ordinal plus one)
 * and the readEntity positions (offset plus ordinal), and all of these must stay aligned. When the
 * Long key is missing, SQLite generates it on insert and updateKeyAfterInsert copies it back.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "CURRENT_DATA_ENTRY".
*/
public class CurrentDataEntryDao extends AbstractDao<CurrentDataEntry, Long> {

    public static final String TABLENAME = "CURRENT_DATA_ENTRY";

    /**
     * Properties of entity CurrentDataEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; each ordinal gives the field's cursor position relative to the
         * offset passed to readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * The date is held as TEXT, so SQL comparisons on this column compare strings.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Step = new Property(3, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(4, int.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(5, int.class, "cal", false, "CAL");
        public final static Property TotalSleepTime = new Property(6, int.class, "totalSleepTime", false, "TOTAL_SLEEP_TIME");
        public final static Property DeepSleepTime = new Property(7, int.class, "deepSleepTime", false, "DEEP_SLEEP_TIME");
    }

    public CurrentDataEntryDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentDataEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER columns can hold 64-bit values, but the five counters are bound from int getters
        // and read with getInt, so values written here stay within int range.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_DATA_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"DATE\" TEXT," + // 2: date
                "\"STEP\" INTEGER NOT NULL ," + // 3: step
                "\"DISTANCE\" INTEGER NOT NULL ," + // 4: distance
                "\"CAL\" INTEGER NOT NULL ," + // 5: cal
                "\"TOTAL_SLEEP_TIME\" INTEGER NOT NULL ," + // 6: totalSleepTime
                "\"DEEP_SLEEP_TIME\" INTEGER NOT NULL );"); // 7: deepSleepTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_DATA_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentDataEntry entity) {
        // Without clearing, a null macAddress or date on a reused statement would keep the earlier
        // entity's string.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        // The int counters widen to long for bindLong; for example, a step count of 8000 is bound
        // as 8000L at index 4.
        stmt.bindLong(4, entity.getStep());

        stmt.bindLong(5, entity.getDistance());

        stmt.bindLong(6, entity.getCal());

        stmt.bindLong(7, entity.getTotalSleepTime());

        stmt.bindLong(8, entity.getDeepSleepTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentDataEntry entity) {
        // Same bindings for a raw Android statement; change both overloads together.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        stmt.bindLong(4, entity.getStep());

        stmt.bindLong(5, entity.getDistance());

        stmt.bindLong(6, entity.getCal());

        stmt.bindLong(7, entity.getTotalSleepTime());

        stmt.bindLong(8, entity.getDeepSleepTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key, so the base DAO can identify the row without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrentDataEntry readEntity(Cursor cursor, int offset) {
        // With offset 0, step through deepSleepTime come from columns 3 to 7; with offset 4 they
        // come from columns 7 to 11.
        CurrentDataEntry entity = new CurrentDataEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3), // step
            cursor.getInt(offset + 4), // distance
            cursor.getInt(offset + 5), // cal
            cursor.getInt(offset + 6), // totalSleepTime
            cursor.getInt(offset + 7) // deepSleepTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentDataEntry entity, int offset) {
        // Overwrites all eight fields of an existing instance, in the same column order as the
        // constructor call.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getInt(offset + 4));
        entity.setCal(cursor.getInt(offset + 5));
        entity.setTotalSleepTime(cursor.getInt(offset + 6));
        entity.setDeepSleepTime(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrentDataEntry entity, long rowId) {
        // Copies the id SQLite assigned into the entity; without it the entity would stay keyless
        // and could not be updated or deleted by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentDataEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentDataEntry entity) {
        // A null key marks an entity that has not been inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, which the in-place readEntity and the key write-back
        // require.
        return true;
    }
    
}
