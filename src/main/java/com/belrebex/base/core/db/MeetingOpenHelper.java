/*
 * Opens the per-user database file and upgrades its MEETING_ENTITY table in place with ALTER TABLE
 * steps, so existing rows are kept.
 */
package com.belrebex.base.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belrebex.base.core.db.generator.DaoMaster;
import com.belrebex.base.core.db.generator.MeetingEntityDao;

import org.greenrobot.greendao.database.Database;

public class MeetingOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Column names come from the generated DAO properties, so the SQL matches the entity mapping;
     * rows already present get NULL for MeetingType and 0 for MeetingTypeId.
     */
    private static final String ADD_MEETING_TYPE_SQL = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN "
            + MeetingEntityDao.Properties.MeetingType.columnName + "  TEXT ";

    private static final String ADD_MEETING_TYPE_ID_SQL = "ALTER TABLE 'MEETING_ENTITY' ADD COLUMN "
            + MeetingEntityDao.Properties.MeetingTypeId.columnName + "  INTEGER DEFAULT 0 ";

    public MeetingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs every step from oldVersion + 1 to newVersion in order; upgrading from 1 to 3
        // applies steps 2 and 3, and only step 2 changes the schema.
        while (++oldVersion <= newVersion) {
            applyMigration(db, oldVersion);
        }
    }

    private void applyMigration(Database db, int oldVersion) {
        switch (oldVersion) {
            case 2:
                addMeetingTypeColumns(db);
                break;
            default:
        }
    }

    private void addMeetingTypeColumns(Database db) {
        db.execSQL(ADD_MEETING_TYPE_SQL);
        db.execSQL(ADD_MEETING_TYPE_ID_SQL);
    }

}
