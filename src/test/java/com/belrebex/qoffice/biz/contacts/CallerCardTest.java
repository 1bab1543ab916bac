/*
 * Seeds the local DaoSession with departments and users who share one mobile number, then checks
 * what the contacts source and CallBroadcastReceiver's card show for that number. Each test logs
 * in first through AppBackend, and the DbManager is released after each one. The card test routes
 * RxJava's IO scheduler to a TestScheduler, so both ring broadcasts are received before any lookup
 * runs, and then reads the card from the window manager's shadow.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Department;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.CallBroadcastReceiver;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.ysx.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The caller card: a number that rings is looked up among the colleagues, and a colleague in
 * several departments is shown with the shallowest one, and among equals with the one the
 * organisation lists first (the lowest sequence).
 */
@RunWith(RobolectricTestRunner.class)
public class CallerCardTest {

    @Before
    public void connect() throws Exception {
        AppBackend.loggedIn();
    }

    @After
    public void close() throws Exception {
        DbManager.getInstance().release();
    }

    /**
     * Both departments sit at the top (parent 0), so they are equally shallow and the sequence
     * decides: Support has 3, Sales has 5.
     */
    @Test
    public void callerInTwoTopDepartmentsShowsTheOneListedFirst() {
        DaoSession db = CoreManager.getInstance().getDaoSession();
        db.getDepartmentDao().insert(department(2, "Support", 3));
        db.getDepartmentDao().insert(department(1, "Sales", 5));
        db.getUserDao().insert(caller(2));
        db.getUserDao().insert(caller(1));

        // The lookup is given the mobile number, and the first user returned is the one the card
        // would show.
        List<UserVo> users = DataManagerHub.getInstance().getContactsSource().getUsersByUid("13800000009").blockingFirst();

        assertEquals("Support", users.get(0).departName);
    }

    @Test
    public void cardOfANumberTwoColleaguesShareKeepsItsTitleWhenTheRingIsBroadcastAgainWithoutIt() {
        AppBackend.fresco();
        DaoSession db = CoreManager.getInstance().getDaoSession();
        db.getDepartmentDao().insert(department(1, "Sales", 5));
        db.getUserDao().insert(caller(1));
        // A second user with uid 10, the same mobile and the same department makes the number
        // shared by two colleagues; the card is expected to join their names as "Li/Wu".
        User wu = caller(1);
        wu.setUid(10L);
        wu.setName("Wu");
        db.getUserDao().insert(wu);
        Application app = RuntimeEnvironment.getApplication();
        // The shadow reports a ringing call, so the receiver handles both broadcasts as an
        // incoming call.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        TestScheduler io = new TestScheduler();
        // The handler returns the same TestScheduler for every request, so all IO work waits until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            new CallBroadcastReceiver().onReceive(app, ring("13800000009"));
            // Android sends the ring a second time without the number.
            new CallBroadcastReceiver().onReceive(app, ring(null));
            // Both broadcasts are already received when the queued lookups run, so the card must
            // keep the first ring's result after the ring without a number.
            io.triggerActions();
        } finally {
            // Reset in finally so later tests do not inherit the TestScheduler.
            RxJavaPlugins.reset();
        }
        // idleFor moves the main looper's clock forward 500 ms, which runs delayed posts as well
        // as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The shadow window manager lists the views added to it; the card is expected to be the
        // first.
        View card = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().get(0);
        assertEquals("Li/Wu", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("移动电话", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * "incoming_number" is the value of TelephonyManager.EXTRA_INCOMING_NUMBER; a null number adds
     * the key without a number.
     */
    private static Intent ring(String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", number);
    }

    /**
     * parentId 0 puts every department made here at the top level, so only name and sequence tell
     * them apart.
     */
    private static Department department(long id, String name, int sequence) {
        Department department = new Department();
        department.setOrgId(AppBackend.ORG);
        department.setDepartmentId(id);
        department.setParentId(0L);
        department.setName(name);
        department.setSequence(sequence);
        department.setUserCounts(1L);
        department.setVersion(1L);
        return department;
    }

    /**
     * Every caller shares uid 9, name "Li" and mobile 13800000009; a test changes uid and name
     * where it needs a second person.
     */
    private static User caller(long departmentId) {
        User user = new User();
        user.setUid(9L);
        user.setOrgId(AppBackend.ORG);
        user.setDepartmentId(departmentId);
        user.setName("Li");
        user.setMobile("13800000009");
        user.setSequence(0);
        user.setIsAllowLogin(true);
        return user;
    }
}
