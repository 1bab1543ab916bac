/*
 * Exercises TagGroupRepository against a loopback peer. Each add, rename and delete is a
 * Completable sent as addTagGroup, modTagGroup or delTagGroup, and getTagGroups is read back to
 * see which changes the local list kept. Every test reconnects in connect, so the answers and the
 * id counter start fresh, and a test can make one call fail with peer.refuse. The names helper
 * turns a list into name:id text, so order and ids are checked in one string.
 */
package com.belrebex.qoffice.biz.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.uban.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tag groups (custom recipient lists) are created, renamed and deleted through the
 * TagGroupSrv service, and the local list follows only what the service accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class TagGroupTest {

    /**
     * JUnit makes a new instance per test, so the first group added in each test gets id 55 and
     * the next gets 56; addTagGroup puts that id in the last byte of its answer.
     */
    private final AtomicInteger nextId = new AtomicInteger(55);
    private LoopbackPeer peer;
    private final TagGroupRepository tags = TagGroupRepository.getInstance();

    @Before
    public void connect() throws Exception {
        peer = AppBackend.loggedIn()
                .answer("addTagGroup", args -> new byte[]{1, 2, (byte) nextId.getAndIncrement()})
                .answer("modTagGroup", args -> new byte[0])
                .answer("delTagGroup", args -> new byte[0]);
    }

    @Test
    public void addedRenamedAndDeletedGroupsShowInTheList() {
        TagGroupVO team = tag("Team");
        tags.addTagGroup2(7, team).blockingAwait();
        tags.addTagGroup2(7, tag("Leads")).blockingAwait();
        team.setTagName("Core team");
        tags.modifyTagGroup(7, team).blockingAwait();
        // Leads, added second with id 56, is listed before Core team, which is id 55, and the
        // rename keeps the id.
        assertEquals("[Leads:56, Core team:55]", names(tags.getTagGroups(7).blockingFirst()));

        tags.deleteTagGroup(7, 56).blockingAwait();
        assertEquals("[Core team:55]", names(tags.getTagGroups(7).blockingFirst()));
    }

    @Test
    public void refusedDeletionKeepsTheGroup() {
        peer.refuse("delTagGroup", 3);
        tags.addTagGroup2(7, tag("Team")).blockingAwait();

        // Completable.blockingGet returns the error rather than throwing it; here that error is
        // the AceException carrying the refused code 3.
        Throwable error = tags.deleteTagGroup(7, 55).blockingGet();

        assertEquals(3, ((AceException) error).getCode());
        assertEquals("[Team:55]", names(tags.getTagGroups(7).blockingFirst()));
    }

    @Test
    public void newTagSavedOnItsScreenIsCreated() throws Exception {
        // With modTagGroup refused, the group can appear only if the screen saves a new tag
        // through addTagGroup.
        peer.refuse("modTagGroup", 3);
        Activity screen = Robolectric.buildActivity(AddOrEditTagActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.tag_name_et)).setText("Drivers");
        screen.findViewById(R.id.right_tv).performClick();
        // Waits until the screen finishes after saving before the list is read.
        AppBackend.idleUntil(screen::isFinishing);

        assertEquals("[Drivers:55]", names(tags.getTagGroups(7).blockingFirst()));
    }

    private static TagGroupVO tag(String name) {
        TagGroupVO tag = new TagGroupVO();
        tag.setTagName(name);
        return tag;
    }

    private static String names(List<TagGroupVO> groups) {
        List<String> names = new ArrayList<>();
        for (TagGroupVO group : groups) {
            names.add(group.getTagName() + ":" + group.getBId());
        }
        return names.toString();
    }
}
