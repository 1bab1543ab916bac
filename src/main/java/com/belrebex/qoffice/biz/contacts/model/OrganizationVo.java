/*
 * Moves an organization between three forms: the database entity, the network OrgVo message and
 * this in-memory object, which also serves the router-layer organization and selection interfaces.
 * setFromDb and setFromNet overwrite fields from their source, and getFromDb builds a fresh entity
 * from the fields. The three mappings cover different fields: logo arrives only from the network,
 * customName only moves to and from the database, and userlist, branchList and isShare are touched
 * by none of them.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.base.core.db.generator.Organization;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.router.model.Selectable;

import java.util.ArrayList;
import java.util.List;

public class OrganizationVo implements IOrganizationVo, Selectable {


    public long id;
    public String name;
    public String pinyin;
    public String avatar;
    /**
     * userType and industryType start at 0; customName, address and logo start as empty strings,
     * so they stay non-null until a mapping overwrites them with whatever its source returns.
     */
    public int userType = 0;
    public String customName = "";
    public String customerManager;
    public String customerManagerPhone;
    public long userVersion;
    public ArrayList<UserVo> userlist;
    public List<BranchVo> branchList;
    /**
     * isAuth and modifyInfo start true until a mapping overwrites them.
     */
    public boolean isAuth = true;
    public String address = "";
    public String logo = "";

    public boolean modifyInfo = true;
    public int industryType = 0;

    /**
     * Only setShare changes this flag, so reloading from the database or the network leaves it as
     * it was.
     */
    public boolean isShare = false;


    /**
     * Returns this so the call can follow construction in one expression. Fields outside this
     * mapping (logo, the lists, isShare) keep their values, so an object first loaded from the
     * network keeps its logo after this call.
     */
    public OrganizationVo setFromDb(Organization organization) {
        id = organization.getId();
        name = organization.getName();
        pinyin = organization.getPinyin();
        avatar = organization.getAvatar();
        userType = organization.getUserType();
        customName = organization.getCustomName();
        customerManager = organization.getCustomerManager();
        customerManagerPhone = organization.getCustomerManagerPhone();
        userVersion = organization.getUserVersion();
        isAuth = organization.getIsAuth();
        address = organization.getAddress();
        modifyInfo = organization.getModifyInfo();
        industryType = organization.getIndustryType();
        return this;
    }

    /**
     * Builds a new entity on every call. logo is not written, so a logo that came from the network
     * is lost on a round trip through the database.
     */
    public Organization getFromDb() {
        Organization organization = new Organization();
        organization.setId(id);
        organization.setName(name);
        organization.setPinyin(pinyin);
        organization.setAvatar(avatar);
        organization.setUserType(userType);
        organization.setCustomName(customName);
        organization.setCustomerManager(customerManager);
        organization.setCustomerManagerPhone(customerManagerPhone);
        organization.setUserVersion(userVersion);
        organization.setIsAuth(isAuth);
        organization.setAddress(address);
        organization.setModifyInfo(modifyInfo);
        organization.setIndustryType(industryType);
        return organization;
    }

    /**
     * pinyin is computed here from the name instead of being read from the message, avatar takes
     * the avatar prefix, and customName is left unchanged. The (int) cast narrows the user type,
     * so any bits above int range are dropped. This method returns void and cannot be chained.
     */
    public void setFromNet(OrgVo orgVo) {
        this.id = orgVo.getId();
        this.name = orgVo.getName();
        this.pinyin = PinyinUtils.toPinyinKeepingOthers(orgVo.getName());
        this.avatar = orgVo.getAvatarPrefix();
        this.userType = (int) orgVo.getUserType();
        this.customerManager = orgVo.getCustomerManager();
        this.customerManagerPhone = orgVo.getCustomerManagerPhone();
        this.userVersion = orgVo.getUserVersion();
        this.isAuth = orgVo.getIsAuth();
        this.address = orgVo.getAddress();
        this.logo = orgVo.getLogo();
        this.modifyInfo = orgVo.getModifyInfo();
        this.industryType = orgVo.getIndustryType();
    }


    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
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
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean isAuth() {
        return isAuth;
    }

    @Override
    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    @Override
    public boolean isShare() {
        return isShare;
    }

    @Override
    public void setShare(boolean share) {
        isShare = share;
    }

    @Override
    public int getUserType() {
        return userType;
    }

    @Override
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
