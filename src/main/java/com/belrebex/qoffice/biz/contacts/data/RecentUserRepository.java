/*
 * Declares loading recent users as an Observable, removing one by id as a Completable, and
 * recording a user as recently touched.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;

import java.util.List;

public interface RecentUserRepository {

    Observable<List<RecentUserVo>> loadRecentUsers();

    io.reactivex.Completable removeRecentUser(long userId);

    void touchRecentUser(UserVo userVo);
}
