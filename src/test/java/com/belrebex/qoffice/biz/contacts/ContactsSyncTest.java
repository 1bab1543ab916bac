/*
 * Runs a contacts sync against canned Contacts replies, then reads the stored org tree back
 * through ContactsDataImpl. The setup answers the version check, org info, departments, admin info
 * and user segments, and it refuses the joined-groups call. One test reads departments and the
 * users of a department that has none stored. One checks that the admins reach AccountManager, and
 * one opens the person picker over a three-department org and counts its rows. The database is
 * released after each test.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.protocol.orgadmin.AdminCacheInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsDataImpl;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The contacts sync asks the Contacts service for versions, the org and its departments,
 * stores them, and the org tree is then read from the local database (users fetched on demand).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsSyncTest {

    @Before
    public void connect() throws Exception {
        // In the checkVer reply, the first map has the single entry 7 to 3 and the other three
        // maps are empty.
        AppBackend.loggedIn()
                .answer("checkVer", args -> LoopbackPeer.fields(Collections.singletonMap(7L, 3L),
                        Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap()))
                .answer("getOrgInfo", args -> LoopbackPeer.fields(new OrgVo() {{
                    // Double-brace initialisation sets the protocol fields directly; org id 7 is
                    // the one the tests read back.
                    id_ = 7; name_ = "Acme"; userVersion_ = 1;
                }}))
                .answer("getDepts", args -> LoopbackPeer.fields(
                        Arrays.asList(department(1, "Acme", 0), department(2, "Dev", 1)), 3))
                .answer("needOrgDepartments", args -> LoopbackPeer.fields(3))
                .refuse("getJoinedGroups", 1)
                .answer("getOrgAdminInfo", args -> LoopbackPeer.fields(Collections.singletonMap(7L,
                        Collections.singletonList(new AdminCacheInfo() {{ uid_ = "9"; username_ = "Li"; }}))))
                .answer("getUsersSegment", args -> LoopbackPeer.fields(Collections.singletonList(
                        new User() {{ uid_ = 9; name_ = "Li"; mobile_ = "139"; departmentId_ = 2; isActive_ = true; }}), false));
    }

    @After
    public void close() throws Exception {
        DbManager.getInstance().release();
    }

    @Test
    public void syncStoresTheOrgTreeAndUsersAreFetchedForAnEmptyDepartment() throws Exception {
        ContactsDataImpl contacts = (ContactsDataImpl) DataManagerHub.getInstance().getContactsSource();
        // The reads below depend on this sync having stored the org and its departments.
        contacts.doSync(false);

        // Department 2 has parentId 1, so department 1's children are only that department.
        // Department 1 itself has parent 0.
        assertEquals(Arrays.asList("Dev"), names(contacts.getOrgItems(7, 1).blockingLast().branchVoList));
        // No users are stored for department 2, so blockingLast takes the final emission, which
        // comes after the users are fetched through getUsersSegment.
        List<?> users = contacts.getOrgItems(7, 2).blockingLast().userVoList;
        assertEquals(1, users.size());
        // blockingFirst then already sees the one user, which shows the fetched user was kept.
        assertEquals(1, contacts.getOrgItems(7, 2).blockingFirst().userVoList.size());
    }

    @Test
    public void syncLoadsTheOrgAdmins() throws Exception {
        ((ContactsDataImpl) DataManagerHub.getInstance().getContactsSource()).doSync(false);
        // The test waits for the admin map to be set, because admins are not ready when doSync
        // returns.
        AppBackend.idleUntil(() -> AccountManager.getInstance().getOrgAdminMap() != null);

        // The admin map is keyed by the org id as a string, so org 7 is looked up as "7".
        assertEquals("Li", AccountManager.getInstance().getOrgAdminMap().get("7").get(0).getUserName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personPickerShowsEveryTopDepartmentOfTheOrg() throws Exception {
        // peer() replaces the getDepts reply on the same login, with three departments that all
        // have parent 0.
        AppBackend.peer().answer("getDepts", args -> LoopbackPeer.fields(Arrays.asList(department(1, "Board", 0),
                department(2, "Sales", 0), department(3, "Dev", 0)), 3));
        ((ContactsDataImpl) DataManagerHub.getInstance().getContactsSource()).doSync(true);

        // as a meeting's attendee picker opens the organisation
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPersonActivity.class)
                .putExtra("orgId", 7L).putExtra("count", 2000);
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, intent).setup().get();
        ListView tree = picker.findViewById(com.belrebex.uban.R.id.listview);
        // The wait ends once the adapter holds all three departments.
        AppBackend.idleUntil(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
        // A further 100 ms of main-looper time lets the ListView lay out the child views that
        // getChildCount counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // each department has its row on the test's small screen (320x470)
        assertEquals(3, tree.getChildCount());
    }

    /**
     * The branch order is kept, so the assertion also checks the order.
     */
    private static List<String> names(List<com.belrebex.qoffice.biz.contacts.model.BranchVo> branches) {
        String[] names = new String[branches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = branches.get(i).name;
        }
        return Arrays.asList(names);
    }

    private static DepartmentVo department(long id, String name, long parentId) {
        // Every department gets version 3.
        return new DepartmentVo() {{ id_ = id; name_ = name; parentId_ = parentId; version_ = 3; }};
    }
}
