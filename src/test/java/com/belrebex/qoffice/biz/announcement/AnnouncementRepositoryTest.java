/*
 * Tests AnnouncementRepository against answers registered on the app's backend. The first test
 * decodes the request saveAnnou receives. The second checks the entity built from a fetched
 * announcement. The third drives AnnouncementActivity with a touch held for one second and checks
 * that a dialog is shown and no screen is started.
 */
package com.belrebex.qoffice.biz.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.protocol.organnou.OrgAnnouData;
import com.belrebex.protocol.organnou.SendAnnouData;
import com.belrebex.qoffice.biz.announcement.data.AnnouncementRepository;
import com.belrebex.uban.R;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Publishing and reading org announcements through AnnouncementRepository. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementRepositoryTest {

    @Test
    public void announcementWithoutReceiversGoesToTheWholeCurrentOrg() throws Exception {
        // The lambda cannot assign a local variable, so the decoded request is carried out through
        // this holder.
        AtomicReference<SendAnnouData> sent = new AtomicReference<>();
        AppBackend.loggedIn().answer("saveAnnou", args -> {
            // Consumes the leading byte and field type, so that unpackData starts at the
            // SendAnnouData fields.
            args.getByte();
            args.getFieldType();
            SendAnnouData data = new SendAnnouData();
            data.unpackData(args);
            sent.set(data);
            // A reply with one empty-string field is enough for the publish to complete.
            return LoopbackPeer.fields("");
        });
        TestObserver<Object> published = new AnnouncementRepository()
                .publishAnnouncement("Holiday", "Office closed", null, true, false, "", null).test();
        // Waits until the publish has emitted; only then is completion checked.
        AppBackend.idleUntil(() -> published.valueCount() > 0);
        published.assertComplete();
        assertEquals("Holiday", sent.get().getTitle());
        // No org is passed to publishAnnouncement, yet the request carries AppBackend.ORG.
        assertEquals(AppBackend.ORG, sent.get().getOrgId());
        // isAllSend is true because the call names no receivers.
        assertTrue(sent.get().getIsAllSend());
        assertTrue(sent.get().getIsSmsRemind());
    }

    @Test
    public void fetchedAnnouncementWithoutImageGetsAnEmptyUrl() throws Exception {
        OrgAnnouData data = new OrgAnnouData();
        data.setAnnouId(5);
        data.setTitle("Fire drill");
        data.setPublishTime(1700000000000L);
        // The reply is the one-item list followed by a long.
        AppBackend.loggedIn().answer("getAnnouList", args -> LoopbackPeer.fields(Collections.singletonList(data), 1L));
        // timeout turns a missing answer into a TimeoutException after 15 s instead of blocking
        // forever.
        List<OrgAnnouEntity> list = new AnnouncementRepository().fetchAnnouncements(AppBackend.ORG)
                .timeout(15, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, list.size());
        assertEquals("Fire drill", list.get(0).getTitle());
        // No image was set on the data, and the entity holds "" rather than null.
        assertEquals("", list.get(0).getImageUrl());
        // The org id comes from the argument to fetchAnnouncements.
        assertEquals(AppBackend.ORG, list.get(0).getOrgId());
    }

    /** Holding an announcement offers to delete it, without also opening it as a tap would. */
    @Test
    public void longPressOnlyOffersDelete() throws Exception {
        OrgAnnouData data = new OrgAnnouData();
        data.setAnnouId(6);
        data.setTitle("Fire drill");
        data.setPublishTime(1700000000000L);
        // With an action set, a tap on the row would open a screen, which is what the final
        // assertion rules out.
        data.setAction("http://127.0.0.1/notice/6");
        AppBackend.loggedIn().answer("getAnnouList", args -> LoopbackPeer.fields(Collections.singletonList(data), 1L));
        AppBackend.fresco();
        AnnouncementActivity screen = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // Waits until the fetched announcement has been bound to a row.
        AppBackend.idleUntil(() -> screen.findViewById(R.id.item_root) != null);
        View row = screen.findViewById(R.id.item_root);
        long t = SystemClock.uptimeMillis();
        // The press lands at (5, 5) inside the row at time t.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the looper's clock by one second while the finger is down, longer than the
        // standard long-press timeout, so the long-press callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Keeping downTime t marks this release as the end of the same gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null intent means the release after the long press did not also open the announcement.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
