/*
 * Runs the greenDAO data layer under Robolectric on the database the app opens for a user. Before
 * each test, open() sets the application context and a user id and then takes a session from
 * DbManager; close() releases the manager after each test. One test checks that the
 * frequent-contact table keeps a single row per uid. The other builds a version-1 file by hand and
 * checks that MeetingOpenHelper's upgrade makes the meeting type columns usable.
 */
package com.belrebex.base.core.db;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.db.generator.DaoMaster;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Frequent;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Opens the logged-in user's database the way the app does (DbManager.getSession).
 */
@RunWith(RobolectricTestRunner.class)
public class DaoLayerTest {

    /**
     * Assigned by open() before every test and belongs to DbManager, whose release() in close()
     * ends it.
     */
    private DaoSession session;

    @Before
    public void open() {
        // The context and the user id are set before getSession is called, so the session opens
        // the database of this user rather than of whoever was set before.
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        session = DbManager.getInstance().getSession();
    }

    @After
    public void close() {
        // Pairs with getSession in open(), so every test ends with the manager's session released.
        DbManager.getInstance().release();
    }

    @Test
    public void frequentContactIsKeyedByUid() {
        // Both rows carry uid "9" and differ in title, time, click count and flag. insertOrReplace
        // replaces on the key, so the second call overwrites the first and leaves one row with
        // "lead" and 5.
        Frequent first = new Frequent("9", "Li", "dev", 1L, "139", 1, true);
        Frequent again = new Frequent("9", "Li", "lead", 2L, "139", 5, false);
        session.getFrequentDao().insertOrReplace(first);
        session.getFrequentDao().insertOrReplace(again);

        List<Frequent> all = session.getFrequentDao().queryBuilder().build().list();
        assertEquals(1, all.size());
        assertEquals("lead", all.get(0).getTitle());
        assertEquals(5, all.get(0).clickSize);
    }

    @Test
    public void versionOneDatabaseGainsTheMeetingTypeColumns() {
        // A version-1 file: every table of today, but MEETING_ENTITY without the two type columns.
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE.
        SQLiteDatabase old = context.openOrCreateDatabase("belrebexold", 0, null);
        // The second argument is greenDAO's ifNotExists flag; with false, the create statements
        // expect an empty file.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        StringBuilder columns = new StringBuilder();
        // Builds a quoted, comma-separated list such as "A","B" of every current column except
        // those starting with MEETING_TYPE; a comma goes in only once the builder already holds a
        // column.
        for (String column : new DaoMaster(old).newSession().getMeetingEntityDao().getAllColumns()) {
            if (!column.startsWith("MEETING_TYPE")) {
                columns.append(columns.length() > 0 ? "," : "").append('"').append(column).append('"');
            }
        }
        // The table is rebuilt without the two columns: it is renamed, and its kept columns are
        // copied into a new MEETING_ENTITY. OLD_MEETING stays in the file.
        old.execSQL("ALTER TABLE MEETING_ENTITY RENAME TO OLD_MEETING");
        old.execSQL("CREATE TABLE MEETING_ENTITY AS SELECT " + columns + " FROM OLD_MEETING");
        // Marking the file as version 1 makes MeetingOpenHelper treat it as older than its schema
        // when it opens the file.
        old.setVersion(1);
        old.close();

        // getWritableDb opens the file through the helper, which runs its upgrade from version 1.
        // Without the type column, the insert below fails.
        DaoSession upgraded = new DaoMaster(new MeetingOpenHelper(context, "belrebexold", null).getWritableDb()).newSession();
        MeetingEntity meeting = new MeetingEntity();
        meeting.setMeetingId(5L);
        meeting.setMeetingType("video");
        upgraded.getMeetingEntityDao().insert(meeting);
        // Clearing the session's identity scope makes load read the row back from the database
        // instead of returning the cached object, so the assertion checks the stored column.
        upgraded.clear();

        assertEquals("video", upgraded.getMeetingEntityDao().load(5L).getMeetingType());
    }
}
