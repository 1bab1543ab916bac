/*
 * Checks the new-message settings screen against a loopback peer. Toggling the detail switch must
 * send setPushType, and the notify time and schedule reminder must come back from stored
 * preferences when the screen is built again. The setPushType answer is registered once for the
 * class. It skips the request's leading byte and field type, keeps the int in pushType and opens
 * the sent latch, so the test can wait up to five seconds for the call.
 */
package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.setting.activity.NewMsgSettingActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The "show message details" switch sets the push type on the server (off = 1, on = 0). */
public class PushSettingTest extends AppStart {

    /**
     * Starts at -1, a value neither expected outcome uses, so a missing call cannot pass as 0 or
     * 1.
     */
    private static final AtomicInteger pushType = new AtomicInteger(-1);
    private static final CountDownLatch sent = new CountDownLatch(1);

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("setPushType", args -> {
                    args.getByte();
                    args.getFieldType();
                    pushType.set(args.getInt());
                    sent.countDown();
                    return new byte[]{0};
                });
    }

    @Test
    public void detailSwitchSetsPushType() throws Exception {
        AppBackend.loggedIn();
        NewMsgSettingActivity screen = Robolectric.buildActivity(NewMsgSettingActivity.class).setup().get();
        CompoundButton detail = screen.findViewById(R.id.switch_btn_new_msg_detail);
        boolean before = detail.isChecked();
        detail.setChecked(!before);
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        // Worked case: a switch that starts on is turned off and must send 1, and one that starts
        // off must send 0.
        assertEquals(before ? 1 : 0, pushType.get());
    }

    /** Opened first in a new process (the screen restored there), the screen shows the time chosen before. */
    @Test
    public void notifyTimeShowsTheStoredChoice() throws Exception {
        AppBackend.loggedIn();
        SharedPrefs.getInstance().reset();
        SharedPrefs.getInstance().putString("scheduleNotifyTime", "07:30");
        // The write sits between two resets, so the screen can show 07:30 only if the stored value
        // outlives this second reset.
        SharedPrefs.getInstance().reset();
        NewMsgSettingActivity screen = Robolectric.buildActivity(NewMsgSettingActivity.class).setup().get();
        TextView time = screen.findViewById(R.id.schedule_notify_time);
        assertEquals("07:30", time.getText().toString());
    }

    /** The daily schedule reminder, once turned on, is still on when the screen is opened again. */
    @Test
    public void scheduleReminderStaysOnWhenReopened() throws Exception {
        AppBackend.loggedIn();
        SharedPrefs.getInstance().putBoolean("HasInit", true);
        ActivityController<NewMsgSettingActivity> first = Robolectric.buildActivity(NewMsgSettingActivity.class).setup();
        ((CompoundButton) first.get().findViewById(R.id.schedule_notify_switch)).setChecked(true);
        // The first screen runs through pause, stop and destroy before the second is built, so
        // whatever it saves while leaving is in place for the new one to read.
        first.pause().stop().destroy();
        NewMsgSettingActivity again = Robolectric.buildActivity(NewMsgSettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.schedule_notify_switch)).isChecked());
    }
}
