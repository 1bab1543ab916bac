/*
 * Keeps the table of Single rows. Writes are posted to the handler and run in posting order, while
 * loadSingles reads the whole table on the caller's thread.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.core.manager.CoreManager;

import java.util.List;

public class SingleStore {

    private Handler handler;

    public SingleStore(Handler handler) {
        this.handler = handler;
    }

    public void saveSingle(final Single single) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleDao().insertOrReplace(single);
                }
            }
        });
    }

    public void replaceSingles(final List<Single> singles) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // Clears the table before inserting, so afterwards it holds exactly singles. A
                    // save posted earlier is wiped; one posted later survives.
                    daoSession.getSingleDao().deleteAll();
                    daoSession.getSingleDao().insertOrReplaceInTx(singles);
                }
            }
        });
    }

    public List<Single> loadSingles() {
        // Returns null with no session and otherwise what loadAll gives; it may see the table
        // before queued writes have run.
        if (CoreManager.getInstance().getDaoSession() != null) {
            return CoreManager.getInstance().getDaoSession().getSingleDao().loadAll();
        }
        return null;
    }

}
