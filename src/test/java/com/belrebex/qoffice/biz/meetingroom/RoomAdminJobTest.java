package com.belrebex.qoffice.biz.meetingroom;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.StandInJob;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentApproveList;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.view.DayTimeSelectView;
import com.belrebex.qoffice.biz.setting.activity.SecurityActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Room admins against the stand-in: Eve, Alice and Bob in turn, logging out between. */
public class RoomAdminJobTest extends StandInJob {

    private static final long ORG = 1001;

    @Test
    public void aRoomAdminAddedOnTheAdminsScreenGetsTheWaitingBookingInHisApprovals() throws Exception {
        // Eve books the Lighthouse, which needs approval, for tomorrow at 10:00.
        Activity main = login("13800000005", "eve123");
        RoomVo lighthouse = new RoomVo();
        lighthouse.setRoomId(202);
        lighthouse.setName("Lighthouse");
        lighthouse.setOrgId(ORG);
        OrderRoomActivity.startOrderRoom(main, lighthouse, System.currentTimeMillis() + 86400000L, 1);
        Activity order = next(main);
        ((EditText) order.findViewById(R.id.content_et)).setText("Quarterly review");
        DayTimeSelectView grid = order.findViewById(R.id.select_time_view);
        // The same tap as in MeetingRoomJobTest: left margin plus 10.25 pitches of item width and
        // padding, a quarter of the way into the cell at index 10.
        float x = grid.getMARGIN_LEFT() + 10.25f * (grid.getItemWidth() + grid.getPADDING_HORIZONTAL());
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 40, 0));
        order.findViewById(R.id.right_tv).performClick();
        settle(2000);

        // Alice adds Bob on Meeting rooms > Settings > administrators: Add, Sales, Bob Li.
        main = logOutAndIn(main, "13800000001", "alice123");
        // Tab 3 is the settings page, where admin_layout leads to the administrators screen.
        Activity rooms = openRooms(main, 3);
        rooms.findViewById(R.id.admin_layout).performClick();
        Activity admins = next(rooms);
        tap(await(admins.getWindow().getDecorView(), "Add administrators"));
        Activity picker = next(admins);
        // The Sales row's Next level, then Bob Li among Sales.
        ArrayList<View> nextLevel = new ArrayList<>();
        // Climbs from the Sales label through its parents until one contains a Next level view.
        // That is the link in the Sales row itself, not one in another department's row.
        for (View sales = await(picker.getWindow().getDecorView(), "Sales"); nextLevel.isEmpty(); sales = (View) sales.getParent()) {
            sales.findViewsWithText(nextLevel, "Next level", View.FIND_VIEWS_WITH_TEXT);
        }
        tap(nextLevel.get(0));
        tap(await(picker.getWindow().getDecorView(), "Bob Li"));
        ShadowActivity picked = shadowOf(picker);
        // The picker's result code and intent are delivered to the admins screen by hand, through
        // its onActivityResult, which is how the pick reaches the backend.
        shadowOf(admins).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        settle(2000);

        // Bob's Approvals lists Eve's booking.
        rooms = openRooms(logOutAndIn(admins, "13800000002", "bob123"), 2);
        // Picks the FragmentApproveList among the screen's fragments; get() fails the test if
        // there is none.
        View approvals = ((FragmentActivity) rooms).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentApproveList).findFirst().get().getView();
        assertNotNull(await(approvals, "Eve Sun"));
        assertNotNull(await(approvals, "Lighthouse"));
    }

    /** Logs out on the security screen, then logs in as this user on the login screen it opens. */
    private static Activity logOutAndIn(Activity from, String phone, String password) throws Exception {
        from.startActivity(new Intent(from, SecurityActivity.class));
        Activity security = next(from);
        security.findViewById(R.id.account_logout).performClick();
        // Confirms the logout dialog. The activity started next is the login screen that logIn
        // fills in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        return logIn(next(security), phone, password);
    }

    private static Activity openRooms(Activity main, int tab) throws Exception {
        RoomIndexActivity.start(main, ORG);
        Activity rooms = next(main);
        ((TabLayout) rooms.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        settle(2000);
        return rooms;
    }

    /** The first shown view whose text holds this, waiting up to 60 s for it (null if none). */
    private static View await(View root, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // Up to 120 rounds. The first looks at once and each later one settles 500 ms first, so
        // 119 × 500 ms makes the 60 s limit.
        for (int i = 0; i < 120 && found.isEmpty(); i++) {
            settle(i == 0 ? 0 : 500);
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view, or its nearest clickable parent. */
    private static void tap(View v) throws Exception {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settles a second so whatever the click starts can run.
        settle(1000);
    }
}
