/*
 * Applies to head a department through the contacts source, and checks both the request and the
 * refusal. The applyDepartHead handler reads the request field by field into sent, then answers
 * with a flag taken from headExists. Setup also stores the applicant in the contacts database,
 * because the request carries that user's card. The first call is accepted and its fields are
 * compared; the second, made with headExists set, must fail with AdminExistException.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.exception.AdminExistException;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.qoffice.app.DataManagerHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Applying to head a department sends my card from the contacts database to
 * OrgAdminApplyCenter; a department that already has a head refuses the application.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgAdminApplyTest {

    /**
     * volatile, because the handler may write these fields on a thread other than the test's.
     */
    private volatile String sent;
    private volatile boolean headExists;

    @Before
    public void connect() throws Exception {
        AppBackend.loggedIn().answer("applyDepartHead", args -> {
            // A leading byte is read and discarded, and each field's type marker is read before
            // the field. The fields come in this order: org id, reason, the applicant card, then
            // department id.
            args.getByte();
            args.getFieldType();
            long orgId = args.getLong();
            args.getFieldType();
            String reason = args.getString();
            args.getFieldType();
            OAApplyUserInfo me = new OAApplyUserInfo();
            me.unpackData(args);
            args.getFieldType();
            sent = orgId + "/" + args.getLong() + " " + reason + " " + me.getName() + " " + me.getMobile() + " " + me.getJob();
            // The last byte is 1 only when headExists is set; the first two bytes never change.
            return new byte[]{1, 1, (byte) (headExists ? 1 : 0)};
        });

        // The applicant row is uid 42 in org 7, department 2; the request must carry its name,
        // mobile and title.
        User me = new User();
        me.setUid(42L);
        me.setOrgId(7L);
        me.setDepartmentId(2L);
        me.setName("Zhou");
        me.setMobile("13800000000");
        me.setTitle("Engineer");
        me.setIsAllowLogin(true);
        me.setIsLogin(true);
        me.setSequence(0);
        CoreManager.getInstance().getDaoSession().getUserDao().insert(me);
    }

    @After
    public void close() throws Exception {
        DbManager.getInstance().release();
    }

    @Test
    public void applicationCarriesMyCardAndAnExistingHeadRefusesIt() {
        DataManagerHub.getInstance().getContactsSource().applyDepartHead(7, 2, "I lead it").blockingAwait();
        // The format is org/department, reason, name, mobile and job, so "7/2" shows that the
        // department was read after the card.
        assertEquals("7/2 I lead it Zhou 13800000000 Engineer", sent);

        headExists = true;
        // On the refused Completable, blockingGet returns the error instead of throwing it.
        Throwable refused = DataManagerHub.getInstance().getContactsSource().applyDepartHead(7, 2, "again").blockingGet();
        // The message shows what was actually returned, including null.
        assertTrue(String.valueOf(refused), refused instanceof AdminExistException);
    }
}
