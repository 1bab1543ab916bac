/*
 * Keeps one open database session per account and reads and writes its folders and its queue of
 * pending server commands through greenDAO. Callers get the store from getInstance, which caches
 * it by account UUID in a static map, so every later call for that account shares the same
 * session. Folder objects are cheap wrappers made from a name and this store, and they reach the
 * tables through getDaoSession. Pending commands round-trip through one table row each, with their
 * arguments stored as a JSON array of strings, and they are read back in insertion order by
 * ascending id.
 */
package com.belrebex.mail.store;

import android.database.SQLException;

import com.belrebex.component.AppContext;
import com.belrebex.mail.Account;
import com.belrebex.mail.db.generator.DaoMaster;
import com.belrebex.mail.db.generator.DaoSession;
import com.belrebex.mail.db.generator.Folders;
import com.belrebex.mail.db.generator.FoldersDao;
import com.belrebex.mail.db.generator.PendingCommands;
import com.belrebex.mail.db.generator.PendingCommandsDao;
import com.fsck.k9.mail.MessagingException;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local copy of one account's mailboxes: folders, messages and the queue of changes still to
 * be sent to the server, kept in the account's own database (see AccountDbHelper).
 */
public class LocalStore {
    /**
     * Keyed by account UUID and guarded by the synchronized getInstance, so only one session per
     * account is ever opened.
     */
    private static final Map<String, LocalStore> stores = new HashMap<>();

    private final Account account;
    private final DaoSession daoSession;

    private LocalStore(Account account, DaoSession daoSession) {
        this.account = account;
        this.daoSession = daoSession;
    }

    /** One store per account UUID, opened on first use. */
    public static synchronized LocalStore getInstance(Account account) throws MessagingException {
        LocalStore store = stores.get(account.getUuid());
        if (store == null) {
            try {
                // When opening fails, nothing is put into the map, so the next call for the
                // account tries again instead of reusing a broken store.
                AccountDbHelper helper = new AccountDbHelper(AppContext.getApplication(), account.getUuid(), null);
                // The mail tables have Integer keys, which greenDAO's identity scope (long keys) cannot
                // hold, so the session keeps no identity scope.
                store = new LocalStore(account, new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None));
            } catch (SQLException e) {
                throw new MessagingException("Unable to open the local store of " + account.getEmail(), e);
            }
            stores.put(account.getUuid(), store);
        }
        return store;
    }

    public Account getAccount() {
        return account;
    }

    DaoSession getDaoSession() {
        return daoSession;
    }

    public LocalFolder getLocalFolder(String name) {
        return new LocalFolder(this, name);
    }

    /** Every folder stored for the account, by name. */
    public List<LocalFolder> getPersonalNamespaces(boolean forceListAll) {
        List<LocalFolder> folders = new ArrayList<>();
        // Rows are listed by ascending name, so callers get a stable, name-sorted list.
        for (Folders row : daoSession.getFoldersDao().queryBuilder().orderAsc(FoldersDao.Properties.Name).list()) {
            folders.add(new LocalFolder(this, row.getName()));
        }
        return folders;
    }

    public void createFolders(List<LocalFolder> folders) throws MessagingException {
        for (LocalFolder folder : folders) {
            // Folders that already exist are skipped, so passing the same list twice creates
            // nothing twice.
            if (!folder.exists()) {
                folder.create(com.fsck.k9.mail.Folder.FolderType.HOLDS_MESSAGES);
            }
        }
    }

    public void removeFolders(List<String> folderNames) throws MessagingException {
        for (String name : folderNames) {
            getLocalFolder(name).delete(false);
        }
    }

    /** The stored commands in the order they were queued. */
    public List<PendingCommand> getPendingCommands() {
        List<PendingCommand> commands = new ArrayList<>();
        for (PendingCommands row : daoSession.getPendingCommandsDao().queryBuilder()
                .orderAsc(PendingCommandsDao.Properties.Id).list()) {
            PendingCommand command = new PendingCommand();
            command.id = row.getId();
            command.command = row.getCommand();
            try {
                JSONArray array = new JSONArray(row.getArguments());
                command.arguments = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // JSON nulls become Java nulls again, matching the JSONObject.NULL written by
                    // addPendingCommand, so {"INBOX", null} is stored as ["INBOX",null] and read
                    // back unchanged.
                    command.arguments[i] = array.isNull(i) ? null : array.getString(i);
                }
            } catch (JSONException e) {
                // A row whose arguments are not a valid JSON array is still returned, with no
                // arguments, rather than stopping the whole list from loading.
                command.arguments = new String[0];
            }
            commands.add(command);
        }
        return commands;
    }

    public void addPendingCommand(PendingCommand command) {
        JSONArray array = new JSONArray();
        for (String argument : command.arguments) {
            array.put(argument == null ? JSONObject.NULL : argument);
        }
        // A null id lets the database assign the key, which is then copied back into the command.
        PendingCommands row = new PendingCommands(null, command.command, array.toString());
        // The key greenDAO returns is a long and is narrowed to the Integer id used by
        // PendingCommand.
        command.id = (int) daoSession.getPendingCommandsDao().insert(row);
    }

    public void removePendingCommand(PendingCommand command) {
        // A command that was never inserted has no id and is ignored, so removing it is harmless.
        if (command.id != null) {
            daoSession.getPendingCommandsDao().deleteByKey(command.id);
        }
    }

    /**
     * A change made locally that still has to be done on the server: the command name (e.g.
     * "MessagingController.setFlagBulk") and its string arguments.
     */
    public static class PendingCommand {
        /**
         * Null until the command is stored by addPendingCommand or read by getPendingCommands.
         */
        Integer id;
        public String command;
        public String[] arguments;

        @Override
        public String toString() {
            return command;
        }
    }
}
