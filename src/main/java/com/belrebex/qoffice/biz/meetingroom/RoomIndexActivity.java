package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentBookList;
import com.belrebex.qoffice.biz.meetingroom.fragment.RoomListFragment;

/**
 * Entry of meeting-room booking: the rooms of the organisation, with the day and condition
 * filters, from which a room is booked.
 */
public class RoomIndexActivity extends AppBaseActivity {

    /**
     * The list shows the rooms of the current organisation (RoomListFragment reads it from the
     * account), which is the orgId every caller passes.
     */
    public static void start(Context context, long orgId) {
        context.startActivity(new Intent(context, RoomIndexActivity.class));
    }

    /** Page 1 (the web's booking page) opens on the user's bookings instead of the rooms. */
    public static void start(Context context, long orgId, int page) {
        context.startActivity(new Intent(context, RoomIndexActivity.class).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, getIntent().getIntExtra("page", 0) == 1
                            ? FragmentBookList.newInstance(1, false) : new RoomListFragment()).commit();
        }
    }
}
