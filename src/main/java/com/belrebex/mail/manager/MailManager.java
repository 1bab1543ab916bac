package com.belrebex.mail.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.Pusher;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.Transport;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.RecentMailContact;
import com.belrebex.base.core.db.generator.RecentMailContactDao;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.push.PushListener;
import com.belrebex.mail.compose.MailDraft;
import com.belrebex.mail.compose.ComposeMessageData;
import com.belrebex.mail.compose.MessageFormat;
import com.belrebex.mail.store.AddressFilter;
import com.belrebex.mail.store.LocalFolder;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.store.LocalStore;
import com.belrebex.mail.util.MailPrefs;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.helper.EmailUtils;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.mail.vo.Identity;
import com.belrebex.mail.vo.MailBeanForIm;
import com.belrebex.mail.vo.MailConfig;
import com.belrebex.mail.vo.MailConfigResult;
import com.belrebex.mail.vo.RecentMailContactVo;
import com.belrebex.protocol.publicemail.PublicEmailClient;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailUserService;
import com.sankuai.waimai.router.Router;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts a long running (application) Thread that will run through commands
 * that require remote mailbox access. This class is used to serialize and
 * prioritize these commands.
 */
public class MailManager extends NetworkChecker {

    /**
     * Created lazily by the synchronized getInstance; the private constructor also starts the
     * worker thread, so the queue and its consumer exist once per process.
     */
    private static MailManager instance;

    /**
     * Keyed by "email_folder", valued with the wall-clock millis of the last sync that was let
     * through; doSynchronizeMailbox reads it for throttling, and since that method runs only
     * inside commands queued on the worker thread, the plain HashMap is touched by one thread.
     */
    private static Map<String, Long> lastSyncTimes = new HashMap<>();

    private static final String[] emptyArray = new String[0];

    /**
     * The only flags applyRemoteFlags copies from a server message to its local copy; DELETED is
     * handled separately and other local flags such as the download markers are left as they are.
     */
    private static final Set<Flag> syncFlags = EnumSet.of(Flag.SEEN, Flag.FLAGGED, Flag.ANSWERED, Flag.FORWARDED);

    /**
     * Shared counter; each QueuedCommand takes the next value when it is constructed, which gives
     * first-in-first-out order among commands of equal priority.
     */
    private static AtomicInteger commandSequence = new AtomicInteger(0);

    /**
     * Replaced, not appended to, by fetchAllInboxMessages, fetchInboxMessages, getOutboxMessages
     * and loadMessagesInto, so it holds whatever list the last of these produced; it is not
     * synchronized and may be written from RxJava or worker threads.
     */
    List<MailMessage> cachedMessages = new ArrayList<>();

    /**
     * One Pusher per account; setupPushing removes and stops the old one before registering a new
     * one, and putIfAbsent keeps a single started pusher if two setups race.
     */
    private final ConcurrentHashMap<Account, Pusher> pushers = new ConcurrentHashMap<>();
    /**
     * PriorityBlockingQueue orders by QueuedCommand.compareTo: foreground commands first, then by
     * sequence; enqueueCommand always queues background priority, so in practice commands run in
     * the order they were queued.
     */
    private final BlockingQueue<QueuedCommand> commandQueue = new PriorityBlockingQueue<>();
    /**
     * The single consumer of commandQueue; it loops forever in runBackgroundCommands and is never
     * stopped.
     */
    private final Thread workerThread;

    /**
     * In-memory copy of the persisted list; it may be null until read from SharedPrefs, and the
     * write methods keep the stored copy in step after each change.
     */
    private List<Account> accounts;

    public static synchronized MailManager getInstance() {
        if (instance == null) {
            instance = new MailManager();
        }
        return instance;
    }


    private MailManager() {
        // The anonymous TypeToken carries the generic type List<Account> so the stored JSON is
        // rebuilt as Account objects; the key depends on the user id at construction time, so this
        // reads the list of whoever is signed in when the singleton is first made.
        accounts = (List<Account>) SharedPrefs.getInstance().getObject(accountListKey(), new TypeToken<List<Account>>(){}.getType());
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runBackgroundCommands();
            }
        });
        workerThread.setName("MessagingController");
        // Started here so commands can be queued as soon as getInstance returns; the thread name
        // shows in thread dumps and logs.
        workerThread.start();
    }

    /**
     * Returns true when there is no account yet or fewer than getMaxAccounts; with the limit of
     * 10, nine stored accounts give true and ten give false.
     */
    public boolean canAddAccount() {
        List<Account> accountList = this.getAccounts();

        if (null != accountList && accountList.size() > 0) {
            if (accountList.size() < getMaxAccounts()) {
                return true;
            } else {
                return false;
            }

        } else {
            return true;
        }

    }

    /**
     * Lazily reads the stored list; when storage has none it returns a new empty list without
     * caching it, so the next call reads storage again and anything added to that returned list is
     * not persisted.
     */
    public List<Account> getAccounts() {
        if (accounts == null) {
            accounts = (List<Account>) SharedPrefs.getInstance().getObject(accountListKey(), new TypeToken<List<Account>>(){}.getType());

            if (accounts == null) {
                return new ArrayList<>();
            }
        }
        // Returns the cached list itself, not a copy, so a caller that changes it changes the
        // field without writing to SharedPrefs.
        return accounts;
    }

    public Account getAccountByEmail(String email) {
        // Scans the field as it is, without the lazy read of getAccounts; while the field is null
        // the lookup returns null. The email match is exact and case sensitive.
        if (accounts == null) {
            return null;
        }
        for (Account account : accounts) {
            if (account.getEmail().equals(email)) {
                return account;
            }
        }
        return null;
    }


    public Account getAccountByUuid(String uuid) {
        // Same scan as getAccountByEmail but on the account uuid; the field is not loaded from
        // storage here either.
        if (accounts == null) {
            return null;
        }
        for (Account account : accounts) {
            if (account.getUuid().equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    private String accountListKey() {
        // Per-user key, so each signed-in user sees a separate list; a different user id reads and
        // writes a different entry.
        return "account_list_" + UserSession.getInstance().getUserId();
    }

    public void setAccounts(List<Account> accounts) {
        // Replaces the cached list and persists it in one step; a null list is stored as given.
        this.accounts = accounts;
        SharedPrefs.getInstance().putObject(accountListKey(), accounts);
    }

    public void addAccount(final Account account) {
        // Removing any account with the same email first makes this a replace-by-email: the new
        // object ends up at the end of the list and there is at most one entry for that address.
        removeAccount(account);

        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        accounts.add(account);
        SharedPrefs.getInstance().putObject(accountListKey(), accounts);
    }

    public void appendAccount(final Account account) {
        // Unlike addAccount this does not look for an entry with the same email before adding and
        // persisting.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        accounts.add(account);
        SharedPrefs.getInstance().putObject(accountListKey(), accounts);
    }


    public void removeAccount(final Account account) {
        // Matches by email only; the break right after the removal stops iteration over the list
        // it just changed, so only the first matching entry is removed and no
        // ConcurrentModificationException is raised.
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        for (Account acc : accounts) {
            if (acc.getEmail().equals(account.getEmail())) {
                accounts.remove(acc);
                SharedPrefs.getInstance().putObject(accountListKey(), accounts);
                break;
            }
        }
    }


    public void fetchUnboundOrgEmails(final DataCallback<List<String>> callback) {
        // Runs off the UI thread because the directory query is blocking; the result is delivered
        // on the UI thread with ThreadUtils.runOnUiThread.
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                // The user id string must parse as a long, or Long.valueOf throws
                // NumberFormatException and the callback is never called.
                long uid = Long.valueOf(UserSession.getInstance().getUserId());
                List<String> list = Router.getService(MailUserService.class, "app").queryEmailsByUid(uid);
                // The HashSet drops duplicate addresses but also loses the service's order; for
                // example [a, b, a] becomes a two-element list in hash order.
                final List<String> bindEmail = new ArrayList<>(new HashSet<>(list));
                final List<String> emails = new ArrayList<>();
                for (int i = 0; i < bindEmail.size(); i++) {
                    if (MailManager.this.getAccountByEmail(bindEmail.get(i)) != null) {
                        emails.add(bindEmail.get(i));
                    }
                }

                // Leaves only the bound addresses that have no local account; if the service
                // returns [a, b] and a is already set up, the callback receives [b].
                bindEmail.removeAll(emails);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDataReceived(bindEmail);
                        }
                    }
                });
            }
        }).group("MailManager").named("getBindEmail").start();

    }

    public void createAccountAsync(final String email, final String password, final int type, final Activity activity, final MailConfigResult result, final DataCallback<Void> callback) {
        // isThereInternetConnection and showNetError come from NetworkChecker; with no connection
        // nothing is queued and the callback is not called.
        if(isThereInternetConnection()) {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    createAccount(email, password, type, activity, result, callback);
                }
            }).group("TaskManagerImpl").named("delTask").start();

        } else {
            showNetError();
        }
    }

    /**
     * Builds an Account from a local provider entry for the address's domain, or from the
     * server-supplied MailConfig when none matches, then verifies incoming access and folder sync,
     * then tests outgoing access, then stores it. Build and verify failures are posted to the UI
     * thread through callback.onException; success is reported on the calling thread. Type 3
     * reuses the stored account with this email and replaces it, other types append a new entry.
     */
    public void createAccount(final String email, final String password, final int type, final Activity activity, final MailConfigResult result, final DataCallback<Void> callback) {
        // The address must contain '@': t[1] is the domain used for the provider lookup, and
        // without it an ArrayIndexOutOfBoundsException is thrown before any callback.
        String[] t = email.split("@");
        String name = t[0];
        MailUtils.ProviderConfig providerConfig = MailUtils.findProvider(activity, t[1]);

        Account account = null;
        if (providerConfig != null) {
            try {
                account = buildAccountFromProvider(providerConfig, type, email, password);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onException(-1000, "LOGIN_ERROR_CODE_CONFIG_ERROR");
                        }
                    }
                });
                return;
            }
        } else {
            try {
                account = buildAccountFromConfig(result.getMailConfig(), email, password);
            } catch (URISyntaxException | NullPointerException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onException(-1000, "LOGIN_ERROR_CODE_CONFIG_ERROR");
                        }
                    }
                });
                return;
            }
        }

        try {
            verifyAccount(account);
        } catch (final MessagingException e) {
            // MailUtils.getErrorType maps the exception to the numeric code handed to
            // callback.onException alongside the exception message.
            final int errorType = MailUtils.getErrorType(e);

            // For type 3 a failed verification returns without deleting anything and without
            // calling the callback.
            if (type != 3) {
                if (account != null) {
                    // The database file belonging to the failed account is removed through
                    // delDBFile before the error is reported, so the failed attempt does not leave
                    // its local store behind.
                    account.delDBFile(activity);
                }
                if (result != null && result.isUser()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onException(errorType, e.getMessage());
                            }
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onException(errorType, e.getMessage());
                            }
                        }
                    });
                }

            }
            e.printStackTrace();
            return;
        }

        try {
            // An outgoing failure does not stop account creation: the account is still saved, with
            // haveLoginSMTP set to false so later code can tell that sending was not verified.
            checkOutgoingSettings(account);
        } catch (MessagingException e) {
            e.printStackTrace();
            account.setHaveLoginSMTP(false);
        }

        // Type 3 goes through addAccount, which first removes the entry with the same email; other
        // types use appendAccount, which adds without that check.
        if (type == 3) {
            addAccount(account);
        } else {
            appendAccount(account);
        }
        if (callback != null) {
            // Unlike the error paths this is not posted to the UI thread; when called through
            // createAccountAsync it runs on the background executor thread.
            callback.onDataReceived(null);
        }
    }

    private Account buildAccountFromConfig(MailConfig config, String email, String password) throws URISyntaxException {
        Account account = new Account();
        account.setEmail(email);
        String username = email;
        // With nameIsMail the full address is the login name; otherwise only the part before '@'
        // is used.
        if (!config.nameIsMail) {
            String[] t = email.split("@");
            username = t[0];
        }
        String incomingProtocol = "imap";
        // The incoming protocol is chosen from the host string, case-insensitively: any host
        // containing "pop3" gives pop3, everything else imap.
        if (config.incoming.toLowerCase().contains("pop3")) {
            incomingProtocol = "pop3";
        }
        if (config.inIsSsl) {
            incomingProtocol = incomingProtocol + "+ssl";
        }

        // The password is passed through EmailUtils.encode before it goes into the user-info part,
        // and the same encoded value is used for both URIs.
        String pwd = EmailUtils.encode(password);
        // The seven-argument java.net.URI constructor quotes characters that are illegal in each
        // component; path, query and fragment are left null so only scheme, credentials, host and
        // port appear.
        URI incomingUri = new URI(incomingProtocol, username + ":" + pwd, config.incoming, config.inPort, null, null, null);
        String smtpProtocol = "smtp";
        if (config.outIsSsl) {
            smtpProtocol = smtpProtocol + "+ssl";
        }
        URI smtpUri = new URI(smtpProtocol, username + ":" + pwd, config.outgoing, config.outPort, null, null, null);
        account.setStoreUri(incomingUri.toString());
        account.setTransportUri(smtpUri.toString());

        return account;
    }

    private Account buildAccountFromProvider(MailUtils.ProviderConfig providerConfig, int type, String email, String password) throws URISyntaxException {
        String[] t = MailUtils.splitEmail(email);
        String name = t[0];
        String domain = t[1];
        Account account = new Account();

        if (providerConfig != null) {
            String user = EmailUtils.encode(name);
            String pwd = EmailUtils.encode(password);
            String username = providerConfig.incomingUsername;
            URI origUri = providerConfig.incomingUri;

            // replaceAll takes a regular expression, so the dollar sign is escaped to match the
            // literal "$email", "$user" and "$domain" placeholders; each placeholder is replaced
            // wherever it occurs.
            username = username.replaceAll("\\$email", email);
            username = username.replaceAll("\\$user", user);
            username = username.replaceAll("\\$domain", domain);
            URI incomingUri = new URI(origUri.getScheme(), username + ":" + pwd, origUri.getHost(), origUri.getPort(), null, null, null);
            String storeUri = incomingUri.toString();

            username = providerConfig.outgoingUsername;
            origUri = providerConfig.outgoingUri;
            String transportUri;
            // A null outgoing username gives a transport URI with no user info, so the transport
            // is configured without login credentials.
            if (username != null) {
                username = username.replaceAll("\\$email", email);
                username = username.replaceAll("\\$user", user);
                username = username.replaceAll("\\$domain", domain);
                URI outgoingUri = new URI(origUri.getScheme(), username + ":" + pwd, origUri.getHost(), origUri.getPort(), null, null, null);
                transportUri = outgoingUri.toString();
            } else {
                URI outgoingUri = new URI(origUri.getScheme(), null, origUri.getHost(), origUri.getPort(), null, null, null);
                transportUri = outgoingUri.toString();
            }

            if (type == 3) {
                account = this.getAccountByEmail(email);
            } else {
                account.setEmail(email);
            }

            account.setStoreUri(storeUri);
            account.setTransportUri(transportUri);
            // Special folder names are set after both URIs are in place; syncFolders may later
            // overwrite them from the remote folder names.
            MailUtils.setSpecialFolderNames(account);
            return account;
        }

        // Reached only when providerConfig is null; createAccount calls this method only with a
        // non-null config.
        throw new NullPointerException();
    }


    /**
     * Either step throws MessagingException on failure, so a normal return means the incoming
     * server accepted the settings and the folder list was synced; the method never returns false.
     */
    public boolean verifyAccount(Account account) throws MessagingException {
        Store store = account.getRemoteStore();

        store.checkSettings();
        syncFolders(account);
        return true;
    }

    /**
     * Getting through open without an exception is the test of the outgoing settings; the
     * transport is closed before and after it, and any failure surfaces as MessagingException to
     * the caller.
     */
    public boolean checkOutgoingSettings(Account account) throws MessagingException {
        Transport transport = Transport.getInstance(AppContext.getApplication(), account);
        transport.close();
        transport.open();
        transport.close();
        return true;
    }

    /**
     * Makes the local folder set match the server: creates local folders for remote names it
     * lacks, keeps an outbox, and for POP3 accounts also local drafts, sent and deleted folders;
     * deletes local folders whose names are not in the resulting set; then takes special-folder
     * names from the remote list and closes the local folders it loaded.
     */
    public void syncFolders(Account account) throws MessagingException {
        List<? extends Folder> remoteFolders = account.getRemoteStore().getPersonalNamespaces(false);

        Set<String> localFolderNames = new HashSet<>();
        Set<String> allRemoteFolderNames = new HashSet<>();
        List<LocalFolder> newFolders = new LinkedList<>();

        LocalStore localStore = account.getLocalStore();
        List<LocalFolder> localFolders = localStore.getPersonalNamespaces(false);

        if(localFolders != null && localFolders.size() > 0) {
            for (LocalFolder localFolder : localFolders) {
                localFolderNames.add(localFolder.getName());
            }
        }

        Context context = AppContext.getApplication();

        Resources resources = context.getResources();

        List<String> folderNames = new ArrayList<>();

        // allRemoteFolderNames collects every remote name, not just new ones, because the deletion
        // pass below keeps exactly the local folders whose names appear in it.
        for (Folder remoteFolder : remoteFolders) {
            allRemoteFolderNames.add(remoteFolder.getName());
            if (!localFolderNames.contains(remoteFolder.getName())) {
                LocalFolder localFolder = localStore.getLocalFolder(remoteFolder.getName());
                newFolders.add(localFolder);
            }
        }

        // Outbox is ours
        if (!allRemoteFolderNames.contains(account.getOutboxFolderName())) {
            // Adding the outbox name to the remote-name set protects the local-only outbox from
            // the deletion pass even though the server never lists it.
            String savedName = account.getOutboxFolderName();
            allRemoteFolderNames.add(savedName);
            if (!localFolderNames.contains(savedName)) {
                LocalFolder localFolder = localStore.getLocalFolder(savedName);
                newFolders.add(localFolder);
            }
        }

        // POP3 serves only an inbox, so drafts, sent and deleted folders exist only locally; their
        // names come from string resources and are added to the protected set just like the
        // outbox.
        if (account.getStoreUri().contains("pop3") ) {
            if (!allRemoteFolderNames.contains(resources.getString(R.string.special_mailbox_name_drafts))) {
                String savedName = resources.getString(R.string.special_mailbox_name_drafts);
                allRemoteFolderNames.add(savedName);
                if (!localFolderNames.contains(savedName)) {
                    LocalFolder localFolder = localStore.getLocalFolder(savedName);
                    newFolders.add(localFolder);
                }
            }

            if (!allRemoteFolderNames.contains(resources.getString(R.string.special_mailbox_name_sent))) {
                String savedName = resources.getString(R.string.special_mailbox_name_sent);
                allRemoteFolderNames.add(savedName);
                if (!localFolderNames.contains(savedName)) {
                    LocalFolder localFolder = localStore.getLocalFolder(savedName);
                    newFolders.add(localFolder);
                }
            }

            if (!allRemoteFolderNames.contains(resources.getString(R.string.special_mailbox_name_deleted))) {
                String savedName = resources.getString(R.string.special_mailbox_name_deleted);
                allRemoteFolderNames.add(savedName);
                if (!localFolderNames.contains(savedName)) {
                    LocalFolder localFolder = localStore.getLocalFolder(savedName);
                    newFolders.add(localFolder);
                }
            }
        }

        // New folders are created before stale ones are deleted, so the local store gains the
        // remote folders even if a later delete throws.
        localStore.createFolders(newFolders);

        if (localFolders != null && localFolders.size() > 0) {

            for (LocalFolder localFolder : localFolders) {
                // Any local folder not in the set is deleted, so a folder removed on the server
                // disappears from the local store on the next sync.
                if (!allRemoteFolderNames.contains(localFolder.getName())) {
                    localFolder.delete(false);
                }
            }
        }
        localStore.removeFolders(folderNames);

        // Runs after the local folder changes so the account points at remote folder names that
        // also exist locally.
        assignSpecialFolders(account,remoteFolders);

        if (null != localFolders) {
            for (Folder localRemoteFolder : localFolders) {
                closeFolder(localRemoteFolder);
            }
        }

    }


    /**
     * Exact, case-insensitive name matching: "deleted" or "deleted messages" set the deleted
     * folder, "drafts" the drafts folder, "sent" or "sent messages" the sent folder, keeping the
     * server's spelling; a remote "Sent Messages" gives sentFolderName "Sent Messages". When
     * several names match, the later folder in the list wins, and unmatched names leave the
     * account as it was.
     */
    private void assignSpecialFolders(Account account, List<? extends Folder> remoteFolders) {
        for (int i = 0; i < remoteFolders.size(); i++) {
            Folder sFolder = remoteFolders.get(i);
            if (sFolder.getName().toLowerCase().equals("deleted messages") || sFolder.getName().toLowerCase().equals("deleted")) {
                account.setDeletedFolderName(sFolder.getName());
            }
            if (sFolder.getName().toLowerCase().equals("drafts")) {
                account.setDraftsFolderName(sFolder.getName());
            }
            if (sFolder.getName().toLowerCase().equals("sent") || sFolder.getName().toLowerCase().equals("sent messages")) {
                account.setSentFolderName(sFolder.getName());
            }
        }
    }

    private void closeFolder(Folder f) {
        // Null-tolerant so finally blocks can close folders that were never assigned.
        if (f != null) {
            f.close();
        }
    }

    public List getCachedMessages() {
        return cachedMessages;
    }

    public void setCachedMessages(List cachedMessages) {
        this.cachedMessages = cachedMessages;
    }

    /**
     * Reads only local stores, no network: for each account it opens the inbox read-write,
     * refreshes it and takes that account's messages, then sorts the union newest first and stores
     * it in cachedMessages.
     */
    public List<MailMessage> fetchAllInboxMessages() {
        List<Account> accounts = getAccounts();
        List<MailMessage> result = new ArrayList<>();
        List<MailMessage> msgList;
        for (int i = 0; i < accounts.size(); i++) {
            // A fresh empty list each iteration means an account whose store or inbox fails
            // contributes nothing instead of repeating the previous account's messages.
            msgList = new ArrayList<>();
            Account account = accounts.get(i);
            try {
                LocalStore localStore = account.getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder(account.getInboxFolderName());
                localFolder.open(Folder.OPEN_MODE_RW);
                localFolder.refresh();
                msgList = localFolder.getAccountMessages(account);

            } catch (MessagingException me) {
                me.printStackTrace();
            }catch(NullPointerException me){
                me.printStackTrace();
            }
            result.addAll(msgList);
        }

        MailUtils.sortByDateDesc(result);
        cachedMessages = result;
        return cachedMessages;
    }

    /**
     * 获取收件箱邮件
     */
    public List<MailMessage> fetchInboxMessages(Account account) {

        // Single-account version of fetchAllInboxMessages; on failure it returns an empty list and
        // still replaces cachedMessages with it.
        List<MailMessage> msgList = new ArrayList<>();

        try {
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getLocalFolder(account.getInboxFolderName());

            localFolder.open(Folder.OPEN_MODE_RW);
            localFolder.refresh();
            msgList = localFolder.getAccountMessages(account);

        } catch (MessagingException me) {
            me.printStackTrace();
        }catch(NullPointerException me){
            me.printStackTrace();
        }

        MailUtils.sortByDateDesc(msgList);

        cachedMessages = msgList;

        return cachedMessages;
    }

    /**
     * 获取发件箱中的邮件
     */
    public List getOutboxMessages() {
        // Collects the local folder named "Outbox" of every account; an account whose folder
        // cannot be opened or loaded is skipped.
        List<Account> accounts = getAccounts();
        List<MailMessage> result = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            try {
                Account account = accounts.get(i);
                LocalStore localStore = account.getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder("Outbox");
                localFolder.open(Folder.OPEN_MODE_RW);
                localFolder.refresh();

                result.addAll(localFolder.loadMessages(null));

            } catch (MessagingException me) {
                me.printStackTrace();
            }
        }

        // cachedMessages receives the list returned by MailUtils.sortByDateDesc, while the method
        // returns result itself.
        cachedMessages = MailUtils.sortByDateDesc(result);

        return result;
    }


    /**
     * Counts outbox messages that are not currently being sent; with three stored messages of
     * which one carries X_SEND_IN_PROGRESS the count is 2. Failed sends count, because
     * handleSendFailure clears the in-progress flag.
     */
    public int countUnsentMessages() {
        List<Account> accounts = getAccounts();
        int unsent = 0;
        for (int i = 0; i < accounts.size(); i++) {
            try {
                LocalStore localStore = accounts.get(i).getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder(accounts.get(i).getOutboxFolderName());
                localFolder.open(Folder.OPEN_MODE_RW);

                List<MailMessage> localMessages = localFolder.loadMessages(null);

                for (MailMessage message : localMessages) {
                    if (!message.isSet(Flag.X_SEND_IN_PROGRESS)) {
                        unsent++;
                    }
                }
                // The folder is closed only when loading succeeds; an account that throws adds
                // nothing to the count.
                localFolder.close();

            } catch (MessagingException me) {
                me.printStackTrace();
            }
        }
        return unsent;
    }

    /**
     * Receives the remote folder's message count once per sync, before any messages are
     * downloaded.
     */
    public interface MailManagerListener {
        void onMessageCount(int count);
    }

    public void synchronizeMailbox(final Account account, final String folder, final boolean force, final AsyncTaskCallback callback,
                                   final MailManagerListener listener) {
        // The work runs on the worker thread, queued behind earlier commands, so this call returns
        // before any syncing starts; only force, the folder name and callback reach the sync
        // itself.
        enqueueCommand("synchronizeMailbox", callback, new Runnable() {
            @Override
            public void run() {
                doSynchronizeMailbox(account, folder, force, callback, null);
            }
        });
    }

    /**
     * Replays pending commands, then reads the newest window of remote messages, downloads the
     * ones missing locally, syncs flags, drops local messages missing from the window and posts a
     * MessageEvent. Non-forced calls always go ahead and refresh the timestamp; with a non-forced
     * sync at t=0, a forced one at t=120000 ms is skipped and one at t=310000 ms runs.
     */
    private void doSynchronizeMailbox(final Account account, final String folder, final boolean force, AsyncTaskCallback callback,
                                      MailManagerListener listener) {
        long currentTime = System.currentTimeMillis();
        String key = account.getEmail() + "_" + folder;
        Long syncTime = lastSyncTimes.get(key);
        long lastSyncTime = syncTime == null ? 0 : syncTime;

        // A forced sync of the same folder is skipped within five minutes of the previous one.
        if (force && currentTime - lastSyncTime < 300000) {
            return;
        } else {
            // The timestamp is recorded before the outbox check below, so a request for the outbox
            // still refreshes the entry for that key.
            lastSyncTimes.put(key, currentTime);
        }

        /*
         * We don't ever sync the Outbox.
         */
        if (folder.equals(account.getOutboxFolderName())) {
            return;
        }
        try {
            // Replaying queued local changes first lets deletions, moves and flag changes reach
            // the server before its state is read back, so they are not undone by the fetch.
            processPendingCommands(account);
        } catch (Exception e) {
            AppLogger.logError("MailManager", "Failure processing command, but allow message sync attempt", e);
        }

        Folder remoteFolder ;
        LocalFolder tLocalFolder ;

        try {
            tLocalFolder = account.getLocalStore().getLocalFolder(folder);
            tLocalFolder.open(Folder.OPEN_MODE_RW);
            tLocalFolder.refresh();

            // Snapshot of the local messages taken before any download; it is compared against the
            // remote window below to find messages to remove.
            List<? extends Message> localMessages = tLocalFolder.loadMessages(null);

            Map<String, Message> modFlagsMap = new HashMap<>();
            // Get remote version of this folder.
            remoteFolder = account.getRemoteStore().getFolder(folder);
            try {
                remoteFolder.open(Folder.OPEN_MODE_RW);

                int remoteMessageCount = remoteFolder.getMessageCount();

                if (listener != null) {
                    listener.onMessageCount(remoteMessageCount);
                }

                // The window is the larger of the account's current size setting and the number of
                // messages already stored locally, so a sync never shrinks what the user already
                // has.
                int visibleLimit = account.getCurrentSize();
                if (tLocalFolder.getMessageCount() > visibleLimit) {
                    visibleLimit = tLocalFolder.getMessageCount();
                }
                List<Message> messages = new ArrayList<>();

                if (remoteMessageCount > 0) {
                    // Picks the newest messages by message number: with 500 remote messages and a
                    // limit of 100, start is 401 and end 500; a limit of 0 means every message
                    // from 1.
                    int start = visibleLimit > 0 ? 1 + Math.max(0, remoteMessageCount - visibleLimit) : 1;
                    int end = remoteMessageCount;
                    List<Message> remoteMsgs = remoteFolder.getMessages(start, end, null, null);

                    for (Message message : remoteMsgs) {
                        messages.add(message);
                        // modFlagsMap indexes the fetched window by uid so local messages can be
                        // checked against it below.
                        modFlagsMap.put(message.getUid(), message);
                    }

                    processNewMessages(account, remoteFolder, tLocalFolder,
                            messages, false, callback);

                    // The last-checked time is stored only when the remote folder had messages.
                    tLocalFolder.setLastChecked(System.currentTimeMillis());
                }

                // Local messages that are no longer on the server are removed.
                List<Message> list = new ArrayList<>();

                for (Message message : localMessages) {
                    // The test is against the fetched window only: a local message whose uid is
                    // outside it is removed even if it is still on the server, and an empty remote
                    // folder removes every local message.
                    if (modFlagsMap.get(message.getUid()) == null) {
                        list.add(message);
                    }
                }
                if (!list.isEmpty()) {
                    tLocalFolder.removeMessages(list);
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the remote connection whether the download succeeded
                // or threw.
                if (remoteFolder != null) {
                    remoteFolder.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted after every sync that got past the throttle and outbox checks, whether it
        // succeeded or failed; a throttled or outbox request returns without posting.
        EventBus.getDefault().post(new MessageEvent(13));

    }

    /**
     * Sorts each remote message into "needs download" or "flags only", fetches envelopes to split
     * downloads by size, downloads small messages in full and large ones in part, then syncs flags
     * of messages already stored. It returns how many stored messages are unread; with nothing to
     * do it posts a MessageEvent and returns 0.
     */
    private int processNewMessages(Account account,
                                   Folder remoteFolder, LocalFolder tLocalFolder,
                                   List<Message> messages,
                                   boolean flagSyncOnly,
                                   AsyncTaskCallback callback) throws MessagingException {

        String folder = remoteFolder.getName();

        List<Message> unsyncedMessages = new ArrayList<>();
        List<Message> syncFlagMessages = new ArrayList<>();

        AtomicInteger newMessageCount = new AtomicInteger(0);


        // Works on a copy because this list is cleared further down; clearing it leaves the
        // caller's list untouched.
        List<Message> messagesToProcess = new ArrayList<>(messages);



        for (Message message : messagesToProcess) {
            classifyMessage(message, folder,
                    tLocalFolder, remoteFolder, account,
                    unsyncedMessages, syncFlagMessages, flagSyncOnly);
        }

        AtomicInteger progress = new AtomicInteger(0);
        int todo = unsyncedMessages.size() + syncFlagMessages.size();
        if (todo == 0) {
            MessageEvent mgEvent = new MessageEvent(2);
            EventBus.getDefault().post(mgEvent);
            return 0;
        }

        messagesToProcess.clear();

        List<Message> smallMessages = new ArrayList<>();
        List<Message> largeMessages = new ArrayList<>();

        if (!unsyncedMessages.isEmpty()) {
            // UidComparator orders numeric uids highest first, so the newest messages are fetched
            // first; non-numeric uids compare as equal and keep their relative order.
            Collections.sort(unsyncedMessages, new UidComparator());
            FetchProfile fp = new FetchProfile();
            // Flags are requested with the envelope only where the folder can fetch them; the
            // envelope gives the size used for the small and large split.
            if (remoteFolder.supportsFetchingFlags()) {
                fp.add(FetchProfile.Item.FLAGS);
            }
            fp.add(FetchProfile.Item.ENVELOPE);
            partitionBySize(account, remoteFolder, unsyncedMessages, smallMessages, largeMessages, fp);

        }
        unsyncedMessages.clear();

        FetchProfile fp = new FetchProfile();
        // Small messages are fetched with their full body and stored one by one as each arrives.
        fp.add(FetchProfile.Item.BODY);
        fetchBodiesWithListener(account, remoteFolder, tLocalFolder,
                smallMessages, newMessageCount, fp, progress, todo, callback);
        if (callback != null) {
            // onBatchFinished is called even when the batch is empty, with a count of 0.
            callback.onBatchFinished(smallMessages.size());
        }

        smallMessages.clear();
        fp.clear();
        // The same FetchProfile is cleared and reused; large messages get only their structure at
        // first, and downloadBodies decides what to fetch next.
        fp.add(FetchProfile.Item.STRUCTURE);

        downloadBodies(account, remoteFolder, tLocalFolder,
                largeMessages, newMessageCount, fp, progress, todo, callback);
        if (callback != null) {
            callback.onBatchFinished(largeMessages.size());
        }

        largeMessages.clear();
        // Flag updates run last, after new messages are stored, and only for messages classified
        // as flag-only.
        updateFlagsForMessages(account, remoteFolder, tLocalFolder, syncFlagMessages, todo);

        return newMessageCount.get();

    }

    private void updateFlagsForMessages(Account account,
                                        Folder remoteFolder,
                                        LocalFolder tLocalFolder,
                                        List<Message> remoteMessages,
                                        int todo) throws MessagingException {


        String folder = remoteFolder.getName();
        // A folder that cannot fetch flags leaves local flags unchanged, including the DELETED
        // state of those messages.
        if (!remoteFolder.supportsFetchingFlags()) {
            return;
        }

        FetchProfile fp = new FetchProfile();
        fp.add(FetchProfile.Item.FLAGS);

        List<Message> undeletedMessages = new LinkedList<>();

        // Messages already flagged deleted are not fetched again, but the loop below still passes
        // them to applyRemoteFlags so the deletion reaches the local copy.
        for (Message message : remoteMessages) {
            if (!message.isSet(Flag.DELETED)) {
                undeletedMessages.add(message);
            }
        }

        remoteFolder.fetch(undeletedMessages, fp, null);

        for (Message message : remoteMessages) {
            MailMessage localMessage = tLocalFolder.getMessageByUid(message.getUid());
            applyRemoteFlags(localMessage, message);
        }

    }

    /**
     * Returns whether the local copy changed; a missing local copy or one already marked deleted
     * is left alone. A deleted remote message marks the local copy deleted and nothing else;
     * otherwise each of the four syncFlags is copied where it differs, so remote SEEN and FLAGGED
     * over local SEEN only sets FLAGGED and returns true.
     */
    private boolean applyRemoteFlags(MailMessage localMessage,
                                     Message remoteMessage) throws MessagingException {
        if (localMessage == null || localMessage.isSet(Flag.DELETED)) {
            return false;
        }
        boolean messageChanged = false;

        if (remoteMessage.isSet(Flag.DELETED)) {
            localMessage.setFlag(Flag.DELETED, true);
            messageChanged = true;
        } else {
            for (Flag flag : syncFlags) {
                if (remoteMessage.isSet(flag) != localMessage.isSet(flag)) {
                    localMessage.setFlag(flag, remoteMessage.isSet(flag));
                    messageChanged = true;
                }
            }
        }
        return messageChanged;
    }


    /**
     * Handles messages over the auto-download limit: fetches their structure, then either a
     * bounded body when no structure came back, or only the text parts when it did. Each result is
     * appended to the local folder and marked as a full or partial download, then counted toward
     * new unread messages, reported as progress and scanned for recent contacts.
     */
    private <T extends Message> void downloadBodies(Account account,
                                                    Folder<T> remoteFolder,
                                                    LocalFolder tLocalFolder,
                                                    List<T> largeMessages,
                                                    AtomicInteger newMessages,
                                                    FetchProfile fp,
                                                    final AtomicInteger progress,
                                                    int todo,
                                                    AsyncTaskCallback callback) throws MessagingException {

        final String folder = remoteFolder.getName();
        remoteFolder.fetch(largeMessages, fp, null);
        for (T message : largeMessages) {
            // A null body after the structure fetch means no part tree is available, so the
            // bounded BODY_SANE fetch is the fallback.
            if (message.getBody() == null) {
                /*
                 * The message wasn't fully downloaded, so fetch a sane amount of its body.
                 */
                fp.clear();
                fp.add(FetchProfile.Item.BODY_SANE);
                remoteFolder.fetch(Collections.singletonList(message), fp, null);
                // Store the updated message locally
                tLocalFolder.appendMessages(Collections.singletonList(message));


                Message localMessage = tLocalFolder.getMessageByUid(message.getUid());

                // The check reads the remote message's flag, while the full or partial marker is
                // written to the stored local copy.
                if (!message.isSet(Flag.X_DOWNLOADED_FULL)) {
                    /*
                     * Mark the message as fully downloaded if the message size is smaller than the account's autodownload size limit,
                     * otherwise mark as only a partial download.
                     */
                    if (account.getMaximumAutoDownloadMessageSize() != 0
                            && message.getSize() >= account.getMaximumAutoDownloadMessageSize()) {
                        localMessage.setFlag(Flag.X_DOWNLOADED_PARTIAL, true);
                    } else {
                        localMessage.setFlag(Flag.X_DOWNLOADED_FULL, true);
                    }
                }

            } else {
                /*
                 * The message has a structure, so fetch only its text parts
                 */
                List<Part> list = MessageExtractor
                        .collectTextParts(message);
                for (Part p : list) {
                    remoteFolder.fetchPart(message, p, null);
                }
                // Store the updated message locally
                tLocalFolder.appendMessages(Collections.singletonList(message));

                MailMessage localMessage = tLocalFolder.getMessageByUid(message.getUid());

                // Only text parts were fetched, so the message is always marked partial;
                // attachments are left for fetchMessagePart later.
                localMessage.setFlag(Flag.X_DOWNLOADED_PARTIAL, true);


            }

            // Read again after either branch so counting and progress see the stored local copy,
            // including its SEEN flag.
            MailMessage localMessage = tLocalFolder.getMessageByUid(message
                    .getUid());

            if (!localMessage.isSet(Flag.SEEN)) {
                // A message counts as new only if its stored copy is unread, the same rule
                // fetchBodiesWithListener uses.
                newMessages.incrementAndGet();
            }
            progress.incrementAndGet();

            if (callback != null) {
                callback.publishProgress(todo, progress.get(), localMessage);
            }

            saveRecentContacts(localMessage);

        }

    }

    /*
     * Fetch the small messages in full and store them in the local folder.
     */
    private <T extends Message> void fetchBodiesWithListener(
            final Account account,
            final Folder<T> remoteFolder,
            final LocalFolder localFolder,
            final List<T> smallMessages,
            final AtomicInteger newMessages,
            final FetchProfile fp,
            final AtomicInteger progress,
            final int todo, final AsyncTaskCallback callback)
            throws MessagingException {
        // Stores each small message inside messageFinished as soon as it is fully fetched, so
        // progress is reported per message and a failure to store one is logged without stopping
        // the rest.
        final String folder = remoteFolder.getName();
        remoteFolder.fetch(smallMessages, fp,
                new MessageRetrievalListener<T>() {
                    @SuppressWarnings("synthetic-access")
                    @Override
                    public void messageFinished(T message, int number, int ofTotal) {
                        try {

                            // storeMessage returns the local copy, whose SEEN flag decides whether
                            // the message counts as new.
                            MailMessage localMessage = localFolder.storeMessage(message);

                            // Increment the number of "new messages" if the newly downloaded message is
                            // not marked as read.
                            if (!localMessage.isSet(Flag.SEEN)) {
                                newMessages.incrementAndGet();
                            }

                            progress.incrementAndGet();

                            if (callback != null) {
                                callback.publishProgress(todo, progress.get(), localMessage);
                            }

                            saveRecentContacts(localMessage);

                        } catch (MessagingException me) {
                            Log.e("MailManager", "SYNC: fetch small messages", me);
                        }
                    }

                    @Override
                    public void messageStarted(String uid, int number, int ofTotal) {
                    }

                    @Override
                    public void messagesFinished(int total) {
                    }
                });

    }

    /**
     * Fetches envelopes and sorts each message by size: above the account's auto-download limit it
     * is large, otherwise small. With a limit of 32768 a 32768-byte message is small and a
     * 40000-byte one large; a limit of 0 or below makes every message small.
     */
    private <T extends Message> void partitionBySize(final Account account,
                                                     Folder<T> remoteFolder,
                                                     List<T> unsyncedMessages,
                                                     final List<Message> smallMessages,
                                                     final List<Message> largeMessages,
                                                     FetchProfile fp) throws MessagingException {
        remoteFolder.fetch(unsyncedMessages, fp,
                new MessageRetrievalListener<T>() {
                    @Override
                    public void messageStarted(String uid, int number, int ofTotal) {
                    }

                    @SuppressWarnings("synthetic-access")
                    @Override
                    public void messageFinished(T message, int number, int ofTotal) {
                        try {
                            if (message.isSet(Flag.DELETED)) {
                                // A message flagged deleted on the server is put in neither list,
                                // so it is not downloaded.
                                return;
                            }

                            if (account.getMaximumAutoDownloadMessageSize() > 0 && message.getSize() > account.getMaximumAutoDownloadMessageSize()) {
                                largeMessages.add(message);
                            } else {
                                smallMessages.add(message);
                            }

                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void messagesFinished(int total) {
                    }

                });

    }

    /**
     * Decides what each remote message needs: deleted on the server goes to the flag list; missing
     * locally is downloaded unless it already carries a download marker, in which case its
     * envelope is stored with those markers; a locally deleted or not-yet-downloaded copy is
     * downloaded again; a copy with a full or partial download marker gets only a flag update.
     */
    private void classifyMessage(Message remoteMessage,
                                 String folder,
                                 LocalFolder tLocalFolder,
                                 Folder remoteFolder, Account account,
                                 List<Message> unsyncedMessages,
                                 List<Message> syncFlagMessages,
                                 boolean isFlagSyncOnly) throws MessagingException {

        if (remoteMessage.isSet(Flag.DELETED)) {
            syncFlagMessages.add(remoteMessage);
            return;
        }

        Message localMessage = tLocalFolder.getMessageByUid(remoteMessage.getUid());

        if (localMessage == null) {
            // In flag-sync-only mode a message missing locally is neither downloaded nor stored.
            if (!isFlagSyncOnly) {
                if (!remoteMessage.isSet(Flag.X_DOWNLOADED_FULL) &&
                        !remoteMessage.isSet(Flag.X_DOWNLOADED_PARTIAL)) {
                    unsyncedMessages.add(remoteMessage);
                } else {
                    tLocalFolder.appendMessages(Collections.singletonList(remoteMessage));
                    localMessage = tLocalFolder.getMessageByUid(remoteMessage.getUid());
                    localMessage.setFlag(Flag.X_DOWNLOADED_FULL,remoteMessage.isSet(Flag.X_DOWNLOADED_FULL));
                    localMessage.setFlag(Flag.X_DOWNLOADED_PARTIAL,remoteMessage.isSet(Flag.X_DOWNLOADED_PARTIAL));
                }
            }
        } else if (localMessage.isSet(Flag.DELETED)) {
            // A locally deleted copy is fetched again rather than flag-synced, because
            // applyRemoteFlags ignores local messages marked deleted.
            unsyncedMessages.add(remoteMessage);
        } else if (localMessage.isSet(Flag.X_DOWNLOADED_FULL) ||
                localMessage.isSet(Flag.X_DOWNLOADED_PARTIAL)) {
            syncFlagMessages.add(remoteMessage);
        } else {
            unsyncedMessages.add(remoteMessage);
        }
    }



    /**
     * Builds one RecentMailContactVo per address with a non-empty address, stamped with the
     * current time. An empty display name is filled from the first stored recent contact with that
     * address, if any. A null DAO session or an empty array gives an empty list, and duplicates
     * are not merged.
     */
    public List<RecentMailContactVo> toRecentContacts(Address[] addrs) {
        List<RecentMailContactVo> result = new ArrayList<>();

        DaoSession daoSession = DbManager.getInstance().getSession();
        if (null != daoSession) {
            RecentMailContactDao dao = daoSession.getRecentMailContactDao();
            if (null != addrs && addrs.length > 0) {
                for (int i = 0; i < addrs.length; i++) {
                    Address addr = addrs[i];
                    if (!TextUtils.isEmpty(addr.getAddress())) {
                        RecentMailContactVo tContact = new RecentMailContactVo();
                        String personal = addr.getPersonal();
                        if (TextUtils.isEmpty(personal)) {
                            // One database query per address without a display name; addresses
                            // that carry a name do not touch the database.
                            List<RecentMailContact> list = dao.queryBuilder().where(RecentMailContactDao.Properties.Address
                                    .eq(addr.getAddress())).build().list();
                            if (null != list && list.size() > 0) {
                                tContact.setPersonal(list.get(0).getPersonal());
                            }

                        } else {
                            tContact.setPersonal(addr.getPersonal());
                        }

                        tContact.setAddress(addr.getAddress());
                        tContact.setModifytime(System.currentTimeMillis());
                        result.add(tContact);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Concatenates in to, cc, bcc, from order; a null array adds nothing because toRecentContacts
     * checks for null.
     */
    public List<RecentMailContactVo> collectRecentContacts(Address[] fromAddrs, Address[] toAddrs, Address[] ccAddrs, Address[] bccAddrs) {
        final List<RecentMailContactVo> contacts = new ArrayList<>();
        contacts.addAll(toRecentContacts(toAddrs));
        contacts.addAll(toRecentContacts(ccAddrs));
        contacts.addAll(toRecentContacts(bccAddrs));
        contacts.addAll(toRecentContacts(fromAddrs));
        return contacts;
    }

    public void saveRecentContacts(Message message) {
        try {
            List<RecentMailContactVo> contacts = collectRecentContacts(message.getFrom(), message.getRecipients(Message.RecipientType.TO),
                    message.getRecipients(Message.RecipientType.CC), message.getRecipients(Message.RecipientType.BCC));
            // A new manager is made on each call and given a Handler on the main looper, so it can
            // post work to the UI thread.
            RecentMailContactManager recentMailContactManager = new RecentMailContactManager(new android.os.Handler(android.os.Looper.getMainLooper()));
            recentMailContactManager.saveRecentContacts(contacts);

        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a message in the local outbox, announces it, sends it through the account's Transport,
     * and on success removes the outbox copy and sends IM notices to recipients found in the
     * directory. On failure the outbox copy stays, flagged as failed by handleSendFailure, and the
     * exception is rethrown, wrapped in MessagingException when it was of another type. A normal
     * return is always true.
     */
    public boolean sendMessage(Account account,
                               Message message, List<String> toAddress,
                               String sentFolderName) throws MessagingException {
        LocalStore localStore = account.getLocalStore();

        //最近常用联系人
        saveRecentContacts(message);

        // Only messages without a uid get these flags, so the new outbox copy counts as read,
        // fully downloaded and in progress, which keeps countUnsentMessages from counting it while
        // it is being sent.
        if (message.getUid() == null) {
            message.setFlag(Flag.SEEN, true);
            message.setFlag(Flag.X_SEND_IN_PROGRESS, true);
            message.setFlag(Flag.X_DOWNLOADED_FULL, true);

        }

        LocalFolder localFolder = localStore.getLocalFolder(account.getOutboxFolderName());
        localFolder.open(Folder.OPEN_MODE_RW);

        // The message is stored in the outbox unless sentFolderName is non-empty and equals the
        // outbox name; composeAndSend passes the inbox name, so its messages are always stored
        // here unless inbox and outbox share a name.
        if (!account.getOutboxFolderName().equals(sentFolderName) ||
                TextUtils.isEmpty(sentFolderName)) {
            localFolder.appendMessages(Collections.singletonList(message));
        }
        // The local copy is looked up by the uid the message has after the append and kept so it
        // can be destroyed once sending succeeds.
        MailMessage localMessage = localFolder.getMessageByUid(message.getUid());

        localFolder.close();

        MessageEvent messageEvent = new MessageEvent(9);
        messageEvent.uid = message.getUid();
        EventBus.getDefault().post(messageEvent);
        // The same event type goes both to EventBus subscribers and to the Router's notifyMail.
        Router.getService(MailActions.class, "app").notifyMail(messageEvent.type);

        Transport transport = null;

        try {
            message.setFlag(Flag.SEEN, false);
            transport = Transport.getInstance(AppContext.getApplication(), account);
            transport.sendMessage(message);


        } catch (MessagingException e) {
            // The address bookkeeping and failure flags run only when a transport was obtained; if
            // Transport.getInstance itself threw, the exception is rethrown without them.
            if (null != transport) {

                AddressFilter.handleErrorAddresses(transport.getErrorAddressList());

                if (transport.getErrorAddressList() != null && transport.getErrorAddressList().size() > 0) {
                    // One rejected address uses the single-address text and several use the
                    // multi-address one; both show the first rejected address.
                    if (transport.getErrorAddressList().size() == 1) {
                        ToastUtils.showToast(AppContext.getApplication().getApplicationContext(), AppContext
                                .getApplication().getString(R.string.sendmail_filed_sin_toasttext, transport.getErrorAddressList().get(0)));
                    } else {
                        ToastUtils.showToast(AppContext.getApplication().getApplicationContext(), AppContext
                                .getApplication().getString(R.string.sendmail_filed_mull_toasttext, transport.getErrorAddressList().get(0)));
                    }
                }
                // The error list is emptied after it has been handled so it is not reported again.
                transport.setErrorAddressList(new ArrayList<String>());

                handleSendFailure(message, account, e);
            }
            throw e;
        } catch (Exception e) {
            handleSendFailure(message, account, e);
            throw new MessagingException(e.getMessage(), e);
        }


        if (!TextUtils.isEmpty(sentFolderName)) {
            // The type comes from MailUtils.getMailProviderType applied to the folder name passed
            // in; only type 6 hands the transport's normal-address list to AddressFilter and
            // empties it.
            int providerType = MailUtils.getMailProviderType(sentFolderName);
            if (providerType == 6) {

                AddressFilter.handleNormalAddresses(transport.getNormalAddressList());

                transport.setNormalAddressList(new ArrayList<String>());
            }
        }

        String fromName = "";
        String fromAddress = "";
        if (message.getFrom().length > 0) {
            String personalName = message.getFrom()[0].getPersonal();
            fromAddress = message.getFrom()[0].getAddress();

            if (!TextUtils.isEmpty(personalName)) {
                fromName = personalName;
            } else if (!TextUtils.isEmpty(fromAddress)) {
                IUserVo userVo = Router.getService(MailUserService.class, "app").getUserByMail(fromAddress);
                fromName = userVo != null ? userVo.getName() : fromAddress;
            }
        }
        try {
            if(localMessage != null) {
                // The outbox copy is destroyed only after a successful send, so a failed message
                // stays in the outbox for countUnsentMessages and the failure notification.
                localMessage.destroy();
            }
        } catch (MessagingException msge) {
            msge.printStackTrace();
        }

        // The built message must carry a sent date, since getSentDate().getTime() is read here.
        MailBeanForIm mailBeanForIm = new MailBeanForIm(message.getSubject(), fromName, message.getSentDate
                ().getTime());
        mailBeanForIm.fromAddress = fromAddress;

        // Runs on the calling thread and makes one directory lookup per recipient address.
        sendImNotifications(mailBeanForIm, toAddress);

        refreshMailNotifications();

        return true;
    }

    public void sendMailAsync(final Context context, List<Pair<String, String>> pairs, String subject, String body) {
        final List<Pair<String, String>> toPairs = pairs;
        final String mailSubject = subject;
        final String mailBody = body;
        // Sends from the first stored account; with no accounts get(0) throws
        // IndexOutOfBoundsException on the calling thread before anything is queued.
        final Account account = MailManager.getInstance().getAccounts().get(0);
        BackgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Plain messages go out with no HTML draft and asyncSend true.
                sendMailToPairs(context, mailSubject, mailBody, account, toPairs, null, true);
            }
        });
    }

    /**
     * Sends a meeting notice as an HTML card built from the map keys "content", "title",
     * "address", "beginTime", "endTime" and "members". It does nothing unless there is at least
     * one recipient pair, at least one account, a non-empty map and non-blank content. The card is
     * built and sent on a background thread from the first account, with content as the subject.
     */
    public void sendMeetingInvitation(final Context context, final List<Pair<String, String>> pairs, Map<String,String> mailMap) {

        if(!CollectionUtils.isEmpty(pairs)&&getInstance().getAccounts() != null&&getInstance().getAccounts().size() > 0&&
                mailMap != null&&mailMap.size() > 0) {
            final String content = mailMap.get("content");
            if(StringUtils.isBlankOrNull(content)) {
                return;
            }

            final String topic = mailMap.get("title");
            final String address = mailMap.get("address");
            final String bTime = mailMap.get("beginTime");
            final String eTime = mailMap.get("endTime");
            String members = mailMap.get("members");
            if(!StringUtils.isBlankOrNull(members)) {
                // Turns a quoted list into a joined string: ["Ann","Bob"] becomes Ann、Bob; text
                // not in that shape passes through with only the matching pieces replaced.
                members = members.replace("[\"", "").replace("\"]", "");
                members = members.replace("\",\"", "、");
            }
            final Calendar calendar_BeginTime;
            final Calendar calendar_EndTime;
            calendar_BeginTime = Calendar.getInstance();
            // Times are epoch millis as strings; a blank value keeps the current time and a
            // non-numeric one makes Long.valueOf throw NumberFormatException before the background
            // task is submitted.
            if(!StringUtils.isBlankOrNull(bTime)) {
                calendar_BeginTime.setTimeInMillis(Long.valueOf(bTime));
            }

            calendar_EndTime = Calendar.getInstance();
            if(!StringUtils.isBlankOrNull(eTime)) {
                calendar_EndTime.setTimeInMillis(Long.valueOf(eTime));
            }

            // Captured before the task is submitted, so the invitation goes from the account that
            // was first at call time.
            final Account sendMailAccount = MailManager.getInstance().getAccounts().get(0);

            final String membersText = members;

            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    String html = "<body style='margin:0;padding:0;box-sizing:border-box;font-family: \"PingFang SC\",\"Heiti SC\",\"SF UI Text\",\"Helvetica Neue\",Roboto,\"Droid Sans Fallback\", \"Microsoft Yahei\", arial,sans-serif;'>";
                    StringBuilder sb = new StringBuilder(html);
                    sb.append("<div style=\"margin:0;padding:0;box-sizing:border-box;padding:0 10px;width: 100%;margin: 0 auto;background: #f2f2f2;padding-bottom: 20px;\">"+
                            "<p style=\"margin:0;padding:0;box-sizing:border-box;padding-top:15px;padding-bottom:15px!important;font-size: 16px;color:#999;\">"+escapeHtml(topic)+"</p>"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;position: relative;overflow:hidden;padding:20px 0 20px 12px;box-shadow:0 0 1px #ccc;background: #fff;border-radius:5px;font-size: 16px;\">"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;position: absolute;left: 12px;width: 90px!important;height:90px;box-shadow:0 0 1px #ccc;border-radius:5px;overflow:hidden;\">"+
                            "<p style=\"margin:0;padding:0;box-sizing:border-box;font-size: 12px;padding:5px 0;color:#fff;background:#fa565a;text-align:center;\">"+(calendar_BeginTime.get(Calendar.MONTH)+1)+"月"+"</p>"+
                            "<p style=\"margin:0;padding:0;box-sizing:border-box;text-align:center;font-size: 37px;padding-top:8px;color:#666;\">"+calendar_BeginTime.get(Calendar.DAY_OF_MONTH)+"</p>"+
                            "</div>"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;margin-left: 105px;color:#000;\">"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;padding: 0 15px 15px 0;border-bottom:1px #eee solid;font-size: 18px;\">"+escapeHtml(content)+"</div>"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;padding:15px 0 0 0;\">"+
                            "<div style=\"margin:0;padding:0;box-sizing:border-box;font-size:18px;\">");
                    sb.append(DateTimeUtils.formatTime(calendar_BeginTime.getTimeInMillis()));

                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                    // subtracting 1 indexes a seven-entry array that starts with Sunday.
                    String startWeek = context.getResources().getStringArray(R.array.full_week)
                            [calendar_BeginTime.get(Calendar.DAY_OF_WEEK) - 1];
                    // Day, month and year differences all below 1 are treated as one day: 10 March
                    // 09:00 to 11:00 shows begin time, a dash, end time, then the weekday; ending
                    // on 12 March shows the weekday and a duration from
                    // DateTimeUtils.getDaysBetween instead.
                    if((calendar_EndTime.get(Calendar.DAY_OF_MONTH) - calendar_BeginTime.get(Calendar.DAY_OF_MONTH))<1&&(calendar_EndTime.get(Calendar.MONTH) - calendar_BeginTime.get(Calendar.MONTH))<1&&(calendar_EndTime.get(Calendar.YEAR) - calendar_BeginTime.get(Calendar.YEAR))<1) {
                        sb.append("-").append(DateTimeUtils.formatTime(calendar_EndTime.getTimeInMillis()));
                        sb.append("<small style=\"margin:0;padding:0;box-sizing:border-box;font-size: 14px;color:#333;\">").append(" "+startWeek+" ");
                    } else {
                        sb.append(" "+startWeek+" ");
                        sb.append("<small style=\"margin:0;padding:0;box-sizing:border-box;font-size: 14px;color:#333;\">").append("(持续"+ DateTimeUtils.getDaysBetween(calendar_BeginTime.getTimeInMillis(), calendar_EndTime.getTimeInMillis())+"天)");
                    }

                    // Closes the small tag that both branches above open and the time block div.
                    sb.append("</small></div>");
                    // The place row is added only when an address was given; the attendee row
                    // below is added every time.
                    if(!TextUtils.isEmpty(address)) {
                        sb.append("<div style=\"margin:0;padding:0;box-sizing:border-box;position: relative;font-size:14px;margin-top: 5px;\"><span style=\"margin:0;padding:0;box-sizing:border-box;position: absolute;font-size:14px;color:#999;display:inline-block;width:45px;vertical-align:top;\">地&nbsp;&nbsp;&nbsp;点</span><p style=\"margin:0;padding:0;box-sizing:border-box;margin-left: 50px!important;margin-right: 10px!important;display:inline-block;vertical-align:top;color:#666;\">"+escapeHtml(address)+"</p></div>");
                    }

                    sb.append("<div style=\"margin:0;padding:0;box-sizing:border-box;position: relative;font-size:14px;margin-top: 5px;\"><span style=\"margin:0;padding:0;box-sizing:border-box;position: absolute;font-size:14px;color:#999;display:inline-block;width:45px;vertical-align:top;\">参会人</span><p style=\"margin:0;padding:0;box-sizing:border-box;margin-left: 50px!important;margin-right: 10px!important;display:inline-block;vertical-align:top;color:#666;\">"+escapeHtml(membersText)+"</p></div>");
                    sb.append("</div></div></div></div></body>");

                    // The builder always starts with the body tag, so it is never blank and a
                    // draft is always built.
                    MailDraft draft = !StringUtils.isBlankOrNull(sb.toString()) ? MailUtils.wrapHtmlBody(sb.toString()):null;

                    // The card travels as the draft's HTML with an empty body text, and asyncSend
                    // is false.
                    sendMailToPairs(context, content, "", sendMailAccount, pairs, draft, false);

                }
            });

        }
    }

    /**
     * Null stays null; otherwise TextUtils.htmlEncode escapes characters such as <, >, & and
     * quotes, so "a<b" becomes "a&lt;b".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    public void sendMailToPairs(final Context context, String subject, String body, final Account account, List<Pair<String,String>> pairs,MailDraft mailDraft, boolean asyncSend) {
        // An empty or null pair list returns without building a message.
        if(pairs == null||pairs.size() == 0) {
            return;
        }
        Address[] addresses = new Address[pairs.size()];
        for (int i = 0; i < pairs.size(); i++) {
            // Each pair's first value is passed as the address and its second as the display name,
            // in the order of Address(address, personal).
            addresses[i] =new Address(pairs.get(i).first ,pairs.get(i).second);
        }
        composeAndSend(context, subject, body, account, addresses,mailDraft, asyncSend);

    }

    /**
     * Builds an HTML MimeMessage from the account's identity with no name, the given recipients,
     * no cc, bcc or attachments, the body, and the account signature after two newlines; a draft,
     * when given, supplies the content. It sends synchronously on the current thread and posts a
     * success or failure event for the message uid.
     */
    public void composeAndSend(Context context, String subject, String body, final Account account, Address[] addresses, MailDraft mailDraft,
                               boolean asyncSend) {
        if(addresses == null||addresses.length == 0) {
            return;
        }
        List<String> toAddresses = new ArrayList<>();

        for (int i = 0; i < addresses.length; i++) {
            toAddresses.add(addresses[i].getAddress());
        }

        Identity identity = new Identity();
        identity.setEmail(account.getEmail());
        identity.setName("");
        MimeMessage mimeMessage = null;
        ComposeMessageData composeMessageData = new ComposeMessageData(context)
                .setSubject(subject)
                .setTo(addresses)
                .setCc((Address[]) null)
                .setBcc((Address[]) null)
                .setIdentity(identity)
                .setQuotedText("")
                .setAttachments(new ArrayList())
                .setMessageFormat(MessageFormat.HTML)
                .setText(body)
                .setSignature("\n\n" + account.getSignature(true))
                .setDraft(false)
                .setAsyncSend(asyncSend);

        if(mailDraft != null) {
            composeMessageData.setDraftContent(mailDraft);
        }

        try {

            // build may throw before a message exists; then mimeMessage stays null and no result
            // event is posted.
            mimeMessage = composeMessageData.build();

            // The inbox name is what sendMessage receives as sentFolderName, which keeps the
            // outbox append and sets the input to getMailProviderType.
            sendMessage(account, mimeMessage, toAddresses, account.getInboxFolderName());

            postSendResult(true, mimeMessage.getUid());

        } catch (Exception e) {
            // Every exception from building or sending ends here; it is not rethrown, so callers
            // learn the outcome only from the posted event.
            if (mimeMessage != null) {
                postSendResult(false, mimeMessage.getUid());
            }
        }
    }

    /**
     * The boolean picks between two event types; the uid is attached and the same type is passed
     * to Router's notifyMail.
     */
    private void postSendResult(boolean result, String uid) {
        MessageEvent messageEvent;
        if (result) {
            messageEvent = new MessageEvent(7);
        } else {
            messageEvent = new MessageEvent(4);
        }
        messageEvent.uid = uid;
        EventBus.getDefault().post(messageEvent);
        Router.getService(MailActions.class, "app").notifyMail(messageEvent.type);
    }


    /**
     * Clears the in-progress flag first, so the count of unsent messages read below includes this
     * message. The failure flag is the specific one MailUtils.getSendFailFlag picks for the
     * exception, or X_SEND_FAILED when it returns null. Then it pushes the failure notice with
     * that count and refreshes the unread count.
     */
    private void handleSendFailure(Message message, Account account, Throwable e) {
        try {
            getInstance().setLocalMessageFlag(account, message, Flag.X_SEND_IN_PROGRESS, false);
            Flag sendFailFlag = MailUtils.getSendFailFlag(e);
            if(sendFailFlag != null) {
                getInstance().setLocalMessageFlag(account, message, sendFailFlag, true);
            } else {
                getInstance().setLocalMessageFlag(account, message, Flag.X_SEND_FAILED, true);
            }
        } catch (MessagingException mse) {
            mse.printStackTrace();
        }

        String content = AppContext.getApplication().getResources().getString(R.string.mail_send_fail_size, countUnsentMessages());
        // The notice time is the message's sent date, which must be set for getTime() to work.
        long time = message.getSentDate().getTime();

        Router.getService(MailActions.class, "app").refreshMail(false, content, time, "");
        refreshUnreadCount();

    }

    /**
     * Reads from the local store only: opens the folder, finds the message by uid, loads its body
     * and closes the folder. A missing message or an id of 0 is reported as "Message not found"
     * through MessagingException.
     */
    public MailMessage loadMessageBody(Account account, String folderName, String uid) throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        LocalFolder folder = localStore.getLocalFolder(folderName);

        folder.open(Folder.OPEN_MODE_RW);

        MailMessage localMessage = folder.getMessageByUid(uid);

        if (localMessage == null || localMessage.getId() == 0) {
            throw new MessagingException(
                    "Message not found: folder=" + folderName + ", uid=" + uid);
        }

        FetchProfile fp = new FetchProfile();
        fp.add(FetchProfile.Item.BODY);
        folder.fetch(Collections.singletonList(localMessage), fp, null);
        folder.close();

        return localMessage;
    }

    /**
     * 单独拉取邮件的某一部分
     */
    public synchronized void fetchMessagePart(final Account account, final MailMessage message, final Part part, final AsyncTaskCallback callback) {
        // The method is synchronized on the manager, so only one part download runs at a time; the
        // part is fetched from the server into the remote message, then saved into the local
        // message with savePart.
        Folder localFolder = null;
        Folder remoteFolder = null;
        try {
            String folderName = message.getLocalFolder().getName();
            final LocalStore localStore = account.getLocalStore();
            localFolder = localStore.getLocalFolder(folderName);
            remoteFolder = account.getRemoteStore().getFolder(folderName);
            remoteFolder.open(Folder.OPEN_MODE_RW);
            Message remoteMessage = remoteFolder.getMessage(message.getUid());
            // The listener only logs progress; fetchPart's return is what completes the download.
            remoteFolder.fetchPart(remoteMessage, part, new MessageRetrievalListener<Message>() {
                @Override
                public void messageFinished(Message message, int number, int ofTotal) {
                    AppLogger.logVerbose("messageFinished", "number:" + number + ",ofTotal:" + ofTotal);
                }

                @Override
                public void messageStarted(String uid, int number, int ofTotal) {
                    AppLogger.logVerbose("messageStarted", "uid:" + uid + ",number:" + number + ",ofTotal:" + ofTotal);
                }

                @Override
                public void messagesFinished(int total) {
                    AppLogger.logVerbose("messagesFinished", "total" + total);
                }
            });
            ((LocalFolder) localFolder).savePart(message, part);
        } catch (MessagingException messagingException) {
            // Only MessagingException is caught and sent to the callback; both folders are closed
            // in finally whatever happens.
            if (callback != null) {
                callback.onError(messagingException);
            }
            messagingException.printStackTrace();
        } finally {
            closeFolder(localFolder);
            closeFolder(remoteFolder);
        }
    }

    /**
     * A null account searches the inboxes of all accounts, otherwise the named local folder of one
     * account; any MessagingException gives null, not an empty list.
     */
    public List searchMessages(Account account, String searchName, int searchType, String folderName) {

        LocalStore localStore = null;
        try {
            if (account == null) {
                return searchAllAccounts(searchName, searchType);
            } else {
                localStore = account.getLocalStore();
                return localStore.getLocalFolder(folderName).search(searchName, searchType);
            }
        } catch (MessagingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * An empty query returns null. Each account's inbox is searched with searchForFlagBox and the
     * combined results are sorted newest first; a failure in any account discards results already
     * gathered and returns null.
     */
    public List searchAllAccounts(String searchName, int searchType) {
        try {
            if (TextUtils.isEmpty(searchName)) {
                return null;
            }
            List<MailMessage> result = new ArrayList<>();
            List<Account> accounts = getAccounts();
            for (int i = 0; i < accounts.size(); i++) {
                LocalStore localStore = accounts.get(i).getLocalStore();
                result.addAll(localStore.getLocalFolder(accounts.get(i).getInboxFolderName()).searchForFlagBox(searchName, searchType));
            }

            MailUtils.sortByDateDesc(result);
            return result;
        } catch (MessagingException msge) {
            msge.printStackTrace();
        }

        return null;
    }


    public Observable<MailConfigResult> getMailConfigObservable(final String email) {
        return Observable.create(new ObservableOnSubscribe<MailConfigResult>() {
            @Override
            public void subscribe(ObservableEmitter<MailConfigResult> e) throws Exception {
                // isThereInternetConnection(e) comes from NetworkChecker and is given the emitter;
                // when it returns false nothing is emitted here.
                if(isThereInternetConnection(e)) {
                    String mail = email;
                    String[] t = mail.split("@");

                    String mailSuffix = t[1];

                    // fetchMailConfig throws on a non-zero code, and an exception thrown inside
                    // subscribe reaches the subscriber as onError, so the pop3 key is tried only
                    // when the imap lookup succeeds with an empty value.
                    MailConfigResult result = fetchMailConfig(mailSuffix + "_imap");

                    if (result == null) {
                        result = fetchMailConfig(mailSuffix + "_pop3");
                    }
                    if (result != null) {
                        e.onNext(result);
                        e.onComplete();
                    } else {
                        e.onError(new MessagingException("configResult is null"));
                    }
                }
            }
        });
    }

    public Completable bindMailAccounts(ArrayList<Long> orgIds, String defEmail) {

        // Delegates to the app's MailActions service; this manager does not change the Completable
        // it returns.
        return Router.getService(MailActions.class, "app").bindMailForLogin(orgIds, defEmail);
    }

    /**
     * Reads a JSON MailConfig for the key through PublicEmailClient. A non-zero code throws
     * MessagingException carrying that code; an empty value returns null; JSON that Gson cannot
     * parse throws with the code, which is 0 on that path. On success the isUser flag returned by
     * the client is copied into the result.
     */
    public MailConfigResult fetchMailConfig(String hostName) throws MessagingException {
        StringHolder configHolder = new StringHolder();
        BooleanHolder isUserHolder = new BooleanHolder();
        int code = PublicEmailClient.get().getValue(hostName, configHolder, isUserHolder);
        if(code != 0) {
            throw new MessagingException("code= " + code);
        }
        MailConfigResult configResult = null;
        if(!TextUtils.isEmpty(configHolder.getValue())) {
            Gson gson = new Gson();
            try {
                MailConfig config = gson.fromJson(configHolder.getValue(), MailConfig.class);
                configResult = new MailConfigResult();
                configResult.setIsUser(isUserHolder.getValue());
                configResult.setMailConfig(config);

                Log.d("getconfig", configResult.toString());

            } catch (Exception e) {
                throw new MessagingException("code= " + code);
            }
        }

        return configResult;
    }


    /**
     * Stores the config as JSON under the key when subscribed; a non-zero result code becomes an
     * AceException with that code.
     */
    public Completable saveMailConfig(final String key, final MailConfig config) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                if(isThereInternetConnection(e)) {
                    int code = PublicEmailClient.get().setValue(key, GsonUtils2.toJson(config));
                    if (code != 0) {
                        e.onError(new AceException(code));
                    } else {
                        e.onComplete();
                    }
                }
            }
        });
    }


    /**
     * Clears FLAGGED on the in-memory messages first, then groups them by account and folder and
     * deletes each group with deleteFromFolder; failures inside deleteFromFolder are logged and
     * not rethrown.
     */
    public void deleteMessages(final List<MailMessage> messages) throws MessagingException {
        for(int i = 0;i < messages.size();i++) {
            MailMessage message = messages.get(i);
            if(message.isSet(Flag.FLAGGED)) {
                message.setFlag(Flag.FLAGGED, false);
            }
        }
        groupByFolder(messages, new FolderMessagesListener() {
            @Override
            public void onFolderMessages(Account account, Folder folder, List<Message> filteredMessages) {
                deleteFromFolder(account, folder.getName(), filteredMessages);
            }
        });


    }

    /**
     * Inside the deleted folder, messages are only marked DELETED locally; elsewhere they are
     * moved into the deleted folder, which is created locally if missing. Both paths queue a
     * FLAGGED-false command for the source folder and then either a DELETED-true or a move
     * command, and replay pending commands at once. Any exception is logged and the folders are
     * closed.
     */
    private void deleteFromFolder(Account account, String folder, List<? extends Message> messages) {
        // The uids are captured before the local move so the queued commands carry the
        // source-folder uids that the server knows.
        String[] uids = getUids(messages);
        Folder localFolder = null;
        Folder deletedFolder = null;
        try {
            LocalStore localStore = account.getLocalStore();
            localFolder = localStore.getLocalFolder(folder);


            Map<String, String> origDestinationUidMap = null;




            if (folder.equals(account.getDeletedFolderName())) {
                localFolder.setFlags(messages, Collections.singleton(Flag.DELETED), true);



            } else {
                deletedFolder = localStore.getLocalFolder(account.getDeletedFolderName());
                if (!deletedFolder.exists()) {
                    deletedFolder.create(Folder.FolderType.HOLDS_MESSAGES);
                }
                if (deletedFolder.exists()) {

                    // moveMessages returns a map from source uid to the new local uid, which is
                    // handed to the move command so server-assigned uids can later replace the
                    // local ones.
                    origDestinationUidMap = localFolder.moveMessages(messages, deletedFolder);
                }


            }

            // Queued ahead of the move or delete command, so the server clears FLAGGED while the
            // messages are still in the source folder.
            queueSetFlagBulk(account, folder, Boolean.toString(false), Flag.FLAGGED.toString(), uids);


            if (folder.equals(account.getDeletedFolderName())) {
                queueSetFlagBulk(account, folder, Boolean.toString(true), Flag.DELETED.toString(), uids);
                processPendingCommandsQuietly(account);
            } else {
                queueMoveOrCopyWithMap(account, folder, account.getDeletedFolderName(), false, uids, origDestinationUidMap);
                processPendingCommandsQuietly(account);


            }
        } catch (Exception e) {
            Log.i("MailManager", "Failed to delete message because storage is not available - trying again later.");
        } finally {
            closeFolder(localFolder);
            closeFolder(deletedFolder);
        }

    }

    /**
     * Replays a setFlagBulk command whose arguments are folder, state, flag and then uids. A
     * missing remote folder, an unsupported flag or a folder not opened read-write returns
     * normally, so processPendingCommands drops the command rather than retrying it.
     */
    private void runSetFlagBulk(LocalStore.PendingCommand command, Account account) throws MessagingException {
        String folder = command.arguments[0];
        boolean newState = Boolean.parseBoolean(command.arguments[1]);
        Flag flag = Flag.valueOf(command.arguments[2]);

        Folder remoteFolder = account.getRemoteStore().getFolder(folder);
        if (!remoteFolder.exists() || !remoteFolder.isFlagSupported(flag)) {
            return;
        }

        try {
            remoteFolder.open(Folder.OPEN_MODE_RW);
            if (remoteFolder.getMode() != Folder.OPEN_MODE_RW) {
                return;
            }
            List<Message> messages = new ArrayList<>();


            for (int i = 3; i < command.arguments.length; i++) {
                String uid = command.arguments[i];
                // Uids starting with "K9LOCAL:" are skipped and never looked up on the remote
                // folder.
                if (!uid.startsWith("K9LOCAL:")) {
                    messages.add(remoteFolder.getMessage(uid));
                }
            }

            if (messages.isEmpty()) {
                return;
            }

            remoteFolder.setFlags(messages, Collections.singleton(flag), newState);
        } finally {
            closeFolder(remoteFolder);
        }

    }

    /**
     * Argument layout is folder, new state, flag name, then every uid; folder "INBOX", "true",
     * "SEEN" and uids 12 and 15 give ["INBOX", "true", "SEEN", "12", "15"].
     */
    private void queueSetFlagBulk(Account account,
                                  final String folder,
                                  final String newState,
                                  final String flag,
                                  final String[] uids) {
        LocalStore.PendingCommand command = new LocalStore.PendingCommand();
        command.command = "MessagingController.setFlagBulk";
        command.arguments = new String[uids.length + 3];
        command.arguments[0] = folder;
        command.arguments[1] = newState;
        command.arguments[2] = flag;
        System.arraycopy(uids, 0, command.arguments, 3, uids.length);
        enqueuePendingCommand(account, command);

    }


    /**
     * Queues a move or copy of messages to another folder, together with the
     * known destination uids when a map is given.
     */
    private void queueMoveOrCopyWithMap(Account srcAccount, String srcFolder, String destFolder, boolean isCopy, String[] messageUids, Map<String, String> destinationUids) {
        // With a non-empty map the layout is source, destination, isCopy, "true", then all keys,
        // then all values; for {a→x, b→y} that is [src, dest, "false", "true", a, b, x, y]. keySet
        // and values of the same unchanged map iterate in matching order, so key i pairs with
        // value i.
        if (destinationUids != null && !destinationUids.isEmpty()) {
            LocalStore.PendingCommand command = new LocalStore.PendingCommand();
            command.command = "MessagingController.moveOrCopyBulkNew";
            command.arguments = new String[4 + destinationUids.keySet().size() + destinationUids.values().size()];
            command.arguments[0] = srcFolder;
            command.arguments[1] = destFolder;
            command.arguments[2] = Boolean.toString(isCopy);
            command.arguments[3] = Boolean.toString(true); //a boolean to indicate if a map is present
            System.arraycopy(destinationUids.keySet().toArray(), 0, command.arguments, 4, destinationUids.keySet().size());
            System.arraycopy(destinationUids.values().toArray(), 0, command.arguments, 4 + destinationUids.keySet().size(), destinationUids.values().size());
            enqueuePendingCommand(srcAccount, command);
        } else {
            // A null or empty map falls back to the plain layout, which carries the message uids
            // instead.
            queueMoveOrCopy(srcAccount, srcFolder, destFolder, isCopy, messageUids);
        }

    }

    /**
     * Queues a move or copy of messages to another folder.
     */
    private void queueMoveOrCopy(Account account, String srcFolder, String destFolder, boolean isCopy, String[] uids) {
        // Layout is source, destination, isCopy, "false", then the uids; processMoveOrCopyBulkNew
        // reads the fourth entry to know there is no uid map.
        LocalStore.PendingCommand command = new LocalStore.PendingCommand();
        command.command = "MessagingController.moveOrCopyBulkNew";
        command.arguments = new String[4 + uids.length];
        command.arguments[0] = srcFolder;
        command.arguments[1] = destFolder;
        command.arguments[2] = Boolean.toString(isCopy);
        command.arguments[3] = Boolean.toString(false); //a boolean to indicate if a map is present
        System.arraycopy(uids, 0, command.arguments, 4, uids.length);
        enqueuePendingCommand(account, command);
    }



    /**
     * Uids come out in list order, one per message, including null uids.
     */
    private String[] getUids(List<? extends Message> messages) {
        String[] uids = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            uids[i] = messages.get(i).getUid();
        }
        return uids;
    }

    /**
     * Groups messages by account, then by local folder, and calls the listener once per folder
     * group; null entries are skipped, and grouping relies on the map key equality of Account and
     * LocalFolder.
     */
    private void groupByFolder(List<MailMessage> messages, FolderMessagesListener folderMessagesListener) {
        Map<Account, Map<LocalFolder, List<MailMessage>>> accountFolderListHashMap = new HashMap<>();
        for (MailMessage message : messages) {
            if (message == null) {
                continue;
            }
            LocalFolder folder = message.getLocalFolder();
            Account account = message.getAccount();
            Map<LocalFolder, List<MailMessage>> folderListHashMap = accountFolderListHashMap.get(account);
            if (folderListHashMap == null) {
                folderListHashMap = new HashMap<>();
                accountFolderListHashMap.put(account, folderListHashMap);
            }
            List<MailMessage> messageList = folderListHashMap.get(folder);
            if (messageList == null) {
                messageList = new LinkedList<>();
                folderListHashMap.put(folder, messageList);
            }
            messageList.add(message);
        }
        for (Map.Entry<Account, Map<LocalFolder, List<MailMessage>>> accountListEntry : accountFolderListHashMap.entrySet()) {
            Account account = accountListEntry.getKey();
            Map<LocalFolder, List<MailMessage>> folderListMap = accountListEntry.getValue();
            for (Map.Entry<LocalFolder, List<MailMessage>> folderListEntry : folderListMap.entrySet()) {
                List singleFolderMessages = folderListEntry.getValue();
                folderMessagesListener.onFolderMessages(account, folderListEntry.getKey(), singleFolderMessages);

            }
        }
    }

    /**
     * Runs on the caller's thread and talks to the server directly instead of queueing a command.
     * The message is loaded locally and, when unread, marked SEEN locally first; the server update
     * happens only when the remote folder exists, supports SEEN and opens read-write, and a
     * MessagingException there is swallowed with the local flag still set.
     */
    public void markMessageRead(Account account, final String messageUid, final String folder) throws MessagingException {
        final MailMessage message = this.loadMessageBody(account, folder, messageUid);
        if(!(message.isSet(Flag.SEEN))) {
            Folder remoteFolder = null;
            try {
                message.setFlag(Flag.SEEN, true);
                remoteFolder = account.getRemoteStore().getFolder(folder);
                if(!remoteFolder.exists() || !remoteFolder.isFlagSupported(Flag.SEEN)) {
                    return;
                }
                remoteFolder.open(Folder.OPEN_MODE_RW);
                if(remoteFolder.getMode() != Folder.OPEN_MODE_RW) {
                    return;
                }

                remoteFolder.setFlags(Collections.singletonList(message), Collections.singleton(
                        Flag.SEEN), true);

                remoteFolder.close();
                // Listeners are told about the change only after the server update succeeded.
                this.notifyConversationUpdated();
            } catch(MessagingException messagingException) {

            }finally {
                closeFolder(remoteFolder);
            }

        }
    }



    /**
     * Flips the local flag, queues a one-uid setFlagBulk command with the new state and replays
     * pending commands at once on the calling thread; a FLAGGED message becomes unflagged and
     * "false" is queued.
     */
    public void toggleFlag(Account account,
                           MailMessage message, String folder, final Flag flag)
            throws MessagingException {

        if (!message.isSet(flag)) {
            message.setFlag(flag, true);

            queueSetFlagBulk(account, folder, Boolean.toString(true), flag.toString(), new String[]{message.getUid()});

        } else {
            message.setFlag(flag, false);
            queueSetFlagBulk(account, folder, Boolean.toString(false), flag.toString(), new String[]{message.getUid()});

        }
        processPendingCommandsQuietly(account);
    }


    private void notifyConversationUpdated(){
        // Asks the app's MailActions service to refresh conversation views.
        Router.getService(MailActions.class, "app").updateMailConversation();
    }


    /**
     * Mark a message as 'unread' on the server.
     */
    public void markMessageUnreadOnServer(final Account account, final MailMessage message, final String folder, final AsyncTaskCallback callback) throws MessagingException {
        // The local copy is loaded on the calling thread; only when it is already read is the flag
        // change queued on the worker thread, so an unread message produces no callback.
        final MailMessage localMessage = this.loadMessageBody(account, folder, message.getUid());
        if (localMessage.isSet(Flag.SEEN)) {
            enqueueCommand("markMessageAsUnReadOnView", callback, new Runnable() {
                @Override
                public void run() {
                    Folder remoteFolder = null;
                    try {
                        // The local SEEN flag is cleared before the server call, so it stays
                        // cleared even if the server call fails; failure goes to callback.onError.
                        localMessage.setFlag(Flag.SEEN, false);
                        remoteFolder = account.getRemoteStore().getFolder(folder);
                        remoteFolder.setFlags(Collections.singletonList(localMessage), Collections.singleton(Flag.SEEN), false);
                        if(callback != null) {
                            callback.onSuccess(null);
                        }
                        notifyConversationUpdated();
                    } catch(MessagingException messagingException) {
                        messagingException.printStackTrace();
                        if (callback != null) {
                            callback.onError(messagingException);
                        }
                    }finally {
                        if (remoteFolder != null) {
                            remoteFolder.close();
                        }
                        closeFolder(remoteFolder);
                    }
                }
            });
        }

    }


    /**
     * Replays a move or copy: looks up the source messages on the server, moves, copies or deletes
     * them there, expunges the source for moves, and when the command carried a uid map, rewrites
     * local destination uids with the ones the server assigned.
     */
    private void processMoveOrCopyBulkNew(LocalStore.PendingCommand command, Account account) throws MessagingException {
        Folder remoteSrcFolder = null;
        Folder remoteDestFolder = null;
        try {
            String srcFolder = command.arguments[0];
            String destFolder = command.arguments[1];
            String isCopyS = command.arguments[2];
            boolean isCopy = false;
            String hasNewUidsS = command.arguments[3];
            boolean hasNewUids = false;
            if (hasNewUidsS != null) {
                hasNewUids = Boolean.parseBoolean(hasNewUidsS);
            }
            Store remoteStore = account.getRemoteStore();
            remoteSrcFolder = remoteStore.getFolder(srcFolder);

            LocalFolder localDestFolder = account.getLocalStore().getLocalFolder(destFolder);
            List<Message> messages = new ArrayList<>();
            Map<String, String> origUidMap = new HashMap<>();

            if (hasNewUids) {
                // In the map layout the arguments after the first four hold N source uids then N
                // local destination uids; with 8 arguments offset is 2, so entries 4 and 5 are
                // source uids and 6 and 7 their local uids.
                int offset = (command.arguments.length - 4) / 2;
                for (int i = 4; i < offset + 4; i++) {
                    origUidMap.put(command.arguments[i], command.arguments[i + offset]);
                    String uid = command.arguments[i];
                    if (!uid.startsWith("K9LOCAL:")) {
                        messages.add(remoteSrcFolder.getMessage(uid));
                    }
                }
            } else {
                for (int i = 4; i < command.arguments.length; i++) {
                    String uid = command.arguments[i];
                    if (!uid.startsWith("K9LOCAL:")) {
                        messages.add(remoteSrcFolder.getMessage(uid));
                    }
                }
            }

            if (isCopyS != null) {
                isCopy = Boolean.parseBoolean(isCopyS);
            }
            if (!remoteSrcFolder.exists()) {
                // The second constructor argument marks the failure as permanent, so
                // processPendingCommands removes this command instead of stopping and retrying
                // later.
                throw new MessagingException("processingPendingMoveOrCopy: remoteFolder " + srcFolder + " does not exist", true);
            }
            remoteSrcFolder.open(Folder.OPEN_MODE_RW);
            if (remoteSrcFolder.getMode() != Folder.OPEN_MODE_RW) {
                throw new MessagingException("processingPendingMoveOrCopy: could not open remoteSrcFolder " + srcFolder + " read/write", true);
            }

            Map<String, String> newUidMap;
            // A move into the trash folder is done as a delete on the source folder; a destination
            // of "-NONE-" passes null as the trash name, and no uid map is produced on this path.
            if (!isCopy && destFolder.equals(account.getTrashFolderName())) {
                remoteSrcFolder.delete(messages, "-NONE-".equals(destFolder) ? null : destFolder);
                newUidMap = null;
            } else {
                remoteDestFolder = remoteStore.getFolder(destFolder);
                if (isCopy) {
                    newUidMap = remoteSrcFolder.copyMessages(messages, remoteDestFolder);
                } else {
                    newUidMap = remoteSrcFolder.moveMessages(messages, remoteDestFolder);
                }
            }


            if (!isCopy) {
                // A move leaves the source copies marked deleted until this expunge removes them;
                // copies leave the source untouched.
                remoteSrcFolder.expunge();
            }

            if (!origUidMap.isEmpty() && newUidMap != null && !newUidMap.isEmpty()) {
                // update the local uids with the ones assigned by the server
                for (Map.Entry<String, String> newUidEntry : newUidMap.entrySet()) {
                    // newUidMap is keyed by source uid; origUidMap turns that into the local
                    // destination uid, whose message then takes the server's uid.
                    String origUid = origUidMap.get(newUidEntry.getKey());
                    String newUid = newUidEntry.getValue();

                    Message localDestMessage = localDestFolder.getMessageByUid(origUid);
                    if (localDestMessage != null) {
                        localDestMessage.setUid(newUid);
                        localDestFolder.updateUid((MailMessage) localDestMessage);
                    }
                }
            }
        } finally {
            closeFolder(remoteSrcFolder);
            closeFolder(remoteDestFolder);
        }
    }

    /**
     * Sends the IM notice to each recipient found in the user directory, with toAddress set to the
     * matched user's email.
     */
    public void sendImNotifications(MailBeanForIm mailBeanForIm, List<String> toAddress) {

        // The single bean is reused: toAddress is overwritten with the matched user's email before
        // each serialization, so every IM message names its own recipient. Addresses unknown to
        // the directory get nothing, and a failure for one recipient does not stop the rest.
        if(toAddress != null && !toAddress.isEmpty()) {
            UserSession.getInstance().getMyName();
            for(String email : toAddress) {
                IUserVo userVo = Router.getService(MailUserService.class, "app").getUserByMail
                        (email);
                if(userVo != null) {

                    mailBeanForIm.toAddress = userVo.getEmail();

                    try {
                        Router.getService(MailActions.class, "app").sendIMMsg(GsonUtils2.toJson(mailBeanForIm), Collections.singletonList(userVo.getUid()));
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Stores the draft locally as read and fully downloaded, queues an append of it to the server
     * and replays pending commands at once. An existingDraftId other than -1 gives the message the
     * uid of that stored draft before the append. Returns the stored copy, or null when a
     * MessagingException occurred.
     */
    public Message saveDraft(Account account, Message message, long existingDraftId) {
        Message localMessage = null;
        try {
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getLocalFolder(account.getDraftsFolderName());
            localFolder.open(Folder.OPEN_MODE_RW);

            if (existingDraftId != -1) {
                String draftUid = localFolder.getUidForId(existingDraftId);
                message.setUid(draftUid);
            }

            localFolder.appendMessages(Collections.singletonList(message));
            localMessage = localFolder.getMessageByUid(message.getUid());
            localMessage.setFlag(Flag.X_DOWNLOADED_FULL, true);
            localMessage.setFlag(Flag.SEEN,true);

            LocalStore.PendingCommand command = new LocalStore.PendingCommand();
            command.command = "MessagingController.append";
            // The append command carries only folder name and uid; processAppendCommand reloads
            // the message from the local store when it runs.
            command.arguments = new String[]{localFolder.getName(), localMessage.getUid()};
            enqueuePendingCommand(account, command);
            processPendingCommandsQuietly(account);
        } catch(MessagingException messagingException) {
            Log.e("MailManager", "Unable to save message as draft.", messagingException);
        }
        return localMessage;
    }


    /**
     * Sets or clears a flag on the local copy of the message; messages without
     * a folder are looked up in the outbox.
     */
    public void setLocalMessageFlag(Account account, Message message, Flag flag, boolean newState) throws MessagingException  {
        // A message without a uid has never been stored, so there is nothing to flag.
        if (TextUtils.isEmpty(message.getUid())) {
            return;
        }
        try {
            LocalStore localStore = account.getLocalStore();
            // A message with no folder is looked up in the outbox, which is where sendMessage
            // stores new messages; a uid not found there is ignored.
            LocalFolder localFolder = localStore.getLocalFolder(message.getFolder() == null ?
                    account.getOutboxFolderName() :
                    message.getFolder().getName());
            localFolder.open(Folder.OPEN_MODE_RW);
            MailMessage messageToSet = localFolder.getMessageByUid(message.getUid());
            if(messageToSet != null) {
                messageToSet.setFlag(flag, newState);
            }
            localFolder.close();
        } catch(MessagingException messagingException) {
            messagingException.printStackTrace();
        }
    }

    /**
     * Uploads one local message. A missing local message, a remote folder that cannot be created,
     * or one not opened read-write returns normally, so the command is dropped. If the server has
     * no copy, the local body is uploaded and the local uid updated; if it has one, the copy with
     * the later internal date wins.
     */
    private void processAppendCommand(LocalStore.PendingCommand command, Account account) throws MessagingException {

        LocalFolder localFolder = null;
        String folderName = command.arguments[0];
        String messageUid = command.arguments[1];
        Folder remoteFolder = null;
        try {
            localFolder = account.getLocalStore().getLocalFolder(folderName);
            MailMessage message = localFolder.getMessageByUid(messageUid);
            if (message == null) {
                return;
            }
            remoteFolder = account.getRemoteStore().getFolder(folderName);
            if (!remoteFolder.exists()) {
                if (!remoteFolder.create(Folder.FolderType.HOLDS_MESSAGES)) {
                    return;
                }
            }
            remoteFolder.open(Folder.OPEN_MODE_RW);
            if (remoteFolder.getMode() != Folder.OPEN_MODE_RW) {
                return;
            }
            Message remoteMessage = null;

            if (!message.getUid().startsWith("K9LOCAL:")) {
                remoteMessage = remoteFolder.getMessage(message.getUid());
            }

            if (remoteMessage == null) {
                // A message already marked as upload-started may have reached the server before
                // the local uid was updated; finding a remote message with the same Message-ID
                // adopts that uid and avoids a second copy.
                if (message.isSet(Flag.X_REMOTE_COPY_STARTED)) {
                    Log.w("MailManager", "Local message with uid " + message.getUid() + " has flag " + Flag.X_REMOTE_COPY_STARTED + " already set, checking for remote message with  same message id");
                    String remoteUid = remoteFolder.getUidFromMessageId(message);
                    if (remoteUid != null) {
                        Log.w("MailManager", "Local message has flag " + Flag.X_REMOTE_COPY_STARTED + " already set, and there is a remote message with  uid " + remoteUid
                                + ", assuming message was already copied and aborting this copy");

                        message.setUid(remoteUid);
                        localFolder.updateUid(message);
                        return;
                    } else {
                        Log.w("MailManager", "No remote message with message-id found, proceeding with append");
                    }
                }
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.BODY);
                localFolder.fetch(Collections.singletonList(message), fp, null);


                // The flag is set before the append so that if the append completes but updateUid
                // never runs, the next replay takes the Message-ID check above instead of
                // uploading again.
                message.setFlag(Flag.X_REMOTE_COPY_STARTED, true);

                remoteFolder.appendMessages(Collections.singletonList(message));
                localFolder.updateUid(message);
            } else {
                /*
                 * If the remote message exists we need to determine which copy
                 * to keep.
                 */
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.ENVELOPE);
                remoteFolder.fetch(Collections.singletonList(remoteMessage), fp, null);
                Date localDate = message.getInternalDate();
                Date remoteDate = remoteMessage.getInternalDate();
                // A later remote date keeps the server copy and destroys the local one; otherwise
                // the local copy is uploaded and the old remote one is deleted and expunged. With
                // remote 10:05 and local 10:00, the local copy is destroyed.
                if (remoteDate != null && remoteDate.compareTo(localDate) > 0) {

                    message.destroy();
                } else {

                    fp = new FetchProfile();
                    fp.add(FetchProfile.Item.BODY);
                    localFolder.fetch(Collections.singletonList(message), fp, null);

                    message.setFlag(Flag.X_REMOTE_COPY_STARTED, true);
                    remoteFolder.appendMessages(Collections.singletonList(message));
                    localFolder.updateUid(message);

                    // The old remote copy is removed only when its date is known; with no remote
                    // date the upload happens and the old copy stays.
                    if (remoteDate != null) {
                        remoteMessage.setFlag(Flag.DELETED, true);
                        remoteFolder.expunge();
                    }
                }
            }
        } finally {
            closeFolder(remoteFolder);
            closeFolder(localFolder);
        }
    }

    /**
     * Counts unread inbox messages newer than the last check time stored in MailPrefs, across all
     * accounts, pushes the total to the app's MailActions service and returns it.
     */
    public int refreshUnreadCount() {
        List<Account> accounts = getAccounts();
        int unread = 0;
        for (int i = 0; i < accounts.size(); i++) {

            Account account = accounts.get(i);

            try {
                long startTime = MailPrefs.getLastCheckTime();
                LocalStore localStore = account.getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder(account.getInboxFolderName());
                unread += localFolder.countUnreadSince(startTime);
            } catch (Exception mse) {
                mse.printStackTrace();
                unread = 0;
            }
        }

        Router.getService(MailActions.class, "app").refreshMailUnReadCount(unread);
        return unread;
    }

    /**
     * Sets the last check time to the newest inbox message date across accounts; newest messages
     * at 10:00 and 11:00 give 11:00. An account with no message or no date sets the current time,
     * and later accounts replace it only with a later date. After storing it, notifications are
     * refreshed, so the unread count starts again from that moment.
     */
    public void updateLastCheckTime() {
        List<Account> accounts = this.getAccounts();
        Date lastCheckTime = null;
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);

            try {
                LocalStore localStore = account.getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder(account.getInboxFolderName());
                MailMessage message = localFolder.getLatestMessage();
                if (message != null && message.getInternalDate() != null) {
                    if (lastCheckTime == null || lastCheckTime.getTime() < message
                            .getInternalDate().getTime()) {
                        lastCheckTime = message.getInternalDate();
                    }
                } else {
                    lastCheckTime = new Date();
                }
            } catch (Exception mse) {
                mse.printStackTrace();
            }
        }
        if(lastCheckTime == null) {
            lastCheckTime = new Date();
        }
        MailPrefs.setLastCheckTime(lastCheckTime.getTime());

        refreshMailNotifications();
    }


    /**
     * Shows the new-mail notice when nothing is waiting to be sent. Otherwise it compares the
     * newest outbox and inbox-head dates and shows the unsent notice when the outbox is newer or
     * nothing is unread, else the new-mail notice.
     */
    public void refreshMailNotifications() {

        int unread = refreshUnreadCount();

        if(MailManager.getInstance().countUnsentMessages()==0) {
            showNewMailNotification();
        } else {

            List<MailMessage> inboxHeads = getInboxHeads();

            List<MailMessage> outboxMessages = getOutboxMessages();

            if((getLatestInternalTime(outboxMessages) > getLatestInternalTime(inboxHeads))||(unread == 0)) {
                String content = AppContext.getApplication().getResources().getString(R
                        .string.mail_send_fail_size, countUnsentMessages());
                // The unsent notice takes its time from the sent date of the first message in the
                // list returned by getOutboxMessages.
                long time =  outboxMessages.get(0).getSentDate().getTime();
                Router.getService(MailActions.class, "app").refreshMail(false, content, time, "");
            } else {
                showNewMailNotification();
            }

        }
    }

    /**
     * Returns the largest internal date in millis, skipping null messages and null dates; dates
     * 100, null and 250 give 250. A null or empty list, or one with no dates, gives -1.
     */
    public long getLatestInternalTime(List<MailMessage> messages) {
        long latestInternalTime = -1L;

        if(messages == null|| messages.size() == 0) {
            return latestInternalTime;
        }
        for(MailMessage message : messages) {
            if((message != null)&&(message.getInternalDate() != null)&&(latestInternalTime < message.getInternalDate().getTime())) {
                latestInternalTime =message.getInternalDate().getTime();
            }
        }
        return latestInternalTime;
    }

    /**
     * Picks the newest inbox head across accounts; an empty subject is replaced by the no-subject
     * string and the sender is the From display name, else its address. The newest message must
     * have at least one From address and a sent date.
     */
    public void showNewMailNotification() {
        List<MailMessage> messages = getInboxHeads();
        if (null != messages && messages.size() > 0 ) {
            MailUtils.sortByDateDesc(messages);

            MailMessage newestMessage = messages.get(0);
            String subject = TextUtils.isEmpty(newestMessage.getSubject()) ? AppContext.getApplication().getString(R
                    .string.mail_no_subject) : newestMessage.getSubject();
            long sentTime;
            sentTime = newestMessage.getSentDate().getTime();

            String personalName = newestMessage.getFrom()[0].getPersonal();

            String fromName = TextUtils.isEmpty(personalName) ? newestMessage.getFrom()
                    [0].getAddress() : personalName;
            Router.getService(MailActions.class, "app").refreshMail(true, subject, sentTime, fromName);
        }
    }

    /**
     * One message per account, the latest in its inbox; accounts whose store fails or whose inbox
     * is empty add nothing.
     */
    public List<MailMessage> getInboxHeads() {
        List<Account> accounts = this.getAccounts();
        List<MailMessage> messages = new ArrayList<MailMessage>();
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);

            try {
                LocalStore localStore = account.getLocalStore();
                LocalFolder localFolder = localStore.getLocalFolder(account.getInboxFolderName());
                MailMessage message = localFolder.getLatestMessage();
                if(message != null) {
                    messages.add(message);
                }

            } catch (MessagingException me) {
                me.printStackTrace();
            }
        }
        return messages;
    }

    public Address resolvePersonalName(Address address) {
        if (address == null) {
            return address;
        }

        final String value = address.getAddress();
        String personalCache = null;
        if (StringUtils.isBlankOrNull(value)) {
            return address;
        }
        int index = value.lastIndexOf("@");
        if (index <= 0) {
            return address;
        }

        // The own-account check uses getAccountByEmail, so it matches only the exact stored
        // spelling of the address.
        if(getInstance().getAccountByEmail(value)!=null) {
            address.setPersonal(UserSession.getInstance().getMyName());

            address.setUid(UserSession.getInstance().getUserId());
            return address;
        }

        IUserVo userVo = Router.getService(MailUserService.class, "app").getUserByMail(value);
        if (userVo != null) {
            address.setPersonal(userVo.getName());
            address.setUid(userVo.getUid());
            return address;
        }

        DaoSession daoSession = DbManager.getInstance().getSession();
        List<RecentMailContact> contacts = daoSession.getRecentMailContactDao().queryBuilder().where
                (RecentMailContactDao.Properties.Address.eq(value)).build().list();

        if (null != contacts && contacts.size() > 0) {
            personalCache = contacts.get(0).getPersonal();
        }

        if (!StringUtils.isBlankOrNull(personalCache)) {
            address.setPersonal(personalCache);
            return address;
        }
        String splPersonal = value.substring(0, index);
        if (!StringUtils.isBlankOrNull(splPersonal)) {
            address.setPersonal(splPersonal);
            return address;
        }
        return address;
    }

    private void enqueuePendingCommand(Account account, LocalStore.PendingCommand command) {
        try {
            // Any store failure is rethrown as RuntimeException, which callers such as
            // deleteFromFolder catch through their generic Exception handlers.
            account.getLocalStore().addPendingCommand(command);
        } catch (Exception e) {
            throw new RuntimeException("Unable to enqueue pending command", e);
        }
    }

    /**
     * Only MessagingException is logged and swallowed; unchecked exceptions from the handlers
     * still reach the caller.
     */
    private void processPendingCommandsQuietly(Account account) {
        try {
            processPendingCommands(account);
        } catch (MessagingException e) {
            Log.e("MailManager", "processPendingCommands", e);
        }
    }

    /**
     * Replays the account's stored commands in the order the store returns them and removes each
     * one that returns normally, including names no branch handles. A permanent failure is logged
     * and removed; any other failure stops the loop and is rethrown, leaving that command and
     * later ones for the next call.
     */
    private void processPendingCommands(Account account) throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        List<LocalStore.PendingCommand> commands = localStore.getPendingCommands();
        if (commands.size() == 0) {
            return;
        }
        LocalStore.PendingCommand processingCommand = null;
        try {
            for (LocalStore.PendingCommand command : commands) {
                processingCommand = command;
                String[] components = command.command.split("\\.");
                String commandTitle = components[components.length - 1];
                try {
                    // setFlag, moveOrCopyBulk, moveOrCopy, emptyTrash and expunge are dropped without any work
                    if ("MessagingController.append".equals(command.command)) {
                        processAppendCommand(command, account);
                    } else if ("MessagingController.setFlagBulk".equals(command.command)) {
                        runSetFlagBulk(command, account);
                    } else if ("MessagingController.markAllAsRead".equals(command.command)) {
                        processMarkAllAsRead(command, account);
                    } else if ("MessagingController.moveOrCopyBulkNew".equals(command.command)) {
                        processMoveOrCopyBulkNew(command, account);
                    }
                    localStore.removePendingCommand(command);
                } catch (MessagingException me) {
                    if (!me.isPermanentFailure()) {
                        throw me;
                    }
                    Log.e("MailManager", "Failure of command '" + command + "' was permanent, removing command from queue");
                    localStore.removePendingCommand(command);
                }
            }
        } catch (MessagingException me) {
            Log.e("MailManager", "Could not process command '" + processingCommand + "'", me);
            throw me;
        }
    }

    /**
     * Marks every unread local message in the folder as read, then sets SEEN on the whole remote
     * folder in one call when the folder exists, supports the flag and opens read-write; a store
     * that cannot do the bulk call only logs it.
     */
    private void processMarkAllAsRead(LocalStore.PendingCommand command, Account account) throws MessagingException {
        String folder = command.arguments[0];
        Folder localFolder = null;
        Folder remoteFolder = null;
        try {
            LocalFolder localMessagesFolder = account.getLocalStore().getLocalFolder(folder);
            localFolder = localMessagesFolder;
            localMessagesFolder.open(Folder.OPEN_MODE_RW);
            for (Message message : localMessagesFolder.loadMessageList(null, false)) {
                if (!message.isSet(Flag.SEEN)) {
                    message.setFlag(Flag.SEEN, true);
                }
            }
            remoteFolder = account.getRemoteStore().getFolder(folder);
            if (!remoteFolder.exists() || !remoteFolder.isFlagSupported(Flag.SEEN)) {
                return;
            }
            remoteFolder.open(Folder.OPEN_MODE_RW);
            if (remoteFolder.getMode() != Folder.OPEN_MODE_RW) {
                return;
            }
            remoteFolder.setFlags(Collections.singleton(Flag.SEEN), true);
            remoteFolder.close();
        } catch (UnsupportedOperationException uoe) {
            Log.w("MailManager", "Could not mark all server-side as read because store doesn't support operation", uoe);
        } finally {
            closeFolder(localFolder);
            closeFolder(remoteFolder);
        }
    }

    /**
     * Queued on the worker thread; the local copy is marked read before any server work. When the
     * remote folder is missing, lacks SEEN support or does not open read-write, only the local
     * flag changes and the callback is not called. The callback must be non-null, since it is
     * called without a check on both success and error.
     */
    public void markMessageReadAsync(final Account account, final String folderName, final String uid, final AsyncTaskCallback callback) {
        enqueueCommand("setFlag", null, new Runnable() {
            @Override
            public void run() {
                Folder remoteFolder = null;
                try {
                    MailMessage message = loadMessageBody(account, folderName, uid);
                    message.setFlag(Flag.SEEN, true);
                    remoteFolder = account.getRemoteStore().getFolder(folderName);
                    if (!remoteFolder.exists() || !remoteFolder.isFlagSupported(Flag.SEEN)) {
                        return;
                    }
                    remoteFolder.open(Folder.OPEN_MODE_RW);
                    if (remoteFolder.getMode() == Folder.OPEN_MODE_RW) {
                        remoteFolder.setFlags(Collections.singletonList(message),
                                Collections.singleton(Flag.SEEN), true);
                        remoteFolder.close();
                        notifyConversationUpdated();
                        callback.onSuccess(null);
                    }
                } catch (Throwable t) {
                    callback.onError(t);
                    t.printStackTrace();
                } finally {
                    closeFolder(remoteFolder);
                }
            }
        });
    }


    /**
     * Receives one folder's worth of messages from groupByFolder, together with their account.
     */
    interface FolderMessagesListener {
        void onFolderMessages(Account account, Folder folder, List<Message> messages);
    }

    /**
     * Orders messages by numeric uid, highest first: "17" before "9" returns -1. A null message or
     * uid, or a uid that does not parse as an int, compares as 0.
     */
    public static class UidComparator implements Serializable, Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByUid((Message) lhs, (Message) rhs);
        }

        public int compareByUid(Message lhs, Message rhs) {
            if ((lhs == null) || (rhs == null) || (lhs.getUid() == null) || (rhs.getUid() == null)) {
                return 0;
            }
            int lhc;
            int rhc;
            try {
                lhc = Integer.parseInt(lhs.getUid());
                rhc = Integer.parseInt(rhs.getUid());
            } catch (NumberFormatException e) {
                return 0;
            }


            if (lhc < rhc) {
                return 1;
            } else if (lhc > rhc) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Nothing is read until subscription; each subscriber triggers a fresh local load.
     */
    public Observable<List<MailMessage>> getMessagesObservable(final Account account, final String folderName) {
        return Observable.create(new ObservableOnSubscribe<List<MailMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MailMessage>> e) throws Exception {
                loadMessagesInto(account, folderName, e);
            }
        });
    }

    /**
     * Loads every message of the named local folder into cachedMessages and emits it. After
     * onError the create-emitter ignores the following onNext and onComplete, so a failure reaches
     * the subscriber only as an error.
     */
    private void loadMessagesInto(final Account account, final String folderName, final ObservableEmitter<List<MailMessage>> e) throws Exception {

        try {
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getLocalFolder(folderName);

            localFolder.open(Folder.OPEN_MODE_RW);
            localFolder.refresh();
            cachedMessages = localFolder.loadMessages(null);
        } catch(MessagingException me) {
            e.onError(me);
            me.printStackTrace();
        }catch(NullPointerException me){
            e.onError(me);
            me.printStackTrace();
        }
        e.onNext(cachedMessages);
        e.onComplete();
    }


    /**
     * Same work as toggleFlag, deferred to subscription and reported through the Completable.
     */
    public Completable toggleFlagObservable(final Account account,
                           final MailMessage message, final String folder, final Flag flag) {

        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                toggleFlagInto(message, flag, account, folder, e);

            }
        });
    }

    /**
     * The local flag changes before the queued command is replayed; replay failures are only
     * logged by processPendingCommandsQuietly, so completion does not mean the server was updated.
     */
    private void toggleFlagInto(MailMessage message, Flag flag, Account account, String folder, CompletableEmitter e) throws Exception {
        try {
            if (!message.isSet(flag)) {
                message.setFlag(flag, true);

                queueSetFlagBulk(account, folder, Boolean.toString(true), flag.toString(), new String[]{message.getUid()});

            } else {
                message.setFlag(flag, false);
                queueSetFlagBulk(account, folder, Boolean.toString(false), flag.toString(), new String[]{message.getUid()});

            }
            processPendingCommandsQuietly(account);
            e.onComplete();
        }catch(MessagingException me) {
            me.printStackTrace();
            e.onError(me);
        }

    }

    /**
     * Deferred to subscription; marks every message read locally and queues a single setFlagBulk
     * command covering all their uids.
     */
    public Completable markMessagesReadObservable(final Account account, final String folderName, final List<MailMessage> messages) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                markListAsRead(messages, account, folderName, e);
            }
        });
    }

    /**
     * The raw list must hold MailMessage objects; three messages give one command with six
     * arguments: folder, "true", "SEEN" and the three uids.
     */
    private void markListAsRead(List messages,  Account account, String folderName, CompletableEmitter e) throws Exception {
        try {
            List<String> uids = new ArrayList<>();
            for (MailMessage message : (List<MailMessage>) messages)
            {
                message.setFlag(Flag.SEEN, true);
                uids.add(message.getUid());
            }
            String[] ret = uids.toArray(new String[uids.size()]);
            queueSetFlagBulk(account, folderName, Boolean.toString(true), Flag.SEEN.toString(), ret);
            processPendingCommandsQuietly(account);
            e.onComplete();
        } catch (MessagingException me) {
            me.printStackTrace();
            e.onError(me);
        }
    }

    /**
     * Deferred version of deleteMessages that completes once every group has been handed to
     * deleteFromFolder.
     */
    public Completable deleteMessagesObservable(final List<MailMessage> messages) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter
                                          e)

                    throws Exception {
                deleteMessagesInto(messages, e);
            }
        });
    }

    /**
     * deleteFromFolder logs its own failures, so onComplete is reached even when a local move or
     * server replay failed.
     */
    private void deleteMessagesInto(List messages, CompletableEmitter e) throws Exception {
        try {
            for(int i = 0;i < messages.size();i++) {
                MailMessage message = (MailMessage)messages.get(i);
                if(message.isSet(Flag.FLAGGED)) {
                    message.setFlag(Flag.FLAGGED, false);
                }
            }
            groupByFolder(messages, new FolderMessagesListener() {
                @Override
                public void onFolderMessages(Account account, Folder folder, List<Message> filteredMessages) {
                    deleteFromFolder(account, folder.getName(), filteredMessages);
                }
            });
            e.onComplete();
        }catch(MessagingException me) {
            me.printStackTrace();
            e.onError(me);
        }
    }

    /**
     * Deferred to subscription; the unread change is sent straight to the server folder, not
     * queued as a pending command.
     */
    public Completable markUnreadObservable(final Account account, final MailMessage message, final String folder) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter
                                          e) throws Exception {
                markUnreadInto(account, folder, message, e);
            }
        });
    }

    /**
     * Loads the local copy, clears its SEEN flag, sets the remote flag and notifies conversation
     * views; a MessagingException goes to onError after the local flag may already be cleared.
     */
    private void markUnreadInto(final Account account, final String folder, final MailMessage message, CompletableEmitter e) throws Exception {
        Folder remoteFolder = null;
        try {
            final MailMessage localMessage = this.loadMessageBody(account, folder, message.getUid());
            localMessage.setFlag(Flag.SEEN, false);
            remoteFolder = account.getRemoteStore().getFolder(folder);
            remoteFolder.setFlags(Collections.singletonList(localMessage), Collections.singleton(Flag.SEEN), false);

            remoteFolder.close();
            this.notifyConversationUpdated();
            e.onComplete();
        } catch (MessagingException me) {
            e.onError(me);
        } finally {
            closeFolder(remoteFolder);
        }
    }

    /**
     * Emits all inboxes merged when the account is null, otherwise the one account's inbox; both
     * paths read only local stores and replace cachedMessages.
     */
    public Observable<List<MailMessage>> getInboxObservable(final Account account) {
        return Observable.create(new ObservableOnSubscribe<List<MailMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MailMessage>> e) throws Exception {
                emitInbox(account, e);

            }
        });
    }

    private void emitInbox(Account account, ObservableEmitter<List<MailMessage>> e) throws Exception {
        if(account == null) {
            e.onNext(fetchAllInboxMessages());
            e.onComplete();
        } else {
            e.onNext(fetchInboxMessages(account));
            e.onComplete();
        }
    }

    /**
     * Stops any pusher already registered for the account, opens the local inbox and asks the
     * remote store for a pusher that watches the inbox only. putIfAbsent lets only the first
     * concurrent registration start its pusher. Failures return false; a store that returns no
     * pusher still returns true.
     */
    public boolean setupPushing(final Account account) {
        Log.d("ImapFolderPusher","setupPushing");
        try {
            Pusher p =  pushers.remove(account);
            if (p != null) {
                p.stop();
            }
            final List<String> folderNames = new ArrayList<>();
            folderNames.add(account.getInboxFolderName());
            account.getLocalStore().getLocalFolder
                    (account.getInboxFolderName()).open(Folder.OPEN_MODE_RW);


            if(folderNames.isEmpty()) {
                return false;
            }
            // The listener gets this manager so pushed events can be routed back into
            // onMessageArrived.
            PushListener listener = new PushListener(AppContext.getApplication(), account, MailManager.this);
            try {
                Pusher pusher = account.getRemoteStore().getPusher(listener);

                if (pusher != null) {
                    Pusher previouspusher = pushers.putIfAbsent(account, pusher);
                    if (previouspusher == null) {
                        pusher.start(folderNames);
                    }
                }
            } catch (Exception e) {
                AppLogger.logDebug("MailManager", "Could not get remote store");

                return false;
            }

            return true;
        } catch (Exception e) {
            AppLogger.logDebug("MailManager", "Got exception while setting up pushing");
            return false;
        }
    }

    /**
     * Queues a task that records the push time and clears the folder status, then blocks the
     * caller until the worker finishes it. Calling this from the worker thread itself would wait
     * on a task that can never run.
     */
    public void onMessageArrived(final Account account, final Folder folder, final List<Message> messages, final boolean flagSync) {
        final CountDownLatch latch = new CountDownLatch(1);
        enqueueCommand("Push messageArrived of account " + account.getEmail() + ", folder " + folder.getName(), null, new Runnable() {
            @Override
            public void run() {
                LocalFolder localFolder = null;
                try {
                    localFolder = account.getLocalStore().getLocalFolder(folder.getName());
                    localFolder.open(Folder.OPEN_MODE_RW);
                    localFolder.setLastPush(System.currentTimeMillis());
                    localFolder.setStatus(null);
                    closeFolder(localFolder);
                } catch (MessagingException e) {
                    e.printStackTrace();
                } finally {
                    closeFolder(localFolder);
                    // Counted down in finally so the waiting caller is released even when the
                    // folder update fails.
                    latch.countDown();
                }

            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the queued commands one after another; a command that throws is put
     * back into the queue after 30 seconds.
     */
    private void runBackgroundCommands() {
        // Background priority keeps sync and server work from competing with the UI thread for
        // CPU.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            String commandTitle = null;
            try {
                AppLogger.logDebug("runInBackground", "queuedCommands size" + commandQueue.size());
                // take blocks until a command is available, so the loop idles without polling.
                final QueuedCommand command = commandQueue.take();


                if (command != null) {
                    commandTitle = command.description;
                    try {
                        command.runnable.run();
                    } catch (Exception e) {
                        // A failed command is put back after 30 seconds by a separate thread so
                        // the worker can continue with other commands; it keeps its original
                        // sequence number and so sorts ahead of anything queued after it, and it
                        // is retried for as long as it keeps failing.
                        Thread t = new Thread() {

                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(30 * 1000);
                                    commandQueue.put(command);
                                } catch (InterruptedException ie) {
                                    AppLogger.logDebug("runInBackground", "Interrupted while putting a pending command for" +
                                            " an unavailable account back into the queue." +
                                            " THIS SHOULD NEVER HAPPEN.");
                                }

                            }

                        };
                        t.start();
                    }

                    // This log line is written for failed commands too, right after their retry is
                    // scheduled.
                    AppLogger.logFormat("runInBackground", " Command '%s' completed",
                            command.description);

                }
            } catch (Exception e) {
                AppLogger.logFormat("runInBackground", "Error running command '%s'",
                        commandTitle);

            }

        }

    }

    public void enqueueCommand(String title, AsyncTaskCallback listener, Runnable runnable) {
        // Every command from this method has background priority, so the queue runs them in the
        // order they were created.
        putInQueue(commandQueue, title, listener, runnable, false);
    }



    /**
     * PriorityBlockingQueue is unbounded, so put does not block; the loop only retries an
     * interrupted put, up to 10 attempts 200 ms apart, then throws Error with the last
     * InterruptedException.
     */
    private void putInQueue(BlockingQueue<QueuedCommand> queue, String title, AsyncTaskCallback listener, Runnable runnable, boolean isForegroundPriority) {
        Exception e = null;
        int retries = 10;
        while (retries-- > 0) {
            try {
                QueuedCommand command = new QueuedCommand();
                command.listener = listener;
                command.runnable = runnable;
                command.description = title;
                command.isForegroundPriority = isForegroundPriority;
                queue.put(command);

                return;
            } catch (InterruptedException ie) {
                e = ie;
            }
            SystemClock.sleep(200);
        }
        throw new Error(e);
    }


    /**
     * Foreground commands sort before background ones; within the same priority the lower sequence
     * goes first, so sequences 5 and 7 give a negative result and 5 runs first.
     */
    private static class QueuedCommand implements Comparable  {
        public Runnable runnable;
        public AsyncTaskCallback listener;
        public String description;
        boolean isForegroundPriority;
        /**
         * Assigned when the command object is created, not when it is queued, which is why a
         * re-queued command keeps its place.
         */
        int sequence = commandSequence.getAndIncrement();

        @Override
        public int compareTo(Object o) {
            return compareWith((QueuedCommand)o);
        }

        public int compareWith(QueuedCommand o) {
            if (o.isForegroundPriority && !this.isForegroundPriority) {
                return 1;
            } else if (!o.isForegroundPriority && this.isForegroundPriority) {
                return -1;
            } else {
                return this.sequence - o.sequence;
            }
        }
    }


    public int getMaxAccounts() {
        // The cap canAddAccount compares against.
        return 10;
    }

    /** Drops the cached list, so the next getAccounts reads the stored one again. */
    public void refreshAccounts() {
        // Clearing the field forces getAccounts to read the stored list again under the key of the
        // current user id.
        accounts = null;
        getAccounts();
    }

    /** The flagged messages of every folder of the account, or of all accounts when it is null. */
    public Observable<List<MailMessage>> loadFlaggedMessages(final Account account) {
        return Observable.create(new ObservableOnSubscribe<List<MailMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MailMessage>> e) throws Exception {
                List<MailMessage> result = new ArrayList<>();
                // Only each account's inbox folder is read here, through
                // LocalFolder.loadFlaggedMessages; an exception from any account goes to onError
                // and nothing is emitted.
                for (Account a : account == null ? getAccounts() : Collections.singletonList(account)) {
                    result.addAll(a.getLocalStore().getLocalFolder(a.getInboxFolderName()).loadFlaggedMessages());
                }
                MailUtils.sortByDateDesc(result);
                e.onNext(result);
                e.onComplete();
            }
        });
    }

    public void sendMail(Context context, String subject, String body, Account account, Address[] addresses, MailDraft mailDraft,
                         boolean asyncSend) {
        // Same as composeAndSend, including running synchronously on the caller's thread.
        composeAndSend(context, subject, body, account, addresses, mailDraft, asyncSend);
    }

    /** Fetches the content of an attachment part (a LocalBody of the message) from the server. */
    public void downloadAttachment(Account account, MailMessage message, com.fsck.k9.mail.Body body, AsyncTaskCallback callback) {
        // The body object must also implement Part, or the cast throws ClassCastException before
        // any download starts.
        fetchMessagePart(account, message, (Part) body, callback);
    }

    public void sendMessage(Context context, List<Pair<String, String>> pairs, String subject, String body) {
        // Plain-text convenience overload; it sends from the first stored account on a background
        // executor.
        sendMailAsync(context, pairs, subject, body);
    }

    public void sendMessage(Context context, List<Pair<String, String>> pairs, Map<String, String> mailMap) {
        // Map-based overload that sends a meeting invitation card built from the map's keys.
        sendMeetingInvitation(context, pairs, mailMap);
    }

}
