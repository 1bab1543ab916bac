/*
 * Holds one group member and converts it between three forms: a GroupMember database entity
 * through setFromDb and getFromDb, a network GroupUser through setFromNet, and an Android parcel.
 * Both setters return this, so they can be chained after construction.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.base.core.db.generator.GroupMember;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.protocol.groupstruct.GroupUser;

public class GroupMemberVo implements Parcelable {

    public long cid;
    public String uid;
    public String name;
    public String phone;
    public boolean isRead;
    public boolean isActive;
    public String pinyin;
    public String firstPinyin;
    public boolean isGag;

    public GroupMemberVo() {
    }

    /**
     * Copies cid, uid, name, isActive, pinyin and isGag; isRead is neither read from nor written
     * to the entity, so it lives only in memory and in parcels.
     */
    public GroupMemberVo setFromDb(GroupMember dbMember) {
        cid = dbMember.getCid();
        uid = dbMember.getUid();
        name = dbMember.getUserName();
        isActive = dbMember.getIsActive();
        pinyin = dbMember.getPinyin();
        isGag = dbMember.getIsGag();
        return this;
    }

    public GroupMember getFromDb() {
        GroupMember member = new GroupMember();
        member.setCid(cid);
        member.setUid(uid);
        member.setUserName(name);
        member.setIsActive(isActive);
        member.setPinyin(pinyin);
        member.setIsGag(isGag);
        return member;
    }

    /**
     * cid comes from the caller rather than the GroupUser, and pinyin is computed from the user
     * name with PinyinUtils instead of being read.
     */
    public GroupMemberVo setFromNet(long cid, GroupUser user) {
        this.cid = cid;
        uid = user.getUserId();
        name = user.getUserName();
        isActive = user.getIsActivate();
        pinyin = PinyinUtils.toPinyin(name);
        isGag = user.getIsGag();
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is cid, uid, name, isRead, isActive, pinyin, isGag, and the private Parcel
        // constructor reads in the same order.
        dest.writeLong(cid);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeString(pinyin);
        dest.writeInt(isGag ? 1 : 0);
    }

    /**
     * Private, so only CREATOR rebuilds members from a parcel.
     */
    private GroupMemberVo(Parcel in) {
        cid = in.readLong();
        uid = in.readString();
        name = in.readString();
        isRead = in.readInt() == 1;
        isActive = in.readInt() == 1;
        pinyin = in.readString();
        isGag = in.readInt() == 1;
    }

    public static final Creator<GroupMemberVo> CREATOR = new Creator<GroupMemberVo>() {
        @Override
        public GroupMemberVo createFromParcel(Parcel source) {
            return new GroupMemberVo(source);
        }

        @Override
        public GroupMemberVo[] newArray(int size) {
            return new GroupMemberVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
