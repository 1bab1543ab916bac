/*
 * Keeps the local greenDAO cache of rolodex entries, card upload records and card groups. Every
 * write is posted as a Runnable to the Handler given to the constructor, so writes run one after
 * another in call order on that handler's thread, and the method returns before the write is done.
 * Reads run at once on the caller's thread, so a read right after a write may not see it yet. Each
 * method takes the DaoSession from CoreManager and, when it is null, writes nothing and returns an
 * empty list, null or an empty Optional.
 */
package com.belrebex.qoffice.biz.rolodex.data2;

import android.os.Handler;

import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.BCradInfoDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.RolodexGroupEntityDao;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.db.generator.RolodexInfoDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;

public class RolodexLocalStore {

    /**
     * Owns the ordering of all writes; callers choose its looper and so the thread that touches
     * the database.
     */
    private Handler handler;
    public RolodexLocalStore(Handler handler) {
        this.handler = handler;
    }

    public void saveRolodexInfo(final RolodexInfo rolodexInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession mDaoSession = CoreManager.getInstance().getDaoSession();
                if (mDaoSession != null) {
                    // A row from the server has no local id, so the stored row of its card goes first.
                    mDaoSession.getRolodexInfoDao().queryBuilder()
                            .where(RolodexInfoDao.Properties.CardId.eq((Object) rolodexInfo.getCardId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    // After the delete above, this leaves exactly one row for the card id.
                    mDaoSession.getRolodexInfoDao().insertOrReplaceInTx(rolodexInfo);
                }
            }
        });
    }

    /**
     * With an empty list this only clears the rows that are not pending; rows in upload or
     * upload_failed status are kept.
     */
    public void replaceCardList(List<BCradInfo> bCradInfos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    // Removes the cards whose status is neither upload_failed nor upload before the
                    // server list is inserted, so local pending rows remain beside the new list.
                    session.getBCradInfoDao().queryBuilder()
                            .where(BCradInfoDao.Properties.Status.notEq(BCardStatus.upload_failed),
                                    BCradInfoDao.Properties.Status.notEq(BCardStatus.upload)).buildDelete().executeDeleteWithoutDetachingEntities();

                    session.getBCradInfoDao().insertOrReplaceInTx(bCradInfos);
                }
            }
        });
    }

    /**
     * Full replace: the table is wiped before the insert, so an empty list leaves no rolodex
     * entries at all.
     */
    public void replaceRolodexList(List<RolodexInfo> rolodexInfos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexInfoDao().deleteAll();
                    session.getRolodexInfoDao().insertOrReplaceInTx(rolodexInfos);
                }
            }
        });
    }

    /**
     * Insert-or-replace lets this method both add a new upload record and overwrite the stored row
     * of an existing one.
     */
    public void saveCard(final BCradInfo cardInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getBCradInfoDao().insertOrReplaceInTx(cardInfo);
                }
            }
        });
    }

    /**
     * Matches the Content column by exact equality, not by substring; always returns a new list,
     * which is empty when nothing matches or there is no session.
     */
    public List<RolodexInfo> searchRolodex(String key) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        List<RolodexInfo> rolodexInfos = new ArrayList<>();
        if (session != null) {
            List<RolodexInfo> infos = session.getRolodexInfoDao().queryBuilder()
                    .where(RolodexInfoDao.Properties.Content.eq(key)).build().list();
            if (infos != null && infos.size() > 0) {
                rolodexInfos.addAll(infos);
            }
        }
        return rolodexInfos;
    }

    /**
     * Newest first by CreateDate; an empty list, not null, when there is no session.
     */
    public List<RolodexInfo> loadRolodexList() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        return session != null ?
                session.getRolodexInfoDao().queryBuilder()
                        .orderDesc(RolodexInfoDao.Properties.CreateDate)
                        .build().list()
                : new ArrayList<RolodexInfo>();
    }

    /**
     * Newest first by Date; unlike loadRolodexList it returns null when there is no session, so
     * callers must check for null.
     */
    public List<BCradInfo> loadCards() {
        return CoreManager.getInstance().getDaoSession() != null ? CoreManager.getInstance().getDaoSession().getBCradInfoDao().queryBuilder()
                .orderDesc(BCradInfoDao.Properties.Date).build().list() : null;
    }

    /**
     * Only cards whose status string equals upload_succeed's, in no set order; null when there is
     * no session.
     */
    public List<BCradInfo> loadUploadedCards() {
        return CoreManager.getInstance().getDaoSession() != null ? CoreManager.getInstance().getDaoSession().getBCradInfoDao().queryBuilder()
                .where(BCradInfoDao.Properties.Status.eq((Object) BCardStatus.upload_succeed.toString())).build().list() : null;
    }

    /**
     * Returns the first entry with this card id, converted with RolodexHelper.toRolodexInfoVo, or
     * null when there is none.
     */
    public RolodexInfoVo findRolodexByCardId(String cardId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        RolodexInfo info = null;
        if(session != null) {
            Query<RolodexInfo> infos = session.getRolodexInfoDao().queryBuilder()
                    .where(RolodexInfoDao.Properties.CardId.eq((Object) cardId)).build();
            if(infos.list().size() > 0) {
                info = infos.list().get(0);
            }
        }
        return info != null ? RolodexHelper.toRolodexInfoVo(info) : null;
    }

    /**
     * Matches the UuId column against the given value, returning the first hit or null.
     */
    public BCradInfo findCardByUuid(String cardId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if(session != null) {
            Query<BCradInfo> g = session.getBCradInfoDao().queryBuilder()
                    .where(BCradInfoDao.Properties.UuId.eq((Object) cardId)).build();
            if(g.list().size() > 0) {
                return g.list().get(0);
            }
        }
        return null;
    }

    /**
     * Deletes by the entity's key, so the passed object must carry the key of the stored row.
     */
    public void deleteCard(final BCradInfo cardInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getBCradInfoDao().delete(cardInfo);
                }
            }
        });
    }


    // deletes the rolodex entries with this card id
    public void queryByCardId(final String cardId) {
        // Like the other bulk deletes here, this deletes without detaching, so entities the
        // session has already cached for these rows can still be returned by later loads by key.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexInfoDao().queryBuilder()
                            .where(RolodexInfoDao.Properties.CardId.eq((Object) cardId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }


    /**
     * One bulk delete with an SQL IN clause over all the given card ids.
     */
    public void deleteByCardIds(final List<String> cardIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexInfoDao().queryBuilder()
                            .where(RolodexInfoDao.Properties.CardId.in(cardIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }


    /**
     * Builds an UPDATE on ROLODEX_INFO that sets the GroupId column where the CardId column
     * matches, then runs it once per id. For ids ["a","b"] and groupId 7 it runs two updates,
     * binding ("7","a") and ("7","b"). The values passed in rolodexIds are compared with CardId.
     */
    public void updateGroupOfCards(final List<String> rolodexIds, final Long groupId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    String sql = SqlUtils.createSqlUpdate(
                            "ROLODEX_INFO", // tableName
                            new String[]{RolodexInfoDao.Properties.GroupId.columnName}, // updateColumns for SET
                            new String[]{RolodexInfoDao.Properties.CardId.columnName});
                    for (int i = 0; i < rolodexIds.size(); i++) {
                        session.getRolodexInfoDao().getDatabase().execSQL(sql, new Object[]{groupId + "", rolodexIds.get(i)});
                    }
                    // Raw SQL bypasses greenDAO's identity scope, so the session cache is cleared
                    // to stop later loads from returning entities with the old group id.
                    session.clear();
                }
            }
        });
    }


    /**
     * Full replace of the groups table; an empty list leaves no groups.
     */
    public void replaceGroups(final List<RolodexGroupEntity> groups) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexGroupEntityDao().deleteAll();
                    session.getRolodexGroupEntityDao().insertOrReplaceInTx(groups);
                }
            }
        });
    }

    public void saveGroup(final long groupId, final String groupName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RolodexGroupEntity entity = new RolodexGroupEntity(null, groupId, groupName);
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexGroupEntityDao().insertOrReplace(entity);
                }
            }
        });
    }

    /**
     * Deletes by the GroupId column, not the local key; rolodex entries that still refer to this
     * group are not touched.
     */
    public void deleteGroup(final long groupId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRolodexGroupEntityDao().queryBuilder()
                            .where(RolodexGroupEntityDao.Properties.GroupId.eq(Long.valueOf(groupId)))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }

            }
        });
    }

    /**
     * Only groups whose GroupId is set; null when there is no session.
     */
    public List<RolodexGroupEntity> loadGroups() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            Query<RolodexGroupEntity> g = session.getRolodexGroupEntityDao().queryBuilder()
                    .where(RolodexGroupEntityDao.Properties.GroupId.isNotNull()).build();
            if(g != null) {
                return g.list();
            }
        }
        return null;
    }

    /**
     * First group with this GroupId, or null when there is none or no session.
     */
    public RolodexGroupEntity findGroup(long groupId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            Query<RolodexGroupEntity> g = session.getRolodexGroupEntityDao().queryBuilder()
                    .where(RolodexGroupEntityDao.Properties.GroupId.eq(Long.valueOf(groupId))).build();
            if (g != null) {
                List<RolodexGroupEntity> groupList = g.list();
                if (groupList != null && groupList.size() > 0) {
                    return groupList.get(0);
                }
            }

        }
        return null;
    }

    /**
     * Lazy: the query runs only on subscription, on the subscribing thread, then emits one
     * Optional (empty when nothing matches or there is no session) and completes.
     */
    public Observable<com.annimon.stream.Optional<RolodexInfo>> findRolodexByWorkPhone(String phone) {
        return Observable.create(emitter -> emitByWorkPhone(phone, emitter));
    }

    private static void emitByWorkPhone(String workPhone, io.reactivex.ObservableEmitter<com.annimon.stream.Optional<RolodexInfo>> emitter) throws Exception {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        RolodexInfo rolodexInfo = null;
        if (session != null) {
            rolodexInfo = session.getRolodexInfoDao().queryBuilder()
                    .where(RolodexInfoDao.Properties.WorkPhones.like("%|" + workPhone + "|%")).limit(1).unique();
        }
        emitter.onNext(com.annimon.stream.Optional.ofNullable(rolodexInfo));
        emitter.onComplete();
    }

}
