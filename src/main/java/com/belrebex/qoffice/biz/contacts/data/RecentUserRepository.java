package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Users recently contacted: read as an Observable, removed by user id, added from a UserVo.
 */
public interface RecentUserRepository {

    Observable<List<RecentUserVo>> loadRecentUsers();

    io.reactivex.Completable removeRecentUser(long userId);

    void touchRecentUser(UserVo userVo);

    // The names the callers use for the members above.
    default Observable<List<RecentUserVo>> getRecentUsers() { return loadRecentUsers(); }

    default io.reactivex.Completable deleteRecentUser(long userId) { return removeRecentUser(userId); }

    default void addRecentUser(UserVo userVo) { touchRecentUser(userVo); }

    default void addRecentContact(UserVo userVo) { touchRecentUser(userVo); }

    default void recordUse(UserVo userVo) { touchRecentUser(userVo); }
}
