/*
 * Keeps an in-memory list of recently contacted users that mirrors the recent user manager's
 * store. The constructor subscribes once to loadRecentUsers, which swaps the stored list in.
 * touchRecentUser adds a user or updates an existing one, stamps the time, saves the entry and
 * re-sorts the list. That work is done through ioToMainCompletable. removeRecentUser deletes from
 * both the store and the list once subscribed.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.data.RecentUserRepository;
import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentUserStore implements RecentUserRepository {

    /**
     * The whole list is replaced by the object that loadRecentUsers emits; touches then change
     * that same object.
     */
    private List<RecentUserVo> recentUsers=new ArrayList<>();


    public RecentUserStore() {
        loadRecentUsers().subscribe();
    }

    @Override
    public void touchRecentUser(final UserVo userVo) {

        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                RecentUserVo recentUserVo=null;
                // Users are matched by uid with a linear scan.
                for (RecentUserVo vo : recentUsers) {
                    if (vo.getUid() == userVo.uid){
                        recentUserVo=vo;
                        break;
                    }
                }

                if (recentUserVo == null) {
                    // A new entry keeps whatever clickSize the RecentUserVo constructor gives it;
                    // only existing entries are incremented.
                    recentUserVo=new RecentUserVo(userVo);
                    recentUsers.add(recentUserVo);
                } else {
                    //更新一下有可能变化了的数据
                    recentUserVo.name=userVo.name;
                    recentUserVo.title=userVo.title;
                    recentUserVo.deptNmae=userVo.departName;
                    recentUserVo.setClickSize(recentUserVo.getClickSize()+1);
                }

                // Both new and updated entries get the current time before saving, which feeds the
                // tie-break in sorting.
                recentUserVo.modifyTime=System.currentTimeMillis();
                CoreManager.getInstance().getRecentUserManager().saveRecentUser(recentUserVo.getDbEntity());

                sortRecentUsers();
                e.onComplete();
            }
        })
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Higher clickSize sorts first, so an entry with 5 clicks comes before one with 2. With equal
     * clickSize, the comparator returns -1 when o1 has the earlier modifyTime.
     */
    private void sortRecentUsers() {
        Collections.sort(recentUsers, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareUsers((RecentUserVo)o1,(RecentUserVo)o2);
            }

            public int compareUsers(RecentUserVo o1, RecentUserVo o2) {
                if (o1.clickSize < o2.clickSize) {
                    return 1;
                } else if (o1.clickSize == o2.clickSize) {
                    if (o1.modifyTime - o2.modifyTime < 0) {
                        return -1;
                    }
                } else {
                    return -1;
                }
                return 0;
            }
        });
    }

    @Override
    public Observable<List<RecentUserVo>> loadRecentUsers() {
        // The list is replaced only when the returned Observable is subscribed; the constructor
        // subscribes once at creation.
        return  CoreManager.getInstance().getRecentUserManager().getRecentUsers().doOnNext(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The emitted list is stored by reference, not copied.
                setRecentUsers((List<RecentUserVo>) o);
            }

            public void setRecentUsers(List<RecentUserVo> result) throws Exception {
                recentUsers=result;
            }
        });
    }

    @Override
    public Completable removeRecentUser(final long uid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                CoreManager.getInstance().getRecentUserManager().deleteRecentUser(uid);
                // Removal from the list relies on RecentUserVo.equals matching an instance built
                // from only the uid.
                recentUsers.remove(new RecentUserVo(uid));
                e.onComplete();
            }
        });
    }

}
