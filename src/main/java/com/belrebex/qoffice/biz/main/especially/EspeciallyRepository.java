package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.a_2;

import java.util.List;

/**
 * Remote calls complete only after the local cache has been updated.
 */
public interface EspeciallyRepository {

    a_2 syncMembers();

    a_2 removeMember(String uid);

    a_2 addMember(String uid, String name);

    a_2 addMembers(List<MemberVo> members);

    List<MemberVo> getMembers();

    boolean containsMember(String uid);
}
