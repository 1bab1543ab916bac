/*
 * Tests the global search over the local contacts index and groups, and the search screen's
 * cleanup. Setup sets the application, the current user 42 and org 7 as my only organisation, and
 * runs io work on the calling thread. Users are inserted straight into the contacts database, and
 * the index is rebuilt before each search. Results reach a DataCallback once the main looper is
 * drained, and onException fails the test. The group test feeds a create-group push and polls the
 * search until the group shows up. The database is released after each test.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.OrganizationCache;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.data.impl.PushGroupMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The global search finds colleagues of my organisations through the local contacts
 * index built from the contacts database, and a group made in this session by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Before
    public void open() {
        // The application is set first, before anything reads AppContext.
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Only org 7 is listed as mine.
        OrganizationCache.getInstance().setOrgIds(new ArrayList<>(Arrays.asList(7L)));
    }

    @After
    public void close() {
        RxJavaPlugins.reset();
        DbManager.getInstance().release();
    }

    @Test
    public void colleaguesOfMyOrgsAreFoundByName() {
        // Two users match "wang", but one of them belongs to org 8.
        user(9, 7, "Li Lei");
        user(10, 7, "Wang Fang");
        user(11, 8, "Wang Tao");
        // The index is built for both orgs, so leaving out the org-8 user has to come from the
        // search's org filter, not from the index.
        IndexManager.instance.getContactsIndex().rebuildForOrgIds(Arrays.asList(7L, 8L));

        List<SearchResult> found = new ArrayList<>();
        // The query is lower case and the names are capitalised, so the match ignores case.
        DataManagerHub.getInstance().getContactsPersonData().searchAll("wang", new DataCallback<List<SearchResult>>() {
            @Override
            public void onDataReceived(List<SearchResult> data) {
                found.addAll(data);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        // Results are delivered on the main looper, so found stays empty until it is drained.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (SearchResult result : found) {
            // Results without a user, such as groups, are skipped.
            if (result.userVo != null) {
                names.add(result.userVo.name);
            }
        }
        // Only the org-7 user whose name contains "Wang" is expected.
        assertEquals(Arrays.asList("Wang Fang"), names);
    }

    @Test
    public void peoplePickerFindsAColleagueTypedWithCapitals() {
        user(10, 7, "Wang Fang");
        IndexManager.instance.getContactsIndex().rebuildForOrgIds(Arrays.asList(7L));

        List<SearchResult> found = new ArrayList<>();
        DataManagerHub.getInstance().getContactsPersonData().searchContacts("Wang", true, true, false, false, false, true, true,
                new DataCallback<List<SearchResult>>() {
                    @Override
                    public void onDataReceived(List<SearchResult> data) {
                        found.addAll(data);
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        throw new AssertionError(errorMsg);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        // The matching user is expected second in the results; the first entry is not checked.
        assertEquals("Wang Fang", found.get(1).userVo.name);
    }

    @Test
    public void groupCreatedThisSessionIsFoundByName() throws Exception {
        CreateGroupMsg created = new CreateGroupMsg();
        created.setUserId("42");
        created.setGroupName("Harbour Team");
        created.setMemberList(new ArrayList<>(Arrays.asList(member("42", "Me"), member("9", "Bob Li"))));
        ImMessage event = new ImMessage();
        event.setType(61);
        // The event carries the packed CreateGroupMsg as its message.
        event.setMessage(MessagePacker.pack(created));
        // The packed event is handed to PushGroupMessage as if it came as a push. The group
        // becomes searchable later, which is why the search below is polled.
        new PushGroupMessage().notifyMsg(93, "42", 1, MessagePacker.pack(event), false, 0, 1700000000000L, false);

        List<String> names = new ArrayList<>();
        // Polls up to 30 times with a 100 ms sleep each time, about 3 seconds in all, and stops
        // once a group name is found.
        for (int i = 0; i < 30 && names.isEmpty(); i++) {
            Thread.sleep(100);
            DataManagerHub.getInstance().getContactsPersonData().searchAll("Harbour", new DataCallback<List<SearchResult>>() {
                @Override
                public void onDataReceived(List<SearchResult> data) {
                    for (SearchResult result : data) {
                        if (result.groupVo != null) {
                            names.add(result.groupVo.name);
                        }
                    }
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    throw new AssertionError(errorMsg);
                }
            });
            // Drains the main looper so each poll's callback runs before the loop checks names
            // again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Harbour Team"), names);
    }

    @Test
    public void closingTheSearchScreenKeepsWorkPostedByOthers() {
        AtomicBoolean ran = new AtomicBoolean();
        // A task due in 1 second is posted through ThreadUtils before the screen exists.
        ThreadUtils.postDelayed(() -> ran.set(true), 1000);
        // Creating and then destroying the search screen must not remove posts that the screen did
        // not make.
        Robolectric.buildActivity(SearchActivity.class).setup().destroy();
        // Running 2 seconds of looper time goes past the task's 1-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(ran.get());
    }

    private static GroupUser member(String uid, String name) {
        GroupUser user = new GroupUser();
        user.setUserId(uid);
        user.setUserName(name);
        return user;
    }

    /**
     * Inserts a user who is allowed to log in and logged in, in department 1. Only the uid, org
     * and name vary.
     */
    private static void user(long uid, long orgId, String name) {
        User user = new User();
        user.setUid(uid);
        user.setOrgId(orgId);
        user.setDepartmentId(1L);
        user.setName(name);
        user.setIsAllowLogin(true);
        user.setIsLogin(true);
        user.setSequence(0);
        user.setType(0);
        CoreManager.getInstance().getDaoSession().getUserDao().insert(user);
    }
}
