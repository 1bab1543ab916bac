/*
 * Checks the joined-groups list from GroupChat, using a canned reply with two groups and list
 * version 9. The tests read the groups through the contacts cache, look one up by id, and check
 * the version kept in shared preferences. They also find a group by its full name in the search
 * and render a secret two-member chat in MyGroupActivity. The database is released after each
 * test.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.core.search.index.SearchExecutor;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.GroupData;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.ysx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * My groups are the joined groups GroupChat reports; they are cached for later look-ups
 * and the search, and the list version is kept for the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void connect() throws Exception {
        // The reply holds true, the two groups and 9; the first test expects 9 back as the stored
        // group version.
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
        // blockingFirst takes the first emission, which keeps the server's order.
        for (GroupVo group : groups.getGroups().blockingFirst()) {
            names.add(group.name);
        }

        assertEquals(Arrays.asList("Dev team", "Lunch"), names);
        // getGroup(32) reads from the cache that the list call just filled.
        assertEquals("Lunch", groups.getGroup(32).name);
        assertEquals(9, SharedPrefs.getInstance().getLong("group_version_new"));
    }

    @Test
    public void joinedGroupIsFoundByItsWholeName() throws Exception {
        // The groups are loaded first; the search below depends on them.
        DataManagerHub.getInstance().getContactsCache().getGroups().blockingFirst();
        CountDownLatch indexed = new CountDownLatch(1);
        // A latch posted to SearchExecutor, with a wait of up to 5 seconds, lets the work already
        // queued there run first.
        SearchExecutor.getInstance().post(indexed::countDown);
        indexed.await(5, TimeUnit.SECONDS);

        List<String> names = new ArrayList<>();
        DataManagerHub.getInstance().getContactsPersonData().searchGroups("Dev team", false,
                new DataCallback<List<SearchResult>>() {
                    @Override
                    public void onDataReceived(List<SearchResult> data) {
                        for (SearchResult result : data) {
                            names.add(result.groupVo.name);
                        }
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        // The test waits for the callback, which arrives asynchronously.
        AppBackend.idleUntil(() -> !names.isEmpty());

        assertEquals(Arrays.asList("Dev team"), names);
    }

    @Test
    public void secretChatIsListedUnderTheOtherMembersName() throws Exception {
        // The other member made it with the user 42, so it bears 42's name.
        AppBackend.loggedIn().answer("getJoinedGroups", args -> LoopbackPeer.fields(true,
                Arrays.asList(new GroupInfo() {{ groupId_ = 33; groupName_ = "Me"; type_ = 3; isSecurity_ = true;
                    // Both avatar users are given, the current user and the other member, so the
                    // name shown has to come from the member who is not the current user.
                    allMemberCount_ = 2; avatarUser_ = new ArrayList<>(Arrays.asList(user(AppBackend.USER, "Me"), user("7", "Alice Chen"))); }}), 10));
        AppBackend.fresco();
        Activity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        // The item name view exists only once the list has bound a row.
        AppBackend.idleUntil(() -> screen.findViewById(R.id.group_item_name) != null);

        // The group's own name is not shown; the row shows the other member's name with the
        // [Secret] prefix.
        assertEquals("[Secret] Alice Chen", ((TextView) screen.findViewById(R.id.group_item_name)).getText().toString());
    }

    private static GroupUser user(String id, String name) {
        // Double-brace subclasses set the protocol fields directly.
        return new GroupUser() {{ userId_ = id; userName_ = name; }};
    }

    private static GroupInfo group(long id, String name) {
        return new GroupInfo() {{ groupId_ = id; groupName_ = name; }};
    }
}
