package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.GroupData;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 37: my groups are the joined groups GroupChat reports; they are cached for later look-ups
 * and the list version is kept for the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void connect() throws Exception {
        AppBackend.loggedIn().answer("getJoinedGroups", args -> LoopbackPeer.fields(true,
                Arrays.asList(group(31, "Dev team"), group(32, "Lunch")), 9));
    }

    @After
    public void close() throws Exception {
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
