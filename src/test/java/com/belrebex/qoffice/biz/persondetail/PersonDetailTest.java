package com.belrebex.qoffice.biz.persondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.persondetail.service.PersonDetailService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs 34 and 35: a remark on a person's card and a custom field of my own profile are saved
 * through the services and then kept in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {

    private final EntAdminResult customReply = new EntAdminResult();
    private PersonDetailService service;

    @Before
    public void connect() throws Exception {
        AppBackend.loggedIn()
                .answer("setOrgContactDesc", args -> new byte[]{1, 2, 5})
                .answer("removeOrgContactDesc", args -> new byte[]{1, 2, 6})
                .answer("updateContractCustom", args -> LoopbackPeer.fields(customReply));
        service = DataManagerHub.getInstance().getUserInfoManager();
    }

    @After
    public void close() throws Exception {
        DbManager.getInstance().release();
    }

    @Test
    public void clearedRemarkReplacesTheStoredOne() {
        service.updateRemark(7, "9", "Team lead").blockingFirst();
        assertEquals("Team lead", onlyRemark());

        service.updateRemark(7, "9", "").blockingFirst();
        assertEquals("", onlyRemark());
    }

    @Test
    public void customFieldIsStoredOnlyWhenTheServiceAcceptsIt() {
        User me = new User();
        me.setUid(42L);
        me.setOrgId(7L);
        me.setDepartmentId(2L);
        CoreManager.getInstance().getDaoSession().getUserDao().insert(me);

        customReply.setSuccess(false);
        customReply.setMessage("locked");
        Throwable refused = service.updateCustomField(AppContext.getApplication(), 7, 2, 3, "Hobby", "chess").blockingGet();
        assertEquals("locked", ((AceException) refused).getMessage());

        customReply.setSuccess(true);
        service.updateCustomField(AppContext.getApplication(), 7, 2, 3, "Hobby", "chess").blockingAwait();
        CoreManager.getInstance().getDaoSession().clear();
        String stored = CoreManager.getInstance().getDaoSession().getUserDao().load(me.getId()).getCustomField();
        assertTrue(stored, stored.contains("\"Hobby\":\"chess\""));
    }

    private static String onlyRemark() {
        AtomicReference<List<RemarkEntity>> remarks = new AtomicReference<>();
        for (int i = 0; i < 100 && remarks.get() == null; i++) {
            CoreManager.getInstance().getRemarkManager().getRemarks(7, "9", new DataCallback<List<RemarkEntity>>() {
                @Override
                public void onDataReceived(List<RemarkEntity> data) {
                    remarks.set(data);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    throw new AssertionError(errorMsg);
                }
            });
            for (int j = 0; j < 20 && remarks.get() == null; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertEquals(1, remarks.get().size());
        return remarks.get().get(0).getRemarkStr();
    }
}
