/*
 * Exercises the trusted-device screen against a loopback peer that lists two devices, one with an
 * empty IMEI, and records which IMEI a removal request names. One test waits for the list and
 * expects only the device with an IMEI. It deletes that device through the row's button and the
 * confirm dialog, then expects an empty list. The other test removes the network and expects a
 * toast rather than an open loading dialog.
 */
package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.FrameLayout;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.setting.activity.GuardDevicesActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The trusted-device list (entries without an IMEI hidden) and removing one device. */
public class TrustedDevicesTest extends AppStart {

    /**
     * The IMEI the last removal call carried; null until one arrives.
     */
    private static final AtomicReference<String> removed = new AtomicReference<>();

    /**
     * Only the IMEI and model are set, which is all these answers need to tell the two devices
     * apart.
     */
    private static GuardDevice device(String imei, String model) {
        GuardDevice device = new GuardDevice();
        device.setImei(imei);
        device.setModel(model);
        return device;
    }

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("getGuardDevice", args -> LoopbackPeer.fields(
                        Arrays.asList(device("imei-old", "Old phone"), device("", "No id"))))
                .answer("delGuardDevice", args -> {
                    // Skips the leading byte and an int field, so the IMEI is the second field of
                    // the request.
                    args.getByte();
                    args.getFieldType();
                    args.getInt();
                    args.getFieldType();
                    removed.set(args.getString());
                    return new byte[]{0};
                });
    }

    /**
     * Polls up to 100 rounds of 50 ms looper time plus 50 ms real sleep, about five seconds. It
     * returns quietly when the condition never holds, so the next assertion reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void listsDevicesWithIdAndRemovesOne() throws Exception {
        AppBackend.loggedIn();
        GuardDevicesActivity screen = Robolectric.buildActivity(GuardDevicesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.device_list_view);
        // The list view wraps its adapter once header or footer views are added, so the device
        // rows are read from the inner adapter.
        ListAdapter devices = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> devices.getCount() > 0);
        // The peer sent two devices, and the one with the empty IMEI is left out, so one row
        // remains.
        assertEquals(1, devices.getCount());

        // The row is built on demand with a throwaway parent, so its delete button is reached
        // through getView rather than through a laid-out list.
        devices.getView(0, null, new FrameLayout(screen)).findViewById(R.id.delete_device).performClick();
        // Removal goes through the confirm dialog that the delete button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> devices.getCount() == 0);
        assertEquals("imei-old", removed.get());
        assertEquals(0, devices.getCount());
    }

    /** Without a network no list can come: the screen says so and shows no endless loading. */
    @Test
    public void withoutANetworkTheScreenSaysSoAndDoesNotKeepLoading() throws Exception {
        AppBackend.loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the screen sees no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(GuardDevicesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when no dialog was ever shown or when the latest one is already closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }
}
