package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsDataImpl;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Job 33: the contacts sync asks the Contacts service for versions, the org and its departments,
 * stores them, and the org tree is then read from the local database (users fetched on demand).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsSyncTest {

    private LoopbackPeer peer;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        UserSession.getInstance().setPhone("13800000000");
        peer = new LoopbackPeer()
                .answer("checkVer", args -> fields(p -> {
                    p.putByte(4);
                    longMap(p, 7L, 3L);
                    longMap(p);
                    longMap(p);
                    p.putByte(5); p.putByte(2); p.putByte(6); p.putInt(0);
                }))
                .answer("getOrgInfo", args -> LoopbackPeer.struct(new OrgVo() {{
                    id_ = 7; name_ = "Acme"; userVersion_ = 1;
                }}))
                .answer("getDepts", args -> fields(p -> {
                    p.putByte(2);
                    p.putByte(4); p.putByte(6); p.putInt(2);
                    department(1, "Acme", 0).packData(p);
                    department(2, "Dev", 1).packData(p);
                    p.putByte(2); p.putLong(3);
                }))
                .answer("needOrgDepartments", args -> fields(p -> {
                    p.putByte(1); p.putByte(2); p.putLong(3);
                }))
                .refuse("getJoinedGroups", 1)
                .answer("getUsersSegment", args -> fields(p -> {
                    p.putByte(2);
                    p.putByte(4); p.putByte(6); p.putInt(1);
                    new User() {{ uid_ = 9; name_ = "Li"; mobile_ = "139"; departmentId_ = 2; isActive_ = true; }}.packData(p);
                    p.putByte(1); p.putBoolean(false);
                }));
        AccountManager.getInstance();
        peer.connectPlain();
    }

    @After
    public void close() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
        DbManager.getInstance().release();
    }

    @Test
    public void syncStoresTheOrgTreeAndUsersAreFetchedForAnEmptyDepartment() throws Exception {
        ContactsDataImpl contacts = (ContactsDataImpl) DataManagerHub.getInstance().getContactsSource();
        contacts.doSync(false);

        assertEquals(Arrays.asList("Dev"), names(contacts.getOrgItems(7, 1).blockingLast().branchVoList));
        List<?> users = contacts.getOrgItems(7, 2).blockingLast().userVoList;
        assertEquals(1, users.size());
        assertEquals(1, contacts.getOrgItems(7, 2).blockingFirst().userVoList.size());
    }

    private static List<String> names(List<com.belrebex.qoffice.biz.contacts.model.BranchVo> branches) {
        String[] names = new String[branches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = branches.get(i).name;
        }
        return Arrays.asList(names);
    }

    private static DepartmentVo department(long id, String name, long parentId) {
        return new DepartmentVo() {{ id_ = id; name_ = name; parentId_ = parentId; version_ = 3; }};
    }

    private static void longMap(MessagePacker p, long... pairs) {
        p.putByte(5); p.putByte(2); p.putByte(2);
        p.putInt(pairs.length / 2);
        for (long v : pairs) {
            p.putLong(v);
        }
    }

    private static byte[] fields(Consumer<MessagePacker> writer) {
        byte[] buffer = new byte[4096];
        MessagePacker packer = new MessagePacker();
        packer.setOutputBuffer(buffer);
        writer.accept(packer);
        return Arrays.copyOf(buffer, packer.getPosition());
    }
}
