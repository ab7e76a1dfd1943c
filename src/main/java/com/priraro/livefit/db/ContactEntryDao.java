/*
 * Maps ContactEntry objects to CONTACT_ENTRY rows for greenDAO's AbstractDao. bindValues turns an
 * entity into statement parameters, readEntity turns a cursor row back into an entity, and the key
 * methods let the base class track identity. When the nullable Long key is absent, SQLite fills it
 * on insert and it is written back afterward. The Properties ordinals, CREATE TABLE order, bind
 * indices (ordinal plus one) and cursor positions (offset plus ordinal) must stay aligned.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.ContactEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "CONTACT_ENTRY".
*/
public class ContactEntryDao extends AbstractDao<ContactEntry, Long> {

    public static final String TABLENAME = "CONTACT_ENTRY";

    /**
     * Properties of entity ContactEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        /**
         * status is a plain int stored in an INTEGER NOT NULL column; this DAO gives its values no
         * meaning.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }

    public ContactEntryDao(DaoConfig config) {
        super(config);
    }
    
    public ContactEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // name and number may be NULL; _id and status may not, and _id is generated when it is
        // omitted.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"NUMBER\" TEXT," + // 2: number
                "\"STATUS\" INTEGER NOT NULL );"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactEntry entity) {
        // Resets every parameter, so a null name or number ends up NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        // Bound with no null check because an int cannot be null; index 4 is ordinal 3 plus one.
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactEntry entity) {
        // Same bindings as above, on a raw Android statement; both overloads must change together.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, so the base DAO can get a row's key without building a full
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContactEntry readEntity(Cursor cursor, int offset) {
        // For a row starting at offset 2, _id is column 2, name is 3, number is 4 and status is 5.
        ContactEntry entity = new ContactEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.getInt(offset + 3) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactEntry entity, int offset) {
        // Fills an existing instance field by field, from the same column positions the
        // constructor call uses.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContactEntry entity, long rowId) {
        // Writes the SQLite-assigned id into the entity, so it can later be updated or deleted by
        // key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContactEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactEntry entity) {
        // An entity with no key has not been inserted yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
