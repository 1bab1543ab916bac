package com.belrebex.base.core.db;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.generator.DaoMaster;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Frequent;
import com.belrebex.base.core.db.generator.RemarkEntityDao;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the app's database the way DbManager does (MeetingOpenHelper, DaoMaster, new session).
 */
@RunWith(RobolectricTestRunner.class)
public class DaoLayerTest {

    private Database db;
    private DaoSession session;

    @Before
    public void open() {
        db = new MeetingOpenHelper(RuntimeEnvironment.getApplication(), "belrebex42", null).getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void remarkWrittenThroughDaoIsFoundByRemarkCacheQuery() {
        session.getRemarkEntityDao().insertOrReplace(new RemarkEntity(null, "7", 100L, "boss"));
        session.getRemarkEntityDao().insertOrReplace(new RemarkEntity(null, "8", 200L, "peer"));

        // RemarkCache.getRemarkOrgIds: the remarks of the organisations not in the given list.
        List<RemarkEntity> found = session.getRemarkEntityDao().queryBuilder()
                .where(RemarkEntityDao.Properties.OrgId.notIn(Arrays.asList(200L))).build().list();

        assertEquals(1, found.size());
        assertEquals("7", found.get(0).getUid());
        assertEquals("boss", found.get(0).getRemarkStr());
    }

    @Test
    public void frequentContactIsKeyedByUid() {
        Frequent first = new Frequent("9", "Li", "dev", 1L, "139", 1, true);
        Frequent again = new Frequent("9", "Li", "lead", 2L, "139", 5, false);
        session.getFrequentDao().insertOrReplace(first);
        session.getFrequentDao().insertOrReplace(again);

        List<Frequent> all = session.getFrequentDao().queryBuilder().build().list();
        assertEquals(1, all.size());
        assertEquals("lead", all.get(0).getTitle());
        assertEquals(5, all.get(0).clickSize);
    }
}
