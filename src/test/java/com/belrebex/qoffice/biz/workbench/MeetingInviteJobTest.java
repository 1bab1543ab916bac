/*
 * Drives the meeting-invite flows against a loopback peer. Each test registers an answer or a
 * refusal for one server method with peer.answer or peer.refuse, then calls the meeting repository
 * or MeetingInviteManager. It then checks what reached the handler and what CoreManager's meeting
 * manager stores. The last test instead starts the invite form from a booked room and reads the
 * address it shows.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.uban.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Send a meeting invite, then answer and sign in to one, through DataManagerHub's
 * meeting repository (MeetInviteRepo) and MeetingInviteManager to MeetingInviteClient.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingInviteJobTest {

    private LoopbackPeer peer;
    private MeetingRepository meetings;

    /**
     * Runs before every test, so each test gets a fresh logged-in peer before any answer is
     * registered; the repository comes from the DataManagerHub singleton.
     */
    @Before
    public void logIn() throws Exception {
        peer = AppBackend.loggedIn();
        meetings = DataManagerHub.getInstance().getMeetingRepository();
    }

    /**
     * Builds a one-hour meeting (1_800_003_600_000 minus 1_800_000_000_000 is 3,600,000 ms), with
     * members, recorders and ext data set to empty values rather than null.
     */
    private static MeetInviteVo meeting(String content) {
        MeetInviteVo vo = new MeetInviteVo();
        vo.setContent(content);
        vo.setBeginTime(1_800_000_000_000L);
        vo.setEndTime(1_800_003_600_000L);
        // as CreateOrEditMeetActivity fills them
        vo.setMembers(new ArrayList<>());
        vo.setRecorders(new ArrayList<>());
        vo.setExtData(new MeetingInviteExtDataVo());
        return vo;
    }

    @Test
    public void sentInviteIsStoredUnderTheServerId() {
        StringBuilder sent = new StringBuilder();
        // Reads the wire in order: the leading byte, then a field type before each argument. It
        // discards a string, a long and an int, so the packer sits on the fourth argument, the
        // MeetingInviteDetail struct. The reply field 801 is the server's id.
        peer.answer("createNewMeetingInvite", args -> {
            args.getByte();
            args.getFieldType();
            args.getString();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            args.getInt();
            args.getFieldType();
            MeetingInviteDetail detail = new MeetingInviteDetail();
            detail.unpackData(args);
            sent.append(detail.getContent());
            return LoopbackPeer.fields(801);
        });

        MeetInviteVo vo = meeting("Weekly review");
        // Besides the false it emits, the create must write 801 back into the same vo, fill in the
        // creator uid "42" and store the meeting under 801.
        assertFalse(meetings.createMeeting(vo, null).blockingFirst());
        assertEquals("Weekly review", sent.toString());
        assertEquals(801, vo.getMeetingId());
        assertEquals("42", vo.getCreatorUid());
        assertEquals("Weekly review", CoreManager.getInstance().getMeetingManager().getMeeting(801).getContent());
    }

    @Test
    public void refusalIsKeptWithTheMeeting() {
        peer.answer("refuseMeetingInvite", args -> new byte[]{0});
        MeetInviteVo vo = meeting("Budget");
        vo.setMeetingId(802);

        // The meeting 802 was never created in this test, yet after the refusal it must be stored
        // with person status 3.
        meetings.refuseMeeting(vo, "on leave").blockingAwait();
        assertEquals(3, (int) CoreManager.getInstance().getMeetingManager().getMeeting(802).getPersonStatus());
    }

    @Test
    public void signInByCodeTellsAlreadySignedFromAWrongCode() {
        // A refusal with 1013 still emits a pair whose first is expected to be 1, while the
        // refusal with 1011 below ends the stream with an error.
        peer.refuse("signMeetingInviteByCode", 1013);
        Pair2<Integer, Long> signed = MeetingInviteManager.getInstance().signMeetingInviteByCode2(803, "1234").blockingFirst();
        assertEquals(1, (int) signed.getFirst());

        peer.refuse("signMeetingInviteByCode", 1011);
        // ignoreElements().blockingGet() returns the error that ended the stream, or null if it
        // completed; handleMeetSignError maps that error to the message shown.
        Throwable error = MeetingInviteManager.getInstance().signMeetingInviteByCode2(803, "0000").ignoreElements().blockingGet();
        StringBuilder shown = new StringBuilder();
        ErrorMessages.handleMeetSignError(error, (code, message) -> shown.append(message));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.uban.R.string.meet_sign_code_error), shown.toString());
    }

    @Test
    public void inviteFormOpenedFromABookedRoomShowsTheRoom() {
        RoomVo room = new RoomVo();
        room.setName("Room 301");
        MyBookRoomVo booked = new MyBookRoomVo(804);
        booked.setRoom(room);
        booked.setBeginTime(1_800_000_000_000L);
        booked.setEndTime(1_800_003_600_000L);
        // as RoomOrderDetailActivity opens the invite form for a booking
        AppBackend.fresco();
        Activity booking = Robolectric.buildActivity(Activity.class).setup().get();
        // Only records an intent on the booking activity; the form is then built from that intent,
        // so it receives the booking as the app passes it.
        CreateOrEditMeetActivity.startFromBookRoom(booking, booked, 30000);

        Activity form = Robolectric.buildActivity(CreateOrEditMeetActivity.class,
                shadowOf(booking).getNextStartedActivity()).setup().get();
        assertFalse(form.isFinishing());
        assertEquals("Room 301", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
    }
}
