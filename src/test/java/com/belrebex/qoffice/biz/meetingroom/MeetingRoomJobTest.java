/*
 * Exercises meeting rooms through the API from DataManagerHub and through MeetingRoomManager,
 * against a LoopbackPeer that is logged in anew before every test. Each test registers answers, or
 * refusals with error codes, for just the requests it expects. Some tests check the emitted values
 * and then read the room cache or the booking DAO directly. Others open RoomIndexActivity,
 * OrderRoomActivity or ManagerDevicesActivity, press views and idle until lists fill. Admin rights
 * come from admins(), which must run before openRooms() because the rooms screen's tab count
 * depends on it.
 */
package com.belrebex.qoffice.biz.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.generator.BookMeetingRoomEntityDao;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.meetinginvite.MeetNeedSelectInfo;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingBookRoomAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.mvp.AdminPresenter;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingRoomManager;
import com.belrebex.qoffice.biz.meetingroom.view.DayTimeSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Booking a room, seeing and cancelling bookings, and administering rooms through DataManagerHub's
 * meeting-room API and MeetingRoomManager to MeetingRoomClient, answered by a LoopbackPeer as the
 * logged-in user (the app logs in with its token first).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobTest {

    /**
     * Organisation id sent with requests. Tests that store rooms use ORG + 1 and ORG + 2, keeping
     * their cache entries apart from ORG's list.
     */
    private static final long ORG = 7;
    private LoopbackPeer peer;
    private MeetingRoomApi rooms;

    @Before
    public void logIn() throws Exception {
        // Each test gets a newly logged-in peer and the API that reaches it, so answers registered
        // by one test are set up again by the next.
        peer = AppBackend.loggedIn();
        rooms = DataManagerHub.getInstance().getMeetingRoomData();
    }

    /**
     * A room element with only id and name set, enough for a room-list reply.
     */
    static MeetingRoomEle roomEle(long id, String name) {
        MeetingRoomEle room = new MeetingRoomEle();
        room.setRoomId(id);
        room.setName(name);
        return room;
    }

    /** The organisation's admins as the login keeps them: this one user, with these roles. */
    static void admins(String uid, Integer... roles) {
        // Replaces the whole admin map with one entry, keyed by the org id as a string, holding a
        // single admin. With the logged-in user and role 0 the rooms screen shows a settings tab;
        // with another uid it shows two tabs.
        AdminInfo admin = new AdminInfo();
        admin.setUid(uid);
        admin.setRoles(Arrays.asList(roles));
        AccountManager.getInstance().setAdminInfoMap(Collections.singletonMap(String.valueOf(ORG), Collections.singletonList(admin)));
    }

    static Activity openRooms() {
        // A plain activity stands in as the caller so RoomIndexActivity.start has something to
        // launch from. The intent it starts is then built into the real screen.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        RoomIndexActivity.start(work, ORG);
        return Robolectric.buildActivity(RoomIndexActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bookRoomListsRoomsThenChecksTheSlot() {
        // Checks that the org id is the first field after the leading byte and its type marker.
        peer.answer("getRoomListNew", args -> {
            args.getByte();
            args.getFieldType();
            assertEquals(ORG, args.getLong());
            return LoopbackPeer.fields(Collections.singletonList(roomEle(3, "Room A")));
        });
        peer.answer("selectMeetingRoom", args -> {
            MeetingRoom free = new MeetingRoom();
            free.setRoomId(3);
            free.setName("Room A");
            // Three lists in the reply, with the room in the last one. The assertions below find
            // it in clashRooms and leave myBookRooms empty.
            return LoopbackPeer.fields(Collections.emptyList(), Collections.emptyList(), Collections.singletonList(free));
        });
        // This raw reply makes checkApplicationConflicting emit true, as asserted below. The
        // booking test further down answers with a last byte of 0 instead.
        peer.answer("checkIsApplicationConflicting", args -> new byte[]{1, 1, 1});

        // First page: the cached rooms (none yet), then the server's, which are cached.
        List<List<RoomVo>> pages = rooms.listAvailableRooms(ORG, 0, 20, 0).toList().blockingGet();
        assertEquals(0, pages.get(0).size());
        assertEquals("Room A", pages.get(1).get(0).getName());
        // The reply's rooms carry no organisation; each RoomVo gets the org it was asked for.
        assertEquals(ORG, pages.get(1).get(0).getOrgId());
        // A second call's first emission already holds the room, which shows the server's page was
        // written to the cache.
        assertEquals("Room A", rooms.listAvailableRooms(ORG, 0, 20, 0).blockingFirst().get(0).getName());

        ChooseRoomVo choice = rooms.chooseRoom(ORG, 3, 0).blockingFirst();
        assertEquals(0, choice.myBookRooms.size());
        assertEquals(3, choice.clashRooms.get(0).getRoomId());
        assertTrue(MeetingRoomManager.getInstance().checkApplicationConflicting(ORG, 3, 0, 1000, 2000).blockingFirst());
    }

    @Test
    public void myBookingsAreListedAndAMissingOneCannotBeCancelled() {
        peer.answer("getBookingListInProgress", args -> {
            BookingInfo booking = new BookingInfo();
            booking.setBid(11);
            booking.setRoomName("Room A");
            return LoopbackPeer.fields(Collections.singletonList(booking));
        });
        // As with rooms, each booking gets the org id it was listed under, though the reply
        // carries none.
        List<BookRoomVo> mine = rooms.listBookingsInProgress(ORG).blockingFirst();
        assertEquals(11, mine.get(0).getBid());
        assertEquals(ORG, mine.get(0).getOrgId());

        peer.refuse("cancelBooking", 1303);
        // Completable.blockingGet returns the error instead of throwing it. Here it is an
        // AceException carrying the refused code, 1303.
        Throwable error = rooms.cancelBooking(ORG, 11).blockingGet();
        assertEquals(1303, ((AceException) error).getCode());
        StringBuilder shown = new StringBuilder();
        // The error handler turns 1303 into the booking-does-not-exist text and passes it to the
        // callback, which collects it for comparison.
        ErrorMessages.handleMeetingRoomError(error, (code, message) -> shown.append(message));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.uban.R.string.meeting_room_book_does_not_exist),
                shown.toString());
    }

    @Test
    public void addedRoomIsCachedAndDisablingMarksIt() {
        peer.answer("addMeetingRoom", args -> LoopbackPeer.fields(9));
        peer.answer("disableMeetingRoom", args -> new byte[]{0});
        RoomVo room = new RoomVo();
        room.setName("Room B");
        // Saving a room without an id emits the id the server assigned, 9. disableRoom is then
        // awaited to completion before the cache is read.
        assertEquals(9L, (long) rooms.saveRoom(ORG + 1, room).blockingFirst());
        rooms.disableRoom(ORG + 1, 9, "repairs").blockingAwait();

        // Reading the cache directly shows that both the add and the disable reached it, with the
        // disable reason kept.
        RoomVo cached = CoreManager.getInstance().getMeetingRoomCache().loadRooms(ORG + 1, 0, 20).blockingFirst().get(0);
        assertEquals(9, cached.getRoomId());
        assertTrue(cached.getIsDisabled());
        assertEquals("repairs", cached.getDisableInfo().getReason());
    }

    @Test
    public void aBookingAnAdminCancelsIsMarkedCancelledInTheCache() {
        peer.answer("cancelBookingByAdmin", args -> new byte[]{0});
        BookRoomVo booking = new BookRoomVo();
        booking.setBid(12);
        booking.setOrgId(ORG);
        // The booking goes into the cache first, so the admin cancel has a stored row to mark.
        CoreManager.getInstance().getMeetingRoomCache().saveBooking(booking);

        MeetingRoomManager.getInstance().cancelBookingByAdmin2(ORG, 12, "repairs").blockingAwait();
        // Looks the booking up in the DAO by bid, so the check is on the stored flag rather than
        // on anything the call returned.
        assertTrue(CoreManager.getInstance().getDaoSession().getBookMeetingRoomEntityDao().queryBuilder()
                .where(BookMeetingRoomEntityDao.Properties.Bid.eq(12L)).unique().getIsCanceled());
    }

    @Test
    public void aRoomThatNeedsApprovalIsAdded() {
        // Skips the leading byte, the org id and one string, each after its type marker. It then
        // unpacks the sent MeetingRoom from the rest to check the approval flag went over the
        // wire.
        peer.answer("addMeetingRoom", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            args.getString();
            args.getFieldType();
            MeetingRoom sent = new MeetingRoom();
            sent.unpackData(args);
            assertTrue(sent.getIfNeedApprove());
            return LoopbackPeer.fields(10);
        });
        RoomVo room = new RoomVo();
        room.setName("Room C");
        room.setIfNeedApprove(true);
        assertEquals(10L, (long) rooms.saveRoom(ORG + 2, room).blockingFirst());
    }

    @Test
    public void bookingScreenOpensAndShowsItsFirstTip() {
        AppBackend.fresco();
        RoomVo room = new RoomVo();
        room.setRoomId(3);
        room.setName("Room A");
        room.setOrgId(ORG);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OrderRoomActivity.startOrderRoom(list, room, System.currentTimeMillis(), 11111);

        Activity order = Robolectric.buildActivity(OrderRoomActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Advancing the main looper 200 ms lets the screen's delayed first tip come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, order.findViewById(com.belrebex.uban.R.id.tips_view).getVisibility());
    }

    @Test
    public void roomBookingOffersTheSettingsPageWhoseAdminsOpenTheRoomAdmins() {
        // Makes the logged-in user an admin with role 0, so the screen has a fourth tab, index 3,
        // the settings page.
        admins(AppBackend.USER, 0);
        Activity rooms = openRooms();
        ((TabLayout) rooms.findViewById(com.belrebex.uban.R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        rooms.findViewById(com.belrebex.uban.R.id.admin_layout).performClick();

        assertEquals(RoomAdminManagerActivity.class.getName(),
                shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings page closed while its counts load: their late failure no longer reaches it. */
    @Test
    public void settingsCountsFailingAfterThePageClosedDoNotReachIt() throws Exception {
        AppBackend.fresco();
        admins(AppBackend.USER, 0);
        // Both counts the settings page loads are refused with 910.
        peer.refuse("getUsersExemptedFromApprove", 910).refuse("getMeetingNeedPersions", 910);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go into crashes instead of the default
        // handler. A failure reaching an already destroyed page would land there.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Built with no intent, so no org extra is given.
            ActivityController<RoomIndexActivity> rooms = Robolectric.buildActivity(RoomIndexActivity.class).setup();
            ((TabLayout) rooms.get().findViewById(com.belrebex.uban.R.id.tab_layout)).getTabAt(3).select();
            // The screen is torn down right after the settings tab is selected, while its count
            // requests are still outstanding.
            rooms.pause().stop().destroy();
            AppBackend.idleUntil(() -> !crashes.isEmpty());
        } finally {
            // Restoring the handler in finally keeps it from affecting later tests, even when the
            // block throws.
            RxJavaPlugins.reset();
        }

        // An empty list means neither late refusal became an undeliverable error.
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Adding an empty pick of room admins sends nothing and leaves the admins screen out of loading. */
    @Test
    public void anEmptyPickOfRoomAdminsLeavesNoLoadingShown() throws Exception {
        AppBackend.fresco();
        admins(AppBackend.USER, 0);
        RoomAdminManagerActivity screen = Robolectric.buildActivity(RoomAdminManagerActivity.class).setup().get();
        // Waits until the dialog shown while the screen loads is gone, so the final check sees
        // only what addAdmins did.
        AppBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        new AdminPresenter(screen).addAdmins(ORG, 9, Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roomBookingOffersOneWhoDoesNotManageRoomsOnlyTheRoomsAndHisBookings() {
        // The only admin is uid "1", not the logged-in user, so the rooms screen offers just two
        // tabs.
        admins("1", 0);
        Activity rooms = openRooms();

        assertEquals(2, ((TabLayout) rooms.findViewById(com.belrebex.uban.R.id.tab_layout)).getTabCount());
    }

    @Test
    public void aRoomBookedBesideMyBookingsShowsThereAtOnce() throws Exception {
        AppBackend.fresco();
        // The list the peer returns for bookings in progress. createNewMeetingInvite adds to it,
        // so the next request already includes the new booking.
        List<BookingInfo> mine = new CopyOnWriteArrayList<>();
        // Counts list requests, so the test knows the first load of the bookings tab has happened.
        AtomicInteger asked = new AtomicInteger();
        peer.answer("getBookingListInProgress", args -> {
            asked.incrementAndGet();
            return LoopbackPeer.fields(mine);
        });
        peer.answer("checkIsApplicationConflicting", args -> new byte[]{1, 1, 0});
        peer.answer("createNewMeetingInvite", args -> {
            BookingInfo booking = new BookingInfo();
            booking.setBid(12);
            booking.setRoomName("Room A");
            mine.add(booking);
            return LoopbackPeer.fields(801);
        });
        Activity rooms = openRooms();
        ((TabLayout) rooms.findViewById(com.belrebex.uban.R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = rooms.findViewById(com.belrebex.base.R.id.recycler_view);
        // The bookings tab, index 1, must have asked once and shown nothing before the booking is
        // made.
        AppBackend.idleUntil(() -> asked.get() > 0);
        assertEquals(0, list.getChildCount());

        // The rooms list's Book, for tomorrow: type a subject, tap 10:00 on the grid, tap Book.
        RoomVo room = new RoomVo();
        room.setRoomId(3);
        room.setName("Room A");
        room.setOrgId(ORG);
        // One day ahead (86,400,000 ms), so the 10:00 slot lies in the future whatever the current
        // time.
        OrderRoomActivity.startOrderRoom(rooms, room, System.currentTimeMillis() + 86400000L, 11111);
        Activity order = Robolectric.buildActivity(OrderRoomActivity.class, shadowOf(rooms).getNextStartedActivity()).setup().get();
        ((EditText) order.findViewById(com.belrebex.uban.R.id.content_et)).setText("Sales sync");
        DayTimeSelectView grid = order.findViewById(com.belrebex.uban.R.id.select_time_view);
        // Left margin plus 10.25 cell pitches, each pitch an item width plus horizontal padding.
        // That puts x a quarter of the way into the cell at index 10. With a margin of 40, items
        // of 60 and padding of 4, x = 40 + 10.25 × 64 = 696.
        float x = grid.getMARGIN_LEFT() + 10.25f * (grid.getItemWidth() + grid.getPADDING_HORIZONTAL());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a single tap on that cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));
        order.findViewById(com.belrebex.uban.R.id.right_tv).performClick();
        // Waits on the rooms screen's list, which is still open beneath the order screen, until
        // the new booking appears there without any manual refresh.
        AppBackend.idleUntil(() -> list.getChildCount() > 0);

        assertTrue(order.isFinishing());
        assertEquals(1, list.getChildCount());
        assertEquals("Room A", ((TextView) list.getChildAt(0).findViewById(com.belrebex.uban.R.id.text_tv)).getText().toString());
    }

    @Test
    public void devicesScreenListsTheOrganisationsDevices() throws Exception {
        MeetNeedSelectInfo tea = new MeetNeedSelectInfo();
        tea.setStrMeetSelect("Tea service");
        // One selectable item for the organisation, which the devices screen should list.
        peer.answer("getMeetNeedSelectList", args -> LoopbackPeer.fields(Collections.singletonList(tea)));
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ManagerDevicesActivity.startForOrg(settings, ORG);
        Activity devices = Robolectric.buildActivity(ManagerDevicesActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(com.belrebex.base.R.id.recycler_view);
        // Waits for at least two rows; the item sent by the peer shows in the second, row index 1.
        AppBackend.idleUntil(() -> list.getChildCount() > 1);

        assertEquals("Tea service", ((TextView) list.getChildAt(1).findViewById(com.belrebex.uban.R.id.name_tv)).getText().toString());
    }

    /** A booking list shows my booking with its room and hides the empty view. */
    @Test
    public void bookedRoomListShowsTheBooking() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BookRoomVo booking = new BookRoomVo();
        booking.setRoomName("Room A");
        // Begin and end one hour apart (3,600,000 ms).
        booking.setBeginTime(1700000000000L);
        booking.setEndTime(1700003600000L);
        View empty = new View(screen);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The adapter is given the empty view along with a one-booking list, and hides the empty
        // view because the list is not empty.
        list.setAdapter(new MeetingBookRoomAdapter(screen, Collections.singletonList(booking), empty, null));
        screen.setContentView(list);
        // Idling lets the RecyclerView lay out, so child 0 exists for the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Room A", ((TextView) list.getChildAt(0).findViewById(com.belrebex.uban.R.id.room_name_tv)).getText().toString());
    }
}
