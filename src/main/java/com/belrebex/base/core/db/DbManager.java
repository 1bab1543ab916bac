/*
 * Process-wide holder of the greenDAO session for the logged-in user's database and of a dedicated
 * "db-thread" HandlerThread for database work. getSession opens the database lazily through
 * MeetingOpenHelper, and release clears the session and quits the thread. After release,
 * getHandler returns null until initHandlerThread or ensureHandlerThread starts a new thread.
 */
package com.belrebex.base.core.db;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.DaoMaster;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;

import org.greenrobot.greendao.database.Database;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DbManager {
    private static DbManager instance;
    /**
     * Guards the check-and-open of daoSession inside getSession.
     */
    private Lock lock = new ReentrantLock();

    private Handler handler;
    private HandlerThread handlerThread;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private String currentDbName;

    private DbManager() {

    }

    /**
     * Lazy creation; the class lock makes sure only one instance is built when the first callers
     * race.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 如果session没打开，默认会尝试打开当前uid下的db
     */
    public DaoSession getSession() {
        // Each user id has its own database file, named "belrebex" followed by the id.
        String name = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(name)) {
            // 没登录 不能操作
            return null;
        }

        // Enters on first use, when the user id has changed, or after release; inside, a database
        // is opened only while daoSession is still null.
        if (TextUtils.isEmpty(currentDbName) || !currentDbName.equals(name) || daoSession == null) {
            currentDbName = name;
            lock.lock();
            if (daoSession == null) {
                openDatabase();
            }
            lock.unlock();
        }

        return daoSession;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Starts the thread only once; later calls keep the existing thread and handler.
     */
    public void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("db-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * getWritableDb creates the file, or runs MeetingOpenHelper.onUpgrade when the stored schema
     * version is older.
     */
    private void openDatabase() {
        String dbName = "belrebex" + currentDbName;
        MeetingOpenHelper helper = new MeetingOpenHelper(AppContext.getApplication(), dbName, null);
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Nulling the session makes the next getSession open the database again.
     */
    public void release() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }

        if (handlerThread != null) {
            try {
                // quit drops messages not yet processed, so queued database tasks are lost.
                handlerThread.quit();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            handler = null;
            handlerThread = null;
        }

    }

    /**
     * Returns false when it had to start the thread, and true when one already existed.
     */
    public boolean ensureHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("db-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            return false;
        }
        return true;
    }
}
