package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;

import java.util.List;

/**
 * Remote calls complete only after the local cache has been updated.
 */
public interface EspeciallyRepository {

    Completable syncMembers();

    Completable removeMember(String uid);

    Completable addMember(String uid, String name);

    Completable addMembers(List<MemberVo> members);

    List<MemberVo> getMembers();

    boolean containsMember(String uid);

    // Other names the callers use.
    default Completable refresh() { return syncMembers(); }
    default boolean isEspecially(String uid) { return containsMember(uid); }
    default Completable addEspecially(String uid, String name) { return addMember(uid, name); }
    default Completable removeEspecially(String uid) { return removeMember(uid); }
}
