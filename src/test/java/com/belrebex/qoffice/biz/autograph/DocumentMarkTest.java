/*
 * Runs PdfHelper.downloadPdf and InputActivity against real conditions. In the download tests, a
 * com.sun HttpServer on a free loopback port serves a truncated response the first time or holds
 * the request until the test releases it. The server is stopped in finally. The cancellation test
 * also replaces RxJava's global error handler and restores it in finally, so later tests see the
 * default. The last test sets the static InputActivity.pendingWriting before building the screen
 * and reads the result from that same block after a recreate.
 */
package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.uban.R;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Marking a document in NativeMarkActivity: the pdf it downloads and the text typed onto a page. */
@RunWith(RobolectricTestRunner.class)
public class DocumentMarkTest {

    /** A download cut off halfway is not kept as the document, so opening it again fetches it whole. */
    @Test
    public void pdfCutOffMidwayIsFetchedAgain() throws Exception {
        // The bytes only serve as a known body: the second download must reproduce all 33 of them
        // exactly.
        byte[] pdf = "%PDF-1.4 page one, page two %%EOF".getBytes(StandardCharsets.UTF_8);
        // getAndIncrement returns 0 only on the first request, so only that one is cut short;
        // every later request gets the whole body.
        AtomicInteger requests = new AtomicInteger();
        // Port 0 makes the OS pick a free port, which is read back through getAddress().getPort()
        // to build the URL. A backlog of 0 means the system default.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/doc.pdf", exchange -> {
            // The header promises the full length even on the cut answer, so the client receives
            // 10 of 33 announced bytes instead of what looks like a complete short file.
            exchange.sendResponseHeaders(200, pdf.length);
            // The first answer breaks off after ten bytes, as a dropped connection does.
            exchange.getResponseBody().write(pdf, 0, requests.getAndIncrement() == 0 ? 10 : pdf.length);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        files.start();
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/doc.pdf";
        try {
            // The first run's value or error is ignored. It only has to leave behind whatever a
            // broken download leaves, so the second run can show that it did not reuse it.
            PdfHelper.downloadPdf(url, RuntimeEnvironment.getApplication()).test().awaitDone(15, TimeUnit.SECONDS);
            // values().get(0) throws if the second run emitted no path, so a failed retry fails
            // the test here rather than at the byte comparison.
            String path = PdfHelper.downloadPdf(url, RuntimeEnvironment.getApplication()).test()
                    .awaitDone(15, TimeUnit.SECONDS).values().get(0);
            assertArrayEquals(pdf, Files.readAllBytes(Paths.get(path)));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            files.stop(0);
        }
    }

    /** A download the screen gave up on is stopped, and its failure that follows is not thrown at the app. */
    @Test
    public void pdfDownloadGivenUpIsCancelled() throws Exception {
        // Errors that RxJava cannot hand to a disposed subscriber go to this global handler, so
        // collecting them lets the test check that none arrived.
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // asked tells the test that the request reached the server; answer keeps the handler
        // waiting until the test has disposed the download.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/late.pdf", exchange -> {
            asked.countDown();
            try {
                answer.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // The 500 with length -1 (no body) is sent only after release, so any failure it
            // causes comes after the subscription was disposed.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        files.start();
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/late.pdf";
        try {
            Disposable download = PdfHelper.downloadPdf(url, RuntimeEnvironment.getApplication())
                    .subscribe(path -> { }, error -> { });
            // Disposing only after the server holds the request guarantees there is an in-flight
            // call for the disposal to cancel.
            asked.await(15, TimeUnit.SECONDS);
            download.dispose();
            // Polls the shared client's dispatcher up to 50 times at 100 ms, about 5 seconds,
            // because cancellation of the running call may finish on another thread.
            for (int i = 0; i < 50 && PdfHelper.httpClient.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, PdfHelper.httpClient.dispatcher().runningCallsCount());
            // Releasing the server now makes its 500 arrive after cancellation; the 500 ms sleep
            // gives any late failure time to reach the handler before the count is checked.
            answer.countDown();
            Thread.sleep(500);
            assertEquals(0, undelivered.size());
        } finally {
            // Counted down again so that, if an assertion failed early, the handler thread is not
            // left waiting 15 seconds; counting down a latch already at zero does nothing.
            answer.countDown();
            files.stop(0);
            // Restores RxJava's default error handler so later tests are not affected by the
            // collecting one.
            RxJavaPlugins.reset();
        }
    }

    /** Text typed after the screen was turned is still placed on the page when confirmed. */
    @Test
    public void textTypedAfterRotationIsPlaced() {
        // The block is placed in a static field before the screen exists, so it is outside the
        // activity instance that the recreate replaces.
        WritingBlock block = new WritingBlock();
        InputActivity.pendingWriting = block;
        ActivityController<InputActivity> input = Robolectric.buildActivity(InputActivity.class,
                new Intent().putExtra("type", 1)).setup();
        // recreate destroys the activity and builds a new instance as a configuration change does;
        // get returns the new instance, which the test types into.
        InputActivity screen = input.recreate().get();
        ((EditText) screen.findViewById(R.id.edt_content)).setText("Agreed");
        screen.findViewById(R.id.btn_confirm).performClick();
        // Runs the work that the confirm click posted to the main looper, so the label is set
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agreed", block.getLabel());
    }
}
