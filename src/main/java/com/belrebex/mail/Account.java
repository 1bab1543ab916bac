/*
 * Holds one mail account's settings and serves them to the mail library through StoreConfig: store
 * and transport URIs, folder names, compression choices and limits. Several StoreConfig values are
 * fixed instead of stored, such as the inbox and outbox names and the settings that turn off
 * remote search, idle refresh and the display count. The URI, subscription and compression
 * accessors are synchronized on the account, while the folder name and other fields are accessed
 * without a lock. Each instance is identified by a random UUID, which also names its local
 * database file. That file is deleted by delDBFile and opened through getLocalStore.
 */
package com.belrebex.mail;

import android.content.Context;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.NetworkType;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.store.RemoteStore;
import com.fsck.k9.mail.store.StoreConfig;
import com.belrebex.component.AppContext;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.mail.store.LocalStore;
import com.belrebex.mail.vo.MailConfig;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Account implements StoreConfig, Serializable {
    /**
     * Number of displayed messages on a page of messages.
     */
    public static final int DEFAULT_VISIBLE_LIMIT = 20;
    public static final String OutboxFolderName = "Outbox";

    private String email;//用户登录邮箱
    private String mAutoExpandFolderName;
    private String mInboxFolderName;
    private String mOutboxFolderName;
    private String mDraftsFolderName;
    private String mTrashFolderName;
    private String mSpamFolderName;
    private String mSentFolderName;


    private String mUuid;
    private String mArchiveFolderName;
    private String mDeletedFolderName;
    private String mStoreUri;
    private String mTransportUri;
    private boolean isDefault;//是不是默认的账户
    /**
     * Defaults to DEFAULT_VISIBLE_LIMIT, 20.
     */
    private int currentSize = DEFAULT_VISIBLE_LIMIT;
    private int maximumAutoDownloadMessageSize = 32768;
    private String mSignature = null;//签名
    private boolean haveLoginSMTP = true;//是够登录过smtp服务器
    public MailConfig config = null;
    /**
     * Indicates whether we should only poll the IMAP server for subscribed folders.
     */
    private boolean subscribedFoldersOnly;

    /**
     * A ConcurrentHashMap does not accept null keys, so setCompression with a null network type
     * throws.
     */
    private final Map<NetworkType, Boolean> compressionMap = new ConcurrentHashMap<NetworkType, Boolean>();


    /**
     * Needs the application from AppContext to be available, because the default signature is read
     * from its string resources.
     */
    public Account() {
        this.mUuid = UUID.randomUUID().toString();
        mSignature = AppContext.getApplication().getResources().getString(R.string.mail_from);
    }

    /**
     * The store URI must be set before this call. The check is case-insensitive, and pop3 is
     * checked first, so a URI containing both words counts as not IMAP, and one containing neither
     * also returns false.
     */
    public boolean isImap() {
        String path = getStoreUri().toLowerCase();
        if (path.contains("pop3")) {
            return false;
        } else if (path.contains("imap")) {
            return true;
        }
        return false;
    }

    public boolean isHaveLoginSMTP() {
        return haveLoginSMTP;
    }

    public void setHaveLoginSMTP(boolean haveLoginSMTP) {
        this.haveLoginSMTP = haveLoginSMTP;
    }

    @Override
    public synchronized String getStoreUri() {
        return mStoreUri;
    }

    @Override
    public synchronized String getTransportUri() {
        return mTransportUri;
    }

    public synchronized void setStoreUri(String storeUri) {
        this.mStoreUri = storeUri;
    }

    public synchronized void setTransportUri(String transportUri) {
        this.mTransportUri = transportUri;
    }


    @Override
    public synchronized boolean subscribedFoldersOnly() {
        return subscribedFoldersOnly;
    }

    public synchronized void setSubscribedFoldersOnly(boolean subscribedFoldersOnly) {
        this.subscribedFoldersOnly = subscribedFoldersOnly;
    }

    public synchronized void setCompression(NetworkType networkType, boolean useCompression) {
        compressionMap.put(networkType, useCompression);
    }

    /**
     * Network types never passed to setCompression default to using compression.
     */
    @Override
    public synchronized boolean useCompression(NetworkType type) {
        Boolean useCompression = compressionMap.get(type);
        if (useCompression == null) {
            return true;
        } else {
            return useCompression;
        }
    }

    @Override
    public void setInboxFolderName(String inboxFolderName) {
        this.mInboxFolderName = inboxFolderName;
    }

    @Override
    public String getDraftsFolderName() {
        return mDraftsFolderName;
    }

    @Override
    public void setArchiveFolderName(String archiveFolderName) {
        this.mArchiveFolderName = archiveFolderName;
    }

    public String getArchiveFolderName() {
        return mArchiveFolderName;
    }

    @Override
    public void setDraftsFolderName(String draftsFolderName) {
        this.mDraftsFolderName = draftsFolderName;
    }

    @Override
    public void setTrashFolderName(String trashFolderName) {
        this.mTrashFolderName = trashFolderName;
    }

    public String getTrashFolderName() {
        return mTrashFolderName;
    }

    @Override
    public void setSpamFolderName(String spamFolderName) {
        this.mSpamFolderName = spamFolderName;
    }

    public String getSpamFolderName() {
        return mSpamFolderName;
    }

    @Override
    public void setSentFolderName(String sentFolderName) {
        this.mSentFolderName = sentFolderName;
    }

    public String getSentFolderName() {
        return mSentFolderName;
    }

    @Override
    public void setAutoExpandFolderName(String name) {
        mAutoExpandFolderName = name;
    }

    @Override
    public int getMaximumAutoDownloadMessageSize() {
        return maximumAutoDownloadMessageSize;
    }

    @Override
    public boolean allowRemoteSearch() {
        return false;
    }

    @Override
    public int getIdleRefreshMinutes() {
        return 0;
    }

    @Override
    public int getDisplayCount() {
        return 0;
    }

    /**
     * The name is always the fixed INBOX; isSpecialFolder compares it ignoring case.
     */
    @Override
    public String getInboxFolderName() {
        return "INBOX";
    }

    @Override
    public String getOutboxFolderName() {
        return OutboxFolderName;
    }

    /**
     * Builds the remote store from the application context, with this account as its
     * configuration, and passes on MessagingException from it.
     */
    public Store getRemoteStore() throws MessagingException {
        return RemoteStore.getInstance(AppContext.getApplication(), this);
    }

    @Override
    public boolean isPushPollOnConnect() {
        return false;
    }

    @Override
    public boolean isRemoteSearchFullText() {
        return false;
    }

    public String getUuid() {
        return this.mUuid;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Opens the local store for this account through LocalStore, which may throw
     * MessagingException.
     */
    public LocalStore getLocalStore() throws MessagingException {
        return LocalStore.getInstance(this);
    }

    public String getDeletedFolderName() {
        return mDeletedFolderName;
    }

    public void setDeletedFolderName(String name) {
        mDeletedFolderName = name;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * @return true if the folder is INBOX, TRASH, DRAFT, ARCHIVE, SPAM,
     *         OUTBOX or SENT.
     */
    public boolean isSpecialFolder(String folderName) {

        // Only the inbox is matched ignoring case; the other names must match exactly, and a
        // folder name that was never set cannot match because equals(null) is false.
        if (folderName != null
                && (folderName.equalsIgnoreCase(getInboxFolderName())
                || folderName.equals(getTrashFolderName())
                || folderName.equals(getDraftsFolderName())
                || folderName.equals(getArchiveFolderName())
                || folderName.equals(getSpamFolderName())
                || folderName.equals(getOutboxFolderName()) || folderName.equals(getSentFolderName()))) {
            return true;
        }
        return false;
    }


    /**
     * 如果设置了统一的签名，则返回统一签名，否则返回当前账号的签名
     *
     * @return current account signature
     */

    public String getSignature(boolean useSignatureForAll) {
        // The shared signature is used only when the caller asks for it and MailSettings has it
        // turned on; otherwise this account's own signature is returned.
        if (useSignatureForAll) {
            if (MailSettings.isSignatureForAll()) {
                return MailSettings.getAllAccountSignature();
            }else {
                return mSignature;
            }
        } else {
            //this will contain a signature, even if the user never provided one.
            return mSignature;

        }
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }


    /**
     * Any exception is printed and swallowed, so callers get no sign that deletion failed.
     */
    public void delDBFile(Context context){
        try {
            File file = context.getDatabasePath(getUuid());
            if (file != null && file.exists()) {
                file.delete();
                // The -journal file beside an SQLite database is checked only when the main
                // database file existed.
                file = new File(file.getAbsolutePath() + "-journal");
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
