package com.zenmedex.house.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.a.a_2;
import org.a.a.a.d;
import org.a.a.b_2;

/**
 * Schema version 1 with one table, HOUSE_ENTITY. The version passed to the superclass here and in
 * OpenHelper must stay equal.
 */
public class DaoMaster extends b_2 {

    public static void createAllTables(a_2 db, boolean ifNotExists) {
        HouseEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(a_2 db, boolean ifExists) {
        HouseEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.a.a.a.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Version 1 must match the version given in the DaoMaster constructor.
            super(context, name, factory, 1);
        }

        /** Creates the tables of the schema. */
        @Override
        public void a(a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // This is a plain CREATE TABLE without IF NOT EXISTS, so it fails if the table already
            // exists.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        protected DevOpenHelper() {
            super(null, null, null);
        }

        /** Drops and recreates all tables. */
        @Override
        public void a(a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every upgrade drops the table, so all stored house rows are lost. IF EXISTS keeps
            // the drop from failing when the table is missing.
            dropAllTables(db, true);
            // This recreates the table without IF NOT EXISTS, which works only because the drop
            // above has just removed it.
            a(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new d(db));
    }

    public DaoMaster(a_2 db) {
        super(db, 1);
        a(HouseEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, org.a.a.b.d.Session, c);
    }

}
