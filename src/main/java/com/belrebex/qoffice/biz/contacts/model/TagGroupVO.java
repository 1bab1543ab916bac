/*
 * A named tag group of users with an id and a creation time, converted from and to the
 * TagGroupDetail protocol struct and selectable as type "tag" keyed by bId. Members are kept as
 * UserVo objects; each MemberUser's string uid is parsed to a long on the way in and turned back
 * into a string on the way out. Equality and hash code use bId only.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.taggroupsrv.TagGroupDetail;
import com.belrebex.router.model.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagGroupVO implements Selectable,Serializable,Cloneable {


    private long bId;
    private String tagName;
    private long createTime;
    private List<UserVo> tagUsers;

    public TagGroupVO(){
        super();
    }

    public TagGroupVO(long bId) {
        this.bId = bId;
    }

    public TagGroupVO(TagGroupDetail tagGroupDetail) {
        this.bId = tagGroupDetail.getBId();
        this.tagName = tagGroupDetail.getTagName();
        this.createTime = tagGroupDetail.getCreateTime();
        // When the detail has no users, tagUsers stays null rather than empty, so callers of
        // getTagUsers must handle null. A non-numeric member uid makes Long.valueOf throw
        // NumberFormatException.
        if (CollectionUtils.isNotEmpty(tagGroupDetail.getTagUsers())) {
            tagUsers = new ArrayList<>();
            for (MemberUser memberUser : tagGroupDetail.getTagUsers()) {
                UserVo userVo = new UserVo(Long.valueOf(memberUser.getUid()),memberUser.getName());
                tagUsers.add(userVo);
            }
        }
    }

    public TagGroupDetail toAce() {
        TagGroupDetail detail = new TagGroupDetail();
        detail.setBId(this.bId);
        detail.setTagName(this.tagName);
        detail.setCreateTime(this.createTime);
        // When tagUsers is null or empty, the detail's user list is never set and keeps the
        // struct's own default.
        if (CollectionUtils.isNotEmpty(tagUsers)) {
            detail.setTagUsers(new ArrayList<>());
            for (UserVo userVo : tagUsers) {
                 MemberUser memberUser = new MemberUser();
                 memberUser.setUid(String.valueOf(userVo.uid));
                 memberUser.setName(userVo.name);
                 detail.getTagUsers().add(memberUser);
            }
        }

        return detail;
    }


    @Override
    public TagGroupVO clone() {
        TagGroupVO groupMember = null;
        try {
            groupMember = (TagGroupVO) super.clone();
            if (!CollectionUtils.isEmpty(tagUsers)) {
                groupMember.tagUsers = (List<UserVo>) ((ArrayList<UserVo>) tagUsers).clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return groupMember;
    }

    public long getBId() {
        return bId;
    }

    public void setBId(long bId) {
        this.bId = bId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<UserVo> getTagUsers() {
        return tagUsers;
    }

    public void setTagUsers(List<UserVo> tagUsers) {
        this.tagUsers = tagUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagGroupVO that = (TagGroupVO) o;

        return bId == that.bId;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does. For example, bId
        // 4294967296 gives 4294967296 ^ 1 = 4294967297, which the int cast turns into 1.
        return (int) (bId ^ (bId >>> 32));
    }


    @Override
    public String getSelectId() {
        return String.valueOf(bId);
    }

    @Override
    public String getSelectType() {
        return "tag";
    }
}
