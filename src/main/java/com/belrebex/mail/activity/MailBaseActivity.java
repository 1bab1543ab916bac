/*
 * Base screen for the mail activities. It stays registered with the default EventBus from onCreate
 * to onDestroy and points BinaryTempFileBody's temporary files at the app cache. runTask wraps the
 * caller's callback so the shared cancelledTasks set is checked before every callback; cancelTask
 * adds a tag, and the next runTask with that tag removes it. downloadAttachment and saveAttachment
 * start limited tasks and report back through TaskCallback and SaveCallback. Messages go through
 * one static Toast that is reused, so a new message replaces the text of the one on screen.
 */
package com.belrebex.mail.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.mail.Account;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.model.LocalBody;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.AttachmentFiles;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MailBaseActivity extends SwipeBackActivity {
    /** Tags named by cancelTask. */
    private final Set<String> cancelledTasks = Collections.synchronizedSet(new HashSet<String>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty onEvent(Object) below gives EventBus a subscriber method, so a subclass that
        // defines none can still register here.
        EventBus.getDefault().register(this);
        /*
         * BinaryTempFileBody writes its temporary files into the cache directory.
         */
        BinaryTempFileBody.setTempDirectory(getCacheDir());
    }

    @Override
    protected void onDestroy() {
        // Drops the bus's reference to this activity so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs the task through the base runner; once cancelTask names its tag, the task's results
     * are no longer handed to the callback, so a closed screen's views are not touched.
     */
    @Override
    public BackgroundExecutor runTask(final String tag, String title, int limit, final AsyncTaskCallback callback) {
        // Removing the tag first lets a reused tag report again; a cancelTask made before this
        // call does not affect the new task.
        cancelledTasks.remove(tag);
        return super.runTask(tag, title, limit, new AsyncTaskCallback<Object>() {
            @Override
            public Object call() throws Exception {
                // The work itself always runs; only the reporting callbacks below consult the
                // cancelled set.
                return callback.call();
            }

            @Override
            public void onStart() {
                // Each callback checks the set when it fires, so a tag cancelled after onStart
                // still suppresses the later onSuccess or onError and onComplete.
                if (!cancelledTasks.contains(tag)) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (!cancelledTasks.contains(tag)) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!cancelledTasks.contains(tag)) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!cancelledTasks.contains(tag)) {
                    callback.onComplete();
                }
            }
        });
    }

    /** The tasks started under this tag stop reporting back (they still run to their end). */
    public void cancelTask(String tag) {
        cancelledTasks.add(tag);
    }

    /**
     * With greenrobot EventBus an Object parameter matches every posted event, so each event
     * reaches this no-op unless a subclass overrides it.
     */
    public void onEvent(Object o) {
    }

    @Override
    public void showMessage(String message) {
        showToast(this, message, Toast.LENGTH_SHORT);
    }

    public void showMessageRes(int resid) {
        showToast(this, getString(resid), Toast.LENGTH_SHORT);
    }

    protected void downloadAttachment(Account account, AttachmentInfo2 info, final TaskCallback callback) {
        // A download starts only when AttachmentFiles.needsDownload says so; otherwise success is
        // reported at once with null, the same value a finished download passes on.
        if (AttachmentFiles.needsDownload(info)) {
            // Assumes a body needing download is a LocalBody, whose message is read on the calling
            // thread before the task starts; any other body type throws ClassCastException here.
            final MailMessage message = ((LocalBody) info.body).getMessage();
            startTaskWithLimit("download", 2, new AsyncTaskCallback<Void>() {
                @Override
                public Void doInBackground() throws Exception {
                    // The task itself is passed as the callback MailManager uses during the
                    // download; an exception from it leaves doInBackground uncaught.
                    MailManager.getInstance().downloadAttachment(account, message, info.body, this);
                    return super.doInBackground();
                }

                @Override
                public void onSuccess(Void o) {
                    callback.onSuccess(o);
                    super.onSuccess(o);
                }

                @Override
                public void onError(Throwable t) {
                    callback.onError(t);
                    super.onError(t);
                }
            });

        } else {
            // Nothing to fetch, so the callback runs synchronously, before this method returns.
            callback.onSuccess(null);
        }
    }

    /**
     * The callback is told about a saved file only when one was written; a write failure is
     * printed and passed on from doInBackground, so onError is called for it.
     */
    protected void saveAttachment(final AttachmentInfo2 info, final SaveCallback callback) {
        startTaskWithLimit("save", 2, new AsyncTaskCallback<Void>() {
            // Set in doInBackground and read in onSuccess; it stays null when writing fails.
            File file = null;

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

            @Override
            public Void doInBackground() throws Exception {
                StringBuilder sbPath = new StringBuilder(
                        Environment.getExternalStorageDirectory().toString());
                // Attachments are saved under the YB_ATT_TEMP folder at the root of external
                // storage.
                sbPath.append("/YB_ATT_TEMP");
                File tempDir = new File(sbPath.toString());
                try {
                    // A failure goes on to onError, so the caller learns the save failed.
                    file = writeAttachmentFile(tempDir, info);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                return super.doInBackground();
            }

            @Override
            public void onSuccess(Void aVoid) {
               if(file != null && !TextUtils.isEmpty(file.getPath())){
                   callback.onSaved(file);
               }
                super.onSuccess(aVoid);

            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
                super.onError(t);
            }
        });
    }

    private File writeAttachmentFile(File tempDirectory, AttachmentInfo2 info)
            throws IOException {
        String name = info.name;
        // Every character other than word characters, space and the listed punctuation becomes an
        // underscore, e.g. "a/b:c?.pdf" becomes "a_b_c_.pdf"; a null name throws
        // NullPointerException before any file is made.
        name = name.replaceAll("[^\\w !#$%&'()\\-@\\^`{}~.,]", "_");
        File file = AttachmentFiles.createFile(tempDirectory, name);

        AttachmentFiles.writeToFile(this, file, info);
        return file;
    }

    public interface SaveCallback {
        void onSaved(File file);

        void onError(Throwable throwable);
    }

    public interface TaskCallback {
        void onSuccess(Void aVoid);

        void onError(Throwable throwable);
    }

    /**
     * Shared by every caller of showToast; it keeps the Context it was first made with, and later
     * calls only change its text and duration before showing it again.
     */
    private static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

}
