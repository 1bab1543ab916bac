/*
 * Keeps recent-contact entities in greenDAO and turns them into display rows. saveRecentUser and
 * deleteRecentUser write synchronously on the caller's thread. getRecentUsers returns an
 * Observable that, when subscribed, reads every stored entity sorted by click count and then by
 * modify time. It wraps each one in a RecentUserVo and fills in name, title and department name
 * from CoreManager's contacts manager. Entities with no matching contact keep whatever the
 * RecentUserVo constructor gave them.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.base.core.db.entity.RecentUserEntity;
import com.belrebex.base.core.db.generator.RecentUserEntityDao;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecentUserCache {
    private Handler handler;

    public RecentUserCache(Handler handler) {
        this.handler = handler;
    }


    public void saveRecentUser(RecentUserEntity recentUserEntity) {
        if (CoreManager.getInstance().getDaoSession() != null) {
            // insertOrReplace overwrites any existing row that has the same key.
            CoreManager.getInstance().getDaoSession().getRecentUserEntityDao().insertOrReplace(recentUserEntity);
        }
    }

    public void deleteRecentUser(long uid) {
        if (CoreManager.getInstance().getDaoSession() != null) {
            // Deletes through a query without loading the rows first; entity objects already held
            // by the session are not detached.
            CoreManager.getInstance().getDaoSession().getRecentUserEntityDao().queryBuilder()
                    .where(RecentUserEntityDao.Properties.Uid.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public Observable<List<RecentUserVo>> getRecentUsers() {

        return Observable.create(new ObservableOnSubscribe<List<RecentUserVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecentUserVo>> e) throws Exception {
                List<RecentUserEntity> list = new ArrayList<>();
                List<RecentUserVo> recentUserVOS = new ArrayList<>();
                if (CoreManager.getInstance().getDaoSession() != null) {
                    // Both keys sort descending. Example: A(clicks 3, older), B(clicks 3, newer),
                    // C(clicks 5) comes out as C, B, A.
                    list = CoreManager.getInstance().getDaoSession().getRecentUserEntityDao().queryBuilder()
                            .orderDesc(RecentUserEntityDao.Properties.ClickSize, RecentUserEntityDao.Properties.ModifyTime).list();
                    List<Long> uids = new ArrayList<>();

                    if (CollectionUtils.isNotEmpty(list)) {
                        for (RecentUserEntity userEntity : list) {
                            uids.add(userEntity.getUid());
                            recentUserVOS.add(new RecentUserVo(userEntity));
                        }
                    }
                    // Looks up all uids in one batch call rather than once per entry.
                    Map<Long, UserVo> userVoMap = CoreManager.getInstance().getContactsManager().getUserMap(uids);
                    if (CollectionUtils.isNotEmpty(userVoMap) && CollectionUtils.isNotEmpty(recentUserVOS)) {
                        for (RecentUserVo userEntity : recentUserVOS) {
                            UserVo user = userVoMap.get(userEntity.uid);
                            if (user != null) {
                                userEntity.name = user.name;
                                userEntity.title = user.title;
                                // A departmentId of 0 or below skips the department lookup, so
                                // deptNmae keeps its prior value.
                                if (user.departmentId > 0) {
                                    BranchVo branchVo = CoreManager.getInstance().getContactsManager().getDepartment(user.orgId, user.departmentId);
                                    if (branchVo != null) {
                                        userEntity.deptNmae = branchVo.name;
                                    }
                                }
                            }
                        }
                    }
                    e.onNext(recentUserVOS);
                    e.onComplete();
                }
            }
        });

    }


}
