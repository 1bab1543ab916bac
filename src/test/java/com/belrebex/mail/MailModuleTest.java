/*
 * Runs the mail module end to end against a GreenMail IMAP and SMTP server. Each test starts the
 * server on loopback ports 3143 and 3025 with one user, and stops it afterwards. Most tests build
 * an account aimed at that server and send or plant mail. They then wait for the sync-done event
 * through a SyncDone listener on the EventBus and read the result back through MailManager, or
 * from the server with JavaMail. Other tests drive screens under Robolectric and answer backend
 * calls through a LoopbackPeer. They pump the main looper in bounded polling loops until an
 * asynchronous result shows up.
 */
package com.belrebex.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.component.AppContext;
import com.belrebex.core.error.MailServiceImpl;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.PeopleListActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setting.AccountSettingActivity;
import com.belrebex.mail.activity.setting.MailSelectActivity;
import com.belrebex.mail.compose.ComposeMessageData;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailNotifier;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.vo.MailConfig;
import com.belrebex.mail.vo.MailConfigResult;
import com.belrebex.mail.vo.PeopleListVo;
import com.belrebex.mail.vo.Identity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.MessagingException;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import javax.mail.Flags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The mail module against a local IMAP/SMTP server (GreenMail on loopback ports).
 */
@RunWith(RobolectricTestRunner.class)
public class MailModuleTest {
    /**
     * Recreated before every test, so server mailboxes never carry mail from one test into the
     * next.
     */
    private GreenMail server;

    @Before
    public void startServer() {
        // Set first so the app code the tests call has the Robolectric application as its context.
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        server = new GreenMail(ServerSetupTest.SMTP_IMAP);
        server.start();
        // The login name is the full address, which is why the account URIs put the @ of the user
        // part in encoded form.
        server.setUser("ann@example.org", "ann@example.org", "secret");
    }

    @After
    public void stopServer() {
        // Releases the loopback ports so the next test's server can bind the same ones.
        server.stop();
    }

    /**
     * Both URIs carry the given password, so passing a wrong one makes both the incoming and the
     * outgoing login fail. %40 keeps the @ of the user name apart from the @ that separates user
     * and host.
     */
    private static Account account(String password) {
        Account account = new Account();
        account.setEmail("ann@example.org");
        account.setStoreUri("imap://ann%40example.org:" + password + "@127.0.0.1:3143");
        account.setTransportUri("smtp://ann%40example.org:" + password + "@127.0.0.1:3025");
        return account;
    }

    /** Sends one mail to the account through composeAndSend, syncs the inbox and lists it. */
    private List<MailMessage> sendAndSync(Account account) throws Exception {
        MailManager manager = MailManager.getInstance();
        // Checks the login against the server before the account is registered; a refused login
        // throws here and ends the helper.
        manager.verifyAccount(account);
        manager.addAccount(account);
        // Sends from the account to its own address, so the same server delivers the mail into the
        // inbox that is synced next.
        manager.composeAndSend(RuntimeEnvironment.getApplication(), "Quarterly report", "Numbers are in",
                account, new Address[]{new Address("ann@example.org", "Ann")}, null, false);
        // Registered before the sync starts so the completion event cannot be posted unheard.
        SyncDone synced = new SyncDone();
        EventBus.getDefault().register(synced);
        manager.synchronizeMailbox(account, "INBOX", false, null, null);
        // Bounded at 30 seconds, so a sync that never finishes fails the test instead of hanging
        // it.
        assertTrue(synced.latch.await(30, TimeUnit.SECONDS));
        EventBus.getDefault().unregister(synced);
        // blockingFirst takes the first list the inbox observable emits, which already reflects
        // the finished sync.
        return manager.getMessagesObservable(account, "INBOX").blockingFirst();
    }

    @Test
    public void sentMailComesBackThroughSyncAndList() throws Exception {
        List<MailMessage> inbox = sendAndSync(account("secret"));
        // Exactly one message reached the server and the local outbox is empty, so the send
        // completed.
        assertEquals(1, server.getReceivedMessages().length);
        assertEquals(0, MailManager.getInstance().countUnsentMessages());
        assertEquals(1, inbox.size());
        assertEquals("Quarterly report", inbox.get(0).getSubject());
        assertEquals("ann@example.org", inbox.get(0).getFrom()[0].getAddress());
        // The preview is checked only by prefix, against the body that was sent.
        assertTrue(inbox.get(0).getPreview().startsWith("Numbers are in"));
    }

    /** The Sent box lists each mail the server keeps there, as its sync stores them. */
    @Test
    public void sentBoxListsEverySentMail() throws Exception {
        // Creates the Sent folder on the server directly and appends two mails marked as seen, so
        // the app can only learn of them by syncing that folder.
        MailFolder sent = server.getManagers().getImapHostManager()
                .createMailbox(server.getManagers().getUserManager().getUserByEmail("ann@example.org"), "Sent");
        for (int i = 1; i <= 2; i++) {
            sent.appendMessage(GreenMailUtil.createTextEmail("bo@example.org", "ann@example.org", "Sent " + i, "body",
                    server.getSmtp().getServerSetup()), new Flags(Flags.Flag.SEEN), new Date());
        }
        Account account = account("secret");
        MailManager.getInstance().verifyAccount(account);
        MailManager.getInstance().addAccount(account);
        AppBackend.fresco();
        // The server answers once the box is on screen.
        Semaphore onScreen = new Semaphore(0);
        // Queues a command that blocks on the semaphore until it gets a permit, so commands queued
        // after it wait behind it.
        MailManager.getInstance().enqueueCommand("wait", null, onScreen::acquireUninterruptibly);
        // The extras tell the list screen which account to use and which folder to show, here the
        // account's own sent folder name.
        Intent intent = new Intent().putExtra("Account", account).putExtra("FolderName", account.getSentFolderName());
        MailListActivity box = Robolectric.buildActivity(MailListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) box.findViewById(R.id.msg_list)).getRefreshableView();
        // The looper is drained before the release, so the screen has finished starting before the
        // blocked command lets the sync through.
        shadowOf(Looper.getMainLooper()).idle();
        onScreen.release();
        int shown = 0;
        // Polls for up to 150 rounds of about 100 ms, roughly 15 seconds. Each round recounts mail
        // rows from zero, and the loop stops once two are shown.
        for (int i = 0; i < 150 && shown < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = 0;
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                // Only MailMessage items are counted; rows of any other kind in the adapter are
                // skipped.
                shown += list.getAdapter().getItem(row) instanceof MailMessage ? 1 : 0;
            }
        }
        assertEquals(2, shown);
    }

    /** A folder closed while its mails still load is not filled in after it is gone. */
    @Test
    public void folderLoadedAfterItsListClosedIsNotShownThere() throws Exception {
        Account account = account("secret");
        sendAndSync(account);
        AppBackend.fresco();
        // Blocks the command queue so the folder's mails cannot finish loading before the screen
        // is destroyed.
        Semaphore closed = new Semaphore(0);
        MailManager.getInstance().enqueueCommand("wait", null, closed::acquireUninterruptibly);
        // Every io scheduler is swapped for a test scheduler, so io work the screen queues runs
        // only when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            Intent intent = new Intent().putExtra("Account", account).putExtra("FolderName", "INBOX");
            ActivityController<MailListActivity> box = Robolectric.buildActivity(MailListActivity.class, intent).setup();
            ListView list = ((PullToRefreshListView) box.get().findViewById(R.id.msg_list)).getRefreshableView();
            // The screen goes through pause, stop and destroy before any of its io work has run.
            box.pause().stop().destroy();
            // Runs the held io work after destruction; the loop below then checks that none of its
            // mails reached the closed list.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                assertFalse(list.getAdapter().getItem(row) instanceof MailMessage);
            }
        } finally {
            // Runs even when an assertion fails, so the default schedulers come back and the
            // blocked queue is freed for later tests.
            RxJavaPlugins.reset();
            closed.release();
        }
    }

    /** A star set locally is queued and replayed on the server folder. */
    @Test
    public void flagChangeReachesServer() throws Exception {
        Account account = account("secret");
        MailMessage mail = sendAndSync(account).get(0);
        // No wait follows the toggle, so the server read below expects the flag to be replayed by
        // the time toggleFlag returns.
        MailManager.getInstance().toggleFlag(account, mail, "INBOX", Flag.FLAGGED);
        assertTrue(mail.isSet(Flag.FLAGGED));
        javax.mail.Store store = javax.mail.Session.getInstance(new java.util.Properties()).getStore("imap");
        store.connect("127.0.0.1", 3143, "ann@example.org", "secret");
        javax.mail.Folder folder = store.getFolder("INBOX");
        // Opened read-only so the check changes no flags; message 1 is the only mail the helper
        // delivered.
        folder.open(javax.mail.Folder.READ_ONLY);
        assertTrue(folder.getMessage(1).isSet(javax.mail.Flags.Flag.FLAGGED));
        store.close();
    }

    /** A saved draft is kept locally and uploaded to the server's drafts folder, taking its uid. */
    @Test
    public void savedDraftIsUploaded() throws Exception {
        Account account = account("secret");
        // The name set here must match the server folder that is opened and read below.
        account.setDraftsFolderName("Drafts");
        MailManager.getInstance().addAccount(account);
        Identity me = new Identity();
        me.setEmail("ann@example.org");
        MimeMessage draft = new ComposeMessageData(RuntimeEnvironment.getApplication()).setSubject("Unfinished")
                .setIdentity(me).setText("to be continued").setDraft(true).build();
        Message saved = MailManager.getInstance().saveDraft(account, draft, -1);
        javax.mail.Store store = javax.mail.Session.getInstance(new java.util.Properties()).getStore("imap");
        store.connect("127.0.0.1", 3143, "ann@example.org", "secret");
        javax.mail.Folder drafts = store.getFolder("Drafts");
        drafts.open(javax.mail.Folder.READ_ONLY);
        assertEquals(1, drafts.getMessageCount());
        assertEquals("Unfinished", drafts.getMessage(1).getSubject());
        // The server's UID for the uploaded draft, turned into a string to look up the local copy.
        String serverUid = String.valueOf(((javax.mail.UIDFolder) drafts).getUID(drafts.getMessage(1)));
        store.close();
        // Finding the local Drafts copy under the server's uid shows that the copy took that uid
        // after the upload.
        assertNotNull(account.getLocalStore().getLocalFolder("Drafts").getMessageByUid(serverUid));
        assertTrue(saved.isSet(Flag.X_DOWNLOADED_FULL));
    }

    /** New mail announced by the server (IMAP IDLE) starts a sync of the inbox. */
    @Test
    public void pushedMailIsSynced() throws Exception {
        Account account = account("secret");
        MailManager manager = MailManager.getInstance();
        manager.verifyAccount(account);
        manager.addAccount(account);
        SyncDone synced = new SyncDone();
        EventBus.getDefault().register(synced);
        // The listener is already registered, so the sync that a push announcement starts cannot
        // be missed.
        assertTrue(manager.setupPushing(account));
        // Gives the IDLE connection two seconds to open before the first mail arrives.
        Thread.sleep(2000);
        GreenMailUtil.sendTextEmailTest("ann@example.org", "bo@example.org", "Pushed", "hello");
        // On a slow machine IDLE may start after that mail: announce another until the sync comes.
        for (int i = 0; i < 10 && !synced.latch.await(3, TimeUnit.SECONDS); i++) {
            GreenMailUtil.sendTextEmailTest("ann@example.org", "bo@example.org", "Pushed", "hello");
        }
        // With at most ten waits of 3 seconds, about 30 seconds in all, the latch must have
        // reached zero by now.
        assertEquals(0, synced.latch.getCount());
        EventBus.getDefault().unregister(synced);
        // Only the first listed subject is checked; any repeated announcements share the subject
        // Pushed, so it holds whichever mail was synced.
        assertEquals("Pushed", manager.getMessagesObservable(account, "INBOX").blockingFirst().get(0).getSubject());
    }

    /** A server config whose login is not the whole address logs in with the part before the "@". */
    @Test
    public void accountFromServerConfigLogsInWithTheLocalPart() throws Exception {
        // A second user whose login is only cy, unlike ann, whose login is the whole address.
        server.setUser("cy@example.org", "cy", "secret");
        MailConfig config = new MailConfig();
        config.incoming = "127.0.0.1";
        config.inPort = 3143;
        config.outgoing = "127.0.0.1";
        config.outPort = 3025;
        // Marks the login as not being the whole address, the case this test covers.
        config.nameIsMail = false;
        MailConfigResult result = new MailConfigResult();
        result.setMailConfig(config);
        AtomicReference<String> outcome = new AtomicReference<>();
        // The callback keeps either the success marker or the error message, so a failed login
        // shows its message in the assertion below.
        MailManager.getInstance().createAccount("cy@example.org", "secret", 1,
                Robolectric.buildActivity(Activity.class).get(), result, new DataCallback<Void>() {
                    @Override
                    public void onDataReceived(Void data) {
                        outcome.set("created");
                    }

                    @Override
                    public void onException(int code, String msg) {
                        outcome.set(msg);
                    }
                });
        // The callback may be delivered on the main thread, so the looper is drained before the
        // outcome is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("created", outcome.get());
        assertNotNull(MailManager.getInstance().getAccountByEmail("cy@example.org"));
    }

    /** Sharing a mail with no one to send it to opens the person screen to pick whom to share it with. */
    @Test
    public void shareWithNoRecipientsOpensThePersonScreen() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // The recipient arguments are null, so there is no one to send to; the screen this opens
        // is read back from the activity's started intents.
        MailUtils.shareMail(detail, null, null, "Quarterly report", false, new MailShareVO("1", "Ann",
                "ann@example.org", "Numbers are in", "Quarterly report", "Numbers are in", 1700000000000L));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        // Only the path of the started intent's data URI is compared.
        assertEquals("/app/personDetail", next.getData().getPath());
    }

    /** The people list, turned on its side, still shares its mail through the chat button. */
    @Test
    public void turnedPeopleListStillSharesTheMailInChat() throws Exception {
        AppBackend.loggedIn();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PeopleListVo ann = new PeopleListVo();
        ann.setEmail("ann@example.org");
        ann.setName("Ann");
        PeopleListActivity.start(detail, account("secret"), new ArrayList<>(Arrays.asList(new PeopleListVo("From"), ann)),
                new ArrayList<>(Arrays.asList(ann)), "Quarterly report",
                new MailShareVO("1", "Ann", "ann@example.org", "Numbers are in", "Quarterly report", "Numbers are in", 1700000000000L));
        // start only records an intent on the detail screen; that intent is used to build the real
        // people list.
        ActivityController<PeopleListActivity> people = Robolectric.buildActivity(PeopleListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();

        // recreate destroys the screen and builds it again from saved state, as a rotation does,
        // and the chat button must still work after it.
        people.recreate();
        people.get().findViewById(R.id.title_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shared mail is read back from the extra named mail on the intent the chat button
        // started.
        MailShareVO shared = shadowOf(people.get()).getNextStartedActivity().getParcelableExtra("mail");
        assertNotNull(shared);
        assertEquals("Quarterly report", shared.subject);
    }

    /** Forwarding a mail whose attachment cannot be stored ends the wait instead of keeping it up. */
    @Test
    public void forwardedAttachmentThatCannotBeStoredEndsTheWait() throws Exception {
        Account account = account("secret");
        MailManager manager = MailManager.getInstance();
        manager.verifyAccount(account);
        manager.addAccount(account);
        // Delivers a mail with a small PDF attachment to the inbox; the bytes are only a header,
        // enough for a non-empty attachment.
        GreenMailUtil.sendAttachmentEmail("ann@example.org", "bob@example.org", "Invoice", "See attached",
                "%PDF-1.4".getBytes(StandardCharsets.US_ASCII), "application/pdf", "invoice.pdf", "Invoice", ServerSetupTest.SMTP);
        SyncDone synced = new SyncDone();
        EventBus.getDefault().register(synced);
        manager.synchronizeMailbox(account, "INBOX", false, null, null);
        assertTrue(synced.latch.await(30, TimeUnit.SECONDS));
        EventBus.getDefault().unregister(synced);
        MailMessage mail = manager.getMessagesObservable(account, "INBOX").blockingFirst().get(0);
        // The card has no room for the copy: its attachment folder's name is taken by a file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "YB_ATT_TEMP").createNewFile());
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MailWriteActivity.launchForward(detail, account, mail, "");
        Activity write = Robolectric.buildActivity(MailWriteActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // Iterates over a copy, so clicks that open or close dialogs do not change the list during
        // the loop. Only a showing dialog that asks the add-last-attachments question gets its
        // confirm button clicked.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            ArrayList<View> question = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(question, write.getString(R.string.is_add_last_att), View.FIND_VIEWS_WITH_TEXT);
            if (d.isShowing() && !question.isEmpty()) {
                d.findViewById(R.id.dialog_confirm).performClick();
            }
        }
        // The latest dialog after confirming is taken as the wait dialog; idleUntil pumps until it
        // stops showing.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppBackend.idleUntil(() -> !wait.isShowing());

        assertFalse(wait.isShowing());
    }

    /** The pull alarm repeats at the update frequency, every 15 minutes (row 2) by default. */
    @Test
    public void pullAlarmRepeatsAtTheUpdateFrequency() {
        // Schedules the pull alarm; the shadow alarm manager returns the next scheduled alarm
        // without firing it.
        MailNotifier.getInstance().restartAlarm();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
    }

    /** Search types: 2 sender, 3 recipients, 4 subject. */
    @Test
    public void localSearchByField() throws Exception {
        Account account = account("secret");
        sendAndSync(account);
        MailManager manager = MailManager.getInstance();
        // Subject search (4) finds the one mail. Sender search (2) finds none, because the sender
        // address lacks Quarterly. Recipient search (3) matches ann@ in the To address.
        assertEquals(1, manager.searchMessages(account, "Quarterly", 4, "INBOX").size());
        assertEquals(0, manager.searchMessages(account, "Quarterly", 2, "INBOX").size());
        assertEquals(1, manager.searchMessages(account, "ann@", 3, "INBOX").size());
    }

    /**
     * A refused login, incoming or outgoing, is the module's login error (type 1); a mail sent with
     * it stays in the outbox marked as failed for that reason, and is sent once the login works.
     */
    @Test
    public void wrongPasswordIsLoginError() throws Exception {
        // The wrong password is in both URIs, so both the incoming and the outgoing check are
        // refused.
        Account account = account("wrong");
        try {
            MailManager.getInstance().verifyAccount(account);
            // Reached only if the check does not throw.
            fail();
        } catch (MessagingException e) {
            assertEquals(1, MailUtils.getErrorType(e));
        }
        try {
            MailManager.getInstance().checkOutgoingSettings(account);
            fail();
        } catch (MessagingException e) {
            assertEquals(1, MailUtils.getErrorType(e));
        }

        // The account is added even though its login failed, so the send below is attempted and
        // refused.
        MailManager.getInstance().addAccount(account);
        MailManager.getInstance().composeAndSend(RuntimeEnvironment.getApplication(), "Plan", "Draft plan", account,
                new Address[]{new Address("ann@example.org", null)}, null, false);
        List<MailMessage> outbox = MailManager.getInstance().getOutboxMessages();
        assertEquals(1, outbox.size());
        // The stored copy carries the auth-error flag, and the server has received nothing.
        assertTrue(outbox.get(0).isSet(Flag.X_SEND_FAILED_FOR_AUTH_ERROR));
        assertEquals(0, server.getReceivedMessages().length);

        // With the password mended, the outbox copy is sent again and leaves the outbox.
        account.setStoreUri(account("secret").getStoreUri());
        account.setTransportUri(account("secret").getTransportUri());
        // The outbox copy is reloaded with its body by uid, then resent to the same address from
        // the Outbox folder.
        MailMessage stored = MailManager.getInstance().loadMessageBody(account, "Outbox", outbox.get(0).getUid());
        MailManager.getInstance().sendMessage(account, stored, Arrays.asList("ann@example.org"), "Outbox");
        assertEquals(1, server.getReceivedMessages().length);
        // One message now reaches the server, and the unsent count drops to zero, which shows the
        // copy left the outbox.
        assertEquals(0, MailManager.getInstance().countUnsentMessages());
    }

    /** A sent mail's chat notice goes over the AACE link to the uid the recipient has in the user directory. */
    @Test
    public void sentMailNoticeReachesRecipientChat() throws Exception {
        // The peer's handler below captures the sendMsg call that a sent mail causes.
        LoopbackPeer peer = AppBackend.loggedIn();
        AtomicReference<String> notice = new AtomicReference<>();
        // Reads the call's fields in order. It skips the leading byte, each field type marker and
        // the int, and keeps the target id string and the message bytes. The reply is a field list
        // holding 900.
        peer.answer("sendMsg", args -> {
            args.getByte();
            args.getFieldType();
            String to = args.getString();
            args.getFieldType();
            args.getInt();
            args.getFieldType();
            // Stored as target, a space, then text; a notice sent to uid 7 reads "7 …".
            notice.set(to + " " + new String(args.getBytes(), StandardCharsets.UTF_8));
            return LoopbackPeer.fields(900);
        });
        // Ann's directory record gives her uid 7, which the notice's target must carry.
        User ann = new User();
        ann.setUid(7L);
        ann.setName("Ann");
        ann.setEmail("ann@example.org");
        ann.setOrgId(1L);
        ann.setDepartmentId(1L);
        ann.setSequence(0);
        ann.setIsAllowLogin(true);
        CoreManager.getInstance().getDaoSession().getUserDao().insert(ann);

        Account account = account("secret");
        MailManager.getInstance().addAccount(account);
        MailManager.getInstance().composeAndSend(RuntimeEnvironment.getApplication(), "Quarterly report", "Numbers are in",
                account, new Address[]{new Address("ann@example.org", "Ann")}, null, false);

        // Polls up to 250 rounds of about 20 ms, roughly 5 seconds, until the handler has stored a
        // notice.
        for (int i = 0; i < 250 && notice.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(notice.get());
        // The captured notice doubles as the failure message, so a wrong target or text is
        // printed.
        assertTrue(notice.get(), notice.get().startsWith("7 ") && notice.get().contains("Quarterly report"));
    }

    /** A chat group made of a mail's people (MailSelectMemberActivity) is asked of the server with those people. */
    @Test
    public void groupFromMailHasTheMailsPeople() throws Exception {
        LoopbackPeer peer = AppBackend.loggedIn();
        AtomicInteger people = new AtomicInteger(-1);
        // Skips the byte, a field type marker and the name string, then records the int that
        // follows as the member count. The answer carries 77 and the name Plan.
        peer.answer("createGroup", args -> {
            args.getByte();
            args.getFieldType();
            args.getString();
            args.getFieldType();
            people.set(args.getInt());
            return LoopbackPeer.fields(77, "Plan");
        });
        // Two members, so the recorded count must be 2.
        List<IUserVo> members = Arrays.asList(new UserVo(7, "Li"), new UserVo(9, "Wang"));

        // test() subscribes at once and records what is emitted. The loop below polls up to 250
        // times, every 20 ms, until a value or an error arrives.
        TestObserver<Long> created = new MailServiceImpl()
                .createConversation(RuntimeEnvironment.getApplication(), members, "Plan", 0, 0L).test();
        for (int i = 0; i < 250 && created.valueCount() == 0 && created.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        created.assertValue(77L);
        assertEquals(2, people.get());
    }

    /** Deleting the last account on its settings screen takes the mail conversation off the chat list. */
    @Test
    public void deletingTheLastAccountRemovesTheMailConversation() throws Exception {
        AppBackend.loggedIn();
        Account account = account("secret");
        MailManager.getInstance().addAccount(account);
        // Posts a mail notice to the chat list, after which the conversation with id "3" must
        // exist.
        new MailServiceImpl().refreshMail(true, "Quarterly report", 1700000000000L, "Ann");
        assertNotNull(ConversationManagerImpl.getInstance().findConversation("3"));

        Activity settings = Robolectric.buildActivity(AccountSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AccountSettingActivity.class).putExtra("Account", account)).setup().get();
        // Delete opens a confirmation dialog. Confirming it removes the only account that was
        // added, so the conversation must be gone.
        settings.findViewById(R.id.del_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        assertNull(ConversationManagerImpl.getInstance().findConversation("3"));
    }

    /** Binding an address that the server refuses says so, and no result is set. */
    @Test
    public void refusedBindIsShownAsFailed() throws Exception {
        // The peer answers modifyUserEmail with a refusal carrying code 12.
        AppBackend.loggedIn().refuse("modifyUserEmail", 12);
        Activity screen = Robolectric.buildActivity(MailSelectActivity.class, new Intent()
                .putExtra("email", "ann@example.org").putExtra("orgId", AppBackend.ORG)).setup().get();
        ListView list = screen.findViewById(R.id.select_list);

        // Calls the listener directly on the first row, with no row view, to request the bind.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // Pumps until a toast appears; that toast's text is compared with the bind-failure string
        // below.
        AppBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(com.belrebex.mail.R.string.MAIL_BIND_FAIL), ShadowToast.getTextOfLatestToast());
        // No result was set on the refused bind, so the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** Hears the event a finished mailbox sync posts (13). */
    public static class SyncDone {
        /**
         * Counts down once, on the first type 13 event; later events leave it at zero.
         */
        final CountDownLatch latch = new CountDownLatch(1);

        /**
         * EventBus calls this for every MessageEvent posted while the listener is registered;
         * other event types are ignored.
         */
        public void onEvent(MessageEvent event) {
            if (event.type == 13) {
                latch.countDown();
            }
        }
    }
}
