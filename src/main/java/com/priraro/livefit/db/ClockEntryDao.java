/*
 * Maps ClockEntry objects to CLOCK_ENTRY rows through greenDAO's AbstractDao hooks. Rows are keyed
 * by a String the caller supplies, not by a number SQLite assigns. The Properties ordinals, CREATE
 * TABLE order, bind indices (ordinal plus one) and cursor positions (offset plus ordinal) must
 * stay aligned. The boolean status is stored as INTEGER 1 or 0, and any nonzero value reads back
 * as true.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.ClockEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "CLOCK_ENTRY".
*/
public class ClockEntryDao extends AbstractDao<ClockEntry, String> {

    public static final String TABLENAME = "CLOCK_ENTRY";

    /**
     * Properties of entity ClockEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a String, so the DAO's key type is String and nothing is generated on
         * insert.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_id");
        public final static Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(2, int.class, "minute", false, "MINUTE");
        public final static Property Repeat = new Property(3, int.class, "repeat", false, "REPEAT");
        public final static Property Status = new Property(4, boolean.class, "status", false, "STATUS");
    }

    public ClockEntryDao(DaoConfig config) {
        super(config);
    }
    
    public ClockEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is TEXT PRIMARY KEY NOT NULL, so an entity must carry its key before insert; a null
        // _id stays unbound and the insert fails the NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_ENTRY\" (" + //
                "\"_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"HOUR\" INTEGER NOT NULL ," + // 1: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 2: minute
                "\"REPEAT\" INTEGER NOT NULL ," + // 3: repeat
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockEntry entity) {
        // Clearing before binding stops a null _id from keeping the previous entity's key on a
        // reused statement.
        stmt.clearBindings();
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        stmt.bindLong(2, entity.getHour());

        stmt.bindLong(3, entity.getMinute());

        stmt.bindLong(4, entity.getRepeat());

        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getStatus() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockEntry entity) {
        // Mirrors the bindings above for a raw Android statement; keep both overloads in step.
        stmt.clearBindings();
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        stmt.bindLong(2, entity.getHour());

        stmt.bindLong(3, entity.getMinute());

        stmt.bindLong(4, entity.getRepeat());

        stmt.bindLong(5, entity.getStatus() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ClockEntry readEntity(Cursor cursor, int offset) {
        // At offset 0, hour, minute and repeat come from columns 1 to 3 and status from column 4.
        ClockEntry entity = new ClockEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.getInt(offset + 1), // hour
            cursor.getInt(offset + 2), // minute
            cursor.getInt(offset + 3), // repeat
            cursor.getShort(offset + 4) != 0 // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClockEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setMinute(cursor.getInt(offset + 2));
        entity.setRepeat(cursor.getInt(offset + 3));
        // Any nonzero stored value reads as true: a row holding 1 restores status true, and 0
        // restores false.
        entity.setStatus(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(ClockEntry entity, long rowId) {
        // The rowId from SQLite is ignored; the key is the entity's own string, which insert does
        // not change.
        return entity.get_id();
    }
    
    @Override
    public String getKey(ClockEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockEntry entity) {
        // A null key means the entity cannot yet be stored or looked up by key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, so the base DAO may fill existing objects through the
        // in-place readEntity.
        return true;
    }
    
}
