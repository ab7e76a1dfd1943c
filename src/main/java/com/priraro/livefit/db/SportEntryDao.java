/*
 * Persists SportEntry objects in SPORT_ENTRY using thirteen columns: an auto-increment _id, a user
 * id, a MAC address, a required millisecond timestamp, a measure time, six required integers, a
 * boolean GPS flag and a path line. Two fields do not map directly. hasGps is stored as the
 * integer 1 or 0, and the ArrayList<LatLng> path line is turned into one text column by
 * LatLngListConverter on write and back into a list on read. createTable, both bindValues methods
 * and both readEntity methods must keep one column order, where column ordinal n is cursor offset
 * + n and bind index n + 1.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.LatLngListConverter;
import com.priraro.livefit.mvp.model.entity.LatLng;
import com.priraro.livefit.mvp.model.entity.SportEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "SPORT_ENTRY".
*/
public class SportEntryDao extends AbstractDao<SportEntry, Long> {

    public static final String TABLENAME = "SPORT_ENTRY";

    /**
     * Properties of entity SportEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 match the column order and cursor offsets. PathLine is declared as
         * String because the column holds the converter's text, not the list type of the entity
         * field.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property TimeInMillis = new Property(3, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property MeasureTime = new Property(4, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property Source = new Property(5, int.class, "source", false, "SOURCE");
        public final static Property SportType = new Property(6, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property SportDuration = new Property(7, int.class, "sportDuration", false, "SPORT_DURATION");
        public final static Property Step = new Property(8, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(9, int.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(10, int.class, "cal", false, "CAL");
        public final static Property HasGps = new Property(11, boolean.class, "hasGps", false, "HAS_GPS");
        public final static Property PathLine = new Property(12, String.class, "pathLine", false, "PATH_LINE");
    }

    /**
     * One converter instance per DAO, used both when binding and when reading, so a stored path
     * line is read back by the same converter that wrote it.
     */
    private final LatLngListConverter pathLineConverter = new LatLngListConverter();

    public SportEntryDao(DaoConfig config) {
        super(config);
    }
    
    public SportEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The eight INTEGER NOT NULL columns back primitive fields (timeInMillis, the six int
        // values and hasGps), which always have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC_ADDRESS\" TEXT," + // 2: macAddress
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," + // 3: timeInMillis
                "\"MEASURE_TIME\" TEXT," + // 4: measureTime
                "\"SOURCE\" INTEGER NOT NULL ," + // 5: source
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 6: sportType
                "\"SPORT_DURATION\" INTEGER NOT NULL ," + // 7: sportDuration
                "\"STEP\" INTEGER NOT NULL ," + // 8: step
                "\"DISTANCE\" INTEGER NOT NULL ," + // 9: distance
                "\"CAL\" INTEGER NOT NULL ," + // 10: cal
                "\"HAS_GPS\" INTEGER NOT NULL ," + // 11: hasGps
                "\"PATH_LINE\" TEXT);"); // 12: pathLine
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportEntry entity) {
        // Clearing first makes skipped null fields bind as NULL rather than keeping values from
        // the last entity this reused statement saw.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            // Left unbound when null, so AUTOINCREMENT supplies the key and updateKeyAfterInsert
            // copies it back.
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

        // The int fields are widened to long for binding. Each is bound every time, so a zero is
        // stored as 0, never as NULL.
        stmt.bindLong(6, entity.getSource());

        stmt.bindLong(7, entity.getSportType());

        stmt.bindLong(8, entity.getSportDuration());

        stmt.bindLong(9, entity.getStep());

        stmt.bindLong(10, entity.getDistance());

        stmt.bindLong(11, entity.getCal());

        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(12, entity.getHasGps() ? 1L: 0L);

        // Only a non-null list is converted to text. A null list leaves position 13 unbound, so
        // the column is NULL, and readEntity turns that back into a null list.
        ArrayList<LatLng> pathLine = entity.getPathLine();
        if (pathLine != null) {
            stmt.bindString(13, pathLineConverter.convertToDatabaseValue(pathLine));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportEntry entity) {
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

        stmt.bindLong(6, entity.getSource());

        stmt.bindLong(7, entity.getSportType());

        stmt.bindLong(8, entity.getSportDuration());

        stmt.bindLong(9, entity.getStep());

        stmt.bindLong(10, entity.getDistance());

        stmt.bindLong(11, entity.getCal());

        stmt.bindLong(12, entity.getHasGps() ? 1L: 0L);

        ArrayList<LatLng> pathLine = entity.getPathLine();
        if (pathLine != null) {
            stmt.bindString(13, pathLineConverter.convertToDatabaseValue(pathLine));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportEntry readEntity(Cursor cursor, int offset) {
        // Reads columns in declaration order starting at offset. Each NOT NULL column goes
        // straight into its int or long. hasGps is decoded as non-zero, so a stored 1 gives true
        // and 0 gives false, and the path line text is passed through the converter unless it is
        // NULL.
        SportEntry entity = new SportEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macAddress
            cursor.getLong(offset + 3), // timeInMillis
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // measureTime
            cursor.getInt(offset + 5), // source
            cursor.getInt(offset + 6), // sportType
            cursor.getInt(offset + 7), // sportDuration
            cursor.getInt(offset + 8), // step
            cursor.getInt(offset + 9), // distance
            cursor.getInt(offset + 10), // cal
            cursor.getShort(offset + 11) != 0, // hasGps
            cursor.isNull(offset + 12) ? null : pathLineConverter.convertToEntityProperty(cursor.getString(offset + 12)) // pathLine
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeInMillis(cursor.getLong(offset + 3));
        entity.setMeasureTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.getInt(offset + 5));
        entity.setSportType(cursor.getInt(offset + 6));
        entity.setSportDuration(cursor.getInt(offset + 7));
        entity.setStep(cursor.getInt(offset + 8));
        entity.setDistance(cursor.getInt(offset + 9));
        entity.setCal(cursor.getInt(offset + 10));
        entity.setHasGps(cursor.getShort(offset + 11) != 0);
        entity.setPathLine(cursor.isNull(offset + 12) ? null : pathLineConverter.convertToEntityProperty(cursor.getString(offset + 12)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportEntry entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
