/*
 * Stands in for K-9's com.fsck.k9.mail.store.RemoteStore: the server store of an account, picked
 * from its store URI ("imap[+ssl|+tls]://..." or "pop3[+ssl|+tls]://..."). The protocol work is
 * done by JavaMail (see JavaMailStore). One instance is kept per URI.
 */
package com.fsck.k9.mail.store;

import android.content.Context;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;

import java.util.HashMap;
import java.util.Map;

public abstract class RemoteStore extends Store {
    private static final Map<String, RemoteStore> stores = new HashMap<>();

    public static synchronized RemoteStore getInstance(Context context, StoreConfig storeConfig) throws MessagingException {
        String uri = storeConfig.getStoreUri();
        RemoteStore store = stores.get(uri);
        if (store == null) {
            ServerUri server = ServerUri.parse(uri);
            if (server.type.equals("smtp")) {
                throw new MessagingException("Not a store URI: " + server.type, true);
            }
            store = new JavaMailStore(server, storeConfig);
            stores.put(uri, store);
        }
        return store;
    }
}
