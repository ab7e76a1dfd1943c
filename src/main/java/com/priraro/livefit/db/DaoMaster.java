/*
 * Ties fourteen entity DAOs to one database at schema version 1. It creates or drops all their
 * tables, registers each DAO class so its configuration lands in daoConfigMap, and hands that map
 * to every DaoSession it opens. The nested helpers decide what happens when Android opens the
 * database file. OpenHelper builds all tables when the file is first created, and DevOpenHelper
 * rebuilds them from scratch when the stored version is older than this one.
 */
package com.priraro.livefit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


// Written by hand in the style greenDAO 3 generates (its generator has no annotated entities to run on here).
/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the helpers and the base master receive this value; raising it makes a DevOpenHelper
     * drop and recreate every table, losing all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes the call throw, so this form
        // suits only an empty database.
        BfEntryDao.createTable(db, ifNotExists);
        ClockEntryDao.createTable(db, ifNotExists);
        ContactEntryDao.createTable(db, ifNotExists);
        CurrentDataEntryDao.createTable(db, ifNotExists);
        DBEntryDao.createTable(db, ifNotExists);
        HxEntryDao.createTable(db, ifNotExists);
        SleepOriginalEntryDao.createTable(db, ifNotExists);
        SportEntryDao.createTable(db, ifNotExists);
        StepEntryDao.createTable(db, ifNotExists);
        TwEntryDao.createTable(db, ifNotExists);
        UaEntryDao.createTable(db, ifNotExists);
        UserEntryDao.createTable(db, ifNotExists);
        XtEntryDao.createTable(db, ifNotExists);
        YlEntryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are already missing are skipped instead of raising an
        // error.
        BfEntryDao.dropTable(db, ifExists);
        ClockEntryDao.dropTable(db, ifExists);
        ContactEntryDao.dropTable(db, ifExists);
        CurrentDataEntryDao.dropTable(db, ifExists);
        DBEntryDao.dropTable(db, ifExists);
        HxEntryDao.dropTable(db, ifExists);
        SleepOriginalEntryDao.dropTable(db, ifExists);
        SportEntryDao.dropTable(db, ifExists);
        StepEntryDao.dropTable(db, ifExists);
        TwEntryDao.dropTable(db, ifExists);
        UaEntryDao.dropTable(db, ifExists);
        UserEntryDao.dropTable(db, ifExists);
        XtEntryDao.dropTable(db, ifExists);
        YlEntryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO and stores it in daoConfigMap; a DAO
        // left out here would be absent from the map every session receives.
        registerDaoClass(BfEntryDao.class);
        registerDaoClass(ClockEntryDao.class);
        registerDaoClass(ContactEntryDao.class);
        registerDaoClass(CurrentDataEntryDao.class);
        registerDaoClass(DBEntryDao.class);
        registerDaoClass(HxEntryDao.class);
        registerDaoClass(SleepOriginalEntryDao.class);
        registerDaoClass(SportEntryDao.class);
        registerDaoClass(StepEntryDao.class);
        registerDaoClass(TwEntryDao.class);
        registerDaoClass(UaEntryDao.class);
        registerDaoClass(UserEntryDao.class);
        registerDaoClass(XtEntryDao.class);
        registerDaoClass(YlEntryDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to build a
        // fresh object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs only when the database file is new, so ifNotExists false does not meet an
            // existing table.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table, skipping missing ones because ifExists is true, then recreates
            // them through onCreate; all rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
