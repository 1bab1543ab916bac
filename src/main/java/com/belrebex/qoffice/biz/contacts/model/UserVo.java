/*
 * Holds one contact person for the contacts feature and converts it to and from several sources: a
 * local database User row, a network protocol User with its OrgVo, a phone contact, and
 * business-card (rolodex) records. The setFrom* methods overwrite only the fields they copy and
 * return this, so they can be chained after a constructor. Only a subset of fields survives Parcel
 * transfer. Equality keys on uid when one is positive and otherwise on mobile, ordering follows
 * pinyin, and isContainKey gives a case-insensitive substring search across most text fields.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.ActivityMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.AppContext;
import com.belrebex.component.pinyin.PinyinSegment;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortKey;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.model.Selectable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserVo implements Parcelable, PinyinMemberAble, IUserVo, Selectable, Comparable<UserVo> {
    @Expose
    public String name;
    @Expose
    public String mobile;
    public String departName;
    public String pinyin;
    public String fax;
    public String homePhone;
    public String jobCode;//岗位代码
    public String customCode;//自定义代码
    public String workPhone;
    public String workPhone2;
    public int sequence;
    public int sex;
    public String shortNum;
    public String shortNum2;
    public String shortPinyin;
    public long departmentId;
    public String title;
    public String remark;
    @Expose
    public String email;
    @Expose
    public String virtualCellPhone;
    @Expose
    public String virtualCode;
    @Expose
    public long orgId;
    @Expose
    public String orgName;
    @Expose
    public boolean isLogin;
    public String privilege;
    public String customField;
    /**
     * Set only by the rolodex setters and setSearchType, so it stays null for users built from the
     * database, the network or phone contacts.
     */
    private IUserVo.SearchType searchType;
    @Expose
    public long uid;
    /**
     * Starts as an empty list; no method here fills it, and it is not copied to or from User or a
     * Parcel.
     */
    public List<Long> departmentIds = new ArrayList<>();
    public boolean isAllowLogin;
    public String srcDepartName;
    public String personalCellPhone;
    public int type = 0;
    /**
     * Lazily created by getNamePinyinUnits, so callers reading through the getter never see null.
     */
    private List<PinyinSegment> namePinyinUnits;

    public UserVo() {
    }

    public UserVo(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public UserVo(long uid, String name, String mobile) {
        this.uid = uid;
        this.name = name;
        this.mobile = mobile;
    }

    /**
     * Reads the same nine fields in exactly the order writeToParcel writes them; reordering either
     * side misaligns every later value. All other fields keep their defaults: type 0, searchType
     * null, departmentIds empty.
     */
    protected UserVo(Parcel in) {
        uid = in.readLong();
        mobile = in.readString();
        name = in.readString();
        email = in.readString();
        virtualCellPhone = in.readString();
        isLogin = in.readInt() == 1;
        virtualCode = in.readString();
        orgId = in.readLong();
        orgName = in.readString();
    }

    public UserVo(ActivityMemberVo memberVo) {
        name = memberVo.getName();
        // Long.parseLong throws NumberFormatException when the member's uid is not a decimal
        // number, so the whole constructor fails.
        uid = Long.parseLong(memberVo.getUid());
    }

    public UserVo(MeetInviteMemberVo meetInviteMemberVo) {
        name = meetInviteMemberVo.getName();
        uid = Long.parseLong(meetInviteMemberVo.getUid());
        pinyin=meetInviteMemberVo.getPinyin();
    }

    /**
     * Copies nearly every column of the row; departName, srcDepartName, departmentIds and
     * searchType keep whatever values this object already had.
     */
    public UserVo setFromDb(User user) {
        this.uid = user.getUid();
        this.name = user.getName();
        this.orgId = user.getOrgId();
        this.departmentId = user.getDepartmentId();
        this.customField = user.getCustomField();
        this.email = user.getEmail();
        this.fax = user.getFax();
        this.homePhone = user.getHomePhone();
        this.isAllowLogin = user.getIsAllowLogin();
        this.mobile = user.getMobile();
        this.personalCellPhone = user.getPersonalCellPhone();
        this.pinyin = user.getPinyin();
        this.privilege = user.getPrivilege();
        this.remark = user.getRemark();
        this.sequence = user.getSequence();
        // A null sex becomes 0, because unboxing the null into the int field would throw.
        this.sex = user.getSex() == null ? 0 : user.getSex();
        this.shortNum = user.getShortNum();
        this.shortNum2 = user.getShortNum2();
        this.shortPinyin = user.getShortPinyin();
        this.title = user.getTitle();
        this.virtualCellPhone = user.getVirtualCellPhone();
        this.virtualCode = user.getVirtualCode();
        this.workPhone = user.getWorkPhone();
        this.workPhone2 = user.getWorkPhone2();
        // The organisation name is looked up by orgId rather than read from the row, so this line
        // must stay after orgId is assigned above.
        this.orgName = AccountManager.getInstance().getOrgName(orgId);
        this.isLogin = user.getIsLogin();
        this.type = user.getType();
        this.jobCode = user.getJobCode();
        this.customCode = user.getCustomCode();
        return this;
    }

    /**
     * Builds a fresh row from the fields setFromDb reads. departName, srcDepartName, departmentIds
     * and searchType are not stored, so a round trip through the database drops them.
     */
    public User getFromDb() {
        User user = new User();
        user.setCustomField(this.customField);
        user.setEmail(this.email);
        user.setFax(this.fax);
        user.setHomePhone(this.homePhone);
        user.setIsAllowLogin(this.isAllowLogin);
        user.setMobile(this.mobile);
        user.setName(this.name);
        user.setPersonalCellPhone(this.personalCellPhone);
        user.setPinyin(this.pinyin);
        user.setPrivilege(this.privilege);
        user.setRemark(this.remark);
        user.setSequence(this.sequence);
        user.setSex(this.sex);
        user.setShortNum(this.shortNum);
        user.setShortNum2(this.shortNum2);
        user.setShortPinyin(this.shortPinyin);
        user.setTitle(this.title);
        user.setUid(this.uid);
        user.setOrgId(this.orgId);
        user.setDepartmentId(this.departmentId);
        user.setVirtualCellPhone(this.virtualCellPhone);
        user.setVirtualCode(this.virtualCode);
        user.setWorkPhone(this.workPhone);
        user.setWorkPhone2(this.workPhone2);
        user.setOrgName(this.orgName);
        user.setIsLogin(this.isLogin);
        user.setType(this.type);
        user.setJobCode(this.jobCode);
        user.setCustomCode(this.customCode);
        return user;
    }

    /**
     * The organisation id and name come from orgVo, not from the user record.
     */
    public UserVo setFromNet(OrgVo orgVo, com.belrebex.protocol.contacts.User user) {
        this.customField = user.getCustomField();
        this.departmentId = user.getDepartmentId();
        this.email = user.getEmail();
        this.fax = user.getFax();
        this.homePhone = user.getHomePhone();
        this.isAllowLogin = user.getIsAllowLogin();
        this.mobile = user.getMobile();
        this.name = user.getName();
        this.personalCellPhone = user.getPersonalCellPhone();
        this.pinyin = user.getPinyin();
        this.privilege = user.getPrivilege();
        this.remark = user.getRemark();
        this.sequence = user.getSequence();
        this.sex = user.getSex();
        this.shortNum = user.getShortNum();
        this.shortNum2 = user.getShortNum2();
        this.shortPinyin = user.getShortPinyin();
        this.title = user.getTitle();
        this.uid = user.getUid();
        this.orgId = orgVo.getId();
        this.orgName = orgVo.getName();
        this.departmentId = user.getDepartmentId();
        this.virtualCellPhone = user.getVirtualCellPhone();
        this.virtualCode = user.getVirtualCode();
        this.workPhone = user.getWorkPhone();
        this.workPhone2 = user.getWorkPhone2();
        // isLogin is taken from the protocol user's active flag.
        this.isLogin = user.getIsActive();
        this.type = user.getType();
        this.jobCode = user.getJobCode();
        this.customCode = user.getCustomCode();
        return this;
    }


    /**
     * Only name, mobile and email change; the phone number is normalised first, so matching by
     * mobile in equals compares the normalised form.
     */
    public UserVo setFromContacts(Contacts contacts) {
        this.name = contacts.getName();
        this.mobile = AppUtils.normalizePhoneNumber(contacts.getPhoneNumber());
        this.email = contacts.getEmail();
        return this;
    }

    /**
     * Maps a sorted business-card key: key1 becomes the name and key2 the organisation name. The
     * card id goes into customField, so isContainKey can match it.
     */
    public UserVo setFromRolodex(RolodexSortKey key) {

        RolodexInfo rolodexInfo = key.getInfo();
        RolodexInfoVo rolodexInfoVo = new RolodexInfoVo(rolodexInfo);

        this.name = key.getKey1();
        this.mobile = rolodexInfoVo.getFirstNumber();
        this.email = rolodexInfoVo.getFirstEmail();
        this.orgName = key.getKey2();
        this.remark = rolodexInfoVo.getHeadAddress();
        this.searchType = SearchType.CARD;
        this.customField=rolodexInfo.getCardId();
        return this;

    }

    public UserVo setFromRolodexInfo(RolodexInfo rolodexInfo, int limitProperty) {

        // Phone and email are extracted only when at least one of the listed limit flags is set
        // and the card has content. Otherwise mobile and email keep their previous values while
        // name, organisation, remark, search type and card id are still overwritten below.
        if ((ChatUtils.hasFlagMobile(limitProperty) || ChatUtils.hasFlagCallable(limitProperty)
                || ChatUtils.hasFlagVirtualPhone(limitProperty) || ChatUtils.hasFlagValidMobile(limitProperty)
                || ChatUtils.hasFlagEmail(limitProperty))
                && !TextUtils.isEmpty(rolodexInfo.getContent())) {
            JSONObject object = null;
            // A parse failure is swallowed, leaving object null, and the null object is still
            // passed to parseItemList.
            try {
                object = new JSONObject(rolodexInfo.getContent());
            } catch (Exception e) {
            }
            ArrayList<RolodexItemVo> phones = RolodexHelper.parseItemList(AppContext.getApplication(), 1, object);
            // Only the first parsed item is kept; an empty or null list leaves mobile unchanged.
            if (phones != null && phones.size() > 0) {
                this.mobile = phones.get(0).getValue();
            }
            ArrayList<RolodexItemVo> emails = RolodexHelper.parseItemList(AppContext.getApplication(), 2, object);
            if (emails != null && emails.size() > 0) {
                this.email = emails.get(0).getValue();
            }
        }

        this.name = rolodexInfo.getName();
        this.orgName = rolodexInfo.getOrg();
        this.remark = rolodexInfo.getHeadAddress();
        this.searchType = SearchType.CARD;
        this.customField=rolodexInfo.getCardId();
        return this;

    }


    /**
     * Creates a new AdminInfo from mobile, name and uid (as a decimal string) without changing
     * this object.
     */
    public AdminInfo setAdminInfo() {
        AdminInfo adminInfo = new AdminInfo();
        adminInfo.setMobile(mobile);
        adminInfo.setUid(String.valueOf(uid));
        adminInfo.setUserName(name);
        return adminInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, mobile, name, email, virtualCellPhone, isLogin as 1 or 0, virtualCode, orgId and
     * orgName; the Parcel constructor must read them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(virtualCellPhone);
        dest.writeInt(isLogin ? 1 : 0);
        dest.writeString(virtualCode);
        dest.writeLong(orgId);
        dest.writeString(orgName);
    }

    /**
     * Accepts null; the getter then replaces it with a new empty list.
     */
    public void setNamePinyinUnits(List<PinyinSegment> units) {
        namePinyinUnits = units;
    }

    public List<PinyinSegment> getNamePinyinUnits() {
        if (namePinyinUnits == null) {
            namePinyinUnits = new ArrayList<>();
        }
        return namePinyinUnits;
    }

    public static final Creator<UserVo> CREATOR = new Creator<UserVo>() {
        @Override
        public UserVo createFromParcel(Parcel in) {
            return new UserVo(in);
        }

        @Override
        public UserVo[] newArray(int size) {
            return new UserVo[size];
        }
    };

    @Override
    public boolean equals(final Object obj) {
        // A positive uid on either side decides alone: uid 5 against uid 0 is unequal even with
        // the same mobile. When both uids are 0 or below, both mobiles must be non-empty and
        // equal. Any other pair, including non-UserVo objects, is unequal.
        if (obj instanceof UserVo) {
            UserVo u = (UserVo) obj;
            if (u.uid > 0 || this.uid > 0) {
                return u.uid == this.uid;
            } else {
                if (!TextUtils.isEmpty(this.mobile) && !TextUtils.isEmpty(u.mobile)) {
                    return this.mobile.equals(u.mobile);
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so equal objects hash alike. A positive uid is folded as Long.hashCode
        // does, e.g. uid 0x100000002 gives (int)(0x100000002 ^ 0x1) = 3. Without a positive uid,
        // the mobile's hash is used.
        if (uid > 0) {
            return (int) (uid ^ (uid >>> 32));
        }
        return mobile == null ? 0 : mobile.hashCode();
    }

    @Override
    public int compareTo(UserVo other) {
        int result = 1;
        if (other != null && other.pinyin != null) {
            if (pinyin == null) {
                result = -1;
            } else {
                result = pinyin.compareTo(other.pinyin);
            }
        } else if (other != null && pinyin == null) {
            result = 0;
        }
        return result;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getSelectId() {
        return String.valueOf(uid);
    }

    @Override
    public SearchType getSearchType() {
        return searchType;
    }

    @Override
    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * Returns the first non-empty number in the order mobile, workPhone, homePhone, workPhone2.
     * For example, an empty mobile with workPhone "8001" gives "8001". When all four are empty it
     * returns "", never null; virtual and personal cell numbers are not considered.
     */
    @Override
    public String getPhone() {
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        } else if (!TextUtils.isEmpty(workPhone)) {
            return workPhone;
        } else if (!TextUtils.isEmpty(homePhone)) {
            return homePhone;
        } else if (!TextUtils.isEmpty(workPhone2)) {
            return workPhone2;
        }
        return "";
    }

    @Override
    public String getUid() {
        // A uid of 0 is returned as "0", the same string getSelectId gives.
        return String.valueOf(uid);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getUserId() {
        return uid;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Key and target are compared lowercased, so "ZH" matches name pinyin "zhang". Empty or null
     * targets never match.
     */
    boolean isContain(String s, String target) {
        if (!TextUtils.isEmpty(target) && target.toLowerCase().contains(s.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order and returns on the first match. For example, key "zs" matches
     * shortPinyin "ZS". departName, jobCode and customCode are not searched.
     */
    public boolean isContainKey(String key) {
        if (isContain(key, name)) {
            return true;
        }
        if (isContain(key, mobile)) {
            return true;
        }
        if (isContain(key, homePhone)) {
            return true;
        }
        if (isContain(key, virtualCellPhone)) {
            return true;
        }
        if (isContain(key, workPhone)) {
            return true;
        }
        if (isContain(key, workPhone2)) {
            return true;
        }
        if (isContain(key, shortNum)) {
            return true;
        }
        if (isContain(key, shortNum2)) {
            return true;
        }
        if (isContain(key, customField)) {
            return true;
        }
        if (isContain(key, pinyin)) {
            return true;
        }
        // shortPinyin is checked only when non-empty; both checks lowercase through isContain.
        if (!TextUtils.isEmpty(shortPinyin)) {
            if (isContain(key, shortPinyin)) {
                return true;
            }
            if (isContain(key, shortPinyin.toLowerCase())) {
                return true;
            }
        }

        if (isContain(key, title)) {
            return true;
        }
        if (isContain(key, email)) {
            return true;
        }
        if (isContain(key, fax)) {
            return true;
        }
        if (isContain(key, remark)) {
            return true;
        }
        return false;
    }

    @Override
    public String getMobile() {
        return mobile;

    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getEmail() {
        return email;
    }


    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getVirtualCellPhone() {
        return virtualCellPhone;
    }

    @Override
    public void setVirtualCellPhone(String virtualCellPhone) {
        this.virtualCellPhone = virtualCellPhone;
    }

    @Override
    public String getVirtualCode() {
        return virtualCode;
    }

    @Override
    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    @Override
    public long getOrgId() {
        return orgId;
    }

    @Override
    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public void setLogin(boolean login) {
        this.isLogin = login;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public long getDepartmentId() {
        return departmentId;
    }

    @Override
    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    @Override
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getShortNum() {
        return shortNum;
    }

    @Override
    public void setShortNum(String shortNum) {
        this.shortNum = shortNum;
    }

    @Override
    public String getWorkPhone() {
        return workPhone;
    }

    @Override
    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }


    @Override
    public String getDepartName() {
        return departName;
    }

    @Override
    public void setDepartName(String departName) {
        this.departName = departName;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Every UserVo reports the same constant select type.
     */
    @Override
    public String getSelectType() {
        return "user";
    }

}
