package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.FrameLayout;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.setting.activity.GuardDevicesActivity;
import com.belrebex.uban.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Job 9: the trusted-device list (entries without an IMEI hidden) and removing one device. */
public class TrustedDevicesTest extends AppStart {

    private static LoopbackPeer peer;
    private static final AtomicReference<String> removed = new AtomicReference<>();

    private static GuardDevice device(String imei, String model) {
        GuardDevice device = new GuardDevice();
        device.setImei(imei);
        device.setModel(model);
        return device;
    }

    @BeforeClass
    public static void startPeer() throws Exception {
        peer = AppBackend.loggedInAtStart()
                .answer("getGuardDevice", args -> {
                    GuardDevice[] list = {device("imei-old", "Old phone"), device("", "No id")};
                    int size = 3 + MessagePacker.sizeOfInt(list.length);
                    for (GuardDevice d : list) {
                        size += d.size();
                    }
                    byte[] fields = new byte[size];
                    MessagePacker packer = new MessagePacker();
                    packer.setOutputBuffer(fields);
                    packer.putByte(1);
                    packer.putByte(4);
                    packer.putByte(6);
                    packer.putInt(list.length);
                    for (GuardDevice d : list) {
                        d.packData(packer);
                    }
                    return fields;
                })
                .answer("delGuardDevice", args -> {
                    args.getByte();
                    args.getFieldType();
                    args.getInt();
                    args.getFieldType();
                    removed.set(args.getString());
                    return new byte[]{0};
                });
    }

    @AfterClass
    public static void stopPeer() throws Exception {
        peer.close();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void listsDevicesWithIdAndRemovesOne() throws Exception {
        AppBackend.savedSession();
        GuardDevicesActivity screen = Robolectric.buildActivity(GuardDevicesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.device_list_view);
        ListAdapter devices = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> devices.getCount() > 0);
        assertEquals(1, devices.getCount());

        devices.getView(0, null, new FrameLayout(screen)).findViewById(R.id.delete_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> devices.getCount() == 0);
        assertEquals("imei-old", removed.get());
        assertEquals(0, devices.getCount());
    }
}
