/*
 * Feeds a scanned web-login URL to QrcodeResultHandler, which sends scanTwoDimensionCode and opens
 * the confirm screen with the returned token. The test then confirms on that screen, which sends
 * twoDimensionCodeConfirm. Each handler records its two string arguments as "first:second", so the
 * test can check what the app sent in both steps.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Scanning the web client's QR code, then confirming the web login on the phone. */
public class WebQrLoginTest extends AppStart {

    private static final AtomicReference<String> scanned = new AtomicReference<>();
    private static final AtomicReference<String> confirmed = new AtomicReference<>();

    /**
     * Reads the leading byte, then n string fields, each after its type tag, joined with ':'. For
     * the scan request this gives "qr1:13800000000".
     */
    private static String strings(com.belrebex.base.component.aace.packer.MessagePacker args, int n) throws Exception {
        args.getByte();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            args.getFieldType();
            sb.append(i == 0 ? "" : ":").append(args.getString());
        }
        return sb.toString();
    }

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("scanTwoDimensionCode", args -> {
                    scanned.set(strings(args, 2));
                    // This reply becomes the confirmToken extra of the confirm screen.
                    return LoopbackPeer.fields("web-90000");
                })
                .answer("twoDimensionCodeConfirm", args -> {
                    confirmed.set(strings(args, 2));
                    return new byte[]{0};
                });
    }

    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        AppBackend.loggedIn();
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL's host comes from ServerUrls and it carries the token qr1.
        new QrcodeResultHandler(scanner).handleScanResult("https://" + ServerUrls.host + "/weblogin?token=qr1", false);
        Intent confirm = PasswordLoginTest.nextScreen(scanner);
        assertEquals(QrcodeLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("qr1:13800000000", scanned.get());
        assertEquals("web-90000", confirm.getStringExtra("confirmToken"));

        QrcodeLoginActivity screen = Robolectric.buildActivity(QrcodeLoginActivity.class, confirm).setup().get();
        screen.findViewById(R.id.btnConfirm).performClick();
        // Waits up to about 5 s for the confirm screen to finish, which happens after the confirm
        // answer is handled.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        // The confirm request sends the scanned token and the token from the scan answer.
        assertEquals("qr1:web-90000", confirmed.get());
    }
}
