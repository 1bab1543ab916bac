/*
 * Opens VideoMeetListActivity after StandInJob's login and creates a meeting through
 * MeetingRepositoryImpl. It deletes that meeting by long press plus Confirm and checks that the
 * list falls back to its placeholder row. The @BeforeClass sets the video service URLs as system
 * properties before any test starts.
 */
package com.belrebex.qoffice.biz.ysx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.model2.ConferenceEventStub;
import com.belrebex.qoffice.StandInJob;
import com.belrebex.qoffice.biz.ysx.data.meeting.MeetingRepositoryImpl;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The video meetings list against the stand-in, whose meeting service it reaches too, as Alice. */
public class VideoMeetListJobTest extends StandInJob {

    /**
     * Points the meeting, SDK and count URLs at the "ysx" path under uban.http.base; this must
     * happen before the screens that use them are opened.
     */
    @BeforeClass
    public static void pointTheVideoServiceAtTheStandIn() {
        String ysx = System.getProperty("uban.http.base") + "ysx";
        System.setProperty("uban.ysx.meeting.url", ysx);
        System.setProperty("uban.ysx.sdk.url", ysx);
        System.setProperty("uban.ysx.count.url", ysx);
    }

    /** Long press on a booked meeting, Confirm on "Delete it?": the meeting leaves the list. */
    @Test
    public void aBookedMeetingDeletedByLongPressLeavesTheList() throws Exception {
        Activity main = login("13800000001", "alice123");
        main.startActivity(new Intent(main, VideoMeetListActivity.class));
        Activity list = next(main);
        MeetingInfo meeting = new MeetingInfo();
        meeting.setTopic("Sales sync");
        // The start time is one day (86400000 ms) ahead, formatted as yyyy-MM-dd HH:mm:ss.
        meeting.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        MeetingRepositoryImpl.getInstance().createMeeting(meeting).blockingAwait();
        // The open list expects two rows after this event; the long press below treats index 1 as
        // the new meeting.
        EventBus.getDefault().post(new ConferenceEventStub());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppBackend.idleUntil(() -> rows.getChildCount() == 2);

        rows.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Waits until row 0 has view type 0, which happens once the last meeting is removed.
        AppBackend.idleUntil(() -> rows.getAdapter().getItemViewType(0) == 0);

        // Type 0 is the "No video meetings" placeholder.
        assertEquals(0, rows.getAdapter().getItemViewType(0));
    }
}
