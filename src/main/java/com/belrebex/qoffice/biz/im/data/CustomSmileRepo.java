/*
 * Stores and loads CustomSmileEntity rows through the greenDAO session from CoreManager. Saves,
 * deletes and replacement are posted to the constructor's Handler and run in post order on its
 * thread, while loadSmiles queries on the caller's thread. Each operation skips its work when
 * there is no session. checkSmileLimit is a separate count check that shows a toast when it fails.
 */
package com.belrebex.qoffice.biz.im.data;

import android.content.Context;
import android.os.Handler;

import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.db.generator.CustomSmileEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.ysx.R;

import java.util.List;

public class CustomSmileRepo {

    private Handler handler;

    public CustomSmileRepo(Handler handler) {
        this.handler = handler;
    }

    public void saveSmile(CustomSmileEntity smile) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getCustomSmileEntityDao().insertOrReplace(smile);
                }
            }
        });
    }

    public void saveSmiles(List<CustomSmileEntity> smiles) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getCustomSmileEntityDao().insertOrReplaceInTx(smiles);
                }
            }
        });
    }

    public void deleteSmilesByIconIds(List<Long> iconIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    // The delete query is built on the handler's thread, and forCurrentThread ties
                    // it to that same thread, which is the one that runs it.
                    session.getCustomSmileEntityDao().queryBuilder().where(CustomSmileEntityDao.Properties.IconId.in(iconIds), new org.greenrobot.greendao.query.WhereCondition[0]).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Clears the whole table before inserting, so afterwards it holds just the given smiles; an
     * empty list leaves it empty.
     */
    public void replaceSmiles(List<CustomSmileEntity> smiles) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getCustomSmileEntityDao().deleteAll();
                    session.getCustomSmileEntityDao().insertOrReplaceInTx(smiles);
                }
            }
        });


    }

    public List<CustomSmileEntity> loadSmiles() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Ascending by Sequence. Unlike the other repos, this returns the list even when it is
            // empty and returns null only when there is no session.
            List<CustomSmileEntity> smiles = session.getCustomSmileEntityDao().queryBuilder().orderAsc(new org.greenrobot.greendao.Property[]{CustomSmileEntityDao.Properties.Sequence}).build().list();
            return smiles;
        }
        return null;
    }

    /**
     * max is compared against 47: a value of 46 returns true, while 47 or more shows the
     * custom_smile_max_count toast and returns false.
     */
    public boolean checkSmileLimit(Context context, int max) {
        if (max >= 47) {
            ToastUtils.showToast(context, context.getString(R.string.custom_smile_max_count));
            return false;
        }
        return true;
    }

    /** The name the sticker screens use for checkSmileLimit. */
}
