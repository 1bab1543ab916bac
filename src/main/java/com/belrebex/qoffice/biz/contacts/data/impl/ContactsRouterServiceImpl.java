/*
 * Implements MailUserService and registers it with the router under the key "app", so other
 * modules can read accounts, organizations, users and admins and open contact screens through
 * interface types. Each method forwards to AccountManager, the contacts manager from CoreManager,
 * the contacts source from DataManagerHub, or static activity and utility helpers. Several lookups
 * hand back copies: new UserVo objects carrying only some fields, or new lists and maps built from
 * the managers' results.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommunicationUtils;
import com.belrebex.core.common.DialogUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamMembersStatusActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.router.model.AdminInfoInterface;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.model.MemberAble;
import com.belrebex.router.api.MailUserService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterService(interfaces = MailUserService.class, key = "app")
public class ContactsRouterServiceImpl implements MailUserService {

    @Override
    public long getCurrentOrgId() {
        return AccountManager.getInstance().getCurrentOrgId();
    }

    @Override
    public List<IOrganizationVo> getMyOrgInfo() {
        // Returns a new list holding the same organization objects, typed as IOrganizationVo; it
        // stays empty unless CollectionUtils reports organizations.
        List<OrganizationVo> organizationVos = AccountManager.getInstance().getOrganizations();
        List<IOrganizationVo> idOrganizationVos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(organizationVos)) {
            for (OrganizationVo vo : organizationVos) {
                idOrganizationVos.add(vo);
            }
        }

        return idOrganizationVos;
    }

    public String getCurrentOrgName() {
        return AccountManager.getInstance().getCurrentOrgName();
    }

    @Override
    public String getOrgAvatar(long orgId) {
        // The avatar comes from AccountManager's current organization; an empty string is returned
        // when there is none.
        OrganizationVo orgVo = AccountManager.getInstance().getCurrentOrganization();
        if (orgVo != null) {
            return orgVo.avatar;
        }
        return "";
    }

    @Override
    public String getMyOrgEmail(long orgId) {
        return CoreManager.getInstance().getContactsManager().getOrgEmail(orgId);
    }

    public boolean isLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public IUserVo getUserByUid(long uid) {
        // Returns a new UserVo carrying only uid and name, so changes to it do not reach the
        // contacts manager's object; null when no user has this uid.
        UserVo userVo = CoreManager.getInstance().getContactsManager().getUserByUid(uid);
        if (userVo != null) {
            IUserVo iUserVo = new UserVo();
            iUserVo.setUid(userVo.uid);
            iUserVo.setName(userVo.name);
            return iUserVo;
        }
        return null;
    }

    public List<IUserVo> queryUsersByUid(long uid) {
        List<IUserVo> userVos = new ArrayList<>();
        // Unlike getUserByUid, this hands back the manager's own UserVo objects, placed in a new
        // list.
        List<UserVo> vos = CoreManager.getInstance().getContactsManager().getUsersByUid(uid);
        if (CollectionUtils.isNotEmpty(vos)) {
            userVos.addAll(vos);
        }
        return userVos;
    }

    @Override
    public List<IUserVo> queryMailUsersByUids(List<String> uids) {
        // Each user the contacts source returns is copied, in its order, into a new UserVo with
        // only uid, name and email set.
        List<UserVo> userVos = DataManagerHub.getInstance().getContactsSource().getUsersByUids(uids);
        List<IUserVo> iUserVos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (UserVo userVo : userVos) {
                UserVo iUserVo = new UserVo();
                iUserVo.setUid(userVo.uid);
                iUserVo.setName(userVo.name);
                iUserVo.setEmail(userVo.email);
                iUserVos.add(iUserVo);
            }
        }
        return iUserVos;
    }

    @Override
    public IUserVo getUserByMail(String mail) {
        // Same copy rule as getUserByUid, with the email added; null when no user has this
        // address.
        UserVo userVo = CoreManager.getInstance().getContactsManager().getUserByEmail(mail);
        if (userVo != null) {
            IUserVo iUserVo = new UserVo();
            iUserVo.setUid(userVo.uid);
            iUserVo.setName(userVo.name);
            iUserVo.setEmail(userVo.email);
            return iUserVo;
        }
        return null;
    }

    @Override
    public IUserVo newUserVo() {
        return new UserVo();
    }

    @Override
    public List<String> queryEmailsByUid(long uid) {
        return CoreManager.getInstance().getContactsManager().getEmails(uid);
    }

    @Override
    public void modifyUserEmail(long orgId, String email) {
        // Failures are printed and passed on unchecked, so the caller's task reports the failed
        // email change.
        try {
            DataManagerHub.getInstance().getContactsSource().modifyUserEmail(orgId, email);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void startPersonDetailActivityForMail(Context context, String mail, String name) {
        PersonDetailActivity.startActivityForMail(context, mail, name);
    }

    @Override
    public void startPersonDetailActivityForMail(Context context, String name, String uid, String phone) {
        // This overload opens the detail screen by name, uid and phone with
        // ContactSource.SOURCE_NET as the source, whereas the other passes only mail and name.
        PersonDetailActivity.start(context, name, uid, phone, ContactSource.SOURCE_NET);
    }

    public void startContactAdminActivity(Context context, long uid, List<Long> orgIds, int forbidden) {
    }

    /**
     * context is cast to Activity, so any other Context throws ClassCastException, and who must be
     * a valid index into memberList; the chosen list is copied before it is passed on.
     */
    public void startCommonMembersStatusActivity(Context context, List<String> roomIds, List<List<MemberAble>> memberList, int who) {
        // memberList runs parallel to roomIds; who picks the room whose members are shown.
        TeamMembersStatusActivity.start((Activity) context, new ArrayList<>(memberList.get(who)));
    }

    public void doAPhoneCall(Activity activity, String source, String phone, String uid) {
        CommunicationUtils.callPhone(activity, source, phone, uid);
    }

    public void doSendMsn(Context context, String uid) {
        CommunicationUtils.sendSms(context, uid);
    }

    public IOrganizationVo getOrgById(long orgId) {
        return CoreManager.getInstance().getContactsManager().getOrganization(orgId);
    }

    public IBranchVo getDepartment(long orgId, long departmentId) {
        return CoreManager.getInstance().getContactsManager().getDepartment(orgId, departmentId);
    }

    public void showListDialog(Context context, List<String> list, com.annimon.stream.function.Consumer<Integer> callback) {
        DialogUtils.showListDialog(context, list, callback);
    }

    public Observable<List<IUserVo>> getPersonDetail(String uid, String phoneNumber) {
        // Each list the source emits is copied into a new ArrayList typed as IUserVo.
        return DataManagerHub.getInstance().getContactsSource().getUsersByKeyword(uid, phoneNumber)
                .map(ArrayList<IUserVo>::new);
    }

    public boolean isShowPhone(String orgId) {
        return AccountManager.getInstance().isShowPhone(orgId);
    }

    public Map<String, List<AdminInfoInterface>> getAdminMap() {
        // Builds a new map with the same keys, each value list copied into an ArrayList of
        // AdminInfoInterface; it stays empty when the account has no admin map.
        Map<String, List<AdminInfoInterface>> adminMap = new HashMap<>();
        Map<String, List<AdminInfo>> mapInfo = AccountManager.getInstance().getOrgAdminMap();
        if (CollectionUtils.isNotEmpty(mapInfo)) {
            for (Map.Entry<String, List<AdminInfo>> entry : mapInfo.entrySet()) {
                adminMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }

        return adminMap;
    }
}
