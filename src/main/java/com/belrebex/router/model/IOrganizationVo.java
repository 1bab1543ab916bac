/*
 * Describes an organization as get/set pairs: id, pinyin, name, avatar, auth and share flags, and
 * user type.
 */
package com.belrebex.router.model;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations and their fields must be serializable to pass through
 * an Intent or Bundle.
 */
public interface IOrganizationVo extends Serializable {

    void setId(long id);

    long getId();

    String getPinyin();

    void setPinyin(String pinyin);

    String getName();

    void setName(String name);

    String getAvatar();

    void setAvatar(String avatar);

    boolean isAuth();

    void setAuth(boolean isAuth);

    boolean isShare();

    void setShare(boolean share);

    int getUserType();

    void setUserType(int userType);
}
