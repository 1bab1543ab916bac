/*
 * Built by DaoMaster.newSession. For each of the six tables it clones the master's DaoConfig,
 * gives the clone the requested identity scope, builds the DAO on it and registers the DAO under
 * its entity class. Cloning keeps each session's entity cache apart from other sessions of the
 * same master. clear() empties all six caches at once.
 */
package com.belrebex.mail.db.generator;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of one account's mail database (see MailSettings and LocalStore): holds a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; their identity scopes are the caches that clear() empties.
     */
    private final DaoConfig foldersDaoConfig;
    private final DaoConfig mailMessagesDaoConfig;
    private final DaoConfig mailSettingDaoConfig;
    private final DaoConfig messagePartsDaoConfig;
    private final DaoConfig pendingCommandsDaoConfig;
    private final DaoConfig threadsDaoConfig;

    private final FoldersDao foldersDao;
    private final MailMessagesDao mailMessagesDao;
    private final MailSettingDao mailSettingDao;
    private final MessagePartsDao messagePartsDao;
    private final PendingCommandsDao pendingCommandsDao;
    private final ThreadsDao threadsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master must have registered each DAO class; otherwise get returns null and the clone
        // call throws.
        foldersDaoConfig = daoConfigMap.get(FoldersDao.class).clone();
        // The scope type is set on the clone, so the master's shared config is left unchanged.
        foldersDaoConfig.initIdentityScope(type);

        mailMessagesDaoConfig = daoConfigMap.get(MailMessagesDao.class).clone();
        mailMessagesDaoConfig.initIdentityScope(type);

        mailSettingDaoConfig = daoConfigMap.get(MailSettingDao.class).clone();
        mailSettingDaoConfig.initIdentityScope(type);

        messagePartsDaoConfig = daoConfigMap.get(MessagePartsDao.class).clone();
        messagePartsDaoConfig.initIdentityScope(type);

        pendingCommandsDaoConfig = daoConfigMap.get(PendingCommandsDao.class).clone();
        pendingCommandsDaoConfig.initIdentityScope(type);

        threadsDaoConfig = daoConfigMap.get(ThreadsDao.class).clone();
        threadsDaoConfig.initIdentityScope(type);

        // Each DAO gets its own cloned config and a back reference to this session.
        foldersDao = new FoldersDao(foldersDaoConfig, this);
        mailMessagesDao = new MailMessagesDao(mailMessagesDaoConfig, this);
        mailSettingDao = new MailSettingDao(mailSettingDaoConfig, this);
        messagePartsDao = new MessagePartsDao(messagePartsDaoConfig, this);
        pendingCommandsDao = new PendingCommandsDao(pendingCommandsDaoConfig, this);
        threadsDao = new ThreadsDao(threadsDaoConfig, this);

        // Registration maps the entity class to its DAO, so the session's generic methods such as
        // insert(entity) find the right DAO.
        registerDao(Folders.class, foldersDao);
        registerDao(MailMessages.class, mailMessagesDao);
        registerDao(MailSetting.class, mailSettingDao);
        registerDao(MessageParts.class, messagePartsDao);
        registerDao(PendingCommands.class, pendingCommandsDao);
        registerDao(Threads.class, threadsDao);
    }

    public void clear() {
        // Dropping cached entities makes later reads load fresh objects; the data in the database
        // is untouched.
        foldersDaoConfig.clearIdentityScope();
        mailMessagesDaoConfig.clearIdentityScope();
        mailSettingDaoConfig.clearIdentityScope();
        messagePartsDaoConfig.clearIdentityScope();
        pendingCommandsDaoConfig.clearIdentityScope();
        threadsDaoConfig.clearIdentityScope();
    }

    public FoldersDao getFoldersDao() {
        return foldersDao;
    }

    public MailMessagesDao getMailMessagesDao() {
        return mailMessagesDao;
    }

    public MailSettingDao getMailSettingDao() {
        return mailSettingDao;
    }

    public MessagePartsDao getMessagePartsDao() {
        return messagePartsDao;
    }

    public PendingCommandsDao getPendingCommandsDao() {
        return pendingCommandsDao;
    }

    public ThreadsDao getThreadsDao() {
        return threadsDao;
    }

}
