/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.store.StoreConfig: the account settings
 * a store and transport read (server URIs, special folder names, sync limits). In this copy the
 * folder-name setters are part of the interface too.
 */
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.NetworkType;

public interface StoreConfig {
    String getStoreUri();

    String getTransportUri();

    boolean subscribedFoldersOnly();

    boolean useCompression(NetworkType type);

    String getInboxFolderName();

    String getOutboxFolderName();

    String getDraftsFolderName();

    void setInboxFolderName(String name);

    void setArchiveFolderName(String name);

    void setDraftsFolderName(String name);

    void setTrashFolderName(String name);

    void setSpamFolderName(String name);

    void setSentFolderName(String name);

    void setAutoExpandFolderName(String name);

    int getMaximumAutoDownloadMessageSize();

    boolean allowRemoteSearch();

    boolean isRemoteSearchFullText();

    boolean isPushPollOnConnect();

    int getDisplayCount();

    int getIdleRefreshMinutes();
}
