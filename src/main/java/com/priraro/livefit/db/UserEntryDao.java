/*
 * Maps UserEntry objects to the USER_ENTRY table for greenDAO's AbstractDao, which calls these
 * hooks for inserts, updates, loads and queries. The ten Properties ordinals set one column order,
 * followed by createTable, both bindValues overloads (slot = ordinal + 1) and both readEntity
 * methods (column = offset + ordinal). The three String fields are nullable and are bound only
 * when set. The six int fields, sex through birthDay, go into NOT NULL columns and are always
 * bound. The database assigns _id on insert, and updateKeyAfterInsert copies it back onto the
 * object.
 */
package com.priraro.livefit.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.priraro.livefit.mvp.model.entity.UserEntry;

// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/** 
 * DAO for table "USER_ENTRY".
*/
public class UserEntryDao extends AbstractDao<UserEntry, Long> {

    public static final String TABLENAME = "USER_ENTRY";

    /**
     * Properties of entity UserEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key; a Long so an unsaved UserEntry can hold null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        /**
         * From here on every property is a primitive int, stored as given with no range check, so
         * a birthMonth of 13 would be saved unchanged.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Height = new Property(5, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(6, int.class, "weight", false, "WEIGHT");
        public final static Property BirthYear = new Property(7, int.class, "birthYear", false, "BIRTH_YEAR");
        public final static Property BirthMonth = new Property(8, int.class, "birthMonth", false, "BIRTH_MONTH");
        public final static Property BirthDay = new Property(9, int.class, "birthDay", false, "BIRTH_DAY");
    }

    public UserEntryDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The date of birth is split into three INTEGER columns rather than one value; each is NOT
        // NULL because its field is an int.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"IMG_URL\" TEXT," + // 3: imgUrl
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"HEIGHT\" INTEGER NOT NULL ," + // 5: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 6: weight
                "\"BIRTH_YEAR\" INTEGER NOT NULL ," + // 7: birthYear
                "\"BIRTH_MONTH\" INTEGER NOT NULL ," + // 8: birthMonth
                "\"BIRTH_DAY\" INTEGER NOT NULL );"); // 9: birthDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills slots 1 to 10; the SQLiteStatement overload below must bind the same fields in the
     * same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntry entity) {
        // Clears the previous entity's values so a null nickName or imgUrl is stored as NULL.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // userId is plain TEXT with no UNIQUE constraint, so several rows may share it.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }

        // Unboxed ints are always bound; 0 is stored as 0.
        stmt.bindLong(5, entity.getSex());

        stmt.bindLong(6, entity.getHeight());

        stmt.bindLong(7, entity.getWeight());

        stmt.bindLong(8, entity.getBirthYear());

        stmt.bindLong(9, entity.getBirthMonth());

        // birthDay has ordinal 9 and so takes slot 10, the last one.
        stmt.bindLong(10, entity.getBirthDay());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntry entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }

        stmt.bindLong(5, entity.getSex());

        stmt.bindLong(6, entity.getHeight());

        stmt.bindLong(7, entity.getWeight());

        stmt.bindLong(8, entity.getBirthYear());

        stmt.bindLong(9, entity.getBirthMonth());

        stmt.bindLong(10, entity.getBirthDay());
    }

    /**
     * Returns the key at offset, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset allows this entity's columns to start mid-row; with offset 2, _id is column 2 and
     * birthDay column 11.
     */
    @Override
    public UserEntry readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserEntry constructor order; the three leading Strings and the six
        // trailing ints must not be reordered.
        UserEntry entity = new UserEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.getInt(offset + 4), // sex
            cursor.getInt(offset + 5), // height
            cursor.getInt(offset + 6), // weight
            cursor.getInt(offset + 7), // birthYear
            cursor.getInt(offset + 8), // birthMonth
            cursor.getInt(offset + 9) // birthDay
        );
        return entity;
    }
     
    /**
     * Overwrites all ten fields of an existing instance from the row.
     */
    @Override
    public void readEntity(Cursor cursor, UserEntry entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setHeight(cursor.getInt(offset + 5));
        entity.setWeight(cursor.getInt(offset + 6));
        entity.setBirthYear(cursor.getInt(offset + 7));
        entity.setBirthMonth(cursor.getInt(offset + 8));
        entity.setBirthDay(cursor.getInt(offset + 9));
     }
    
    /**
     * Stores the assigned rowId as _id, so later saves update this row instead of inserting a new
     * one.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserEntry entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null when entity is null or has not been inserted.
     */
    @Override
    public Long getKey(UserEntry entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity.
     */
    @Override
    public boolean hasKey(UserEntry entity) {
        return entity.get_id() != null;
    }

    /**
     * True lets AbstractDao write keys into and refill existing UserEntry objects.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
