package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.GroupData;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 37: my groups are the joined groups GroupChat reports; they are cached for later look-ups
 * and the list version is kept for the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    private LoopbackPeer peer;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        peer = new LoopbackPeer().answer("getJoinedGroups", args -> {
            byte[] buffer = new byte[512];
            MessagePacker p = new MessagePacker();
            p.setOutputBuffer(buffer);
            p.putByte(3);
            p.putByte(1); p.putBoolean(true);
            p.putByte(4); p.putByte(6); p.putInt(2);
            group(31, "Dev team").packData(p);
            group(32, "Lunch").packData(p);
            p.putByte(2); p.putLong(9);
            return Arrays.copyOf(buffer, p.getPosition());
        });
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
    public void joinedGroupsAreListedAndCached() {
        GroupData groups = DataManagerHub.getInstance().getContactsCache();
        List<String> names = new ArrayList<>();
        for (GroupVo group : groups.getGroups().blockingFirst()) {
            names.add(group.name);
        }

        assertEquals(Arrays.asList("Dev team", "Lunch"), names);
        assertEquals("Lunch", groups.getGroup(32).name);
        assertEquals(9, SharedPrefs.getInstance().getLong("group_version_new"));
    }

    private static GroupInfo group(long id, String name) {
        return new GroupInfo() {{ groupId_ = id; groupName_ = name; }};
    }
}
