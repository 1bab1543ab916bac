/*
 * Builds the tabbed meeting-room home: a ViewPager of four pages, with titles in the same order.
 * The tabs are cut to the first two unless the user's admin level for the current organisation is
 * 2 or 3. The tab bar is tied to the pager, and the page the launcher asked for is selected last.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentApproveList;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentBookList;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentSetting;
import com.belrebex.qoffice.biz.meetingroom.fragment.RoomListFragment;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.uban.R;

import java.util.Arrays;
import java.util.List;

/**
 * Entry of meeting-room booking: the rooms of the organisation, with the day and condition
 * filters, from which a room is booked; its tab bar offers the module's other pages, the user's
 * bookings and, to those who manage rooms, the bookings to approve and the settings.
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
        // The page index follows the tab order set up in onCreate: 0 rooms, 1 bookings, 2
        // approval, 3 settings.
        context.startActivity(new Intent(context, RoomIndexActivity.class).putExtra("page", page));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_room_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = Arrays.asList(getString(R.string.office_meeting_rooms), getString(R.string.room_tab_book),
                getString(R.string.room_tab_approval), getString(R.string.room_tab_setting));
        // Titles and pages pair up by index, so the two lists must keep the same order and length.
        List<Fragment> pages = Arrays.asList(new RoomListFragment(), FragmentBookList.newInstance(1, false),
                new FragmentApproveList(), new FragmentSetting());
        int adminLevel = MeetingRoomHelper.getAdminLevel(AccountManager.getInstance().getCurrentOrgId());
        // For example, level 1 gives count 2, so only the rooms and bookings tabs exist. A
        // requested page 2 or 3 is then clamped by ViewPager to the bookings tab.
        int count = adminLevel == 2 || adminLevel == 3 ? pages.size() : 2;
        ViewPager pager = findViewById(R.id.vp_container);
        pager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), titles.subList(0, count), pages.subList(0, count)));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        // Without the extra, index 0, the rooms page, is shown.
        pager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
