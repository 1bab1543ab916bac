/*
 * Holds one chat group's settings and converts them between three sources: a database row
 * (setFromDb and getFromDb), a full server GroupInfo (setFromNet) and a partial GroupRenewInfo
 * update (setFromDetail). Member avatars are a GroupUser list in memory but a JSON string in the
 * row's url list. Identity rests on cid alone, through equals, hashCode and getSelectId, while
 * compareTo orders by the first character of name. The int type code also drives isSecurit,
 * isDepartmentGroup and isNative.
 */
package com.belrebex.qoffice.biz.im.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.generator.Group;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.router.model.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupVo implements Selectable, Serializable, Comparable<GroupVo> {
    public long cid;
    public long memberVersion;
    public String createId;
    public String name;
    public List<GroupUser> members;
    public List<String> memberNames;
    public String chatBackgroud;
    public boolean isNotification;
    public String groupToken;
    public String pinyin;
    public int memberCount;
    public boolean isSecurit;
    public int type;
    public String notice;
    public boolean backMask;
    public boolean joinAuth;
    public boolean joinOnlyAdmin;
    /**
     * Both permissions start as true, so a group that no loader has filled yet reports them as
     * allowed.
     */
    public boolean canSendBida = true;
    public boolean canUseAt = true;
    public long orgId;
    public long departmentId;
    public boolean useCloudDisk = false;
    public long cloudDiskId = 0l;

    /**
     * 私密群或企业私密群
     */
    public boolean isSecurit() {
        // The stored flag is combined with the type code, so a group of type 1 or 3 counts as
        // private even when isSecurit is false.
        return isSecurit || type == 1 || type == 3;
    }

    /**
     * Copies the persisted columns onto this object and leaves memberNames untouched. The member
     * list is parsed from the url list JSON only when that string is non-empty, so an empty column
     * keeps any members already present instead of clearing them.
     */
    public void setFromDb(Group dbGroup) {
        this.cid = dbGroup.getGroupId();
        this.isNotification = dbGroup.getIsNotification();
        this.name = dbGroup.getName();
        String list = dbGroup.getUrlList();
        if (!TextUtils.isEmpty(list)) {
            this.members = GsonUtils2.fromJson(list, new TypeToken<ArrayList<GroupUser>>() {
            }.getType());
        }
        this.chatBackgroud = dbGroup.getChatBackgroud();
        this.groupToken = dbGroup.getGroupToken();
        this.memberVersion = dbGroup.getMemberVersion();
        this.createId = dbGroup.getCreateId();
        this.memberCount = dbGroup.getMemberCount();
        this.pinyin = dbGroup.getPinyin();
        this.isSecurit = dbGroup.getIsSecurit();
        this.type = dbGroup.getType();
        this.notice = dbGroup.getNotice();
        this.orgId = dbGroup.getOrgId();
        this.departmentId = dbGroup.getDepartmentId();
        this.backMask = dbGroup.getBackMask();
        this.joinAuth = dbGroup.getJoinAuth();
        this.joinOnlyAdmin = dbGroup.getJoinOnlyAdmin();
        this.canSendBida = dbGroup.getCanSendBida();
        this.canUseAt = dbGroup.getCanUseAt();
        this.useCloudDisk = dbGroup.getUseCloudDisk();
        this.cloudDiskId = dbGroup.getCloudDiskId();
    }

    public Group getFromDb() {
        Group dbGroup = new Group();
        dbGroup.setGroupId(this.cid);
        dbGroup.setIsNotification(this.isNotification);
        dbGroup.setName(this.name);
        // The url list is written only for a non-empty member list; null or empty members leave
        // the row's url list at its default. The members are copied into a new ArrayList and
        // serialized with GsonUtils2, and setFromDb parses that text back as ArrayList<GroupUser>.
        if (this.members != null && this.members.size() > 0) {
            List<GroupUser> list = new ArrayList<>();
            list.addAll(this.members);
            dbGroup.setUrlList(GsonUtils2.toJson(list));
        }
        dbGroup.setPinyin(this.pinyin);
        dbGroup.setChatBackgroud(this.chatBackgroud);
        dbGroup.setGroupToken(this.groupToken);
        dbGroup.setCreateId(this.createId);
        dbGroup.setMemberVersion(this.memberVersion);
        dbGroup.setMemberCount(this.memberCount);
        dbGroup.setIsSecurit(this.isSecurit);
        dbGroup.setType(this.type);
        dbGroup.setNotice(this.notice);
        dbGroup.setOrgId(this.orgId);
        dbGroup.setDepartmentId(this.departmentId);
        dbGroup.setBackMask(this.backMask);
        dbGroup.setJoinAuth(this.joinAuth);
        dbGroup.setJoinOnlyAdmin(this.joinOnlyAdmin);
        dbGroup.setCanSendBida(this.canSendBida);
        dbGroup.setCanUseAt(this.canUseAt);
        dbGroup.setCloudDiskId(this.cloudDiskId);
        dbGroup.setUseCloudDisk(this.useCloudDisk);
        return dbGroup;
    }


    /**
     * Fills the object from a full server record. The mute flag is true only when isMute equals 1,
     * and pinyin is computed locally from the new name. memberVersion is not touched here.
     */
    public void setFromNet(GroupInfo groupInfo) {
        this.chatBackgroud = groupInfo.getChatBackgroudAvatar();
        this.createId = groupInfo.getCreatorId();
        this.cid = groupInfo.getGroupId();
        this.name = groupInfo.getGroupName();
        this.groupToken = groupInfo.getGroupToken();
        this.isNotification = groupInfo.getIsMute() == 1;
        this.members = groupInfo.getAvatarUser();
        this.memberCount = groupInfo.getAllMemberCount();
        this.pinyin = PinyinUtils.toPinyin(this.name);
        this.isSecurit = groupInfo.getIsSecurity();
        this.type = groupInfo.getType();
        this.notice = groupInfo.getGroupNotice();
        this.orgId = groupInfo.getOrgId();
        this.departmentId = groupInfo.getDepartmentId();
        this.backMask = groupInfo.getBackMask();
        this.joinAuth = groupInfo.getJoinAuth();
        this.joinOnlyAdmin = groupInfo.getJoinOnlyAdmin();
        this.canSendBida = groupInfo.getCanSendBida();
        this.canUseAt = groupInfo.getCanUseAt();
        this.useCloudDisk = groupInfo.getUseCloudDisk();
        this.cloudDiskId = groupInfo.getCloudDiskId();
    }

    /**
     * Applies a partial renewal: cid, members, memberCount, groupToken, departmentId, pinyin and
     * the mute flag keep their prior values.
     */
    public void setFromDetail(GroupRenewInfo groupInfo) {

        this.memberVersion = groupInfo.getMemberVersion();
        this.name = groupInfo.getGroupName();
        this.notice = groupInfo.getGroupNotice();
        this.backMask = groupInfo.getBackMask();
        this.createId = groupInfo.getCreatorId();
        this.joinOnlyAdmin = groupInfo.getJoinOnlyAdmin();
        this.joinAuth = groupInfo.getJoinAuth();
        this.canSendBida = groupInfo.getCanSendBida();
        this.canUseAt = groupInfo.getCanUseAt();
        this.useCloudDisk = groupInfo.getUseCloudDisk();
        this.cloudDiskId = groupInfo.getCloudDiskId();
        this.orgId = groupInfo.getOrgId();
        this.type = groupInfo.getType();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GroupVo)) {
            return false;
        }
        GroupVo groupVo = (GroupVo) obj;
        // Two groups are equal when both cids are 0, or when both are non-zero and the same: cids
        // 0 and 0 match, 5 and 5 match, 0 and 5 do not.
        return 0L == this.cid && 0L == groupVo.cid ? true : 0L != this.cid && 0L != groupVo.cid && this.cid == groupVo.cid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit cid into an int as Long.hashCode does, so groups that equals treats as
        // the same hash alike.
        return (int) (cid ^ (cid >>> 32));
    }

    @Override
    public int compareTo(GroupVo o) {
        // Orders by the first character of name only, descending: for "Bob" against "Amy", 'B' >=
        // 'A' gives -1, so "Bob" comes first. An empty or null name here returns 1 and one on the
        // other side returns -1, which puts unnamed groups after named ones. Names sharing a first
        // character compare as 0.
        if (TextUtils.isEmpty(name)) {
            return 1;
        } else if (TextUtils.isEmpty(o.name)) {
            return -1;
        } else {
            if (name.charAt(0) == o.name.charAt(0)) {
                return 0;
            } else {
                return name.charAt(0) >= o.name.charAt(0) ? -1 : 1;
            }
        }
    }

    public boolean isDepartmentGroup() {
        // Types 2 and 4 count as department groups.
        return type == 2 || type == 4;
    }

    public boolean isNative() {
        return type == 5;
    }

    @Override
    public String getSelectId() {
        // The selection id is the decimal text of cid, so cid 1024 gives "1024".
        return String.valueOf(cid);
    }

    @Override
    public String getSelectType() {
        return "group";
    }
}
