/*
 * Opens the per-account SQLite database through SQLiteOpenHelper, using the account UUID as the
 * file name and DaoMaster.SCHEMA_VERSION as the version. A new file gets every table of the
 * schema. Any version change drops all tables and creates them again, so stored mail is lost and
 * must be synced anew.
 */
package com.belrebex.mail.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.mail.db.generator.DaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens one account's mail database, a file named after the account UUID (see
 * Account.delDBFile), with the tables of the mail greenDAO schema.
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    public AccountDbHelper(Context context, String uuid, SQLiteDatabase.CursorFactory factory) {
        // Because the version comes from DaoMaster, raising the schema version is what triggers
        // onUpgrade.
        super(context, uuid, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // false means the tables are created without IF NOT EXISTS; this runs only on a new, empty
        // file.
        DaoMaster.createAllTables(new StandardDatabase(db), false);
    }

    /** The local store is a cache of the server, so an older schema is dropped and rebuilt. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StandardDatabase database = new StandardDatabase(db);
        // true adds IF EXISTS, so the drop does not fail when a table is missing.
        DaoMaster.dropAllTables(database, true);
        DaoMaster.createAllTables(database, false);
    }
}
