/*
 * Tests SignatureManager requests and the signing screens' Complete flow. Two tests answer or
 * refuse backend calls and check what goes out or comes back. Others build AutographActivity and
 * DocAutographActivity directly. One uploads a drawn stroke to a local HttpServer and reads the
 * result the activity returns. Another makes the cache file unwritable and checks that the loading
 * dialog closes with a toast.
 */
package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The signer's last signature and saving a new one, as NativeMarkActivity/DocAutographActivity ask. */
@RunWith(RobolectricTestRunner.class)
public class SignatureManagerTest {

    @Test
    public void savedSignatureUrlGoesToTheServer() throws Exception {
        // A mutable holder that the answer lambda can append to.
        StringBuilder savedUrl = new StringBuilder();
        AppBackend.loggedIn().answer("svUserSign", args -> {
            // Skips the leading byte, a field type, the long field and the next field type to
            // reach the url string.
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            savedUrl.append(args.getString());
            return LoopbackPeer.fields("saved");
        });
        // getValue of the first emitted reply is the string the answer sent.
        assertEquals("saved", SignatureManager.getInstance().saveUserSign(AppBackend.ORG, "/sfs/sign/a.png")
                .timeout(15, TimeUnit.SECONDS).blockingFirst().getValue());
        assertEquals("/sfs/sign/a.png", savedUrl.toString());
    }

    @Test
    public void refusedLastSignCarriesTheServerCode() throws Exception {
        AppBackend.loggedIn().refuse("getUserLastSign", 601);
        // test().awaitDone collects the terminal error without throwing; get(0) is the first and
        // only one.
        Throwable error = SignatureManager.getInstance().getUserLastSign(AppBackend.ORG).test()
                .awaitDone(15, TimeUnit.SECONDS).errors().get(0);
        assertEquals(601, ((AceException) error).getCode());
    }

    /** A fresh pad, with nothing signed yet, offers no Complete that would upload a blank picture. */
    @Test
    public void freshPadCannotBeCompleted() {
        // Complete stays disabled on both screens as long as nothing has been drawn.
        assertFalse(Robolectric.buildActivity(AutographActivity.class).setup().get().findViewById(R.id.btn_complete).isEnabled());
        assertFalse(Robolectric.buildActivity(DocAutographActivity.class).setup().get().findViewById(R.id.btn_complete).isEnabled());
    }

    @Test
    public void drawnSignatureIsUploadedAndReturned() throws Exception {
        // Port 0 lets the operating system choose the port, which is read back from getAddress
        // below.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/sfs/upload/file", exchange -> {
            byte[] reply = "{\"fileUrl\":\"/sfs/sign/b.jpg\"}".getBytes(StandardCharsets.UTF_8);
            // The content length is exactly the byte length of the reply body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        files.start();
        // Points the app's HTTP base address at the local server before the screen uploads.
        ServerUrls.baseUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/";
        AppBackend.loggedIn();
        AutographActivity screen = Robolectric.buildActivity(AutographActivity.class).setup().get();
        signAndComplete(screen);
        // The screen finishes after it sets its result, so finishing marks the end of the upload.
        AppBackend.idleUntil(screen::isFinishing);
        // stop(0) closes the server without waiting for exchanges still in progress.
        files.stop(0);
        // The result extra is a serializable Map whose "url" is the fileUrl from the upload reply.
        Map<?, ?> result = (Map<?, ?>) shadowOf(screen).getResultIntent().getSerializableExtra("autographResult");
        assertEquals("/sfs/sign/b.jpg", result.get("url"));
    }

    /** A signature that cannot be written to the cache ends the wait with a message instead of loading for ever. */
    @Test
    public void unsavedSignatureEndsTheWait() throws Exception {
        AutographActivity screen = Robolectric.buildActivity(AutographActivity.class).setup().get();
        // A directory is created where the signature file would be written, so writing
        // autograph.jpg fails.
        File blocker = new File(CacheDirUtils.getCacheFile(screen), "autograph.jpg");
        // Deletes any file left at that path, so mkdirs can create the directory.
        blocker.delete();
        assertTrue(blocker.mkdirs());
        signAndComplete(screen);
        // The toast is the sign that the failed save has been handled.
        AppBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Removes the directory so the cache path is usable again.
        blocker.delete();
        // The loading dialog has been dismissed, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** Draws one stroke on the pad and taps Complete. */
    private static void signAndComplete(AutographActivity screen) {
        // One stroke: down at (20, 20), a move to (80, 60) 50 ms later, and up at (140, 30) at 100
        // ms. All three share downTime t, so they form a single gesture.
        View pad = screen.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 140, 30, 0));
        screen.findViewById(R.id.btn_complete).performClick();
    }
}
