package com.belrebex.router.api;

import android.content.Context;

import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.router.model.IUserVo;

import java.util.List;

/**
 * Mail-side lookups of users and organizations, so the mail module needs no direct dependency on
 * the contacts code.
 */
public interface MailUserService {
    String getMyOrgEmail(long orgId);

    long getCurrentOrgId();

    List<String> queryEmailsByUid(long uid);

    List<IOrganizationVo> getMyOrgInfo();

    IUserVo getUserByMail(String mail);

    IUserVo getUserByUid(long uid);

    /**
     * Takes uids as strings, whereas getUserByUid takes a long.
     */
    List<IUserVo> queryMailUsersByUids(List<String> uIds);

    String getOrgAvatar(long orgId);

    void modifyUserEmail(long orgId, String mail);

    IUserVo newUserVo();

    /**
     * The three-argument overload takes a mail address and a name, the four-argument one a name,
     * uid and phone, so check the argument order when calling.
     */
    void startPersonDetailActivityForMail(Context context, String mail, String name);

    void startPersonDetailActivityForMail(Context context, String name, String uid, String phone);
}
