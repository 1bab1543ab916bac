/*
 * Keeps members keyed by uid: the sync, add and remove operations return Completables, while
 * getMembers and containsMember answer synchronously.
 */
package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;

import java.util.List;

public interface EspeciallyRepository {

    Completable syncMembers();

    Completable removeMember(String uid);

    Completable addMember(String uid, String name);

    Completable addMembers(List<MemberVo> members);

    List<MemberVo> getMembers();

    boolean containsMember(String uid);
}
