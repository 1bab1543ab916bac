package com.belrebex.qoffice.biz.clouddisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.transfer.DiskFileUploadTask;
import com.belrebex.qoffice.biz.clouddisk.transfer.TransferListener;
import com.belrebex.uban.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** Job: a cloud-disk upload the file list shows as a row is still ended on the server. */
public class CloudDiskUploadRowTest extends AppStart {

    /**
     * The file is enqueued first, then a row for it is built and bound through FileListAdapter's
     * own create and bind calls. The upload must still reach its end call with the row bound.
     */
    @Test
    public void uploadShownInTheFileListIsEndedOnTheServer() throws Exception {
        AtomicLong ended = endedUploads();
        HttpServer chunks = chunkServer(200);
        try {
            DiskFileInfoVo file = localFile(21, "notes.txt", "minutes", chunks);
            DiskTransferManager.getInstance().enqueueUpload(file);
            // A themed context is passed so the row's layout can be inflated with the app's
            // styles.
            FileListAdapter adapter = new FileListAdapter(null, new ContextThemeWrapper(
                    RuntimeEnvironment.getApplication(), R.style.AppTheme), Collections.singletonList(file));
            FileViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, 0);
            // File ids here are non-zero, so 0 in the counter means no end call has come yet.
            AppBackend.idleUntil(() -> ended.get() != 0);
            assertEquals(21L, ended.get());
        } finally {
            chunks.stop(0);
        }
    }

    /**
     * A 404 for the chunk must end in an error callback and never in an end call for the file.
     */
    @Test
    public void uploadWhoseChunkIsRefusedIsNotEnded() throws Exception {
        AtomicLong ended = endedUploads();
        HttpServer chunks = chunkServer(404);
        try {
            DiskFileUploadTask task = DiskTransferManager.getInstance().enqueueUpload(localFile(22, "report.txt", "figures", chunks));
            AtomicBoolean failed = new AtomicBoolean();
            // Only onError matters here; the other callbacks are left empty.
            task.viewListener = new TransferListener() {
                @Override
                public void onStopped() {
                }

                @Override
                public void onProgress(long progress) {
                }

                @Override
                public void onError(Throwable error) {
                    failed.set(true);
                }

                @Override
                public void onFinished() {
                }
            };
            // Waiting on either outcome keeps the test from hanging when the upload fails, and
            // lets it catch an end call sent despite the refusal.
            AppBackend.idleUntil(() -> failed.get() || ended.get() != 0);
            assertEquals(0L, ended.get());
            assertTrue(failed.get());
        } finally {
            chunks.stop(0);
        }
    }

    /** A chunk the server asks for again (408) is sent again whole, and the upload is ended. */
    @Test
    public void chunkAskedForAgainIsSentWhole() throws Exception {
        // Every request body is recorded in order, so the retried chunk can be inspected
        // separately from the first attempt.
        AtomicLong ended = endedUploads();
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer chunks = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunks.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            // The body is added before this check, so a size of 1 means the current request is the
            // first one, and only that one gets 408.
            exchange.sendResponseHeaders(bodies.size() == 1 ? 408 : 200, -1);
            exchange.close();
        });
        chunks.start();
        try {
            DiskTransferManager.getInstance().enqueueUpload(localFile(23, "agenda.txt", "items", chunks));
            AppBackend.idleUntil(() -> ended.get() != 0);
            assertEquals(23L, ended.get());
            // The second body must hold the whole text "items", so the retry resends the chunk
            // from its start rather than a remainder.
            assertTrue(bodies.get(1).contains("items"));
        } finally {
            chunks.stop(0);
        }
    }

    /** A resumed upload of a file over 2 GiB sends its last chunk from where it lies in the file. */
    @Test
    public void chunkPastTwoGibibytesIsSentFromItsPlace() throws Exception {
        AtomicLong ended = endedUploads();
        List<String> offsets = new CopyOnWriteArrayList<>();
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer chunks = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunks.createContext("/", exchange -> {
            offsets.add(exchange.getRequestHeaders().getFirst("off"));
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        chunks.start();
        try {
            // 205 × 10 × 1024 × 1024 = 2,149,580,800 bytes, just above Integer.MAX_VALUE
            // (2,147,483,647), so an offset held in an int would overflow.
            long last = 205L * 10 * 1024 * 1024;
            DiskFileInfoVo file = localFile(24, "backup.txt", "", chunks);
            // Seeking past the end and writing makes the file last + 7 bytes long, with "closing"
            // (7 bytes) at its end.
            try (RandomAccessFile big = new RandomAccessFile(file.localPath, "rw")) {
                big.seek(last);
                big.write("closing".getBytes());
            }
            // fileSize is set by hand because the file was extended after localFile measured it.
            file.fileSize = last + 7;
            // currentSize = last marks everything before the offset as already sent, so exactly
            // one chunk remains.
            file.currentSize = last;
            DiskTransferManager.getInstance().enqueueUpload(file);
            AppBackend.idleUntil(() -> ended.get() != 0);
            // Exactly one request must arrive, and its "off" header must carry the full offset,
            // not a wrapped one.
            assertEquals(Collections.singletonList(String.valueOf(last)), offsets);
            assertTrue(bodies.get(0).contains("closing"));
            assertEquals(24L, ended.get());
        } finally {
            chunks.stop(0);
        }
    }

    /** Logs in; the returned value is the id of the file the server was last told is uploaded. */
    private static AtomicLong endedUploads() throws Exception {
        // One server answer records the id; the counter starts at 0 and is overwritten by each end
        // call.
        AtomicLong ended = new AtomicLong();
        AppBackend.loggedIn().answer("uploadUserEnd", args -> {
            // The byte and the field type before the id are read only to move past them; the long
            // read next is the file id.
            args.getByte();
            args.getFieldType();
            ended.set(args.getLong());
            return LoopbackPeer.fields();
        });
        return ended;
    }

    /** A started file server that takes every chunk and answers it with this status. */
    private static HttpServer chunkServer(int status) throws Exception {
        // The status is fixed per server. The request body is drained before the reply is sent, so
        // the uploader can send the whole chunk before it reads the answer.
        HttpServer chunks = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunks.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        chunks.start();
        return chunks;
    }

    /** A personal-disk file of this text, to be uploaded to the chunk server. */
    private static DiskFileInfoVo localFile(long id, String name, String text, HttpServer chunks) throws Exception {
        // The prefix is the part of the name before its first dot. A name without a dot makes
        // substring throw, and createTempFile throws for a prefix shorter than three characters.
        File local = File.createTempFile(name.substring(0, name.indexOf('.')), ".txt");
        local.deleteOnExit();
        Files.write(local.toPath(), text.getBytes());
        DiskFileInfoVo file = new DiskFileInfoVo();
        file.id = id;
        file.shareType = 1;
        file.name = name;
        file.localPath = local.getPath();
        file.fileSize = local.length();
        // The context is registered at "/", so every chunk URL reaches the same handler whatever
        // its path and query.
        file.uploadUrl = "http://127.0.0.1:" + chunks.getAddress().getPort() + "/up?f=" + id;
        return file;
    }
}
